/*
 * Login dialog that keeps exactly one child view in a container: account login, phone (SMS) login
 * or quick register. showLoginView picks the first one, and the IClickCallback handlers swap
 * between them, each clearing the container before adding the next. onStart sizes the window to
 * 80% of the screen's shorter side and blocks outside-touch cancel. It also blocks back-key cancel
 * when the XINXIN_LOGINDIALOG flag is true. Dismissal sends the "40" report and unregisters from
 * EventBus.
 */
package com.zennolio.gamesdk.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xx.sdk.BuildConfig;
import com.zennolio.game.sdk.XXCode;
import com.zennolio.game.sdk.connect.XxConnectSDK;
import com.zennolio.game.sdk.utils.XXHttpUtils;
import com.zennolio.gamesdk.login.LoginByAccountView;
import com.zennolio.gamesdk.login.LoginByPhoneNunView;
import com.zennolio.gamesdk.login.RegisterQuickView;
import com.zennolio.gamesdk.login.inter.IClickCallback;
import com.zennolio.gamesdk.utils.LogUtil;
import com.zennolio.gamesdk.utils.LoginInfoUtils;
import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.logreport.DataReportUtils;
import com.zennolio.mobile.eventbus.event.EventBus;

/**
 * 登录界面
 */
public class LoginDialog extends BaseDialogFragment {

    private TextView xinxin_tv_version_code;
    private LinearLayout mBaseChildView;
    private IClickCallback mIClickCallback;
    private final String MSGLOGIN = "短信登录";
    private final String CDEOLOGIN = "手机登录";
    private ImageView xinxin_iv_title;

    /**
     * Overridden without calling super, so no instance state is saved for this dialog.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        //do nothing
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Uses the shorter side in either orientation: 1920x1080 landscape and 1080x1920
            // portrait both give a width of 864 px.
            if (dm.widthPixels > dm.heightPixels) {
                getDialog().getWindow().setLayout((int) (dm.heightPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                getDialog().getWindow().setLayout((int) (dm.widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
            }

        }
        //设置Dialog禁止点击外部
        try {
            if (getDialog() != null) {
                getDialog().setCanceledOnTouchOutside(false);
                // The back key is blocked only when mContext is set and the flag is read as true;
                // otherwise it still dismisses the dialog.
                if (mContext != null && XXHttpUtils.getBooleanFromMateData(mContext, "XINXIN_LOGINDIALOG")) {
                    //禁止点击返回键
                    getDialog().setCancelable(false);
                }
            }

        } catch (Exception e) {
            // Any exception is printed and swallowed, so a failure here leaves the window sizing
            // already applied.
            e.printStackTrace();
        }
    }


    @Override
    public void dismiss() {
        // Dismisses with state loss allowed, so a dismiss after the Activity has saved its state
        // does not throw.
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        //结束登录界面
        DataReportUtils.getDefault().onIntervalReport("40");
        // Unregistered here and again in onDestroy, so both paths end the EventBus subscription.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getLayoutId() {
        return "xinxin_login_child";
    }

    @Override
    public void initView(View view) {
        // Container that holds the single active child view; each show method adds to it and each
        // callback empties it first.
        mBaseChildView = view.findViewById(XxUtils.addRInfo("id", "xinxin_linearlayout_logincontrol"));
        xinxin_tv_version_code = view.findViewById(XxUtils.addRInfo("id", "xinxin_tv_version_code"));
        if (xinxin_tv_version_code != null) {
            //设置版本标记
            xinxin_tv_version_code.setText(BuildConfig.VERSION_NAME);
        }
        //用于展开三种View之间的相互切换事件监听
        mIClickCallback = new IClickCallback() {
            @Override
            public void onClickRegister() {
                //点击一键注册按钮
                mBaseChildView.removeAllViews();
                showRegisterQuickView();
            }

            @Override
            public void onClickPhoneLogin() {
                //点击手机登陆按钮
                mBaseChildView.removeAllViews();
                //短信登录
                DataReportUtils.getDefault().onIntervalReport("70");
                showPhoneLoginView();
            }

            @Override
            public void onClickAcountLogin() {
                //用于点击已有账号按钮
                mBaseChildView.removeAllViews();
                //已有账号点击事件
                DataReportUtils.getDefault().onIntervalReport("100");
                showAccountLoginView();
            }
        };
        //用于判断展示“一键注册”或“已有账号”
        showLoginView();
    }


    /**
     * 设置显示账号登录界面
     */
    private void showAccountLoginView() {
        LoginByAccountView mLoginByAccountView = new LoginByAccountView(mContext, mIClickCallback);
        // Account login is tagged with report "30" and quick register with "20"; the phone view
        // gets no such report.
        addViewInflateFinishReport(mLoginByAccountView, "30");
        mBaseChildView.addView(mLoginByAccountView, getChildViewParams());
    }

    /***
     * 根据实际业务情况来显示展示哪一种具体的Login方案
     *
     */
    private void showLoginView() {
        boolean guideYYB = XXHttpUtils.getBooleanFromMateData(mContext, XXCode.XINXIN_IS_YYB_GUIDE);
        LogUtil.i("XINXIN_IS_YYB_GUIDE:" + guideYYB);
        // Account login is chosen when the platform flag is "1" and isXinXin is false, when the
        // YYB guide flag is set, or when saved login info exists. For example, with flag "0", no
        // guide flag and no saved logins, the dialog shows quick register instead.
        if ((XxConnectSDK.getInstance().mLoginPlatformFlag.equals("1") &&
                !XxConnectSDK.getInstance().isXinXin()) || guideYYB ||
                (LoginInfoUtils.getLoginInfoFormSDCard() != null && LoginInfoUtils.getLoginInfoFormSDCard().size() > 0)) {
            showAccountLoginView();
        } else {
            //自动一键注册
            showRegisterQuickView();
        }
    }

    /**
     * 设置显示通过手机登录界面
     */
    private void showPhoneLoginView() {
        mBaseChildView.addView(new LoginByPhoneNunView(mContext, mIClickCallback), getChildViewParams());

    }

    /**
     * 设置显示一键注册界面
     */
    private void showRegisterQuickView() {
        RegisterQuickView mRegisterQuickView = new RegisterQuickView(mContext, mIClickCallback);
        addViewInflateFinishReport(mRegisterQuickView, "20");
        mBaseChildView.addView(mRegisterQuickView, getChildViewParams());
    }


    /**
     * Full width and content height, so each child view spans the container and sets its own
     * height.
     */
    private LinearLayout.LayoutParams getChildViewParams() {
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    public int dip2px(float dpValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // Adds 0.5 so the cast rounds to nearest instead of truncating: 10 dp at density 2.75
        // gives 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }
}
