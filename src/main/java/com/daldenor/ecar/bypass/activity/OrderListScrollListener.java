/*
 * Loads the next page for the visible tab when the list reaches its last row, unless that tab's
 * request is in flight or its last page was short.
 */
package com.daldenor.ecar.bypass.activity;

import android.widget.AbsListView;

class OrderListScrollListener implements AbsListView.OnScrollListener {
    final OrderCenterActivity activity;

    OrderListScrollListener(OrderCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if(activity.rightTabSelected) {
            // Example: first visible 12 plus 8 visible equals 20 total, so the last row is showing
            // and the next page is requested.
            if(!activity.refreshing && !activity.rightNoMoreData && firstVisibleItem + visibleItemCount == totalItemCount) {
                activity.sentPage++;
                activity.loadSentOrders();
            }
        } else if(!activity.loading && !activity.leftNoMoreData && firstVisibleItem + visibleItemCount == totalItemCount) {
            activity.receivedPage++;
            activity.loadReceivedOrders();
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
