/*
 * Single callback that hands over the user data entity nested in a user result.
 */
package com.player.supertoys.project.listener;

import com.player.supertoys.project.model.user.UserResultEntity;

public interface IOnUserListener {

    void onUser(UserResultEntity.UserDataEntity user);
}
