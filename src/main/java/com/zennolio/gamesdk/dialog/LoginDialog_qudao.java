/*
 * Same login flow as LoginDialog with its own layout and _qudao child views: one child at a time
 * in a container, chosen first by showLoginView and then swapped by IClickCallback. Each show
 * method also replaces the title image to match the view it adds. onStart only turns off cancel on
 * outside touch; it neither sizes the window nor blocks the back key. The starting rule differs: a
 * platform flag of "1" alone is enough for account login, with no isXinXin check.
 */
package com.zennolio.gamesdk.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xx.sdk.BuildConfig;
import com.zennolio.game.sdk.XXCode;
import com.zennolio.game.sdk.connect.XxConnectSDK;
import com.zennolio.game.sdk.utils.XXHttpUtils;
import com.zennolio.gamesdk.login.LoginByAccountView_qudao;
import com.zennolio.gamesdk.login.LoginByPhoneNunView_qudao;
import com.zennolio.gamesdk.login.RegisterQuickView_qudao;
import com.zennolio.gamesdk.login.inter.IClickCallback;
import com.zennolio.gamesdk.utils.LogUtil;
import com.zennolio.gamesdk.utils.LoginInfoUtils;
import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.logreport.DataReportUtils;
import com.zennolio.mobile.eventbus.event.EventBus;

/**
 * 登录界面
 */
public class LoginDialog_qudao extends BaseDialogFragment {

    private TextView xinxin_tv_version_code;
    private LinearLayout mBaseChildView;
    private IClickCallback mIClickCallback;
    private final String MSGLOGIN = "短信登录";
    private final String CDEOLOGIN = "手机登录";
    private ImageView xinxin_iv_title;

    @Override
    public void onStart() {
        super.onStart();
        //设置Dialog禁止点击外部
        try {
            if (getDialog() != null) {
                getDialog().setCanceledOnTouchOutside(false);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        //结束登录界面
        DataReportUtils.getDefault().onIntervalReport("40");
        // Unregistered here and again in onDestroy, so either path ends the EventBus subscription.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getLayoutId() {
        return "xinxin_login_child_qudao";
    }

    @Override
    public void initView(View view) {

        mBaseChildView = view.findViewById(XxUtils.addRInfo("id", "xinxin_linearlayout_logincontrol"));
        xinxin_tv_version_code = view.findViewById(XxUtils.addRInfo("id", "xinxin_tv_version_code"));
        // Must be found in the layout, because every show method calls setImageResource on it
        // without a null check.
        xinxin_iv_title = view.findViewById(XxUtils.addRInfo("id", "iv_title_text"));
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
        //修改标题
        xinxin_iv_title.setImageResource(XxUtils.addRInfo("drawable", "xinxin_account_login_text"));
        LoginByAccountView_qudao mLoginByAccountView = new LoginByAccountView_qudao(mContext, mIClickCallback);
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
        // Quick register is chosen only when the flag is not "1", there is no YYB guide and no
        // saved login info; any one of those conditions leads to account login. For example, flag
        // "1" with no saved logins shows account login.
        if (!(XxConnectSDK.getInstance().mLoginPlatformFlag.equals("1")) && !guideYYB &&
                (LoginInfoUtils.getLoginInfoFormSDCard() == null || LoginInfoUtils.getLoginInfoFormSDCard().size() <= 0)) {
            //自动化一键注册
            showRegisterQuickView();
        } else {
            showAccountLoginView();
        }
    }

    /**
     * 设置显示通过手机登录界面
     */
    private void showPhoneLoginView() {
        // Sets the phone-login title before adding its view, so the title always matches the child
        // shown.
        xinxin_iv_title.setImageResource(XxUtils.addRInfo("drawable", "xinxin_phone_login_text"));
        mBaseChildView.addView(new LoginByPhoneNunView_qudao(mContext, mIClickCallback), getChildViewParams());

    }

    /**
     * 设置显示一键注册界面
     */
    private void showRegisterQuickView() {
        // Switches the title to the register image, and addViewInflateFinishReport tags this view
        // with report "20".
        xinxin_iv_title.setImageResource(XxUtils.addRInfo("drawable", "xinxin_account_register_text"));
        RegisterQuickView_qudao mRegisterQuickView = new RegisterQuickView_qudao(mContext, mIClickCallback);
        addViewInflateFinishReport(mRegisterQuickView, "20");
        mBaseChildView.addView(mRegisterQuickView, getChildViewParams());
    }


    /**
     * Full width and content height, as in LoginDialog.
     */
    private LinearLayout.LayoutParams getChildViewParams() {
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    public int dip2px(float dpValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 12 dp at density 1.5 gives 18 + 0.5 = 18.5, which becomes
        // 18 px.
        return (int) (dpValue * scale + 0.5f);
    }
}
