package com.velvefen.area.drive;

import static com.velvefen.area.Screens.Match.TRIMMED;
import static com.velvefen.area.Screens.find;
import static com.velvefen.area.Screens.returnResult;
import static com.velvefen.area.Screens.tap;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvefen.area.R;
import com.velvefen.area.Screens;
import com.velvefen.area.StartPathTest;
import com.velvefen.area.ui.drive.DriveFragment;
import com.velvefen.area.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import stubserver.StubServer;

/**
 * The path to the drive screens from the program's start, against the stub server. Rx timers
 * (the 15 s polling, the 1 s counters) run on a test clock from login on.
 */
abstract class DriveTestBase {

    StubServer server;
    final TestScheduler clock = new TestScheduler();

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(StubServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        RxJavaPlugins.reset();
        server.stop();
    }

    /** Splash, the consent, login as the seeded merchant; Main with its coupon dialog closed. */
    MainActivity main() {
        MainActivity main = Screens.main(StartPathTest.MERCHANT_TEL, StartPathTest.MERCHANT_PASSWORD);
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        return main;
    }

    /** Main's 同城代驾 page, once the pin has found its start address. */
    DriveFragment drive(MainActivity main) {
        assertTrue(Screens.waitFor(() -> find(main.getWindow().getDecorView(), "同城代驾", TRIMMED) != null));
        tap(main.getWindow().getDecorView(), "同城代驾", TRIMMED);
        assertTrue(Screens.waitFor(() -> fragment(main.getSupportFragmentManager(), DriveFragment.class) != null));
        DriveFragment drive = fragment(main.getSupportFragmentManager(), DriveFragment.class);
        TextView start = drive.getView().findViewById(R.id.tv_normal_get);
        assertTrue(until(() -> start.getText().length() > 0 && !start.getText().toString().startsWith("正在")));
        return drive;
    }

    /** Picks 立即前往, the search result for the keyword as end, and waits for the quote. */
    void quote(MainActivity main, DriveFragment drive, String end) {
        drive.getView().findViewById(R.id.tv_pre_time).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        drive.getView().findViewById(R.id.ll_normal_customer).performClick();
        Activity select = Screens.next();
        RecyclerView list = select.findViewById(R.id.recycler_view);
        assertTrue(until(() -> list.getAdapter().getItemCount() > 0));
        ((TextView) select.findViewById(R.id.et_search)).setText(end);
        // The result list sits in the bottom sheet that the screen keeps hidden while typing.
        assertTrue(until(() -> row(list, end) != null));
        row(list, end).performClick();
        Screens.idle();
        select.findViewById(R.id.btn_confirm).performClick();
        returnResult(main, select);
        View button = drive.getView().findViewById(R.id.ll_normal_button_state);
        assertTrue(until(() -> button.getVisibility() == View.VISIBLE));
        // The map frames the route in an animation; a user orders once it has settled.
        Screens.idleFor(1000);
    }

    /** From the start to the waiting screen of a new order for one driver to 杭州大剧院. */
    Activity waiting() {
        MainActivity main = main();
        DriveFragment drive = drive(main);
        quote(main, drive, "杭州大剧院");
        drive.getView().findViewById(R.id.btn_create_normal_order).performClick();
        return opened(main, "等待应答");
    }

    /**
     * The screen that the activity opens next, once it shows the text. A screen that finished
     * itself on the way is destroyed, as Android does, so its timers stop.
     */
    static Activity opened(Activity from, String text) {
        assertTrue(until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Activity next = Screens.next();
        if (from.isFinishing()) {
            destroy(from);
        }
        assertTrue(text + " on " + next, until(() -> Screens.texts(next).contains(text)));
        return next;
    }

    @SuppressWarnings("unchecked")
    static void destroy(Activity activity) {
        try {
            java.lang.reflect.Field field = Screens.class.getDeclaredField("controllers");
            field.setAccessible(true);
            ((java.util.Map<Activity, org.robolectric.android.controller.ActivityController<?>>) field.get(null))
                    .get(activity).pause().stop().destroy();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Screens.idle();
    }

    /** Like Screens.waitFor, but lets the main looper's clock run on, for the map's delays. */
    static boolean until(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            Screens.idleFor(300);
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /** The row of the list whose name is the text, shown or not. */
    static View row(RecyclerView list, String name) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    /** Lays the list out on a phone-sized screen, as a frame would. */
    static void layout(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** Lets the test clock run, for the screens' polling and counters. */
    void tick(long seconds) {
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        Screens.idle();
    }

    /** The showing dialog (of any fragment) that shows the text, or null. */
    static Dialog dialogWith(FragmentActivity activity, String text) {
        for (DialogFragment d : fragments(activity.getSupportFragmentManager(), DialogFragment.class)) {
            if (d.getDialog() != null && d.getDialog().isShowing() && find(d.getDialog().getWindow().getDecorView(), text, TRIMMED) != null) {
                return d.getDialog();
            }
        }
        return null;
    }

    static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        java.util.List<T> all = fragments(manager, type);
        return all.isEmpty() ? null : all.get(0);
    }

    static <T extends Fragment> java.util.List<T> fragments(FragmentManager manager, Class<T> type) {
        java.util.List<T> found = new java.util.ArrayList<>();
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                found.add(type.cast(f));
            }
            if (f.isAdded()) {
                found.addAll(fragments(f.getChildFragmentManager(), type));
            }
        }
        return found;
    }
}
