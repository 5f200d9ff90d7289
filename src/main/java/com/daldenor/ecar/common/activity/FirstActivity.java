/*
 * A layout-less launch screen that routes to another screen on the first resume after being told
 * where to go, then finishes on the resume after that. A fresh launch goes to the welcome screen,
 * and a later intent can choose the main or login screen through its m extra.
 */
package com.daldenor.ecar.common.activity;

import android.content.Intent;
import android.os.Bundle;

import com.daldenor.ecar.carpooling.activity.MainActivity;
import com.daldenor.ecar.common.base.BaseActivity;
import com.daldenor.ecar.login.activity.LoginActivity;
import com.daldenor.ecar.login.activity.WelcomeActivity;
import com.daldenor.ecar.util.ParameterStore;

public class FirstActivity extends BaseActivity {
    private int launchState;
    /**
     * False means the next onResume must route. It is set true after routing, so coming back to
     * this activity finishes it instead.
     */
    private boolean handled;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initData(Bundle saveInstanceState) {
        handled = false;
        launchState = 10;
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!handled) {
            // 10: welcome, 11: main screen, 12: logged out
            switch (launchState) {
                case 10:
                    openActivity(this, WelcomeActivity.class, null, 0);
                    break;
                case 11:
                    openActivity(this, MainActivity.class, null, 0);
                    break;
                case 12:
                    ParameterStore.setLoggedIn(getThis(), false);
                    openActivity(this, LoginActivity.class, null, 0);
                    break;
                default:
                    openActivity(this, MainActivity.class, null, 0);
                    break;
            }
            handled = true;
        } else {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A missing m extra defaults to 11, the main screen. onResume runs after onNewIntent and
        // performs the routing.
        launchState = intent.getIntExtra("m", 11);
        handled = false;
    }
}
