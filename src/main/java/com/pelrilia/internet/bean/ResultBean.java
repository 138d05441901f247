/*
 * Carries only a submission outcome: return_code, status text and reason, each public with a
 * matching getter and setter. It has the same three fields as EmojiBean, without id and haveGet.
 */
package com.pelrilia.internet.bean;

/**
 * 提交通过关卡返回数据bean
 * 
 */

public class ResultBean {
    public int return_code;
    public String reason; // 失败原因
    public String status; // 返回状态

    public String getReason() {
        return reason;
    }

    public int getReturn_code() {
        return return_code;
    }

    public String getStatus() {
        return status;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setReturn_code(int return_code) {
        this.return_code = return_code;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
