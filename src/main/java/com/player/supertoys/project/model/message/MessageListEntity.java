/*
 * One entry of the message list. Every server field is a string, while showAll is a local flag
 * that defaults to false and lets each item keep its own expanded state.
 */
package com.player.supertoys.project.model.message;

/**
 * 消息：type 消息类型；readFlag "0" 未读 "1" 已读；sendTime 为毫秒时间戳文本；showAll 只在本地记录是否展开
 */
public class MessageListEntity {
	private String id;
	private String title;
	private String content;
	private String type;
	/**
	 * readFlag is text, so compare it with "0" or "1" as strings.
	 */
	private String readFlag;
	/**
	 * Parse this with Long.parseLong; for example, "1000" is one second after the epoch.
	 */
	private String sendTime;
	private boolean showAll;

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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getReadFlag() {
		return readFlag;
	}

	public void setReadFlag(String readFlag) {
		this.readFlag = readFlag;
	}

	public String getSendTime() {
		return sendTime;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	public boolean isShowAll() {
		return showAll;
	}

	public void setShowAll(boolean showAll) {
		this.showAll = showAll;
	}
}
