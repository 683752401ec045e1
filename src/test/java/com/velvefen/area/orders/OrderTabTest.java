/*
 * Robolectric tests of the merchant's orders tab and the customer's orders screen, each run after
 * a login against a stub server. They pick a business and a status tab, then read the rows and the
 * badges of the tabs. They also switch lists through the business spinner, load a list's next page
 * by scrolling to its end, and reload the list by giving a push to the app's own receiver. The
 * last test follows a newly placed order from its paid screen to the business that the orders tab
 * turns to. The helpers choose and badge read the spinner's popup list and the text beside a tab
 * title.
 */
package com.velvefen.area.orders;

import static com.velvefen.area.Screens.Match.TRIMMED;
import static com.velvefen.area.Screens.find;
import static com.velvefen.area.Screens.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velvefen.area.R;
import com.velvefen.area.Screens;
import com.velvefen.area.push.jpush.PushMessageReceiver;
import com.velvefen.area.storage.SharedPreferenceUtil;
import com.velvefen.area.ui.customerMainPage.CustomerMainPageActivity;
import com.velvefen.area.ui.myOrder.MyOrderActivity;
import com.velvefen.area.ui.paySuccess.PaySuccessActivity;
import com.velvefen.area.ui.searchOrder.SearchOrderActivity;
import com.velvefen.area.ui.universalHelp.UniversalHelpFragment;
import com.velvefen.area.view.FlycoTabLayout.SlidingTabLayout;
import com.velvefen.area.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowListPopupWindow;

import cn.jpush.android.api.NotificationMessage;

/** The orders tab: businesses, status tabs with their counts, the pages of a status. */
@RunWith(RobolectricTestRunner.class)
public class OrderTabTest extends OrderScreens {

    @Test
    public void theOrdersTabListsEachStatusOfTheBusinessWithItsCount() {
        // Named main, but it holds the orders tab's view, the root in which tab and page look for
        // the status tabs and the pager.
        View main = ordersTab();
        SlidingTabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals("待发单", tabs.getTitleView(0).getText().toString());
        // This business has seven status tabs, with 待发单 first.
        assertEquals(7, tabs.getTabCount());
        // 待发单: the paid order without a team.
        RecyclerView list = rows(page(main));
        assertTrue(shows(row(list, "刘先生"), "待发单至配送团队"));
        // The counts of the load: one to send, one to pay, one waiting (1003), one to pick up.
        assertTrue(Screens.waitFor(() -> badge(tabs, 0).equals("1")));
        // The badge of the fourth tab, counted from index 0, is also 1.
        assertEquals("1", badge(tabs, 3));

        Fragment unpaid = tab(main, "待支付");
        View row = row(rows(unpaid), "陈女士");
        // The row's countdown is the text that starts with 剩余; if there is none, orElse gives an
        // empty string and the assert below fails with that text as its message.
        String left = texts(row).stream().filter(t -> t.startsWith("剩余")).findFirst().orElse("");
        assertTrue(left, left.startsWith("剩余"));

        // Another business: its own orders.
        com.velvefen.area.view.FlycoTabLayout.SlidingTabLayoutNoVP business = main.findViewById(R.id.tab_business);
        ((View) find(business, "同城帮买", TRIMMED).getParent()).performClick();
        Screens.idle();
        // Within that business, the 配送中 list holds an order in delivery by 李师傅.
        Fragment sending = tab(main, "配送中");
        assertTrue(shows(row(rows(sending), "正在配送"), "李师傅"));
    }

    @Test
    public void theCustomersOrdersScreenSwitchesItsListsWithTheSpinnerAndSearches() {
        login(CUSTOMER, "customer123");
        Activity map = Screens.start(CustomerMainPageActivity.class);
        // The map screen's order button must be shown before it is clicked, so the test waits for
        // the screen to load.
        assertTrue(Screens.waitFor(() -> map.findViewById(R.id.btn_order).isShown()));
        map.findViewById(R.id.btn_order).performClick();
        Activity mine = Screens.next();
        assertTrue(mine instanceof MyOrderActivity);
        // The decor view holds the whole window, so page and rows search the activity's layout as
        // they would search a fragment's.
        View root = mine.getWindow().getDecorView();
        // A customer's deliveries start with 全部: the one on its way, with its abnormal fee, among the finished ones.
        SlidingTabLayout tabs = root.findViewById(R.id.tab_layout);
        assertEquals("全部", tabs.getTitleView(0).getText().toString());
        assertTrue(shows(row(rows(page(root)), "陈女士"), "有异常费用待支付"));

        // The 万能帮帮 business has its own tab titles, with 进行中 fourth.
        choose(mine, "万能帮帮");
        assertEquals("进行中", tabs.getTitleView(3).getText().toString());
        // For 代驾订单 the pager is hidden and a separate list inside fl_drive is shown.
        choose(mine, "代驾订单");
        assertEquals(View.GONE, root.findViewById(R.id.pager).getVisibility());
        RecyclerView drives = root.findViewById(R.id.fl_drive).findViewById(R.id.recycler_view);
        assertTrue(Screens.waitFor(() -> drives.getAdapter() != null && drives.getAdapter().getItemCount() > 1));
        // Laid out 4000 px tall so that its rows become child views; it must hold the drive to
        // 西溪湿地 and a cancelled one.
        drives.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        drives.layout(0, 0, 1080, 4000);
        assertTrue(texts(drives).toString(), shows(drives, "西溪湿地") && shows(drives, "已取消"));

        // The search bar here opens the same search screen that the merchant uses.
        root.findViewById(R.id.ll_search).performClick();
        assertTrue(Screens.next() instanceof SearchOrderActivity);

        // Opened for a business, the screen starts on that business's list.
        Activity drive = Screens.start(new Intent(mine, MyOrderActivity.class).putExtra("selected_business_type", "8"));
        assertEquals(View.VISIBLE, drive.findViewById(R.id.fl_drive).getVisibility());
        assertEquals("代驾订单", ((TextView) drive.findViewById(R.id.spinner)).getText().toString());
    }

    @Test
    public void aTabLoadsItsNextPageAtItsEndAndReloadsOnAPush() {
        login(CUSTOMER, "customer123");
        main.findViewById(R.id.ll_nav_order).performClick();
        // The customer's orders tab starts on 全部; 已完成 is then chosen by its title.
        assertTrue(Screens.waitFor(() -> shows(main, "全部")));
        Fragment done = tab(ordersTabOf(), "已完成");
        RecyclerView list = done.getView().findViewById(R.id.recycler_view);
        // Sixteen finished orders: a page of 15 and the footer.
        assertTrue(Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 16));
        // Scrolling to position 15, the footer, loads the next page; one more finished order makes
        // the count 17, that is 16 orders plus the footer.
        list.smoothScrollToPosition(15);
        assertTrue(Screens.waitFor(() -> list.getAdapter().getItemCount() == 17));

        // The courier delivers 1101; the push about it reloads the tab from its first page.
        assertEquals("6", server.courierActs("1101"));
        // This host's RingtoneManager gives no ringtone for the raw sounds: the alert sound is off.
        SharedPreferenceUtil.putBoolean("notification_sound", false);
        NotificationMessage push = new NotificationMessage();
        // expire is in seconds: currentTimeMillis / 1000 plus 600 puts it ten minutes ahead.
        push.notificationExtras = "{\"event\":\"M3\",\"expire\":" + (System.currentTimeMillis() / 1000 + 600) + "}";
        // The push is delivered by calling the receiver itself with the application context.
        new PushMessageReceiver().onNotifyMessageArrived(RuntimeEnvironment.getApplication(), push);
        // The count falls from 17 back to 16, so only the first page is loaded again; 陈女士's row
        // now reads 已完成.
        assertTrue(Screens.waitFor(() -> list.getAdapter().getItemCount() == 16));
        assertTrue(shows(row(rows(done), "陈女士"), "已完成"));
    }

    @Test
    public void seeingAPlacedOrderFromItsPaidScreenTurnsTheOrdersTabToItsBusiness() {
        login(MERCHANT, "merchant123");
        // The orders tab is opened first, and then the business page is opened to place an order.
        main.findViewById(R.id.ll_nav_order).performClick();
        assertTrue(Screens.waitFor(() -> shows(main, "待发单")));
        main.findViewById(R.id.ll_nav_business).performClick();
        Screens.idle();
        // press selects the 万能帮帮 business tab on that page.
        press(main.findViewById(R.id.tab_layout), "万能帮帮", TRIMMED);
        View help = null;
        // Searches the child fragments of each top-level fragment for the UniversalHelpFragment;
        // help keeps the last match and stays null if there is none.
        for (Fragment business : main.getSupportFragmentManager().getFragments()) {
            for (Fragment page : business.getChildFragmentManager().getFragments()) {
                help = page instanceof UniversalHelpFragment ? page.getView() : help;
            }
        }
        // Copied into a local that the lambdas below can capture.
        View root = help;
        assertTrue(Screens.waitFor(() -> shows(root, "取送钥匙")));
        // Picks the 取送钥匙 kind, fills in the order content and sends it, which opens the order
        // form.
        press(root, "取送钥匙", TRIMMED);
        ((TextView) root.findViewById(R.id.et_order_content)).setText("取钥匙送到公司");
        root.findViewById(R.id.btn_send_order).performClick();
        Activity form = Screens.next();
        // The form must show its quote of 4.25 and the agreement row; the box is ticked before the
        // order is sent.
        assertTrue(Screens.waitFor(() -> "4.25".equals(((TextView) form.findViewById(R.id.tv_price_now)).getText().toString())));
        assertTrue(Screens.waitFor(() -> form.findViewById(R.id.ll_agreement).getVisibility() == View.VISIBLE));
        form.findViewById(R.id.cb_agreement).performClick();
        form.findViewById(R.id.tv_send_order).performClick();
        // Waits until OrderActionsTest.peek reports something before the paid screen is taken.
        assertTrue(Screens.waitFor(() -> OrderActionsTest.peek() != null));
        Activity paid = Screens.next();
        assertTrue(paid instanceof PaySuccessActivity);

        paid.findViewById(R.id.tv_see_order).performClick();
        // Main is given, as a new intent, the intent that OrderActionsTest.started returns; its
        // orders tab must then show the 进行中 tabs of that business.
        Screens.newIntent(main, OrderActionsTest.started());
        View orders = ordersTabOf();
        assertTrue(Screens.waitFor(() -> shows(orders, "进行中")));
        // The lists of 万能帮帮: its seeded order and the new one on top.
        RecyclerView list = rows(page(orders));
        // Three items: the two orders of 万能帮帮 and, as in the other lists, the footer.
        assertTrue(Screens.waitFor(() -> list.getAdapter().getItemCount() == 3));
        // rows is called again so the layout includes the rows just loaded; the first child is the
        // new order from 知味小馆.
        assertTrue(texts(list).toString(), shows(rows(page(orders)).getChildAt(0), "知味小馆") && shows(list, "孙小姐"));
    }

    /** Chooses the item of the orders screen's business spinner. */
    static void choose(Activity activity, String item) {
        activity.findViewById(R.id.spinner).performClick();
        // The spinner's click opens a ListPopupWindow, and the shadow hands back the latest one so
        // its items can be read.
        ListPopupWindow popup = ShadowListPopupWindow.getLatestListPopupWindow();
        for (int i = 0; i < popup.getListView().getAdapter().getCount(); i++) {
            // Items are compared with equals, so the adapter must hold the titles as strings.
            if (item.equals(popup.getListView().getAdapter().getItem(i))) {
                popup.performItemClick(i);
                // The idle call lets the screen switch lists before the caller checks it.
                Screens.idle();
                return;
            }
        }
        throw new AssertionError("no " + item);
    }

    static String badge(SlidingTabLayout tabs, int position) {
        // The tab view is the title's parent. Its second text, after the title, is the badge; with
        // no badge the result is empty, so badge(tabs, 0).equals("1") stays false until the counts
        // load.
        View tab = (View) tabs.getTitleView(position).getParent();
        java.util.List<String> texts = texts(tab);
        return texts.size() > 1 ? texts.get(1) : "";
    }
}
