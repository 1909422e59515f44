/*
 * Extends ResultEntity with a data object that wraps one AddressListEntity, read as
 * getData().getAddress(). Each level stays null until its setter runs, so callers check both
 * before use.
 */
package com.player.supertoys.project.model.address;

import com.player.supertoys.project.model.ResultEntity;

/**
 * Description: 地址详情请求
 */
public class AddressDetailResultEntity extends ResultEntity {

    private AddressDetailDataEntity data;

    public void setData(AddressDetailDataEntity data) {
        this.data = data;
    }

    public AddressDetailDataEntity getData() {
        return data;
    }

    /**
     * Non-static inner class, so creating one needs an enclosing result instance.
     */
    public class AddressDetailDataEntity {
        private AddressListEntity address;

        public void setAddress(AddressListEntity address) {
            this.address = address;
        }

        public AddressListEntity getAddress() {
            return address;
        }
    }
}
