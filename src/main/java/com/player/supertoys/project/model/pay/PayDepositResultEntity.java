/*
 * Holds the reply to paying the deposit when an order is submitted. It combines the inherited
 * ResultEntity fields with a data object whose amounts and countdown are all kept as strings, so
 * callers must parse them before doing arithmetic. PayDataEntity is a non-static inner class, so
 * each instance is tied to an enclosing PayDepositResultEntity, and code outside the class must
 * create one with outer.new PayDataEntity().
 */
package com.player.supertoys.project.model.pay;

import com.player.supertoys.project.model.ResultEntity;

/**
 * 提交订单付订金的实体类
 *
 */
public class PayDepositResultEntity extends ResultEntity {
	
	/**
	 * Null until setData is called; getData returns it as stored, so callers must check for null.
	 */
	private PayDataEntity data;
	
	public void setData(PayDataEntity data) {
		this.data = data;
	}
	
	public PayDataEntity getData() {
		return this.data;
	}
	
	
	public class PayDataEntity {
		
		private String deposit;//订金总额
		private String total;//总价
		private String orderPrice;//总价含运费
		/**
		 * Only payTimeLeft, discountPrice and freightPrice have defaults: they read "0" when never
		 * set, while the other fields read null. Passing null to their setters replaces that
		 * default with null.
		 */
		private String payTimeLeft = "0";//支付倒计时
		private String orderDep;//现在支付的订单的订金
		private String liveDep;//活体护理金
		private String discountPrice = "0";//使用小樱卡折扣掉的钱
		private String freightPrice = "0";//运费
		
		public String getDeposit() {
			return deposit;
		}
		public void setDeposit(String deposit) {
			this.deposit = deposit;
		}
		public String getTotal() {
			return total;
		}
		public void setTotal(String total) {
			this.total = total;
		}
		public String getOrderPrice() {
			return orderPrice;
		}
		public void setOrderPrice(String orderPrice) {
			this.orderPrice = orderPrice;
		}
		public String getPayTimeLeft() {
			return payTimeLeft;
		}
		public void setPayTimeLeft(String payTimeLeft) {
			this.payTimeLeft = payTimeLeft;
		}
		public String getOrderDep() {
			return orderDep;
		}
		public void setOrderDep(String orderDep) {
			this.orderDep = orderDep;
		}
		public String getLiveDep() {
			return liveDep;
		}
		public void setLiveDep(String liveDep) {
			this.liveDep = liveDep;
		}
		public String getDiscountPrice() {
			return discountPrice;
		}
		public void setDiscountPrice(String discountPrice) {
			this.discountPrice = discountPrice;
		}
		public String getFreightPrice() {
			return freightPrice;
		}
		public void setFreightPrice(String freightPrice) {
			this.freightPrice = freightPrice;
		}
		
	}

}
