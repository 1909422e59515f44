/*
 * Wraps one page of product results: the inherited ResultEntity fields plus a data object with the
 * items and their ListInfoEntity.
 */
package com.player.supertoys.project.model.product;

import com.player.supertoys.project.model.ListInfoEntity;
import com.player.supertoys.project.model.ResultEntity;

import java.util.List;

/**
 * 商品分页数据列表实体类
 *
 */

public class ProductListResultEntity extends ResultEntity {
	
	private ProductListDataEntity data;
	
	public void setData(ProductListDataEntity data){
		this.data = data;
	}
	
	public ProductListDataEntity getData(){
		return this.data;
	}
	
/**
 * Non-static inner class, unlike PreferResultEntity.PreferDataEntity, which holds the same two
 * fields. Each instance needs an enclosing ProductListResultEntity and is created with outer.new
 * ProductListDataEntity().
 */
public class ProductListDataEntity {
	
	private List<ProductListEntity> list;
	
	private ListInfoEntity listInfo;
	
	public void setListInfo(ListInfoEntity listInfo){
		this.listInfo = listInfo;
	}
	
	public void setList(List<ProductListEntity> list){
		this.list = list;
	}
	
	public ListInfoEntity getListInfo(){
		return this.listInfo;
	}
	
	public List<ProductListEntity> getList(){
		return this.list;
	}
	
	}

}
