/*
 * Pairs the full-size and thumbnail ImageEntity of one comment image. Both stay null until set,
 * and the class implements Serializable so it can travel inside CommentsEntity.
 */
package com.player.supertoys.project.model.product;

import com.player.supertoys.project.model.ImageEntity;

import java.io.Serializable;

public class ImgsEntity implements Serializable {
	
	private ImageEntity normal;//正常图片
	private ImageEntity thumb;//缩略图
	
	public void setNormal(ImageEntity normal) {
		this.normal = normal;
	}
	
	public void setThumb(ImageEntity thumb) {
		this.thumb = thumb;
	}
	
	public ImageEntity getNormal() {
		return this.normal;
	}
	
	public ImageEntity getThumb() {
		return this.thumb;
	}

}
