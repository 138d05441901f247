/*
 * Holds a spot-the-difference leaderboard as parallel lists of names, uids and scores, along with
 * a count and the usual return_code, status and reason. Every field is public and has a getter and
 * setter that pass it through unchanged.
 */
package com.pelrilia.internet.bean.rank;

import java.util.List;

/**
 * 找不同关排行榜数据
 * 
 */

public class DifferenceRankBean {
    public List<String> namearray; // 排行榜前三名名字
    /**
     * Stored on its own; nothing keeps it equal to the sizes of the three lists.
     */
    public int number; // 条目个数
    /**
     * Elements are Integer objects, so unboxing a null element to an int throws a
     * NullPointerException.
     */
    public List<Integer> numberarray; // 对应名字的成绩
    public int return_code;
    public String reason; // 失败原因
    public String status; // 返回状态
    /**
     * Read together with namearray and numberarray by index; the class does not enforce equal
     * lengths, so callers should bound loops by the shortest list.
     */
    public List<String> uidarray; //排行榜前三名uid

    public List<String> getNamearray() {
        return namearray;
    }

    public String getReason() {
        return reason;
    }

    public int getNumber() {
        return number;
    }

    public List<Integer> getNumberarray() {
        return numberarray;
    }

    public int getReturn_code() {
        return return_code;
    }

    public String getStatus() {
        return status;
    }

    public List<String> getUidarray() {
        return uidarray;
    }

    public void setNamearray(List<String> namearray) {
        this.namearray = namearray;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setNumberarray(List<Integer> numberarray) {
        this.numberarray = numberarray;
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

    public void setUidarray(List<String> uidarray) {
        this.uidarray = uidarray;
    }
}
