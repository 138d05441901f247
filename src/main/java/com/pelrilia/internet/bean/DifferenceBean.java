/*
 * Holds one challenge-level reply as a mutable record: every field is public and also has a getter
 * and setter that read or write it unchanged, so direct field writes and setter calls change the
 * same state with no checks, copies or derived values. The nested DataBean list carries
 * per-element integers. Numbers stay 0 and objects stay null until something assigns them.
 */
package com.pelrilia.internet.bean;

import java.util.List;

/**
 * 玩家挑战关卡服务器返回数据
 * 
 */

public class DifferenceBean {
    public String date;
    /**
     * Stored and handed out by reference, so any change made through the list returned by getData
     * is seen by every holder of this bean; null until set.
     */
    public List<DataBean> data;
    /**
     * Kept as a long, like endTime and unlike the int time fields here, so values beyond the int
     * range still fit.
     */
    public long beginTime; // 开始时间
    public int changeNumber; // 刷新次数
    public int changeRemainTime; // 刷新剩余时间
    public int changeTime; // 刷新时间
    public int coin; // 钻石
    public int countRound; // 回合时间
    public int durationTime; // 剩余时间
    public long endTime; // 结束时间
    /**
     * Defaults to 0 when never assigned, which differs from the value 1 noted beside it.
     */
    public int finished; // 是否超时 1 超时
    public int goalNum; // 目标个数
    public int haveGet; // 剩余个数
    public int height; // 高度
    public int id; // 编号
    public int prizeNum; // 奖品个数
    public int randInt;
    public String reason; // 失败原因
    /**
     * Plain int with a default of 0; nothing in this class checks it against any list of codes,
     * and the underscore carries over into getReturn_code and setReturn_code.
     */
    public int return_code;
    public int round; // 回合，第几次倒计时回到100
    /**
     * Held as a String, so the 200 noted here must be compared as text, for example
     * "200".equals(status), not as an int the way return_code is.
     */
    public String status; // 状态200 成功
    public int version; // 版本
    public int width; // 宽度
    public String winnerUid; // 赢得玩家 id
    public int activeNum; // 同时出现元素个数
    public int limitTime; // 倒计时
    public int peopleNum; // 应答玩家个数
    public int waitMaxNum; // 过期数量
    public String goal; // 目标
    /**
     * emojiKind and emojiKindStr are set separately, and nothing here keeps the number and its
     * name in step.
     */
    public int emojiKind;//表情种类
    public String emojiKindStr;//表情种类名字
    public int emojiNumber;//表情个数
    public int emojiSize;//表情大小

    public int getWaitMaxNum() {
        return waitMaxNum;
    }

    public String getDate() {
        return date;
    }

    public List<DataBean> getData() {
        return data;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public int getChangeNumber() {
        return changeNumber;
    }

    public int getChangeRemainTime() {
        return changeRemainTime;
    }

    public int getChangeTime() {
        return changeTime;
    }

    public int getCoin() {
        return coin;
    }

    public int getCountRound() {
        return countRound;
    }

    public int getDurationTime() {
        return durationTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getFinished() {
        return finished;
    }

    public int getGoalNum() {
        return goalNum;
    }

    public int getHaveGet() {
        return haveGet;
    }

    public int getHeight() {
        return height;
    }

    public int getId() {
        return id;
    }

    public int getPrizeNum() {
        return prizeNum;
    }

    public int getRandInt() {
        return randInt;
    }

    public String getReason() {
        return reason;
    }

    public int getReturn_code() {
        return return_code;
    }

    public int getRound() {
        return round;
    }

    public String getStatus() {
        return status;
    }

    public int getVersion() {
        return version;
    }

    public int getWidth() {
        return width;
    }

    public String getWinnerUid() {
        return winnerUid;
    }

    public int getActiveNum() {
        return activeNum;
    }

    public int getLimitTime() {
        return limitTime;
    }

    public int getPeopleNum() {
        return peopleNum;
    }

    /**
     * Reads winnerNum, which is declared just below; Java allows a method body to use a field
     * declared later in the class.
     */
    public int getWinnerNum() {
        return winnerNum;
    }

    /**
     * Public like the other fields and reached through getWinnerNum and setWinnerNum; it has no
     * inline note, unlike most fields above.
     */
    public int winnerNum;

    public String getGoal() {
        return goal;
    }

    /**
     * Each setter assigns its argument with no range or null check; setCoin(-5), for example,
     * stores -5 as is.
     */
    public void setActiveNum(int activeNum) {
        this.activeNum = activeNum;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setChangeNumber(int changeNumber) {
        this.changeNumber = changeNumber;
    }

    public void setChangeRemainTime(int changeRemainTime) {
        this.changeRemainTime = changeRemainTime;
    }

    public void setChangeTime(int changeTime) {
        this.changeTime = changeTime;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setCountRound(int countRound) {
        this.countRound = countRound;
    }

    /**
     * Keeps the caller's list object itself rather than a copy, so later changes the caller makes
     * to that list show up here.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDurationTime(int durationTime) {
        this.durationTime = durationTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setFinished(int finished) {
        this.finished = finished;
    }

    public void setGoalNum(int goalNum) {
        this.goalNum = goalNum;
    }

    public void setGoal(String goal) {
        this.goal = goal;
    }

    public void setHaveGet(int haveGet) {
        this.haveGet = haveGet;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLimitTime(int limitTime) {
        this.limitTime = limitTime;
    }

    public void setPeopleNum(int peopleNum) {
        this.peopleNum = peopleNum;
    }

    public void setPrizeNum(int prizeNum) {
        this.prizeNum = prizeNum;
    }

    public void setRandInt(int randInt) {
        this.randInt = randInt;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setReturn_code(int return_code) {
        this.return_code = return_code;
    }

    public void setRound(int round) {
        this.round = round;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setWaitMaxNum(int waitMaxNum) {
        this.waitMaxNum = waitMaxNum;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setWinnerNum(int winnerNum) {
        this.winnerNum = winnerNum;
    }

    public void setWinnerUid(String winnerUid) {
        this.winnerUid = winnerUid;
    }

    public String getEmojiKindStr() {
        return emojiKindStr;
    }

    public void setEmojiKindStr(String emojiKindStr) {
        this.emojiKindStr = emojiKindStr;
    }

    public int getEmojiKind() {
        return emojiKind;
    }

    public void setEmojiKind(int emojiKind) {
        this.emojiKind = emojiKind;
    }

    public int getEmojiNumber() {
        return emojiNumber;
    }

    public void setEmojiNumber(int emojiNumber) {
        this.emojiNumber = emojiNumber;
    }

    public int getEmojiSize() {
        return emojiSize;
    }

    public void setEmojiSize(int emojiSize) {
        this.emojiSize = emojiSize;
    }


    /**
     * A non-static inner class, so each instance needs an enclosing DifferenceBean (outer.new
     * DataBean()); it is a separate type from the DataBean nested in PelriLiaBean despite the
     * shared name.
     */
    public class DataBean {

        /**
         * id : 0
         * kind : 2
         * status : 0
         * vx : -2
         * vy : -2
         * x : 87
         * y : 58
         */

        public int id;
        /**
         * kind and status are bare ints; this class gives no meaning to their values and accepts
         * any int.
         */
        public int kind;
        public int status;
        /**
         * The sample above shows vx -2 and vy -2, so these may hold negative values; no field is
         * clamped or checked against width or height.
         */
        public int vx;
        public int vy;
        public int x;
        public int y;

        public int getId() {
            return id;
        }

        public int getKind() {
            return kind;
        }

        public int getStatus() {
            return status;
        }

        public int getVx() {
            return vx;
        }

        public int getVy() {
            return vy;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }

        /**
         * Setters store their argument directly; nothing ties an element's id to its position in
         * the outer data list.
         */
        public void setId(int id) {
            this.id = id;
        }

        public void setKind(int kind) {
            this.kind = kind;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setVx(int vx) {
            this.vx = vx;
        }

        public void setVy(int vy) {
            this.vy = vy;
        }

        public void setX(int x) {
            this.x = x;
        }

        public void setY(int y) {
            this.y = y;
        }
    }
}
