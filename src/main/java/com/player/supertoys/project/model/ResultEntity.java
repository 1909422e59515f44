/*
 * Base type for responses: subclasses such as DepositResultEntity add a typed data field next to
 * the code and msg they inherit from here.
 */
package com.player.supertoys.project.model;

/**
 * 接口返回的公共部分：code 和 msg，data 由子类定义
 */
public class ResultEntity {
	private String code;
	private String msg;

	public void setCode(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getMsg() {
		return msg;
	}
}
