/*
 * Base screen for activities that sets an optional layout in onCreate and then calls findView and
 * initData in that order. It reports resume and pause to StatAgent when AppConfig.statEnabled is
 * set, and offers shortcuts for launching activities, toasts and debug logs. Every launch passes
 * through the overridden startActivityForResult, where the jump flag lets one launch through and
 * drops the rest until the ActivityJumpReset posted 1200 ms later runs.
 */
package com.daldenor.ecar.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import stats.StatAgent;
import config.AppConfig;
import com.daldenor.ecar.util.LogUtil;
import com.daldenor.ecar.util.ToastUtil;

public abstract class BaseActivity extends Activity {
    /**
     * Built on the main thread during construction, so the delayed reset is posted to the main
     * looper.
     */
    private Handler handler = new Handler();

    // 该标记限制页面的连续跳转
    protected boolean jump;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        jump = true;
        // A layout id of 0 means no content view is set here, as FirstActivity does.
        if (setLayout() != 0) {
            setContentView(setLayout());
        }
        // findView must run before initData so that initData can use the bound views.
        findView();
        initData(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AppConfig.statEnabled) {
            StatAgent.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (AppConfig.statEnabled) {
            StatAgent.onPause(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    protected abstract int setLayout();

    protected abstract void findView();

    protected abstract void initData(Bundle savedInstanceState);

    protected <T extends View> T findViewByID(int viewID) {
        return (T) findViewById(viewID);
    }


    /**
     * 统一跳转方法
     *
     * @param activity
     * @param clazz
     * @param bundle
     * @param requestCode
     */
    public void launchActivity(Activity activity, Class<?> clazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Only a positive requestCode asks for a result; 0 or a negative value starts the activity
        // plainly.
        if (requestCode > 0) {
            startActivityForResult(intent, requestCode);
        } else {
            startActivity(intent);
        }
    }

    public void openActivity(Class<?> clazz, Bundle bundle, int code) {
        launchActivity(this, clazz, bundle, code);
    }

    ;

    public void openActivity(Class<?> clazz) {
        launchActivity(this, clazz, null, 0);
    }

    ;

    public BaseActivity getThis() {
        return this;
    }

    public void showToast(String msg) {

        ToastUtil.show(msg);
    }

    protected void showLog(String msg) {
        LogUtil.debug(this.getClass().getName(), msg);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // Activity.startActivity also lands in this method, so both branches of launchActivity are
        // throttled; a launch made while jump is false is dropped without notice.
        if (jump) {
            jump = false;
            handler.postDelayed(new ActivityJumpReset(this), 1200);
            super.startActivityForResult(intent, requestCode, options);
        }
    }

}
