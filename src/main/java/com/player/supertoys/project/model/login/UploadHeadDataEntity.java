/*
 * Data part of the avatar upload response, holding only the path of the stored image.
 */
package com.player.supertoys.project.model.login;

/**
 * 上传头像返回的图片地址
 */
public class UploadHeadDataEntity {
	private String path;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
