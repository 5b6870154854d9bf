package com.zennolio.gamesdk.net.status;

import com.zennolio.gamesdk.net.model.SessionObj;

public class XxBaseInfo {
    /** Set by the host game: the screens' look ("1", "3" or default) and the logged-in session. */
    public static String gXinxinLogo = "";
    public static SessionObj gSessionObj;
}
