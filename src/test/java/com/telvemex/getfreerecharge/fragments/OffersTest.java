/*
 * Opens MainActivity on a tall h2000dp screen, so every row of the Offers list is laid out at
 * once. Ads come from a temporary file written before each test. The tests check the row texts
 * with eight ads and after a failed load, that a rebuilt Offers view shows a fresh ad load, and
 * which screen a tapped row starts. Rows are reached by child index, which matches adapter
 * position here because nothing is scrolled.
 */
package com.telvemex.getfreerecharge.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.telvemex.getfreerecharge.Phone;
import com.telvemex.getfreerecharge.R;
import com.telvemex.getfreerecharge.activities.Condition;
import com.telvemex.getfreerecharge.activities.InviteActivity;
import com.telvemex.getfreerecharge.activities.MainActivity;
import com.telvemex.getfreerecharge.utils.HashMaps;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Offers page of the main screen: its list of invite, popular and ad offers, and its rows'
 * actions.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class OffersTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private MainActivity main;
    private RecyclerView list;

    @Before
    public void feedAds() throws Exception {
        Phone.resetPicasso();
        // Eight ads by default; a test may rewrite the same ads.json with another count before
        // opening.
        Phone.useAds(folder.getRoot(), 8);
    }

    @After
    public void forgetAds() {
        System.clearProperty("appnext.ads");
    }

    private void open() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = (RecyclerView) main.findViewById(R.id.recycler_view);
    }

    @Test
    public void listsSectionsWithSevenAdsOnceTheyArrive() throws Exception {
        open();
        // The 13 children are three section headers, three fixed offer rows and seven ads, so one
        // of the eight ads written is not listed.
        Phone.waitUntil(() -> list.getChildCount() == 13, 10000);

        // The first dialog shown is the loading ProgressDialog, which must be hidden by the time
        // the list is full.
        Dialog dialog = ShadowDialog.getShownDialogs().get(0);
        assertTrue(dialog instanceof ProgressDialog);
        assertFalse(dialog.isShowing());
        List<String> rows = Phone.texts(list);
        assertEquals(Arrays.asList("Invite and Earn",
                "Invite and Earn | Invite Your Friends | 5,00,000+ Installs | ₹ 35",
                "Popular",
                "FLIPKART | Download ,use and Earn | 5,00,000+ Installs | ₹ 15",
                "Hindi Shayari | Downlaod,Use and Earn | 5,00,000+ Installs | ₹ 10",
                "Other Offers",
                "Ad 1 | Downlaod,use and Earn | 10+ Installs | ₹ 3.0"), rows.subList(0, 7));
        // Index 12 is the last child. Ads keep their file order, each ad i shows i0+ Installs, and
        // each shows ₹ 3.0 for the revenue rate 0.25 that useAds writes.
        assertEquals("Ad 7 | Downlaod,use and Earn | 70+ Installs | ₹ 3.0", rows.get(12));

        // Child 6 is the first ad row, and its icon must end up as the ic_action_avatar resource
        // rather than an image from the ad's URL.
        ImageView icon = (ImageView) list.getChildAt(6).findViewById(R.id.subcategoryicon);
        Phone.waitUntil(() -> icon.getDrawable() != null
                && shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.ic_action_avatar, 10000);
    }

    @Test
    public void adErrorDismissesDialogAndListsFixedOffers() throws Exception {
        // This path names no file, so the ad load fails and the list must hold only the fixed
        // sections, with no Other Offers header.
        System.setProperty("appnext.ads", folder.getRoot() + "/missing.json");
        open();
        Phone.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000);
        // One more idle after the dialog hides lets the list lay out its rows before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("Invite and Earn",
                "Invite and Earn | Invite Your Friends | 5,00,000+ Installs | ₹ 35",
                "Popular",
                "FLIPKART | Download ,use and Earn | 5,00,000+ Installs | ₹ 15",
                "Hindi Shayari | Downlaod,Use and Earn | 5,00,000+ Installs | ₹ 10"), Phone.texts(list));
    }

    @Test
    public void recreatedViewPassesTheNewlyLoadedAds() throws Exception {
        Phone.useAds(folder.getRoot(), 2);
        open();
        // Two ads give 8 children: the six fixed header and offer rows plus the two ads.
        Phone.waitUntil(() -> list.getChildCount() == 8, 10000);
        Fragment offers = main.getSupportFragmentManager().getFragments().get(0);
        // Detaching destroys the fragment's view but keeps the fragment. Attaching then builds a
        // new view, which must load ads again, this time from the three-ad file.
        main.getSupportFragmentManager().beginTransaction().detach(offers).commitNow();
        Phone.useAds(folder.getRoot(), 3);
        main.getSupportFragmentManager().beginTransaction().attach(offers).commitNow();
        // The old list reference belongs to the destroyed view, so the list is looked up again in
        // the new one.
        list = (RecyclerView) offers.getView().findViewById(R.id.recycler_view);
        // A view still showing the earlier load would stay at 8 children; 9 means the third ad
        // arrived.
        Phone.waitUntil(() -> list.getChildCount() == 9, 10000);

        // Position 8 is the third ad, which exists only in the new load.
        assertEquals("Ad 3", ((HashMap<?, ?>) tapTwice(8).getSerializableExtra("hashMap")).get("app_title"));
    }

    @Test
    public void rowsTouchedAgainActByPosition() throws Exception {
        open();
        Phone.waitUntil(() -> list.getChildCount() == 13, 10000);

        // Position 1 is the invite row, position 3 opens a web link through ACTION_VIEW, position
        // 4 opens Condition with its whole offer map as hashMap, and position 8 passes Ad 3's map.
        assertEquals(InviteActivity.class.getName(), tapTwice(1).getComponent().getClassName());
        Intent affiliate = tapTwice(3);
        assertEquals(Intent.ACTION_VIEW, affiliate.getAction());
        assertTrue(affiliate.getData().toString().startsWith("http://affiliate.flipkart.com/install-app"));
        Intent shayari = tapTwice(4);
        assertEquals(Condition.class.getName(), shayari.getComponent().getClassName());
        assertEquals(HashMaps.hindiShayariHashMap(), shayari.getSerializableExtra("hashMap"));
        HashMap<?, ?> ad = (HashMap<?, ?>) tapTwice(8).getSerializableExtra("hashMap");
        assertEquals("Ad 3", ad.get("app_title"));

        // Position 0 is a section header, which starts nothing.
        tapTwice(0);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** The first tap readies the row; the second acts. Returns the one screen it started. */
    private Intent tapTwice(int position) {
        Phone.tapRow(list, position);
        Phone.tapRow(list, position);
        // getNextStartedActivity removes the intent it returns, so the second call confirms that
        // the pair of taps started at most one screen. It returns null when nothing started, as
        // for a header.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertNull(shadowOf(main).getNextStartedActivity());
        return started;
    }
}
