/*
 * Callback with one no-argument method, onLoadMore, for a listener to implement.
 */
package com.telvemex.getfreerecharge.listeners;

public interface OnLoadMoreListener {
    public void onLoadMore();
}
