package com.daldenor.ecar.bypass.activity;

import android.widget.AbsListView;

/**
 * Loads the next page of wallet records once the last row is on screen, unless a load is running
 * or the last page was short.
 */
class WalletScrollListener implements AbsListView.OnScrollListener {
    final MyWalletActivity activity;

    WalletScrollListener(MyWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The load starts when the last row shows. For example, first 10 plus 10 visible equals a
        // total of 20.
        if(!activity.loading && !activity.noMoreData && firstVisibleItem + visibleItemCount == totalItemCount) {
            // The page number is raised before loadWalletInfo is called.
            activity.page++;
            activity.loadWalletInfo();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
