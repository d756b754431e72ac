/*
 * Tags built from the simple class names of two activities. GET_POSTS_TAG, for example, evaluates
 * to MainActivity_get_posts.
 */
package com.telvemex.getfreerecharge.constants;

import com.telvemex.getfreerecharge.activities.MainActivity;
import com.telvemex.getfreerecharge.activities.SplashScreen;

public class Tags {

    public static final String MAINACTIVITY_TAG = MainActivity.class.getSimpleName();
    public static final String SPLASH_SCREEN_TAG = SplashScreen.class.getSimpleName();

    // Request tags
    public static final String GET_POSTS_TAG = MAINACTIVITY_TAG + "_get_posts";
    public static final String GET_METADATA_TAG = SPLASH_SCREEN_TAG + "_get_metadata";
}
