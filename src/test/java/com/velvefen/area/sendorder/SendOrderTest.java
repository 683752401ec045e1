/*
 * Tests the 同城急送 flow from the app's start against a local stub server: the send tab finds a
 * pickup on the map, the contact screens fill and check pickup and recipient, and the order screen
 * prices the order, offers coupons and pay types and places it. Shared static helpers do the
 * navigation: sendTab waits for a ready tab, typePickup and openOrder walk the contact screens,
 * and chooseGoods fills the goods dialog. SendOrderOptionsTest reuses them, so their waits and
 * steps must keep working for both classes. fragment and settle are the search and wait primitives
 * the rest build on. night() makes expected fees follow the current hour, since the server's night
 * band depends on it.
 */
package com.velvefen.area.sendorder;

import static com.velvefen.area.Screens.Match.CONTAINS;
import static com.velvefen.area.Screens.find;
import static com.velvefen.area.Screens.press;
import static com.velvefen.area.Screens.returnResult;
import static com.velvefen.area.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.velvefen.area.R;
import com.velvefen.area.Screens;
import com.google.android.material.slider.Slider;
import com.velvefen.area.ui.calcRule.CalcRuleActivity;
import android.webkit.WebView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.velvefen.area.ui.commonAddress.CommonAddressActivity;
import com.velvefen.area.ui.customerMainPage.CustomerMainPageActivity;
import com.velvefen.area.ui.editCommonAddress.EditCommonAddressActivity;
import com.velvefen.area.ui.universalHelp.UniversalHelpActivity;
import com.velvefen.area.ui.dialog.CouponSelectDialog;
import com.velvefen.area.ui.dialog.GoodsInfoDialog;
import com.velvefen.area.ui.findPayOrderDetail.FindPayOrderDetailActivity;
import com.velvefen.area.ui.onlinePay.OnlinePayActivity;
import com.velvefen.area.ui.dialog.PayFeeDetailsDialog;
import com.velvefen.area.ui.getCustomerInfo.GetCustomerInfoActivity;
import com.velvefen.area.ui.paySuccess.PaySuccessActivity;
import com.velvefen.area.ui.main.MainActivity;
import com.velvefen.area.ui.sendOrder.SendOrderActivity;
import com.velvefen.area.ui.sendOrder.SendOrderFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.LocalTime;
import java.util.List;

import stubserver.StubServer;

/** 同城急送 from the program's start: the tab, the contact screens, the order screen and placing it. */
@RunWith(RobolectricTestRunner.class)
public class SendOrderTest {

    /**
     * Started and stopped around each test so every test begins from the same server data, such as
     * the reserve of 268.50 and one unpaid order.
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

    /** The first shown dialog fragment of the type. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        // Depth-first over the manager's fragments, returning at the first match.
        for (Fragment f : manager.getFragments()) {
            // A non-dialog fragment of the type matches at once; a DialogFragment matches only
            // while its dialog exists and is showing, so dismissed dialogs still held by the
            // manager are passed over.
            if (type.isInstance(f) && (!(f instanceof DialogFragment) || ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing())) {
                return (T) f;
            }
            // Only added fragments are searched inside, since a child manager is only usable on a
            // fragment attached to its host.
            if (f.isAdded()) {
                T child = fragment(f.getChildFragmentManager(), type);
                if (child != null) {
                    return child;
                }
            }
        }
        // Null when nothing in the tree matches; callers wrap it in waitFor or assert on it.
        return null;
    }

    /** Like Screens.waitFor, letting the main looper's clock run on too (map animations, delays). */
    static boolean settle(java.util.function.BooleanSupplier condition) {
        // Each poll first advances the main looper's clock by 100 ms, so posted delays and camera
        // animations finish between checks.
        return Screens.waitFor(() -> {
            Screens.idleFor(100);
            return condition.getAsBoolean();
        });
    }

    static boolean shows(View root, String text) {
        // A substring match over every text in the tree, so a row reading name plus phone matches
        // a search for either part.
        return Screens.texts(root).stream().anyMatch(t -> t.contains(text));
    }

    /** How many markers the map shows (the stand-in keeps them as state). */
    static int markers(MapView map) {
        try {
            // The marker list is read through a private markerPoints method by reflection; a
            // reflective failure becomes an unchecked exception so the helper can be called inside
            // waitFor lambdas.
            java.lang.reflect.Method points = AMap.class.getDeclaredMethod("markerPoints");
            points.setAccessible(true);
            return ((List<?>) points.invoke(map.getMap())).size();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static void moveMap(MapView map, double lat, double lng) {
        // Zoom 16 with no tilt or bearing; idling afterwards lets the camera-change listeners run
        // before the caller checks the tab.
        map.getMap().moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(lat, lng), 16, 0, 0)));
        Screens.idle();
    }

    /** Main's 同城急送 tab with its pickup found from the device's location. */
    static SendOrderFragment sendTab(MainActivity main) {
        // The tab is a fragment of main and appears after startup, so it is awaited before being
        // fetched.
        assertTrue(Screens.waitFor(() -> fragment(main.getSupportFragmentManager(), SendOrderFragment.class) != null));
        SendOrderFragment tab = fragment(main.getSupportFragmentManager(), SendOrderFragment.class);
        // The pin's 在这里取件 label means the device's location has been resolved to a served pickup;
        // callers rely on the tab being ready in this sense.
        assertTrue(settle(() -> shows(tab.getView().findViewById(R.id.map_view), "在这里取件")));
        return tab;
    }

    /** From the tab: the pickup contact typed on its contact screen. */
    static void typePickup(MainActivity main, SendOrderFragment tab) {
        tab.getView().findViewById(R.id.ll_get).performClick();
        // The tap starts the contact screen; Screens.next takes the started activity so it can be
        // driven.
        Activity pickup = Screens.next();
        ((TextView) pickup.findViewById(R.id.et_name)).setText("王店长");
        ((TextView) pickup.findViewById(R.id.et_tel)).setText("13812345678");
        pickup.findViewById(R.id.btn_confirm).performClick();
        // Delivers the contact screen's result back to main, which fills the tab's pickup contact.
        returnResult(main, pickup);
        // The map glides to the pickup before the user goes on.
        Screens.idleFor(300);
    }

    /** From the tab: the pickup contact typed, the recipient from the recent addresses; the order screen. */
    static SendOrderActivity openOrder(MainActivity main, SendOrderFragment tab, String recipient) {
        // The pickup contact must be set first; the recipient then opens the order screen by
        // itself.
        typePickup(main, tab);
        tab.getView().findViewById(R.id.ll_customer).performClick();
        Activity info = Screens.next();
        // Recent recipients load asynchronously, so the row is awaited before it is tapped.
        assertTrue(Screens.waitFor(() -> shows(info.getWindow().getDecorView(), recipient)));
        press(info.getWindow().getDecorView(), recipient, CONTAINS);
        // Tapping a recent row fills the form after a delay; confirming with an empty name would
        // not carry the recipient through.
        assertTrue(Screens.waitFor(() -> text(info.getWindow().getDecorView(), R.id.et_name).length() > 0));
        info.findViewById(R.id.btn_confirm).performClick();
        returnResult(main, info);
        // With both sides known, returning the result makes the tab start the order screen, which
        // is taken here.
        return (SendOrderActivity) Screens.next();
    }

    /** Chooses the item and weight in the goods dialog that the order screen opens by itself. */
    static void chooseGoods(SendOrderActivity order, String item, float weight) {
        // The goods dialog appears after the order screen starts, so it is awaited.
        assertTrue(Screens.waitFor(() -> fragment(order.getSupportFragmentManager(), GoodsInfoDialog.class) != null));
        View goods = fragment(order.getSupportFragmentManager(), GoodsInfoDialog.class).getDialog().getWindow().getDecorView();
        press(goods, item, CONTAINS);
        ((Slider) goods.findViewById(R.id.slider_weight)).setValue(weight);
        goods.findViewById(R.id.btn_confirm).performClick();
        // Idling after confirm lets the order screen ask for a new quote.
        Screens.idle();
    }

    /** The night band of the Hangzhou rules adds 2 yuan from 22:00 to 6:00. */
    static BigDecimal night() {
        // Uses the hour of the machine running the test, the same hour the server prices by; at 23
        // or 5 the result is 2, at 6 or 21 it is 0.
        int hour = LocalTime.now().getHour();
        return hour >= 22 || hour < 6 ? new BigDecimal("2") : BigDecimal.ZERO;
    }

    // ---- the send tab: the pickup on the map and the order screen ----

    @Test
    public void theSendTabFindsThePickupOnTheMapAndOpensTheOrderOnceTheRecipientIsKnown() {
        // Signs in with the test merchant and starts main.
        MainActivity main = Screens.main("13800000001", "merchant123");
        SendOrderFragment tab = sendTab(main);
        View root = tab.getView();
        MapView map = root.findViewById(R.id.map_view);
        assertTrue(text(root, R.id.tv_get_address).length() > 0);
        // No pickup contact has been typed yet, so the name-and-phone label is empty.
        assertEquals("", text(root, R.id.tv_get_name_tel));
        // The pin and the two online couriers within reach.
        assertTrue(Screens.waitFor(() -> markers(map) == 3));
        assertEquals("雨天路滑，配送时间可能延长，请耐心等待", text(root, R.id.tv_notice));
        // The banner counts the server's one unpaid order.
        assertTrue(Screens.waitFor(() -> text(root, R.id.tv_wait_pay).contains("您有1笔订单待支付")));

        // Outside every area the pin warns and the pickup is cleared.
        moveMap(map, 29.9959, 120.5857);
        assertTrue(settle(() -> shows(map, "该地址暂未开通服务")));
        assertEquals("", text(root, R.id.tv_get_address));
        assertEquals(1, markers(map));
        // No recipient without a pickup: the cleared one leaves no coordinates behind.
        root.findViewById(R.id.ll_customer).performClick();
        // The recipient button refuses while there is no pickup and says so in a toast.
        assertEquals("请先选择取货地址", Screens.toast());
        // Moving back into an area restores the pickup; the wait needs both the pin label and the
        // address.
        moveMap(map, 30.2716, 120.1633);
        assertTrue(settle(() -> shows(map, "在这里取件") && text(root, R.id.tv_get_address).contains("武林广场")));

        // The pickup contact, typed in the pickup form.
        root.findViewById(R.id.ll_get).performClick();
        Activity pickup = Screens.next();
        assertTrue(pickup instanceof GetCustomerInfoActivity);
        assertTrue(text(pickup.getWindow().getDecorView(), R.id.tv_tag_address).contains("武林广场"));
        ((TextView) pickup.findViewById(R.id.et_name)).setText("王店长");
        ((TextView) pickup.findViewById(R.id.et_tel)).setText("13812345678");
        pickup.findViewById(R.id.btn_confirm).performClick();
        // The contact screen's result goes back to main and fills the tab's name-and-phone label
        // as name, space, phone.
        returnResult(main, pickup);
        assertEquals("王店长 13812345678", text(root, R.id.tv_get_name_tel));

        // The recipient from the recent addresses: the order screen opens with both sides.
        root.findViewById(R.id.ll_customer).performClick();
        Activity info = Screens.next();
        assertTrue(info instanceof GetCustomerInfoActivity);
        assertTrue(Screens.waitFor(() -> shows(info.getWindow().getDecorView(), "孙小姐 13700000013")));
        press(info.getWindow().getDecorView(), "孙小姐 13700000013", CONTAINS);
        // Waits for the tapped row to fill the name before confirming.
        assertTrue(Screens.waitFor(() -> "孙小姐".equals(text(info.getWindow().getDecorView(), R.id.et_name))));
        info.findViewById(R.id.btn_confirm).performClick();
        returnResult(main, info);
        Activity order = Screens.next();
        assertTrue(order instanceof SendOrderActivity);
        assertTrue(text(order.getWindow().getDecorView(), R.id.tv_get_address).contains("武林广场"));
        // The recipient's address label ends with a trailing space.
        assertEquals("杭州市上城区湖滨路6号 ", text(order.getWindow().getDecorView(), R.id.tv_customer_address));
        // Finishes the order screen so the tab's banner can be tapped next.
        order.finish();

        // The unpaid banner opens Main's orders tab.
        root.findViewById(R.id.ll_wait_pay).performClick();
        // Reads the queued start without running it; the extra selects main's second tab, index 1.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("selected_tab"));
    }

    // ---- quoting, paying and placing an order ----

    @Test
    public void anOrderIsQuotedByTheRulesPaidFromTheReserveAndItsRulesShown() {
        MainActivity main = Screens.main("13800000001", "merchant123");
        SendOrderFragment tab = sendTab(main);
        // Places the pickup at the square so the distance to the recipient is 1.8 km.
        moveMap(tab.getView().findViewById(R.id.map_view), 30.2716, 120.1633);
        assertTrue(settle(() -> text(tab.getView(), R.id.tv_get_address).contains("武林广场")));
        SendOrderActivity order = openOrder(main, tab, "孙小姐 13700000013");
        View screen = order.getWindow().getDecorView();
        // Worked fee: 8 for the first band, 12 kg is 7 kg over the free 5 kg so 7 x 2 = 14, and 3
        // for cake make 25, plus 2 at night.
        chooseGoods(order, "蛋糕", 12);
        // 1.8 km: the start price 8; 12 kg: 7 steps of 2 over 5 kg; 蛋糕 3; at night 2 more.
        BigDecimal fee = new BigDecimal("25").add(night());
        // Both coupons are usable at this price; the first, 满20减5, comes preselected.
        BigDecimal pay = fee.subtract(new BigDecimal("5"));
        // Waits for the quote; the assertion after it reports the actual text when the wait times
        // out.
        Screens.waitFor(() -> text(screen, R.id.tv_price_now).equals(pay.toPlainString()));
        assertEquals(pay.toPlainString(), text(screen, R.id.tv_price_now));
        assertEquals("满20元减5元", text(screen, R.id.tv_coupon));
        assertEquals("余额：268.50", text(screen, R.id.tv_reverse_account));
        // The special-delivery option shows the fee plus its 6 premium with two decimals, e.g.
        // 31.00 in daytime.
        assertEquals(fee.add(new BigDecimal("6")).setScale(2).toPlainString(), text(screen, R.id.tv_special_fee));

        // The fee details, and from them the rules the server priced with.
        order.findViewById(R.id.btn_pay_fee_detail).performClick();
        Screens.idle();
        // The fee-details dialog shows after the tap and idle; its rows name the parts of the fee.
        PayFeeDetailsDialog details = fragment(order.getSupportFragmentManager(), PayFeeDetailsDialog.class);
        View detailView = details.getDialog().getWindow().getDecorView();
        assertTrue(shows(detailView, "基础配送费") && shows(detailView, "重量加价") && shows(detailView, "优惠券抵扣"));
        detailView.findViewById(R.id.btn_rules).performClick();
        Activity rules = Screens.next();
        assertTrue(rules instanceof CalcRuleActivity);
        View ruleView = rules.getWindow().getDecorView();
        // The rules screen loads the rule bands from the server, so all five labels are awaited
        // together.
        assertTrue(Screens.waitFor(() -> shows(ruleView, "0km-3km") && shows(ruleView, "5kg以内0元，限重30kg")
                && shows(ruleView, "5kg-15kg") && shows(ruleView, "22:00-06:00") && shows(ruleView, "需要后备箱")));
        // Closing the rules and the details returns control to the order screen for placing the
        // order.
        rules.finish();
        details.dismiss();
        Screens.idle();

        // Placed from the reserve: the balance falls by the price, and an order of 20 or more earns a coupon.
        order.findViewById(R.id.btn_send_order).performClick();
        assertTrue(Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Activity success = Screens.next();
        assertTrue(success instanceof PaySuccessActivity);
        assertEquals("¥" + pay.setScale(2).toPlainString(), text(success.getWindow().getDecorView(), R.id.tv_money));
        // A paid total of 20 or more earns a coupon, whose dialog pops up on the success screen.
        assertTrue(Screens.waitFor(() -> Screens.dialog((FragmentActivity) success, "CouponDialog") != null));
        Screens.dialog((FragmentActivity) success, "CouponDialog").dismiss();
        success.findViewById(R.id.tv_see_order).performClick();
        Intent orders = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("1", orders.getStringExtra("selected_tab"));
        // Hands the orders intent to the already running main instead of starting a new one.
        Screens.newIntent(main, orders);
        main.findViewById(R.id.ll_nav_mine).performClick();
        // Worked balance: 268.50 - 20 = 248.50, shown as ¥248.5 once trailing zeros are stripped;
        // at night 268.50 - 22 gives ¥246.5.
        String balance = "¥" + new BigDecimal("268.50").subtract(pay).stripTrailingZeros().toPlainString();
        assertTrue(Screens.waitFor(() -> shows(main.getWindow().getDecorView(), balance)));
    }

    /**
     * Opens the pay-type menu and presses the option whose text contains the given type.
     */
    static void payBy(SendOrderActivity order, String type) {
        order.findViewById(R.id.ll_pay_type).performClick();
        Screens.idle();
        // The menu is found among all shown dialogs by the option's text, since other dialogs may
        // also be showing.
        for (android.app.Dialog menu : ShadowDialog.getShownDialogs()) {
            if (menu.isShowing() && find(menu.getWindow().getDecorView(), type, CONTAINS) != null) {
                press(menu.getWindow().getDecorView(), type, CONTAINS);
                return;
            }
        }
        // Fails the test when no showing dialog offers the pay type.
        throw new AssertionError("no menu shows " + type);
    }

    @Test
    public void onlineAndFriendPaidOrdersStayUnpaidAndFeeOnDeliveryIsPlacedAtOnce() {
        MainActivity main = Screens.main("13800000001", "merchant123");
        SendOrderFragment tab = sendTab(main);
        moveMap(tab.getView().findViewById(R.id.map_view), 30.2716, 120.1633);
        assertTrue(settle(() -> text(tab.getView(), R.id.tv_get_address).contains("武林广场")));
        SendOrderActivity order = openOrder(main, tab, "孙小姐 13700000013");
        View screen = order.getWindow().getDecorView();
        chooseGoods(order, "蛋糕", 12);
        // The same 25 as the previous test for 12 kg of cake, plus the night band.
        BigDecimal fee = new BigDecimal("25").add(night());
        // The user waits for the quote and its coupons before changing the pay type.
        assertTrue(Screens.waitFor(() -> text(screen, R.id.tv_coupon).length() > 0));
        payBy(order, "在线支付");
        // Switching to online payment keeps the preselected 5 off the price.
        assertTrue(Screens.waitFor(() -> text(screen, R.id.tv_price_now).equals(fee.subtract(new BigDecimal("5")).toPlainString())));
        // No coupon chosen: reopening the coupons and confirming keeps it so.
        order.findViewById(R.id.ll_coupon).performClick();
        Screens.idle();
        View coupons = fragment(order.getSupportFragmentManager(), CouponSelectDialog.class).getDialog().getWindow().getDecorView();
        press(coupons, "不使用优惠券", CONTAINS);
        coupons.findViewById(R.id.tv_confirm).performClick();
        Screens.idle();
        // With no coupon the price is the full fee.
        assertEquals(fee.toPlainString(), text(screen, R.id.tv_price_now));
        order.findViewById(R.id.ll_coupon).performClick();
        Screens.idle();
        // Reopening the coupon dialog and confirming without a choice must not bring the coupon
        // back.
        fragment(order.getSupportFragmentManager(), CouponSelectDialog.class).getDialog().getWindow().getDecorView()
                .findViewById(R.id.tv_confirm).performClick();
        Screens.idle();
        assertEquals(fee.toPlainString(), text(screen, R.id.tv_price_now));

        // Online: 202 and the server's pay page; nothing pays it, so the result stays unpaid until the time runs out.
        order.findViewById(R.id.btn_send_order).performClick();
        // Placing an online order starts the pay screen asynchronously, so its queued start is
        // awaited.
        assertTrue(Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Activity pay = Screens.next();
        assertTrue(pay instanceof OnlinePayActivity);
        assertEquals("确认支付 " + fee.setScale(2).toPlainString() + "元", text(pay.getWindow().getDecorView(), R.id.btn_pay));
        pay.findViewById(R.id.btn_pay).performClick();
        // Tapping pay loads the server's pay page into the screen's web view.
        assertTrue(shadowOf((WebView) pay.findViewById(R.id.wv_pay)).getLastLoadedUrl().startsWith("http://127.0.0.1:18080/pay/"));
        // Clears earlier toasts so the check below sees only the one raised on return from the pay
        // page.
        ShadowToast.reset();
        // Pausing and resuming the pay screen plays a return from the pay page; with nothing paid
        // it reports 订单未支付 and starts no other screen.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(pay);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(pay);
        assertTrue(settle(() -> "订单未支付".equals(Screens.toast())));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        // Runs the main looper's clock 15 minutes ahead, past the pay time, so the countdown turns
        // to 支付超时.
        Screens.idleFor(15 * 60 * 1000);
        assertEquals("支付超时", text(pay.getWindow().getDecorView(), R.id.tv_countdown));
        pay.finish();

        // 找人付: 209 and the order waiting for the friend.
        assertTrue(settle(() -> text(tab.getView(), R.id.tv_get_address).length() > 0 && shows(tab.getView().findViewById(R.id.map_view), "在这里取件")));
        order = openOrder(main, tab, "陈女士 13700000011");
        chooseGoods(order, "文件", 1);
        // A fixed copy of order, because the variable is reassigned and the lambda below can only
        // capture an effectively final value.
        SendOrderActivity friendOrder = order;
        assertTrue(Screens.waitFor(() -> text(friendOrder.getWindow().getDecorView(), R.id.tv_price_now).length() > 0));
        // 找人付 places the order for a friend to pay and opens its detail screen, which shows it
        // waiting with the sender's name.
        order.findViewById(R.id.btn_find_pay).performClick();
        assertTrue(Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Activity friend = Screens.next();
        assertTrue(friend instanceof FindPayOrderDetailActivity);
        assertTrue(Screens.waitFor(() -> shows(friend.getWindow().getDecorView(), "等待好友支付")
                && shows(friend.getWindow().getDecorView(), "王店长")));
        friend.finish();

        // Fee on delivery: placed at once, no pay screen.
        assertTrue(settle(() -> shows(tab.getView().findViewById(R.id.map_view), "在这里取件")));
        order = openOrder(main, tab, "刘先生 13700000012");
        chooseGoods(order, "文件", 1);
        // Another fixed copy for the lambdas, since order is reassigned again.
        SendOrderActivity cashOrder = order;
        assertTrue(Screens.waitFor(() -> text(cashOrder.getWindow().getDecorView(), R.id.tv_coupon).length() > 0));
        payBy(order, "配送费到付");
        assertTrue(Screens.waitFor(() -> text(cashOrder.getWindow().getDecorView(), R.id.tv_pay_type).equals("配送费到付")));
        // Fee on delivery needs no payment, so the order is placed with a toast, the order screen
        // finishes and no other screen starts.
        order.findViewById(R.id.btn_send_order).performClick();
        assertTrue(Screens.waitFor(() -> "下单成功".equals(Screens.toast())));
        assertTrue(order.isFinishing());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    // ---- the recipient's contact form ----

    @Test
    public void theContactFormSuggestsParsesChecksThePhoneAndSavesToTheAddressBook() {
        MainActivity main = Screens.main("13800000001", "merchant123");
        SendOrderFragment tab = sendTab(main);
        // The recipient button opens the contact screen even though no pickup contact has been
        // typed.
        tab.getView().findViewById(R.id.ll_customer).performClick();
        Activity info = Screens.next();
        View form = info.getWindow().getDecorView();

        // Pasted text: the name, the phone with its extension, the detail; then a phone without one clears it.
        ((TextView) info.findViewById(R.id.et_translate)).setText("收件人：周先生 13700000015转8021 浙江展览馆 2号门");
        // The parse button splits the pasted text into name, phone, extension and address detail.
        info.findViewById(R.id.tv_start).performClick();
        assertTrue(Screens.waitFor(() -> "周先生".equals(text(form, R.id.et_name))));
        assertEquals("13700000015", text(form, R.id.et_tel));
        assertEquals("8021", text(form, R.id.et_ext_number));
        assertEquals("2号门", text(form, R.id.et_address_detail));
        ((TextView) info.findViewById(R.id.et_translate)).setText("李四 13700000016 武林广场 1楼");
        info.findViewById(R.id.tv_start).performClick();
        assertTrue(Screens.waitFor(() -> "李四".equals(text(form, R.id.et_name))));
        assertEquals("", text(form, R.id.et_ext_number));

        // Four digits typed: the recipients of earlier orders with that number; a tap fills the form.
        info.findViewById(R.id.et_tel).requestFocus();
        ((TextView) info.findViewById(R.id.et_tel)).setText("0012");
        assertTrue(Screens.waitFor(() -> shows(info.findViewById(R.id.ll_address_by_tel), "13700000012-刘先生")));
        assertTrue(!shows(info.findViewById(R.id.ll_address_by_tel), "孙小姐"));
        press(info.findViewById(R.id.ll_address_by_tel), "13700000012-刘先生", CONTAINS);
        assertTrue(Screens.waitFor(() -> "刘先生".equals(text(form, R.id.et_name))));
        assertEquals("杭州市西湖区文三路200号", text(form, R.id.tv_tag_address));

        // A wrong phone is refused and the form stays.
        ((TextView) info.findViewById(R.id.et_tel)).setText("1370000001");
        info.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请填写正确的手机号", Screens.toast());
        assertTrue(!info.isFinishing());
        ((TextView) info.findViewById(R.id.et_tel)).setText("13700000019");
        ((TextView) info.findViewById(R.id.et_address_detail)).setText("3楼");
        ((android.widget.CompoundButton) info.findViewById(R.id.cb_add_common_address)).setChecked(true);
        info.findViewById(R.id.btn_confirm).performClick();
        assertTrue(info.isFinishing());
        assertEquals("13700000019", shadowOf(info).getResultIntent().getStringExtra("tel"));
        // Lets 300 ms of real time pass before the book is opened, so the save started by the
        // confirm can finish.
        long saved = System.currentTimeMillis() + 300;
        Screens.waitFor(() -> System.currentTimeMillis() > saved);

        // The address book button opens the book at once: the saved address is there, filtered and chosen.
        tab.getView().findViewById(R.id.btn_customer_common).performClick();
        // The address book button starts the contact screen and then the book on top of it; both
        // are taken in that order.
        Activity again = Screens.next();
        Activity book = Screens.next();
        assertTrue(book instanceof CommonAddressActivity);
        View list = book.getWindow().getDecorView();
        assertTrue(Screens.waitFor(() -> shows(list, "刘先生 13700000019") && shows(list, "陈女士 13700000011")));
        ((TextView) book.findViewById(R.id.et_search)).setText("文三路");
        Screens.idle();
        // The search filters the list by address text.
        assertTrue(shows(list, "刘先生 13700000019") && !shows(list, "陈女士"));
        // Outside the served areas an address is refused.
        ((TextView) book.findViewById(R.id.et_search)).setText("绍兴");
        Screens.idle();
        // A saved address outside the served areas is refused on tap with a toast, and the book
        // stays open.
        press(list, "周先生 13700000015", CONTAINS);
        assertTrue(Screens.waitFor(() -> "地址不可用".equals(Screens.toast())));
        assertTrue(!book.isFinishing());
        ((TextView) book.findViewById(R.id.et_search)).setText("");
        Screens.idle();
        // Delete one after the confirm.
        View row = find(list, "陈女士 13700000011", CONTAINS);
        // Climbs from the matched text to the row view that holds the delete button.
        while (row.findViewById(R.id.ll_delete) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.ll_delete).performClick();
        Screens.idle();
        ((TextView) Screens.dialog((FragmentActivity) book, "SimpleDialog").getDialog().findViewById(R.id.tv_positive)).performClick();
        assertTrue(Screens.waitFor(() -> !shows(list, "陈女士 13700000011")));
        press(list, "刘先生 13700000019", CONTAINS);
        assertTrue(Screens.waitFor(book::isFinishing));
        // Choosing a saved address finishes the book; its result fills the contact screen below
        // it.
        returnResult(again, book);
        assertEquals("刘先生", text(again.getWindow().getDecorView(), R.id.et_name));
        assertEquals("13700000019", text(again.getWindow().getDecorView(), R.id.et_tel));
    }

    // ---- the business tabs and the address editor ----

    @Test
    public void theMapOrderScreensBusinessTabsOpenTheBusinessTheyName() {
        // In an area with 同城急送 and 万能帮帮 only, the second tab is 万能帮帮.
        System.setProperty("amap.location", "27.9943,120.6994,温州市");
        try {
            // Main is started and finished before the map order screen is started on its own.
            Screens.main("13800000001", "merchant123").finish();
            Activity page = Screens.start(CustomerMainPageActivity.class);
            View tabs = page.findViewById(R.id.tab_layout);
            assertTrue(settle(() -> shows(tabs, "万能帮帮")));
            assertTrue(!shows(tabs, "同城帮买"));
            // Clears the queued starts so the next one read is the tab's.
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            press(tabs, "万能帮帮", CONTAINS);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(UniversalHelpActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            System.clearProperty("amap.location");
        }
    }

    @Test
    public void theAddressEditorsParseClearsAnExtensionThatThePastedPhoneLacks() {
        MainActivity main = Screens.main("13800000001", "merchant123");
        SendOrderFragment tab = sendTab(main);
        tab.getView().findViewById(R.id.btn_customer_common).performClick();
        Screens.next();
        Activity book = Screens.next();
        // The book's second button opens the address editor, which has the same paste parser as
        // the contact screen.
        book.findViewById(R.id.btn_2).performClick();
        Activity editor = Screens.next();
        assertTrue(editor instanceof EditCommonAddressActivity);
        View form = editor.getWindow().getDecorView();
        ((TextView) editor.findViewById(R.id.et_translate)).setText("周先生 13700000015转8021 2号门");
        editor.findViewById(R.id.tv_start).performClick();
        assertTrue(Screens.waitFor(() -> "8021".equals(text(form, R.id.et_ext_number))));
        ((TextView) editor.findViewById(R.id.et_translate)).setText("李四 13700000016 1楼");
        editor.findViewById(R.id.tv_start).performClick();
        assertTrue(Screens.waitFor(() -> "13700000016".equals(text(form, R.id.et_tel))));
        // The second paste has no extension, so the field is cleared once the phone has changed.
        assertEquals("", text(form, R.id.et_ext_number));
    }
}
