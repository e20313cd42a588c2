/*
 * Opens each menu screen from the started activity and checks what it shows and which intent it
 * starts. nextStarted reads started intents and removes each one as it reads it, and chosen
 * unwraps a chooser to the intent inside.
 */
package com.garvavia.grecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.about.AboutFragment;

import com.garvavia.grecalculator.fragment.TipsFragment;

import org.junit.Before;
import org.junit.Test;

/** Tips, About, Rate, Share and More apps, opened from the started activity's menu. */
public class MenuScreensTest extends AppTest {
    private FragmentManager fragments;

    @Before
    public void startApp() {
        start();
        fragments = activity.getFragmentManager();
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void tipsShowInPlaceOfTheCalculatorUntilBack() {
        // Typing 42 first shows that the calculator keeps its state while hidden: after back the
        // display still reads "42.".
        press("4 2");
        clickMenu(R.id.menuTips);
        Fragment calculator = fragments.findFragmentById(R.id.calculatorFragment);
        assertTrue(calculator.isHidden());
        Fragment tips = fragments.findFragmentById(R.id.content);
        assertTrue(tips instanceof TipsFragment);
        // The tips fragment's root view is itself the TextView that holds the tips text.
        assertEquals(activity.getString(R.string.tips_text), ((TextView) tips.getView()).getText().toString());

        // Back pops the tips transaction, which removes the tips fragment and shows the calculator
        // again.
        activity.onBackPressed();
        idle();
        assertFalse(calculator.isHidden());
        assertNull(fragments.findFragmentById(R.id.content));
        assertEquals("42.", display());
    }

    @Test
    public void aboutShowsTheDescriptionAndOpensTheLinks() {
        clickMenu(R.id.menuAbout);
        View about = fragments.findFragmentByTag("about").getView();
        String description = ((TextView) about.findViewById(R.id.tvAppDescription)).getText().toString();
        assertTrue(description.startsWith("Calculator is a plain calculator"));
        TextView pageLink = about.findViewById(R.id.tvPageLink);
        TextView siteLink = about.findViewById(R.id.tvSiteLink);
        // Both links carry the underline paint flag; other paint flags may be set as well, hence
        // the mask.
        assertTrue((pageLink.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        assertTrue((siteLink.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);

        // The page link starts its view intent directly, while the site link goes through a
        // chooser.
        pageLink.performClick();
        assertEquals("https://www.facebook.com/ExampleStudio", nextStarted().getDataString());
        siteLink.performClick();
        assertEquals("http://www.studio.example", chosen(nextStarted()).getDataString());
        about.findViewById(R.id.tvClose).performClick();
        idle();
        assertNull(fragments.findFragmentByTag("about"));
    }

    @Test
    public void facebookPageUrlFollowsTheInstalledFacebookApp() {
        clickMenu(R.id.menuAbout);
        AboutFragment about = (AboutFragment) fragments.findFragmentByTag("about");
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        facebook.versionCode = 3002849;
        shadowOf(activity.getPackageManager()).installPackage(facebook);
        assertEquals("fb://page/ExampleStudio", AboutFragment.getFacebookPageUrl(about));

        // Reinstalling with the next version code up replaces the package and switches the URL
        // from the page form to the web-modal form, which wraps the web address.
        facebook.versionCode = 3002850;
        shadowOf(activity.getPackageManager()).installPackage(facebook);
        assertEquals("fb://facewebmodal/f?href=https://www.facebook.com/ExampleStudio",
                AboutFragment.getFacebookPageUrl(about));
    }

    @Test
    public void rateOkOpensTheStorePage() {
        clickMenu(R.id.menuRate);
        View rate = fragments.findFragmentByTag("rate").getView();
        // The cover image must hold a drawable, so the dialog's image was loaded.
        assertNotNull(((ImageView) rate.findViewById(R.id.ivCover)).getDrawable());
        // OK leads to the store details page for this app's package and closes the dialog.
        rate.findViewById(R.id.btnOk).performClick();
        idle();
        assertEquals("market://details?id=com.garvavia.grecalculator", nextStarted().getDataString());
        assertNull(fragments.findFragmentByTag("rate"));
    }

    @Test
    public void rateNoOnlyCloses() {
        clickMenu(R.id.menuRate);
        fragments.findFragmentByTag("rate").getView().findViewById(R.id.tvNo).performClick();
        idle();
        assertNull(fragments.findFragmentByTag("rate"));
        // No only dismisses the dialog; nothing is started.
        assertNull(nextStarted());
    }

    @Test
    public void shareSendsTheAppNameAndStoreLink() {
        clickMenu(R.id.menuShare);
        // Share wraps a plain-text send in a chooser, with the app name as subject and a text that
        // ends in the store listing link.
        Intent share = chosen(nextStarted());
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Calculator", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=com.garvavia.grecalculator"));
    }

    @Test
    public void moreAppsOpensTheDeveloperPage() {
        clickMenu(R.id.menuMoreApps);
        // More apps starts a view intent directly, without a chooser, to the developer search
        // page.
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/search?q=pub%3A%20SampleStudio%E2%84%A2&c=apps",
                intent.getDataString());
    }
}
