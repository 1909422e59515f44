/*
 * Describes one item in a product list: price and sale fields as strings, a thumbnail ImageEntity,
 * and three int fields for how the item is laid out in a list. Its accessors are plain getters and
 * setters that neither parse nor check values. It implements Serializable, and the int layout
 * fields are not transient, so Java serialization writes them along with the data.
 */
package com.player.supertoys.project.model.product;

import com.player.supertoys.project.model.ImageEntity;

import java.io.Serializable;

/**
 * 商品列表的实体类（每一个实体）
 *
 */

public class ProductListEntity implements Serializable {

	private String price;//价格
	private ImageEntity thumbImage;//商品缩略图
	private String soldCount;//销售数量
	/**
	 * discountPrice and price are stored independently; nothing here keeps the discount below the
	 * price.
	 */
	private String discountPrice;//降价价格
	private String name;//商品名
	private String desc;//商品描述名
	private String goodsType;//商品类型
	private String goodsId;//商品id
	private String star;//平均评分
	/**
	 * type, introResource and introHeight are ints that start at 0, unlike the string fields.
	 * Which type values mean what is not defined here, so any code choosing a layout from type
	 * must agree on those values.
	 */
	private int type = 0;//item的类型
	private int introResource = 0;//引言小图标资源id
	private int introHeight = 0;//引言的高度
	/**
	 * marketPrice, selfCount and totalCount start as "0" while the other string fields start as
	 * null, so these getters can return "0" for a value never set. Passing null to their setters
	 * removes that default.
	 */
	private String marketPrice = "0";//市场价
	private String selfCount = "0";//已销售
	private String totalCount = "0";//总数
	
	public void setGoodsId(String goodsId){
		this.goodsId = goodsId;
	}
	public void setStar(String star){
		this.star = star;
	}
	public void setPrice(String price){
		this.price = price;
	}
	public void setName(String name){
		this.name = name;
	}
	public void setGoodsType(String goodsType){
		this.goodsType = goodsType;
	}
	public void setDesc(String desc){
		this.desc = desc;
	}
	
	public ImageEntity getThumbImage() {
		return thumbImage;
	}
	public String getSoldCount() {
		return soldCount;
	}
	public String getGoodsId(){
		return this.goodsId;
	}
	public String getStar(){
		return this.star;
	}
	public String getPrice(){
		return this.price;
	}
	public String getName(){
		return this.name;
	}
	public String getGoodsType(){
		return this.goodsType;
	}
	public String getDesc(){
		return this.desc;
	}
	public String getDiscountPrice() {
		return discountPrice;
	}
	
	
	public void setDiscountPrice(String discountPrice) {
		this.discountPrice = discountPrice;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public int getIntroResource() {
		return introResource;
	}
	public void setIntroResource(int introResource) {
		this.introResource = introResource;
	}
	public int getIntroHeight() {
		return introHeight;
	}
	public void setIntroHeight(int introHeight) {
		this.introHeight = introHeight;
	}
	public void setThumbImage(ImageEntity thumbImage) {
		this.thumbImage = thumbImage;
	}
	public void setSoldCount(String soldCount) {
		this.soldCount = soldCount;
	}
	public String getMarketPrice() {
		return marketPrice;
	}
	public void setMarketPrice(String marketPrice) {
		this.marketPrice = marketPrice;
	}
	public String getSelfCount() {
		return selfCount;
	}
	public void setSelfCount(String selfCount) {
		this.selfCount = selfCount;
	}
	public String getTotalCount() {
		return totalCount;
	}
	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}
	
	
}
