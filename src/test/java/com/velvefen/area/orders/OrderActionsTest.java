/*
 * Exercises order actions from the rows of the order tabs and from an order's detail, with the
 * server deciding fees, prices and state changes. Pay screens are not started: started() pops the
 * requested intent from Robolectric's started-activity queue, and the test reads its extras,
 * chiefly the price inside the JSON data extra. peek() looks at the same queue without taking from
 * it. Each started() consumes one intent, so calls must follow the order in which the app asks for
 * screens. The tests cover online pay, tips, free and fee-bearing cancels, the friend pay link,
 * and sending an order with a coupon from the reserves or online.
 */
package com.velvefen.area.orders;

import static com.velvefen.area.Screens.Match.TRIMMED;
import static com.velvefen.area.Screens.tap;
import static com.velvefen.area.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velvefen.area.R;
import com.velvefen.area.Screens;
import com.velvefen.area.ui.onlinePay.OnlinePayActivity;
import com.velvefen.area.ui.orderDetail.OrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The actions of an order's row and of its detail, and how the server decides them. */
@RunWith(RobolectricTestRunner.class)
public class OrderActionsTest extends OrderScreens {

    @Test
    public void aRowPaysItsOrderOnlineTipsAWaitingOneAndCancelsAnUnsentOne() {
        View orders = ordersTab();
        Fragment unpaid = tab(orders, "待支付");
        tap(row(rows(unpaid), "陈女士"), "自己付", TRIMMED);
        Intent pay = started();
        assertEquals(OnlinePayActivity.class.getName(), pay.getComponent().getClassName());
        long countDown = pay.getLongExtra("countDown", 0);
        // countDown is in milliseconds and must lie in (600000, 900000], the part of 15 minutes
        // still left.
        assertTrue("the seconds left of 15 minutes: " + countDown, countDown > 10 * 60 * 1000 && countDown <= 15 * 60 * 1000);
        // The pay link must point at order 1001, the unpaid order of the 陈女士 row.
        assertTrue(JSON.parseObject(pay.getStringExtra("data")).getString("pay_url").contains("/pay/order/1001"));

        Fragment waiting = tab(orders, "待接单");
        tap(row(rows(waiting), "孙小姐"), "追加小费", TRIMMED);
        DialogFragment tips = Screens.dialog(waiting.requireActivity(), "AddTipsDialog", true);
        ((EditText) tips.getDialog().findViewById(R.id.et_tip)).setText("2");
        tips.getDialog().findViewById(R.id.btn_confirm).performClick();
        // Waits for the pay request caused by the tip confirm before started() takes it.
        assertTrue(Screens.waitFor(() -> peek() != null));
        JSONObject tipPay = JSON.parseObject(started().getStringExtra("data"));
        // A tip typed as 2 reaches the pay screen as the price "2.00".
        assertEquals("2.00", tipPay.getString("price"));

        Fragment toSend = tab(orders, "待发单");
        tap(row(rows(toSend), "刘先生"), "取消订单", TRIMMED);
        assertTrue(Screens.waitFor(() -> "取消成功".equals(Screens.toast())));
        RecyclerView list = toSend.getView().findViewById(R.id.recycler_view);
        // The cancelled row drops out of the 待发单 list only after it reloads; the order then shows
        // in 已取消 with its cancelled state.
        assertTrue(Screens.waitFor(() -> !shows(list, "刘先生")));
        assertTrue(shows(row(rows(tab(orders, "已取消")), "刘先生"), "订单已取消"));
    }

    @Test
    public void cancellingAfterTheCourierWaitedAsksForTheNoShowFeeWhileAFreshlyTakenOrderCancelsFree() {
        View orders = ordersTab();
        row(rows(tab(orders, "待取单")), "陈女士").performClick();
        Activity detail = Screens.next();
        assertTrue(detail instanceof OrderDetailActivity);
        assertTrue(Screens.waitFor(() -> shows(detail, "陈女士")));
        detail.findViewById(R.id.ll_cancel_order).performClick();
        // The fee dialog appears only after the server answers, so it is waited for before being
        // fetched.
        assertTrue(Screens.waitFor(() -> Screens.dialog((androidx.fragment.app.FragmentActivity) detail, "SimpleDialog", true) != null));
        DialogFragment fee = Screens.dialog((androidx.fragment.app.FragmentActivity) detail, "SimpleDialog", true);
        // The failure message lists the dialog's texts, so a wording change shows what was
        // actually displayed.
        assertTrue(texts(fee.getDialog().getWindow().getDecorView()).toString(),
                shows(fee.getDialog().getWindow().getDecorView(), "配送员已超过5分钟，现在取消订单需要支付3.00元白跑费"));
        fee.getDialog().findViewById(R.id.tv_positive).performClick();
        assertTrue(Screens.waitFor(() -> peek() != null));
        // Confirming the fee leads to online pay for exactly the 3.00 named in the dialog.
        assertEquals("3.00", JSON.parseObject(started().getStringExtra("data")).getString("price"));
        // The detail is closed so the tabs can be driven again.
        detail.finish();

        // 1003 is taken by a courier just now: it cancels without a fee.
        assertEquals("4", server.courierActs("1003"));
        // Selecting 待接单 and then 待取单 makes 待取单 the chosen tab again after order 1003 changed.
        tab(orders, "待接单");
        Fragment toPickUp = tab(orders, "待取单");
        // The tab shows its last rows until the reload comes.
        assertTrue(Screens.waitFor(() -> shows(rows(toPickUp), "孙小姐")));
        row(rows(toPickUp), "孙小姐").performClick();
        Activity taken = Screens.next();
        // 正赶往商家 marks the state in which the cancel goes through without a fee dialog.
        assertTrue(Screens.waitFor(() -> shows(taken, "孙小姐") && shows(taken, "正赶往商家")));
        taken.findViewById(R.id.ll_cancel_order).performClick();
        // Here the cancel yields the success toast directly, with no fee dialog in between.
        assertTrue(Screens.waitFor(() -> "取消成功".equals(Screens.toast())));

        // An unpaid order cancelled in its detail: the pay countdown stops with the unpaid state.
        taken.finish();
        row(rows(tab(orders, "待支付")), "陈女士").performClick();
        Activity unpaid = Screens.next();
        assertTrue(Screens.waitFor(() -> shows(unpaid, "剩余")));
        unpaid.findViewById(R.id.ll_cancel_order).performClick();
        // The cancelled state and the removal of the 剩余 countdown are awaited in one condition.
        assertTrue(Screens.waitFor(() -> shows(unpaid, "订单已取消") && !shows(unpaid, "剩余")));
        // A few ticks later the head still says so, and no payment timeout shows.
        long ticks = System.currentTimeMillis() + 3_000;
        // The condition turns true only after 3 s, so the test holds for that long; the assertion
        // fails if waitFor gives up first.
        assertTrue(Screens.waitFor(() -> System.currentTimeMillis() > ticks));
        assertTrue(shows(unpaid, "订单已取消") && !shows(unpaid, "支付超时"));
    }

    @Test
    public void aFriendIsAskedToPayThroughTheLinkOfTheUnpaidOrder() {
        View orders = ordersTab();
        tap(row(rows(tab(orders, "待支付")), "陈女士"), "找人付", TRIMMED);
        Activity friend = Screens.next();
        assertTrue(friend instanceof com.velvefen.area.ui.findPayOrderDetail.FindPayOrderDetailActivity);
        // The button shows its text before the order is loaded and its action set.
        assertTrue(Screens.waitFor(() -> shows(friend, "陈女士") && shows(friend, "邀请微信好友支付跑腿费")));
        tap(friend.getWindow().getDecorView(), "邀请微信好友支付跑腿费", TRIMMED);
        assertTrue(Screens.waitFor(() -> Screens.dialog((androidx.fragment.app.FragmentActivity) friend, "SimpleDialog", true) != null));
        // The shared link is the order's pay link with help=1 added.
        assertTrue(shows(Screens.dialog((androidx.fragment.app.FragmentActivity) friend, "SimpleDialog", true).getDialog().getWindow().getDecorView(),
                "/pay/order/1001?help=1"));
    }

    @Test
    public void anUnsentOrderGoesToDeliveryFromTheReservesWithItsCouponWhileOnlineItWaitsForThePay() {
        View orders = ordersTab();
        Fragment toSend = tab(orders, "待发单");
        tap(row(rows(toSend), "刘先生"), "发往配送", TRIMMED);
        View send = Screens.dialog(toSend.requireActivity(), "DealTpOrderDialog", true).getDialog().getWindow().getDecorView();
        // 12 is the order's price before any coupon.
        assertTrue(Screens.waitFor(() -> "12".equals(text(send, R.id.tv_price_now))));
        // The 8.5折 coupon, the one usable at 12, comes preselected for the pay type.
        send.findViewById(R.id.ctv_wx_pay).performClick();
        // 12 × 0.85 = 10.2, the price after the 8.5折 coupon.
        assertTrue(Screens.waitFor(() -> "10.2".equals(text(send, R.id.tv_price_now))));
        send.findViewById(R.id.btn_send_order).performClick();
        Intent pay = started();
        assertEquals(OnlinePayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen receives the coupon price with two decimals, 10.20.
        assertEquals("10.20", JSON.parseObject(pay.getStringExtra("data")).getString("price"));

        // Unpaid online, the order still waits to be sent; from the reserves it goes at once.
        tap(row(rows(toSend), "刘先生"), "发往配送", TRIMMED);
        View again = Screens.dialog(toSend.requireActivity(), "DealTpOrderDialog", true).getDialog().getWindow().getDecorView();
        assertTrue(Screens.waitFor(() -> !text(again, R.id.tv_price_now).isEmpty()));
        again.findViewById(R.id.ctv_reserves).performClick();
        // The coupon stays applied when the reserves are chosen, so the price is again 10.2.
        assertTrue(Screens.waitFor(() -> "10.2".equals(text(again, R.id.tv_price_now))));
        again.findViewById(R.id.btn_send_order).performClick();
        RecyclerView list = toSend.getView().findViewById(R.id.recycler_view);
        // Paid from the reserves, the order leaves 待发单 at once and shows in the 待接单 tab.
        assertTrue(Screens.waitFor(() -> !shows(list, "刘先生")));
        assertTrue(shows(row(rows(tab(orders, "待接单")), "刘先生"), "待接单"));
        main.findViewById(R.id.ll_nav_mine).performClick();
        // After the payment, the mine page must show the reserves figure ¥258.3.
        assertTrue(Screens.waitFor(() -> shows(main, "¥258.3")));
    }

    static Intent peek() {
        // Leaves the intent on the queue.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    static Intent started() {
        assertTrue(Screens.waitFor(() -> peek() != null));
        // Removes the intent, so the next call sees the following one.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
