// Stand-in for the MoEngage SDK (not served): MoEngage's logger, writing to logcat under the tag
// "MoEngage". f logs failures, like e.
package com.moengage.core;

import android.util.Log;

public final class Logger {

    private static final String TAG = "MoEngage";

    private Logger() {
    }

    public static void v(String message) {
        Log.v(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void e(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }

    public static void f(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
