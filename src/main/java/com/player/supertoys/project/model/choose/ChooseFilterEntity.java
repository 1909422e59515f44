/*
 * Records the filter choices made under a category code, with isSku starting true and filtering
 * starting false until their setters run. FilterEntity is not imported, so the filter list holds
 * the type from this package, which is a distinct type from the FilterEntity used by CateEntity.
 */
package com.player.supertoys.project.model.choose;

import java.io.Serializable;
import java.util.List;

/**
 * 已选的筛选属性(若isSku =true)
 */
public class ChooseFilterEntity implements Serializable {
	private String categoryCode;// 四级分类码
	private boolean isSku = true;
	private boolean filtering = false;
	private List<FilterEntity> filter;

	public void setCategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;
	}

	public void setFilter(List<FilterEntity> filter) {
		this.filter = filter;
	}

	public String getCategoryCode() {
		return this.categoryCode;
	}

	public List<FilterEntity> getFilter() {
		return this.filter;
	}

	public boolean isSku() {
		return isSku;
	}

	public void setIsSku(boolean isSku) {
		this.isSku = isSku;
	}

	public boolean isFiltering() {
		return filtering;
	}

	public void setFiltering(boolean filtering) {
		this.filtering = filtering;
	}

}
