// Stand-in for the Ping++ payment screen (reached through the manifest's .wxapi.WXPayEntryActivity).
// It is started with the extra "com.pingplusplus.android.PaymentActivity.CHARGE" (the charge JSON)
// and finishes at once with RESULT_OK and the extras the callers read: "pay_result", "error_msg",
// "extra_msg". It never pays on its own: a readable charge is answered "cancel" (a user who
// cancelled), an unreadable one "fail". Only a test's own call payNext() makes the next readable
// charge answer "success". charges() keeps the charges it was given in this run.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PaymentActivity extends Activity {
	public static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";

	private static final List<String> charges = new ArrayList<String>();
	private static boolean payNext;

	/** The next readable charge is paid ("success"); once. */
	public static synchronized void payNext() {
		payNext = true;
	}

	/** The charge JSON of each start in this run, oldest first. */
	public static synchronized List<String> charges() {
		return Collections.unmodifiableList(new ArrayList<String>(charges));
	}

	public static synchronized void reset() {
		charges.clear();
		payNext = false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String charge = getIntent().getStringExtra(EXTRA_CHARGE);
		String result;
		String error = "";
		String extra = "";
		synchronized (PaymentActivity.class) {
			charges.add(charge);
			JSONObject json = parse(charge);
			if (json == null) {
				result = "fail";
				error = "invalid_charge";
				extra = "charge is not a JSON object";
			} else if (payNext) {
				payNext = false;
				result = "success";
			} else {
				result = "cancel";
				error = "user_cancelled";
			}
		}
		Intent data = new Intent();
		data.putExtra("pay_result", result);
		data.putExtra("error_msg", error);
		data.putExtra("extra_msg", extra);
		setResult(RESULT_OK, data);
		finish();
	}

	private static JSONObject parse(String charge) {
		if (charge == null) {
			return null;
		}
		try {
			return new JSONObject(charge);
		} catch (JSONException e) {
			return null;
		}
	}
}
