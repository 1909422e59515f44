/*
 * Wraps a discount list response: the ResultEntity base fields plus a data part holding paging
 * info and DiscountListEntity items from this package.
 */
package com.player.supertoys.project.model.discount;

import com.player.supertoys.project.model.ListInfoEntity;
import com.player.supertoys.project.model.ResultEntity;

import java.util.List;

public class DiscountResultEntity extends ResultEntity {
	private DiscountDataEntity data;

	public void setData(DiscountDataEntity data) {
		this.data = data;
	}

	public DiscountDataEntity getData() {
		return this.data;
	}

	/**
	 * This is a non-static inner class, so creating one directly needs an enclosing
	 * DiscountResultEntity instance, as in outer.new DiscountDataEntity().
	 */
	public class DiscountDataEntity {
		private ListInfoEntity listInfo;
		private List<DiscountListEntity> list;

		public void setListInfo(ListInfoEntity listInfo) {
			this.listInfo = listInfo;
		}

		public void setList(List<DiscountListEntity> list) {
			this.list = list;
		}

		public ListInfoEntity getListInfo() {
			return this.listInfo;
		}

		public List<DiscountListEntity> getList() {
			return this.list;
		}

	}
}
