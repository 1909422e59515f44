/*
 * Describes one product type: its code, its name, two display settings held as strings, and a
 * nested list of child entries, forming one level of a type tree under ProTypeDataEntity.
 */
package com.player.supertoys.project.model.product.type;

import java.util.List;

public class TypeListEntity {
    private String typeCode;
    private String typeName;
    /**
     * The display settings are kept as raw strings, and nothing here parses them, so callers
     * decide how to read each value.
     */
    private String showPackage;
    private String showSku;
    private List<ChildListEntity> childList;

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }
    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
    public void setShowPackage(String showPackage) {
        this.showPackage = showPackage;
    }
    public void setShowSku(String showSku) {
        this.showSku = showSku;
    }
    /**
     * childList is null until set, so callers reading getChildList must allow for null.
     */
    public void setChildList(List<ChildListEntity> childList) {
        this.childList = childList;
    }

    public String getTypeCode() {
        return typeCode;
    }
    public String getTypeName() {
        return typeName;
    }
    public String getShowPackage() {
        return showPackage;
    }
    public String getShowSku() {
        return showSku;
    }
    public List<ChildListEntity> getChildList() {
        return childList;
    }
}
