/*
 * Tests the orders tab's drive list and the screens its rows open, starting from a login against
 * the stub server. The private helper first switches the Rx computation scheduler back to real
 * time. It then opens the orders tab, picks its 同城代驾 list, waits for at least the three seeded
 * rows and lays the list out, so that taps can find rows by their text. Each test then follows one
 * path: rating a paid trip, the cancelled trip's links and reorder, and placing enough
 * multi-driver orders that the list has to load a second page.
 */
package com.velvefen.area.drive;

import static com.velvefen.area.Screens.Match.TRIMMED;
import static com.velvefen.area.Screens.find;
import static com.velvefen.area.Screens.tap;
import static com.velvefen.area.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.velvefen.area.R;
import com.velvefen.area.Screens;
import com.velvefen.area.ui.driveCancel.DriveCancelRuleActivity;
import com.velvefen.area.ui.driveOrderDetail.DriveCancelActivity;
import com.velvefen.area.ui.driveOrderDetail.DrivePaidActivity;
import com.velvefen.area.ui.driveOrderDetail.WaitingDriverActivity;
import com.velvefen.area.ui.main.MainActivity;
import com.velvefen.area.ui.orderList.DriveOrderListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The drive list of the orders tab and its pages, rating a paid trip's driver, a cancelled trip, an order for several drivers. */
@RunWith(RobolectricTestRunner.class)
public class DriveListTest extends DriveTestBase {

    /** The 同城代驾 list of Main's orders tab, once it shows the three seeded trips. */
    private RecyclerView driveList(MainActivity main) {
        // The list maps its pages on the computation scheduler: real time here.
        io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler(null);
        // The orders tab is reached through the bottom navigation item, and its 同城代驾 tab can only
        // be found after the tab's fragment has been inflated, so the code waits before tapping.
        main.findViewById(R.id.ll_nav_order).performClick();
        assertTrue(until(() -> find(main.getWindow().getDecorView(), "同城代驾", TRIMMED) != null));
        tap(main.getWindow().getDecorView(), "同城代驾", TRIMMED);
        // fragments() also searches the child managers of every added fragment, so the list
        // fragment is found even though it sits inside the orders tab.
        assertTrue(until(() -> fragment(main.getSupportFragmentManager(), DriveOrderListFragment.class) != null));
        RecyclerView list = fragment(main.getSupportFragmentManager(), DriveOrderListFragment.class)
                .getView().findViewById(R.id.recycler_view);
        // Rows of the seeded trips: one cancelled, two paid of which one is not rated yet.
        assertTrue(until(() -> list.getAdapter().getItemCount() >= 3));
        // A RecyclerView has no child rows until it is measured and laid out, so without this call
        // tap would find no row text.
        layout(list);
        return list;
    }

    @Test
    public void theListsRateButtonOpensThePaidTripWhoseDriverIsRatedOnce() {
        MainActivity main = main();
        RecyclerView list = driveList(main);
        // Tapping 评价 reaches the one paid trip that has not been rated yet.
        tap(list, "评价", TRIMMED);

        // opened waits for an activity to be started and then for the given text to appear on it.
        FragmentActivity paid = (FragmentActivity) opened(main, "支付完成");
        assertTrue(paid instanceof DrivePaidActivity);
        assertEquals(View.VISIBLE, paid.findViewById(R.id.ll_evaluate).getVisibility());
        paid.findViewById(R.id.ll_evaluate).performClick();
        // Lets the rating dialog fragment show before its window is looked up.
        Screens.idleFor(600);
        // The first DialogFragment in the paid screen's fragment tree is taken to be the rating
        // dialog.
        View dialog = fragments(paid.getSupportFragmentManager(), androidx.fragment.app.DialogFragment.class)
                .get(0).getDialog().getWindow().getDecorView();
        // Picks the first phrase, then reads its text so it can be compared with the comment shown
        // after the submit.
        dialog.findViewById(R.id.tv_content1).performClick();
        String phrase = text(dialog, R.id.tv_content1);
        dialog.findViewById(R.id.btn_submit).performClick();
        // After the submit, the paid screen's comment field must come to show exactly the chosen
        // phrase.
        assertTrue(until(() -> phrase.equals(text(paid.getWindow().getDecorView(), R.id.tv_comment_content))));

        // The server keeps the comment: a second one is refused.
        dialog.findViewById(R.id.btn_submit).performClick();
        assertTrue(until(() -> "订单已评价".equals(Screens.toast())));
    }

    @Test
    public void aCancelledTripsRowOpensItsScreenWithTheRulesTheTeamsPhoneAndAReorder() {
        MainActivity main = main();
        // driveList has already laid the list out, so the cancelled row can be found by its 已取消
        // text.
        tap(driveList(main), "已取消", TRIMMED);
        Activity cancelled = opened(main, "行程取消");
        assertTrue(cancelled instanceof DriveCancelActivity);

        cancelled.findViewById(R.id.ll_cancel_rule).performClick();
        // Screens.next() returns the activity that the rules link started.
        assertTrue(Screens.next() instanceof DriveCancelRuleActivity);
        cancelled.findViewById(R.id.ll_contact_kf).performClick();
        // The phone link starts its dial intent through the application, so the intent is read
        // from the application's shadow.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:0571-86660001", dial.getDataString());

        // Ordering again must open the waiting screen and finish the cancelled one; opened
        // destroys that screen once it is finishing.
        cancelled.findViewById(R.id.btn_create_order_again).performClick();
        Activity waiting = opened(cancelled, "等待应答");
        assertTrue(waiting instanceof WaitingDriverActivity);
        assertTrue(cancelled.isFinishing());
    }

    @Test
    public void callingSeveralDriversWantsAPayerAndOffersTheListWhichLoadsMoreAtItsEnd() {
        MainActivity main = main();
        View page = drive(main).getView();
        // The 叫多名 tab switches the page to its multi-driver form.
        tap(page, "叫多名", TRIMMED);
        page.findViewById(R.id.ll_multi_select_driver_num).performClick();
        // Confirming the driver-count dialog without changing anything gives a count of 2, which
        // the next line checks.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals("2", text(page, R.id.tv_multi_button_state_driver_num));
        // With no payer chosen, the order is refused with a toast.
        page.findViewById(R.id.btn_create_multi_order).performClick();
        assertEquals("请选择支付方式", Screens.toast());

        // Eight calls of two drivers: with the three seeded trips, more than one page of 15.
        // Each call clears the form, and the pin finds the start again.
        for (int i = 0; i < 8; i++) {
            // Each round waits for the start field to show the pinned start before filling in the
            // rest of the form.
            assertTrue(until(() -> text(page, R.id.tv_multi_get).equals("杭州市中医院")));
            page.findViewById(R.id.ll_multi_select_driver_num).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
            page.findViewById(R.id.ll_multi_button_state_select_pay_way).performClick();
            // The payer is picked by its text in the pay-way dialog.
            tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "乘客支付", TRIMMED);
            page.findViewById(R.id.btn_create_multi_order).performClick();
            assertTrue(until(() -> dialogWith(main, "查看订单") != null));
            // The first seven success dialogs are dismissed with 我知道; the eighth round taps 查看订单,
            // whose started intent is read after the loop.
            tap(dialogWith(main, "查看订单").getWindow().getDecorView(), i < 7 ? "我知道" : "查看订单", TRIMMED);
        }
        Intent orders = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The extra asks Main for its orders tab, which appears once the intent has been delivered
        // below.
        assertEquals("1", orders.getStringExtra("selected_tab"));
        io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler(null);
        Screens.newIntent(main, orders);
        // Main shows its orders tab, created now, on the drive list.
        assertTrue(until(() -> fragment(main.getSupportFragmentManager(), DriveOrderListFragment.class) != null));

        RecyclerView list = driveList(main);
        // 15 rows and the load-more footer.
        assertTrue(until(() -> list.getAdapter().getItemCount() == 16));
        // Scrolling to position 15, which is the footer, asks for the next page; the count then
        // grows from 16 to 20, four more items after the second page is appended.
        list.smoothScrollToPosition(15);
        assertTrue(until(() -> list.getAdapter().getItemCount() == 20));
    }
}
