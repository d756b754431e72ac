/*
 * Stand-in for the Appnext ad SDK's AppnextAd: one ad as read from the stand-in's JSON file.
 */
package com.appnext.appnextsdk.API;

import org.json.JSONObject;

public class AppnextAd {

    private final JSONObject json;

    AppnextAd(JSONObject json) {
        this.json = json;
    }

    public String getAdTitle() {
        return json.optString("title");
    }

    public String getAdDescription() {
        return json.optString("description");
    }

    public String getRevenueRate() {
        return json.optString("revenueRate");
    }

    public String getCategories() {
        return json.optString("categories");
    }

    public String getImageURL() {
        return json.optString("imageURL");
    }

    public String getAppSize() {
        return json.optString("appSize");
    }

    public String getStoreDownloads() {
        return json.optString("storeDownloads");
    }

    String getPackageName() {
        return json.optString("packageName");
    }
}
