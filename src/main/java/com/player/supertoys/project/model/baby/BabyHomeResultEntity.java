/*
 * Response model for a baby home screen. Its data carries a month tip, a learning tip, a list of
 * babies and a list of products. It also declares its own code and msg string fields with
 * accessors, next to what it gets from ResultEntity.
 */
package com.player.supertoys.project.model.baby;

import com.player.supertoys.project.model.ResultEntity;
import com.player.supertoys.project.model.product.ProductListEntity;

import java.util.List;

/**
 * Description: 宝宝首页
 */
public class BabyHomeResultEntity extends ResultEntity {

    private String code;
    private String msg;
    /**
     * Null until setData is called, so callers reading getData().getBabyList() must check it
     * first.
     */
    private BabyHomeDataEntity data;

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setData(BabyHomeDataEntity data) {
        this.data = data;
    }

    public BabyHomeDataEntity getData() {
        return data;
    }

    /**
     * Non-static inner class, so it holds a reference to its outer result object. Both lists and
     * both tips are null until set; they are never empty by default.
     */
    public class BabyHomeDataEntity {
        private String monthTips;
        private String learnTips;
        /**
         * Babies use BabyListEntity, while products reuse ProductListEntity from the product
         * model.
         */
        private List<BabyListEntity> babyList;
        private List<ProductListEntity> productList;

        public void setBabyList(List<BabyListEntity> babyList) {
            this.babyList = babyList;
        }

        public void setLearnTips(String learnTips) {
            this.learnTips = learnTips;
        }

        public void setMonthTips(String monthTips) {
            this.monthTips = monthTips;
        }

        public void setProductList(List<ProductListEntity> productList) {
            this.productList = productList;
        }

        public List<BabyListEntity> getBabyList() {
            return babyList;
        }

        public String getLearnTips() {
            return learnTips;
        }

        public String getMonthTips() {
            return monthTips;
        }

        public List<ProductListEntity> getProductList() {
            return productList;
        }
    }
}
