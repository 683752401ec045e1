package com.velvefen.area.orders;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velvefen.area.R;
import com.velvefen.area.Screens;
import com.velvefen.area.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;

import java.util.List;

import stubserver.StubServer;

/** The way to the orders screens from the program's start, shared by the order tests. */
abstract class OrderScreens {

    static final String MERCHANT = "13800000001";
    static final String CUSTOMER = "13800000002";

    StubServer server;
    /** The Main screen the last login reached. */
    static MainActivity main;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(StubServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Splash, consent, login with the password of the account; returns Main with the coupon dialog closed. */
    static MainActivity login(String tel, String password) {
        main = Screens.main(tel, password);
        return main;
    }

    /** The view of the merchant's orders tab. */
    static View ordersTab() {
        login(MERCHANT, "merchant123");
        main.findViewById(R.id.ll_nav_order).performClick();
        assertTrue(Screens.waitFor(() -> shows(main, "待接单")));
        return ordersTabOf();
    }

    /** The view of the orders tab of the Main screen the last login reached. */
    static View ordersTabOf() {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof com.velvefen.area.ui.order.OrderFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no orders tab");
    }

    static boolean shows(Activity activity, String text) {
        return Screens.texts(activity).stream().anyMatch(t -> t.contains(text));
    }

    static boolean shows(View view, String text) {
        return Screens.texts(view).stream().anyMatch(t -> t.contains(text));
    }

    /** The status tab shown by the pager of the screen. */
    static Fragment page(View root) {
        ViewPager pager = root.findViewById(R.id.pager);
        return (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
    }

    /** Selects the status tab with this title. */
    static Fragment tab(View root, String title) {
        com.velvefen.area.view.FlycoTabLayout.SlidingTabLayout tabs = root.findViewById(R.id.tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.equals(tabs.getTitleView(i).getText().toString())) {
                tabs.setCurrentTab(i);
                Screens.idle();
                return page(root);
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** The rows of a list page, waiting for the first load. */
    static RecyclerView rows(Fragment page) {
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    /** The row view that shows the text. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text + " in " + Screens.texts(list));
    }

    static List<String> texts(View view) {
        return Screens.texts(view);
    }
}
