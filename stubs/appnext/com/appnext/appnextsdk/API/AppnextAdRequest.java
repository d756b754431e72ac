/*
 * Stand-in for the Appnext ad SDK's AppnextAdRequest: how many ads to load.
 */
package com.appnext.appnextsdk.API;

public class AppnextAdRequest {

    private int count = 1;

    public AppnextAdRequest setCount(int count) {
        this.count = count;
        return this;
    }

    int getCount() {
        return count;
    }
}
