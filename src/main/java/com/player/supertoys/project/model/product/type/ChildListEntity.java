/*
 * Child type under a product type, pairing a type code with its display name.
 */
package com.player.supertoys.project.model.product.type;

/**
 * 商品类型下的子类型
 */
public class ChildListEntity {
	private String typeCode;
	private String typeName;

	public String getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
}
