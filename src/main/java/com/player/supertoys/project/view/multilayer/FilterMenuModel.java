/*
 * Describes one filter menu tab: the text shown, a default name, two codes and two keys, the
 * number of layers (multiCount) and a background per layer list. It also holds the list of
 * options. Most fields have setters, so the menu can be updated in place as choices are made.
 * firstKey and secondKey are not set by the constructor and stay null until their setters run.
 */
package com.player.supertoys.project.view.multilayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 一个筛选菜单（筛选栏的一个标签），multiCount 为菜单的层数
 */
public class FilterMenuModel {
    private String showText;
    private String defaultName;
    private String firstCode;
    private String secondCode;
    private String firstKey;
    private String secondKey;
    /**
     * Number of list layers this menu shows.
     */
    private int multiCount;
    /**
     * 每一层列表的背景
     */
    private List<Integer> listViewBackgroundIdList;
    /**
     * Starts as an empty list so a menu built without options can still be iterated; the setter
     * replaces it.
     */
    private List<FilterItemModel> selectItemModelList = new ArrayList<>();

    /**
     * The background list is stored as passed, not copied, so later changes by the caller are
     * visible here.
     */
    public FilterMenuModel(String showText, String defaultName, String firstCode, String secondCode, int multiCount, List<Integer> listViewBackgroundIdList) {
        this.showText = showText;
        this.defaultName = defaultName;
        this.firstCode = firstCode;
        this.secondCode = secondCode;
        this.multiCount = multiCount;
        this.listViewBackgroundIdList = listViewBackgroundIdList;
    }

    public String getShowText() {
        return showText;
    }

    /**
     * Allows the tab text to change after a choice, while defaultName stays fixed.
     */
    public void setShowText(String showText) {
        this.showText = showText;
    }

    public String getDefaultName() {
        return defaultName;
    }

    public String getFirstCode() {
        return firstCode;
    }

    public void setFirstCode(String firstCode) {
        this.firstCode = firstCode;
    }

    public String getSecondCode() {
        return secondCode;
    }

    public void setSecondCode(String secondCode) {
        this.secondCode = secondCode;
    }

    public String getFirstKey() {
        return firstKey;
    }

    public void setFirstKey(String firstKey) {
        this.firstKey = firstKey;
    }

    public String getSecondKey() {
        return secondKey;
    }

    public void setSecondKey(String secondKey) {
        this.secondKey = secondKey;
    }

    public int getMultiCount() {
        return multiCount;
    }

    public void setMultiCount(int multiCount) {
        this.multiCount = multiCount;
    }

    public List<Integer> getListViewBackgroundIdList() {
        return listViewBackgroundIdList;
    }

    public List<FilterItemModel> getSelectItemModelList() {
        return selectItemModelList;
    }

    public void setSelectItemModelList(List<FilterItemModel> selectItemModelList) {
        this.selectItemModelList = selectItemModelList;
    }
}
