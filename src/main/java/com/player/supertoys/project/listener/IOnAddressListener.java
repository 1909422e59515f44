/*
 * Callback for an address row's click, edit, delete and set-default actions, each given the row
 * position.
 */
package com.player.supertoys.project.listener;

public interface IOnAddressListener {

    void onItemClick(int pos);

    void onEditClick(int pos);

    void onDeleteClick(int pos);

    void onDefaultClick(int pos);
}
