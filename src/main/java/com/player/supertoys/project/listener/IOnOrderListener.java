/*
 * Callback with nine hooks for an order row, each given the row position: the row, logistics,
 * back-time, pay, cancel, common, evaluate, delete and more.
 */
package com.player.supertoys.project.listener;

/**
 * Description: 订单中的点击事件
 */
public interface IOnOrderListener {
    void onItemClick(int pos);

    void onLogisticClick(int pos);

    void onBackTimeClick(int pos);

    void onPayClick(int pos);

    void onCancelClick(int pos);

    void onCommonClick(int pos);

    void onEvaluateClick(int pos);

    void onDeleteClick(int pos);

    void onMoreClick(int pos);
}
