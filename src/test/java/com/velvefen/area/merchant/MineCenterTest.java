/*
 * Tests of MineCenterActivity, the profile page, each against a fresh stub server. The merchant
 * test reaches it from the merchant main page, checks the account's texts and that each row asks
 * for its screen; the customer test reaches it through the customer's entry and the business
 * choice and checks which rows are hidden. Row clicks are checked either by the class name asked
 * for or by following the started screen.
 */
package com.velvefen.area.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.velvefen.area.R;
import com.velvefen.area.Screens;
import com.velvefen.area.ui.courierManagement.CourierManagementActivity;
import com.velvefen.area.ui.customerMainPage.CustomerMainPageActivity;
import com.velvefen.area.ui.merchantMainPage.MerchantMainPageActivity;
import com.velvefen.area.ui.mineCenter.MineCenterActivity;
import com.velvefen.area.uitls.CommonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The profile page reached from the merchant main page's mine button. */
@RunWith(RobolectricTestRunner.class)
public class MineCenterTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(StubServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Clicks the page's mine button and returns the screen it started.
     */
    static Activity mineOf(Activity page) {
        page.findViewById(R.id.btn_mine_center).performClick();
        return Start.follow();
    }

    @Test
    public void theMerchantsProfileShowsItsAccountAndEachRowOpensItsScreen() {
        Screens.main(Start.MERCHANT_TEL, Start.MERCHANT_PASSWORD).finish();
        Activity page = Screens.start(MerchantMainPageActivity.class);
        assertTrue(Screens.waitFor(() -> Start.shows(page, "待发单")));
        Activity mine = mineOf(page);
        assertTrue(mine instanceof MineCenterActivity);

        // The phone number shows masked, not in full.
        assertTrue(Start.shows(mine, "138****0001"));
        assertTrue(Start.shows(mine, "知味小馆"));
        assertTrue(Start.shows(mine, "商户版"));
        // Built from the app's own version name, so the check holds whatever the version is.
        assertTrue(Start.shows(mine, "版本号：v" + CommonUtils.getVerName()));
        assertEquals(View.GONE, mine.findViewById(R.id.ll_become_merchant).getVisibility());
        ImageView avatar = mine.findViewById(R.id.iv_avatar);
        // The avatar image arrives later; waits until the ImageView holds a drawable.
        assertTrue(Screens.waitFor(() -> avatar.getDrawable() != null));

        // Parallel to screens: rows[i] must ask for screens[i], so a new row needs an entry at the
        // same index in both arrays.
        int[] rows = {R.id.ll_history_order, R.id.ll_third_order, R.id.ll_printer_setting, R.id.ll_settlement,
                R.id.ll_coupon, R.id.ll_partner, R.id.ll_setting};
        String[] screens = {".ui.historyOrder.HistoryOrderActivity", ".ui.thirdOrder.ThirdOrderActivity",
                ".ui.print.PrintSettingActivity", ".ui.settlement.SettlementActivity", ".ui.coupon.CouponActivity",
                ".ui.partner.PartnerWebActivity", ".ui.setting.SettingActivity"};
        for (int i = 0; i < rows.length; i++) {
            mine.findViewById(rows[i]).performClick();
            assertEquals(screens[i], Start.askedFor());
        }
        mine.findViewById(R.id.ll_kf).performClick();
        Intent dial = Start.asked();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL only opens the dialer with the number; no call is placed.
        assertEquals("tel:0571-86660001", dial.getDataString());

        // Both courier rows open the screen that hosts the blacklist and the special couriers.
        mine.findViewById(R.id.ll_courier_black_list).performClick();
        // Followed rather than just named, so the tabs it hosts can be checked.
        Activity couriers = Start.follow();
        assertTrue(couriers instanceof CourierManagementActivity);
        assertTrue(Start.shows(couriers, "黑名单") && Start.shows(couriers, "特约配送员"));
        mine.findViewById(R.id.ll_special_couriers).performClick();
        assertTrue(Start.follow() instanceof CourierManagementActivity);

        mine.findViewById(R.id.btn_back).performClick();
        assertTrue(mine.isFinishing());
    }

    @Test
    public void aCustomerReachesItFromTheBusinessChoiceAndSeesThePersonalVersion() {
        Screens.main(Start.CUSTOMER_TEL, Start.CUSTOMER_PASSWORD).finish();
        // The customer's own launcher entry opens it too.
        Screens.start(CustomerMainPageActivity.class).findViewById(R.id.btn_mine_center).performClick();
        assertEquals(".ui.mineCenter.MineCenterActivity", Start.askedFor());
        Activity page = Screens.start(MerchantMainPageActivity.class);
        // The single send button shows once the customer's data has loaded.
        assertTrue(Screens.waitFor(() -> page.findViewById(R.id.btn_send_order).getVisibility() == View.VISIBLE));
        page.findViewById(R.id.btn_send_order).performClick();
        Activity business = Start.follow();
        // btn_left on the screen the send button opened leads to the profile page.
        business.findViewById(R.id.btn_left).performClick();
        Activity mine = Start.follow();
        assertTrue(mine instanceof MineCenterActivity);

        assertTrue(Start.shows(mine, "个人版"));
        // The customer's profile does not show that name.
        assertFalse(Start.shows(mine, "王小明"));
        // Merchant-only rows are hidden in the personal version.
        for (int row : new int[]{R.id.ll_third_order, R.id.ll_printer_setting, R.id.ll_settlement, R.id.ll_partner, R.id.ll_special_couriers}) {
            assertEquals(View.GONE, mine.findViewById(row).getVisibility());
        }
        mine.findViewById(R.id.ll_become_merchant).performClick();
        assertEquals(".ui.becomeMerchant.BecomeMerchantActivity", Start.askedFor());
    }
}
