/*
 * Single no-argument callback for an ignore click.
 */
package com.player.supertoys.project.listener;

public interface IOnIgnoreListener {

    void onIgnoreClick();
}
