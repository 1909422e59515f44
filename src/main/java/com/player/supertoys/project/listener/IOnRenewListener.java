/*
 * Callback for a grouped list: a child click gives the group and child positions, and a group
 * click gives its own position.
 */
package com.player.supertoys.project.listener;

/**
 * Description: 系统续期卡中点击事件
 */
public interface IOnRenewListener {
    void onChildClick(int pPos, int pos);

    void onGroupClick(int pos);
}
