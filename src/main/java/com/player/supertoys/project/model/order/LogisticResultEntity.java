/*
 * Wraps a logistics reply whose data pairs an order number with a list of LogisticsEntity records.
 */
package com.player.supertoys.project.model.order;

import com.player.supertoys.project.model.ResultEntity;

import java.util.List;

public class LogisticResultEntity extends ResultEntity {
    private LogisticDataEntity data;

    public void setData(LogisticDataEntity data) {
        this.data = data;
    }

    public LogisticDataEntity getData() {
        return data;
    }

    /**
     * A non-static inner class, so creating one requires an existing LogisticResultEntity
     * instance. Both fields stay null until their setters run, and setLogistics keeps the caller's
     * list rather than a copy.
     */
    public class LogisticDataEntity {
        private String orderNum;
        private List<LogisticsEntity> logistics;

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public void setLogistics(List<LogisticsEntity> logistics) {
            this.logistics = logistics;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public List<LogisticsEntity> getLogistics() {
            return logistics;
        }
    }
}
