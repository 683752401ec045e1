/*
 * Callbacks SearchOrderPresenter uses to drive the search screen: handing over the shared order
 * list, updating rows and footer state, toggling the empty view, and opening payment.
 */
package com.velvefen.area.ui.searchOrder;

import com.alibaba.fastjson.JSONObject;
import com.velvefen.area.base.BaseView;
import com.velvefen.area.model.Order;

import java.util.List;

public interface SearchOrderView extends BaseView {
    public void initView(List<Order> orders);

    public void setAdapterState(int state);

    public void adapterNotifyDataSetChanged();

    public void adapterNotifyItemChanged(List<Integer> idx);

    public void setNoOrderState(int state);

    public void payOnline(JSONObject data, long countDown, Order order);
}
