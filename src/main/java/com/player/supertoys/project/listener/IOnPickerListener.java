package com.player.supertoys.project.listener;

public interface IOnPickerListener {

    /**
     * The chosen value comes back as a String: a date, a list choice or a day slot, whatever the picker shows.
     */
    void onSureClick(String value);
}
