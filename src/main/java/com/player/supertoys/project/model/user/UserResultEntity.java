/*
 * Wraps a user response whose payload pairs a UserInfoEntity profile with a CntInfoEntity of
 * counts and balances.
 */
package com.player.supertoys.project.model.user;

import com.player.supertoys.project.model.ResultEntity;

// 请求用户数据信息实体
public class UserResultEntity extends ResultEntity {

    private UserDataEntity data;

    public void setData(UserDataEntity data) {
        this.data = data;
    }

    public UserDataEntity getData() {
        return data;
    }

    /**
     * As a non-static inner class, a UserDataEntity needs an enclosing UserResultEntity instance
     * to be created, and either part is null until set.
     */
    public class UserDataEntity {
        private UserInfoEntity userInfo;
        private CntInfoEntity  cntInfo;

        public void setUserInfo(UserInfoEntity userInfo) {
            this.userInfo = userInfo;
        }

        public void setCntInfo(CntInfoEntity cntInfo) {
            this.cntInfo = cntInfo;
        }

        public UserInfoEntity getUserInfo() {
            return userInfo;
        }

        public CntInfoEntity getCntInfo() {
            return cntInfo;
        }
    }
}
