/*
 * Groups category sections under one object, with one CateEntity field per section plus a
 * categoryCode string. Each field is independent and starts as null, so callers must check a
 * section before reading its title or filter list.
 */
package com.player.supertoys.project.model.cate;

public class CatesEntity {
	private CateEntity pregnancy;// 孕妇好物
	private CateEntity edu_item;// 教育绘本
	private CateEntity edu_pkg;// 早教课程
	private CateEntity toys;// 玩具
	private CateEntity pkgs;// 拍摄套餐
	private CateEntity pkg_dyc;// ，抖音专区
	private CateEntity pkg_yx;// ，孕期专区
	/**
	 * A plain string kept alongside the section fields; nothing here links it to any section.
	 */
	private String categoryCode;

	/**
	 * The getter and setter names keep the field's underscore, such as getPkg_yx, so bean-style
	 * property names match the field names.
	 */
	public CateEntity getPkg_yx() {
		return pkg_yx;
	}

	public void setPkg_yx(CateEntity pkg_yx) {
		this.pkg_yx = pkg_yx;
	}

	public CateEntity getPkg_dyc() {
		return pkg_dyc;
	}

	public void setPkg_dyc(CateEntity pkg_dyc) {
		this.pkg_dyc = pkg_dyc;
	}

	public CateEntity getPkgs() {
		return pkgs;
	}

	public void setPkgs(CateEntity pkgs) {
		this.pkgs = pkgs;
	}

	public CateEntity getToys() {
		return toys;
	}

	public void setToys(CateEntity toys) {
		this.toys = toys;
	}

	public CateEntity getEdu_pkg() {
		return edu_pkg;
	}

	public void setEdu_pkg(CateEntity edu_pkg) {
		this.edu_pkg = edu_pkg;
	}

	public CateEntity getEdu_item() {
		return edu_item;
	}

	public void setEdu_item(CateEntity edu_item) {
		this.edu_item = edu_item;
	}

	public CateEntity getPregnancy() {
		return pregnancy;
	}

	public void setPregnancy(CateEntity pregnancy) {
		this.pregnancy = pregnancy;
	}

	public String getCategoryCode() {
		return categoryCode;
	}

	public void setCategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;
	}

}
