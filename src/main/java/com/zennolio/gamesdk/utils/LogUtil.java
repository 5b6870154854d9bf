/*
 * Writes info-level messages to logcat, all under the single tag XxSDK.
 */
package com.zennolio.gamesdk.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "XxSDK";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
