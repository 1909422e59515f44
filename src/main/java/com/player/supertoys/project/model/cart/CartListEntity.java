/*
 * Holds one cart goods entry as plain strings, plus a thumbnail image and a selection flag. It is
 * filled either through the long constructor or field by field through its setters. No method
 * computes or checks anything, so prices, counts and day limits stay as text that callers must
 * parse. Java serialization of an instance also writes thumbImg, which requires ImageEntity to be
 * serializable too.
 */
package com.player.supertoys.project.model.cart;

import com.player.supertoys.project.model.ImageEntity;

import java.io.Serializable;

public class CartListEntity implements Serializable {
	private String goodsId, star, discountPrice, title, goodsType, desc, shopId, shopCount;
	/**
	 * minDays and maxDays start as the strings "10" and "90", so an object made with the
	 * no-argument constructor keeps these values until setMinDays or setMaxDays replaces them.
	 */
	private String minDays = "10";
	private String maxDays = "90";
	/**
	 * commentStat starts as an empty string, while leftCount, soldCount, price and orderGoodsId
	 * start as null.
	 */
	private String leftCount, soldCount, price, commentStat = "", orderGoodsId;
	private ImageEntity thumbImg;
	/**
	 * Neither constructor sets this flag, so it starts false and only setSelected changes it.
	 */
	private boolean isSelected;

	public CartListEntity() {
	}

	/**
	 * The parameter order differs from the field order, for example discountPrice comes before
	 * star and maxDays after soldCount. All parameters but thumbImg are Strings, so the compiler
	 * does not catch swapped arguments. minDays and maxDays are overwritten even when null is
	 * passed, while shopId, commentStat, orderGoodsId and isSelected keep their initial values.
	 */
	public CartListEntity(String goodsId, String discountPrice, String star, ImageEntity thumbImg, String minDays,
			String title, String goodsType, String leftCount, String soldCount, String maxDays, String price,
			String shopCount, String desc) {
		super();
		this.goodsId = goodsId;
		this.discountPrice = discountPrice;
		this.star = star;
		this.thumbImg = thumbImg;
		this.minDays = minDays;
		this.title = title;
		this.goodsType = goodsType;
		this.leftCount = leftCount;
		this.soldCount = soldCount;
		this.maxDays = maxDays;
		this.price = price;
		this.shopCount = shopCount;
		this.desc = desc;
	}

	public void setStar(String star) {
		this.star = star;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public void setDiscountPrice(String discountPrice) {
		this.discountPrice = discountPrice;
	}

	public void setThumbImg(ImageEntity thumbImg) {
		this.thumbImg = thumbImg;
	}

	public void setMinDays(String minDays) {
		this.minDays = minDays;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setGoodsType(String goodsType) {
		this.goodsType = goodsType;
	}

	public void setLeftCount(String leftCount) {
		this.leftCount = leftCount;
	}

	public void setSoldCount(String soldCount) {
		this.soldCount = soldCount;
	}

	public void setMaxDays(String maxDays) {
		this.maxDays = maxDays;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setShopCount(String shopCount) {
		this.shopCount = shopCount;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getStar() {
		return star;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public String getDiscountPrice() {
		return discountPrice;
	}

	public ImageEntity getThumbImg() {
		return thumbImg;
	}

	public String getMinDays() {
		return minDays;
	}

	public String getTitle() {
		return title;
	}

	public String getGoodsType() {
		return goodsType;
	}

	public String getLeftCount() {
		return leftCount;
	}

	public String getSoldCount() {
		return soldCount;
	}

	public String getMaxDays() {
		return maxDays;
	}

	public String getPrice() {
		return price;
	}

	public String getShopCount() {
		return shopCount;
	}

	public String getShopId() {
		return shopId;
	}

	public String getDesc() {
		return desc;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public String getCommentStat() {
		return commentStat;
	}

	public void setCommentStat(String commentStat) {
		this.commentStat = commentStat;
	}

	public String getOrderGoodsId() {
		return orderGoodsId;
	}

	public void setOrderGoodsId(String orderGoodsId) {
		this.orderGoodsId = orderGoodsId;
	}
}
