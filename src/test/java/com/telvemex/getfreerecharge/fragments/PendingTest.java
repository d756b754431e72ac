/*
 * Robolectric test that opens MainActivity, turns its pager to the second page and checks the
 * Pending list: a header row, then one invite row whose tap starts the Condition screen with the
 * invite map. Tapping the same row twice must start that screen only once.
 */
package com.telvemex.getfreerecharge.fragments;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.telvemex.getfreerecharge.Phone;
import com.telvemex.getfreerecharge.R;
import com.telvemex.getfreerecharge.activities.Condition;
import com.telvemex.getfreerecharge.activities.MainActivity;
import com.telvemex.getfreerecharge.utils.HashMaps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Pending page of the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PendingTest {

    @Test
    public void listsInviteRowThatOpensItsDetail() throws Exception {
        Phone.resetPicasso();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        // Passing false skips the scroll animation, so the page switch is done before the looper
        // is idled.
        pager.setCurrentItem(1, false);
        // Runs the work queued on the main looper so the list holds its rows before its texts are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // Fragment index 1 is taken to be the page the pager was just turned to.
        RecyclerView list = (RecyclerView) main.getSupportFragmentManager().getFragments().get(1)
                .getView().findViewById(R.id.recycler_view);

        assertEquals(Arrays.asList("Pending Offers",
                "Invite and Earn | Invite Your Friends | 5,00,000+ Installs | ₹ 35"), Phone.texts(list));
        // Row 0 is the header, so row 1 is the invite row; the repeat tap must start nothing more,
        // which the null check at the end proves.
        Phone.tapRow(list, 1);
        Phone.tapRow(list, 1);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(Condition.class.getName(), detail.getComponent().getClassName());
        assertEquals(HashMaps.inviteHashMap(), detail.getSerializableExtra("hashMap"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
