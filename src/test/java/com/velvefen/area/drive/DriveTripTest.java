/*
 * Follows a one-driver order from the waiting screen through driver actions scripted on the stub
 * server, and on to cancelling, being found again at a new start, and paying. Each driver action
 * is recorded on the server first. A 15 s tick on the test clock then lets the screen's poll read
 * it, and opened follows the screen that the poll starts. The matched and ended helpers build on
 * the base class's waiting path, and each test starts from one of them.
 */
package com.velvefen.area.drive;

import static com.velvefen.area.Screens.Match.TRIMMED;
import static com.velvefen.area.Screens.tap;
import static com.velvefen.area.Screens.text;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.velvefen.area.R;
import com.velvefen.area.Screens;
import com.velvefen.area.ui.driveOrderDetail.DriveCancelActivity;
import com.velvefen.area.ui.driveOrderDetail.DriveCompleteActivity;
import com.velvefen.area.ui.driveOrderDetail.DriveOrderDetailActivity;
import com.velvefen.area.ui.onlinePay.OnlinePayActivity;
import com.velvefen.area.ui.paySuccess.PaySuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Following a matched order to its end, paying for it, and finding it again from Main. */
@RunWith(RobolectricTestRunner.class)
public class DriveTripTest extends DriveTestBase {

    /** The matched order's screen, after a driver accepted the new order. */
    private Activity matched() {
        Activity waiting = waiting();
        // The order id is carried in the waiting screen's intent, and the stub server records the
        // driver's acceptance for that id.
        server.driverActs(waiting.getIntent().getStringExtra("order_id"), "accept");
        // Advancing the clock 15 s fires the waiting screen's poll, which sees the acceptance.
        tick(15);
        // opened destroys the finishing waiting screen so that its timers stop.
        return opened(waiting, "匹配成功");
    }

    @Test
    public void aMatchedOrderFollowsTheDriverThroughEachStatusToTheEndedTrip() {
        Activity detail = matched();
        String order = detail.getIntent().getStringExtra("order_id");
        assertTrue(detail instanceof DriveOrderDetailActivity);
        // The matched screen shows a driver name ending in 师傅.
        assertTrue(text(detail.getWindow().getDecorView(), R.id.tv_driver_name).endsWith("师傅"));

        // Each action is followed by one poll period, and the status text is awaited before the
        // next action, so the screen passes through every status in turn.
        server.driverActs(order, "arrive");
        tick(15);
        assertTrue(until(() -> Screens.texts(detail).contains("司机已就位")));
        server.driverActs(order, "start");
        tick(15);
        assertTrue(until(() -> Screens.texts(detail).contains("司机开车中")));
        server.driverActs(order, "wait");
        tick(15);
        assertTrue(until(() -> Screens.texts(detail).contains("司机等候中")));
        server.driverActs(order, "end");
        tick(15);
        assertTrue(opened(detail, "行程完成") instanceof DriveCompleteActivity);
    }

    @Test
    public void confirmingTheCancelOfAMatchedOrderClosesTheDialogAndOpensTheCancelledTrip() {
        FragmentActivity detail = (FragmentActivity) matched();
        detail.findViewById(R.id.ll_cancel_order).performClick();
        Screens.idle();
        tap(dialogWith(detail, "确认取消").getWindow().getDecorView(), "确认取消", TRIMMED);
        // dialogWith returns only dialogs that are showing, so null here means the confirm closed
        // the dialog.
        assertNull(dialogWith(detail, "确认取消"));
        assertTrue(opened(detail, "行程取消") instanceof DriveCancelActivity);
    }

    @Test
    public void anOngoingOrderFoundAtTheNextStartOpensItsScreenFromMainsDialog() {
        Activity waiting = waiting();
        server.driverActs(waiting.getIntent().getStringExtra("order_id"), "accept");
        // A fresh launch runs the start-up check against the server, which still holds the
        // accepted order, so no tick is needed.
        FragmentActivity main = (FragmentActivity) Screens.launch();
        assertTrue(until(() -> dialogWith(main, "立即处理") != null));
        tap(dialogWith(main, "立即处理").getWindow().getDecorView(), "立即处理", TRIMMED);
        assertNull(dialogWith(main, "立即处理"));
        assertTrue(opened(main, "匹配成功") instanceof DriveOrderDetailActivity);
    }

    /** The screen of the ended trip, reached from the waiting screen's polling. */
    private Activity ended() {
        Activity waiting = waiting();
        String order = waiting.getIntent().getStringExtra("order_id");
        // All four actions are recorded before any poll runs, so the single tick takes the waiting
        // screen straight to the ended trip without stopping at the matched screen.
        for (String act : new String[]{"accept", "arrive", "start", "end"}) {
            server.driverActs(order, act);
        }
        tick(15);
        return opened(waiting, "行程完成");
    }

    @Test
    public void payingAnEndedTripFromTheReservesOpensThePaidScreen() {
        Activity complete = ended();
        // Before any choice is made, the ended screen offers 扣储备金 as the pay type.
        assertTrue(Screens.texts(complete).contains("扣储备金"));
        complete.findViewById(R.id.btn_pay).performClick();
        assertTrue(opened(complete, "支付成功") instanceof PaySuccessActivity);
    }

    @Test
    public void payingOnlineLeavesTheTripUnpaidOnTheServersPayPage() {
        Activity complete = ended();
        complete.findViewById(R.id.ll_pay_type).performClick();
        Screens.idle();
        // The pay-type dialog switches payment to online.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_online).performClick();
        complete.findViewById(R.id.btn_pay).performClick();
        // The online pay page is started from the ended screen itself, so it is that activity's
        // shadow that gets polled.
        assertTrue(until(() -> org.robolectric.Shadows.shadowOf(complete).peekNextStartedActivity() != null));
        assertTrue(Screens.next() instanceof OnlinePayActivity);
    }
}
