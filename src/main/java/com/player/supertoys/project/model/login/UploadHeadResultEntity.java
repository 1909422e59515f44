/*
 * Pairs the shared ResultEntity fields with an UploadHeadDataEntity payload held in data, which
 * stays null until setData stores one.
 */
package com.player.supertoys.project.model.login;

import com.player.supertoys.project.model.ResultEntity;

public class UploadHeadResultEntity extends ResultEntity {
    private UploadHeadDataEntity data;

    public UploadHeadDataEntity getData() {
        return data;
    }

    public void setData(UploadHeadDataEntity data) {
        this.data = data;
    }
}
