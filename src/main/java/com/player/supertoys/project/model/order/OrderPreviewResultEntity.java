/*
 * Wraps an order preview: data bundles the delivery address, a list of BookingDaysEntity entries
 * and three text values that start with defaults.
 */
package com.player.supertoys.project.model.order;

import com.player.supertoys.project.model.ResultEntity;
import com.player.supertoys.project.model.address.AddressListEntity;

import java.util.List;

public class OrderPreviewResultEntity extends ResultEntity {
    private OrderPreviewDataEntity data;

    public void setData(OrderPreviewDataEntity data) {
        this.data = data;
    }

    public OrderPreviewDataEntity getData() {
        return data;
    }

    /**
     * A non-static inner class, so creating one requires an OrderPreviewResultEntity instance.
     * address and bookingDays stay null until set.
     */
    public class OrderPreviewDataEntity {
        private AddressListEntity address;
        private List<BookingDaysEntity> bookingDays;
        /**
         * Starts as "100" rather than null, so getLimitPrice returns "100" until setLimitPrice
         * replaces it. The value is text and must be parsed by the caller.
         */
        private String limitPrice = "100";
        /**
         * vipPrice and showFreightRuler both start as "0". showFreightRuler is a String, so any
         * test of it is a text comparison, and it can still become null through its setter.
         */
        private String vipPrice = "0";
        private String showFreightRuler = "0";

        public void setAddress(AddressListEntity address) {
            this.address = address;
        }

        public void setBookingDays(List<BookingDaysEntity> bookingDays) {
            this.bookingDays = bookingDays;
        }

        public AddressListEntity getAddress() {
            return address;
        }

        public List<BookingDaysEntity> getBookingDays() {
            return bookingDays;
        }

        public String getLimitPrice() {
            return limitPrice;
        }

        public void setLimitPrice(String limitPrice) {
            this.limitPrice = limitPrice;
        }

        public String getVipPrice() {
            return vipPrice;
        }

        public void setVipPrice(String vipPrice) {
            this.vipPrice = vipPrice;
        }

        public String getShowFreightRuler() {
            return showFreightRuler;
        }

        public void setShowFreightRuler(String showFreightRuler) {
            this.showFreightRuler = showFreightRuler;
        }
    }
}
