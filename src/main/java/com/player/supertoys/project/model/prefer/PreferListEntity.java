/*
 * Describes one discounted item as a flat set of string fields plus one ImageEntity, each read and
 * written through its own getter and setter. Unlike ProductListEntity, it does not implement
 * Serializable.
 */
package com.player.supertoys.project.model.prefer;

import com.player.supertoys.project.model.ImageEntity;

public class PreferListEntity {
	
	/**
	 * All counts and prices are strings, so nothing here checks that price is below marketPrice or
	 * that selfCount fits within totalCount.
	 */
	private String goodsId;//商品id
	private String title;//优惠别名
	private String marketPrice;//市场价
	private String price;//优惠价
	private String totalCount;//总数
	private ImageEntity image;//图片
	/**
	 * The only field with a default: it reads "0" until set, while every other field reads null.
	 * Passing null to setSelfCount drops that default.
	 */
	private String selfCount = "0";//已销售
	private String discountPrice;//折扣价
	private String goodsType;//商品类型
	
	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public void setMarketPrice(String marketPrice) {
		this.marketPrice = marketPrice;
	}
	
	public void setPrice(String price) {
		this.price = price;
	}
	
	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}
	
	public void setImage(ImageEntity image) {
		this.image = image;
	}
	
	public void setSelfCount(String selfCount) {
		this.selfCount = selfCount;
	}
	
	public void setDiscountPrice(String discountPrice) {
		this.discountPrice = discountPrice;
	}
	
	public void setGoodsType(String goodsType) {
		this.goodsType = goodsType;
	}
	
	public String getGoodsId() {
		return this.goodsId;
	}
	
	public String getTitle() {
		return this.title;
	}
	
	public String getMarketPrice() {
		return this.marketPrice;
	}
	
	public String getPrice() {
		return this.price;
	}
	
	public String getTotalCount() {
		return this.totalCount;
	}
	
	public ImageEntity getImage() {
		return this.image;
	}
	
	public String getSelfCount() {
		return this.selfCount;
	}
	
	public String getDiscountPrice() {
		return this.discountPrice;
	}
	
	public String getGoodsType() {
		return this.goodsType;
	}

}
