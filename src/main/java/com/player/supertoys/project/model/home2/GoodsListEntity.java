/*
 * Describes one goods item in the home2 model with an id, a price, a discount price, a type and an
 * image. It is a separate type from order.GoodsListEntity of the same simple name, which has a
 * title, count and thumbnail instead of a discount price, so imports must name the right package.
 */
package com.player.supertoys.project.model.home2;

import com.player.supertoys.project.model.ImageEntity;

public class GoodsListEntity {
    private String goodsId;
    /**
     * Both price and discountPrice are text with no default, so they stay null until set, and any
     * arithmetic needs the caller to parse them first.
     */
    private String price;
    private ImageEntity image;
    private String discountPrice;
    private String goodsType;

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setImage(ImageEntity image) {
        this.image = image;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getPrice() {
        return price;
    }

    public ImageEntity getImage() {
        return image;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getGoodsType() {
        return goodsType;
    }
}
