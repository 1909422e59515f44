/*
 * Serializable delivery address as sent by the server. Every field is kept as a string, including
 * the coordinates and the flags, so the whole object can be put into a Bundle as it is.
 */
package com.player.supertoys.project.model.address;

import java.io.Serializable;

/**
 * 收货地址：isDefault 为 "true"/"false" 文本；area 为区域类型（1、2、3）；openTip 为 "1" 时未定位的地址需提示
 */
public class AddressListEntity implements Serializable {
	private String id;
	private String username;
	private String tel;
	private String city;
	private String district;
	private String address;
	/**
	 * area is text, so compare it with "1", "2" or "3" rather than parsing it.
	 */
	private String area;
	/**
	 * lat and lng are text; an empty or null value has to be checked before Double.parseDouble,
	 * which throws on either.
	 */
	private String lat;
	private String lng;
	/**
	 * Boolean.parseBoolean gives true only for "true", ignoring case, and false for anything else,
	 * including null.
	 */
	private String isDefault;
	/**
	 * openTip is compared as text, so "1" must match exactly; " 1" or "01" do not.
	 */
	private String openTip;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public String getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(String isDefault) {
		this.isDefault = isDefault;
	}

	public String getOpenTip() {
		return openTip;
	}

	public void setOpenTip(String openTip) {
		this.openTip = openTip;
	}
}
