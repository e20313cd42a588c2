package app.about;

import com.garvavia.grecalculator.R;

/**
 * Layout ids of the about dialog.
 */
public final class LayoutRes {
   /**
    * Mirrors the generated layout id; the layout file must keep this name.
    */
   public static final int fragment_about = R.layout.fragment_about;
}
