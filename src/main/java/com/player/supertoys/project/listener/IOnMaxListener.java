package com.player.supertoys.project.listener;

public interface IOnMaxListener {
    /**
     * password is the full password typed into the grid, handed over once its length limit is reached.
     */
    void onMaxLength(String password);
}
