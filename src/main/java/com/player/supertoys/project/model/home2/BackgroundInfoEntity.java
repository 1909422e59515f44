/*
 * Carries the background styling of one ActEntity: a color kept as unparsed text and a sale
 * ImageEntity, both behind unchecked accessors.
 */
package com.player.supertoys.project.model.home2;

import com.player.supertoys.project.model.ImageEntity;

import java.io.Serializable;

public class BackgroundInfoEntity implements Serializable{
    /**
     * Stored exactly as given, so any parsing into a color value happens in the caller, which must
     * cope with null or malformed text.
     */
    private String backgroundColor;
    private ImageEntity saleImage;

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setSaleImage(ImageEntity saleImage) {
        this.saleImage = saleImage;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public ImageEntity getSaleImage() {
        return saleImage;
    }
}
