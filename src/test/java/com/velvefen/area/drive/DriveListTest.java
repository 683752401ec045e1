package com.velvefen.area.drive;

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

/** Jobs 9, 6 and 7: the drive list of the orders tab, rating the driver of a paid trip, a cancelled trip. */
@RunWith(RobolectricTestRunner.class)
public class DriveListTest extends DriveTestBase {

    /** The 同城代驾 list of Main's orders tab, once it shows the three seeded trips. */
    private RecyclerView driveList(MainActivity main) {
        // The list maps its pages on the computation scheduler: real time here.
        io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler(null);
        main.findViewById(R.id.ll_nav_order).performClick();
        assertTrue(until(() -> find(main.getWindow().getDecorView(), "同城代驾") != null));
        click(main.getWindow().getDecorView(), "同城代驾");
        assertTrue(until(() -> fragment(main.getSupportFragmentManager(), DriveOrderListFragment.class) != null));
        RecyclerView list = fragment(main.getSupportFragmentManager(), DriveOrderListFragment.class)
                .getView().findViewById(R.id.recycler_view);
        // Rows of the seeded trips: one cancelled, two paid of which one is not rated yet.
        assertTrue(until(() -> list.getAdapter().getItemCount() >= 3));
        layout(list);
        return list;
    }

    @Test
    public void theListsRateButtonOpensThePaidTripWhoseDriverIsRatedOnce() {
        MainActivity main = main();
        RecyclerView list = driveList(main);
        click(list, "评价");

        FragmentActivity paid = (FragmentActivity) opened(main, "支付完成");
        assertTrue(paid instanceof DrivePaidActivity);
        assertEquals(View.VISIBLE, paid.findViewById(R.id.ll_evaluate).getVisibility());
        paid.findViewById(R.id.ll_evaluate).performClick();
        Screens.idleFor(600);
        View dialog = fragments(paid.getSupportFragmentManager(), androidx.fragment.app.DialogFragment.class)
                .get(0).getDialog().getWindow().getDecorView();
        dialog.findViewById(R.id.tv_content1).performClick();
        String phrase = text(dialog, R.id.tv_content1);
        dialog.findViewById(R.id.btn_submit).performClick();
        assertTrue(until(() -> phrase.equals(text(paid.getWindow().getDecorView(), R.id.tv_comment_content))));

        // The server keeps the comment: a second one is refused.
        dialog.findViewById(R.id.btn_submit).performClick();
        assertTrue(until(() -> "订单已评价".equals(Screens.toast())));
    }

    @Test
    public void aCancelledTripsRowOpensItsScreenWithTheRulesTheTeamsPhoneAndAReorder() {
        MainActivity main = main();
        click(driveList(main), "已取消");
        Activity cancelled = opened(main, "行程取消");
        assertTrue(cancelled instanceof DriveCancelActivity);

        cancelled.findViewById(R.id.ll_cancel_rule).performClick();
        assertTrue(Screens.next() instanceof DriveCancelRuleActivity);
        cancelled.findViewById(R.id.ll_contact_kf).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:0571-86660001", dial.getDataString());

        cancelled.findViewById(R.id.btn_create_order_again).performClick();
        Activity waiting = opened(cancelled, "等待应答");
        assertTrue(waiting instanceof WaitingDriverActivity);
        assertTrue(cancelled.isFinishing());
    }
}
