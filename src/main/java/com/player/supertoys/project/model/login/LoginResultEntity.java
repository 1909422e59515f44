/*
 * Pairs the shared ResultEntity fields with a LoginDataEntity payload, which stays null until
 * setData is called.
 */
package com.player.supertoys.project.model.login;

import com.player.supertoys.project.model.ResultEntity;

public class LoginResultEntity extends ResultEntity {
    private LoginDataEntity data;

    public LoginDataEntity getData() {
        return data;
    }

    public void setData(LoginDataEntity data) {
        this.data = data;
    }
}
