/*
 * Single-method callback that receives the clicked row's position.
 */
package com.player.supertoys.project.listener;

/**
 * Description: 列表Item点击监听
 */
public interface IOnItemClickListener {
    void onItemClick(int pos);
}
