/*
 * Runnable that routes away from the welcome screen: with no stored token it opens the login
 * screen, otherwise the main screen, and either way it finishes the welcome activity so the user
 * cannot go back to it.
 */
package com.daldenor.ecar.login.activity;

import com.daldenor.ecar.carpooling.activity.MainActivity;
import com.daldenor.ecar.util.ParameterStore;

class WelcomeRedirectTask implements Runnable {
    final WelcomeActivity activity;

    WelcomeRedirectTask(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if(ParameterStore.getToken(activity.getThis()).equals("")) {
            activity.openActivity(activity.getThis(), LoginActivity.class, null, 0);
            activity.finish();
        } else {
            activity.openActivity(activity.getThis(), MainActivity.class, null, 0);
            activity.finish();
        }

    }
}
