/*
 * Empty Application subclass that adds nothing to android.app.Application.
 */
package com.daldenor.ecar.application;

import android.app.Application;

public class NativeLibApplication extends Application {
}
