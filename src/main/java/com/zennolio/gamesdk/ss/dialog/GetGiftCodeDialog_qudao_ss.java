package com.zennolio.gamesdk.ss.dialog;

import android.view.View;
import android.widget.TextView;

import com.zennolio.gamesdk.dialog.BaseDialogFragment;
import com.zennolio.gamesdk.utils.XxUtils;

/**
 * Shows a claimed gift code as selectable text, with the gift's name and usage, from the
 * arguments "code", "gift_name" and "usage".
 */
public class GetGiftCodeDialog_qudao_ss extends BaseDialogFragment {

    @Override
    public String getLayoutId() {
        return "ss_xinxin_dialog_get_gift_code";
    }

    @Override
    public void initView(View view) {
        ((TextView) view.findViewById(XxUtils.addRInfo("id", "xinxin_tv_gift_code"))).setText(getArguments().getString("code"));
        ((TextView) view.findViewById(XxUtils.addRInfo("id", "xinxin_tv_gift_name"))).setText(getArguments().getString("gift_name"));
        ((TextView) view.findViewById(XxUtils.addRInfo("id", "xinxin_tv_gift_usage"))).setText("使用方法:" + getArguments().getString("usage"));
    }
}
