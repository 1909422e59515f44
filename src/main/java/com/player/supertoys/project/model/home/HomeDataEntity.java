/*
 * Carries home data: a banner list, a service list and two counts kept as strings. Fields are set
 * and read independently with no checks, so any of them may be null when the source leaves it out.
 */
package com.player.supertoys.project.model.home;

import com.player.supertoys.project.model.home2.BannerListEntity;

import java.util.List;

public class HomeDataEntity{
    private List<BannerListEntity> bannerList;
    private List<ServiceListEntity> serviceList;// 服务栏目
    /**
     * The counts are strings, not numbers, so callers must parse them and handle null or
     * non-numeric text.
     */
    private String unbackOrderCount;
    
    public void setUnbackOrderCount(String unbackOrderCount) {
         this.unbackOrderCount = unbackOrderCount;
     }
     public void setBannerList(List<BannerListEntity> bannerList) {
         this.bannerList = bannerList;
     }
     public void setServiceList(List<ServiceListEntity> serviceList) {
         this.serviceList = serviceList;
     }
    
     public String getUnbackOrderCount() {
         return this.unbackOrderCount;
     }
     public List<BannerListEntity> getBannerList() {
         return this.bannerList;
     }
     public List<ServiceListEntity> getServiceList() {
         return this.serviceList;
     }
    /**
     * Although it is declared below the accessors, this is an ordinary instance field that starts
     * as null like the others.
     */
    private String unuseDiscountCount;

	public String getUnuseDiscountCount() {
		return unuseDiscountCount;
	}

	public void setUnuseDiscountCount(String unuseDiscountCount) {
		this.unuseDiscountCount = unuseDiscountCount;
	}
    
}
