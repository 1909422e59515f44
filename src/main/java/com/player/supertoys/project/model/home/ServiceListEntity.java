/*
 * Holds one service entry, made of its name, its id and two images, set and read through plain
 * accessors with no checks.
 */
package com.player.supertoys.project.model.home;

import com.player.supertoys.project.model.ImageEntity;

/**
 * 服务栏目
 */
public class ServiceListEntity {
	private String name;// 名字
	private String serviceId;// 栏目ID
	/**
	 * The icon and background images are separate, and both start as null until their setters run.
	 */
	private ImageEntity iconImage, backgroundImage;

	public void setName(String name) {
		this.name = name;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	public String getName() {
		return this.name;
	}

	public String getServiceId() {
		return this.serviceId;
	}

	public ImageEntity getIconImage() {
		return iconImage;
	}

	public void setIconImage(ImageEntity iconImage) {
		this.iconImage = iconImage;

	}

	public ImageEntity getBackgroundImage() {
		return backgroundImage;
	}

	public void setBackgroundImage(ImageEntity backgroundImage) {
		this.backgroundImage = backgroundImage;
	}

}
