/*
 * Holds one entry of a balance-change history as plain fields with getters and setters and no
 * logic.
 */
package com.velvefen.area.model;

/**
 * 备用金流水
 */
public class ReservesLog {

    /**
     * 变化原因
     */
    private String type_desc;

    /**
     * type : 类型
     * backups : 账户和地点信息
     * money : 变化的备用金
     * balance : 最终值
     * create_time : 变化时间
     */

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBackups() {
        return backups;
    }

    public void setBackups(String backups) {
        this.backups = backups;
    }

    /**
     * money is a double while balance is a String, so relating a balance to the previous one plus
     * money requires parsing the balance first.
     */
    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    /**
     * These fields are declared below the accessors that use them, which Java permits for instance
     * fields.
     */
    private String type;
    private String backups;
    /**
     * Defaults to 0.0 when no value is supplied.
     */
    private double money;
    private String balance;
    private String create_time;

    public String getType_desc() {
        return type_desc;
    }

    public void setType_desc(String type_desc) {
        this.type_desc = type_desc;
    }
}
