/*
 * Single callback that passes a vertical scroll distance as an int.
 */
package com.player.supertoys.project.listener;

/**
 * Description: 监听滚动距离
 */
public interface IOnScrollListener {
    void onScroll(int y);
}
