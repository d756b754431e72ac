/*
 * Builds the main screen as a ViewPager whose adapter makes an Offers page at position 0 and a
 * Pending page at every other position. Each page takes its title from TITLES. The page count is
 * the length of TITLES, so the array and the getItem branch must change together.
 */
package com.telvemex.getfreerecharge.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.telvemex.getfreerecharge.R;
import com.telvemex.getfreerecharge.fragments.Offers;
import com.telvemex.getfreerecharge.fragments.Pending;

/**
 * Two pages, Offers and Pending, under a tab strip.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Indexed by page position, and its length is the page count.
     */
    private static final String[] TITLES = {"Offers", "Pending"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Every position other than 0 gets Pending, so adding a third title would add a
                // second Pending page.
                return position == 0 ? new Offers() : new Pending();
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
    }
}
