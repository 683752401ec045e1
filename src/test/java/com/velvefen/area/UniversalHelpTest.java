/*
 * Robolectric tests of the 万能帮帮 page and the order form it opens, run against a stub server that
 * is started and stopped around each test. A test picks or types a task on the page, sends it to
 * UniversalSendOrderActivity, then checks the price the form quotes as a help type, prepaid fee,
 * special delivery and coupon change it. The order then goes to PaySuccessActivity when paid from
 * the reserve, to OnlinePayActivity when paid online, or is refused with a toast when the reserve
 * is empty. The helpers layout, prepay and feeDetails drive the form's list and dialogs, and each
 * idles after its clicks so the next step sees the result.
 */
package com.velvefen.area;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velvefen.area.model.PaySuccess;
import com.velvefen.area.ui.main.MainActivity;
import com.velvefen.area.ui.paySuccess.PaySuccessActivity;
import com.velvefen.area.ui.universalHelp.UniversalHelpFragment;
import com.velvefen.area.ui.universalHelp.UniversalSendOrderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import stubserver.StubServer;

/** The 万能帮帮 page and its order form. */
@RunWith(RobolectricTestRunner.class)
public class UniversalHelpTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(StubServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * MeasureSpec 0 is UNSPECIFIED with size 0; the layout then gives the list a fixed 1080×1600
     * box so its adapter binds the rows, and idling runs the posted work before texts are read.
     */
    static void layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1600);
        Screens.idle();
    }

    /** Opens the prepaid fee dialog of the form and confirms the fee. */
    static void prepay(UniversalSendOrderActivity form, String fee) {
        // Each click is followed by idle so the dialog is shown before the lookup by tag, and the
        // form has taken the fee before the caller reads the price.
        form.findViewById(R.id.ll_prepaid_service_fee).performClick();
        Screens.idle();
        DialogFragment dialog = Screens.dialog(form, "PrepaidServiceFeeDialog");
        ((TextView) dialog.getDialog().findViewById(R.id.et_price)).setText(fee);
        dialog.getDialog().findViewById(R.id.btn_confirm).performClick();
        Screens.idle();
    }

    /** The fee detail dialog's texts. */
    static java.util.List<String> feeDetails(Activity form) {
        form.findViewById(R.id.btn_pay_fee_detail).performClick();
        Screens.idle();
        DialogFragment dialog = Screens.dialog((androidx.fragment.app.FragmentActivity) form, "PayFeeDetailsDialog");
        // The dialog's list is laid out first, otherwise its rows are not bound and their texts
        // are missing; the dialog is dismissed before returning so later clicks reach the form.
        layout(dialog.getDialog().findViewById(R.id.recycler_view));
        java.util.List<String> texts = Screens.texts(dialog.getDialog().getWindow().getDecorView());
        dialog.dismiss();
        Screens.idle();
        return texts;
    }

    @Test
    public void aHelpTypeSetsTheHintAndTheFormPlacesAReserveOrderWithAPrepaidFee() {
        MainActivity main = HelpBuyTest.main();
        UniversalHelpFragment page = HelpBuyTest.page(main, "万能帮帮", UniversalHelpFragment.class);
        View root = page.getView();
        // The help types come from the server, so the test waits for them before pressing one.
        assertTrue(Screens.waitFor(() -> Screens.texts(root).contains("取送钥匙")));
        assertTrue("the notice of business 4 is on", Screens.texts(root).contains("万能帮帮新上线：排队、取送钥匙都能帮"));
        Screens.press(root, "取送钥匙", Screens.Match.EXACT);
        // Laid out again after the press, so the list's rows are bound once more before the
        // content field is read.
        layout(root.findViewById(R.id.recycler_view));
        TextView content = root.findViewById(R.id.et_order_content);
        assertEquals("请输入钥匙的取件人和送达地点", content.getHint().toString());
        content.setText("取钥匙送到公司");
        root.findViewById(R.id.btn_send_order).performClick();
        Activity next = Screens.next();
        assertTrue(next instanceof UniversalSendOrderActivity);
        UniversalSendOrderActivity form = (UniversalSendOrderActivity) next;
        TextView task = form.findViewById(R.id.et_order_content);
        assertEquals("取钥匙送到公司", task.getText().toString());
        // The form keeps both the typed task and the hint of the chosen help type.
        assertEquals("请输入钥匙的取件人和送达地点", task.getHint().toString());

        // The base fee 5; the 8.5折 coupon takes 0.75 off it.
        assertTrue(Screens.waitFor(() -> "4.25".equals(Screens.text(form, R.id.tv_price_now))));
        prepay(form, "20");
        // The prepaid fee is quoted as origin_fee and is not discounted.
        assertTrue(Screens.text(form, R.id.tv_price_now), Screens.waitFor(() -> "24.25".equals(Screens.text(form, R.id.tv_price_now))));
        java.util.List<String> details = feeDetails(form);
        assertTrue(details.toString(), details.contains("预付服务费") && details.contains("-0.75元"));

        assertTrue(Screens.waitFor(() -> form.findViewById(R.id.ll_agreement).getVisibility() == View.VISIBLE));
        form.findViewById(R.id.cb_agreement).performClick();
        form.findViewById(R.id.tv_send_order).performClick();
        // Sending is answered by the server, so the test waits until an activity has started
        // before taking it.
        assertTrue(Screens.waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Activity done = Screens.next();
        assertTrue(done instanceof PaySuccessActivity);
        // The price paid from the reserve is the full quote, prepaid fee included.
        assertEquals("24.25", ((PaySuccess) done.getIntent().getParcelableExtra("paySuccess")).getPrice());
    }

    @Test
    public void aHelpPlaceFromHistoryATimeAndSpecialDeliveryGoWithAnOnlineOrder() {
        UniversalHelpFragment page = HelpBuyTest.page(HelpBuyTest.main(), "万能帮帮", UniversalHelpFragment.class);
        View root = page.getView();
        ((TextView) root.findViewById(R.id.et_order_content)).setText("取快递");
        root.findViewById(R.id.btn_send_order).performClick();
        UniversalSendOrderActivity form = (UniversalSendOrderActivity) Screens.next();
        form.findViewById(R.id.ll_address_info).performClick();
        Activity place = Screens.next();
        assertEquals("帮帮地址信息", Screens.text(place, R.id.tv_title));
        RecyclerView history = place.findViewById(R.id.recycler_view);
        assertTrue(Screens.waitFor(() -> history.getAdapter().getItemCount() > 0));
        layout(history);
        // Pressing a history row fills the place screen's fields, and the name shows that the row
        // was taken.
        Screens.press(history, "孙小姐 13700000013", Screens.Match.EXACT);
        assertTrue(Screens.waitFor(() -> "孙小姐".equals(Screens.text(place, R.id.et_name))));
        place.findViewById(R.id.btn_confirm).performClick();
        // Delivers the place screen's result to the form the way onActivityResult would.
        Screens.returnResult(form, place);
        assertEquals("孙小姐 13700000013", Screens.text(form, R.id.tv_name_tel));
        assertEquals("杭州市上城区湖滨路6号 ", Screens.text(form, R.id.tv_address));

        // Special delivery adds its 5 to the base 5, before the 8.5折 coupon.
        assertTrue(Screens.waitFor(() -> "4.25".equals(Screens.text(form, R.id.tv_price_now))));
        form.findViewById(R.id.ll_special).performClick();
        // Worked: (5 + 5) × 0.85 = 8.5.
        assertTrue(Screens.text(form, R.id.tv_price_now), Screens.waitFor(() -> "8.5".equals(Screens.text(form, R.id.tv_price_now))));
        form.findViewById(R.id.ll_send_time).performClick();
        HelpBuyTest.pick("明天");
        // The chosen day is followed by a tab in the time text.
        assertTrue(Screens.text(form, R.id.tv_send_time).startsWith("明天\t"));
        form.findViewById(R.id.ll_pay_type).performClick();
        HelpBuyTest.menu("在线支付");
        assertTrue(Screens.waitFor(() -> form.findViewById(R.id.ll_agreement).getVisibility() == View.VISIBLE));
        form.findViewById(R.id.cb_agreement).performClick();
        form.findViewById(R.id.tv_send_order).performClick();
        assertTrue(Screens.waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        android.content.Intent pay = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.velvefen.area.ui.onlinePay.OnlinePayActivity.class.getName(), pay.getComponent().getClassName());
        // The online pay screen gets the price as JSON with two decimals, "8.50", while the form
        // shows "8.5"; the form finishes once it hands over.
        assertEquals("8.50", com.alibaba.fastjson.JSON.parseObject(pay.getStringExtra("data")).getString("price"));
        assertTrue(form.isFinishing());
    }

    @Test
    public void aCouponDownToTheFloorShowsWhatItTookOffAndAnEmptyReserveRefusesTheOrder() {
        // A second account with its own coupon and, as the end of the test shows, a reserve too
        // small to pay.
        MainActivity main = HelpBuyTest.main("13800000002", "customer123");
        UniversalHelpFragment page = HelpBuyTest.page(main, "万能帮帮", UniversalHelpFragment.class);
        View root = page.getView();
        assertTrue(Screens.waitFor(() -> Screens.texts(root).contains("代排队")));
        ((TextView) root.findViewById(R.id.et_order_content)).setText("排队挂号");
        root.findViewById(R.id.btn_send_order).performClick();
        UniversalSendOrderActivity form = (UniversalSendOrderActivity) Screens.next();
        prepay(form, "20");
        // The 5元 coupon takes the 5元 delivery part down to 0.01: 4.99 off, the prepaid fee stays.
        // 20.01 shows also before the quote with the prepaid fee is back: wait for its price, 25.
        assertTrue(Screens.text(form, R.id.tv_price_now), Screens.waitFor(() -> "25元".equals(Screens.text(form, R.id.tv_old_price))
                && "20.01".equals(Screens.text(form, R.id.tv_price_now))));
        assertEquals("直减5元", Screens.text(form, R.id.tv_coupon));
        java.util.List<String> details = feeDetails(form);
        assertTrue(details.toString(), details.contains("-4.99元"));

        assertTrue(Screens.waitFor(() -> form.findViewById(R.id.ll_agreement).getVisibility() == View.VISIBLE));
        form.findViewById(R.id.cb_agreement).performClick();
        form.findViewById(R.id.tv_send_order).performClick();
        assertTrue(Screens.waitFor(() -> "储备金余额不足，请先充值".equals(Screens.toast())));
        // A refused order keeps the form open.
        assertTrue(!form.isFinishing());
    }
}
