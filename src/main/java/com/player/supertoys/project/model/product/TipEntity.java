/*
 * Serializable product tag: a name and an icon for display, plus content text shown when the tag
 * is tapped; the icon is an ImageEntity, so its path follows the same rules as other images.
 */
package com.player.supertoys.project.model.product;

import com.player.supertoys.project.model.ImageEntity;
import java.io.Serializable;

/**
 * 贴在商品上的标签：图标、名称及点击后显示的说明
 */
public class TipEntity implements Serializable {
	private String name;
	private ImageEntity image;
	private String content;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ImageEntity getImage() {
		return image;
	}

	public void setImage(ImageEntity image) {
		this.image = image;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
