/*
 * Base of the login dialog's child views: the constructor inflates the named layout into this
 * vertical LinearLayout and listens on whichever switch buttons it has. onClick maps the clicked
 * button to the matching IClickCallback method, so the dialog decides which child to show next.
 */
package com.zennolio.gamesdk.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zennolio.gamesdk.login.inter.IClickCallback;
import com.zennolio.gamesdk.utils.XxUtils;

/**
 * A child view of the login dialog: inflates its layout, whose buttons xinxin_btn_register,
 * xinxin_btn_phone_login and xinxin_btn_account_login switch to the other child views.
 */
public class BaseLoginView extends LinearLayout implements View.OnClickListener {
    private final IClickCallback mIClickCallback;

    public BaseLoginView(Context context, IClickCallback callback, String layoutName) {
        super(context);
        mIClickCallback = callback;
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(XxUtils.addRInfo("layout", layoutName), this);
        for (String button : new String[]{"xinxin_btn_register", "xinxin_btn_phone_login", "xinxin_btn_account_login"}) {
            View view = findViewById(XxUtils.addRInfo("id", button));
            // A layout may lack some of the three buttons, so those are skipped.
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == XxUtils.addRInfo("id", "xinxin_btn_register")) {
            mIClickCallback.onClickRegister();
        } else if (view.getId() == XxUtils.addRInfo("id", "xinxin_btn_phone_login")) {
            mIClickCallback.onClickPhoneLogin();
        } else {
            mIClickCallback.onClickAcountLogin();
        }
    }
}
