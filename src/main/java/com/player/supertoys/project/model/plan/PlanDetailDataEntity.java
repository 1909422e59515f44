/*
 * Carries the detail of one plan: text for its title, rules and purchase notes, a background
 * image, and two lists of SkuListEntity, one for packages and one for goods. Every field is
 * written and read only through its plain setter and getter, with no defaults, so any field not
 * set stays null.
 */
package com.player.supertoys.project.model.plan;

import com.player.supertoys.project.model.ImageEntity;

import java.util.List;

public class PlanDetailDataEntity {
	
	/**
	 * The property is spelled descTilte and its accessors follow that spelling, so any mapping by
	 * name must use it as written.
	 */
	private String descTilte;//购买须知标题
	private String id;//计划编号
	private String title;//计划名称
	private String introTitle;//规则：标题
	private String descDetail;//购买须知内容
	/**
	 * Both list setters keep the caller's list object itself, so later changes to that list show
	 * through the getters.
	 */
	private List<SkuListEntity> pacList;//包裹列表
	private ImageEntity image;//背景图片
	private List<SkuListEntity> skuList;//商品列表
	private String introDetail;//规则列表
	
	public void setDescTilte(String descTilte) {
		this.descTilte = descTilte;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public void setIntroTitle(String introTitle) {
		this.introTitle = introTitle;
	}
	
	public void setDescDetail(String descDetail) {
		this.descDetail = descDetail;
	}
	
	public void setPacList(List<SkuListEntity> pacList) {
		this.pacList = pacList;
	}
	
	public void setImage(ImageEntity image) {
		this.image = image;
	}
	
	public void setSkuList(List<SkuListEntity> skuList) {
		this.skuList = skuList;
	}
	
	public void setIntroDetail(String introDetail) {
		this.introDetail = introDetail;
	}
	
	public String getDescTilte() {
		return this.descTilte;
	}
	
	public String getId() {
		return this.id;
	}
	
	public String getTitle() {
		return this.title;
	}
	
	public String getIntroTitle() {
		return this.introTitle;
	}
	
	public String getDescDetail() {
		return this.descDetail;
	}
	
	public List<SkuListEntity> getPacList() {
		return this.pacList;
	}
	
	public ImageEntity getImage() {
		return this.image;
	}
	
	public List<SkuListEntity> getSkuList() {
		return this.skuList;
	}
	
	public String getIntroDetail() {
		return this.introDetail;
	}

}
