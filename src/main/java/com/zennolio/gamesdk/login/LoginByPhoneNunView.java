/*
 * Child view for phone login, built from the xinxin_view_login_phone layout with BaseLoginView's
 * button switching.
 */
package com.zennolio.gamesdk.login;

import android.content.Context;

import com.zennolio.gamesdk.login.inter.IClickCallback;

/**
 * 手机登录
 */
public class LoginByPhoneNunView extends BaseLoginView {

    public LoginByPhoneNunView(Context context, IClickCallback callback) {
        super(context, callback, "xinxin_view_login_phone");
    }
}
