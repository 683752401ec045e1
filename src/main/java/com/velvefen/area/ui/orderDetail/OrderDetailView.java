/*
 * Callbacks that OrderDetailPresenter uses to show a loaded order, start online payment, offer a
 * subsidy or abnormal-fee payment, and redraw the pay countdown.
 */
package com.velvefen.area.ui.orderDetail;

import com.alibaba.fastjson.JSONObject;
import com.velvefen.area.base.BaseView;
import com.velvefen.area.model.Order;

/**
 * 订单详情
 */
public interface OrderDetailView extends BaseView {
    void loadOrderInfo(Order order);

    void payOnline(JSONObject object, long payTime);

    void showSubsidyDialog(Order order, String out_time, String subsidy);

    void paySubsidy(JSONObject object);

    void payAbnormalOrder(JSONObject object);

    void loadPayCountDown(Order order);
}
