/*
 * Reads one boolean flag from the app's own manifest meta-data; an unknown package, no meta-data
 * or a missing key each give false.
 */
package com.zennolio.game.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class XXHttpUtils {

    /**
     * The boolean meta-data of the application's manifest under key, false when absent.
     */
    public static boolean getBooleanFromMateData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // The null check covers an application without any meta-data; Bundle.getBoolean gives
            // false for an absent key.
            return info.metaData != null && info.metaData.getBoolean(key);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
