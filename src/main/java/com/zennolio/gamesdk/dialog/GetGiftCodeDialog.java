/*
 * Puts the code passed to the constructor into the code TextView of the
 * xinxin_dialog_get_gift_code layout.
 */
package com.zennolio.gamesdk.dialog;

import android.view.View;
import android.widget.TextView;

import com.zennolio.gamesdk.utils.XxUtils;

/**
 * Shows a claimed gift code as selectable text.
 */
public class GetGiftCodeDialog extends BaseDialogFragment {
    private final String mCode;

    public GetGiftCodeDialog(String code) {
        mCode = code;
    }

    @Override
    public String getLayoutId() {
        return "xinxin_dialog_get_gift_code";
    }

    @Override
    public void initView(View view) {
        ((TextView) view.findViewById(XxUtils.addRInfo("id", "xinxin_tv_gift_code"))).setText(mCode);
    }
}
