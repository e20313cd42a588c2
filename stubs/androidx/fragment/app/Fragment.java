package androidx.fragment.app;

import android.content.Context;

/**
 * Stand-in for the AndroidX Fragment library's Fragment, which no reachable registry serves: the
 * platform's android.app.Fragment plus the one member the app calls that the platform lacks.
 */
public class Fragment extends android.app.Fragment {
    public final Context requireContext() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }
}
