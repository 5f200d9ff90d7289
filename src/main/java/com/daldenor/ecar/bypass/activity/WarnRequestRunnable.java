package com.daldenor.ecar.bypass.activity;

import api.ApiClient;

/**
 * The client, phone and position are captured at construction, so each run sends the same phone,
 * latitude and longitude to the warn endpoint.
 */
class WarnRequestRunnable implements Runnable {
    final SafeActivity activity;
    final ApiClient client;
    final String phone;
    final String lat;
    final String lng;

    WarnRequestRunnable(SafeActivity activity, ApiClient client, String phone, String lat, String lng) {
        this.activity = activity;
        this.client = client;
        this.phone = phone;
        this.lat = lat;
        this.lng = lng;
    }

    @Override
    public void run() {
        client.sendPosition(phone, lat, lng, "warn.php");
    }
}
