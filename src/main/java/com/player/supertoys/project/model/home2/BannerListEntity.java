/*
 * One home page banner. type decides whether a tap opens a web page or a product, so only one of
 * the two field groups matters for a given banner.
 */
package com.player.supertoys.project.model.home2;

import com.player.supertoys.project.model.ImageEntity;

/**
 * 首页轮播图：type 为 "web" 时打开 webUrl（标题 title），否则打开商品 goodsId/goodsType
 */
public class BannerListEntity {
	private String title;
	/**
	 * Compared with "web" as text; any other value, null included, means a product banner.
	 */
	private String type;
	private ImageEntity image;
	private String webUrl;
	private String goodsId;
	private String goodsType;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public ImageEntity getImage() {
		return image;
	}

	public void setImage(ImageEntity image) {
		this.image = image;
	}

	public String getWebUrl() {
		return webUrl;
	}

	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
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
}
