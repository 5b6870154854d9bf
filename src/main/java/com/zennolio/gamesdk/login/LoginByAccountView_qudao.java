/*
 * Adds nothing to LoginByAccountView; LoginDialogTest tells the two apart only by class name.
 */
package com.zennolio.gamesdk.login;

import android.content.Context;

import com.zennolio.gamesdk.login.inter.IClickCallback;

/**
 * 账号登录 in LoginDialog_qudao.
 */
public class LoginByAccountView_qudao extends LoginByAccountView {

    public LoginByAccountView_qudao(Context context, IClickCallback callback) {
        super(context, callback);
    }
}
