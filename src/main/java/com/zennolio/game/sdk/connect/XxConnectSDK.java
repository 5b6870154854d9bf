package com.zennolio.game.sdk.connect;

public class XxConnectSDK {
    private static final XxConnectSDK INSTANCE = new XxConnectSDK();

    /** Set by the host game: the login platform, and whether it is XinXin's own. */
    public String mLoginPlatformFlag = "";
    public boolean mIsXinXin = false;

    public static XxConnectSDK getInstance() {
        return INSTANCE;
    }

    public boolean isXinXin() {
        return mIsXinXin;
    }
}
