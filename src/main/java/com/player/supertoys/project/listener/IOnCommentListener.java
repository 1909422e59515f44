/*
 * Callback reporting which image, within which list row, was tapped.
 */
package com.player.supertoys.project.listener;

public interface IOnCommentListener {

    void onImageClick(int listPos, int imagePos);
}
