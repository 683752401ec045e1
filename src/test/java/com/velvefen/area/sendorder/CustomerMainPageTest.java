/*
 * Robolectric tests of the map order screen, each started after a login against a stub server. The
 * pickup follows the map pin, and a recipient from the recent list adds a route and a distance.
 * Goods, send time and transport options bring quotes and fresh coupon lists, and orders are then
 * placed and paid from the reserve, online or by a friend. Reflection reads state that the map and
 * the screen keep privately: the lines the map draws, the map's camera and the screen's coupons
 * field. The last tests cover the locate-me button and the route each account's distance type
 * gives.
 */
package com.velvefen.area.sendorder;

import static com.velvefen.area.Screens.returnResult;
import static com.velvefen.area.sendorder.SendOrderTest.settle;
import static com.velvefen.area.sendorder.SendOrderTest.shows;
import static com.velvefen.area.Screens.Match.CONTAINS;
import static com.velvefen.area.Screens.press;
import static com.velvefen.area.Screens.text;
import static com.velvefen.area.sendorder.SendOrderOptionsTest.turn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.velvefen.area.R;
import com.velvefen.area.Screens;
import com.velvefen.area.ui.calcRule.CalcRuleActivity;
import com.velvefen.area.ui.customerMainPage.CustomerMainPageActivity;
import com.velvefen.area.ui.findPayOrderDetail.FindPayOrderDetailActivity;
import com.velvefen.area.ui.getCustomerInfo.GetCustomerInfoActivity;
import com.velvefen.area.ui.myOrder.MyOrderActivity;
import com.velvefen.area.ui.onlinePay.OnlinePayActivity;
import com.velvefen.area.ui.paySuccess.PaySuccessActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.StubServer;

/** The map order screen (its own launcher entry) after a login. */
@RunWith(RobolectricTestRunner.class)
public class CustomerMainPageTest {

    /**
     * One stub server per test, on the default port.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(StubServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** How many lines the map draws (the stand-in keeps them as state). */
    static int lines(MapView map) throws ReflectiveOperationException {
        // Calls the map's private lines method and counts the list it returns; comparing counts
        // shows whether a route was added, replaced or cleared.
        java.lang.reflect.Method lines = AMap.class.getDeclaredMethod("lines");
        lines.setAccessible(true);
        return ((List<?>) lines.invoke(map.getMap())).size();
    }

    /** The screen's coupon list: the answer to each quote's coupon request replaces it. */
    static Object coupons(Activity page) {
        try {
            // Reads the private coupons field; callers compare it by identity, so a new answer
            // shows up as a different object. Reflection failures surface as an AssertionError.
            java.lang.reflect.Field coupons = CustomerMainPageActivity.class.getDeclaredField("coupons");
            coupons.setAccessible(true);
            return coupons.get(page);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** 孙小姐 from the recent list of GetCustomerInfoActivity as the recipient. */
    static void recipient(Activity page) {
        // The recipient row opens the contact form, whose recent list holds 孙小姐.
        page.findViewById(R.id.rl_customer).performClick();
        Activity info = Screens.next();
        assertTrue(info instanceof GetCustomerInfoActivity);
        assertTrue(Screens.waitFor(() -> shows(info.getWindow().getDecorView(), "孙小姐 13700000013")));
        press(info.getWindow().getDecorView(), "孙小姐 13700000013", CONTAINS);
        // The name field shows 孙小姐 once the pressed entry has filled the form.
        assertTrue(Screens.waitFor(() -> "孙小姐".equals(text(info.getWindow().getDecorView(), R.id.et_name))));
        info.findViewById(R.id.btn_confirm).performClick();
        // The form's result goes back to the map screen, which must then show the recipient.
        returnResult(page, info);
    }

    @Test
    public void thePinnedPickupAndARecipientDrawTheRouteTheGoodsAreQuotedTheSidesSwapAndCancelClearsTheOrder() throws Exception {
        // Main is finished right after the login, and the map screen is started on its own.
        Screens.main("13800000001", "merchant123").finish();
        Activity page = Screens.start(CustomerMainPageActivity.class);
        View screen = page.getWindow().getDecorView();
        MapView map = page.findViewById(R.id.map_view);
        // The pin's label and a pickup at 杭州市中医院, the place at the device's fix, must both appear.
        assertTrue(settle(() -> shows(map, "在这里取件") && text(screen, R.id.tv_get_address).contains("杭州市中医院")));

        // A recipient from the recent list: the route by the account's distance type (drive) and its distance.
        recipient(page);
        assertTrue(settle(() -> text(screen, R.id.tv_distance).length() > 0));
        // The line count of this route, kept to compare with after the swap.
        int drawn = lines(map);
        assertTrue(drawn > 0);
        assertTrue(text(screen, R.id.tv_customer_address).contains("湖滨路6号"));

        // Goods and weight from the picker: quoted.
        assertTrue(Screens.waitFor(() -> text(screen, R.id.tv_send_time).length() > 0));
        page.findViewById(R.id.ll_goods).performClick();
        Dialog goods = ShadowDialog.getLatestDialog();
        // The goods dialog's two wheels are turned to 蛋糕 and 12kg, and the label joins them with a
        // tab.
        turn(goods, R.id.options1, "蛋糕");
        turn(goods, R.id.options2, "12kg");
        goods.findViewById(R.id.tv_confirm).performClick();
        assertEquals("蛋糕\t12kg", text(screen, R.id.tv_goods_info));
        assertTrue(Screens.waitFor(() -> text(screen, R.id.tv_price_now).length() > 0));

        // Swapped after the recipient's point is checked as a pickup.
        page.findViewById(R.id.btn_switch_get_customer_info).performClick();
        assertTrue(settle(() -> text(screen, R.id.tv_get_address).contains("湖滨路6号")
                && text(screen, R.id.tv_customer_address).contains("杭州市中医院")));
        // The route back replaces the first one.
        assertEquals(drawn, lines(map));

        // Cancel, confirmed: the recipient and the goods are cleared, the pin is back.
        page.findViewById(R.id.btn_cancel).performClick();
        Screens.idle();
        // The cancel is confirmed with tv_negative here, not with tv_positive as in the address
        // book's delete dialog.
        Screens.dialog((FragmentActivity) page, "SimpleDialog").getDialog().findViewById(R.id.tv_negative).performClick();
        // Cleared means the recipient address is blank after trimming, the goods are empty and no
        // lines are drawn.
        assertTrue(settle(() -> "".equals(text(screen, R.id.tv_customer_address).trim()) && "".equals(text(screen, R.id.tv_goods_info))));
        assertEquals(0, lines(map));
    }

    @Test
    public void theUnpaidBannerOpensTheOrdersAndAnOrderPlacedHereIsPaidFromTheReserve() throws Exception {
        Screens.main("13800000001", "merchant123").finish();
        Activity page = Screens.start(CustomerMainPageActivity.class);
        View screen = page.getWindow().getDecorView();
        assertTrue(settle(() -> shows(page.findViewById(R.id.map_view), "在这里取件")));
        // The account has one unpaid order, so the banner counts 1.
        assertTrue(Screens.waitFor(() -> text(screen, R.id.tv_wait_pay).contains("您有1笔订单待支付")));
        // Pending starts are cleared first so that the next one read is the banner's; only its
        // target class is checked.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        page.findViewById(R.id.ll_wait_pay).performClick();
        assertEquals(MyOrderActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // The pickup contact typed, the recipient from the recent list, the goods from the picker.
        page.findViewById(R.id.rl_get).performClick();
        Activity pickup = Screens.next();
        ((TextView) pickup.findViewById(R.id.et_name)).setText("王店长");
        ((TextView) pickup.findViewById(R.id.et_tel)).setText("13812345678");
        pickup.findViewById(R.id.btn_confirm).performClick();
        returnResult(page, pickup);
        // The name and phone typed in the pickup form show on the map screen joined by a space.
        assertEquals("王店长 13812345678", text(screen, R.id.tv_get_name_tel));
        Screens.idleFor(300);
        recipient(page);
        assertTrue(settle(() -> text(screen, R.id.tv_send_time).length() > 0 && text(screen, R.id.tv_distance).length() > 0));
        page.findViewById(R.id.ll_goods).performClick();
        Dialog goods = ShadowDialog.getLatestDialog();
        turn(goods, R.id.options1, "文件");
        goods.findViewById(R.id.tv_confirm).performClick();
        // A quote shows both a price and a coupon.
        assertTrue(Screens.waitFor(() -> text(screen, R.id.tv_price_now).length() > 0 && text(screen, R.id.tv_coupon).length() > 0));

        // Sent tomorrow at 23:00 with a trunk: both re-quoted; then no coupon, a tip of 3 and a note.
        Object quoted = coupons(page);
        page.findViewById(R.id.ll_send_time).performClick();
        Dialog times = ShadowDialog.getLatestDialog();
        // Three wheels set day, hour and minute, and the label shows 明天 and 23:00 joined by a tab.
        turn(times, R.id.options1, "明天");
        turn(times, R.id.options2, "23时");
        turn(times, R.id.options3, "00分");
        times.findViewById(R.id.tv_confirm).performClick();
        assertEquals("明天\t23:00", text(screen, R.id.tv_send_time));
        assertTrue(settle(() -> coupons(page) != quoted));
        Object timed = coupons(page);
        page.findViewById(R.id.ll_special_transport).performClick();
        Screens.idle();
        // The 需要后备箱 option is found in the SpecialTransportDialog's window, pressed and confirmed.
        View trunk = Screens.dialog((FragmentActivity) page, "SpecialTransportDialog").getDialog().getWindow().getDecorView();
        press(trunk, "需要后备箱", CONTAINS);
        trunk.findViewById(R.id.btn_confirm).performClick();
        assertEquals("需要后备箱", text(screen, R.id.tv_special_transport));
        assertTrue(settle(() -> coupons(page) != timed));
        // SendOrderOptionsTest drives the dialogs that drop the coupon and set a tip of 3.
        SendOrderOptionsTest.noCouponAndATipOf3((FragmentActivity) page);
        page.findViewById(R.id.ll_note).performClick();
        Activity note = Screens.next();
        ((TextView) note.findViewById(R.id.et_note)).setText("放门卫");
        note.findViewById(R.id.tv_confirm).performClick();
        returnResult(page, note);
        assertEquals("放门卫", text(screen, R.id.tv_notes));

        // The fee details: the server's rows for the trunk and the night, then the tip; the rules of this pickup.
        page.findViewById(R.id.btn_pay_fee_detail).performClick();
        Screens.idle();
        View details = Screens.dialog((FragmentActivity) page, "PayFeeDetailsDialog").getDialog().getWindow().getDecorView();
        // The rows read 特殊运输 for the trunk and 22:00-06:00 for the night, along with 小费; with no
        // coupon there is no 优惠券抵扣 row.
        assertTrue(shows(details, "特殊运输") && shows(details, "22:00-06:00") && shows(details, "小费") && !shows(details, "优惠券抵扣"));
        details.findViewById(R.id.btn_rules).performClick();
        Activity rules = Screens.next();
        assertTrue(rules instanceof CalcRuleActivity);
        // The rules screen gets a non-empty tag extra.
        assertTrue(rules.getIntent().getStringExtra("tag").length() > 0);
        rules.finish();
        Screens.dialog((FragmentActivity) page, "PayFeeDetailsDialog").dismiss();
        Screens.idle();
        // The price is read after the dialog closes and is set to two places, so 4.2 becomes 4.20,
        // the form tv_money shows.
        String price = new java.math.BigDecimal(text(screen, R.id.tv_price_now)).setScale(2).toPlainString();

        // Placed from the reserve: the server charges the price shown.
        page.findViewById(R.id.tv_send_order).performClick();
        assertTrue(Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Activity success = Screens.next();
        assertTrue(success instanceof PaySuccessActivity);
        // Shown as ¥ followed by the two-place price.
        assertEquals("¥" + price, text(success.getWindow().getDecorView(), R.id.tv_money));
        // Placing the order clears the goods on the map screen.
        assertEquals("", text(screen, R.id.tv_goods_info));
        success.finish();

        // Another order, the goods restored from the last one, paid online: 202 opens the pay page at the price shown.
        recipient(page);
        // Only the first wheel was turned for 文件, and the restored label reads 1kg.
        assertTrue(settle(() -> "文件\t1kg".equals(text(screen, R.id.tv_goods_info)) && page.findViewById(R.id.ll_price).getVisibility() == View.VISIBLE));
        // Quoted for now, as the send time shows, not for the last order's 23:00.
        assertEquals("立即送达", text(screen, R.id.tv_send_time));
        page.findViewById(R.id.btn_pay_fee_detail).performClick();
        Screens.idle();
        View restored = Screens.dialog((FragmentActivity) page, "PayFeeDetailsDialog").getDialog().getWindow().getDecorView();
        // The night row is there only when SendOrderTest.night() is above zero for the current
        // time.
        assertEquals(SendOrderTest.night().signum() > 0, shows(restored, "22:00-06:00"));
        Screens.dialog((FragmentActivity) page, "PayFeeDetailsDialog").dismiss();
        Screens.idle();
        // Online payment is picked in the pay-type dialog, after which the ll_reverse row is
        // hidden.
        page.findViewById(R.id.ll_pay_type).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_online).performClick();
        assertEquals("在线支付", text(screen, R.id.tv_pay_type));
        assertEquals(View.GONE, page.findViewById(R.id.ll_reverse).getVisibility());
        Screens.idle();
        // Read after the idle call, so this is the price for online payment.
        String online = new java.math.BigDecimal(text(screen, R.id.tv_price_now)).setScale(2).toPlainString();
        page.findViewById(R.id.tv_send_order).performClick();
        assertTrue(Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Activity pay = Screens.next();
        assertTrue(pay instanceof OnlinePayActivity);
        // The pay button reads 确认支付, a space, the price and 元.
        assertEquals("确认支付 " + online + "元", text(pay.getWindow().getDecorView(), R.id.btn_pay));
        pay.finish();

        // And one paid by a friend: 209 opens its detail.
        recipient(page);
        assertTrue(settle(() -> "文件\t1kg".equals(text(screen, R.id.tv_goods_info)) && page.findViewById(R.id.ll_price).getVisibility() == View.VISIBLE));
        // tv_find_pay places the order for a friend to pay.
        page.findViewById(R.id.tv_find_pay).performClick();
        assertTrue(Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Activity friend = Screens.next();
        assertTrue(friend instanceof FindPayOrderDetailActivity);
        // The detail shows 等待好友支付 once it has loaded.
        assertTrue(Screens.waitFor(() -> shows(friend.getWindow().getDecorView(), "等待好友支付")));
    }

    @Test
    public void locateMeBringsThePinBackAndACustomersRouteIsWalkedAndZoomedTo() throws Exception {
        Screens.main("13800000002", "customer123").finish();
        Activity page = Screens.start(CustomerMainPageActivity.class);
        View screen = page.getWindow().getDecorView();
        MapView map = page.findViewById(R.id.map_view);
        assertTrue(settle(() -> text(screen, R.id.tv_get_address).contains("杭州市中医院")));
        SendOrderTest.moveMap(map, 30.2716, 120.1633);
        // Moving the map moves the pickup: at 30.2716,120.1633 it reads 武林广场.
        assertTrue(settle(() -> text(screen, R.id.tv_get_address).contains("武林广场")));
        // At 28.0100,120.6700 no place lies within 3 km: the pin says the search failed and the pickup is cleared.
        SendOrderTest.moveMap(map, 28.0100, 120.6700);
        assertTrue(settle(() -> shows(map, "附近地址搜索错误") && text(screen, R.id.tv_get_address).isEmpty()));
        // Locate me brings the pin back to the device's place, 杭州市中医院.
        page.findViewById(R.id.my_location).performClick();
        assertTrue(settle(() -> text(screen, R.id.tv_get_address).contains("杭州市中医院")));

        // distance_type 3: the route is walked; locate me then zooms to that route.
        recipient(page);
        assertTrue(settle(() -> text(screen, R.id.tv_distance).length() > 0));
        assertTrue(lines(map) > 0);
        zoomsBackToTheRoute(page);
    }

    @Test
    public void anAccountThatRidesGetsTheRiddenRouteToAPointPickedOnTheMap() throws Exception {
        Activity login = Screens.launch();
        Screens.agree((FragmentActivity) login);
        // For this phone number the login-name field shows once focus leaves the phone field,
        // which the two focus requests bring about.
        Screens.type(login, R.id.et_tel, "13800000003");
        login.findViewById(R.id.et_tel).requestFocus();
        login.findViewById(R.id.et_password).requestFocus();
        assertTrue(Screens.waitFor(() -> login.findViewById(R.id.rl_login_name).isShown()));
        Screens.type(login, R.id.et_login_name, "tea_xihu");
        // Screens.login then logs in with the password, and Main is finished.
        Screens.login(login, "13800000003", "twoteams123").finish();
        Activity page = Screens.start(CustomerMainPageActivity.class);
        View screen = page.getWindow().getDecorView();
        assertTrue(settle(() -> text(screen, R.id.tv_get_address).contains("杭州市中医院")));
        page.findViewById(R.id.rl_customer).performClick();
        Activity info = Screens.next();
        info.findViewById(R.id.ll_address).performClick();
        Activity pick = Screens.next();
        // The pick screen's map is moved to 30.2716,120.1633 and the first nearby place is
        // confirmed; the recipient address then reads 武林广场.
        SendOrderTest.moveMap(pick.findViewById(R.id.map_view), 30.2716, 120.1633);
        assertTrue(settle(() -> ((androidx.recyclerview.widget.RecyclerView) pick.findViewById(R.id.recycler_view)).getAdapter().getItemCount() > 0));
        pick.findViewById(R.id.btn_confirm).performClick();
        assertTrue(Screens.waitFor(pick::isFinishing));
        returnResult(info, pick);
        ((TextView) info.findViewById(R.id.et_name)).setText("赵先生");
        ((TextView) info.findViewById(R.id.et_tel)).setText("13700000018");
        info.findViewById(R.id.btn_confirm).performClick();
        returnResult(page, info);
        assertTrue(settle(() -> text(screen, R.id.tv_distance).length() > 0));
        assertTrue(text(screen, R.id.tv_customer_address).contains("武林广场"));
        // A route is drawn for this account too.
        assertTrue(lines(page.findViewById(R.id.map_view)) > 0);
        zoomsBackToTheRoute(page);
    }

    /** With the map moved off the route, locate me frames the route again (its overlay by the distance type). */
    static void zoomsBackToTheRoute(Activity page) throws ReflectiveOperationException {
        MapView map = page.findViewById(R.id.map_view);
        // The map's private camera field holds the last camera position; its target while the
        // route is shown is the point the route is framed on.
        java.lang.reflect.Field camera = AMap.class.getDeclaredField("camera");
        camera.setAccessible(true);
        LatLng route = ((CameraPosition) camera.get(map.getMap())).target;
        // The map is moved off the route to 30.2900,120.1300, and locate me must bring the camera
        // target back.
        SendOrderTest.moveMap(map, 30.2900, 120.1300);
        page.findViewById(R.id.my_location).performClick();
        Screens.idle();
        LatLng zoomed = ((CameraPosition) camera.get(map.getMap())).target;
        // Both coordinates must match within 1e-9 degrees, so the target is the same point, not
        // merely a nearby one.
        assertEquals(route.latitude, zoomed.latitude, 1e-9);
        assertEquals(route.longitude, zoomed.longitude, 1e-9);
    }
}
