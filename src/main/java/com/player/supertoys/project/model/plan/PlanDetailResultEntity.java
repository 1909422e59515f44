/*
 * Pairs the inherited ResultEntity fields with one PlanDetailDataEntity, which stays null until
 * setData is called.
 */
package com.player.supertoys.project.model.plan;

import com.player.supertoys.project.model.ResultEntity;

public class PlanDetailResultEntity extends ResultEntity {
	
	private PlanDetailDataEntity data;
	
	public void setData(PlanDetailDataEntity data) {
		this.data = data;
	}
	
	public PlanDetailDataEntity getData() {
		return this.data;
	}

}
