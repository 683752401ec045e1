/*
 * Opens order detail screens through OrderScreens and checks what they show and open. detailOf
 * picks a tab's row by customer name and returns the OrderDetailActivity it starts. The first test
 * reads the courier line and address, queues a print, checks the route steps and appends a note.
 * The second blacklists the pickup courier from his info, tips him online, and checks that the
 * server gives order 1003 to another courier. The third, logged in as a customer, checks an
 * address change on an abnormal order, pays its fee and appeals twice.
 */
package com.velvefen.area.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.velvefen.area.R;
import com.velvefen.area.Screens;
import com.velvefen.area.ui.addNote.AddNoteActivity;
import com.velvefen.area.ui.courierInfo.CourierInfoActivity;
import com.velvefen.area.ui.deliveryRoute.DeliveryRouteActivity;
import com.velvefen.area.ui.orderDetail.OrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An order's detail, its timeline, its courier, and a note appended to it. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest extends OrderScreens {

    private static Activity detailOf(String tab, String customer) {
        View orders = ordersTab();
        row(rows(tab(orders, tab)), customer).performClick();
        Activity detail = Screens.next();
        assertTrue(detail instanceof OrderDetailActivity);
        return detail;
    }

    @Test
    public void theDetailShowsTheOrderPrintsItListsItsStepsAndReloadsWithAnAppendedNote() {
        Activity detail = detailOf("配送中", "刘先生");
        assertTrue(Screens.waitFor(() -> shows(detail, "刘先生")));
        // The courier's name, phone and status are matched as one tab-separated text.
        assertTrue(shows(detail, "配送员\t张师傅\t13900000502\t正在配送中"));
        assertTrue(shows(detail, "文三路200号"));

        detail.findViewById(R.id.ll_print).performClick();
        // For the print, the test checks only the toast saying the job was queued.
        assertTrue(Screens.waitFor(() -> "加入队列成功".equals(Screens.toast())));

        detail.findViewById(R.id.ll_status).performClick();
        Activity route = Screens.next();
        assertTrue(route instanceof DeliveryRouteActivity);
        assertTrue(Screens.waitFor(() -> shows(route, "配送员已取货")));
        java.util.List<String> steps = Screens.texts(route);
        // Steps are listed newest first: picked up, then accepted, then paid.
        assertTrue(steps.toString(), steps.indexOf("配送员已取货") < steps.indexOf("配送员已接单")
                && steps.indexOf("配送员已接单") < steps.indexOf("订单已支付"));
        route.finish();

        detail.findViewById(R.id.ll_add_note).performClick();
        Activity note = Screens.next();
        assertTrue(note instanceof AddNoteActivity);
        ((EditText) note.findViewById(R.id.et_note)).setText("放门口即可");
        // The counter follows text that is set, as well as typed.
        assertEquals("5/100", Screens.text(note, R.id.tv_word_count));
        note.findViewById(R.id.tv_confirm).performClick();
        assertTrue(Screens.waitFor(note::isFinishing));
        // After the note screen closes, the detail reloads and shows the note.
        assertTrue(Screens.waitFor(() -> shows(detail, "放门口即可")));
    }

    @Test
    public void aCourierBlacklistedFromHisInfoIsPassedOverForTheNextOrderAndTipsGoOnline() {
        Activity detail = detailOf("待取单", "陈女士");
        assertTrue(Screens.waitFor(() -> shows(detail, "李师傅")));
        detail.findViewById(R.id.ll_status_desc).performClick();
        Activity info = Screens.next();
        assertTrue(info instanceof CourierInfoActivity);
        assertTrue(Screens.texts(info).toString(), shows(info, "李师傅") && shows(info, "v5") && shows(info, "84"));
        info.findViewById(R.id.btn_add_black_list).performClick();
        // Lets the blacklist confirm dialog attach before it is looked up by its tag.
        Screens.idle();
        Screens.dialog((FragmentActivity) info, "SimpleDialog", true).getDialog().findViewById(R.id.tv_positive).performClick();
        // The button turns to 取消拉黑 once the server records the blacklist.
        assertTrue(Screens.waitFor(() -> shows(info, "取消拉黑")));

        info.findViewById(R.id.btn_reward_0).performClick();
        // The first reward button leads to online pay of 1.10, read from the popped intent.
        assertEquals("1.10", JSON.parseObject(OrderActionsTest.started().getStringExtra("data")).getString("price"));

        // 李师傅 is nearest to 1003's pickup, but blacklisted: 张师傅 takes it.
        assertEquals("4", server.courierActs("1003"));
        info.finish();
        detail.finish();
        Screens.idle();
        View orders = ordersTabOf();
        tab(orders, "待接单");
        Fragment toPickUp = tab(orders, "待取单");
        // Both the row and its courier text are awaited, since the tab keeps its old rows until it
        // reloads.
        assertTrue(Screens.waitFor(() -> shows(rows(toPickUp), "孙小姐") && shows(row(rows(toPickUp), "孙小姐"), "张师傅正赶往商家")));
    }

    @Test
    public void anAbnormalChangeShowsItsAddressesIsPaidOnlineAndIsAppealedOnce() {
        login(CUSTOMER, "customer123");
        main.findViewById(R.id.ll_nav_order).performClick();
        assertTrue(Screens.waitFor(() -> shows(main, "全部")));
        row(rows(page(ordersTabOf())), "陈女士").performClick();
        Activity detail = Screens.next();
        assertTrue(Screens.waitFor(() -> shows(detail, "收货地址变更")));
        // Shows the changed distance next to the distance before the change.
        assertTrue(shows(detail, "2.5km(变更前：1.2km)"));
        detail.findViewById(R.id.ll_change_customer_address).performClick();
        // The address-change row opens AddressChangeActivity, which is checked and taken off the
        // queue.
        assertTrue(Screens.next() instanceof com.velvefen.area.ui.addressChange.AddressChangeActivity);

        detail.findViewById(R.id.btn_abnormal_pay).performClick();
        // The abnormal fee is paid online at 4.00.
        assertEquals("4.00", JSON.parseObject(OrderActionsTest.started().getStringExtra("data")).getString("price"));
        detail.findViewById(R.id.btn_appeal).performClick();
        assertTrue(Screens.waitFor(() -> "异常申诉发送成功".equals(Screens.toast())));
        detail.findViewById(R.id.btn_appeal).performClick();
        // A second appeal on the same order gets the already-submitted toast instead of a new
        // send.
        assertTrue(Screens.waitFor(() -> "已提交申诉，请等待处理".equals(Screens.toast())));
    }
}
