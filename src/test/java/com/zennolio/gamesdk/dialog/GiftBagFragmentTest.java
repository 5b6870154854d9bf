/*
 * Robolectric tests of the gift-bag screen against a GameServer: each test points
 * XxHttpUtils.DATAS_URL at the server, sets a session, opens GiftBagFragment in a bare activity
 * and waits for the three-gift list. They then check row contents, claiming a code, the details
 * dialog for each gXinxinLogo value, and the toasts for a refused claim and an unreachable server.
 */
package com.zennolio.gamesdk.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.xx.sdk.R;
import com.zennolio.gamesdk.net.http.XxHttpUtils;
import com.zennolio.gamesdk.net.model.SessionObj;
import com.zennolio.gamesdk.net.status.XxBaseInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class GiftBagFragmentTest {
    private GameServer server;
    private ActivityController<Activity> controller;
    private ListView list;

    /** Runs the main looper until condition holds, for the answers of requests off the main thread. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds, each idling the main looper so answers
        // posted from request threads get delivered.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    @Before
    public void setUp() throws Exception {
        server = new GameServer(0);
        XxHttpUtils.DATAS_URL = server.url();
        XxBaseInfo.gSessionObj = new SessionObj("u1", "player1", "token1");
        // gXinxinLogo and gSessionObj are static, so each test resets them instead of inheriting
        // another test's look.
        XxBaseInfo.gXinxinLogo = "";
    }

    @After
    public void tearDown() {
        // Relies on every test having called openGiftBag, which assigns controller.
        controller.destroy();
        server.stop();
    }

    private void openGiftBag() {
        controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, new GiftBagFragment()).commit();
        // Runs the add at once so the fragment's view, and its list, exist before findViewById.
        activity.getFragmentManager().executePendingTransactions();
        list = activity.findViewById(R.id.xinxin_lv_gift_bag);
    }

    private void showGiftBag() throws InterruptedException {
        openGiftBag();
        waitFor(() -> list.getAdapter().getCount() == 3);
    }

    private View row(int position) {
        // A null convertView inflates a new row on each call, so every call binds the current item
        // afresh.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private DialogFragment dialog(String tag) {
        // Idling first lets a pending show() transaction commit, so the tag lookup sees a dialog
        // just opened.
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) controller.get().getFragmentManager().findFragmentByTag(tag);
    }

    private View claim(int position) throws InterruptedException {
        row(position).findViewById(R.id.xinxin_btn_getgift).performClick();
        waitFor(() -> dialog("xxGetGiftCodeDialog") != null);
        // The decor view is searched because the dialog's views live in its own window, not the
        // activity's.
        return dialog("xxGetGiftCodeDialog").getDialog().getWindow().getDecorView();
    }

    @Test
    public void listShowsEachGiftWithIconCountDeadlineAndButton() throws Exception {
        showGiftBag();
        View first = row(0);
        assertEquals("新手礼包", text(first, R.id.xinxin_tv_gift_name));
        assertEquals("金币x1000,体力x50", text(first, R.id.xinxin_main_text_content));
        assertEquals("剩余量:100", text(first, R.id.xinxin_tv_gift_surplus));
        assertEquals("截止日期:2027-12-31", text(first, R.id.xinxin_tv_gift_deadline));
        assertEquals("领取", text(first, R.id.xinxin_btn_getgift));
        assertTrue(first.findViewById(R.id.xinxin_btn_getgift).isEnabled());
        assertEquals("已领完", text(row(1), R.id.xinxin_btn_getgift));
        assertFalse(row(1).findViewById(R.id.xinxin_btn_getgift).isEnabled());
        ImageView icon = first.findViewById(R.id.xinxin_gift_gameicon);
        // The icon loads off the main thread, so the test waits for it instead of asserting at
        // once.
        waitFor(() -> icon.getDrawable() != null);
    }

    @Test
    public void claimShowsCodeAndRowReadsClaimedBeforeSoldOut() throws Exception {
        showGiftBag();
        // Its view is made again, as on return from the back stack.
        android.app.FragmentManager manager = controller.get().getFragmentManager();
        android.app.Fragment bag = manager.findFragmentById(android.R.id.content);
        // commitNow applies each transaction at once, so the view is torn down and rebuilt before
        // the wait.
        manager.beginTransaction().detach(bag).commitNow();
        manager.beginTransaction().attach(bag).commitNow();
        waitFor(() -> list.getAdapter().getCount() == 3);
        // Claims the third gift, whose code begins with XX103; with gXinxinLogo empty the plain
        // GetGiftCodeDialog is expected.
        assertTrue(text(claim(2), R.id.xinxin_tv_gift_code).startsWith("XX103"));
        assertEquals(GetGiftCodeDialog.class, dialog("xxGetGiftCodeDialog").getClass());
        // The last one is claimed: had and num "0" together read 已领取.
        waitFor(() -> "已领取".equals(text(row(2), R.id.xinxin_btn_getgift)));
        assertEquals("剩余量:0", text(row(2), R.id.xinxin_tv_gift_surplus));
        assertFalse(row(2).findViewById(R.id.xinxin_btn_getgift).isEnabled());
    }

    @Test
    public void rowClickOpensDetailsInTheLogosDialog() throws Exception {
        showGiftBag();
        // performItemClick calls the list's item-click listener directly, without touch events.
        list.performItemClick(row(0), 0, 0);
        DialogFragment details = dialog("xxGiftContentDialog");
        assertEquals(GiftContentDialog.class, details.getClass());
        assertEquals("使用方法:在游戏设置中输入礼包码", text(details.getDialog().getWindow().getDecorView(), R.id.xinxin_tv_gift_usage));
        // Dismissed first so that the next lookup by the same tag finds the new dialog, not this
        // one.
        details.dismiss();
        XxBaseInfo.gXinxinLogo = "1";
        list.performItemClick(row(0), 0, 0);
        assertEquals(GiftContentDialog_qudao.class, dialog("xxGiftContentDialog").getClass());
    }

    @Test
    public void errorAnswerAndMissingServerShowTheirMessageAsToast() throws Exception {
        showGiftBag();
        // The list may be older than the server's count: claiming a sold-out gift is refused.
        row(1).findViewById(R.id.xinxin_btn_getgift).performClick();
        waitFor(() -> "礼包已领完".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(dialog("xxGetGiftCodeDialog"));

        controller.destroy();
        // With the server stopped, the new fragment's request fails to connect, and XxHttpUtils
        // passes the exception message as onError(-1, message).
        server.stop();
        openGiftBag();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("Connection refused"));
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void logoThreeShowsValidityDividerNoDetailsAndClaimsWithNameAndUsage() throws Exception {
        // Set before the fragment opens so that its first list already uses look 3.
        XxBaseInfo.gXinxinLogo = "3";
        showGiftBag();
        assertEquals("有效期:2027-12-31", text(row(0), R.id.xinxin_tv_gift_deadline));
        // Look 3 rows have no remaining-count view at all, so findViewById returns null.
        assertNull(row(0).findViewById(R.id.xinxin_tv_gift_surplus));
        assertEquals(12, list.getDividerHeight());
        list.performItemClick(row(0), 0, 0);
        assertNull(dialog("xxGiftContentDialog"));

        View codeDialog = claim(0);
        assertTrue(text(codeDialog, R.id.xinxin_tv_gift_code).startsWith("XX101"));
        // Unlike GetGiftCodeDialog, which sets only the code, this dialog also shows the gift's
        // name and usage.
        assertEquals("新手礼包", text(codeDialog, R.id.xinxin_tv_gift_name));
        assertEquals("使用方法:在游戏设置中输入礼包码", text(codeDialog, R.id.xinxin_tv_gift_usage));
    }
}
