package com.player.supertoys.project.listener;

public interface IOnMaxListener {
    /**
     * msg is the text to show when the length limit is reached.
     */
    void onMaxLength(String msg);
}
