package app.about.support;

import com.garvavia.grecalculator.R;

/**
 * View ids that DisplayUpdater writes to.
 */
public final class ViewIds {
    /**
     * Same generated id as app.calc.core.ViewIds.tvDisplay, so both name one view.
     */
    public static final int tvDisplay = R.id.tvDisplay;
}
