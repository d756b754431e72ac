/*
 * Stand-in for the Appnext ad SDK's AppnextAPI, which can't be had here. It reads its ads from a
 * JSON file (system property appnext.ads, default stubs/ads.json) instead of the ad network, and
 * opens an ad's store page when it is clicked.
 */
package com.appnext.appnextsdk.API;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

public class AppnextAPI {

    public interface AppnextAdListener {
        void onAdsLoaded(ArrayList ads);

        void onError(String error);
    }

    private final Context context;
    private AppnextAdListener listener;

    /**
     * The placement id is ignored, so every placement gets the same ads from the file, unlike the
     * Appnext SDK, which serves ads for the given placement.
     */
    public AppnextAPI(Context context, String placementId) {
        this.context = context;
    }

    public void setAdListener(AppnextAdListener listener) {
        this.listener = listener;
    }

    /**
     * Posts onAdsLoaded with at most the request's count of ads to the main looper, or onError
     * when the file can't be read or holds no ad.
     */
    public void loadAds(AppnextAdRequest request) {
        final ArrayList<AppnextAd> ads = new ArrayList<>();
        String error = null;
        try {
            JSONArray array = new JSONArray(new String(Files.readAllBytes(
                    Paths.get(System.getProperty("appnext.ads", "stubs/ads.json"))), "UTF-8"));
            for (int i = 0; i < array.length() && ads.size() < request.getCount(); i++) {
                ads.add(new AppnextAd(array.getJSONObject(i)));
            }
            if (ads.isEmpty()) {
                error = "No Ads";
            }
        } catch (Exception e) {
            error = e.toString();
        }
        final String message = error;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (message != null) {
                    listener.onError(message);
                } else {
                    listener.onAdsLoaded(ads);
                }
            }
        });
    }

    public void adClicked(AppnextAd ad) {
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + ad.getPackageName())));
    }
}
