/*
 * Callbacks the drive screen implements so DrivePresenter can update address fields, the centre
 * marker, nearby drivers, the fee, the wait-pay tip and order results, mostly from main-thread
 * callbacks.
 */
package com.velvefen.area.ui.drive;

import com.velvefen.area.base.BaseView;
import com.velvefen.area.model.CalcPayFee;
import com.velvefen.area.model.NearbyDriver;

import javax.annotation.Nullable;

public interface DriveView extends BaseView {
    void setGetAddress(String address, String adcode);
    void mapSearchStop();
    void mapSearchStart();

    void setCenterMarkerStyle(String text, int textColor, int markerSrc);

    void createOrderSuc(String orderId);

    void setCustomerAddress(String customerAddress, String customerAdcode);

    void setCalcPayFee(CalcPayFee data);

    void unpaidOrder();

    void clearInfo();

    void createMultiOrderSuc();

    void showNearbyDriver(NearbyDriver data);

    void removeNearbyDriver();

    void showWaitPayTips(boolean show, @Nullable String count);

    void calculateDriveRoute();
}
