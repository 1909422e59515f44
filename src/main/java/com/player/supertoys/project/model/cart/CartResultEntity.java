/*
 * Wraps a cart list response: the ResultEntity base fields plus a data part carrying paging info
 * and the list of CartListEntity items.
 */
package com.player.supertoys.project.model.cart;

import com.player.supertoys.project.model.ListInfoEntity;
import com.player.supertoys.project.model.ResultEntity;

import java.util.List;

public class CartResultEntity extends ResultEntity {
	private CartDataEntity data;

	public void setData(CartDataEntity data) {
		this.data = data;
	}

	public CartDataEntity getData() {
		return this.data;
	}

	/**
	 * This is a non-static inner class, so each instance needs an enclosing CartResultEntity, as
	 * in outer.new CartDataEntity().
	 */
	public class CartDataEntity {
		private ListInfoEntity listInfo;
		private List<CartListEntity> list;// 商品列表

		public void setListInfo(ListInfoEntity listInfo) {
			this.listInfo = listInfo;
		}

		public void setList(List<CartListEntity> list) {
			this.list = list;
		}

		public ListInfoEntity getListInfo() {
			return this.listInfo;
		}

		public List<CartListEntity> getList() {
			return this.list;
		}

	}
}
