/*
 * Opens Condition with an offer map in the hashMap extra and checks three paths. When the ad list
 * holds an ad titled like the offer, it checks the texts, the icon and the store intent of the
 * install button. When the list holds no such ad or cannot be read, install must start nothing.
 * Without a network, the offline screen must appear.
 */
package com.telvemex.getfreerecharge.activities;

import android.content.Intent;
import android.widget.ImageView;

import com.telvemex.getfreerecharge.Phone;
import com.telvemex.getfreerecharge.R;
import com.telvemex.getfreerecharge.utils.HashMaps;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The offer detail screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ConditionTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void forgetAds() {
        // Without clearing, the next test in the same JVM would read this test's ad file.
        System.clearProperty("appnext.ads");
    }

    private static Condition open(HashMap<String, String> offer) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Condition.class);
        intent.putExtra("hashMap", offer);
        // Views exist when setup returns, but loading may still be pending, so callers wait before
        // reading.
        return Robolectric.buildActivity(Condition.class, intent).setup().get();
    }

    @Test
    public void showsTheOfferAndInstallOpensItsAdsStorePage() throws Exception {
        Phone.resetPicasso();
        // Writes Ad 1 and Ad 2. Setting the offer's app_title to Ad 2 ties it to the second ad,
        // whose package is com.example.ad2.
        Phone.useAds(folder.getRoot(), 2);
        HashMap<String, String> offer = HashMaps.flipkartHashMap();
        offer.put("app_title", "Ad 2");
        Condition condition = open(offer);
        // Assumes the screen showed a dialog while loading; once that dialog is hidden, loading
        // has ended.
        Phone.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000);

        // Phone.texts lists the visible texts in layout order, so reordering the layout changes
        // this expected list.
        assertEquals(Arrays.asList("Ad 2", "Download ,use and Earn", "5,00,000+ Installs", "₹ 15",
                "INSTALL APP TO GET ₹ 15", "₹ 35", "Invite your Friends and Earn ₹ 35 per Friend"),
                Phone.texts(condition.findViewById(android.R.id.content)));
        ImageView icon = (ImageView) condition.findViewById(R.id.image_condition);
        // Waiting only for a drawable is not enough here, because it must be the one created from
        // R.drawable.ic_launcher.
        Phone.waitUntil(() -> icon.getDrawable() != null
                && shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.ic_launcher, 10000);

        condition.findViewById(R.id.button_send).performClick();
        Intent store = shadowOf(condition).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.ad2", store.getDataString());
    }

    @Test
    public void installWithoutTheOffersAdOpensNothing() throws Exception {
        Phone.useAds(folder.getRoot(), 2);
        Condition withAds = open(HashMaps.flipkartHashMap());
        Phone.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000);
        withAds.findViewById(R.id.button_send).performClick();
        // Here the offer keeps the app_title that HashMaps gives it, and install starts nothing
        // even though two ads loaded.
        assertNull(shadowOf(withAds).getNextStartedActivity());

        // This path names no file, so the ad load fails, and install must still start nothing.
        System.setProperty("appnext.ads", folder.getRoot() + "/missing.json");
        Condition failed = open(HashMaps.flipkartHashMap());
        Phone.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000);
        failed.findViewById(R.id.button_send).performClick();
        assertNull(shadowOf(failed).getNextStartedActivity());
    }

    @Test
    public void withoutConnectionOffersRetryAndSettings() {
        // Runs before open so the screen finds no network from its very first start.
        Phone.goOffline();
        Condition condition = open(HashMaps.flipkartHashMap());

        Phone.assertOfflineScreen(condition, condition.findViewById(android.R.id.content));
    }
}
