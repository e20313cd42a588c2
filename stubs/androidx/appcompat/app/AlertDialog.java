package androidx.appcompat.app;

import android.content.Context;

/**
 * Stand-in for AndroidX AppCompat's AlertDialog, which no reachable registry serves: its Builder is
 * the platform's AlertDialog.Builder.
 */
public class AlertDialog {
    /**
     * create gives the platform's dialog here, unlike AppCompat, whose Builder returns its own
     * AlertDialog.
     */
    public static class Builder extends android.app.AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
