/*
 * Tests of MerchantMainPageActivity opened as its own launcher entry after a login. Each test logs
 * in through Screens.main with a merchant or a customer account, finishes Main, then starts the
 * page and waits on what the stub server's answers make it show: tab badges, visibilities of the
 * send buttons and the business picker's panels. Clicks are checked by the class name of the
 * activity asked for, or by following it. The last test drives the back key and the activity's
 * lifecycle by hand to check the exit and its log row.
 */
package com.velvefen.area.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.velvefen.area.R;
import com.velvefen.area.Screens;
import com.velvefen.area.global.GlobalVariables;
import com.velvefen.area.ui.merchantMainPage.MerchantMainPageActivity;
import com.velvefen.area.ui.mineCenter.MineCenterActivity;
import com.velvefen.area.uitls.CommonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import stubserver.StubServer;

/** The merchant main page, its own launcher entry, after a login. */
@RunWith(RobolectricTestRunner.class)
public class MerchantMainPageTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(StubServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The badge that the tab strip shows after the tab title, or null. */
    static String badge(Activity page, String title) {
        // The texts of the tab strip in view order, so a tab's badge is the entry right after its
        // title.
        List<String> texts = Screens.texts(page.findViewById(R.id.tab_layout));
        int at = texts.indexOf(title);
        // Returns the next text only if it is digits or 99+; otherwise, or if the title is missing
        // or last, null. Example: [待发单, 待取单, 1, 配送中] gives 1 for 待取单 and null for 配送中.
        return at >= 0 && at + 1 < texts.size() && texts.get(at + 1).matches("\\d+|99\\+") ? texts.get(at + 1) : null;
    }

    @Test
    public void theMainPageSwitchesBusinessesAndOpensItsScreens() {
        Screens.main(Start.MERCHANT_TEL, Start.MERCHANT_PASSWORD).finish();
        // Cleared first, so the wait below can only pass once the page sets it again from the
        // location.
        GlobalVariables.INSTANCE.setBusiness_auth(null);
        Activity page = Screens.start(MerchantMainPageActivity.class);
        // The location fix asks for the businesses open where the device is.
        assertTrue(Screens.waitFor(() -> "[\"1\",\"2\",\"4\",\"8\"]".equals(GlobalVariables.INSTANCE.getBusiness_auth())));

        // 急送: the merchant's status tabs with the counts of its orders.
        assertTrue(Screens.waitFor(() -> "1".equals(badge(page, "待取单"))));
        // open_photo_order "1": two send buttons instead of one.
        assertEquals(View.VISIBLE, page.findViewById(R.id.cv_two_send_type).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.btn_send_order).getVisibility());

        page.findViewById(R.id.spinner).performClick();
        // Picks the spinner's item at position 1; the badges then follow that business's orders.
        Start.choose(1);
        // 帮买: the one help-buy order is on its way.
        assertTrue(Screens.waitFor(() -> "1".equals(badge(page, "配送中")) && badge(page, "待取单") == null));
        page.findViewById(R.id.spinner).performClick();
        // Position 3 swaps the order pager for the trips panel.
        Start.choose(3);
        assertEquals(View.VISIBLE, page.findViewById(R.id.fl_drive).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.pager).getVisibility());
        // The seeded trips: two paid, one cancelled.
        RecyclerView drives = page.findViewById(R.id.fl_drive).findViewById(R.id.recycler_view);
        // At least three, the seeded trips; the adapter may not exist until the trips arrive.
        assertTrue(Screens.waitFor(() -> drives.getAdapter() != null && drives.getAdapter().getItemCount() >= 3));

        page.findViewById(R.id.ll_search).performClick();
        // Start.askedFor() gives the class name of the activity asked for, starting at the
        // package's dot, without the screen being run.
        assertEquals(".ui.searchOrder.SearchOrderActivity", Start.askedFor());
        page.findViewById(R.id.btn_send_order2).performClick();
        assertEquals(".ui.businessType.BusinessTypeActivity", Start.askedFor());
        page.findViewById(R.id.btn_send_img_order).performClick();
        assertEquals(".ui.sendImageOrder.SendImageOrderActivity", Start.askedFor());
        page.findViewById(R.id.btn_mine_center).performClick();
        // Start.follow() returns the started screen itself, so its texts can be checked.
        Activity mine = Start.follow();
        assertTrue(mine instanceof MineCenterActivity);
        assertTrue(Start.shows(mine, "知味小馆"));
    }

    @Test
    public void aCustomerWithAnAbnormalOrderIsToldAtStartAndHasOneSendButton() {
        Screens.main(Start.CUSTOMER_TEL, Start.CUSTOMER_PASSWORD).finish();
        // A customer account this time, whose answers lead to the abnormal-order dialog and a
        // single send button.
        FragmentActivity page = (FragmentActivity) Screens.start(MerchantMainPageActivity.class);
        assertTrue(Screens.waitFor(() -> Start.dialogShows(page, "SimpleDialog", "有异常订单待处理，请立即处理")));
        assertEquals(View.GONE, page.findViewById(R.id.cv_two_send_type).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_send_order).getVisibility());
        page.findViewById(R.id.btn_send_order).performClick();
        assertEquals(".ui.businessType.BusinessTypeActivity", Start.askedFor());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesAndTheExitIsLogged() {
        Screens.main(Start.MERCHANT_TEL, Start.MERCHANT_PASSWORD).finish();
        // Built with its own controller, so the test can drive pause, stop and destroy itself
        // further down.
        ActivityController<MerchantMainPageActivity> controller = Robolectric.buildActivity(MerchantMainPageActivity.class).setup();
        MerchantMainPageActivity page = controller.get();
        // Not asserted: only lets the page load its orders before the keys are sent.
        Screens.waitFor(() -> Start.shows(page, "待发单"));

        // No time is advanced between the two presses, so the second one falls within the
        // two-second window.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", Screens.toast());
        assertFalse(page.isFinishing());
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());

        // Only destroy writes the exit row, so it must be the last log row afterwards.
        controller.pause().stop().destroy();
        List<String> events = Start.logEvents();
        assertEquals("MerchantMainPageActivity onDestroy\t" + CommonUtils.getDate(), events.get(events.size() - 1));
    }
}
