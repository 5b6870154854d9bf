/*
 * Drives the SDK's login dialog and gift-bag fragment inside a Robolectric activity against a
 * local GameServer on a free port, printing what each shows. It first points the SDK's HTTP base
 * URL at that server and sets a session. It then shows and dismisses the login dialog. Finally it
 * adds the gift fragment, waits for list rows and prints each row's texts.
 */
package example;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.xx.sdk.R;
import com.zennolio.gamesdk.dialog.GiftBagFragment;
import com.zennolio.gamesdk.dialog.GiftBagFragmentTest;
import com.zennolio.gamesdk.dialog.LoginDialog;
import com.zennolio.gamesdk.net.http.XxHttpUtils;
import com.zennolio.gamesdk.net.model.SessionObj;
import com.zennolio.gamesdk.net.status.XxBaseInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import gameserver.GameServer;

/**
 * The host game's part, on Robolectric as the Android host: mvn -q test -Dtest=ExampleGame
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

    @Test
    public void run() throws Exception {
        XxHttpUtils.DATAS_URL = new GameServer(0).url();
        XxBaseInfo.gSessionObj = new SessionObj("10001", "player1", "token1");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        LoginDialog login = new LoginDialog();
        login.show(activity.getFragmentManager(), "xxLoginDialog");
        // Commits the show right away, so the dialog and its views exist before they are looked
        // up.
        activity.getFragmentManager().executePendingTransactions();
        LinearLayout children = login.getDialog().findViewById(R.id.xinxin_linearlayout_logincontrol);
        System.out.println("LoginDialog shows " + children.getChildAt(0).getClass().getSimpleName());
        login.dismiss();

        activity.getFragmentManager().beginTransaction().add(android.R.id.content, new GiftBagFragment()).commit();
        activity.getFragmentManager().executePendingTransactions();
        ListView list = activity.findViewById(R.id.xinxin_lv_gift_bag);
        // Blocks until the adapter holds at least one row before any row is read.
        GiftBagFragmentTest.waitFor(() -> list.getAdapter().getCount() > 0);
        System.out.println("GiftBagFragment shows:");
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Inflates each row from the adapter with no convertView, so rows are read without the
            // ListView laying them out.
            View row = list.getAdapter().getView(i, null, list);
            String texts = "";
            for (int id : new int[]{R.id.xinxin_tv_gift_name, R.id.xinxin_main_text_content,
                    R.id.xinxin_tv_gift_surplus, R.id.xinxin_tv_gift_deadline, R.id.xinxin_btn_getgift}) {
                // Puts " | " only between texts, giving "name | content | …". Each id must be a
                // TextView in the row, or the cast throws.
                texts += (texts.isEmpty() ? "" : " | ") + ((TextView) row.findViewById(id)).getText();
            }
            System.out.println(texts);
        }
    }
}
