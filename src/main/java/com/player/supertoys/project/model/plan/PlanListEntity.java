/*
 * A group of plans shown under one title. The child list comes from the server, while isExpanded
 * is local state that defaults to false, so every group starts collapsed.
 */
package com.player.supertoys.project.model.plan;

import java.util.List;

/**
 * 计划分组：title 为分组名，child 为组内计划；isExpanded 只在本地记录分组是否展开
 */
public class PlanListEntity {
	private String title;
	private List<PlanChildEntity> child;
	private boolean isExpanded;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List<PlanChildEntity> getChild() {
		return child;
	}

	public void setChild(List<PlanChildEntity> child) {
		this.child = child;
	}

	public boolean isExpanded() {
		return isExpanded;
	}

	public void setIsExpanded(boolean isExpanded) {
		this.isExpanded = isExpanded;
	}
}
