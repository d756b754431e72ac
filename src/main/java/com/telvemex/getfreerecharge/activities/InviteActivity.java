/*
 * Shows the invite-and-earn screen, with its toolbar installed as the action bar and titled
 * "Invite and Earn".
 */
package com.telvemex.getfreerecharge.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.telvemex.getfreerecharge.R;

public class InviteActivity extends AppCompatActivity{
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView( R.layout.invite_and_earn );
        // Must follow setContentView, because the toolbar is looked up in that layout.
        setupToolbar();
    }


    private void setupToolbar() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.invite_toolbar);
        setSupportActionBar(mToolbar);
        // The title is set only when an action bar is present, which avoids a null dereference.
        if(getSupportActionBar()!=null)
            getSupportActionBar().setTitle("Invite and Earn");

    }
}
