package com.garvavia.grecalculator;

import static org.junit.Assert.assertEquals;

import android.view.View;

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
    }
}
