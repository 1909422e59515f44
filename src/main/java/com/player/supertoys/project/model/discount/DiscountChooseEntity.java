/*
 * Serializable carrier describing which goods a voucher is being chosen for, so it can be put into
 * a Bundle.
 */
package com.player.supertoys.project.model.discount;

import java.io.Serializable;

/**
 * 选择代金券时的商品来源：fromType 0商品详情 1购物车 2多商品
 */
public class DiscountChooseEntity implements Serializable {
	/**
	 * fromType is text, so compare it with "0", "1" or "2" as strings rather than as numbers.
	 */
	private String fromType;
	private String goodsId;
	private String goodsType;
	/**
	 * Cart entries are held as one string, not as a list.
	 */
	private String shoppingCarts;

	public String getFromType() {
		return fromType;
	}

	public void setFromType(String fromType) {
		this.fromType = fromType;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getGoodsType() {
		return goodsType;
	}

	public void setGoodsType(String goodsType) {
		this.goodsType = goodsType;
	}

	public String getShoppingCarts() {
		return shoppingCarts;
	}

	public void setShoppingCarts(String shoppingCarts) {
		this.shoppingCarts = shoppingCarts;
	}
}
