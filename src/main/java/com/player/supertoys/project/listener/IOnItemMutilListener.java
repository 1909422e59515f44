/*
 * Callback for a row with several controls (the row, a category, a check box, plus and minus),
 * each given the row position.
 */
package com.player.supertoys.project.listener;

/**
 * Description: 列表Item点击监听
 */
public interface IOnItemMutilListener {
    void onItemClick(int pos);

    void onCateClick(int pos);

    void onCheckClick(int pos);

    void onPlusClick(int pos);

    void onMinusClick(int pos);
}
