/*
 * Wraps a discount list reply: the inherited ResultEntity fields plus a data object with a page of
 * items and its ListInfoEntity.
 */
package com.player.supertoys.project.model.prefer;

import com.player.supertoys.project.model.ListInfoEntity;
import com.player.supertoys.project.model.ResultEntity;
import com.player.supertoys.project.model.product.ProductListEntity;

import java.util.List;

/**
 * 优惠列表实体类
 *
 */
public class PreferResultEntity extends ResultEntity {
	
	private PreferDataEntity data;
	
	public void setData(PreferDataEntity data) {
		this.data = data;
	}
	
	public PreferDataEntity getData() {
		return this.data;
	}
	
	
	/**
	 * Static nested, so it can be built without a PreferResultEntity instance.
	 */
	public static class PreferDataEntity {
		
		/**
		 * The items are ProductListEntity rather than PreferListEntity, so readers get the product
		 * list fields such as name and thumbImage.
		 */
		private List<ProductListEntity> list;
		private ListInfoEntity listInfo;
		
		public void setListInfo(ListInfoEntity listInfo) {
			this.listInfo = listInfo;
		}
		
		public void setList(List<ProductListEntity> list) {
			this.list = list;
		}
		
		public ListInfoEntity getListInfo() {
			return this.listInfo;
		}
		
		public List<ProductListEntity> getList() {
			return this.list;
		}
	}

}
