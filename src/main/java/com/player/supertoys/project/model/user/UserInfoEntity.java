/*
 * Maps a user's profile to the ORMLite table ZADUSERINFO so it can be stored and read back:
 * avatar, alias, invite code, points, grade, points to next level, phone, sex, birth date and a
 * trade password flag. userId is the primary key, so each row has a distinct userId and lookups
 * and updates by id go through it. Every profile value is a string as received; only hasTradePass
 * is a boolean.
 */
package com.player.supertoys.project.model.user;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

// 用户信息
@DatabaseTable(tableName = "ZADUSERINFO")
public class UserInfoEntity {

    // 用户ID
    @DatabaseField(id = true)
    private String userId;

    // 头像
    @DatabaseField
    private String avatarThumb;

    //用户名称
    @DatabaseField
    private String aliasname;

    // 邀请码
    @DatabaseField
    private String inviteCode;

    // 积分
    @DatabaseField
    private String integral;

    // 等级
    @DatabaseField
    private String membershipGrade;

    //距离下一等级积分
    @DatabaseField
    private String nextLevel;

    // 手机号
    @DatabaseField
    private String tel;

    //性别
    @DatabaseField
    private String sex;

    // 生日
    @DatabaseField
    private String babyBirth;

    /**
     * hasTradePass is a primitive, so an object built without setting it reads, and is stored, as
     * false.
     */
    @DatabaseField
    private boolean hasTradePass;

    /**
     * The accessors only read and write fields and never touch the database themselves.
     */
    public void setAvatarThumb(String avatarThumb) {
        this.avatarThumb = avatarThumb;
    }
    public void setAliasname(String aliasname) {
        this.aliasname = aliasname;
    }
    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
    public void setMembershipGrade(String membershipGrade) {
        this.membershipGrade = membershipGrade;
    }
    public void setTel(String tel) {
        this.tel = tel;
    }
    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAvatarThumb() {
        return avatarThumb;
    }
    public String getAliasname() {
        return aliasname;
    }
    public String getInviteCode() {
        return inviteCode;
    }
    public String getMembershipGrade() {
        return membershipGrade;
    }
    public String getTel() {
        return tel;
    }
    public String getSex() {
        return sex;
    }
    public String getBabyBirth() {
        return babyBirth;
    }
    public void setBabyBirth(String babyBirth) {
        this.babyBirth = babyBirth;
    }
    /**
     * setUserId changes the primary key value, so a later save by id goes to the row for the new
     * id.
     */
    public String getUserId() {
        return userId;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
    public boolean isHasTradePass() {
        return hasTradePass;
    }
    public void setHasTradePass(boolean hasTradePass) {
        this.hasTradePass = hasTradePass;
    }
    public String getIntegral() {
        return integral;
    }
    public void setIntegral(String integral) {
        this.integral = integral;
    }
    public String getNextLevel() {
        return nextLevel;
    }
    public void setNextLevel(String nextLevel) {
        this.nextLevel = nextLevel;
    }

}
