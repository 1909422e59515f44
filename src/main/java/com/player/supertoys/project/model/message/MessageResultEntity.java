/*
 * Wraps a message reply whose data carries a list of MessageListEntity items.
 */
package com.player.supertoys.project.model.message;

import com.player.supertoys.project.model.ResultEntity;

import java.util.List;

public class MessageResultEntity extends ResultEntity {
    /**
     * msg and code are declared again here, and the overridden accessors below read and write
     * these fields. On this type, getMsg and getCode therefore return what was set through these
     * overrides.
     */
    private String msg;
    private String code;
    private MessageDataEntity data;

    @Override
    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public void setCode(String code) {
        this.code = code;
    }

    public void setData(MessageDataEntity data) {
        this.data = data;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public String getCode() {
        return code;
    }

    public MessageDataEntity getData() {
        return data;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing MessageResultEntity and cannot
     * be created on its own. Its list is null until set.
     */
    public class MessageDataEntity {
        private List<MessageListEntity> list;

        public void setList(List<MessageListEntity> list) {
            this.list = list;
        }

        public List<MessageListEntity> getList() {
            return list;
        }
    }
}
