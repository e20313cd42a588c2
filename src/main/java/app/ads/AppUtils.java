/*
 * Groups small actions started from a Context: opening the app's store listing, sharing a store
 * link through a chooser, opening a store search page, and checking connectivity. All of them are
 * reached through the single static actions object. Both store links are built from the app's own
 * package name, taken from the App instance.
 */
package app.ads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.garvavia.grecalculator.R;
import com.garvavia.grecalculator.app.App;

public final class AppUtils {
    public static final AppActions actions = new AppActions();

    public static final class AppActions {

        public final void openPlayStore(Context context) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The link uses the market scheme with this app's package name.
            intent.setData(Uri.parse("market://details?id=" + App.Companion.getInstance().getPackageName()));
            // Nothing opens if no app handles market links.
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
            }
        }

        public final void shareApp(Context context) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, App.Companion.getInstance().getString(R.string.app_name));
            // The message is a fixed line with the app name in quotes, followed by a blank line.
            // The web store link built next is appended to it, so EXTRA_TEXT ends with the URL.
            String shareText = "Download the standard GRE Calculator app -\n\n\""
                    + context.getString(R.string.app_name) + "\"\n";
            String url = "https://play.google.com/store/apps/details?id="
                    + App.Companion.getInstance().getPackageName();
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText + url);
            // Wraps the send intent in a chooser titled "Share", so the user picks the target app.
            context.startActivity(Intent.createChooser(shareIntent, "Share"));
        }

        public final void openDeveloperPage(Context context) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/search?q=pub%3A%20SampleStudio%E2%84%A2&c=apps"));
            context.startActivity(intent);
        }

        /**
         * Returns true only when the connectivity service is a ConnectivityManager and its active
         * network exists and reports connected. Any other service, or no active network, gives
         * false.
         */
        public final boolean isNetworkAvailable() {
            Object systemService = App.Companion.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
            boolean connected = false;
            if (systemService instanceof ConnectivityManager) {
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) systemService).getActiveNetworkInfo();
                if (activeNetworkInfo != null) {
                    connected = activeNetworkInfo.isConnected();
                }
            }
            return connected;
        }
    }
}
