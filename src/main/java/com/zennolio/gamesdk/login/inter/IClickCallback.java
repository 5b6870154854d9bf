package com.zennolio.gamesdk.login.inter;

/**
 * Switches the login dialog between its child views.
 */
public interface IClickCallback {
    void onClickRegister();

    void onClickPhoneLogin();

    void onClickAcountLogin();
}
