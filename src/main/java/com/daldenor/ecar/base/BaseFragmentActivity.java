/*
 * Base screen for fragment-hosting activities with the same setup order as BaseActivity: an
 * optional layout from setLayout, then findView, then initData, all in onCreate. It reports resume
 * and pause to StatAgent when AppConfig.statEnabled is set and adds typed lookups for views and
 * support fragments, launch shortcuts, click events, toasts and logs. Every launch ends in the
 * overridden startActivityForResult, where the jump flag lets one launch through and a
 * FragmentJumpReset is posted to run 1200 ms later.
 */
package com.daldenor.ecar.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import stats.StatAgent;
import config.AppConfig;
import com.daldenor.ecar.util.LogUtil;
import com.daldenor.ecar.util.ToastUtil;

public abstract class BaseFragmentActivity extends FragmentActivity {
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
        // setLayout is called twice; 0 means no content view is set here.
        if (setLayout() != 0) {
            setContentView(setLayout());
        }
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

    /**
     * 设置页面布局文件，如：
     * protected int setLayout(){
     * return R.layout.activity_main;
     * }
     *
     * @return 页面布局文件的 ID
     */
    protected abstract int setLayout();

    /**
     * 绑定控件，如：
     * protected void findView(){
     * txtView= (TextView)findViewById(R.id.txt_main);
     * }
     */
    protected abstract void findView();

    /**
     * 初始化页面，如：
     * protected void initData(){
     * txtViewe.setText("mainactivity");
     * }
     */
    protected abstract void initData(Bundle savedInstanceState);

    /**
     * The cast is unchecked, so a wrong target type fails with ClassCastException where the caller
     * assigns the result.
     */
    protected <T extends View> T findViewByID(int viewID) {
        return (T) findViewById(viewID);
    }

    /**
     * Searches the support FragmentManager, not the framework one, so only support fragments are
     * found.
     */
    protected <T extends Fragment> T findFragmentByID(int fragmentID) {
        return (T) getSupportFragmentManager().findFragmentById(fragmentID);
    }

    /**
     * 打开一个Activity
     *
     * @param context      上下文
     * @param clazz        目标调用方类
     * @param bundle       携带信息
     * @param requestCode  请求（回调）值
     */
    public void startActivity(Activity context, Class<?> clazz,
                              Bundle bundle, int requestCode) {
        Intent intent = new Intent(context, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        // A requestCode of 0 or below starts the activity without waiting for a result.
        if (requestCode > 0) {
            startActivityForResult(intent, requestCode);
        } else {
            startActivity(intent);
        }
    }

    /**
     * 打开一个Activity
     *
     * @param clazz        目标调用方类
     * @param bundle       携带信息
     * @param requestCode  请求（回调）值
     */
    public void startActivity(Class<?> clazz, Bundle bundle, int requestCode) {
        // Both short overloads use this activity as the Intent's context; the one-argument form
        // passes no extras and requestCode 0.
        startActivity(this, clazz, bundle, requestCode);
    }

    public void startActivity(Class<?> clazz) {
        startActivity(this, clazz, null, 0);
    }

    /**
     * 事件统计,通过Event ID
     *
     * @param clickId 事件ID
     */
    protected void mobAgentClick(String clickId) {
        if (AppConfig.statEnabled) {
            StatAgent.onEvent(this, this.getClass().getName(), clickId);
        }
    }

    /**
     * 获取当前的Activity
     */
    public BaseFragmentActivity getThis() {
        return this;
    }

    public void showToast(String msg) {

        ToastUtil.show(msg);
    }

    protected void showToastLong(String msg) {
        ToastUtil.showLong(msg);
    }

    protected void showToastWithGravity(String msg, int gravity) {
        ToastUtil.showWithGravity(msg, gravity);
    }

    protected void showLog(String msg) {
        LogUtil.debug(this.getClass().getName(), msg);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // FragmentActivity.startActivity also reaches this method, so each launch path is
        // throttled; a launch made while jump is false is dropped silently.
        if (jump) {
            jump = false;
            handler.postDelayed(new FragmentJumpReset(this), 1200);
            super.startActivityForResult(intent, requestCode, options);
        }
    }

}
