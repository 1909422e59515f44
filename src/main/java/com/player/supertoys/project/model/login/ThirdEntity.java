/*
 * Serializable profile received from a third-party login. It is kept as strings so it can be
 * handed between screens, together with a phone number in tel.
 */
package com.player.supertoys.project.model.login;

import java.io.Serializable;

/**
 * 第三方登录的用户信息：type 0微信 1QQ 2微博；gender 1男 2女
 */
public class ThirdEntity implements Serializable {
	/**
	 * type and gender are codes in text form; compare them as strings, for example type "1" or
	 * gender "2", rather than parsing them.
	 */
	private String type;
	private String openId;
	private String nick;
	private String gender;
	private String headImg;
	private String tel;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getHeadImg() {
		return headImg;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}
}
