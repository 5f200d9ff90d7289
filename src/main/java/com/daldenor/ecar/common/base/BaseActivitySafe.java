/*
 * Base activity with the same layout setup and launch guard as BaseActivity, but without the
 * home-key receiver or the onRestart check, so it never reopens SafeActivity itself. onCreate sets
 * the layout, then runs findView and initData. startActivityForResult clears jump and posts
 * SafeActivityJumpResetter to restore it after 1200 ms.
 */
package com.daldenor.ecar.common.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import api.ApiConfig;
import stats.MobAgent;

public abstract class BaseActivitySafe extends Activity {

    protected boolean jump;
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
        findView();
        initData(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("11111111111111111111","onResume");
        if(ApiConfig.debugMode){
            MobAgent.onResume(BaseActivitySafe.this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i("11111111111111111111","onPause");
        if(ApiConfig.debugMode){
            MobAgent.onPause(BaseActivitySafe.this);
        }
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

    protected abstract void findView();

    protected abstract int getLayoutId();

    protected abstract void initData(Bundle savedInstanceState);

    protected BaseActivitySafe getThis() {
        return this;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // While jump is false the launch is dropped without notice; onActivityResult and
        // onNewIntent restore the flag before the 1200 ms reset.
        if (jump) {
            jump = false;
            handler.postDelayed(new SafeActivityJumpResetter(this), 1200);
            super.startActivityForResult(intent, requestCode, options);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        jump = true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        jump = true;
    }

}
