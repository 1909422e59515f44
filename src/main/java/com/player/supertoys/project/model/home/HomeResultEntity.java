/*
 * Pairs the ResultEntity base fields with a HomeDataEntity payload, which is stored and returned
 * by reference.
 */
package com.player.supertoys.project.model.home;

import com.player.supertoys.project.model.ResultEntity;

public class HomeResultEntity extends ResultEntity{
    private HomeDataEntity data;

	public HomeDataEntity getData() {
		return data;
	}

	public void setData(HomeDataEntity data) {
		this.data = data;
	}
    
}
