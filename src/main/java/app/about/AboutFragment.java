/*
 * Shows the about dialog. onCreate sets a title-less dialog style, onCreateView inflates the
 * layout, and onViewCreated fills in the description, underlines the two link views and gives the
 * page link, site link and close views an AboutClickListener with codes 0, 1 and 2. All view
 * lookups go through findCachedViewById, whose map onDestroyView clears, so a recreated view
 * hierarchy is never served references to the old views. The listener calls the static
 * getFacebookPageUrl to choose the address for code 0.
 */
package app.about;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.HashMap;

public final class AboutFragment extends DialogFragment {
   /**
    * Created lazily by the first lookup, so it stays null until then; onDestroyView allows for
    * that.
    */
   public HashMap viewCache;

   // Link to the Facebook page: an app link when the Facebook app is installed, else the web address.
   public static final String getFacebookPageUrl(AboutFragment fragment) {
      String url;
      // The labelled block lets the catch set the web address and jump past the version check.
      resolve: {
         // requireContext throws if the fragment is not attached, so this is only called from a
         // click while the dialog is showing.
         Context context = fragment.requireContext();
         PackageManager packageManager = context.getPackageManager();

         boolean useFaceweb;
         try {
            // getPackageInfo throws NameNotFoundException when the package is absent. Otherwise a
            // versionCode of 3002850 or higher picks the facewebmodal form, and 3002849 or lower
            // picks the page form.
            if(packageManager.getPackageInfo("com.facebook.katana", 0).versionCode >= 3002850) {
               useFaceweb = true;
            } else {
               useFaceweb = false;
            }
         } catch (PackageManager.NameNotFoundException e) {
            url = "https://www.facebook.com/ExampleStudio";
            break resolve;
         }

         if(useFaceweb) {
            url = "fb://facewebmodal/f?href=https://www.facebook.com/ExampleStudio";
         } else {
            url = "fb://page/ExampleStudio";
         }
      }

      return url;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      HashMap cache = this.viewCache;
      if(cache != null) {
         cache.clear();
         return;
      }
   }

   // Finds a view under the fragment's root view, caching it by id.
   public View findCachedViewById(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View cached = (View)this.viewCache.get(Integer.valueOf(id));
      // A stored null looks the same as a missing entry, so an id whose view was not found is
      // searched again on every call.
      if(cached == null) {
         View root = this.getView();
         // Before onCreateView has produced a view, getView is null, so nothing is cached and null
         // is returned.
         if(root != null) {
            cached = root.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), cached);
         }
      }

      return cached;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(LayoutRes.fragment_about, container, false);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      TextView description = (TextView)this.findCachedViewById(IdRes.tvAppDescription);
      if(description != null) {
         // The app name is passed as a format argument into the description string.
         description.setText(
               this.getResources().getString(StringRes.app_description, this.getString(StringRes.app_name)));
      }

      TextView pageLink = (TextView)this.findCachedViewById(IdRes.tvPageLink);
      if(pageLink != null) {
         pageLink.setPaintFlags(pageLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
      }

      TextView siteLink = (TextView)this.findCachedViewById(IdRes.tvSiteLink);
      if(siteLink != null) {
         siteLink.setPaintFlags(siteLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
      }

      // Same id as the lookup above, so this comes from the cache and returns the same TextView.
      TextView pageLinkButton = (TextView)this.findCachedViewById(IdRes.tvPageLink);
      if(pageLinkButton != null) {
         pageLinkButton.setOnClickListener(new AboutClickListener(0, this));
      }

      TextView siteLinkButton = (TextView)this.findCachedViewById(IdRes.tvSiteLink);
      if(siteLinkButton != null) {
         siteLinkButton.setOnClickListener(new AboutClickListener(1, this));
      }

      TextView closeButton = (TextView)this.findCachedViewById(IdRes.tvClose);
      if(closeButton != null) {
         closeButton.setOnClickListener(new AboutClickListener(2, this));
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // setStyle has to run before the dialog is created, which is why it is called in onCreate
      // and not in a later callback.
      this.setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
   }
}
