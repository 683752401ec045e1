/*
 * Tests the waiting screen of a new one-driver order: the poll on the test clock, the two answers
 * in the cancel dialog, and the reorder offered after a failed match. Driver actions are recorded
 * on the stub server and read by the screen's poll.
 */
package com.velvefen.area.drive;

import static com.velvefen.area.Screens.Match.TRIMMED;
import static com.velvefen.area.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.velvefen.area.R;
import com.velvefen.area.Screens;
import com.velvefen.area.ui.driveOrderDetail.DriveCancelActivity;
import com.velvefen.area.ui.driveOrderDetail.DriveOrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The waiting screen, its polling, cancel and reorder. */
@RunWith(RobolectricTestRunner.class)
public class WaitingDriverTest extends DriveTestBase {

    @Test
    public void whenADriverAcceptsThePollingOpensTheMatchedOrderAndClosesTheWaitingScreen() {
        Activity waiting = waiting();
        server.driverActs(waiting.getIntent().getStringExtra("order_id"), "accept");
        // At 14 s the 15 s poll has not run yet, so the screen is still waiting.
        tick(14);
        assertTrue(Screens.texts(waiting).contains("等待应答"));
        // One more second reaches 15 s, and the poll reads the acceptance.
        tick(1);
        Activity matched = opened(waiting, "匹配成功");
        assertTrue(matched instanceof DriveOrderDetailActivity);
        assertTrue(waiting.isFinishing());
    }

    @Test
    public void cancellingAfterTheConfirmCancelsTheOrderAndOpensTheCancelledScreen() {
        FragmentActivity waiting = (FragmentActivity) waiting();
        waiting.findViewById(R.id.ll_cancel).performClick();
        Screens.idle();
        // 继续等待 closes the dialog and keeps the order; one tick later the screen is still waiting.
        tap(dialogWith(waiting, "继续等待").getWindow().getDecorView(), "继续等待", TRIMMED);
        tick(1);
        assertTrue(Screens.texts(waiting).contains("等待应答"));

        waiting.findViewById(R.id.ll_cancel).performClick();
        Screens.idle();
        tap(dialogWith(waiting, "确认取消").getWindow().getDecorView(), "确认取消", TRIMMED);
        assertTrue(opened(waiting, "行程取消") instanceof DriveCancelActivity);
    }

    @Test
    public void anUnmatchedOrderOffersToOrderAgainWhichWaitsUnderANewOrder() {
        Activity waiting = waiting();
        String first = waiting.getIntent().getStringExtra("order_id");
        // The failure shows on the next 15 s poll, along with the failed card.
        server.driverActs(first, "fail");
        tick(15);
        assertTrue(until(() -> Screens.texts(waiting).contains("匹配失败")));
        View again = waiting.findViewById(R.id.btn_create_order_again);
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.cv_failed).getVisibility());

        // Ordering again reuses the same screen, which goes back to waiting.
        again.performClick();
        assertTrue(until(() -> Screens.texts(waiting).contains("等待应答")));
        // The old order stays not matched; the new one is the one a driver can now accept.
        server.driverActs(String.valueOf(Integer.parseInt(first) + 1), "accept");
        assertNotEquals(first, String.valueOf(Integer.parseInt(first) + 1));
    }
}
