/*
 * Tests of the reserves screens, reached from the merchant main page through the profile and
 * settlement, each against a fresh stub server. Static helpers walk to the reserves screen, wait
 * for a RecyclerView row, read the URL last loaded into the pay WebView, tell whether the latest
 * dialog still shows and collect a column of texts from the log list, scrolling rows into view as
 * needed. Tests recharge by tier, by the tier's detail and by a custom amount, page and filter the
 * reserve logs by type and by days, and check that reserves paid by another merchant hide the
 * recharge part.
 */
package com.velvefen.area.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.velvefen.area.R;
import com.velvefen.area.Screens;
import com.velvefen.area.ui.merchantMainPage.MerchantMainPageActivity;
import com.velvefen.area.ui.merchantReserves.MerchantReservesActivity;
import com.velvefen.area.ui.settlement.SettlementActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** Reserves and recharge, reached from the settlement screen of the merchant's profile. */
@RunWith(RobolectricTestRunner.class)
public class ReservesTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(StubServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Main page, mine, settlement, reserves. */
    static Activity reserves(String tel, String password) {
        // Logs in and finishes Main, so the main page can be opened as its own entry.
        Screens.main(tel, password).finish();
        Activity page = Screens.start(MerchantMainPageActivity.class);
        // Not asserted: only lets the page load before the mine button is clicked.
        Screens.waitFor(() -> Start.shows(page, "待支付"));
        page.findViewById(R.id.btn_mine_center).performClick();
        Activity mine = Start.follow();
        mine.findViewById(R.id.ll_settlement).performClick();
        Activity settlement = Start.follow();
        assertTrue(settlement instanceof SettlementActivity);
        // The reserves entry is found by its text in the settlement screen.
        Screens.tap(settlement.getWindow().getDecorView(), "储备金", Screens.Match.TRIMMED);
        Activity reserves = Start.follow();
        assertTrue(reserves instanceof MerchantReservesActivity);
        return reserves;
    }

    static View row(Activity activity, int recycler, int position) {
        RecyclerView list = activity.findViewById(recycler);
        // Fails the test if that position is never laid out within the wait.
        assertTrue(Screens.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String paid(Activity activity) {
        // Read from the WebView's shadow: the pay page counts as reached once a URL has been
        // loaded there.
        return shadowOf((WebView) activity.findViewById(R.id.wv_pay)).getLastLoadedUrl();
    }

    static boolean loading() {
        // True while the most recently created dialog still shows, whichever dialog that is.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    @Test
    public void aRechargeOfATierGoesToThePayPageAndLeavesTheBalanceUnpaid() {
        Activity reserves = reserves(Start.MERCHANT_TEL, Start.MERCHANT_PASSWORD);
        TextView balance = reserves.findViewById(R.id.tv_balance);
        // The balance reads ¥, a space, then two decimals.
        assertTrue(Screens.waitFor(() -> "¥ 268.50".equals(balance.getText().toString())));
        // The team's tiers with their bonus and coupons, then the custom amount.
        assertTrue(Screens.waitFor(() -> Start.shows(reserves, "送5元") && Start.shows(reserves, "送40元")));
        assertTrue(Start.shows(reserves, "送¥10现金券 X3张"));
        // The merchant pays the reserves of one other account.
        assertTrue(Screens.waitFor(() -> Start.shows(reserves, "代扣商户：共1个")));
        Screens.tap(reserves.getWindow().getDecorView(), "代扣商户：共1个", Screens.Match.TRIMMED);
        Activity deducted = Start.follow();
        // The deducted account's name and full number are on the screen opened from the count.
        assertTrue(Start.shows(deducted, "王小明") && Start.shows(deducted, "13800000002"));

        reserves.findViewById(R.id.btn_recharge_rule).performClick();
        assertTrue(Screens.waitFor(() -> Start.dialogShows((FragmentActivity) reserves, "SimpleDialog", "充值金额不得低于50元")));
        // Dismissed so the tier rows can be clicked next.
        Screens.dialog((FragmentActivity) reserves, "SimpleDialog").dismiss();

        row(reserves, R.id.rv_recharge, 1).findViewById(R.id.ll_item).performClick();
        // Lets the selection apply before the recharge button reads it.
        Screens.idle();
        reserves.findViewById(R.id.btn_recharge).performClick();
        assertTrue(Screens.waitFor(() -> paid(reserves) != null));
        // The URL is also the failure message, so a mismatch shows what was loaded; the order
        // number at the end may be any digits.
        assertTrue(paid(reserves), paid(reserves).matches("http://127\\.0\\.0\\.1:18080/reserves/pay/\\d+"));

        // Back from the pay page: the balance is read again; the payment is still unpaid.
        balance.setText("");
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(reserves);
        // Pause then resume, as when coming back from the pay page.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(reserves);
        Screens.idleFor(2000);
        assertTrue(Screens.waitFor(() -> "¥ 268.50".equals(balance.getText().toString())));
        // No coupon dialog appears, as the payment stays unpaid.
        assertNull(Screens.dialog((FragmentActivity) reserves, "CouponDialog"));
        assertFalse(loading());

        reserves.findViewById(R.id.btn_back).performClick();
        assertTrue(reserves.isFinishing());
    }

    /** The texts of the rows' views with the id, in list order. */
    static List<String> column(Activity activity, int id) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        List<String> texts = new ArrayList<>();
        // Off-screen rows have no holder, so each missing one is scrolled to and looked up again;
        // rows that still lack a holder or the view are skipped, so the list may be shorter than
        // the item count.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder == null) {
                list.scrollToPosition(i);
                Screens.idle();
                holder = list.findViewHolderForAdapterPosition(i);
            }
            TextView text = holder == null ? null : holder.itemView.findViewById(id);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    @Test
    public void theLogsComeInPagesOfFifteenWithBalancesAndTheFilterKeepsOneTypeOrTheDaysPicked() {
        Activity reserves = reserves(Start.MERCHANT_TEL, Start.MERCHANT_PASSWORD);
        reserves.findViewById(R.id.btn_fund_detail).performClick();
        Activity logs = Start.follow();
        RecyclerView list = logs.findViewById(R.id.recycler_view);
        // The first page holds 15 rows.
        assertTrue(Screens.waitFor(() -> column(logs, R.id.tv_type_desc).size() == 15));
        // Newest first; each balance is the one after its change.
        assertEquals("余额：268.50", column(logs, R.id.tv_balance).get(0));
        // The second row is older, so the drop from 281.00 to 268.50 is the newest entry's change.
        assertEquals("余额：281.00", column(logs, R.id.tv_balance).get(1));

        list.scrollToPosition(0);
        Screens.idle();
        // From the top, a long scroll reaches the list's end, which loads the next page: 18 rows
        // in all, so the second page has 3.
        list.smoothScrollBy(0, 100000);
        Screens.idleFor(3000);
        assertTrue(Screens.waitFor(() -> column(logs, R.id.tv_type_desc).size() == 18));
        // All 18 times, taken before any filter, from which the expected days are computed.
        List<String> times = column(logs, R.id.tv_create_time);

        logs.findViewById(R.id.ll_filter).performClick();
        assertTrue(Screens.waitFor(() -> Screens.dialog((FragmentActivity) logs, "FilterDialog") != null));
        Dialog filter = Screens.dialog((FragmentActivity) logs, "FilterDialog").getDialog();
        filter.findViewById(R.id.ctv_1).performClick();
        // Keeping the type ctv_1 leaves the two rows of 100.
        filter.findViewById(R.id.btn_confirm).performClick();
        assertTrue(Screens.waitFor(() -> column(logs, R.id.tv_type_desc).equals(Arrays.asList("充值", "充值"))));
        assertEquals(Arrays.asList("100", "100"), column(logs, R.id.tv_money));

        // Reset drops the type; the days picked keep the rows from the start day to the end day.
        LocalDate end = LocalDate.parse(times.get(2).substring(0, 10));
        LocalDate start = LocalDate.parse(times.get(8).substring(0, 10));
        logs.findViewById(R.id.ll_filter).performClick();
        assertTrue(Screens.waitFor(() -> Screens.dialog((FragmentActivity) logs, "FilterDialog") != null));
        Dialog dates = Screens.dialog((FragmentActivity) logs, "FilterDialog").getDialog();
        // The type picked earlier is still checked when the filter opens again.
        assertTrue(((CheckedTextView) dates.findViewById(R.id.ctv_1)).isChecked());
        dates.findViewById(R.id.btn_reset).performClick();
        pick(dates.findViewById(R.id.tv_start_date), start);
        pick(dates.findViewById(R.id.tv_end_date), end);
        // The field shows year, month and day joined by dashes, without leading zeros.
        assertEquals(start.getYear() + "-" + start.getMonthValue() + "-" + start.getDayOfMonth(),
                ((TextView) dates.findViewById(R.id.tv_start_date)).getText().toString());
        dates.findViewById(R.id.btn_confirm).performClick();
        List<String> days = new ArrayList<>();
        // Inclusive at both ends: a row on the start or end day is kept.
        for (String time : times) {
            LocalDate day = LocalDate.parse(time.substring(0, 10));
            if (!day.isBefore(start) && !day.isAfter(end)) {
                days.add(time);
            }
        }
        assertTrue(Screens.waitFor(() -> column(logs, R.id.tv_create_time).equals(days)));
        // The range spans rows 2 to 8, so more than two rows match, and fewer than 15 rows of the
        // 18 fall inside it.
        assertTrue(days.size() > 2 && days.size() < 15);

        // A touch on the back arrow goes back: the filter stands at the bar's end only.
        View back = logs.findViewById(R.id.btn_back);
        int[] at = new int[2];
        back.getLocationInWindow(at);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A down and an up at the arrow's centre, sent through the decor view, so the touch
            // reaches whatever view lies on top at that point.
            logs.getWindow().getDecorView().dispatchTouchEvent(
                    MotionEvent.obtain(0, 0, action, at[0] + back.getWidth() / 2f, at[1] + back.getHeight() / 2f, 0));
        }
        Screens.idle();
        assertTrue(logs.isFinishing());
    }

    /** Taps the date field and sets the day in the date picker that opens. */
    static void pick(View field, LocalDate day) {
        field.performClick();
        Screens.idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months run from 0, so the month value is one less.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        // Confirming writes the day into the field.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
    }

    @Test
    public void aTiersDetailAndACustomAmountPayWithoutLeavingTheLoadingDialogUp() {
        Activity reserves = reserves(Start.MERCHANT_TEL, Start.MERCHANT_PASSWORD);
        // The detail of the tier at position 1.
        row(reserves, R.id.rv_recharge, 1).findViewById(R.id.ll_check_detail).performClick();
        Activity detail = Start.follow();
        assertTrue(Start.shows(detail, "40元") && Start.shows(detail, "充值 ¥500"));
        detail.findViewById(R.id.btn_recharge).performClick();
        assertTrue(Screens.waitFor(() -> paid(detail) != null));
        // Paying from the detail must not leave the loading dialog showing.
        assertFalse(loading());

        // The custom amount: under the team's minimum the server refuses it.
        row(reserves, R.id.rv_recharge, 2).performClick();
        Activity custom = Start.follow();
        TextView money = custom.findViewById(R.id.et_money);
        money.requestFocus();
        money.setText("20");
        custom.findViewById(R.id.btn_confirm).performClick();
        // The server refuses 20 as below the 50 minimum, and the app shows its message as a toast.
        assertTrue(Screens.waitFor(() -> "充值金额不得低于50元".equals(Screens.toast())));
        money.requestFocus();
        money.setText("300");
        custom.findViewById(R.id.btn_confirm).performClick();
        // 300 reaches the 100 tier: its bonus, no coupons.
        assertTrue(Screens.waitFor(() -> Start.shows(custom, "5元") && Start.shows(custom, "充值 ¥300")));
        custom.findViewById(R.id.btn_recharge).performClick();
        assertTrue(Screens.waitFor(() -> paid(custom) != null));
        assertFalse(loading());
    }

    @Test
    public void reservesPaidByAnotherMerchantCannotBeRecharged() {
        // The customer account, whose reserves another merchant pays.
        Screens.main(Start.CUSTOMER_TEL, Start.CUSTOMER_PASSWORD).finish();
        Activity reserves = Screens.start(MerchantReservesActivity.class);
        assertTrue(Screens.waitFor(() -> Start.shows(reserves, "代扣商家：知味小馆")));
        assertEquals(View.GONE, reserves.findViewById(R.id.ll_recharge).getVisibility());
        // INVISIBLE hides the text but keeps its space, unlike GONE above.
        assertEquals(View.INVISIBLE, reserves.findViewById(R.id.tv_balance_desc).getVisibility());
        // The customer's team has no tiers: the fixed amounts.
        assertTrue(Screens.waitFor(() -> "¥ 0.00".equals(((TextView) reserves.findViewById(R.id.tv_balance)).getText().toString())));
    }
}
