/*
 * Single no-argument callback for a confirm click.
 */
package com.player.supertoys.project.listener;

public interface IOnSureListener {

    void onSureClick();
}
