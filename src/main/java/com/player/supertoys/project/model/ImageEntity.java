/*
 * Wraps a single image path string; because it is Serializable, it can travel in a Bundle as part
 * of other Serializable entities.
 */
package com.player.supertoys.project.model;

import java.io.Serializable;

/**
 * 图片：path 是图片地址（可为相对路径，显示前经 PublicTools.judgeImageUrl 补全）
 */
public class ImageEntity implements Serializable {
	private String path;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
