/*
 * Serializable voucher record as sent by the server. Every field is kept as a string, including
 * amounts, counts and times, and must be parsed before use.
 */
package com.player.supertoys.project.model.discount;

import java.io.Serializable;

/**
 * 代金券：type "1" 为专享券；stat 1可使用 2已使用 3已过期 4不可使用；discountGoodsType 0全部 1商品 2套餐 3多规格；price、limit 为整数金额文本，startDay、endDay 为毫秒时间戳文本
 */
public class DiscountListEntity implements Serializable {
	private String id;
	private String title;
	private String type;
	/**
	 * price and limit parse with Integer.parseInt; "20" gives 20, while a decimal such as "20.5"
	 * would throw NumberFormatException.
	 */
	private String price;
	private String limit;
	private String num;
	/**
	 * Parse these with Long.parseLong and pass the result to new Date(...); for example,
	 * "86400000" is exactly one day after the epoch.
	 */
	private String startDay;
	private String endDay;
	/**
	 * stat is text, so compare it with "1" to "4" as strings.
	 */
	private String stat;
	private String discountGoodsType;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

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

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getLimit() {
		return limit;
	}

	public void setLimit(String limit) {
		this.limit = limit;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getStartDay() {
		return startDay;
	}

	public void setStartDay(String startDay) {
		this.startDay = startDay;
	}

	public String getEndDay() {
		return endDay;
	}

	public void setEndDay(String endDay) {
		this.endDay = endDay;
	}

	public String getStat() {
		return stat;
	}

	public void setStat(String stat) {
		this.stat = stat;
	}

	public String getDiscountGoodsType() {
		return discountGoodsType;
	}

	public void setDiscountGoodsType(String discountGoodsType) {
		this.discountGoodsType = discountGoodsType;
	}
}
