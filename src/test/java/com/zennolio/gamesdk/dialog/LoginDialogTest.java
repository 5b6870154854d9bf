/*
 * Robolectric tests of LoginDialog and LoginDialog_qudao that check which child view each opens
 * on, given the XxConnectSDK platform flag and XinXin switch, the manifest meta-data and a
 * saved-login file. They also check button switching, the qudao title image, window width, cancel
 * rules and the report on dismiss.
 */
package com.zennolio.gamesdk.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xx.sdk.R;
import com.zennolio.game.sdk.XXCode;
import com.zennolio.game.sdk.connect.XxConnectSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LoginDialogTest {
    private Activity activity;

    @Before
    public void setUp() {
        // XxConnectSDK is a singleton, so its fields carry over between tests unless reset here.
        XxConnectSDK.getInstance().mLoginPlatformFlag = "";
        XxConnectSDK.getInstance().mIsXinXin = false;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void setMetaData(String key, boolean value) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        metaData.putBoolean(key, value);
        // Replaces the whole meta-data bundle, so each call leaves only this one key set.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
    }

    private static void saveLogins(String logins) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), "xinxin/login_info.txt");
        file.getParentFile().mkdirs();
        // Writes the file LoginInfoUtils reads, one login per line.
        Files.write(file.toPath(), logins.getBytes());
    }

    private <D extends BaseDialogFragment> D show(D dialog) {
        // Every dialog uses the same tag; executing and idling leave it showing, with its view
        // built, before the method returns.
        dialog.show(activity.getFragmentManager(), "xxLoginDialog");
        activity.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /** The one child view that the dialog shows. */
    private static View childView(BaseDialogFragment dialog) {
        LinearLayout children = dialog.getDialog().findViewById(R.id.xinxin_linearlayout_logincontrol);
        // Exactly one child means the dialog swaps its child view rather than stacking views.
        assertEquals(1, children.getChildCount());
        return children.getChildAt(0);
    }

    private static String child(BaseDialogFragment dialog) {
        // Comparing simple names tells a view from its _qudao subclass, which an instanceof check
        // would not.
        return childView(dialog).getClass().getSimpleName();
    }

    private String opens(BaseDialogFragment dialog) {
        return child(show(dialog));
    }

    private static String click(BaseDialogFragment dialog, int button) {
        childView(dialog).findViewById(button).performClick();
        return child(dialog);
    }

    private static int title(BaseDialogFragment dialog) {
        ImageView title = dialog.getDialog().findViewById(R.id.iv_title_text);
        // Identifies the title image by the drawable resource it was created from.
        return shadowOf(title.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void opensOnQuickRegisterWithoutFlagGuideOrSavedLogin() {
        // With no flag, no guide meta-data and no saved-login file, both dialogs open on quick
        // registration.
        assertEquals("RegisterQuickView", opens(new LoginDialog()));
        LoginDialog_qudao qudao = show(new LoginDialog_qudao());
        assertEquals("RegisterQuickView_qudao", child(qudao));
        assertEquals(R.drawable.xinxin_account_register_text, title(qudao));
    }

    @Test
    public void buttonsSwitchBetweenTheThreeChildViews() {
        LoginDialog dialog = show(new LoginDialog());
        // Each click returns the name of the child that replaced the previous one.
        assertEquals("LoginByPhoneNunView", click(dialog, R.id.xinxin_btn_phone_login));
        assertEquals("LoginByAccountView", click(dialog, R.id.xinxin_btn_account_login));
        assertEquals("RegisterQuickView", click(dialog, R.id.xinxin_btn_register));

        LoginDialog_qudao qudao = show(new LoginDialog_qudao());
        assertEquals("LoginByPhoneNunView_qudao", click(qudao, R.id.xinxin_btn_phone_login));
        assertEquals(R.drawable.xinxin_phone_login_text, title(qudao));
    }

    @Test
    public void windowIsFourFifthsOfShorterSideAndDismissReports() {
        LoginDialog dialog = show(new LoginDialog());
        assertEquals("3.2.6", ((TextView) dialog.getDialog().findViewById(R.id.xinxin_tv_version_code)).getText().toString());
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width is 80 percent of the shorter screen side, cut to an int; on a 480 by 800 display
        // that is 384 pixels.
        assertEquals((int) (Math.min(dm.widthPixels, dm.heightPixels) * 0.8), dialog.getDialog().getWindow().getAttributes().width);
        // Touches outside do not close it, though back still cancels it.
        assertFalse(shadowOf(dialog.getDialog()).isCancelableOnTouchOutside());
        assertTrue(shadowOf(dialog.getDialog()).isCancelable());

        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("DataReport").stream().anyMatch(log -> log.msg.equals("40")));

        setMetaData("XINXIN_LOGINDIALOG", true);
        // Setting XINXIN_LOGINDIALOG makes a newly shown dialog not cancelable at all.
        assertFalse(shadowOf(show(new LoginDialog()).getDialog()).isCancelable());
    }

    @Test
    public void flagOpensAccountLoginUnlessXinXinWhereOnlyQudaoDoes() {
        XxConnectSDK.getInstance().mLoginPlatformFlag = "1";
        assertEquals("LoginByAccountView", opens(new LoginDialog()));
        XxConnectSDK.getInstance().mIsXinXin = true;
        // When the login is XinXin's own, the flag no longer moves LoginDialog off quick
        // registration, but LoginDialog_qudao still opens account login with its matching title.
        assertEquals("RegisterQuickView", opens(new LoginDialog()));
        LoginDialog_qudao qudao = show(new LoginDialog_qudao());
        assertEquals("LoginByAccountView_qudao", child(qudao));
        assertEquals(R.drawable.xinxin_account_login_text, title(qudao));
    }

    @Test
    public void savedLoginOrYybGuideOpensAccountLogin() throws IOException {
        saveLogins("");
        setMetaData(XXCode.XINXIN_IS_YYB_GUIDE, true);
        // The file exists but is empty here, so the guide meta-data alone opens account login.
        assertEquals("LoginByAccountView", opens(new LoginDialog()));
        assertEquals("LoginByAccountView_qudao", opens(new LoginDialog_qudao()));
        setMetaData(XXCode.XINXIN_IS_YYB_GUIDE, false);
        // An empty file does not count as a saved login: with the guide off, quick registration
        // comes back.
        assertEquals("RegisterQuickView", opens(new LoginDialog()));
        saveLogins("player1\n");
        // One saved line is enough to open account login in both dialogs.
        assertEquals("LoginByAccountView", opens(new LoginDialog()));
        assertEquals("LoginByAccountView_qudao", opens(new LoginDialog_qudao()));
    }
}
