/*
 * Child view for quick registration, built from the xinxin_view_register_quick layout with
 * BaseLoginView's button switching.
 */
package com.zennolio.gamesdk.login;

import android.content.Context;

import com.zennolio.gamesdk.login.inter.IClickCallback;

/**
 * 一键注册
 */
public class RegisterQuickView extends BaseLoginView {

    public RegisterQuickView(Context context, IClickCallback callback) {
        super(context, callback, "xinxin_view_register_quick");
    }
}
