/*
 * Sends messages to the Android log at verbose, debug and error levels, all under one fixed tag.
 */
package com.quadeza.playa.utils;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "PLAYA: ";

    public static void v(String message) {
        Log.v(TAG, message);
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

}
