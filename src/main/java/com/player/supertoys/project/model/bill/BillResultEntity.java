/*
 * Response model for a bill page. Its data holds a ListInfoEntity next to the list of
 * BillListEntity rows, and the class declares its own code and msg fields with accessors.
 */
package com.player.supertoys.project.model.bill;

import com.player.supertoys.project.model.ListInfoEntity;
import com.player.supertoys.project.model.ResultEntity;

import java.util.List;

public class BillResultEntity extends ResultEntity {

    private String code;
    private String msg;
    private BillDataEntity data;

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

    public void setData(BillDataEntity data) {
        this.data = data;
    }

    public BillDataEntity getData() {
        return data;
    }

    /**
     * Non-static inner class that holds the list info and the rows; each is null until its setter
     * runs.
     */
    public class BillDataEntity {

        private ListInfoEntity listInfo;
        private List<BillListEntity> list;

        public void setListInfo(ListInfoEntity listInfo) {
            this.listInfo = listInfo;
        }

        public void setList(List<BillListEntity> list) {
            this.list = list;
        }

        public ListInfoEntity getListInfo() {
            return listInfo;
        }

        public List<BillListEntity> getList() {
            return list;
        }
    }
}
