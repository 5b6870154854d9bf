package com.zennolio.game.sdk;

public class XXCode {
    /**
     * Boolean meta-data of the host game's manifest: the login dialog opens on account login.
     */
    public static final String XINXIN_IS_YYB_GUIDE = "XINXIN_IS_YYB_GUIDE";
}
