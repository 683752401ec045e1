/*
 * Holds a reserve-fund rule set as plain fields: a balance, a minimum amount and a list of
 * discount entries, with accessors and no checks.
 */
package com.velvefen.area.model;

import java.util.List;

/**
 * 备用金规则
 */
public class ReservesRule {

    /**
     * 商家余额
     */
    private String balance;

    /**
     * 最小备用金
     */
    private String min_fund_money;

    /**
     * 金额折扣活动
     */
    private List<FundDiscount> fund_money_discount;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    /**
     * A String, so comparing an amount against it needs parsing by the caller; nothing in this
     * class enforces the minimum.
     */
    public String getMin_fund_money() {
        return min_fund_money;
    }

    public void setMin_fund_money(String min_fund_money) {
        this.min_fund_money = min_fund_money;
    }

    /**
     * Returns null when no list was set, and otherwise the stored list without copying.
     */
    public List<FundDiscount> getFund_money_discount() {
        return fund_money_discount;
    }

    public void setFund_money_discount(List<FundDiscount> fund_money_discount) {
        this.fund_money_discount = fund_money_discount;
    }
}
