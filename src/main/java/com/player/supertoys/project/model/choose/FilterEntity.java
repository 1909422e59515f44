/*
 * Serializable filter attribute used when choosing goods. It holds the server's definition of the
 * attribute together with the user's current choice, kept in value and show.
 */
package com.player.supertoys.project.model.choose;

import java.io.Serializable;
import java.util.List;

/**
 * 筛选属性：id 区分属性（0分类 3主题 ...）；type "0" 单值 "1" 月龄范围（value 为 "开始#结束"）；check "1" 可多选（value 以逗号分隔）；support 含 "0"/"1" 表示适用于好价/多规格；value 为选中的值，show 为显示的文字；key 为请求参数名
 */
public class FilterEntity implements Serializable {
	private String id;
	private String name;
	private String key;
	private String type;
	private String check;
	private String support;
	/**
	 * For a month-age range the two ends are joined by '#', so "6#12" splits on '#' into start 6
	 * and end 12; with multi-select, "3,5" splits on ',' into two codes.
	 */
	private String value;
	private String show;
	/**
	 * The options to choose from, each carrying its own local selection flag.
	 */
	private List<FilterItemEntity> list;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCheck() {
		return check;
	}

	public void setCheck(String check) {
		this.check = check;
	}

	public String getSupport() {
		return support;
	}

	public void setSupport(String support) {
		this.support = support;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getShow() {
		return show;
	}

	public void setShow(String show) {
		this.show = show;
	}

	public List<FilterItemEntity> getList() {
		return list;
	}

	public void setList(List<FilterItemEntity> list) {
		this.list = list;
	}
}
