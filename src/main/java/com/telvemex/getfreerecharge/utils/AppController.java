/*
 * Publishes the application as a static instance in onCreate and builds one Volley RequestQueue
 * lazily on the first request. It also makes a per-install random id that persists in
 * SharedPreferences. getInstance returns null until onCreate has run.
 */
package com.telvemex.getfreerecharge.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.UUID;

/**
 * The application: holds the one Volley queue and the install id.
 */
public class AppController extends Application {

    /**
     * Same file name and key that PreferencesClass reads the unique id from.
     */
    private static final String PREF_UNIQUE_ID = "PREF_UNIQUE_ID";
    private static AppController mInstance;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // The tag lets requests be cancelled as a group later. The queue is built from the
        // application context, so it is not tied to any activity.
        req.setTag(tag);
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        mRequestQueue.add(req);
    }

    /**
     * A random id made on the first call and kept in the private PREF_UNIQUE_ID file.
     */
    public synchronized static String id(Context context) {
        SharedPreferences sharedPrefs = context.getSharedPreferences(
                PREF_UNIQUE_ID, Context.MODE_PRIVATE);
        String uniqueID = sharedPrefs.getString(PREF_UNIQUE_ID, null);
        // Only the first call for an install finds no stored value, and later calls return that
        // value. The synchronized method keeps two first calls in one process from making
        // different ids.
        if (uniqueID == null) {
            uniqueID = UUID.randomUUID().toString();
            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putString(PREF_UNIQUE_ID, uniqueID);
            editor.apply();
        }
        return uniqueID;
    }
}
