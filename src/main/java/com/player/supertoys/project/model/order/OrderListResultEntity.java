/*
 * Wraps a page of orders: data holds a ListInfoEntity next to the OrderListEntity rows themselves.
 */
package com.player.supertoys.project.model.order;

import com.player.supertoys.project.model.ListInfoEntity;
import com.player.supertoys.project.model.ResultEntity;

import java.util.List;

public class OrderListResultEntity extends ResultEntity {
    private OrderListDataEntity data;

    public void setData(OrderListDataEntity data) {
        this.data = data;
    }

    public OrderListDataEntity getData() {
        return data;
    }

    /**
     * A non-static inner class, so an instance exists only inside an OrderListResultEntity.
     * listInfo and list are null until set, and setList keeps the given list itself.
     */
    public class OrderListDataEntity {
        private ListInfoEntity listInfo;
        private List<OrderListEntity> list;

        public void setListInfo(ListInfoEntity listInfo) {
            this.listInfo = listInfo;
        }

        public void setList(List<OrderListEntity> list) {
            this.list = list;
        }

        public ListInfoEntity getListInfo() {
            return listInfo;
        }

        public List<OrderListEntity> getList() {
            return list;
        }
    }
}
