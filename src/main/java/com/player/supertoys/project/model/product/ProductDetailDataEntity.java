/*
 * Holds everything the detail view of one item reads: prices, title and description, sales and
 * stock counts, images, rental day limits, links, a few sample comments, package contents, tags
 * and promotion state. Every field has a plain getter and setter, and no value is computed or
 * checked. Most fields are strings, so numbers and flags must be parsed by the caller. It
 * implements Serializable, and so do CommentsEntity and ProductListEntity, the element types of
 * comments and toysList.
 */
package com.player.supertoys.project.model.product;

import com.player.supertoys.project.model.ImageEntity;

import java.io.Serializable;
import java.util.List;

public class ProductDetailDataEntity implements Serializable{

	/**
	 * price, discountPrice, mktPrice and savePrice are stored side by side, and savePrice is not
	 * derived from the others here, so setting one never updates another.
	 */
	private String price;//价格
	private String discountPrice;//折扣价
	private String title;//商品名称
	private String desc;//商品副描述
	private String soldCount;//销售数量
	/**
	 * The list setters keep the caller's list object itself rather than a copy, so changes made to
	 * it later show through the getters.
	 */
	private List<ImageEntity> headImgs;//商品的商品头图片，可能会有商品头视频
	private String star;//平均评价，1到5，如果没有评论，返回5
	private ImageEntity thumbImg;// 缩略图
	/**
	 * collect is a string flag, so compare it with "1".equals(...) so that a null value does not
	 * throw.
	 */
	private String collect;// 是否收藏，1表示已收藏，0表示没有收藏
	/**
	 * minDays and maxDays are separate strings with no check that the minimum is not above the
	 * maximum.
	 */
	private String minDays;// 最小租的时间
	private String maxDays;// 最大租的时间
	private String leftCount;// 剩余库存
	private String goodsType;// 商品类型 1商品，2套餐， 3计划
	private String detailUrl;// 商品详情图
	private String argUrl;// 条款链接
	private String serviceUrl;// 售后、价格体系 链接
	private String goodsId;// 商品id，key
	/**
	 * Only the comments shown on the page are here; commentCount is set on its own, so the size of
	 * this list need not match it.
	 */
	private List<CommentsEntity> comments;//展示的部分评论
	private String commentCount;//商品的评论总数
	/**
	 * For a package, the included items go here as ProductListEntity, the same type used by list
	 * pages.
	 */
	private List<ProductListEntity> toysList;//套餐拥有的商品
	private String mktPrice;//市场价
	private String savePrice;//省的钱
	private String deposit;//押金
	private String idea;//配置
	private String babyStatus;//领养状态
	private String reason;//不能单独购买的理由
	private List<TipEntity> tipList;//贴在商品上的标签的数组  【全新:new, 国行:chinese, 在途:onway, 进口:internal, 活体:vital, 优惠:promotion】
	/**
	 * These three are the only fields with defaults: isJoinAct reads "0", and actTimeLeft and
	 * actTitle read an empty string, while every other field reads null until set. Passing null to
	 * their setters removes those defaults.
	 */
	private String isJoinAct = "0";//商品是否参加促销活动   0不是，大于0为剩余秒数
	private String actTimeLeft = "";//活动剩余时间
	private String actTitle = "";//活动标题
	
	public void setComments(List<CommentsEntity> comments) {
		this.comments = comments;
	}
	public void setStar(String star) {
		this.star = star;
	}
	
	public void setArgUrl(String argUrl) {
		this.argUrl = argUrl;
	}
	
	public void setServiceUrl(String serviceUrl) {
		this.serviceUrl = serviceUrl;
	}
	
	public void setHeadImgs(List<ImageEntity> headImgs) {
		this.headImgs = headImgs;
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
	
	public void setMaxDays(String maxDays) {
		this.maxDays = maxDays;
	}
	
	public void setPrice(String price) {
		this.price = price;
	}
	
	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}
	
	public void setToysList(List<ProductListEntity> toysList) {
		this.toysList = toysList;
	}
	public void setCollect(String collect) {
		this.collect = collect;
	}
	
	public void setDesc(String desc) {
		this.desc = desc;
	}
	
	public List<CommentsEntity> getComments() {
		return this.comments;
	}
	public String getStar() {
		return this.star;
	}
	
	public String getArgUrl() {
		return this.argUrl;
	}
	
	public String getServiceUrl() {
		return this.serviceUrl;
	}
	
	public List<ImageEntity> getHeadImgs() {
		return this.headImgs;
	}
	
	public String getMinDays() {
		return this.minDays;
	}
	
	public String getTitle() {
		return this.title;
	}
	
	public String getGoodsType() {
		return this.goodsType;
	}
	
	public String getMaxDays() {
		return this.maxDays;
	}
	
	public String getPrice() {
		return this.price;
	}
	
	public String getDetailUrl() {
		return this.detailUrl;
	}
	
	public List<ProductListEntity> getToysList() {
		return this.toysList;
	}
	public String getCollect() {
		return this.collect;
	}
	
	public String getDesc() {
		return this.desc;
	}
	public String getDiscountPrice() {
		return discountPrice;
	}
	
	public void setDiscountPrice(String discountPrice) {
		this.discountPrice = discountPrice;
	}
	
	public String getSoldCount() {
		return soldCount;
	}
	
	public void setSoldCount(String soldCount) {
		this.soldCount = soldCount;
	}
	
	public String getLeftCount() {
		return leftCount;
	}
	
	public void setLeftCount(String leftCount) {
		this.leftCount = leftCount;
	}
	
	public String getCommentCount() {
		return commentCount;
	}
	
	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}
	
	public ImageEntity getThumbImg() {
		return thumbImg;
	}
	
	public void setThumbImg(ImageEntity thumbImg) {
		this.thumbImg = thumbImg;
	}
	
	public String getGoodsId() {
		return goodsId;
	}
	
	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}
	
	public String getMktPrice() {
		return mktPrice;
	}
	
	public void setMktPrice(String mktPrice) {
		this.mktPrice = mktPrice;
	}
	
	public String getSavePrice() {
		return savePrice;
	}
	
	public void setSavePrice(String savePrice) {
		this.savePrice = savePrice;
	}
	
	public String getDeposit() {
		return deposit;
	}
	
	public void setDeposit(String deposit) {
		this.deposit = deposit;
	}
	
	public String getIdea() {
		return idea;
	}
	
	public void setIdea(String idea) {
		this.idea = idea;
	}
	public String getBabyStatus() {
		return babyStatus;
	}
	public void setBabyStatus(String babyStatus) {
		this.babyStatus = babyStatus;
	}
	public String getReason() {
		return reason;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
	public List<TipEntity> getTipList() {
		return tipList;
	}
	public void setTipList(List<TipEntity> tipList) {
		this.tipList = tipList;
	}
	
	public String getIsJoinAct() {
		return isJoinAct;
	}
	
	public void setIsJoinAct(String isJoinAct) {
		this.isJoinAct = isJoinAct;
	}
	public String getActTimeLeft() {
		return actTimeLeft;
	}
	public void setActTimeLeft(String actTimeLeft) {
		this.actTimeLeft = actTimeLeft;
	}
	public String getActTitle() {
		return actTitle;
	}
	public void setActTitle(String actTitle) {
		this.actTitle = actTitle;
	}
	
	
}
