package com.zennolio.gamesdk.net.model;

/**
 * The logged-in user's session: user id, user name and token.
 */
public class SessionObj {
    private String uid;
    private String uname;
    private String token;

    public SessionObj(String uid, String uname, String token) {
        this.uid = uid;
        this.uname = uname;
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public String getToken() {
        return token;
    }
}
