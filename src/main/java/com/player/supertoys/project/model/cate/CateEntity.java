/*
 * Describes one category section by a title and a list of FilterEntity options; FilterEntity is
 * not imported, so it resolves to the type in this same package.
 */
package com.player.supertoys.project.model.cate;

import java.util.List;

public class CateEntity {
	private String title;
	private List<FilterEntity> filter;

	public void setFilter(List<FilterEntity> filter) {
		this.filter = filter;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List<FilterEntity> getFilter() {
		return this.filter;
	}

	public String getTitle() {
		return this.title;
	}

}
