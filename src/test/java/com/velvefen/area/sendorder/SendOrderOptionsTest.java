/*
 * Drives the order screen through its options end to end against a local stub server: goods and
 * their count, a later send time, special delivery, the coupon and a tip. It then checks that the
 * server charges the same total. A second path sets the recipient on the pickup spot, which raises
 * the too-close warning, attaches a note with an uploaded album photo and follows the reserve's
 * recharge link. Both tests reuse the navigation helpers of SendOrderTest, so the order of steps
 * follows the real screens. Each result is awaited before the next tap. Two static helpers,
 * noCouponAndATipOf3 and turn, work the picker dialogs.
 */
package com.velvefen.area.sendorder;

import static com.velvefen.area.sendorder.SendOrderTest.fragment;
import static com.velvefen.area.sendorder.SendOrderTest.openOrder;
import static com.velvefen.area.Screens.returnResult;
import static com.velvefen.area.sendorder.SendOrderTest.sendTab;
import static com.velvefen.area.sendorder.SendOrderTest.settle;
import static com.velvefen.area.sendorder.SendOrderTest.shows;
import static com.velvefen.area.Screens.Match.CONTAINS;
import static com.velvefen.area.Screens.press;
import static com.velvefen.area.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.velvefen.area.R;
import com.velvefen.area.Screens;
import com.velvefen.area.ui.addNote.AddNoteActivity;
import com.velvefen.area.ui.dialog.CouponSelectDialog;
import com.velvefen.area.ui.dialog.GoodsInfoDialog;
import com.velvefen.area.ui.main.MainActivity;
import com.velvefen.area.ui.merchantReserves.MerchantReservesActivity;
import com.velvefen.area.ui.paySuccess.PaySuccessActivity;
import com.velvefen.area.ui.sendOrder.SendOrderActivity;
import com.velvefen.area.ui.sendOrder.SendOrderFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import stubserver.StubServer;

/** The order screen's goods, send time, tip, note and reserve link, from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class SendOrderOptionsTest {

    /**
     * The stub server every screen in these tests talks to; it is started and stopped around each
     * test.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // Started fresh before each test so every test sees the server's initial data, such as the
        // reserve balance and recent recipients.
        server = StubServer.start(StubServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        // Stopping it after each test frees the default port for the next test's server.
        server.stop();
    }

    /** On an order screen: 不使用优惠券 in the coupon dialog, then a tip of 3元 from its picker. */
    static void noCouponAndATipOf3(FragmentActivity page) throws ReflectiveOperationException {
        // The coupon dialog opens on this tap; idling lets it show before it is looked up.
        page.findViewById(R.id.ll_coupon).performClick();
        Screens.idle();
        // The coupon list is reached through the dialog's window decor view, so text matches
        // search only inside that dialog.
        View coupons = Screens.dialog(page, "CouponSelectDialog").getDialog().getWindow().getDecorView();
        press(coupons, "不使用优惠券", CONTAINS);
        coupons.findViewById(R.id.tv_confirm).performClick();
        Screens.idle();
        page.findViewById(R.id.ll_tip).performClick();
        // The tip picker is a plain Dialog rather than a fragment, so it is taken as the latest
        // dialog shown.
        Dialog tips = ShadowDialog.getLatestDialog();
        // Choosing 3元 on the first wheel and confirming sets the tip; the page's label is then
        // checked to prove the choice reached the order screen.
        turn(tips, R.id.options1, "3元");
        tips.findViewById(R.id.tv_confirm).performClick();
        assertEquals("3元", text(page.getWindow().getDecorView(), R.id.tv_tip));
    }

    /** Turns the picker's wheel to the item, as a finger spinning it does (the wheel tells its listener). */
    static void turn(Dialog picker, int wheelId, String item) throws ReflectiveOperationException {
        // The wheel is looked up inside the dialog, so the same id can be used on the time picker
        // and the tip picker.
        WheelView wheel = picker.findViewById(wheelId);
        // The item's position among the displayed values is passed as the value, so this relies on
        // the wheel's values starting at 0; an item it lacks gives -1 and fails the next
        // assertion.
        int index = Arrays.asList(wheel.getDisplayedValues()).indexOf(item);
        assertTrue("the wheel offers " + item, index >= 0);
        // setValueInternal is private to NumberPicker, so it is reached by reflection; passing
        // true for its second argument notifies the value-change listener, which a plain setValue
        // does not.
        java.lang.reflect.Method spin = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        spin.setAccessible(true);
        spin.invoke(wheel, index, true);
    }

    @Test
    public void countedGoodsATrunkASendTimeAtNightSpecialDeliveryAndATipArePricedAndPaid() throws Exception {
        // Starts the app signed in and on its main screen.
        MainActivity main = Screens.main("13800000001", "merchant123");
        SendOrderFragment tab = sendTab(main);
        // Moving the map here puts the pickup at the expected square, and the wait below holds
        // until the address label shows it.
        SendOrderTest.moveMap(tab.getView().findViewById(R.id.map_view), 30.2716, 120.1633);
        assertTrue(settle(() -> text(tab.getView(), R.id.tv_get_address).contains("武林广场")));
        SendOrderActivity order = openOrder(main, tab, "孙小姐 13700000013");
        View screen = order.getWindow().getDecorView();

        // Two barrels of water and a car with a trunk, no item.
        assertTrue(Screens.waitFor(() -> fragment(order.getSupportFragmentManager(), GoodsInfoDialog.class) != null));
        // The order screen opens the goods dialog by itself; its views are reached through the
        // dialog's window.
        View goods = fragment(order.getSupportFragmentManager(), GoodsInfoDialog.class).getDialog().getWindow().getDecorView();
        press(goods, "桶装水", CONTAINS);
        goods.findViewById(R.id.btn_confirm).performClick();
        // Confirming before any count is added is refused with a toast, and the dialog stays open
        // for the count.
        assertEquals("请选择物品数量", Screens.toast());
        // Two taps make a count of 2, which appears as 2桶 in the goods summary.
        goods.findViewById(R.id.btn_add).performClick();
        goods.findViewById(R.id.btn_add).performClick();
        press(goods, "需要后备箱", CONTAINS);
        goods.findViewById(R.id.btn_confirm).performClick();
        Screens.idle();
        assertEquals("\t2桶桶装水\t需要后备箱", text(screen, R.id.tv_goods_info));
        // 1.8 km: 8; two barrels 2 x 3; the trunk 5; at night 2 more.
        String now = new java.math.BigDecimal("19").add(SendOrderTest.night()).setScale(2).toPlainString();
        // Waits for the quote instead of reading it at once, because the fee arrives from the
        // server after the goods are confirmed.
        assertTrue(Screens.waitFor(() -> now.equals(text(screen, R.id.tv_normal_fee))));

        // Sent tomorrow at 5:30, an hour of one digit: the night band is priced whatever the hour now.
        order.findViewById(R.id.ll_send_time).performClick();
        // The send-time picker is another plain dialog with three wheels: day, hour and minute.
        Dialog times = ShadowDialog.getLatestDialog();
        turn(times, R.id.options1, "明天");
        turn(times, R.id.options2, "5时");
        turn(times, R.id.options3, "30分");
        times.findViewById(R.id.tv_confirm).performClick();
        assertEquals("明天\t5:30", text(screen, R.id.tv_send_time));
        // 5:30 lies inside the 22:00-06:00 band, so the fee is 19 + 2 = 21.00 even when the test
        // runs in daytime; this is why the expected value is fixed here but depends on night()
        // above.
        assertTrue(Screens.waitFor(() -> "21.00".equals(text(screen, R.id.tv_normal_fee))));

        // Special delivery adds its premium of 6; 满20减5 comes preselected.
        order.findViewById(R.id.cv_special).performClick();
        // 21 + 6 for special delivery is 27, less the preselected 5 off gives 22.
        assertTrue(Screens.waitFor(() -> "22".equals(text(screen, R.id.tv_price_now))));

        // No coupon, and a tip of 3 on top of the fee.
        noCouponAndATipOf3(order);
        // With the coupon dropped and the tip added: 27 + 3 = 30.
        assertEquals("30", text(screen, R.id.tv_price_now));

        // The server prices the order the same: fee and tip come off the reserve.
        order.findViewById(R.id.btn_send_order).performClick();
        // Placing the order is asynchronous, so the test waits until an activity start is queued
        // before taking it.
        assertTrue(Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Activity success = Screens.next();
        assertTrue(success instanceof PaySuccessActivity);
        // The success screen shows the 30 the server charged, matching the screen's own total.
        assertEquals("¥30.00", text(success.getWindow().getDecorView(), R.id.tv_money));
    }

    @Test
    public void aRecipientNextToThePickupIsWarnedANoteTakesAnUploadedPhotoAndTheReserveCanBeTopped() throws Exception {
        MainActivity main = Screens.main("13800000001", "merchant123");
        SendOrderFragment tab = sendTab(main);
        // Types the pickup contact so the recipient button is allowed to open its screen.
        SendOrderTest.typePickup(main, tab);

        // The recipient on the map where the pickup is.
        tab.getView().findViewById(R.id.ll_customer).performClick();
        Activity info = Screens.next();
        info.findViewById(R.id.ll_address).performClick();
        Activity map = Screens.next();
        RecyclerView places = map.findViewById(R.id.recycler_view);
        // Waits until the map's place list has items, so the confirm below has a place to return.
        assertTrue(settle(() -> places.getAdapter().getItemCount() > 0));
        map.findViewById(R.id.btn_confirm).performClick();
        // The map screen finishes after confirm; its result is then handed to the contact screen.
        assertTrue(Screens.waitFor(map::isFinishing));
        // The map screen's result is delivered to the contact screen that started it.
        returnResult(info, map);
        ((TextView) info.findViewById(R.id.et_name)).setText("赵先生");
        ((TextView) info.findViewById(R.id.et_tel)).setText("13700000018");
        info.findViewById(R.id.btn_confirm).performClick();
        returnResult(main, info);
        // Confirming the recipient makes the tab open the order screen.
        SendOrderActivity order = (SendOrderActivity) Screens.next();
        View screen = order.getWindow().getDecorView();
        // Pickup and recipient share one place, the case that triggers the distance warning
        // checked next.
        assertTrue(text(screen, R.id.tv_get_address).contains("杭州市中医院") && text(screen, R.id.tv_customer_address).contains("杭州市中医院"));
        // The warning shows after the order screen is up, so it is awaited rather than looked for
        // at once.
        assertTrue(Screens.waitFor(() -> Screens.dialog(order, "SimpleDialog") != null));
        View warning = Screens.dialog(order, "SimpleDialog").getDialog().getWindow().getDecorView();
        assertTrue(shows(warning, "收发件地址过近"));
        press(warning, "知道了", CONTAINS);
        // The goods dialog the order screen opened by itself is dismissed so later taps reach the
        // order screen.
        fragment(order.getSupportFragmentManager(), GoodsInfoDialog.class).dismiss();
        Screens.idle();

        // A note with a photo from the album, uploaded to the server.
        order.findViewById(R.id.ll_note).performClick();
        Activity note = Screens.next();
        assertTrue(note instanceof AddNoteActivity);
        ((TextView) note.findViewById(R.id.et_note)).setText("放门卫");
        GridView photos = note.findViewById(R.id.gv_pic);
        // The grid gets no children until it is measured and laid out, so getChildAt(0) would be
        // null without these two calls.
        photos.measure(0, 0);
        photos.layout(0, 0, 1080, 400);
        photos.getChildAt(0).findViewById(R.id.iv_pic).performClick();
        Screens.idle();
        // The photo tile opens an AlertDialog list menu; its second item is the album choice.
        android.widget.ListView menu = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("从相册选择", menu.getAdapter().getItem(1).toString());
        menu.performItemClick(null, 1, 1);
        // The grid's count growing to 2 signals that the picked photo was added.
        assertTrue(Screens.waitFor(() -> photos.getAdapter().getCount() == 2));
        note.findViewById(R.id.tv_confirm).performClick();
        // The note screen returns the uploaded photo's address in its result.
        String url = shadowOf(note).getResultIntent().getStringExtra("noteUrls");
        assertTrue(url.startsWith("http://127.0.0.1:18080/files/"));
        // Reading the returned address back from the server proves the photo was uploaded, not
        // just named.
        try (java.io.InputStream photo = new java.net.URL(url).openStream()) {
            assertTrue(photo.readAllBytes().length > 0);
        }
        returnResult(order, note);
        // The order screen shows the note's text followed by a marker for its picture.
        assertEquals("放门卫[图片备注]", text(screen, R.id.tv_notes));

        // The reserve's recharge link opens the reserves.
        order.findViewById(R.id.tv_recharge).performClick();
        // The recharge link starts the reserves screen; the queued start is read without running
        // that screen.
        assertEquals(MerchantReservesActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
