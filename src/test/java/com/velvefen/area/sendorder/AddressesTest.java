package com.velvefen.area.sendorder;

import static com.velvefen.area.sendorder.SendOrderTest.returnResult;
import static com.velvefen.area.sendorder.SendOrderTest.sendTab;
import static com.velvefen.area.sendorder.SendOrderTest.settle;
import static com.velvefen.area.sendorder.SendOrderTest.shows;
import static com.velvefen.area.sendorder.SendOrderTest.tap;
import static com.velvefen.area.sendorder.SendOrderTest.text;
import static com.velvefen.area.sendorder.SendOrderTest.toMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.velvefen.area.R;
import com.velvefen.area.Screens;
import com.velvefen.area.ui.getCustomerInfo.GetCustomerInfoActivity;
import com.velvefen.area.ui.main.MainActivity;
import com.velvefen.area.ui.pickCity.PickCityActivity;
import com.velvefen.area.ui.selectAddress.SelectAddressActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The contact form's map pick and the address book, from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class AddressesTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(StubServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The recipient form of Main's 同城急送 tab. */
    static Activity recipientForm(MainActivity main) {
        sendTab(main).getView().findViewById(R.id.ll_customer).performClick();
        Activity info = Screens.next();
        assertTrue(info instanceof GetCustomerInfoActivity);
        return info;
    }

    // ---- job 3 ----

    @Test
    public void theMapPickListsNearbyPlacesSearchesTheCityAndReturnsACheckedPointOfThePickedCity() {
        Activity info = recipientForm(toMain("13800000001", "merchant123"));
        info.findViewById(R.id.ll_address).performClick();
        Activity pick = Screens.next();
        assertTrue(pick instanceof SelectAddressActivity);
        View screen = pick.getWindow().getDecorView();
        RecyclerView list = pick.findViewById(R.id.recycler_view);
        View confirm = pick.findViewById(R.id.btn_confirm);
        // Around the device's fix in 杭州市: the places near the pin, the nearest chosen.
        assertTrue(settle(() -> list.getAdapter().getItemCount() > 0 && "杭州市".equals(text(screen, R.id.tv_location_city))));
        assertEquals("杭州市中医院", text(list.getChildAt(0), R.id.tv_name));
        assertTrue(confirm.isEnabled());

        // A keyword lists the input tips of the city only; confirm waits for a row to be chosen.
        ((TextView) pick.findViewById(R.id.et_search)).setText("人民政府");
        assertTrue(settle(() -> shows(list, "杭州市人民政府") && shows(list, "浙江省人民政府")));
        assertFalse(shows(list, "温州") || shows(list, "绍兴"));
        assertFalse(confirm.isEnabled());
        tap(list, "杭州市人民政府");
        assertTrue(settle(() -> shows(list, "杭州市民中心")));
        assertEquals("杭州市人民政府", text(list.getChildAt(0), R.id.tv_name));
        assertTrue(confirm.isEnabled());

        // Dragged outside every area: the pin warns, and confirm keeps the screen.
        SendOrderTest.moveMap(pick.findViewById(R.id.map_view), 29.9959, 120.5857);
        MapView map = pick.findViewById(R.id.map_view);
        assertTrue(settle(() -> shows(list, "绍兴市人民政府") && shows(map, "该地址暂未开通服务")));
        confirm.performClick();
        assertTrue(Screens.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        assertTrue(shows(map, "该地址暂未开通服务"));
        assertFalse(pick.isFinishing());

        // Another open city: the map goes to its government and the point there is returned.
        pick.findViewById(R.id.tv_location_city).performClick();
        Activity cities = Screens.next();
        assertTrue(cities instanceof PickCityActivity);
        assertTrue(Screens.waitFor(() -> shows(cities.findViewById(R.id.rv_city), "温州市")
                && shows(cities.findViewById(R.id.rv_city), "杭州市")));
        tap(cities.findViewById(R.id.rv_city), "温州市");
        returnResult(pick, cities);
        assertTrue(settle(() -> "温州市".equals(text(screen, R.id.tv_location_city)) && shows(list, "温州市人民政府")));
        confirm.performClick();
        assertTrue(Screens.waitFor(pick::isFinishing));
        returnResult(info, pick);
        assertEquals("温州市人民政府", text(info.getWindow().getDecorView(), R.id.tv_tag_address));
    }
}
