/*
 * Robolectric tests drive the business tab's help-buy page against a stub server that is started
 * before and stopped after each test, from login through the order form to the screen or message
 * that placing the order leads to. The static helpers chain in order: main logs in and waits for
 * the business pages, page switches the tab strip, and openForm types text and opens the form of
 * the first buy type. After that come menu, pick and laidOutShows for the dialogs and lists the
 * form opens, and orders for checking the placed order in Main's orders tab. Prices on the form
 * are asserted at each step because coupons, special delivery and tips change them.
 */
package com.velvefen.area;

import static com.velvefen.area.Screens.Match.EXACT;
import static com.velvefen.area.Screens.find;
import static com.velvefen.area.Screens.press;
import static com.velvefen.area.Screens.returnResult;
import static com.velvefen.area.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velvefen.area.global.GlobalVariables;
import com.velvefen.area.model.PaySuccess;
import com.velvefen.area.ui.business.BusinessFragment;
import com.velvefen.area.ui.helpBuy.HelpBuyFragment;
import com.velvefen.area.ui.helpBuy.HelpBuySendOrderActivity;
import com.velvefen.area.ui.main.MainActivity;
import com.velvefen.area.ui.onlinePay.OnlinePayActivity;
import com.velvefen.area.ui.paySuccess.PaySuccessActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The business tab and its 同城帮买 page, up to a placed help-buy order. */
@RunWith(RobolectricTestRunner.class)
public class HelpBuyTest {

    /**
     * Each test creates it on the fixed default port, and stopServer releases that port so the
     * next test's start can bind it again.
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

    /** Logs the account in and returns Main with its business pages loaded. */
    static MainActivity main() {
        // Uses the merchant account that StartPathTest defines, so the merchant-only photo order
        // button is present.
        return main(StartPathTest.MERCHANT_TEL, StartPathTest.MERCHANT_PASSWORD);
    }

    static MainActivity main(String tel, String password) {
        MainActivity main = Screens.main(tel, password);
        // The 同城帮买 tab title appearing is taken as the sign that the business pages have loaded;
        // the assertion fails the test if waitFor gives up first.
        assertTrue(Screens.waitFor(() -> StartPathTest.shows(main, "同城帮买")));
        return main;
    }

    /** Taps the tab strip's tab of the title and returns the page shown. */
    static <T extends Fragment> T page(MainActivity main, String title, Class<T> type) {
        press(main.findViewById(R.id.tab_layout), title, EXACT);
        // Keeps the last BusinessFragment among Main's fragments; if there is none, business stays
        // null and the next loop throws a NullPointerException.
        BusinessFragment business = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            business = f instanceof BusinessFragment ? (BusinessFragment) f : business;
        }
        for (Fragment f : business.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                // Finding a fragment of the type is not enough, since the pager may keep several
                // pages alive; the pager's current title must also equal the tapped one.
                androidx.viewpager.widget.ViewPager pager = main.findViewById(R.id.view_pager);
                assertEquals(title, pager.getAdapter().getPageTitle(pager.getCurrentItem()).toString());
                return type.cast(f);
            }
        }
        // Reached when no child page of BusinessFragment is an instance of the requested type.
        throw new AssertionError("no page " + title);
    }

    /** From the business tab to the help-buy form of the first buy type, with the text typed. */
    static HelpBuySendOrderActivity openForm(MainActivity main, String typed) {
        HelpBuyFragment page = page(main, "同城帮买", HelpBuyFragment.class);
        View root = page.getView();
        // 奶茶 appearing shows that the buy types have arrived from the server and the list has been
        // filled.
        assertTrue(Screens.waitFor(() -> Screens.texts(root).contains("奶茶")));
        ((TextView) root.findViewById(R.id.et_send_order)).setText(typed);
        RecyclerView types = root.findViewById(R.id.recycler_view);
        // RecyclerView makes its rows only in a layout pass, so it is measured and laid out by
        // hand before getChildAt(0) can return the first buy type's row.
        types.measure(0, 0);
        types.layout(0, 0, 1080, 1000);
        types.getChildAt(0).performClick();
        Activity form = Screens.next();
        assertTrue(form instanceof HelpBuySendOrderActivity);
        // The typed text moves to the form's product field, as the first test checks with 两杯.
        assertEquals("the typed text is cleared", "", ((TextView) root.findViewById(R.id.et_send_order)).getText().toString());
        return (HelpBuySendOrderActivity) form;
    }

    @Test
    public void aBuyTypeOfTheHelpBuyPageOpensItsFormWhichPlacesAReserveOrder() {
        MainActivity main = main();
        // The other service tabs are checked only as titles on the tab strip.
        assertTrue(StartPathTest.shows(main, "同城急送") && StartPathTest.shows(main, "万能帮帮") && StartPathTest.shows(main, "同城代驾"));
        assertEquals("the merchant has the photo order button", View.VISIBLE, main.findViewById(R.id.btn_image_order).getVisibility());

        HelpBuySendOrderActivity form = openForm(main, "两杯");
        assertEquals("填写想代购的奶茶", text(form, R.id.tv_product_type));
        assertEquals("两杯", text(form, R.id.et_product));
        // Pressing a tag appends it after a space, which turns 两杯 into 两杯 少糖.
        press(form.findViewById(R.id.tag_layout), "少糖", EXACT);
        assertEquals("两杯 少糖", text(form, R.id.et_product));
        // Buying nearby: the base fee 8; the 8.5折 coupon is usable and chosen first: 8 - 1.2.
        assertTrue(text(form, R.id.tv_price_now), Screens.waitFor(() -> "6.8".equals(text(form, R.id.tv_price_now))));
        assertEquals("扣储备金", text(form, R.id.tv_pay_type));
        // Special delivery is quoted with its fee 5: 13 - 1.95.
        form.findViewById(R.id.ll_special).performClick();
        assertTrue(text(form, R.id.tv_price_now), Screens.waitFor(() -> "11.05".equals(text(form, R.id.tv_price_now))));
        // The fee details lead to the rules help buy is priced by, with the special fee.
        form.findViewById(R.id.btn_pay_fee_detail).performClick();
        // Lets the dialog fragment be added, so that it can be found by its tag.
        Screens.idle();
        Screens.dialog(form, "PayFeeDetailsDialog").getDialog().findViewById(R.id.btn_rules).performClick();
        Activity rules = Screens.next();
        assertTrue(Screens.waitFor(() -> laidOutShows(rules, "0km-3km") && laidOutShows(rules, "3km-10km") && laidOutShows(rules, "+5元")));
        // Both the rules screen and the dialog are closed so the form is in front again before the
        // agreement row is checked.
        rules.finish();
        Screens.dialog(form, "PayFeeDetailsDialog").dismiss();
        Screens.idle();
        assertTrue(Screens.waitFor(() -> form.findViewById(R.id.ll_agreement).getVisibility() == View.VISIBLE));

        // Sending before the agreement box is ticked only raises a toast and starts no screen.
        form.findViewById(R.id.tv_send_order).performClick();
        assertTrue(Screens.waitFor(() -> Screens.toast() != null));
        assertEquals("请先同意服务协议", Screens.toast());
        form.findViewById(R.id.cb_agreement).performClick();
        form.findViewById(R.id.tv_send_order).performClick();
        // Placing the order is asynchronous, so the test polls until a started activity is queued
        // before it takes it.
        assertTrue(Screens.waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Activity done = Screens.next();
        assertTrue(done instanceof PaySuccessActivity);
        PaySuccess paid = done.getIntent().getParcelableExtra("paySuccess");
        // The paid price equals the special-delivery price 11.05 quoted above, not the nearby 6.8.
        assertEquals("11.05", paid.getPrice());
        assertTrue(form.isFinishing());
    }

    @Test
    public void withNoPlaceNearTheDeviceTheFormOpensWithoutADeliveryAddress() {
        MainActivity main = main();
        // The map finds no place within 3 km of this point.
        GlobalVariables.INSTANCE.setTag("121.4737,31.2304");
        HelpBuySendOrderActivity form = openForm(main, "两杯");
        // Gives the form's nearby lookup a second to finish; the form must then still be open and
        // the address must stay empty.
        Screens.idleFor(1000);
        assertFalse(form.isFinishing());
        assertEquals("", text(form, R.id.tv_customer_address));
    }

    /** Picks the item of the bottom menu just shown. */
    static void menu(String item) {
        // Presses the item with exactly this text in the window of the most recently shown dialog.
        press(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), item, EXACT);
    }

    /** Turns the wheels of the picker just shown to the items with these texts and confirms. */
    static void pick(String... items) {
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Wheels are filled in this order, so at most three items may be given.
        int[] wheels = {R.id.options1, R.id.options2, R.id.options3};
        for (int i = 0; i < items.length; i++) {
            android.widget.NumberPicker wheel = sheet.findViewById(wheels[i]);
            // The wheel's value is the index of the text among its displayed values; for example,
            // pick("文件", "2kg") sets the first wheel to 文件's index and then the second to 2kg's.
            int index = java.util.Arrays.asList(wheel.getDisplayedValues()).indexOf(items[i]);
            wheel.setValue(index);
            // Setting the value in code does not notify the change listener, so it is called by
            // hand with an old value of 0; whatever the picker does on a change runs before the
            // next wheel is turned.
            Shadows.shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, 0, index);
        }
        sheet.findViewById(R.id.tv_confirm).performClick();
        // Lets the form apply the confirmed choice before the caller reads its fields.
        Screens.idle();
    }

    /** Whether the screen, laid out, shows the text (lists make their rows in a layout pass). */
    static boolean laidOutShows(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        // Exact 1080 by 1920 specs make every list in the window bind rows, so texts inside lists
        // can be found.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return StartPathTest.shows(activity, text);
    }

    /** Main's orders tab at the business and the status of these titles. */
    static void orders(MainActivity main, String business, String status) {
        main.findViewById(R.id.ll_nav_order).performClick();
        // The business tab strip exists only after the orders page has been created, so the wait
        // checks for it as well as for the business title.
        assertTrue(Screens.waitFor(() -> main.findViewById(R.id.tab_business) != null && laidOutShows(main, business)));
        press(main.findViewById(R.id.tab_business), business, EXACT);
        // The status tab is pressed inside every OrderFragment found, using that fragment's own
        // tab strip.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.velvefen.area.ui.order.OrderFragment) {
                press(f.getView().findViewById(R.id.tab_layout), status, EXACT);
            }
        }
    }

    @Test
    public void aContactABuyPlaceFromTheMapAnEstimateATipAndASendTimeGoWithAnOrderOwedOnDelivery() {
        MainActivity main = main();
        HelpBuySendOrderActivity form = openForm(main, "两瓶水");
        // The same nearby base price and coupon as in the first test give 6.8 here.
        assertTrue(Screens.waitFor(() -> "6.8".equals(text(form, R.id.tv_price_now))));
        // The delivery contact: the form's nearest place and the merchant come prefilled.
        form.findViewById(R.id.ll_customer_info).performClick();
        Activity contact = Screens.next();
        assertEquals("知味小馆", text(contact, R.id.et_name));
        Screens.type(contact, R.id.et_address_detail, "3号楼");
        Screens.type(contact, R.id.et_name, "李先生");
        Screens.type(contact, R.id.et_tel, "13912345678");
        contact.findViewById(R.id.btn_confirm).performClick();
        // Hands the contact screen's result back to the form, which then shows name and telephone
        // joined by a space.
        returnResult(form, contact);
        assertEquals("李先生 13912345678", text(form, R.id.tv_customer_name_tel));
        // The prefilled place is followed by the typed detail after a space.
        assertEquals("杭州市中医院 3号楼", text(form, R.id.tv_customer_address));

        // The buy place picked on the map, checked there and again with its detail.
        form.findViewById(R.id.rb_address).performClick();
        form.findViewById(R.id.ll_get_address).performClick();
        Activity buyAddress = Screens.next();
        buyAddress.findViewById(R.id.ll_address).performClick();
        Activity map = Screens.next();
        RecyclerView places = map.findViewById(R.id.recycler_view);
        // Each poll idles 100 ms and then lays the list out 20000 px tall so that rows far down
        // are bound too, until the 朝晖公园 row exists.
        assertTrue(Screens.waitFor(() -> {
            Screens.idleFor(100);
            places.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            places.layout(0, 0, 1080, 20000);
            return find(places, "朝晖公园", EXACT) != null;
        }));
        press(places, "朝晖公园", EXACT);
        // Lets the map react to the chosen place before it is confirmed.
        Screens.idleFor(1000);
        map.findViewById(R.id.btn_confirm).performClick();
        returnResult(buyAddress, map);
        assertEquals("朝晖公园", text(buyAddress, R.id.tv_tag_address));
        Screens.type(buyAddress, R.id.et_address_detail, "二楼");
        buyAddress.findViewById(R.id.tv_confirm).performClick();
        returnResult(form, buyAddress);
        assertEquals("朝晖公园 二楼", text(form, R.id.tv_get_address));
        // Only the leading digit of the distance is checked.
        assertTrue(Screens.waitFor(() -> text(form, R.id.tv_distance).startsWith("距离2.")));

        form.findViewById(R.id.ll_estimate_price).performClick();
        Screens.idle();
        android.app.Dialog estimate = Screens.dialog(form, "EstimatePriceDialog").getDialog();
        ((TextView) estimate.findViewById(R.id.et_price)).setText("50");
        estimate.findViewById(R.id.btn_confirm).performClick();
        Screens.idle();
        assertEquals("50", text(form, R.id.tv_estimate_price));
        // The tip is added here, after the coupon: 6.8 + 3.
        form.findViewById(R.id.ll_tip).performClick();
        pick("3元");
        assertEquals("9.8", text(form, R.id.tv_price_now));
        form.findViewById(R.id.ll_send_time).performClick();
        pick("明天");
        // The send time starts with the chosen day followed by a tab.
        assertTrue(text(form, R.id.tv_send_time).startsWith("明天\t"));
        form.findViewById(R.id.ll_pay_type).performClick();
        menu("货到付款");
        // Paying on delivery leaves the tip-inclusive price 9.8 unchanged.
        assertTrue(Screens.waitFor(() -> "9.8".equals(text(form, R.id.tv_price_now))));
        form.findViewById(R.id.cb_agreement).performClick();
        form.findViewById(R.id.tv_send_order).performClick();
        assertTrue(Screens.waitFor(() -> "下单成功".equals(Screens.toast())));
        assertTrue("an order owed on delivery stays on the form", !form.isFinishing());

        // The merchant's orders: the order to buy at 朝晖公园 for 9.80, waiting for its time.
        form.finish();
        orders(main, "同城帮买", "待接单");
        // The order list shows the price with two decimals, ¥9.80, where the form shows 9.8.
        assertTrue(Screens.waitFor(() -> laidOutShows(main, "朝晖公园 二楼") && laidOutShows(main, "¥9.80")
                && laidOutShows(main, "订单待调度")));
    }

    /**
     * Reads the whole response body as UTF-8; the stream is closed by try-with-resources, and any
     * IOException reaches the caller.
     */
    static String fetch(String url) throws java.io.IOException {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    @Test
    public void photosAndABuyAddressFromHistoryGoWithAnOnlineOrderThatStaysUnpaid() throws Exception {
        // No text is typed, so the product field stays empty, which is what makes the first send
        // below fail.
        HelpBuySendOrderActivity form = openForm(main(), "");
        RecyclerView photos = form.findViewById(R.id.rv_photos);
        form.findViewById(R.id.btn_upload_photos).performClick();
        menu("拍照");
        // The camera adds the first photo and the album the second; the waits check the adapter
        // count because the photos arrive asynchronously.
        assertTrue(Screens.waitFor(() -> photos.getAdapter().getItemCount() == 1));
        form.findViewById(R.id.btn_upload_photos).performClick();
        menu("从相册选择");
        assertTrue(Screens.waitFor(() -> photos.getAdapter().getItemCount() == 2));
        // Laid out again after each change so that getChildAt(0) is the current first row.
        UniversalHelpTest.layout(photos);
        photos.getChildAt(0).findViewById(R.id.btn_delete).performClick();
        Screens.idle();
        assertEquals(1, photos.getAdapter().getItemCount());
        UniversalHelpTest.layout(photos);
        photos.getChildAt(0).findViewById(R.id.iv_pic).performClick();
        // getNextStartedActivity also removes the browser intent from the queue, so the later wait
        // sees only the pay screen.
        assertEquals("a photo opens in the browser", com.maning.imagebrowserlibrary.MNImageBrowserActivity.class.getName(),
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // Buying at a chosen place: one of the places sent to before, checked for the business.
        form.findViewById(R.id.rb_address).performClick();
        form.findViewById(R.id.ll_get_address).performClick();
        Activity addresses = Screens.next();
        RecyclerView history = addresses.findViewById(R.id.recycler_view);
        assertTrue(Screens.waitFor(() -> history.getAdapter() != null && history.getAdapter().getItemCount() > 0));
        UniversalHelpTest.layout(history);
        // The trailing space is part of the row's text, and EXACT matching needs it.
        press(history, "杭州市拱墅区武林广场1号 ", EXACT);
        returnResult(form, addresses);
        assertTrue(Screens.waitFor(() -> text(form, R.id.tv_get_address).startsWith("杭州市拱墅区武林广场1号")));

        form.findViewById(R.id.ll_pay_type).performClick();
        menu("在线支付");
        assertTrue(Screens.waitFor(() -> "6.8".equals(text(form, R.id.tv_price_now))));
        form.findViewById(R.id.cb_agreement).performClick();
        form.findViewById(R.id.tv_send_order).performClick();
        // With the agreement ticked, an empty product field is now the reason the order is
        // refused.
        assertTrue(Screens.waitFor(() -> "请完善需购买的物品信息".equals(Screens.toast())));
        ((TextView) form.findViewById(R.id.et_product)).setText("一斤苹果");
        form.findViewById(R.id.tv_send_order).performClick();
        assertTrue(Screens.waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Intent pay = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OnlinePayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen gets the order as a JSON string in its data extra.
        com.alibaba.fastjson.JSONObject data = com.alibaba.fastjson.JSON.parseObject(pay.getStringExtra("data"));
        // The order price has two decimals, 6.80, where the form shows 6.8.
        assertEquals("6.80", data.getString("price"));
        // The pay URL points at the stub server, whose page states the same amount due.
        assertTrue(fetch(data.getString("pay_url")).contains("应付 6.80 元"));
        assertTrue(form.isFinishing());
    }
}
