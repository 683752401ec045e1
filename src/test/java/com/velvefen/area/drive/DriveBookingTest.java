/*
 * Robolectric tests of the drive page, built on DriveTestBase's server and its helpers main,
 * drive, quote, waiting, dialogWith, until and layout. They quote a trip to a searched end and
 * open its fee details and pricing rules, finish a trip through the server without paying and see
 * the order blocked, step out of a quote, follow the map pin, and order a driver. Server answers
 * arrive later, so checks poll with until rather than reading at once.
 */
package com.velvefen.area.drive;

import static com.velvefen.area.Screens.Match.TRIMMED;
import static com.velvefen.area.Screens.find;
import static com.velvefen.area.Screens.tap;
import static com.velvefen.area.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.velvefen.area.R;
import com.velvefen.area.Screens;
import com.velvefen.area.ui.drive.DriveFragment;
import com.velvefen.area.ui.driveOrderDetail.WaitingDriverActivity;
import com.velvefen.area.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The drive page: the quote for one driver, ordering it, the page's controls. */
@RunWith(RobolectricTestRunner.class)
public class DriveBookingTest extends DriveTestBase {

    @Test
    public void thePinsStartAndASearchedEndGiveAQuoteWhoseDetailsShowThePricingRules() {
        MainActivity main = main();
        DriveFragment drive = drive(main);
        View page = drive.getView();
        // The page shows the night fee notice before any quote.
        assertNotNull(find(page, "22点后出发的代驾加收夜间服务费", TRIMMED));
        quote(main, drive, "杭州大剧院");
        assertEquals("立即前往", text(page, R.id.tv_normal_button_pre_time));
        assertEquals("杭州大剧院", text(page, R.id.tv_normal_customer));
        // The fare depends on the route, so only its two-decimal form is checked.
        assertTrue(text(page, R.id.tv_normal_pay_fee).matches("\\d+\\.\\d\\d"));
        // The seeded 8.5 discount beats the 5 yuan coupon on a fare from 39 yuan.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_normal_coupon).getVisibility());
        assertTrue(text(page, R.id.tv_normal_coupon).endsWith("元"));

        page.findViewById(R.id.ll_normal_pay_fee).performClick();
        Screens.idle();
        // The fee detail dialog is found by the "起步价" text it holds.
        assertNotNull(dialogWith(main, "起步价"));
        // Its rules are the drive's own: 39 yuan up to 10 km, then 20 per 5 km, and the night band.
        dialogWith(main, "起步价").findViewById(R.id.btn_rules).performClick();
        Activity rules = Screens.next();
        assertTrue(until(() -> {
            // Each poll lays the rules screen out again, so rows bound after the data arrives are
            // read too.
            layout(rules.getWindow().getDecorView());
            return Screens.texts(rules).containsAll(java.util.Arrays.asList("0km-10km", "39元", "20元/5公里", "22:00-06:00"));
        }));
    }

    @Test
    public void anEndedTripLeftUnpaidShowsTheBannerAndBlocksTheNextOrderWithTheUnpaidDialog() {
        Activity waiting = waiting();
        // The server moves the order through these four steps in order, which leaves an ended trip
        // with no payment.
        for (String act : new String[]{"accept", "arrive", "start", "end"}) {
            server.driverActs(waiting.getIntent().getStringExtra("order_id"), act);
        }
        // Back in the app later: the drive page counts the trip to pay; the banner opens Main's orders tab.
        MainActivity main = (MainActivity) Screens.launch();
        DriveFragment drive = drive(main);
        assertTrue(until(() -> text(drive.getView(), R.id.tv_wait_pay).startsWith("您有1笔订单待支付")));
        assertEquals(View.VISIBLE, drive.getView().findViewById(R.id.ll_wait_pay).getVisibility());
        drive.getView().findViewById(R.id.ll_wait_pay).performClick();
        // Tab "1" is Main's orders tab.
        assertEquals("1", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("selected_tab"));

        quote(main, drive, "杭州大剧院");
        drive.getView().findViewById(R.id.btn_create_normal_order).performClick();
        assertTrue(until(() -> dialogWith(main, "您有未支付的代驾订单，请支付后再下单") != null));
    }

    @Test
    public void exitingTheQuoteOnlyAfterItsConfirmClearsTheFormAndMyLocationFindsTheStartAgain() {
        MainActivity main = main();
        DriveFragment drive = drive(main);
        View page = drive.getView();
        quote(main, drive, "杭州大剧院");
        page.findViewById(R.id.tv_normal_cancel).performClick();
        Screens.idle();
        // Continuing keeps the quote, so its button row is still shown.
        tap(dialogWith(main, "继续发单").getWindow().getDecorView(), "继续发单", TRIMMED);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_normal_button_state).getVisibility());
        page.findViewById(R.id.tv_normal_cancel).performClick();
        Screens.idle();
        tap(dialogWith(main, "确认退出").getWindow().getDecorView(), "确认退出", TRIMMED);
        assertEquals(View.GONE, page.findViewById(R.id.ll_normal_button_state).getVisibility());
        // Confirming the exit empties the end, resets the booking time and looks up the start
        // again from the device position.
        assertEquals("", text(page, R.id.tv_normal_customer));
        assertEquals("选择预约时间", text(page, R.id.tv_pre_time));
        assertTrue(until(() -> text(page, R.id.tv_normal_get).equals("杭州市中医院")));

        // The user drags the map away, to 滨江 across the river; the button brings the pin back to the device.
        ((com.amap.api.maps.MapView) page.findViewById(R.id.map_view)).getMap().moveCamera(
                com.amap.api.maps.CameraUpdateFactory.newLatLngZoom(new com.amap.api.maps.model.LatLng(30.2080, 120.2100), 16));
        assertTrue(until(() -> text(page, R.id.tv_normal_get).equals("滨江区人民政府")));
        // In Shanghai no place lies near: the nearby search fails on the page, which clears the start and runs on.
        ((com.amap.api.maps.MapView) page.findViewById(R.id.map_view)).getMap().moveCamera(
                com.amap.api.maps.CameraUpdateFactory.newLatLngZoom(new com.amap.api.maps.model.LatLng(31.2304, 121.4737), 16));
        // String.valueOf turns a missing toast into "null", so the check just fails until the
        // error toast appears.
        assertTrue(until(() -> String.valueOf(Screens.toast()).contains("附近地址搜索错误") && text(page, R.id.tv_normal_get).isEmpty()));
        page.findViewById(R.id.my_location).performClick();
        assertTrue(until(() -> text(page, R.id.tv_normal_get).equals("杭州市中医院")));
    }

    @Test
    public void orderingTheQuotedDriverOpensTheWaitingScreen() {
        Activity waiting = waiting();
        assertTrue(waiting instanceof WaitingDriverActivity);
        // The order id is the extra that the unpaid-trip test passes to the server's driver steps.
        assertNotNull(waiting.getIntent().getStringExtra("order_id"));
    }
}
