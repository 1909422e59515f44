/*
 * Wraps a plan list reply: the inherited ResultEntity fields plus a data object holding a list of
 * PlanListEntity.
 */
package com.player.supertoys.project.model.plan;

import com.player.supertoys.project.model.ResultEntity;

import java.util.List;

/**
 * 计划列表实体类
 *
 */
public class PlanResultEntity extends ResultEntity {
	
	private PlanDataEntity data;
	
	public void setData(PlanDataEntity data) {
		this.data = data;
	}
	
	public PlanDataEntity getData() {
		return this.data;
	}
	
	/**
	 * Static nested, so it can be created without a PlanResultEntity instance.
	 */
	public static class PlanDataEntity {
		
		private List<PlanListEntity> playList;
		
		public void setPlayList(List<PlanListEntity> playList) {
			this.playList = playList;
		}
		
		public List<PlanListEntity> getPlayList() {
			return this.playList;
		}
	}

}
