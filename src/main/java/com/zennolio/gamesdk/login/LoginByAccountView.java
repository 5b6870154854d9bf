/*
 * Child view for account login, built from the xinxin_view_login_account layout with
 * BaseLoginView's button switching.
 */
package com.zennolio.gamesdk.login;

import android.content.Context;

import com.zennolio.gamesdk.login.inter.IClickCallback;

/**
 * 账号登录
 */
public class LoginByAccountView extends BaseLoginView {

    public LoginByAccountView(Context context, IClickCallback callback) {
        super(context, callback, "xinxin_view_login_account");
    }
}
