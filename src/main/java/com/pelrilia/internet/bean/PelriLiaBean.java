/*
 * Holds the reply of a spot-the-difference level call: return_code, status and reason text, plus a
 * list of DataBean entries. Each entry describes one configuration as ints plus the emojiKindStr
 * text. Every field is public and has a getter and setter that copy it unchanged, with no checks
 * or derived values.
 */
package com.pelrilia.internet.bean;

import java.util.List;

/**
 * 找不同关接口返回数据bean
 * 
 */

public class PelriLiaBean {
    public String reason; // 找不同关返回原因
    public int return_code;
    public String status;
    /**
     * Stored and returned by reference, so changes to the returned list are shared; null until
     * set, and it may be empty.
     */
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public String getReason() {
        return reason;
    }

    public int getReturn_code() {
        return return_code;
    }

    public String getStatus() {
        return status;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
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


    /**
     * A non-static inner class, so instances need an enclosing PelriLiaBean (outer.new
     * DataBean()); it is distinct from DifferenceBean's nested DataBean even though both share the
     * name.
     */
    public class DataBean {

        /**
         * adShow : 0
         * emojiKind : 1
         * emojiNumber : 100
         * emojiSizeRatio : 8
         * goalNum : 7
         * id : 339
         * limitTime : 10
         * waitMaxNum : 10000
         */

        public int adShow;
        /**
         * emojiKind and emojiKindStr mirror the fields of the same names in DifferenceBean;
         * nothing here fills one from the other.
         */
        public int emojiKind;
        public int emojiNumber;
        /**
         * A ratio, while DifferenceBean holds emojiSize; nothing in these classes converts one
         * into the other, so whatever fills emojiSize must derive it itself.
         */
        public int emojiSizeRatio;
        public int goalNum;
        public int id;
        public int limitTime;
        public int waitMaxNum;
        /**
         * Missing from the sample block above, so it stays null unless it is set.
         */
        public String emojiKindStr;

        public int getAdShow() {
            return adShow;
        }

        public int getEmojiKind() {
            return emojiKind;
        }

        public int getEmojiNumber() {
            return emojiNumber;
        }

        public int getEmojiSizeRatio() {
            return emojiSizeRatio;
        }

        public int getGoalNum() {
            return goalNum;
        }

        public int getId() {
            return id;
        }

        public int getLimitTime() {
            return limitTime;
        }

        public int getWaitMaxNum() {
            return waitMaxNum;
        }

        public String getEmojiKindStr() {
            return emojiKindStr;
        }

        /**
         * Setters assign directly with no range checks; a goalNum larger than emojiNumber, for
         * example, is stored as given.
         */
        public void setAdShow(int adShow) {
            this.adShow = adShow;
        }

        public void setEmojiKind(int emojiKind) {
            this.emojiKind = emojiKind;
        }

        public void setEmojiNumber(int emojiNumber) {
            this.emojiNumber = emojiNumber;
        }

        public void setEmojiSizeRatio(int emojiSizeRatio) {
            this.emojiSizeRatio = emojiSizeRatio;
        }

        public void setGoalNum(int goalNum) {
            this.goalNum = goalNum;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLimitTime(int limitTime) {
            this.limitTime = limitTime;
        }

        public void setWaitMaxNum(int waitMaxNum) {
            this.waitMaxNum = waitMaxNum;
        }

        public void setEmojiKindStr(String emojiKindStr) {
            this.emojiKindStr = emojiKindStr;
        }
    }
}
