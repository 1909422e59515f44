/*
 * One option of a filter attribute: code and name come from the server, while the selection flag
 * starts as false and changes only on the device.
 */
package com.player.supertoys.project.model.choose;

import java.io.Serializable;

/**
 * 筛选属性的一个可选值：isSelected 只在本地记录是否选中
 */
public class FilterItemEntity implements Serializable {
	private String code;
	private String name;
	private boolean isSelected;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setIsSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
}
