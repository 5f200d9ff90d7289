/*
 * Routing screen with no layout: its first onResume launches one screen chosen by target, and the
 * next onResume finishes it. onNewIntent replaces target with the "m" extra and clears navigated,
 * so the next resume routes again.
 */
package com.daldenor.ecar.base;

import android.content.Intent;
import android.os.Bundle;

import com.daldenor.ecar.carpooling.activity.MainActivity;
import com.daldenor.ecar.login.activity.LoginActivity;
import com.daldenor.ecar.login.activity.WelcomeActivity;

public class FirstActivity extends BaseActivity {

    //用于记录启动的AppActivity
    private int target;

    //用于判断第一次onResumt只做跳转操作
    private boolean navigated;


    @Override
    protected int setLayout() {
        return 0;
    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        navigated = false;
        // 10 opens WelcomeActivity, 11 MainActivity, 12 LoginActivity, and any other value
        // MainActivity.
        target = 10;

    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!navigated) {
            switch (target) {
                case 10:
                    launchActivity(this, WelcomeActivity.class, null, 0);
                    break;
                case 11:
                    launchActivity(this, MainActivity.class, null, 0);
                    break;
                case 12:
                    launchActivity(this, LoginActivity.class, null, 0);
                    break;
                default:
                    launchActivity(this, MainActivity.class, null, 0);
                    break;
            }
            navigated = true;
        } else {
            this.finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Example: an intent without "m" gives 11, so the next resume opens MainActivity.
        target = intent.getIntExtra("m", 11);
        navigated = false;
    }
}
