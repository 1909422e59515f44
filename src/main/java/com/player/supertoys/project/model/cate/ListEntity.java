/*
 * Recursive value node for a category filter: each node carries its own code, name and optional
 * parameter name, and can hold child nodes of the same type, so the response decides how deep the
 * tree goes.
 */
package com.player.supertoys.project.model.cate;

import java.util.List;

/**
 * 筛选项的一个值：code 为值，key 不为空时替换筛选项的参数名，list 为下一级的值（可为空）
 */
public class ListEntity {
	private String code;
	private String name;
	private String key;
	private List<ListEntity> list;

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
