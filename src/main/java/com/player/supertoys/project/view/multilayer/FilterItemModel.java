/*
 * Holds one option of a filter menu: its ids, name, selected flag, remark, count and a text
 * background resource. It also keeps a list of child options that form the next layer. Only the
 * selected flag and the child list can change after construction.
 */
package com.player.supertoys.project.view.multilayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 筛选菜单中的一项，可带下一层子项
 */
public class FilterItemModel {
    private String parentId;
    private String itemId;
    private String itemName;
    /**
     * The only mutable flag; SelectItemAdapter copies it into the row view's selected state.
     */
    private boolean selected;
    private String itemRemark;
    private int itemCount;
    /**
     * 该项文字的背景（选择器）
     */
    private int backgroundId;
    /**
     * Starts as an empty list rather than null, so an option without children can be iterated
     * directly; the setter can replace it.
     */
    private List<FilterItemModel> selectItemModelList = new ArrayList<>();

    public FilterItemModel(String parentId, String itemId, String itemName, boolean selected, String itemRemark, int itemCount, int backgroundId) {
        this.parentId = parentId;
        this.itemId = itemId;
        this.itemName = itemName;
        this.selected = selected;
        this.itemRemark = itemRemark;
        this.itemCount = itemCount;
        // A backgroundId of 0 makes SelectItemAdapter leave the row background untouched.
        this.backgroundId = backgroundId;
    }

    public String getParentId() {
        return parentId;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getBackgroundId() {
        return backgroundId;
    }

    public List<FilterItemModel> getSelectItemModelList() {
        return selectItemModelList;
    }

    public void setSelectItemModelList(List<FilterItemModel> selectItemModelList) {
        this.selectItemModelList = selectItemModelList;
    }
}
