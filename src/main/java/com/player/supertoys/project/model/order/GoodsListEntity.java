/*
 * Describes one goods line in the order model: a thumbnail image, id, price, shop count, title and
 * type, each passed through unchecked accessors.
 */
package com.player.supertoys.project.model.order;

import com.player.supertoys.project.model.ImageEntity;

public class GoodsListEntity {
    private ImageEntity thumbImage;
    private String goodsId;
    private String price;
    /**
     * shopCount is text, not a number. It starts null, and the caller must parse it before any
     * quantity arithmetic. home2.GoodsListEntity has no such field, so code moving between the two
     * types cannot copy it across.
     */
    private String shopCount;
    private String title;
    private String goodsType;

    public void setThumbImage(ImageEntity thumbImage) {
        this.thumbImage = thumbImage;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setShopCount(String shopCount) {
        this.shopCount = shopCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public ImageEntity getThumbImage() {
        return thumbImage;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getPrice() {
        return price;
    }

    public String getShopCount() {
        return shopCount;
    }

    public String getTitle() {
        return title;
    }

    public String getGoodsType() {
        return goodsType;
    }
}
