/*
 * Shows text in one shared Toast built on the application context. Later calls replace its text
 * and duration instead of queuing new toasts, and null text is ignored.
 */
package com.daldenor.ecar.util;

import android.widget.Toast;

import com.daldenor.ecar.application.SysApplication;

public class ToastUtil {
	private static Toast toast;

	public static void show(CharSequence text, int duration) {
		if (text != null) {
			// Created on first use; reusing it makes a new message replace the one still on
			// screen.
			if (toast == null) {
				toast = Toast.makeText(SysApplication.getInstance(), text,
						duration);
			} else {
				toast.setText(text);
				toast.setDuration(duration);
			}
			toast.show();
		}
	}

	public static void showShort(CharSequence text) {
		show(text, Toast.LENGTH_SHORT);
	}

	public static void showLong(CharSequence text) {
		show(text, Toast.LENGTH_LONG);
	}
}
