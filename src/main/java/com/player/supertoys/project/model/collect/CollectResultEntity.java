/*
 * Wraps a collected-goods list response: the ResultEntity base fields plus a data part holding
 * paging info and CollectListEntity items.
 */
package com.player.supertoys.project.model.collect;

import com.player.supertoys.project.model.ListInfoEntity;
import com.player.supertoys.project.model.ResultEntity;

import java.util.List;

public class CollectResultEntity extends ResultEntity {
	private CollectDataEntity data;

	public void setData(CollectDataEntity data) {
		this.data = data;
	}

	public CollectDataEntity getData() {
		return this.data;
	}

	/**
	 * This is a non-static inner class, so creating one directly needs an enclosing
	 * CollectResultEntity instance, as in outer.new CollectDataEntity().
	 */
	public class CollectDataEntity {
		private ListInfoEntity listInfo;
		private List<CollectListEntity> list;

		public void setListInfo(ListInfoEntity listInfo) {
			this.listInfo = listInfo;
		}

		public void setList(List<CollectListEntity> list) {
			this.list = list;
		}

		public ListInfoEntity getListInfo() {
			return this.listInfo;
		}

		public List<CollectListEntity> getList() {
			return this.list;
		}

	}

}
