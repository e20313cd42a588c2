/*
 * Formats calculator output for the fragment's display. The integer part gets US thousands
 * separators, and the fractional part is cut so that the text stays within nine characters. Each
 * stage falls back to a simpler form when parsing fails, ending with the raw output.
 */
package app.calc.display;

import android.widget.TextView;

import app.about.support.ViewIds;
import app.calc.output.OutputSink;

import com.garvavia.grecalculator.fragment.CalculatorFragment;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

public final class DisplayUpdater implements OutputSink {
    public final CalculatorFragment fragment;

    public DisplayUpdater(CalculatorFragment fragment) {
        this.fragment = fragment;
    }

    public void showOutput(String output, boolean typedInput) {
        try {
            String plain = BigDecimal.valueOf(Double.parseDouble(output)).toPlainString();
            String intPart = plain.split("\\.", -1)[0];
            // Non-numeric output, such as text, fails parseDouble. An integer part beyond int
            // range, such as 3000000000, fails here. Both fall through to the outer catch, which
            // shows the output unchanged.
            int intNumber = Integer.parseInt(intPart);
            NumberFormat nf = NumberFormat.getInstance(Locale.US);
            String intWithCommas = nf.format(intNumber);
            // parsing "-0" loses the sign, so it is put back
            if (intPart.startsWith("-") && !intWithCommas.startsWith("-")) {
                intWithCommas = "-" + intWithCommas;
            }

            try {
                // Typed input is split as typed, a computed value in its plain form, so 1.25E-4
                // shows as 0.000125; with no decimal point parts[1] throws and the display shows
                // the integer followed by ".".
                String[] parts = (typedInput ? output : plain).split("\\.", -1);
                String decimalNumber = typedInput
                        ? parts[1]
                        : CalculatorFragment.stripTrailingZeros(fragment, parts[1]);

                String remainderString = intWithCommas + "." + decimalNumber;

                int length = remainderString.length();
                int remainingDigits = 9;
                // Nine is a character budget that counts the commas and the point, and diff is the
                // number of fractional digits to drop. For example, 1234.5678 becomes
                // "1,234.5678", which is 10 characters, so diff is 1 and "567" is kept and passed
                // through stripTrailingZeros. If diff is larger than the fraction, Math.max leaves
                // it empty.
                int diff = length - remainingDigits;

                String truncatedDecimals;
                if (diff > 0) {
                    String truncatedDigits =
                            decimalNumber.substring(0, Math.max(decimalNumber.length() - diff, 0));
                    truncatedDecimals = CalculatorFragment.stripTrailingZeros(fragment, truncatedDigits);
                } else {
                    truncatedDecimals = decimalNumber;
                }
                TextView tvDisplay = (TextView) fragment.findCachedView(ViewIds.tvDisplay);
                tvDisplay.setText(intWithCommas + "." + truncatedDecimals);
            } catch (Exception e) {
                TextView tvDisplay = (TextView) fragment.findCachedView(ViewIds.tvDisplay);
                tvDisplay.setText(intWithCommas + ".");
            }
        } catch (Exception e) {
            TextView tvDisplay = (TextView) fragment.findCachedView(ViewIds.tvDisplay);
            tvDisplay.setText(output);
        }
    }
}
