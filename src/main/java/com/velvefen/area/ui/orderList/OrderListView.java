/*
 * Callbacks the order list presenter drives: adapter refreshes, loading, refresh, no-more and
 * empty-list state, and the dialogs that pay or confirm using server replies.
 */
package com.velvefen.area.ui.orderList;

import com.alibaba.fastjson.JSONObject;
import com.velvefen.area.base.BaseView;
import com.velvefen.area.model.Order;

import java.util.List;

public interface OrderListView extends BaseView {
    void adapterNotifyDataSetChanged();

    void adapterNotifyItemChanged(List<Integer> positions);

    void initView(List<Order> orders);

    /**
     * Receives one of the presenter's LOADING_ constants, not a position.
     */
    void setAdapterState(int position);

    void setRefreshing(boolean isRefresh);

    void setNoMore(boolean isNoMore);

    void setLoadingState(boolean status);

    void setNoOrderState(int state);

    void payOnline(JSONObject jsonObject, long outTime, Order order);

    void paySubsidy(JSONObject jsonObject, Order order);

    void showSubsidyDialog(Order order, String out_time, String subsidy);
}
