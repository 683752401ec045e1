package com.velvefen.area.sendorder;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.velvefen.area.R;
import com.velvefen.area.Screens;
import com.velvefen.area.ui.main.MainActivity;
import com.velvefen.area.ui.merchantReserves.MerchantReservesActivity;
import com.velvefen.area.ui.sendOrder.SendOrderActivity;
import com.velvefen.area.ui.sendOrder.SendOrderFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Issue 11, job 3: the reserves reached from the order screen's recharge link. */
@RunWith(RobolectricTestRunner.class)
public class ReservesLinkTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(StubServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theOrdersRechargeLinkOpensTheReservesWithTheirBalance() {
        MainActivity main = SendOrderTest.toMain("13800000001", "merchant123");
        SendOrderFragment tab = SendOrderTest.sendTab(main);
        SendOrderActivity order = SendOrderTest.openOrder(main, tab, "孙小姐 13700000013");
        SendOrderTest.chooseGoods(order, "蛋糕", 12);
        assertTrue(Screens.waitFor(() -> "余额：268.50".equals(SendOrderTest.text(order.getWindow().getDecorView(), R.id.tv_reverse_account))));
        SendOrderTest.tap(order.getWindow().getDecorView(), "去充值");
        Activity reserves = Screens.next();
        assertTrue(reserves instanceof MerchantReservesActivity);
        TextView balance = reserves.findViewById(R.id.tv_balance);
        assertTrue(Screens.waitFor(() -> "¥ 268.50".equals(balance.getText().toString())));
    }
}
