/*
 * Adds nothing to LoginByPhoneNunView; LoginDialogTest tells the two apart only by class name.
 */
package com.zennolio.gamesdk.login;

import android.content.Context;

import com.zennolio.gamesdk.login.inter.IClickCallback;

/**
 * 手机登录 in LoginDialog_qudao.
 */
public class LoginByPhoneNunView_qudao extends LoginByPhoneNunView {

    public LoginByPhoneNunView_qudao(Context context, IClickCallback callback) {
        super(context, callback);
    }
}
