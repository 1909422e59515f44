/*
 * One package or product listed in a plan's details, with its identity, texts, prices and an
 * image. Numbers stay as strings and must be parsed before any comparison or arithmetic.
 */
package com.player.supertoys.project.model.plan;

import com.player.supertoys.project.model.ImageEntity;

/**
 * 计划详情中的套餐或商品：sale 为销量文本，价格为金额文本
 */
public class SkuListEntity {
	private String goodsId;
	private String goodsType;
	private String title;
	private String description;
	/**
	 * sale is a count in text form; parse it before comparing, because the string "9" sorts after
	 * "10".
	 */
	private String sale;
	/**
	 * Both prices are text; new BigDecimal("99.00") and new BigDecimal("79.00") compare exactly,
	 * with no rounding of the cents.
	 */
	private String price;
	private String discountPrice;
	/**
	 * The image path may need completing before display, like any other ImageEntity.
	 */
	private ImageEntity image;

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

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getSale() {
		return sale;
	}

	public void setSale(String sale) {
		this.sale = sale;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getDiscountPrice() {
		return discountPrice;
	}

	public void setDiscountPrice(String discountPrice) {
		this.discountPrice = discountPrice;
	}

	public ImageEntity getImage() {
		return image;
	}

	public void setImage(ImageEntity image) {
		this.image = image;
	}
}
