/*
 * One logistics step: a description and its time as a millisecond timestamp string, to be parsed
 * with Long.parseLong before formatting.
 */
package com.player.supertoys.project.model.order;

/**
 * 物流信息的一条记录：time 为毫秒时间戳文本
 */
public class LogisticsEntity {
	private String title;
	private String time;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
