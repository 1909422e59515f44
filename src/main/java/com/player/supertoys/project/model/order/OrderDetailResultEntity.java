/*
 * Wraps the detail of one order: data is a single OrderListEntity, the same type that
 * OrderListResultEntity returns in a list.
 */
package com.player.supertoys.project.model.order;

import com.player.supertoys.project.model.ResultEntity;

public class OrderDetailResultEntity extends ResultEntity {
    private OrderListEntity data;

    public OrderListEntity getData() {
        return data;
    }

    public void setData(OrderListEntity data) {
        this.data = data;
    }


}
