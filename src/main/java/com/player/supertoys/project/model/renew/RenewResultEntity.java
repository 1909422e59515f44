/*
 * Wraps a renewal response whose payload holds a list of RenewListEntity items, list paging info,
 * and an order id and order number. Callers reach the items through getData().getList().
 */
package com.player.supertoys.project.model.renew;

import com.player.supertoys.project.model.ListInfoEntity;
import com.player.supertoys.project.model.ResultEntity;

import java.util.List;

public class RenewResultEntity extends ResultEntity {

    private RenewDataEntity data;

    public void setData(RenewDataEntity data) {
        this.data = data;
    }

    public RenewDataEntity getData() {
        return data;
    }

    /**
     * As a non-static inner class, a RenewDataEntity can only be created with an enclosing
     * RenewResultEntity instance.
     */
    public class RenewDataEntity {
        private List<RenewListEntity> list;
        private ListInfoEntity listInfo;

        /**
         * orderId and orderNum are plain strings, and nothing here ties them to the items in list.
         */
        private String    orderId;
        private String    orderNum;


        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public void setListInfo(ListInfoEntity listInfo) {
            this.listInfo = listInfo;
        }

        public void setList(List<RenewListEntity> list) {
            this.list = list;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public ListInfoEntity getListInfo() {
            return listInfo;
        }
        public List<RenewListEntity> getList() {
            return list;
        }
    }
}
