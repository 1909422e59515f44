/*
 * Mutable holder for a filter's two category values, their two keys, a display text, a count and a
 * selection mode, all read and written through plain getters and setters.
 */
package com.player.supertoys.project.model;

public class FilterArgEntity {

    /**
     * Only the setters fill the key fields; neither constructor touches them, so they start as
     * null.
     */
    String fCateKey1;
    String fCateKey2;

    String fCate1;
    String fCate2;

    /**
     * Starts at 1 when the no-argument constructor is used.
     */
    int multiCount = 1;
    int state = 0;

    String showText;

    public FilterArgEntity() {

    }

    /**
     * Fills the categories, text, count and mode, but leaves both key fields null.
     */
    public FilterArgEntity(String fCate1, String fCate2, String showText, int multiCount, int state) {
        this.fCate1 = fCate1;
        this.fCate2 = fCate2;
        this.showText = showText;
        this.multiCount = multiCount;
        this.state = state;
    }

    public String getfCateKey1() {
        return fCateKey1;
    }

    public void setfCateKey1(String fCateKey1) {
        this.fCateKey1 = fCateKey1;
    }

    public String getfCateKey2() {
        return fCateKey2;
    }

    public void setfCateKey2(String fCateKey2) {
        this.fCateKey2 = fCateKey2;
    }

    public String getfCate1() {
        return fCate1;
    }

    public void setfCate1(String fCate1) {
        this.fCate1 = fCate1;
    }

    public String getfCate2() {
        return fCate2;
    }

    public void setfCate2(String fCate2) {
        this.fCate2 = fCate2;
    }

    public int getMultiCount() {
        return multiCount;
    }

    public void setMultiCount(int multiCount) {
        this.multiCount = multiCount;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;// 0 是单选 1是多选  默认是0
    }

    public String getShowText() {
        return showText;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }
}
