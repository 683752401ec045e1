/*
 * Callbacks that `DriveOrderListPresenter` drives: `initView` receives the presenter's live order
 * list, and the setters report the footer, refresh, loading, empty-list and no-more states.
 */
package com.velvefen.area.ui.orderList;

import com.velvefen.area.base.BaseView;
import com.velvefen.area.model.DriveOrder;
import com.velvefen.area.model.DriveOrderStatus;

import java.util.List;

interface DriveOrderListView extends BaseView {
    void initView(List<DriveOrder> orders);

    void setAdapterState(int state);

    void setRefreshing(boolean refreshing);

    void adapterNotifyDataSetChanged();

    void setNoOrderState(int visible);

    void setLoadingState(boolean b);

    void setNoMore(boolean b);

    void jumpToOrderDetail(DriveOrderStatus driveOrderStatus);
}
