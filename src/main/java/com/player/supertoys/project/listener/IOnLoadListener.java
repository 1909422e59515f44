/*
 * Four no-argument hooks that report a load's start, success, failure or cancel.
 */
package com.player.supertoys.project.listener;

/**
 * Description: 加载更多加载是否成功
 */
public interface IOnLoadListener {

    void onStart();

    void onSuccess();

    void onFailure();

    void onCancel();
}
