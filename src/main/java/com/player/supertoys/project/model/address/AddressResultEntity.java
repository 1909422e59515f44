/*
 * Extends ResultEntity with a data object that holds a list of AddressListEntity, read as
 * getData().getList(). Either level is null, not empty, if it was never set.
 */
package com.player.supertoys.project.model.address;

import com.player.supertoys.project.model.ResultEntity;

import java.util.List;

/**
 * Description: 地址列表请求
 */
public class AddressResultEntity extends ResultEntity {

    private AddressDataEntity data;

    public void setData(AddressDataEntity data) {
        this.data = data;
    }

    public AddressDataEntity getData() {
        return data;
    }

    /**
     * Non-static inner class; each instance needs an outer AddressResultEntity.
     */
    public class AddressDataEntity {
        private List<AddressListEntity> list;

        public void setList(List<AddressListEntity> list) {
            this.list = list;
        }

        public List<AddressListEntity> getList() {
            return list;
        }
    }
}
