package com.daldenor.ecar.bypass.activity;

import api.ApiClient;

/**
 * The client and credentials are captured at construction, so each run sends the same user, token
 * and phone to the warn endpoint.
 */
class WarnRequestRunnable implements Runnable {
    final SafeActivity activity;
    final ApiClient client;
    final String userId;
    final String token;
    final String phone;

    WarnRequestRunnable(SafeActivity activity, ApiClient client, String userId, String token, String phone) {
        this.activity = activity;
        this.client = client;
        this.userId = userId;
        this.token = token;
        this.phone = phone;
    }

    @Override
    public void run() {
        client.sendPosition(userId, token, phone, "warn.php");
    }
}
