/*
 * Models one item in a renewal list: goods id and type, name, thumbnail image, description, price,
 * discount price, shop count and the min and max day limits. Items can nest through toysList,
 * which holds further items of this same class. Each item carries a selection flag that callers
 * toggle through setSelect. All amounts and counts are strings, so any arithmetic needs parsing
 * first.
 */
package com.player.supertoys.project.model.renew;

import com.player.supertoys.project.model.ImageEntity;

import java.util.List;

public class RenewListEntity {

    private String             goodsType;
    private String             goodsId;
    private String             name;
    private ImageEntity        thumbImg;
    private String             desc;
    /**
     * price and discountPrice stay as text exactly as set, with no comparison or rounding done
     * here.
     */
    private String             price;
    private String             discountPrice;
    private String             shopCount;
    /**
     * Rent limits in days of the goods; the order form takes its rent range from them.
     */
    private String             minDays;
    /**
     * maxDays is text and null until set, like minDays, so a caller forming a range must parse
     * both and handle null.
     */
    private String             maxDays;

    /**
     * toysList nests items of this same type, so a walk over it may need to recurse; it is null
     * until set.
     */
    private List<RenewListEntity> toysList;

    /**
     * Starts true, so each new item counts as selected until setSelect(false) is called.
     */
    private boolean isSelect = true;

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }
    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setThumbImg(ImageEntity thumbImg) {
        this.thumbImg = thumbImg;
    }
    public void setDesc(String desc) {
        this.desc = desc;
    }
    public void setPrice(String price) {
        this.price = price;
    }
    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setToysList(List<RenewListEntity> toysList) {
        this.toysList = toysList;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getName() {
        return name;
    }
    public ImageEntity getThumbImg() {
        return thumbImg;
    }
    public String getDesc() {
        return desc;
    }
    public String getPrice() {
        return price;
    }
    public String getDiscountPrice() {
        return discountPrice;
    }

    public List<RenewListEntity> getToysList() {
        return toysList;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
    public String getShopCount() {
        return shopCount;
    }
    public void setShopCount(String shopCount) {
        this.shopCount = shopCount;
    }
    public String getMinDays() {
        return minDays;
    }
    public void setMinDays(String minDays) {
        this.minDays = minDays;
    }
    public String getMaxDays() {
        return maxDays;
    }
    public void setMaxDays(String maxDays) {
        this.maxDays = maxDays;
    }
}
