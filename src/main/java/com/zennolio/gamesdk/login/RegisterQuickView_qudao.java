/*
 * Adds nothing to RegisterQuickView; LoginDialogTest tells the two apart only by class name.
 */
package com.zennolio.gamesdk.login;

import android.content.Context;

import com.zennolio.gamesdk.login.inter.IClickCallback;

/**
 * 一键注册 in LoginDialog_qudao.
 */
public class RegisterQuickView_qudao extends RegisterQuickView {

    public RegisterQuickView_qudao(Context context, IClickCallback callback) {
        super(context, callback);
    }
}
