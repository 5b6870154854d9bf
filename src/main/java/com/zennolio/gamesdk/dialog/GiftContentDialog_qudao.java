package com.zennolio.gamesdk.dialog;

import com.zennolio.gamesdk.net.model.GiftDatas;

/**
 * 礼包详情, as the "1" look opens it.
 */
public class GiftContentDialog_qudao extends GiftContentDialog {

    public GiftContentDialog_qudao(GiftDatas giftDatas) {
        super(giftDatas);
    }
}
