package com.velvefen.area.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velvefen.area.R;
import com.velvefen.area.Screens;
import com.velvefen.area.view.FlycoTabLayout.SlidingTabLayout;
import com.velvefen.area.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The orders tab: businesses, status tabs with their counts, the pages of a status. */
@RunWith(RobolectricTestRunner.class)
public class OrderTabTest extends OrderScreens {

    @Test
    public void theOrdersTabListsEachStatusOfTheBusinessWithItsCount() {
        View main = ordersTab();
        SlidingTabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals("待发单", tabs.getTitleView(0).getText().toString());
        assertEquals(7, tabs.getTabCount());
        // 待发单: the paid order without a team.
        RecyclerView list = rows(page(main));
        assertTrue(shows(row(list, "刘先生"), "待发单至配送团队"));
        // The counts of the load: one to send, one to pay, one waiting (1003), one to pick up.
        assertTrue(Screens.waitFor(() -> badge(tabs, 0).equals("1")));
        assertEquals("1", badge(tabs, 3));

        Fragment unpaid = tab(main, "待支付");
        View row = row(rows(unpaid), "陈女士");
        String left = texts(row).stream().filter(t -> t.startsWith("剩余")).findFirst().orElse("");
        assertTrue(left, left.startsWith("剩余"));

        // Another business: its own orders.
        com.velvefen.area.view.FlycoTabLayout.SlidingTabLayoutNoVP business = main.findViewById(R.id.tab_business);
        ((View) withText(business, "同城帮买").getParent()).performClick();
        Screens.idle();
        Fragment sending = tab(main, "配送中");
        assertTrue(shows(row(rows(sending), "正在配送"), "李师傅"));
    }

    static String badge(SlidingTabLayout tabs, int position) {
        View tab = (View) tabs.getTitleView(position).getParent();
        java.util.List<String> texts = texts(tab);
        return texts.size() > 1 ? texts.get(1) : "";
    }
}
