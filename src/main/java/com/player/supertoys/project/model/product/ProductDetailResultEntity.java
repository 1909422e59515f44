package com.player.supertoys.project.model.product;

import com.player.supertoys.project.model.ResultEntity;

/**
 * 商品详情实体类
 *
 */
public class ProductDetailResultEntity extends ResultEntity {
	
	/**
	 * Wrapper whose data field carries the product detail payload.
	 */
	private ProductDetailDataEntity data;
	
	public void setData(ProductDetailDataEntity data){
		this.data = data;
	}
	
	public ProductDetailDataEntity getData(){
		return this.data;
	}

}
