package app.calc.core;

import com.garvavia.grecalculator.R;

/**
 * View ids that CalculatorFragment looks up in its display and buttons.
 */
public final class ViewIds {
    /**
     * Mirrors of generated ids; tvDisplay is the same view app.about.support.ViewIds names.
     */
    public static final int tvDisplay = R.id.tvDisplay;
    public static final int tvM = R.id.tvM;
    public static final int btnTransfer = R.id.btnTransfer;
    public static final int tableLayout = R.id.tableLayout;
    /**
     * While a bracket is open, the opening key is disabled.
     */
    public static final int openingBrace = R.id.openingBrace;
    public static final int closingBrace = R.id.closingBrace;
}
