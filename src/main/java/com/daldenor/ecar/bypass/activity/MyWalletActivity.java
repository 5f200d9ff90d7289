/*
 * Shows the wallet: avatar, balance and a paged list of trade records, with recharge and withdraw
 * dialogs. WalletLoadTask, ChargeTask, WithdrawTask and WithdrawCheckTask all report to one
 * WalletTaskListener built with this activity. WalletScrollListener and that listener share the
 * paging fields page, loading and noMoreData. startWechatPay sends a WeChat auth request; a local
 * "wl" broadcast whose "wl" extra is "sws" then runs startPayment with the amount and pay fields
 * stored here. Recharge results come back through onActivityResult under request code 1.
 */
package com.daldenor.ecar.bypass.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldenor.ecar.R;
import com.daldenor.ecar.bypass.widget.RechargeDialog;
import com.daldenor.ecar.bypass.widget.WithdrawDialog;
import com.daldenor.ecar.common.base.BaseActivity;
import com.daldenor.ecar.common.view.RoundDrawee;
import com.daldenor.ecar.common.view.TitleBar;
import com.daldenor.ecar.common.widget.LoadingDialog;
import com.daldenor.ecar.util.DeviceUtil;
import com.daldenor.ecar.util.ParameterStore;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import adapter.WalletRecordAdapter;
import app.carpool.model.ApiRequest;
import app.carpool.model.ChargeResult;
import app.carpool.model.TradeRecord;
import app.carpool.model.WalletInfo;
import task.TaskListener;

/**
 * 类描述：我的钱包
 */
public class MyWalletActivity extends BaseActivity implements View.OnClickListener {
    private TitleBar titleBar;
    ListView listView;
    private LocalBroadcastManager localBroadcastManager;
    private BroadcastReceiver wlReceiver;
    List<TradeRecord> records;
    WalletRecordAdapter adapter;

    RoundDrawee avatarView;
    TextView balanceText;
    ImageView emptyImage;
    private Button rechargeButton;
    private Button withdrawButton;
    ProgressBar loadingBar;
    ApiRequest withdrawResult;
    ApiRequest weixinWithdrawResult;
    ChargeResult chargeResult;
    /**
     * These are read by the receiver in startWechatPay when authorization returns, so they must be
     * set before startWechatPay is called.
     */
    float amount;
    String payMethod, payChannel, payExtra;

    LoadingDialog progressDialog;

    WalletInfo walletInfo;

    /**
     * Paging state: initData resets it to page 1, not loading, with more data assumed. The scroll
     * and task listeners update it.
     */
    int page;
    private IWXAPI wxApi;

    boolean loading;
    boolean noMoreData;

    private final int startPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void findView() {
        titleBar = (TitleBar) findViewByID(R.id.title_bar);
        listView = (ListView) findViewByID(R.id.listview);
        rechargeButton = (Button) findViewByID(R.id.btn_recharge);
        withdrawButton = (Button) findViewByID(R.id.btn_pick_out);
        balanceText = (TextView) findViewByID(R.id.info_3th_text);
        avatarView = (RoundDrawee) findViewByID(R.id.avatar_drawee);
        emptyImage = (ImageView) findViewByID(R.id.empty_image);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        titleBar.backButton.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);
        withdrawButton.setOnClickListener(this);
        loadingBar = new ProgressBar(this);
        records = new ArrayList<>();
        adapter = new WalletRecordAdapter(this, records);
        listView.setAdapter(adapter);
        // Both buttons share one LayoutParams, a third of the screen wide and a ninth tall, below
        // the avatar with a 10 dip top margin. setX then spaces them. On a 1080 px screen each is
        // 360×120; recharge sits at x=120 and withdraw at x=600, leaving 120 px at each side and
        // between them.
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(ParameterStore.getScreenWidth(this) / 3, ParameterStore.getScreenWidth(this) / 9);
        buttonParams.addRule(RelativeLayout.BELOW, R.id.avatar_drawee);
        buttonParams.topMargin = DeviceUtil.dipToPx(10.0F, getResources());
        rechargeButton.setLayoutParams(buttonParams);
        withdrawButton.setLayoutParams(buttonParams);
        rechargeButton.setX(ParameterStore.getScreenWidth(this) / 9);
        withdrawButton.setX(ParameterStore.getScreenWidth(this) * 5 / 9);
        loading = false;
        noMoreData = false;
        page = 1;
        // The first page is asked for before the scroll listener is set: setting it reports the
        // empty list's end at once, which would otherwise ask for page 2 first.
        loadWalletInfo();
        listView.setOnScrollListener(new WalletScrollListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.btn_recharge: {
                // walletInfo stays null until the first load finishes. Both dialogs need its
                // balance and image URL.
                if (walletInfo == null) {
                    showToast("正在加载数据，请稍等");
                    break;
                }
                new RechargeDialog(this, walletInfo.getBalance(), walletInfo.getImg_url(), new WalletRechargeListener(this));
                break;
            }
            case R.id.btn_pick_out: {
                if (walletInfo == null) {
                    showToast("正在加载数据，请稍等");
                    break;
                }
                new WithdrawDialog(this, walletInfo.getBalance(), walletInfo.getImg_url(), new WalletWithdrawListener(this));
                break;
            }
        }
    }


    /**
     * Each call replaces walletTask, so the field refers only to the most recent load.
     */
    final void loadWalletInfo() {
        walletTask = new WalletLoadTask(this);
        walletTask.setListener(walletListener);
        walletTask.execute();
    }


    final void startRecharge(double amount, String method) {
        // Only an exact 0 is rejected here; every other amount goes to ChargeTask.
        if (amount == 0) {
            showToast("输入金额有误");
        } else {
            ChargeTask task = new ChargeTask(this, amount, method);
            task.setListener(walletListener);
            task.execute();
        }

    }

    void startPayment(float amount, String payMethod, String payChannel, String payExtra) {
        if (amount == 0) {
            showToast("输入金额有误");
        } else if (payMethod.equals("alipay")) {
            WithdrawTask task = new WithdrawTask(this, amount, payChannel, payExtra);
            task.setListener(walletListener);
            task.execute();
        } else {
            WithdrawCheckTask wxtask = new WithdrawCheckTask(this, amount);
            wxtask.setListener(walletListener);
            wxtask.execute();
        }
    }


    // 微信授权成功后再发起支付
    final void startWechatPay() {
        try {
            // The WeChat API is created and registered on the first call and reused afterwards.
            if (wxApi == null) {
                String appId = getString(R.string.wx_appId);
                wxApi = WXAPIFactory.createWXAPI(this, appId, false);
                wxApi.registerApp(appId);
            }
            // Every path below dismisses progressDialog, so it must already be set when this
            // method is called.
            if (wxApi.isWXAppInstalled()) {
                localBroadcastManager = LocalBroadcastManager.getInstance(this);
                // A new receiver is registered on every call; it unregisters itself on the answer,
                // and the one before it (never answered) goes first, so one binding runs one
                // payment.
                if (wlReceiver != null) {
                    localBroadcastManager.unregisterReceiver(wlReceiver);
                }
                wlReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        localBroadcastManager.unregisterReceiver(this);
                        progressDialog.dismiss();
                        String extra = intent.getStringExtra("wl");
                        // Payment goes on only when the extra is "sws". Any other value, or none,
                        // just closes the dialog.
                        if (extra != null && extra.equals("sws")) {
                            startPayment(amount, payMethod, payChannel, payExtra);
                        }
                    }
                };
                IntentFilter mIntentFilter = new IntentFilter();
                mIntentFilter.addAction("wl");
                localBroadcastManager.registerReceiver(wlReceiver, mIntentFilter);
                SendAuth.Req req = new SendAuth.Req();
                // Asks WeChat for authorization with the snsapi_userinfo scope.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_eee";
                wxApi.sendReq(req);
            } else {
                progressDialog.dismiss();
                showToast("请先安装微信客户端");
            }
        } catch (Exception e) {
            progressDialog.dismiss();
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a receiver whose auth was never answered. If it already unregistered itself,
        // LocalBroadcastManager finds nothing to remove and returns.
        if (wlReceiver != null) {
            localBroadcastManager.unregisterReceiver(wlReceiver);
        }
    }

    // 发起支付回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 carries the payment result. "success" reloads the wallet so the new balance
        // shows; "cancel" and any other result only show a toast.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String msg = "";
            String result = data.getExtras().getString("pay_result");
            // The three extras are joined only for the log; a missing one appears as "null".
            msg += result;
            String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
            msg += errorMsg;
            String extraMsg = data.getExtras().getString("extra_msg");
            msg += extraMsg;
            showLog(msg);
            if (result.equals("success")) {
                showToast("充值成功");
                loadWalletInfo();
            } else if (result.equals("cancel")) {
                showToast("用户取消操作");
            } else {
                showToast("充值失败");
            }
        }

    }

    // Loading wallet
    WalletLoadTask walletTask;
    /**
     * One listener serves every wallet task, so it must tell their results apart.
     */
    private TaskListener walletListener = new WalletTaskListener(this);

}
