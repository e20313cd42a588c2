/*
 * Re-exports four generated view ids of the about layout as plain int constants in this package.
 */
package app.about;

import com.garvavia.grecalculator.R;

/**
 * View ids of the about dialog.
 */
public final class IdRes {
   public static final int tvAppDescription = R.id.tvAppDescription;
   public static final int tvPageLink = R.id.tvPageLink;
   public static final int tvSiteLink = R.id.tvSiteLink;
   public static final int tvClose = R.id.tvClose;
}
