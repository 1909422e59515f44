/*
 * Holds the product type list from a response; each TypeListEntity entry may carry its own child
 * list.
 */
package com.player.supertoys.project.model.product.type;

import java.util.List;

public class ProTypeDataEntity {
    private List<TypeListEntity> typeList;

    public void setTypeList(List<TypeListEntity> typeList) {
        this.typeList = typeList;
    }
    public List<TypeListEntity> getTypeList() {
        return typeList;
    }
}
