/*
 * One filter menu of a category: its display name, the request parameter name, and the list of
 * values to pick from, each of which may hold further values.
 */
package com.player.supertoys.project.model.cate;

import java.util.List;

/**
 * 分类下的一个筛选项（菜单）：key 为请求参数名，list 为可选的值
 */
public class FilterEntity {
	private String name;
	private String key;
	private List<ListEntity> list;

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

	public List<ListEntity> getList() {
		return list;
	}

	public void setList(List<ListEntity> list) {
		this.list = list;
	}
}
