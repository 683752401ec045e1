package com.velvefen.area.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DriveOrderStatusTest {

    private static String desc(String status) {
        DriveOrderStatus orderStatus = new DriveOrderStatus();
        orderStatus.setDriving_status(status);
        return orderStatus.getStatusDesc();
    }

    @Test
    public void eachDrivingStatusHasItsDescription() {
        assertEquals("等待应答", desc("1"));
        assertEquals("匹配成功", desc("2"));
        assertEquals("司机开车中", desc("3"));
        assertEquals("支付完成", desc("4"));
        assertEquals("行程取消", desc("5"));
        assertEquals("匹配失败", desc("6"));
        assertEquals("司机等候中", desc("7"));
        assertEquals("行程完成", desc("8"));
        assertEquals("司机已就位", desc("9"));
        assertEquals("", desc("10"));
    }
}
