/*
 * Robolectric tests cover the notice bell, the mine tab of a merchant and of a customer, the
 * coupon tabs, and the partner web page with its script bridge, each against a stub server that is
 * started before and stopped after each test. Helpers log in through SettingJobsTest, tap a row
 * and take the screen it opens, read the bell's icon as a drawable resource id, and find each
 * coupon tab's list by the status its fragment was created with. Screens opened from Main are
 * finished and idled before the next tap so that Main is in front again.
 */
package com.velvefen.area;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.velvefen.area.ui.becomeMerchant.BecomeMerchantActivity;
import com.velvefen.area.ui.becomeMerchant.WebActivity;
import com.velvefen.area.ui.coupon.CouponActivity;
import com.velvefen.area.ui.historyOrder.HistoryOrderActivity;
import com.velvefen.area.ui.main.MainActivity;
import com.velvefen.area.ui.notice.NoticeActivity;
import com.velvefen.area.ui.notice.NoticeContentActivity;
import com.velvefen.area.ui.partner.PartnerWebActivity;
import com.velvefen.area.ui.sendStatistics.SendStatisticsActivity;
import com.velvefen.area.ui.setting.SettingActivity;
import com.velvefen.area.ui.wallet.WalletActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import stubserver.StubServer;

/** Notices, the mine tab, coupons, become merchant and the partner page. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    /**
     * A customer account, used where the tests need the rows a merchant does not see.
     */
    static final String CUSTOMER_TEL = "13800000005";
    static final String CUSTOMER_PASSWORD = "customer555";

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(StubServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static int bell(MainActivity main) {
        // Robolectric's drawable shadow records the resource id the drawable was made from, so the
        // bell's state is compared as R.drawable.notice or R.drawable.no_notice.
        return shadowOf(((android.widget.ImageView) main.findViewById(R.id.btn_notice)).getDrawable()).getCreatedFromResId();
    }

    static MainActivity mine(String tel, String password) {
        MainActivity main = SettingJobsTest.main(tel, password);
        main.findViewById(R.id.ll_nav_mine).performClick();
        // Lets the mine page be created before callers look up its rows.
        Screens.idle();
        return main;
    }

    /** Taps the row and returns the screen it opens, closed again once checked by the caller. */
    static Activity open(Activity screen, int row) {
        screen.findViewById(row).performClick();
        return AccountJobsTest.nextScreen();
    }

    @Test
    public void noticesShowOnTheBellOpenReadAndAllRead() {
        MainActivity main = SettingJobsTest.main(StartPathTest.MERCHANT_TEL, StartPathTest.MERCHANT_PASSWORD);
        // An unread notice turns the bell into R.drawable.notice.
        assertTrue(Screens.waitFor(() -> bell(main) == R.drawable.notice));
        Activity notices = open(main, R.id.btn_notice);
        assertTrue(notices instanceof NoticeActivity);
        assertTrue(Screens.waitFor(() -> StartPathTest.shows(notices, "配送费调整通知")));

        Screens.tap(notices.getWindow().getDecorView(), "配送费调整通知", Screens.Match.SHOWN);
        Activity content = AccountJobsTest.nextScreen();
        assertTrue(content instanceof NoticeContentActivity);
        assertTrue(StartPathTest.shows(content, "配送费调整通知") && StartPathTest.shows(content, "每单加收2元"));
        // Some text on the content screen must be a timestamp of the form yyyy-MM-dd HH:mm:ss.
        assertTrue(Screens.texts(content).stream().anyMatch(t -> t.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")));
        content.finish();
        // The condition never holds, so this only runs the wait loop to its limit as a pause and
        // its result is ignored.
        Screens.waitFor(() -> false);
        assertEquals("one notice is still unread", R.drawable.notice, bell(main));

        notices.findViewById(R.id.btn_read_all).performClick();
        // Reading all turns the bell into R.drawable.no_notice.
        assertTrue(Screens.waitFor(() -> bell(main) == R.drawable.no_notice));
    }

    @Test
    public void aMerchantsMineTabOpensEachOfItsRows() {
        MainActivity main = mine(StartPathTest.MERCHANT_TEL, StartPathTest.MERCHANT_PASSWORD);
        assertTrue(Screens.waitFor(() -> StartPathTest.shows(main, "¥268.5")));
        assertTrue(StartPathTest.shows(main, "138****0001") && StartPathTest.shows(main, "知味小馆"));
        // A merchant's mine tab hides the coupon row and the become-merchant button.
        assertEquals(View.GONE, main.findViewById(R.id.ll_coupon).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.btn_become_merchant).getVisibility());
        // Rows and expected screens are paired by index, so both arrays must keep the same length
        // and order.
        int[] rows = {R.id.ll_wallet, R.id.ll_history_order, R.id.ll_send_statistics, R.id.ll_partner, R.id.ll_setting};
        Class<?>[] screens = {WalletActivity.class, HistoryOrderActivity.class, SendStatisticsActivity.class,
                PartnerWebActivity.class, SettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            Activity screen = open(main, rows[i]);
            assertTrue(screens[i].getSimpleName(), screens[i].isInstance(screen));
            if (screen instanceof WalletActivity) {
                // The wallet writes the balance with a space after ¥, whereas the mine tab shows
                // ¥268.5.
                assertTrue(Screens.waitFor(() -> StartPathTest.shows(screen, "¥ 268.5")));
            }
            // Finishing and idling brings Main back to the front before the next row is tapped.
            screen.finish();
            Screens.idle();
        }
        main.findViewById(R.id.ll_contact_kf).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The contact row starts a dial intent with the telephone number in its data.
        assertEquals("tel:0571-86660001", dial.getDataString());
    }

    @Test
    public void aCustomersMineTabOffersCouponsAndBecomingAMerchantWhoseApplyPageOpens() {
        MainActivity main = mine(CUSTOMER_TEL, CUSTOMER_PASSWORD);
        assertTrue(Screens.waitFor(() -> StartPathTest.shows(main, "李小姐")));
        // A customer's mine tab hides the wallet, statistics and partner rows.
        for (int row : new int[]{R.id.ll_wallet, R.id.ll_send_statistics, R.id.ll_partner}) {
            assertEquals(View.GONE, main.findViewById(row).getVisibility());
        }
        Activity become = open(main, R.id.btn_become_merchant);
        assertTrue(become instanceof BecomeMerchantActivity);
        WebView page = become.findViewById(R.id.web_view);
        // The page is given as data through loadDataWithBaseURL, so the shadow's last data is
        // checked instead of a URL.
        assertTrue(Screens.waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null));
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("开通商户版"));
        Screens.tap(become.getWindow().getDecorView(), "立即申请", Screens.Match.SHOWN);
        Activity apply = AccountJobsTest.nextScreen();
        assertTrue(apply instanceof WebActivity);
        // The apply page is a URL on the stub server that carries the customer's telephone.
        assertEquals("http://127.0.0.1:18080/web/#/merchantApply?tel=" + CUSTOMER_TEL,
                shadowOf((WebView) apply.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    static RecyclerView couponList(Activity coupons, int status) {
        for (Fragment fragment : ((FragmentActivity) coupons).getSupportFragmentManager().getFragments()) {
            // Fragments are told apart by their status argument, and only one that has a view is
            // used; otherwise null is returned.
            if (fragment.getArguments() != null && fragment.getArguments().getInt("status") == status && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.recycler_view);
            }
        }
        return null;
    }

    static int count(Activity coupons, int status) {
        RecyclerView list = couponList(coupons, status);
        // The list's adapter adds a footer row to the coupons' own adapter.
        return list == null || list.getAdapter() == null ? -1
                : ((RecyclerView.Adapter<?>) ReflectionHelpers.getField(list.getAdapter(), "adapter")).getItemCount();
    }

    @Test
    public void theNewCouponDialogLeadsToTheCouponTabsWhichPageAndExpandTheirRules() {
        MainActivity main = SettingJobsTest.main(CUSTOMER_TEL, CUSTOMER_PASSWORD);
        assertTrue(Screens.waitFor(() -> Screens.dialog(main, "CouponDialog") != null));
        View dialog = Screens.dialog(main, "CouponDialog").getDialog().getWindow().getDecorView();
        // The new-coupon dialog shows 8 among its texts.
        assertTrue(Screens.waitFor(() -> Screens.texts(dialog).contains("8")));
        dialog.findViewById(R.id.tv_check_coupons).performClick();
        Activity coupons = AccountJobsTest.nextScreen();
        assertTrue(coupons instanceof CouponActivity);

        // The usable tab's first page holds 15 coupons.
        assertTrue(Screens.waitFor(() -> count(coupons, 1) == 15));
        RecyclerView usable = couponList(coupons, 1);
        // A large jump reaches the end of the list, a small smooth scroll follows, and three
        // seconds of idling give the second page time to load; 15 becoming 18 means it added 3
        // coupons.
        usable.scrollBy(0, 100_000);
        usable.smoothScrollBy(0, 10);
        Screens.idleFor(3000);
        assertTrue("the second page follows a scroll to the end", Screens.waitFor(() -> count(coupons, 1) == 18));

        View first = usable.getChildAt(0);
        first.findViewById(R.id.ll_rules).performClick();
        Screens.idle();
        // Tapping the rules row expands the first coupon's rule text.
        assertTrue(((com.github.aakira.expandablelayout.ExpandableLinearLayout) first.findViewById(R.id.expandable_layout)).isExpanded());
        assertTrue(Screens.texts(first).stream().anyMatch(t -> t.contains("仅限同城急送使用")));

        androidx.viewpager.widget.ViewPager pager = coupons.findViewById(R.id.pager);
        // Pager pages 1 and 2 hold the lists with status 2 and 3, which have 2 coupons and 1
        // coupon.
        pager.setCurrentItem(1);
        assertTrue(Screens.waitFor(() -> count(coupons, 2) == 2));
        pager.setCurrentItem(2);
        assertTrue(Screens.waitFor(() -> count(coupons, 3) == 1));
    }

    @Test
    public void thePartnerPageLoadsForTheTeamAndItsBridgeCopiesSavesAndCloses() throws Exception {
        MainActivity main = mine(StartPathTest.MERCHANT_TEL, StartPathTest.MERCHANT_PASSWORD);
        Activity partner = open(main, R.id.ll_partner);
        WebView page = partner.findViewById(R.id.web_view);
        assertEquals("http://127.0.0.1:18080/web/#/partnerindex?team_id=1", shadowOf(page).getLastLoadedUrl());
        try (java.io.InputStream in = new java.net.URL(shadowOf(page).getLastLoadedUrl()).openStream()) {
            // The served page calls copyUrlLink on the velvefen object, the name under which the
            // bridge is registered on the WebView.
            assertTrue(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("velvefen.copyUrlLink"));
        }
        Object bridge = shadowOf(page).getJavascriptInterface("velvefen");

        // The bridge's methods are called by reflection, as the page's script would call them.
        ReflectionHelpers.callInstanceMethod(bridge, "copyUrlLink",
                ReflectionHelpers.ClassParameter.from(String.class, "http://127.0.0.1:18080/web/#/partnerindex?team_id=1&from=m1"));
        assertEquals("http://127.0.0.1:18080/web/#/partnerindex?team_id=1&from=m1", AccountJobsTest.clipboard());

        ReflectionHelpers.callInstanceMethod(bridge, "downloadImage",
                ReflectionHelpers.ClassParameter.from(String.class, "http://127.0.0.1:18080/files/banner_buy_1.png"));
        // Saved images go to a folder named after the app in external storage, and the test
        // expects exactly one non-empty file there.
        File album = new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getString(R.string.app_name));
        assertTrue(Screens.waitFor(() -> album.listFiles() != null && album.listFiles().length == 1
                && album.listFiles()[0].length() > 0));

        // Closing from the bridge finishes only the partner screen; Main stays open.
        ReflectionHelpers.callInstanceMethod(bridge, "popViewController");
        assertTrue(partner.isFinishing());
        assertFalse(main.isFinishing());
    }
}
