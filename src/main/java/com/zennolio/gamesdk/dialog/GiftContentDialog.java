/*
 * Fills the gift-details layout from the GiftDatas given to the constructor: name and content as
 * they are, deadline and usage behind their Chinese labels.
 */
package com.zennolio.gamesdk.dialog;

import android.view.View;
import android.widget.TextView;

import com.zennolio.gamesdk.net.model.GiftDatas;
import com.zennolio.gamesdk.utils.XxUtils;

/**
 * 礼包详情
 */
public class GiftContentDialog extends BaseDialogFragment {
    private final GiftDatas mGiftDatas;

    public GiftContentDialog(GiftDatas giftDatas) {
        mGiftDatas = giftDatas;
    }

    @Override
    public String getLayoutId() {
        return "xinxin_dialog_gift_content";
    }

    /**
     * A null deadline or usage shows as the text null after its label, since Java string
     * concatenation turns null into "null".
     */
    @Override
    public void initView(View view) {
        ((TextView) view.findViewById(XxUtils.addRInfo("id", "xinxin_tv_gift_name"))).setText(mGiftDatas.getName());
        ((TextView) view.findViewById(XxUtils.addRInfo("id", "xinxin_main_text_content"))).setText(mGiftDatas.getContent());
        ((TextView) view.findViewById(XxUtils.addRInfo("id", "xinxin_tv_gift_deadline"))).setText("截止日期:" + mGiftDatas.getE_date());
        ((TextView) view.findViewById(XxUtils.addRInfo("id", "xinxin_tv_gift_usage"))).setText("使用方法:" + mGiftDatas.getUsage());
    }
}
