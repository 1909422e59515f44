/*
 * Wraps the home screen reply: ResultEntity supplies the shared result fields, and data holds a
 * HomeDataEntity with four lists. pacList and skuList share the ProductListEntity element type,
 * while actList holds ActEntity entries.
 */
package com.player.supertoys.project.model.home2;

import com.player.supertoys.project.model.ResultEntity;
import com.player.supertoys.project.model.product.ProductListEntity;

import java.util.List;

public class HomeResultEntity extends ResultEntity {
    private HomeDataEntity data;

    public void setData(HomeDataEntity data) {
        this.data = data;
    }

    public HomeDataEntity getData() {
        return data;
    }

    /**
     * Static nested, so it can be created without an enclosing HomeResultEntity, unlike the inner
     * data classes of the order and message results.
     */
    public static class HomeDataEntity {
        /**
         * None of the four lists is initialised, so each getter returns null until its setter runs
         * and callers must check before iterating. The setters keep the caller's list reference
         * rather than a copy.
         */
        private List<BannerListEntity> bannerList;
        private List<ProductListEntity> pacList;
        private List<ProductListEntity> skuList;
        private List<ActEntity> actList;

        public List<BannerListEntity> getBannerList() {
            return bannerList;
        }

        public void setBannerList(List<BannerListEntity> bannerList) {
            this.bannerList = bannerList;
        }

        public List<ProductListEntity> getPacList() {
            return pacList;
        }

        public void setPacList(List<ProductListEntity> pacList) {
            this.pacList = pacList;
        }

        public List<ProductListEntity> getSkuList() {
            return skuList;
        }

        public void setSkuList(List<ProductListEntity> skuList) {
            this.skuList = skuList;
        }

        public List<ActEntity> getActList() {
            return actList;
        }

        public void setActList(List<ActEntity> actList) {
            this.actList = actList;
        }
    }


}
