/*
 * Checks that a trip a driver has accepted is offered again at start, first by the merchant main
 * page and then by the business page it opens. Each offer is a dialog whose 立即处理 leads to the
 * matched screen for the same order id.
 */
package com.velvefen.area.drive;

import static com.velvefen.area.Screens.Match.TRIMMED;
import static com.velvefen.area.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.velvefen.area.R;
import com.velvefen.area.Screens;
import com.velvefen.area.ui.driveOrderDetail.DriveOrderDetailActivity;
import com.velvefen.area.ui.merchantMainPage.MerchantMainPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start-up check for a trip under way: the merchant main page's, and the business pages' own. */
@RunWith(RobolectricTestRunner.class)
public class OngoingDriveOrderTest extends DriveTestBase {

    @Test
    public void theMainPageOffersTheTripUnderWayAndOpensItsScreen() {
        String order = waiting().getIntent().getStringExtra("order_id");
        server.driverActs(order, "accept");
        // The merchant main page is started on its own, and the accepted order on the server sets
        // off its check.
        FragmentActivity page = (FragmentActivity) Screens.start(MerchantMainPageActivity.class);
        assertTrue(until(() -> dialogWith(page, "系统检测到您有正在进行中的订单") != null));
        tap(dialogWith(page, "立即处理").getWindow().getDecorView(), "立即处理", TRIMMED);
        Activity matched = opened(page, "匹配成功");
        assertTrue(matched instanceof DriveOrderDetailActivity);
        assertEquals(order, matched.getIntent().getStringExtra("order_id"));
        // The business pages, opened from the main page on their own, make the same check.
        page.findViewById(page.findViewById(R.id.btn_send_order).isShown() ? R.id.btn_send_order : R.id.btn_send_order2).performClick();
        FragmentActivity types = (FragmentActivity) opened(page, "同城急送");
        assertTrue(until(() -> dialogWith(types, "系统检测到您有正在进行中的订单") != null));
        tap(dialogWith(types, "立即处理").getWindow().getDecorView(), "立即处理", TRIMMED);
        // The business page's own check leads to the same order.
        assertEquals(order, opened(types, "匹配成功").getIntent().getStringExtra("order_id"));
    }
}
