/*
 * Uses the order screens of OrderScreens to follow a courier on the map and to manage the
 * merchant's couriers. The first test opens the route screen of a to-pickup order and waits for a
 * polyline on the AMap. It then makes the server advance order 1004 twice and waits for the toast
 * saying the order has no courier position. The second test goes through settings to courier
 * management, checks the special couriers, and unblacklists 赵师傅 from the blacklist tab. lines
 * counts the map's polylines through a private field.
 */
package com.velvefen.area.orders;

import static com.velvefen.area.Screens.Match.TRIMMED;
import static com.velvefen.area.Screens.find;
import static com.velvefen.area.Screens.tap;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.velvefen.area.R;
import com.velvefen.area.Screens;
import com.velvefen.area.ui.courierManagement.CourierManagementActivity;
import com.velvefen.area.ui.courierRoute.CourierRouteActivity;
import com.velvefen.area.ui.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Where the courier of an order is; the account's special couriers and blacklist. */
@RunWith(RobolectricTestRunner.class)
public class CourierTest extends OrderScreens {

    @Test
    public void theCourierPositionShowsHisRideToThePickupUntilTheOrderIsDelivered() throws Exception {
        View orders = ordersTab();
        tap(row(rows(tab(orders, "待取单")), "陈女士"), "查看位置", TRIMMED);
        Activity route = Screens.next();
        assertTrue(route instanceof CourierRouteActivity);
        AMap map = ((MapView) route.findViewById(R.id.map_view)).getMap();
        // lines(map) > 0 marks that the route has been drawn on the map.
        assertTrue(Screens.waitFor(() -> lines(map) > 0));

        // The courier picks the order up and delivers it: the next poll, 20 s on, finds no courier to show.
        server.courierActs("1004");
        server.courierActs("1004");
        // The 30 s deadline covers the 20 s poll interval with room to spare.
        long end = System.currentTimeMillis() + 30_000;
        // waitFor is called again until the toast matches or the deadline passes, so the result
        // doesn't rest on how long a single waitFor waits.
        while (!"订单当前没有配送员位置".equals(Screens.toast()) && System.currentTimeMillis() < end) {
            Screens.waitFor(() -> "订单当前没有配送员位置".equals(Screens.toast()));
        }
        assertTrue("订单当前没有配送员位置".equals(Screens.toast()));
    }

    @Test
    public void theCourierManagementListsTheSpecialCouriersAndUnblacklistsOne() {
        login(MERCHANT, "merchant123");
        main.findViewById(R.id.ll_nav_mine).performClick();
        Screens.idle();
        main.findViewById(R.id.ll_setting).performClick();
        Activity setting = Screens.next();
        assertTrue(setting instanceof SettingActivity);
        ((View) find(setting.getWindow().getDecorView(), "配送员管理", TRIMMED).getParent()).performClick();
        Activity couriers = Screens.next();
        assertTrue(couriers instanceof CourierManagementActivity);
        assertTrue(Screens.waitFor(() -> shows(couriers, "李师傅") && shows(couriers, "张师傅")));

        ((View) find(couriers.findViewById(R.id.tab_layout), "黑名单", TRIMMED).getParent()).performClick();
        assertTrue(Screens.waitFor(() -> shows(couriers, "赵师傅")));
        tap(couriers.getWindow().getDecorView(), "取消拉黑", TRIMMED);
        Screens.dialog((FragmentActivity) couriers, "SimpleDialog", true).getDialog().findViewById(R.id.tv_positive).performClick();
        // The row leaves the list once the server has taken 赵师傅 off the blacklist.
        assertTrue(Screens.waitFor(() -> !shows(couriers, "赵师傅")));
    }

    static int lines(AMap map) {
        try {
            // polylines is a private field of AMap, read by reflection as a Map whose size is the
            // number of lines drawn.
            java.lang.reflect.Field field = AMap.class.getDeclaredField("polylines");
            field.setAccessible(true);
            return ((Map<?, ?>) field.get(map)).size();
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field fails the test instead of reading as zero lines.
            throw new IllegalStateException(e);
        }
    }
}
