/*
 * Holds one gift of the list answer; Gson fills the private fields by their names and the getters
 * expose them read-only, with had as an int and num as a string.
 */
package com.zennolio.gamesdk.net.model;

/**
 * One gift of the gift list, its fields named as the server's JSON keys.
 */
public class GiftDatas {
    private String hd;
    private String name;
    private String content;
    private String e_date;
    private String num;
    private String img;
    private int had;
    private String usage;

    public String getHd() {
        return hd;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getE_date() {
        return e_date;
    }

    public String getNum() {
        return num;
    }

    public String getImg() {
        return img;
    }

    public int getHad() {
        return had;
    }

    public String getUsage() {
        return usage;
    }
}
