package com.player.supertoys.project.listener;

public interface IOnPickerListener {

    /**
     * The chosen value comes back as a String named sex, whatever the picker shows.
     */
    void onSureClick(String sex);
}
