/*
 * Builds InviteActivity and expects the support action bar and the invite_toolbar to carry the
 * same title, Invite and Earn.
 */
package com.telvemex.getfreerecharge.activities;

import android.support.v7.widget.Toolbar;

import com.telvemex.getfreerecharge.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class InviteActivityTest {

    @Test
    public void toolbarIsTheActionBarTitledInviteAndEarn() {
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class).setup().get();

        Toolbar toolbar = (Toolbar) invite.findViewById(R.id.invite_toolbar);
        assertEquals("Invite and Earn", invite.getSupportActionBar().getTitle());
        assertEquals("Invite and Earn", toolbar.getTitle());
    }
}
