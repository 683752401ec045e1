/*
 * Walks a merchant from the main page through the mine center into SettlementActivity, then opens
 * each settlement row's screen in turn. A StubServer on the default port is started before the
 * test and stopped after it. open taps a row by its trimmed label on the settlement window,
 * follows the screen the app starts, and checks that screen's type and title. back clicks a
 * screen's btn_back and requires the screen to be finishing. Each opened screen is closed before
 * the next row is tapped, so Start.follow picks up the screen of the row just tapped.
 */
package com.velvefen.area.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.velvefen.area.R;
import com.velvefen.area.Screens;
import com.velvefen.area.ui.merchantMainPage.MerchantMainPageActivity;
import com.velvefen.area.ui.merchantReserves.MerchantReservesActivity;
import com.velvefen.area.ui.paymentOffline.PaymentDetailActivity;
import com.velvefen.area.ui.paymentOffline.PaymentOfflineActivity;
import com.velvefen.area.ui.paymentOfflineRecord.PaymentOfflineRecordActivity;
import com.velvefen.area.ui.settlement.SettlementActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The settlement screen of the merchant's profile and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class SettlementTest {

    /**
     * Used only by the setup and teardown; the test reaches the server through the app.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(StubServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Opens the row's screen, checks it, and leaves it by its back arrow. */
    static Activity open(Activity settlement, String row, Class<? extends Activity> type, String title) {
        Screens.tap(settlement.getWindow().getDecorView(), row, Screens.Match.TRIMMED);
        Activity screen = Start.follow();
        assertTrue(type.isInstance(screen));
        // The title is waited for rather than checked once, since a screen may fill its texts
        // after it starts.
        assertTrue(Screens.waitFor(() -> Start.shows(screen, title)));
        return screen;
    }

    static void back(Activity screen) {
        screen.findViewById(R.id.btn_back).performClick();
        // isFinishing turning true is what shows the back arrow closed the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void eachSettlementRowOpensItsScreenWhoseBackArrowReturns() {
        // Screens.main is given the merchant's number and password, and the activity it returns is
        // finished at once; the main page is then started on its own.
        Screens.main(Start.MERCHANT_TEL, Start.MERCHANT_PASSWORD).finish();
        Activity page = Screens.start(MerchantMainPageActivity.class);
        // Its result isn't asserted: it only holds the test until the page shows 待支付, so the
        // mine-center button is pressed on a loaded page.
        Screens.waitFor(() -> Start.shows(page, "待支付"));
        page.findViewById(R.id.btn_mine_center).performClick();
        Activity mine = Start.follow();
        mine.findViewById(R.id.ll_settlement).performClick();
        Activity settlement = Start.follow();
        assertTrue(settlement instanceof SettlementActivity);

        Screens.tap(settlement.getWindow().getDecorView(), "发单统计", Screens.Match.TRIMMED);
        // askedFor takes the intent off the started-activity queue without starting it. Only its
        // short class name is compared, and the next Start.follow won't see this screen.
        assertEquals(".ui.sendStatistics.SendStatisticsActivity", Start.askedFor());

        back(open(settlement, "线下结算记录", PaymentOfflineRecordActivity.class, "线下结算记录"));

        Activity collections = open(settlement, "线下代收款", PaymentOfflineActivity.class, "线下代收款");
        RecyclerView rows = collections.findViewById(R.id.recycler_view);
        // findViewHolderForAdapterPosition stays null until the first row is bound, which happens
        // only after the list data loads.
        assertTrue(Screens.waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null));
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = Start.follow();
        assertTrue(detail instanceof PaymentDetailActivity);
        assertTrue(Start.shows(detail, "收款详情"));
        back(detail);
        back(collections);

        // The reserves screen is recognised by the 充值 text it shows, not by the row's label.
        back(open(settlement, "储备金", MerchantReservesActivity.class, "充值"));
        back(settlement);
    }
}
