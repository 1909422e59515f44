/*
 * Callback for a saved item row, by position: a tap on the row or on its cart button.
 */
package com.player.supertoys.project.listener;

/**
 * Description: 收藏的Item点击监听
 */
public interface IOnCollectClickListener {
    void onItemClick(int pos);

    void onCartClick(int pos);
}
