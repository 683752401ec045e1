/*
 * Builds the Intent that opens the screen matching a drive order's driving_status, carrying the
 * order id and the whole status object as extras.
 */
package com.velvefen.area.ui.driveOrderDetail;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.velvefen.area.model.DriveOrderStatus;

/**
 * @description 根据订单代驾状态，跳转至对应页面
 */
public class DriveOrderNavigation {

    AppCompatActivity activity;

    public DriveOrderNavigation(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the target class depends on the status. For example, "4" opens DrivePaidActivity, and
     * "2", "3", "7" or "9" open DriveOrderDetailActivity. An unlisted status falls to default and
     * returns an Intent with extras but no target class.
     */
    public Intent getIntent(DriveOrderStatus driveOrderStatus) {
        Intent intent = new Intent();
        // Both extras are set for every status, so each target screen can read order_id and
        // driveOrderStatus.
        intent.putExtra("order_id", driveOrderStatus.getOrder().getOrder_id());
        intent.putExtra("driveOrderStatus", driveOrderStatus);

        switch (driveOrderStatus.getDriving_status()) {
            case "1":
            case "6":
                intent.setClass(activity, WaitingDriverActivity.class);
                break;
            case "2":
            case "3":
            case "7":
            case "9":
                intent.setClass(activity, DriveOrderDetailActivity.class);
                break;
            case "4":
                intent.setClass(activity, DrivePaidActivity.class);
                break;
            case "8":
                intent.setClass(activity, DriveCompleteActivity.class);
                break;
            case "5":
                intent.setClass(activity, DriveCancelActivity.class);
                break;
            default:
                break;
        }
        return intent;
    }
}
