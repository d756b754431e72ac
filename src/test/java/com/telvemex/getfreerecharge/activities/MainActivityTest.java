/*
 * Builds MainActivity and reads its pages back through the ViewPager adapter and the support
 * fragment manager. It expects the titles Offers and Pending and the fragments in that order. The
 * offline test removes the active network before building the activity and then checks the
 * no-connection view on both pages.
 */
package com.telvemex.getfreerecharge.activities;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.telvemex.getfreerecharge.Phone;
import com.telvemex.getfreerecharge.R;
import com.telvemex.getfreerecharge.fragments.Offers;
import com.telvemex.getfreerecharge.fragments.Pending;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The main screen: its two pages, and what they show without a connection.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsOffersAndPendingPages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        assertEquals("Offers", pager.getAdapter().getPageTitle(0));
        assertEquals("Pending", pager.getAdapter().getPageTitle(1));
        // Relies on the pager having already added both pages during setup, Offers first.
        List<Fragment> pages = main.getSupportFragmentManager().getFragments();
        assertTrue(pages.get(0) instanceof Offers);
        assertTrue(pages.get(1) instanceof Pending);
    }

    @Test
    public void withoutConnectionPagesOfferRetryAndSettings() {
        Phone.goOffline();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        List<Fragment> pages = main.getSupportFragmentManager().getFragments();
        // The Pending page is checked only for its text, through its no_internet view.
        TextView pending = (TextView) pages.get(1).getView().findViewById(R.id.no_internet);
        assertEquals("No internet connection", pending.getText().toString());
        // Runs last, because the helper ends by recreating the activity, after which the views
        // held here belong to the old instance.
        Phone.assertOfflineScreen(main, pages.get(0).getView());
    }
}
