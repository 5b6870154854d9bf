package com.zennolio.gamesdk.statistics.util;

import android.content.Context;
import android.provider.Settings;

public class Util {

    /**
     * The device id sent as "device_id": the Android ID.
     */
    public static String getDeviceParams(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
