package androidx.fragment.app;

import android.content.Context;

/**
 * Stand-in for the AndroidX Fragment library's DialogFragment, which no reachable registry serves:
 * the platform's android.app.DialogFragment plus the one member the app calls that the platform
 * lacks.
 */
public class DialogFragment extends android.app.DialogFragment {
    public final Context requireContext() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("DialogFragment " + this + " not attached to a context.");
        }
        return context;
    }
}
