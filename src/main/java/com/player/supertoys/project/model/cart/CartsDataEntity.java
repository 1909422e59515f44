/*
 * Serializable holder for a list of CartListEntity items with no paging info; the list reference
 * is stored and returned as given.
 */
package com.player.supertoys.project.model.cart;

import java.io.Serializable;
import java.util.List;

public class CartsDataEntity implements Serializable {
	private List<CartListEntity> list;

	public void setList(List<CartListEntity> list) {
		this.list = list;
	}

	public List<CartListEntity> getList() {
		return this.list;
	}

}
