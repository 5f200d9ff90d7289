/*
 * Reacts to the four wallet requests. WalletLoadTask fills the balance, avatar and a paged record
 * list. ChargeTask opens a payment screen with the server's charge JSON. WithdrawTask and
 * WithdrawCheckTask report the withdrawal and reload the wallet from page 1. onTaskStart creates
 * progressDialog for the three payment requests and onTaskFinished dismisses it, so each of those
 * must start before it finishes.
 */
package com.daldenor.ecar.bypass.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.daldenor.ecar.common.widget.LoadingDialog;

class WalletTaskListener implements task.TaskListener {
    final MyWalletActivity activity;

    WalletTaskListener(MyWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskCancelled(task.AsyncRequest request) {
    }

    @Override
    public void onTaskFinished(task.AsyncRequest request, task.TaskResult result) {
        if(request instanceof WalletLoadTask) {
            // Lowered before any check, so a null or failed reply does not block the next load.
            activity.loading = false;
            if(activity.walletInfo != null) {
                if(activity.walletInfo.getStatus().equals("ok")) {
                    try {
                        // Removing first keeps at most one footer attached after the add below.
                        activity.listView.removeFooterView(activity.loadingBar);
                    } catch (Exception e) {
                        // the footer may not be attached
                    }

                    activity.avatarView.setUrlThumb(activity.walletInfo.getImg_url());
                    // The balance is shown as received, prefixed with "¥ ".
                    activity.balanceText.setText("¥ " + activity.walletInfo.getBalance());
                    // On page 1 the new page replaces the list. Otherwise it is appended
                    // to what is already shown.
                    if(activity.page == 1) {
                        activity.records.clear();
                        activity.records.addAll(activity.walletInfo.getData());
                    } else {
                        activity.records.addAll(activity.walletInfo.getData());
                    }

                    // The empty image follows the size of the whole list, so a short later page
                    // does not show it.
                    if(activity.records.size() == 0) {
                        activity.emptyImage.setVisibility(View.VISIBLE);
                    } else {
                        activity.emptyImage.setVisibility(View.GONE);
                    }

                    // Example: pages of 20, 20 and 5 give 45 records; the first two pages re-add
                    // the footer and the 5-row page sets noMoreData.
                    if(activity.walletInfo.getData().size() < 20) {
                        activity.noMoreData = true;
                    } else {
                        activity.noMoreData = false;
                        activity.listView.addFooterView(activity.loadingBar);
                    }

                    activity.adapter.notifyDataSetChanged();
                } else {
                    activity.showToast(activity.walletInfo.getMsg());
                }
            }
        } else if(request instanceof ChargeTask) {
            // Dismissed before the status is read, so the dialog also closes on failure.
            activity.progressDialog.dismiss();
            if(activity.chargeResult.getStatus().equals("ok")) {
                Intent intent = new Intent();
                String packageName = activity.getPackageName();
                // The target class name is built from this app's own package name, and the charge
                // JSON travels under the extra key; request code 1 marks the result when that
                // screen returns.
                intent.setComponent(new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity"));
                intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", activity.chargeResult.getJsonString());
                activity.startActivityForResult(intent, 1);
            } else {
                activity.showToast(activity.chargeResult.getMsg());
            }
        } else if(request instanceof WithdrawTask) {
            activity.progressDialog.dismiss();
            if(activity.withdrawResult.getStatus().equals("ok")) {
                activity.showToast("提现申请已提交，我们会尽快处理~");
                // Clearing the text leaves the balance blank until the reload below fills it
                // again.
                activity.balanceText.setText("");
                // After a withdrawal the list is reset to page 1 and reloaded, so the balance and
                // records are fetched from the server again.
                activity.page = 1;
                activity.records.clear();
                activity.adapter.notifyDataSetChanged();
                activity.loadWalletInfo();
            } else {
                activity.showToast(activity.withdrawResult.getMsg());
            }
        } else if(request instanceof WithdrawCheckTask) {
            // The dialog is not dismissed only for "no_bind", where startWechatPay runs; "ok"
            // repeats the withdraw reset above.
            if(activity.weixinWithdrawResult.getStatus().equals("ok")) {
                activity.progressDialog.dismiss();
                activity.showToast("提现申请已提交，我们会尽快处理~");
                activity.balanceText.setText("");
                activity.page = 1;
                activity.records.clear();
                activity.adapter.notifyDataSetChanged();
                activity.loadWalletInfo();
            } else if(activity.weixinWithdrawResult.getStatus().equals("no_bind")) {
                activity.startWechatPay();
            } else {
                activity.progressDialog.dismiss();
                activity.showToast(activity.weixinWithdrawResult.getMsg());
            }
        }

    }

    @Override
    public void onTaskProgress(task.AsyncRequest request, Object progress) {
    }

    @Override
    public void onTaskStart(task.AsyncRequest request) {
        // Each payment request gets a new LoadingDialog with the same "processing" text, replacing
        // any earlier one held in progressDialog.
        if(request instanceof WalletLoadTask) {
            activity.loading = true;
        } else if(request instanceof ChargeTask) {
            activity.progressDialog = new LoadingDialog(activity.getContext(), "正在处理..");
        } else if(request instanceof WithdrawTask) {
            activity.progressDialog = new LoadingDialog(activity.getContext(), "正在处理..");
        } else if(request instanceof WithdrawCheckTask) {
            activity.progressDialog = new LoadingDialog(activity.getContext(), "正在处理..");
        }

    }
}
