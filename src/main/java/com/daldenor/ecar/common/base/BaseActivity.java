/*
 * Base for the app's plain activities: onCreate sets the content view from getLayoutId, then calls
 * findView and initData in that order. A jump flag is shared by startActivityForResult,
 * ActivityJumpResetter, onActivityResult and onNewIntent, and it drops further launches until 1200
 * ms pass or a result or new intent arrives. Between onResume and onPause a home-key receiver
 * listens for ACTION_CLOSE_SYSTEM_DIALOGS. onRestart opens SafeActivity when the stored home flag,
 * login and safe-model settings call for it. openActivity and its alias methods choose between a
 * plain launch and one that waits for a result.
 */
package com.daldenor.ecar.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.daldenor.ecar.broadcast.HomeWatchReceiver;
import com.daldenor.ecar.bypass.activity.SafeActivity;
import com.daldenor.ecar.util.ParameterStore;
import com.daldenor.ecar.util.ToastUtil;

import api.ApiConfig;
import logging.Logger;
import stats.MobAgent;

public abstract class BaseActivity extends Activity {

    /**
     * Static, so one slot is shared by every BaseActivity instance; each onResume replaces it with
     * a new receiver and onPause unregisters whatever it currently holds.
     */
    private static HomeWatchReceiver receiver = null;

    /**
     * True when a launch may proceed; startActivityForResult clears it, and the delayed reset, a
     * returned result, a new intent or onCreate set it again.
     */
    protected boolean jump;
    /**
     * Created with the constructing thread's looper, which is where ActivityJumpResetter later
     * runs.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("11111111111111111111","onCreate");
        jump = true;
        // A layout id of 0 means no content view is set here.
        if(getLayoutId() != 0){
            setContentView(getLayoutId());
        }
        // findView runs before initData so that data setup can use the views it found.
        findView();
        initData(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("11111111111111111111","onResume");
        if(ApiConfig.debugMode){
            MobAgent.onResume(BaseActivity.this);
        }
        registerHomeKeyReceiver(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i("11111111111111111111","onPause");
        if(ApiConfig.debugMode){
            MobAgent.onPause(BaseActivity.this);
        }
        unregisterHomeKeyReceiver(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i("11111111111111111111","onDestroy");
    }

    @Override
    protected void onStart() {
        super.onStart();

    }
    @Override
    protected void onRestart() {
        super.onRestart();

        Log.i("home",""+ ParameterStore.isHome(getThis()));
        // The home flag and the logged-in state must both hold; otherwise nothing happens and the
        // flag stays as it is.
        if(ParameterStore.isHome(getThis())&& ParameterStore.isLoggedIn(getThis())){
            if(ParameterStore.isOnSafeModel(getThis())){
                openActivity(getThis(),SafeActivity.class,null,0);
            }

            // Cleared whether or not SafeActivity was opened, so one home-flag setting triggers at
            // most one check.
            ParameterStore.setHome(getThis(),false);
              //将home标识设置为false
        }
    }
    protected abstract void findView();

    protected abstract int getLayoutId();

    protected abstract void initData(Bundle savedInstanceState);

    public <T extends View> T findViewByID(int id) {
        // Unchecked cast: a wrong T fails with ClassCastException where the result is assigned,
        // not here.
        return (T) findViewById(id);
    }

    private static void registerHomeKeyReceiver(Context context) {
        Log.i("HomeReceiver","registerHomeKeyReceiver");
        receiver = new HomeWatchReceiver();
        final IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        context.registerReceiver(receiver, homeFilter);
    }

    private static void unregisterHomeKeyReceiver(Context context) {
        Log.i("HomeReceiver","unregisterHomeKeyReceiver");
        if (null != receiver) {
            context.unregisterReceiver(receiver);
        }
    }


    /**
     * The activity argument only serves as the Intent's context; the launch always goes through
     * this instance. A RequestCode of 5 calls startActivityForResult, while 0 or below calls
     * startActivity and expects no result.
     */
    public void openActivity(Activity activity, Class<?> cls, Bundle b,
                             int RequestCode) {
        Intent intent = new Intent(activity, cls);
        if (b != null) {
            intent.putExtras(b);
        }
        if (RequestCode > 0)
            startActivityForResult(intent, RequestCode);
        else
            startActivity(intent);
    }

    public void openActivity(Class<?> cls, Bundle b,
                             int RequestCode) {
        openActivity(this, cls, b, RequestCode);
    }

    public void openActivity(Class<?> cls) {
        openActivity(this, cls, null, 0);
    }

    public BaseActivity getThis() {
        return this;
    }

    // Other spellings of getThis, openActivity and showToast that callers use.
    public BaseActivity getContext() {
        return this;
    }

    public BaseActivity getActivityContext() {
        return this;
    }

    public void openActivityForResult(Class<?> cls, Bundle b, int RequestCode) {
        openActivity(this, cls, b, RequestCode);
    }

    public void launchForResult(Class<?> cls, Bundle b, int RequestCode) {
        openActivity(this, cls, b, RequestCode);
    }

    public void toast(String content) {
        showToast(content);
    }


    public void showToast(String content) {
        ToastUtil.showShort(content);
    }

    protected void showLog(String content) {
        Logger.log(this.getClass().getName(), new Object[]{content});
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // Example: a tap at 0 ms launches and clears jump, and a second tap at 300 ms is dropped
        // without notice; at 1200 ms the posted resetter sets jump again, so a tap at 1300 ms
        // launches.
        if (jump) {
            jump = false;
            handler.postDelayed(new ActivityJumpResetter(this), 1200);
            super.startActivityForResult(intent, requestCode, options);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returned result re-enables launches without waiting for the delayed reset.
        jump = true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        jump = true;
    }

}
