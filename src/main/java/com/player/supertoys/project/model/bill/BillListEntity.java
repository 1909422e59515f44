/*
 * Serializable data holder for one bill entry: amount, payment type and time, ids, title, order
 * number, payee, a type code and content, all strings with getters and setters. Because it
 * implements Serializable, a whole entry can be written through Java serialization.
 */
package com.player.supertoys.project.model.bill;

import java.io.Serializable;

public class BillListEntity implements Serializable {

    /**
     * The amount is kept as text, so any arithmetic must parse it first.
     */
    private String total;
    private String payType;
    private String payTime;
    private String billId;
    private String tradeId;
    private String title;
    private String orderNum;
    private String payee;
    /**
     * Starts as an empty string, not null, so an entry whose type is never set still compares
     * equal to "". setType can still store null here.
     */
    private String type = ""; // 没有值的话是订单， 1是提现 2是自动分润
    private String content;

    public void setTotal(String total) {
        this.total = total;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setPayee(String payee) {
        this.payee = payee;
    }

    public String getTotal() {
        return total;
    }

    public String getPayType() {
        return payType;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getBillId() {
        return billId;
    }

    public String getTradeId() {
        return tradeId;
    }

    public String getTitle() {
        return title;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getPayee() {
        return payee;
    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
