/*
 * Data part of a login response: the session token plus two text markers that describe the
 * account's state.
 */
package com.player.supertoys.project.model.login;

/**
 * 登录返回：token；alias 为空表示未填写资料；exist 为 "1" 表示手机号已注册
 */
public class LoginDataEntity {
	private String token;
	private String alias;
	private String exist;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getExist() {
		return exist;
	}

	public void setExist(String exist) {
		this.exist = exist;
	}
}
