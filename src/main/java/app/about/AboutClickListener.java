/*
 * Each instance is built by AboutFragment with one action code and the fragment itself. On a
 * click, it casts the stored fragment back to AboutFragment and either starts a view intent or
 * dismisses the dialog.
 */
package app.about;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

// Click handler for the about dialog: 0 opens the Facebook page, 1 the web site, 2 closes the dialog.
public final class AboutClickListener implements View.OnClickListener {
   /**
    * Held as Object but cast to AboutFragment in every case, so any other type throws
    * ClassCastException on the first click rather than at construction.
    */
   public final Object fragment;
   public final int action;

   public AboutClickListener(int action, Object fragment) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      Intent intent;
      switch(this.action) {
      case 0:
         intent = new Intent(Intent.ACTION_VIEW);
         intent.setData(Uri.parse(AboutFragment.getFacebookPageUrl((AboutFragment)this.fragment)));
         ((AboutFragment)this.fragment).startActivity(intent, null);
         break;
      case 1:
         intent = new Intent(Intent.ACTION_VIEW);
         intent.setData(Uri.parse("http://www.studio.example"));
         ((AboutFragment)this.fragment).startActivity(Intent.createChooser(intent, "studio.example"), null);
         break;
      case 2:
         ((AboutFragment)this.fragment).dismiss();
         break;
      default:
         // "throw null" throws a NullPointerException, so a listener built with any code other
         // than 0, 1 or 2 fails only when clicked.
         throw null;
      }

   }
}
