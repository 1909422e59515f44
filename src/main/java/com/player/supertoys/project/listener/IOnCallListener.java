/*
 * Callback with two no-argument click hooks, one for phone and one for line.
 */
package com.player.supertoys.project.listener;

public interface IOnCallListener {

    void onPhoneClick();
    void onLineClick();
}
