/*
 * Screen contract for the order detail presenter, which receives each fetched order status.
 */
package com.velvefen.area.ui.driveOrderDetail;

import com.velvefen.area.base.BaseView;
import com.velvefen.area.model.DriveOrderStatus;

interface DriveOrderDetailView extends BaseView {

    void loadOrderInfo(DriveOrderStatus data);
}
