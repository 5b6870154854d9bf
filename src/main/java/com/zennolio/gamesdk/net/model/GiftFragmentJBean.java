package com.zennolio.gamesdk.net.model;

import java.util.List;

/**
 * The answer to do=gamecode: the gift list.
 */
public class GiftFragmentJBean {
    private List<GiftDatas> data;

    public List<GiftDatas> getData() {
        return data;
    }
}
