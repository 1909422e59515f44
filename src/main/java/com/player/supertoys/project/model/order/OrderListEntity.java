/*
 * Holds one order record: ids and numbers, status text, day and time texts, money amounts, the
 * delivery address and the goods lines, each behind a plain getter and setter with no validation.
 * The same type serves both as a row in OrderListResultEntity and as the single order in
 * OrderDetailResultEntity. Money and count fields are Strings, so callers parse them before any
 * arithmetic.
 */
package com.player.supertoys.project.model.order;

import com.player.supertoys.project.model.address.AddressListEntity;
import com.player.supertoys.project.model.cart.CartListEntity;

import java.io.Serializable;
import java.util.List;

public class OrderListEntity implements Serializable {
    private String commentStat;
    private String shopDay;
    private String orderId;
    /**
     * This field and the others given "0" here (rent, freight, couponPrice, payTimeLeft, dayTotal,
     * staticFreight, vipPrice, deposit) read as "0" until set, so a caller that parses them gets
     * zero instead of a null failure. A setter given null still stores null.
     */
    private String totalPrice = "0";
    /**
     * Elements are CartListEntity, not this package's GoodsListEntity. The list is stored as
     * passed, with no copy, and stays null until set.
     */
    private List<CartListEntity> goodsList;
    /**
     * status, commentStat and repay are free text with no default and no check on allowed values,
     * so null means the value was never set.
     */
    private String status;
    private String endDay;
    private String repay;
    private String orderNum;
    /**
     * Days and times are plain Strings in whatever format the source supplies. Nothing here parses
     * them or checks startDay against endDay.
     */
    private String startDay;
    private String startTime;
    private String endTime;
    private String rent = "0";
    private String freight = "0";
    private String couponPrice = "0";
    /**
     * Held by reference. Because the class is Serializable, writing an order with Java
     * serialization needs this address object, and each CartListEntity in goodsList, to be
     * serializable at run time.
     */
    private AddressListEntity address;
    /**
     * payLimit has no default, unlike payTimeLeft, so a fresh order can report null here while
     * payTimeLeft reads "0".
     */
    private String payLimit;
    /**
     * A primitive, so it is false until setExtendable(true) is called and can never be null. Its
     * getter uses the is-prefix bean form.
     */
    private boolean extendable;
    private String payTimeLeft = "0";
    private String dayTotal = "0";
    private String staticFreight = "0";
    private String vipPrice = "0";
    private String deposit = "0";

    public void setCommentStat(String commentStat) {
        this.commentStat = commentStat;
    }

    public void setShopDay(String shopDay) {
        this.shopDay = shopDay;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setGoodsList(List<CartListEntity> goodsList) {
        this.goodsList = goodsList;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setEndDay(String endDay) {
        this.endDay = endDay;
    }

    public String getCommentStat() {
        return commentStat;
    }

    public String getShopDay() {
        return shopDay;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public List<CartListEntity> getGoodsList() {
        return goodsList;
    }

    public String getStatus() {
        return status;
    }

    public String getEndDay() {
        return endDay;
    }

    public String getRepay() {
        return repay;
    }

    public void setRepay(String repay) {
        this.repay = repay;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getStartDay() {
        return startDay;
    }

    public void setStartDay(String startDay) {
        this.startDay = startDay;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getRent() {
        return rent;
    }

    public void setRent(String rent) {
        this.rent = rent;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public AddressListEntity getAddress() {
        return address;
    }

    public void setAddress(AddressListEntity address) {
        this.address = address;
    }

    public String getPayLimit() {
        return payLimit;
    }

    public void setPayLimit(String payLimit) {
        this.payLimit = payLimit;
    }

    public boolean isExtendable() {
        return extendable;
    }

    public void setExtendable(boolean extendable) {
        this.extendable = extendable;
    }

    public String getPayTimeLeft() {
        return payTimeLeft;
    }

    public void setPayTimeLeft(String payTimeLeft) {
        this.payTimeLeft = payTimeLeft;
    }

    public String getDayTotal() {
        return dayTotal;
    }

    public void setDayTotal(String dayTotal) {
        this.dayTotal = dayTotal;
    }

    public String getStaticFreight() {
        return staticFreight;
    }

    public void setStaticFreight(String staticFreight) {
        this.staticFreight = staticFreight;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }
}
