/*
 * Response to submitting an order: it inherits code and msg from ResultEntity and adds a data
 * object with the new order's id and number.
 */
package com.player.supertoys.project.model.order;

import com.player.supertoys.project.model.ResultEntity;

/**
 * 提交订单的返回：订单号和订单id
 */
public class OrderSubmitResultEntity extends ResultEntity {

	private OrderSubmitDataEntity data;

	public void setData(OrderSubmitDataEntity data) {
		this.data = data;
	}

	public OrderSubmitDataEntity getData() {
		return data;
	}

	/**
	 * Static, so it can be created without an enclosing OrderSubmitResultEntity instance.
	 */
	public static class OrderSubmitDataEntity {
		private String orderId;
		private String orderNum;

		public String getOrderId() {
			return orderId;
		}

		public void setOrderId(String orderId) {
			this.orderId = orderId;
		}

		public String getOrderNum() {
			return orderNum;
		}

		public void setOrderNum(String orderNum) {
			this.orderNum = orderNum;
		}
	}
}
