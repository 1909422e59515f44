/*
 * Paging data kept as text, so the numbers must be parsed before any arithmetic; for example,
 * pageSize "10" with totalCount "25" gives three pages.
 */
package com.player.supertoys.project.model;

/**
 * 列表分页信息：与请求的 pageNo、pageSize 对应，totalCount 为总条数
 */
public class ListInfoEntity {
	private String pageNo;
	private String pageSize;
	private String totalCount;

	public String getPageNo() {
		return pageNo;
	}

	public void setPageNo(String pageNo) {
		this.pageNo = pageNo;
	}

	public String getPageSize() {
		return pageSize;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public String getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}
}
