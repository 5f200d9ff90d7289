/*
 * FragmentActivity base mirroring BaseActivity: onCreate sets the layout from setLayout and calls
 * findView, then initData. A jump flag shared with FragmentActivityJumpResetter, onActivityResult
 * and onNewIntent drops launches made within 1200 ms of the last one. A home-key receiver is
 * registered in onResume and unregistered in onPause, and onRestart opens SafeActivity when the
 * stored home, login and safe-model settings call for it. The startActivity overloads choose
 * between a plain launch and one awaiting a result, and findFragmentByID looks up support
 * fragments.
 */
package com.daldenor.ecar.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;

import com.daldenor.ecar.broadcast.HomeWatchReceiver;
import com.daldenor.ecar.bypass.activity.SafeActivity;
import com.daldenor.ecar.util.ParameterStore;
import com.daldenor.ecar.util.ToastUtil;

import api.ApiConfig;
import logging.Logger;
import stats.MobAgent;

public abstract class BaseFragmentActivity extends FragmentActivity {

    /**
     * A separate static slot from BaseActivity's, shared by every BaseFragmentActivity; onResume
     * overwrites it and onPause unregisters its current value.
     */
    private static HomeWatchReceiver receiver = null;
    /**
     * True when a launch may proceed; onCreate, the delayed reset, a returned result and a new
     * intent set it.
     */
    protected boolean jump;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        jump = true;
        // A layout id of 0 means no content view is set here.
        if (setLayout() != 0) {
            setContentView(setLayout());
        }
        findView();
        initData(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ApiConfig.debugMode) {
            MobAgent.onResume(BaseFragmentActivity.this);
        }
        registerHomeKeyReceiver(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (ApiConfig.debugMode) {
            MobAgent.onPause(BaseFragmentActivity.this);
        }
        unregisterHomeKeyReceiver(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onRestart() {
        super.onRestart();

        Log.i("homeMain", "" + ParameterStore.isHome(getThis()));
        Log.i("loginmain", "" + ParameterStore.isLoggedIn(getThis()));

        // Acts only when the home flag and the logged-in state both hold.
        if (ParameterStore.isHome(getThis()) && ParameterStore.isLoggedIn(getThis())) {

            if (ParameterStore.isOnSafeModel(getThis())) {
                startActivity(getThis(), SafeActivity.class, null, 0);
            }
            // Cleared even when safe model is off, so each home-flag setting is handled once.
            ParameterStore.setHome(getThis(),false);  //设置home key为false

        }
    }

    private static void registerHomeKeyReceiver(Context context) {
        Log.i("HomeReceiver","registerHomeKeyReceiver");
        receiver = new HomeWatchReceiver();
        final IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // The receiver gets ACTION_CLOSE_SYSTEM_DIALOGS broadcasts only while the activity is
        // resumed.
        context.registerReceiver(receiver, homeFilter);
    }

    private static void unregisterHomeKeyReceiver(Context context) {
        Log.i("HomeReceiver","unregisterHomeKeyReceiver");
        if (null != receiver) {
            context.unregisterReceiver(receiver);
        }
    }

    protected abstract void findView();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract int setLayout();

    public <T extends View> T findViewByID(int id) {
        return (T) findViewById(id);
    }

    public <T extends Fragment> T findFragmentByID(int id) {
        // Looks in the support fragment manager; a fragment of a type other than T throws
        // ClassCastException at the caller.
        return (T) getSupportFragmentManager().findFragmentById(id);
    }

    /**
     * activity is used only as the Intent's context. A RequestCode of 3 goes through
     * startActivityForResult and so through the jump guard; 0 or below calls startActivity.
     */
    public void startActivity(Activity activity, Class<?> cls, Bundle b, int RequestCode) {
        Intent intent = new Intent(activity, cls);
        if (b != null) {
            intent.putExtras(b);
        }
        if (RequestCode > 0)
            startActivityForResult(intent, RequestCode);
        else
            startActivity(intent);
    }

    public void startActivity(Class<?> cls, Bundle b, int RequestCode) {
        startActivity(this, cls, b, RequestCode);
    }

    public void startActivity(Class<?> cls) {
        startActivity(this, cls, null, 0);
    }

    protected void mobAgentClick(String key) {
        if (ApiConfig.debugMode) {
            MobAgent.onEvent(this, this.getClass().getName(), key);
        }
    }

    public BaseFragmentActivity getThis() {
        return this;
    }

    public void showToast(String content) {
        ToastUtil.showShort(content);
    }

    protected void showToastLong(String content) {
        ToastUtil.showLong(content);
    }

    protected void showToastWithGravity(String content, int gravity) {
        ToastUtil.show(content, gravity);
    }

    protected void showLog(String content) {
        Logger.log(content, new Object[0]);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // Example: launches at 0 ms and 500 ms give one launch, because the resetter posted at 0
        // ms restores jump only at 1200 ms.
        if (jump) {
            jump = false;
            handler.postDelayed(new FragmentActivityJumpResetter(this), 1200);
            super.startActivityForResult(intent, requestCode, options);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result arriving re-enables launches before the 1200 ms reset.
        jump = true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        jump = true;
    }
}
