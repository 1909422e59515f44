/*
 * Serializable plan entry holding only an id and a title, so it can be put into a Bundle.
 */
package com.player.supertoys.project.model.plan;

import java.io.Serializable;

/**
 * 计划列表中的一个计划
 */
public class PlanChildEntity implements Serializable {
	private String id;//计划编号
	private String title;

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
}
