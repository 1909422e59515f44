/*
 * Holds a user's count and balance figures: cart, unread message and coupon counts, several
 * balance and deposit amounts, deposit account flags and alias, a bindingWx flag and an invite
 * URL. Every field has a default, so a newly built object reads as zero counts, zero amounts,
 * false flags and an empty alias and URL rather than null. Counts are ints while money amounts are
 * strings, so callers parse amounts before any arithmetic.
 */
package com.player.supertoys.project.model.user;

// 用户相关数量信息
public class CntInfoEntity {

    /**
     * Counts are ints starting at 0, while the amounts below are strings starting at the text "0",
     * not numbers.
     */
    private int    shoppingCartCnt = 0;       //购物车数
    private String currentDeposit = "0";
    private int    unreadCnt = 0;             //未读消息数
    private String currentBalance = "0";
    private String frozenBalance = "0";
    private int discountCnt = 0;              //优惠券数
    private boolean depositable = false;      //是否开户
    /**
     * depositState is a bare int starting at 0, and this class gives no meaning to its values.
     */
    private int depositState = 0;             //开户状态
    private String depositeAlias = "";        //开户人名
    private boolean bindingWx = false;

    /**
     * totalBalance is stored on its own and is not computed from currentBalance and frozenBalance
     * here, so nothing keeps the three in step.
     */
    private String totalBalance = "0";
    private String liveDeposit = "0";         //存活保证金
    private String frozenDeposit = "0";
    /**
     * inviteUrl starts as an empty string rather than null.
     */
    private String inviteUrl = "";

    public int getShoppingCartCnt() {
        return shoppingCartCnt;
    }
    public void setShoppingCartCnt(int shoppingCartCnt) {
        this.shoppingCartCnt = shoppingCartCnt;
    }
    public String getCurrentDeposit() {
        return currentDeposit;
    }
    public void setCurrentDeposit(String currentDeposit) {
        this.currentDeposit = currentDeposit;
    }

    public int getUnreadCnt() {
        return unreadCnt;
    }
    public void setUnreadCnt(int unreadCnt) {
        this.unreadCnt = unreadCnt;
    }
    public String getCurrentBalance() {
        return currentBalance;
    }
    public void setCurrentBalance(String currentBalance) {
        this.currentBalance = currentBalance;
    }
    public String getFrozenBalance() {
        return frozenBalance;
    }
    public void setFrozenBalance(String frozenBalance) {
        this.frozenBalance = frozenBalance;
    }
    public int getDiscountCnt() {
        return discountCnt;
    }
    public void setDiscountCnt(int discountCnt) {
        this.discountCnt = discountCnt;
    }
    public boolean isDepositable() {
        return depositable;
    }
    public void setDepositable(boolean depositable) {
        this.depositable = depositable;
    }
    public int getDepositState() {
        return depositState;
    }
    public void setDepositState(int depositState) {
        this.depositState = depositState;
    }
    public String getDepositeAlias() {
        return depositeAlias;
    }
    public void setDepositeAlias(String depositeAlias) {
        this.depositeAlias = depositeAlias;
    }
    public boolean isBindingWx() {
        return bindingWx;
    }
    public void setBindingWx(boolean bindingWx) {
        this.bindingWx = bindingWx;
    }

    public String getFrozenDeposit() {
        return frozenDeposit;
    }
    public void setFrozenDeposit(String frozenDeposit) {
        this.frozenDeposit = frozenDeposit;
    }
    public String getTotalBalance() {
        return totalBalance;
    }
    public void setTotalBalance(String totalBalance) {
        this.totalBalance = totalBalance;
    }
    public String getLiveDeposit() {
        return liveDeposit;
    }
    public void setLiveDeposit(String liveDeposit) {
        this.liveDeposit = liveDeposit;
    }
    public String getInviteUrl() {
        return inviteUrl;
    }
    public void setInviteUrl(String inviteUrl) {
        this.inviteUrl = inviteUrl;
    }
}
