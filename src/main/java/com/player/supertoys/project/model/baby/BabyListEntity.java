/*
 * Plain data holder for one child: id, nickname, gender, birthday, head image and a default flag,
 * all kept as strings with matching getters and setters.
 */
package com.player.supertoys.project.model.baby;

/**
 * Description: 孩子
 */
public class BabyListEntity {
    private String babyId;
    private String babyNick;
    private String babyGender;
    /**
     * The birthday is stored as an unparsed string; this class checks no date format.
     */
    private String babyBirthday;
    private String babyHeadImage;
    /**
     * The default flag is a string, not a boolean, so callers must compare its text value.
     */
    private String isDefault;

    public void setBabyBirthday(String babyBirthday) {
        this.babyBirthday = babyBirthday;
    }

    public void setBabyGender(String babyGender) {
        this.babyGender = babyGender;
    }

    public void setBabyHeadImage(String babyHeadImage) {
        this.babyHeadImage = babyHeadImage;
    }

    public void setBabyId(String babyId) {
        this.babyId = babyId;
    }

    public void setBabyNick(String babyNick) {
        this.babyNick = babyNick;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getBabyBirthday() {
        return babyBirthday;
    }

    public String getBabyGender() {
        return babyGender;
    }

    public String getBabyHeadImage() {
        return babyHeadImage;
    }

    public String getBabyId() {
        return babyId;
    }

    public String getBabyNick() {
        return babyNick;
    }

    public String getIsDefault() {
        return isDefault;
    }
}
