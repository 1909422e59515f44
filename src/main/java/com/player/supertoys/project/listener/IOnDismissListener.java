/*
 * Single no-argument callback fired when something is dismissed.
 */
package com.player.supertoys.project.listener;

public interface IOnDismissListener {

    void onDismiss();

}
