/*
 * Singleton whose getUser reads the session the host game stores in XxBaseInfo.gSessionObj, giving
 * null until one is set.
 */
package com.zennolio.game.sdk;

import com.zennolio.gamesdk.net.model.SessionObj;
import com.zennolio.gamesdk.net.status.XxBaseInfo;

public class XXSDK {
    private static final XXSDK INSTANCE = new XXSDK();

    public static XXSDK getInstance() {
        return INSTANCE;
    }

    /** The logged-in session, or null. */
    public SessionObj getUser() {
        return XxBaseInfo.gSessionObj;
    }
}
