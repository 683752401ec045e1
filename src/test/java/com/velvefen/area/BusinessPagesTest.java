/*
 * Robolectric tests that open the business type screen and the help screens against a StubServer
 * started and stopped around each test, after HelpBuyTest.main has run; in the third test it is
 * given a customer's phone and password. The first two tests follow a merchant's send button and a
 * customer's map tabs into the order forms and check that typed text or hints arrive. The third
 * checks what a customer with an abnormal order sees: the warning dialog, the orders and mine
 * buttons, and a coupon dialog after a return from the background.
 */
package com.velvefen.area;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.velvefen.area.ui.businessType.BusinessTypeActivity;
import com.velvefen.area.ui.customerMainPage.CustomerMainPageActivity;
import com.velvefen.area.ui.helpBuy.HelpBuyActivity;
import com.velvefen.area.ui.helpBuy.HelpBuySendOrderActivity;
import com.velvefen.area.ui.merchantMainPage.MerchantMainPageActivity;
import com.velvefen.area.ui.universalHelp.UniversalHelpActivity;
import com.velvefen.area.ui.universalHelp.UniversalHelpFragment;
import com.velvefen.area.ui.universalHelp.UniversalSendOrderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The business pages standing alone, and the help screens of the customer's map page. */
@RunWith(RobolectricTestRunner.class)
public class BusinessPagesTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(StubServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theMerchantsSendButtonOpensTheBusinessPagesOnTheirOwn() {
        HelpBuyTest.main();
        Activity page = Screens.start(MerchantMainPageActivity.class);
        assertTrue(Screens.waitFor(() -> page.findViewById(R.id.btn_send_order).isShown()
                || page.findViewById(R.id.btn_send_order2).isShown()));
        // The page may show either of two send buttons; the one that is shown gets the click.
        page.findViewById(page.findViewById(R.id.btn_send_order).isShown() ? R.id.btn_send_order : R.id.btn_send_order2).performClick();
        Activity next = Screens.next();
        // The click starts BusinessTypeActivity, where both business types must load and no
        // warning dialog appears.
        assertTrue(next instanceof BusinessTypeActivity);
        BusinessTypeActivity types = (BusinessTypeActivity) next;
        assertTrue(Screens.waitFor(() -> StartPathTest.shows(types, "同城急送") && StartPathTest.shows(types, "同城代驾")));
        // Screens.dialog returns null when no SimpleDialog fragment is present.
        assertNull("no abnormal order and no drive under way", Screens.dialog(types, "SimpleDialog"));
        assertEquals("a merchant has no orders button", View.GONE, types.findViewById(R.id.btn_right).getVisibility());

        Screens.press(types.findViewById(R.id.tab_layout), "万能帮帮", Screens.Match.EXACT);
        UniversalHelpFragment help = null;
        // The loop keeps the last UniversalHelpFragment among the screen's fragments after the tab
        // press.
        for (Fragment f : types.getSupportFragmentManager().getFragments()) {
            help = f instanceof UniversalHelpFragment ? (UniversalHelpFragment) f : help;
        }
        View root = help.getView();
        assertTrue(Screens.waitFor(() -> Screens.texts(root).contains("代排队")));
        ((TextView) root.findViewById(R.id.et_order_content)).setText("帮忙排队");
        // Text typed on the tab must arrive in the order form's content field.
        root.findViewById(R.id.btn_send_order).performClick();
        Activity form = Screens.next();
        assertTrue(form instanceof UniversalSendOrderActivity);
        assertEquals("帮忙排队", Screens.text(form, R.id.et_order_content));
        form.finish();
        // Idling lets the form's finish be processed before the left button is tried; for a
        // merchant that button closes the type screen.
        Screens.idle();
        types.findViewById(R.id.btn_left).performClick();
        assertTrue(types.isFinishing());
    }

    @Test
    public void theCustomerPagesHelpTabsOpenTheHelpScreensAndTheirForms() {
        HelpBuyTest.main();
        FragmentActivity map = (FragmentActivity) Screens.start(CustomerMainPageActivity.class);
        assertTrue(Screens.waitFor(() -> StartPathTest.shows(map, "同城帮买")));
        // On the customer's map page the tabs open separate screens instead of switching pages.
        Screens.press(map.findViewById(R.id.tab_layout), "同城帮买", Screens.Match.EXACT);
        Activity buy = Screens.next();
        assertTrue(buy instanceof HelpBuyActivity);
        assertTrue(Screens.waitFor(() -> StartPathTest.shows(buy, "水果")));
        Screens.press(buy.findViewById(R.id.recycler_view), "水果", Screens.Match.EXACT);
        Activity form = Screens.next();
        // The help-buy screen sends no typed text: the form opens empty, with the type's hint.
        assertTrue(form instanceof HelpBuySendOrderActivity);
        // The product field is empty and carries the fruit type's hint, and the form also shows a
        // fruit name.
        assertEquals("", Screens.text(form, R.id.et_product));
        assertEquals("输入水果种类和重量", ((TextView) form.findViewById(R.id.et_product)).getHint().toString());
        assertTrue(StartPathTest.shows(form, "香蕉"));
        form.finish();
        buy.finish();
        Screens.idle();

        // Lets 1.5 seconds of queued work run before the next tab press.
        Screens.idleFor(1500);
        Screens.press(map.findViewById(R.id.tab_layout), "万能帮帮", Screens.Match.EXACT);
        Activity help = Screens.next();
        assertTrue(help instanceof UniversalHelpActivity);
        assertTrue(Screens.waitFor(() -> StartPathTest.shows(help, "跑腿办事")));
        Screens.press(help.findViewById(R.id.recycler_view), "跑腿办事", Screens.Match.EXACT);
        UniversalHelpTest.layout(help.findViewById(R.id.recycler_view));
        ((TextView) help.findViewById(R.id.et_order_content)).setText("取文件");
        // Unlike help-buy, the universal help screen passes its typed content into the form, which
        // keeps its own hint as well.
        help.findViewById(R.id.btn_send_order).performClick();
        Activity universal = Screens.next();
        assertTrue(universal instanceof UniversalSendOrderActivity);
        assertEquals("取文件", Screens.text(universal, R.id.et_order_content));
        assertEquals("请描述需要帮忙办理的事情", ((TextView) universal.findViewById(R.id.et_order_content)).getHint().toString());
    }

    @Test
    public void forACustomerWithAnAbnormalOrderThePagesPointToTheOrders() {
        HelpBuyTest.main("13800000002", "customer123");
        Activity page = Screens.start(MerchantMainPageActivity.class);
        assertTrue(Screens.waitFor(() -> page.findViewById(R.id.btn_send_order).isShown()
                || page.findViewById(R.id.btn_send_order2).isShown()));
        // Cleared so Screens.next returns the screen this click starts, not one queued earlier.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        page.findViewById(page.findViewById(R.id.btn_send_order).isShown() ? R.id.btn_send_order : R.id.btn_send_order2).performClick();
        // For the customer the same button starts the type screen, this time with the orders
        // button visible.
        BusinessTypeActivity types = (BusinessTypeActivity) Screens.next();
        assertEquals("a customer has the orders button", View.VISIBLE, types.findViewById(R.id.btn_right).getVisibility());
        // The warning dialog is waited for, since it is not there as soon as the screen starts.
        assertTrue(Screens.waitFor(() -> Screens.dialog(types, "SimpleDialog") != null));
        android.app.Dialog dialog = Screens.dialog(types, "SimpleDialog").getDialog();
        assertTrue(Screens.texts(dialog.getWindow().getDecorView()).contains("有异常订单待处理，请立即处理"));
        // Confirming the dialog starts the orders screen.
        Screens.press(dialog.getWindow().getDecorView(), "确定", Screens.Match.EXACT);
        // getNextStartedActivity removes the intent it returns, so each later call reads the next
        // start in order.
        android.content.Intent orders = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.velvefen.area.ui.myOrder.MyOrderActivity.class.getName(), orders.getComponent().getClassName());
        // A customer's left button is the mine page, not a way back; the right one the orders.
        types.findViewById(R.id.btn_left).performClick();
        android.content.Intent mine = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.velvefen.area.ui.mineCenter.MineCenterActivity.class.getName(), mine.getComponent().getClassName());
        types.findViewById(R.id.btn_right).performClick();
        android.content.Intent list = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.velvefen.area.ui.myOrder.MyOrderActivity.class.getName(), list.getComponent().getClassName());
        // A coupon the team hands out while the pages are in the background is announced on their return.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(types);
        // The pause comes just before and the resume just after the stub hands out the coupon,
        // with the values 6 and 20, so only the resume can show it.
        server.teamHandsOutCoupon("13800000002", "6", "20");
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(types);
        // The coupon dialog counts only once its view exists and holds the threshold text.
        assertTrue(Screens.waitFor(() -> types.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof com.velvefen.area.ui.dialog.CouponDialog && f.getView() != null && Screens.texts(f.getView()).contains("满20可用"))));
    }
}
