/*
 * Base class for the app tests: it resets AdManager's static state before each test, starts
 * MainActivity through its full lifecycle and drives it by keypad labels and menu ids. After each
 * action the main looper is idled, so posted work has run before a test reads views, menus or
 * logs.
 */
package com.garvavia.grecalculator;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.ads.AdManager;

import com.garvavia.grecalculator.activity.MainActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Starts MainActivity as the app does and drives it as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected MainActivity activity;

    @Before
    public void resetProcessState() {
        // AdManager keeps its state in statics, which outlive one test's application.
        AdManager.removeAdsPurchased = false;
        AdManager.interstitialCount = 0;
    }

    protected MainActivity start() {
        // setup runs create, start, post-create and resume and makes the activity visible, so the
        // calculator fragment and the options menu exist.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the keypad buttons whose labels are given, separated by spaces. */
    protected void press(String labels) {
        // Labels are split on single spaces, so a label containing a space cannot be pressed; an
        // unknown label yields null and the click then throws.
        for (String label : labels.split(" ")) {
            button((ViewGroup) activity.findViewById(R.id.tableLayout), label).performClick();
        }
    }

    /**
     * Searches the view tree depth-first and matches the button's whole text exactly; the first
     * match in child order wins.
     */
    private static Button button(ViewGroup group, String label) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Button && ((Button) child).getText().toString().equals(label)) {
                return (Button) child;
            }
            if (child instanceof ViewGroup) {
                Button found = button((ViewGroup) child, label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected String display() {
        return ((TextView) activity.findViewById(R.id.tvDisplay)).getText().toString();
    }

    protected List<String> menuTitles() {
        // Idles first so work posted since the last action has run before the menu is read.
        idle();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < shadowOf(activity).getOptionsMenu().size(); i++) {
            MenuItem item = shadowOf(activity).getOptionsMenu().getItem(i);
            titles.add(item.getTitle().toString());
        }
        return titles;
    }

    protected void clickMenu(int id) {
        shadowOf(activity).clickMenuItem(id);
        idle();
    }

    /** Waits for work on the billing client's threads to reach the main thread. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Tries at most 250 times 20 ms, about five seconds, and idles the main looper each time
        // so callbacks posted from the billing threads run; the final assert fails if the
        // condition still does not hold.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
