package com.telvemex.getfreerecharge.activities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.telvemex.getfreerecharge.R;
import com.telvemex.getfreerecharge.fragments.Offers;
import com.telvemex.getfreerecharge.fragments.Pending;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
        List<Fragment> pages = main.getSupportFragmentManager().getFragments();
        assertTrue(pages.get(0) instanceof Offers);
        assertTrue(pages.get(1) instanceof Pending);
    }

    @Test
    public void withoutConnectionPagesOfferRetryAndSettings() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            TextView text = (TextView) page.getView().findViewById(R.id.no_internet);
            assertEquals("No internet connection", text.getText().toString());
        }
        View page = main.getSupportFragmentManager().getFragments().get(0).getView();
        page.findViewById(R.id.setting_button).performClick();
        assertEquals("android.settings.SETTINGS", shadowOf(main).getNextStartedActivityForResult().intent.getAction());
        page.findViewById(R.id.button_refresh).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isDestroyed() && !main.isFinishing());
    }
}
