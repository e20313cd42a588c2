package com.garvavia.grecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;

import java.util.Arrays;

/** The start: MainActivity under Robolectric, and what its screen shows. */
public class StartTest extends AppTest {
    @Test
    public void startsOnTheCalculator() {
        start();
        View adLayout = activity.findViewById(R.id.adLayout);
        System.out.println("display: " + display());
        System.out.println("menu: " + menuTitles());
        System.out.println("ad container visible: " + (adLayout.getVisibility() == View.VISIBLE));

        assertEquals("0.", display());
        // No store on this device, so billing is unavailable and Remove ads is left out.
        assertEquals(Arrays.asList("Tips", "About", "Rate", "Share", "More apps"), menuTitles());
        assertEquals(View.VISIBLE, adLayout.getVisibility());

        // The banner takes its 50 dp and leaves the rest to the calculator.
        float density = activity.getResources().getDisplayMetrics().density;
        // Rounding follows the dp-to-pixel conversion: at density 1.5 the banner must be 75 px
        // tall.
        assertEquals(Math.round(50 * density), adLayout.getHeight());
        // The calculator must still get some height once the banner has its share.
        assertTrue(activity.findViewById(R.id.content).getHeight() > 0);
        assertKeysInside((ViewGroup) activity.findViewById(R.id.tableLayout),
                activity.getResources().getDisplayMetrics().widthPixels);
    }

    /**
     * Recurses through nested rows. Each leaf key must start at or after the left edge and end
     * within the screen width, so a clipped key fails.
     */
    private static void assertKeysInside(ViewGroup group, int screenWidth) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                assertKeysInside((ViewGroup) child, screenWidth);
            } else {
                int[] location = new int[2];
                child.getLocationOnScreen(location);
                assertTrue(location[0] >= 0 && location[0] + child.getWidth() <= screenWidth);
            }
        }
    }
}
