/*
 * Wraps a product type response: a code and message plus a ProTypeDataEntity payload whose type
 * list callers reach through getData.
 */
package com.player.supertoys.project.model.product.type;

import com.player.supertoys.project.model.ResultEntity;

public class ProTypeResultEntity extends ResultEntity {
    private String       code;
    private String       msg;
    private ProTypeDataEntity data;

    /**
     * The code and msg overrides store into this class's own fields, so getCode and getMsg return
     * what was set here.
     */
    @Override
    public void setCode(String code) {
        this.code = code;
    }
    @Override
    public void setMsg(String msg) {
        this.msg = msg;
    }
    public void setData(ProTypeDataEntity data) {
        this.data = data;
    }

    @Override
    public String getCode() {
        return code;
    }
    @Override
    public String getMsg() {
        return msg;
    }
    public ProTypeDataEntity getData() {
        return data;
    }
}
