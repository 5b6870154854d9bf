package com.zennolio.gamesdk.net.model;

/**
 * The answer to do=get_gamecode: the claimed gift code.
 */
public class GiftCodeJBean {
    private String code;

    public String getCode() {
        return code;
    }
}
