/*
 * Presses keypad labels on a freshly started activity and checks the display, which shows grouping
 * commas and a trailing dot on whole numbers. Each test traces one keypad job.
 */
package com.garvavia.grecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import org.junit.Before;
import org.junit.Test;

/** Every keypad job, pressed on the started activity. */
public class CalculatorTest extends AppTest {
    @Before
    public void startApp() {
        start();
    }

    @Test
    public void digitsGroupAndStopAtEight() {
        press("1 2 3 4 5 6 7");
        assertEquals("1,234,567.", display());
        // The eighth digit is taken and the ninth ignored, so entry stops at eight digits.
        press("8 9");
        assertEquals("12,345,678.", display());
    }

    @Test
    public void dotComesOnceAndStartsWithZero() {
        // The first dot on an empty entry gives "0.", and the second dot is ignored.
        press(". 5 . 2");
        assertEquals("0.52", display());
    }

    @Test
    public void multiplyBindsTighterThanAdd() {
        press("2 + 3 x 4 =");
        assertEquals("14.", display());
    }

    @Test
    public void addAndSubtractChainLeftToRight() {
        // The second minus evaluates 10 - 4 and shows the running result 6 before 3 is entered;
        // then 6 - 3 = 3.
        press("1 0 - 4 -");
        assertEquals("6.", display());
        press("3 =");
        assertEquals("3.", display());
    }

    @Test
    public void overflowAndDivisionByZeroShowError() {
        // 99,999,999 + 1 gives a nine-digit result, past the eight-digit limit; C then clears the
        // error before the division by zero.
        press("9 9 9 9 9 9 9 9 + 1 =");
        assertEquals("Error", display());
        press("C 5 / 0 =");
        assertEquals("Error", display());
    }

    @Test
    public void aTinyRunningResultShowsAsAPlainDecimal() {
        // Pressing + evaluates 1 / 8000 = 0.000125 and shows it without an exponent.
        press("1 / 8 0 0 0 +");
        assertEquals("0.000125", display());
    }

    @Test
    public void squareRootOfTheCurrentNumber() {
        press("8 1 \u221a");
        assertEquals("9.", display());
    }

    @Test
    public void signChangeOfTheCurrentNumber() {
        press("4 \u00b1");
        assertEquals("-4.", display());
        press("+ 1 0 =");
        assertEquals("6.", display());
    }

    @Test
    public void bracketIsEvaluatedIntoTheMainCalculation() {
        // The opening bracket shows "(" and disables itself until the closing bracket evaluates 3
        // x 4 = 12, giving 2 + 12 = 14.
        press("2 + (");
        assertEquals("(", display());
        assertFalse(activity.findViewById(R.id.openingBrace).isEnabled());
        press("3 x 4 )");
        assertTrue(activity.findViewById(R.id.openingBrace).isEnabled());
        press("=");
        assertEquals("14.", display());
    }

    @Test
    public void bracketResultWithGroupingCommasIsUsed() {
        // The bracket's result is shown as 1,000 and still parses back to 1000 for 1000 + 1.
        press("( 2 x 5 0 0 ) + 1 =");
        assertEquals("1,001.", display());
    }

    @Test
    public void clearClosesAnOpenBracket() {
        // C inside a bracket drops the bracket and the pending 2 +, since 4 + 1 then gives 5.
        press("2 + ( 3 C");
        assertEquals("0.", display());
        assertTrue(activity.findViewById(R.id.openingBrace).isEnabled());
        assertFalse(activity.findViewById(R.id.closingBrace).isEnabled());
        press("4 + 1 =");
        assertEquals("5.", display());
    }

    @Test
    public void memoryAddsRecallsAndClears() {
        View mark = activity.findViewById(R.id.tvM);
        // M+ stores 12 and shows the mark; MR recalls it after C, so 12 + 1 = 13; MC empties
        // memory and hides the mark.
        press("1 2 M+ C");
        assertEquals(View.VISIBLE, mark.getVisibility());
        press("MR + 1 =");
        assertEquals("13.", display());
        press("MC");
        assertEquals(View.INVISIBLE, mark.getVisibility());
        press("MR");
        assertEquals("0.", display());
    }

    @Test
    public void clearEntryZeroesOnlyTheCurrentNumber() {
        // CE zeroes only the 7 and keeps 5 +, so 5 + 2 = 7.
        press("5 + 7 CE");
        assertEquals("0.", display());
        press("2 =");
        assertEquals("7.", display());
    }

    @Test
    public void aResultIsFollowedByANewNumber() {
        press("2 + 3 =");
        assertEquals("5.", display());
        press("7");
        assertEquals("7.", display());
    }

    @Test
    public void transferDisplayCopiesToTheClipboard() {
        press("4 2");
        activity.findViewById(R.id.btnTransfer).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("42.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
