/*
 * Robolectric tests that log in against a stub server, which OrderScreens starts for each test,
 * and then click through the merchant's screens. They search orders by a keyword, rate a finished
 * order, and read the history and the statistics screens. Each test starts from the Main screen
 * that the login returns and takes each activity it opens with Screens.next. It then checks the
 * texts shown against the orders the server is seeded with. Lists are measured and laid out at a
 * fixed large size before their texts are read, so that their rows exist as child views.
 */
package com.velvefen.area.orders;

import static com.velvefen.area.Screens.Match.TRIMMED;
import static com.velvefen.area.Screens.tap;
import static com.velvefen.area.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velvefen.area.R;
import com.velvefen.area.Screens;
import com.velvefen.area.ui.evaluate.EvaluateActivity;
import com.velvefen.area.ui.historyOrder.HistoryOrderActivity;
import com.velvefen.area.ui.searchOrder.SearchOrderActivity;
import com.velvefen.area.ui.sendStatistics.SendStatisticsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Finding orders: search, the history of a past day, the statistics; rating a finished order. */
@RunWith(RobolectricTestRunner.class)
public class OrderLookupTest extends OrderScreens {

    @Test
    public void aKeywordFindsTheOrdersInDeliveryOnly() {
        // Logs in as the merchant and opens the orders tab; a click on its search bar must start
        // the search screen.
        View orders = ordersTab();
        orders.findViewById(R.id.ll_search).performClick();
        Activity search = Screens.next();
        assertTrue(search instanceof SearchOrderActivity);
        EditText keyword = search.findViewById(R.id.et_search);
        // The field takes focus as if touched before the keyword and the search action are given
        // to it.
        keyword.requestFocusFromTouch();
        keyword.setText("刘先生");
        try {
            // The keyboard's search action starts the query; no button is clicked on this screen.
            keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        } catch (NullPointerException noFocus) {
            // Under Robolectric the window here reports no focused view, which the screen's keyboard
            // hiding (SearchOrderActivity.java:98) requires; the search is already sent by then.
            assertTrue(search.getCurrentFocus() == null);
        }
        RecyclerView list = search.findViewById(R.id.recycler_view);
        // At least two rows must come: the two orders in delivery that the keyword matches.
        assertTrue(Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2));
        // Rows exist as child views only after a measure and layout pass; 1080 by 20000 px is
        // large enough that every row is laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        // 1002 waits to be sent and 1005 is on its way; 1008, cancelled, is not in delivery.
        assertTrue(texts(list).toString(), shows(list, "待发单") && shows(list, "张师傅正在配送"));
        assertFalse(shows(list, "已取消"));
    }

    @Test
    public void aFinishedOrderIsRatedOnceAndThenReadsRated() {
        // The 去评价 text in 孙小姐's row on the 已完成 tab opens the rating screen.
        View orders = ordersTab();
        Fragment done = tab(orders, "已完成");
        tap(row(rows(done), "孙小姐"), "去评价", TRIMMED);
        Activity rate = Screens.next();
        assertTrue(rate instanceof EvaluateActivity);
        // The rating screen names the courier of that order.
        assertTrue(shows(rate, "李师傅"));
        // Gives a score of four and picks the first stock phrase; the phrase must then be copied
        // into the free-text field.
        rate.findViewById(R.id.iv_score4).performClick();
        rate.findViewById(R.id.tv_content1).performClick();
        String phrase = ((TextView) rate.findViewById(R.id.tv_content1)).getText().toString();
        assertTrue(((EditText) rate.findViewById(R.id.et_content)).getText().toString().contains(phrase));
        rate.findViewById(R.id.btn_submit).performClick();
        // Submitting must finish the rating screen.
        assertTrue(Screens.waitFor(rate::isFinishing));
        // Switches to 配送中 and back to 已完成, so the row that is read is the one shown after the
        // rating.
        tab(orders, "配送中");
        RecyclerView list = rows(tab(orders, "已完成"));
        assertFalse(shows(row(list, "孙小姐"), "去评价"));
    }

    @Test
    public void theHistoryShowsYesterdaysOrdersAndTheStatisticsCountTodays() {
        login(MERCHANT, "merchant123");
        // The history and statistics entries sit on Main's mine page; the idle call lets that page
        // come up before its entries are clicked.
        main.findViewById(R.id.ll_nav_mine).performClick();
        Screens.idle();
        main.findViewById(R.id.ll_history_order).performClick();
        Activity history = Screens.next();
        assertTrue(history instanceof HistoryOrderActivity);
        // 1007 was placed 25 hours ago: yesterday.
        assertTrue(Screens.waitFor(() -> shows(history, "陈女士")));
        // 孙小姐's order is not from yesterday, so the history leaves it out.
        assertFalse(shows(history, "孙小姐"));
        // Closed before the statistics entry on Main is clicked.
        history.finish();

        main.findViewById(R.id.ll_send_statistics).performClick();
        Activity stat = Screens.next();
        assertTrue(stat instanceof SendStatisticsActivity);
        // Today: the paid orders 1002-1006, 2001 and 4001; 1001 is unpaid.
        assertTrue(Screens.waitFor(() -> "7单".equals(text(stat, R.id.tv_order_count))));
        // The seven paid orders split by status: 3 + 1 + 2 + 1 + 0 = 7.
        assertEquals("3单", text(stat, R.id.tv_wait_get_order_count));
        assertEquals("1单", text(stat, R.id.tv_wait_take_order_count));
        assertEquals("2单", text(stat, R.id.tv_send_order_count));
        assertEquals("1单", text(stat, R.id.tv_over_order));
        assertEquals("0单", text(stat, R.id.tv_repeal_order_count));
    }
}
