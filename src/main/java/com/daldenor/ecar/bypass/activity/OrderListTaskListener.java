/*
 * Handles the results of the two order-list loads: OrderListLoadTask fills receivedOrders for the
 * left tab and OrderHistoryLoadTask fills sentOrders for the right tab. onTaskStart raises the
 * loading or refreshing flag, which blocks further scroll loads. onTaskFinished lowers that flag,
 * merges the page into its tab's list and updates the paging flag and footer. Only the selected
 * tab copies its list into currentOrders, which backs the adapter, so a page that arrives for the
 * hidden tab is kept without changing the shown list.
 */
package com.daldenor.ecar.bypass.activity;

import android.view.View;

class OrderListTaskListener implements task.TaskListener {
    final OrderCenterActivity activity;

    OrderListTaskListener(OrderCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskCancelled(task.AsyncRequest request) {
    }

    @Override
    public void onTaskFinished(task.AsyncRequest request, task.TaskResult result) {
        // The shared loading dialog is closed on every finish, whatever the task and whatever its
        // status.
        if(activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }

        if(request instanceof OrderListLoadTask) {
            // Cleared before the status check, so a null or failed reply still lets the next
            // scroll try again.
            activity.loading = false;
            if(activity.orderInfo != null) {
                if(activity.orderInfo.getStatus().equals("ok")) {
                    try {
                        // Removing first keeps at most one footer attached after the add below.
                        activity.listView.removeFooterView(activity.footerLoadingBar);
                    } catch (Exception e) {
                        // the footer may not be attached
                    }

                    // When receivedPage is 1 the data replaces receivedOrders. Later pages are
                    // appended.
                    if(activity.receivedPage == 1) {
                        activity.receivedOrders.clear();
                        activity.receivedOrders.addAll(activity.orderInfo.getData());
                    } else {
                        activity.receivedOrders.addAll(activity.orderInfo.getData());
                    }

                    // A page under 20 sets leftNoMoreData to true, which stops the scroll listener. A
                    // full page of 20 lets scrolling load the next one.
                    if(activity.orderInfo.getData().size() < 20) {
                        activity.leftNoMoreData = true;
                    } else {
                        // A full page re-attaches the footer only while the left tab is visible,
                        // because the footer belongs to the shared list; for example, 20 rows keep
                        // paging open and 7 rows end it.
                        activity.leftNoMoreData = false;
                        if(!activity.rightTabSelected) {
                            activity.listView.addFooterView(activity.footerLoadingBar);
                        }
                    }

                    // currentOrders is rebuilt from the whole received list, not just the new
                    // page, and the empty view follows its total size.
                    if(!activity.rightTabSelected) {
                        activity.currentOrders.clear();
                        activity.currentOrders.addAll(activity.receivedOrders);
                        if(activity.currentOrders.size() == 0) {
                            activity.emptyView.setVisibility(View.VISIBLE);
                        } else {
                            activity.emptyView.setVisibility(View.GONE);
                        }

                        activity.adapter.notifyDataSetChanged();
                    }
                } else {
                    // Any status other than "ok" shows the server message and leaves lists, flags
                    // and footer as they were.
                    activity.showToast(activity.orderInfo.getMsg());
                }
            }
        }

        if(request instanceof OrderHistoryLoadTask) {
            activity.refreshing = false;
            if(activity.pendingInfo != null) {
                if(activity.pendingInfo.getStatus().equals("ok")) {
                    try {
                        activity.listView.removeFooterView(activity.footerLoadingBar);
                    } catch (Exception e) {
                        // the footer may not be attached
                    }

                    // This mirrors the branch above for sentOrders, keyed on sentPage and the
                    // right tab.
                    if(activity.sentPage == 1) {
                        activity.sentOrders.clear();
                        activity.sentOrders.addAll(activity.pendingInfo.getData());
                    } else {
                        activity.sentOrders.addAll(activity.pendingInfo.getData());
                    }

                    // Example: 20 sent orders keep rightNoMoreData false, so scrolling asks for
                    // sentPage + 1; 13 set it true.
                    if(activity.pendingInfo.getData().size() < 20) {
                        activity.rightNoMoreData = true;
                    } else {
                        activity.rightNoMoreData = false;
                        if(activity.rightTabSelected) {
                            activity.listView.addFooterView(activity.footerLoadingBar);
                        }
                    }

                    // Right-tab data reaches the adapter only while the right tab is selected.
                    if(activity.rightTabSelected) {
                        activity.currentOrders.clear();
                        activity.currentOrders.addAll(activity.sentOrders);
                        if(activity.currentOrders.size() == 0) {
                            activity.emptyView.setVisibility(View.VISIBLE);
                        } else {
                            activity.emptyView.setVisibility(View.GONE);
                        }

                        activity.adapter.notifyDataSetChanged();
                    }
                } else {
                    activity.showToast(activity.pendingInfo.getMsg());
                }
            }
        }

    }

    @Override
    public void onTaskProgress(task.AsyncRequest request, Object progress) {
    }

    @Override
    public void onTaskStart(task.AsyncRequest request) {
        // OrderListScrollListener checks these flags, so a second page is not requested while one
        // is loading.
        if(request instanceof OrderListLoadTask) {
            activity.loading = true;
        } else if(request instanceof OrderHistoryLoadTask) {
            activity.refreshing = true;
        }

    }
}
