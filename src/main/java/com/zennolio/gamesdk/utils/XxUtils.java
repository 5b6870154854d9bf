package com.zennolio.gamesdk.utils;

import com.xx.sdk.BuildConfig;

public class XxUtils {

    /**
     * Looks up a resource id by type and name in the generated R class, for example
     * addRInfo("layout", "xinxin_fragment_gift_bag"). Gives 0 when there is no such resource.
     */
    public static int addRInfo(String type, String name) {
        try {
            return Class.forName(BuildConfig.APPLICATION_ID + ".R$" + type).getField(name).getInt(null);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
