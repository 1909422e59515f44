/*
 * Holds one entry of a collected-goods list as plain strings plus two images. Only the implicit
 * constructor exists, so it is filled through setters and every field starts as null. Its goods
 * fields mirror CartListEntity, but it adds collectId and a second image and does not implement
 * Serializable.
 */
package com.player.supertoys.project.model.collect;

import com.player.supertoys.project.model.ImageEntity;

public class CollectListEntity {
	/**
	 * Numeric-looking values such as price, star, leftCount and soldCount are kept as text, so any
	 * sorting or totals require the caller to parse them and to handle null.
	 */
	private String goodsId, price, discountPrice, title, goodsType, desc, star, leftCount, soldCount, collectId;
	/**
	 * thumbImage and image are separate references, so setting one leaves the other unchanged.
	 */
	private ImageEntity thumbImage, image;

	public void setImage(ImageEntity image) {
		this.image = image;
	}

	public void setSoldCount(String soldCount) {
		this.soldCount = soldCount;
	}

	public void setThumbImage(ImageEntity thumbImage) {
		this.thumbImage = thumbImage;
	}

	public void setStar(String star) {
		this.star = star;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setDiscountPrice(String discountPrice) {
		this.discountPrice = discountPrice;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setGoodsType(String goodsType) {
		this.goodsType = goodsType;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setLeftCount(String leftCount) {
		this.leftCount = leftCount;
	}

	public ImageEntity getImage() {
		return this.image;
	}

	public String getSoldCount() {
		return this.soldCount;
	}

	public ImageEntity getThumbImage() {
		return this.thumbImage;
	}

	public String getStar() {
		return this.star;
	}

	public String getGoodsId() {
		return this.goodsId;
	}

	public String getPrice() {
		return this.price;
	}

	public String getDiscountPrice() {
		return this.discountPrice;
	}

	public String getTitle() {
		return this.title;
	}

	public String getGoodsType() {
		return this.goodsType;
	}

	public String getDesc() {
		return this.desc;
	}

	public String getLeftCount() {
		return this.leftCount;
	}

	/**
	 * collectId is a separate field from goodsId, and no method here derives one from the other.
	 */
	public String getCollectId() {
		return collectId;
	}

	public void setCollectId(String collectId) {
		this.collectId = collectId;
	}

}
