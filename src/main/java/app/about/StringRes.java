package app.about;

import com.garvavia.grecalculator.R;

/**
 * String ids of the about dialog.
 */
public final class StringRes {
   /**
    * Mirror generated string ids; both strings must exist in the app's resources.
    */
   public static final int app_name = R.string.app_name;
   public static final int app_description = R.string.app_description;
}
