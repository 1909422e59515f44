/*
 * Holds one entry of the home data's actList: an id, type, title, image, remaining-time text, show
 * text and a BackgroundInfoEntity, each read and written through plain getters and setters with no
 * checks. It is Serializable, so an entry can be written with Java object serialization, provided
 * the ImageEntity objects it holds are serializable at run time.
 */
package com.player.supertoys.project.model.home2;

import com.player.supertoys.project.model.ImageEntity;

import java.io.Serializable;

public class ActEntity implements Serializable{
    private String id;
    private String type;
    private String title;
    private ImageEntity image;
    /**
     * Starts as "0" rather than null, so getTimeLeft returns "0" until a setter replaces it.
     * setTimeLeft(null) still stores null, and nothing here checks that the text is numeric.
     */
    private String timeLeft = "0";
    private String show;
    private BackgroundInfoEntity backgroundInfo;

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImage(ImageEntity image) {
        this.image = image;
    }

    public void setTimeLeft(String timeLeft) {
        this.timeLeft = timeLeft;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public void setBackgroundInfo(BackgroundInfoEntity backgroundInfo) {
        this.backgroundInfo = backgroundInfo;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public ImageEntity getImage() {
        return image;
    }

    public String getTimeLeft() {
        return timeLeft;
    }

    public String getShow() {
        return show;
    }

    public BackgroundInfoEntity getBackgroundInfo() {
        return backgroundInfo;
    }

    public String getType() {
        return type;
    }
}
