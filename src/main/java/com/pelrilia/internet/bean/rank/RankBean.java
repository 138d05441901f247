/*
 * Holds the current player's rank along with a table of names, uids and trophy counts, a winner
 * uid list and two Integer lists named vipArray and winnerVipArray. Every field is public and has
 * a getter and setter that pass it through unchanged, with no checks.
 */
package com.pelrilia.internet.bean.rank;

import java.util.List;

/**
 * 当前玩家排名
 * 
 */

public class RankBean {

    public String reason; // 失败原因
    public int return_code;
    public String status; // 返回状态
    /**
     * Stored separately from the lists; nothing keeps it equal to their sizes.
     */
    public int number; // 条目个数
    /**
     * An int that defaults to 0 when never set.
     */
    public int rank; // 玩家自己排名
    public List<String> namearray; // 表格中names名字
    public List<String> uidarray; // 对应的uid
    public List<String> winner; // 获胜者的uid
    /**
     * Integer elements, so unboxing a null element throws a NullPointerException.
     */
    public List<Integer> numberarray; // 奖杯数目

    /**
     * vipArray and winnerVipArray have no inline notes; nothing in this class ties their lengths
     * or indexes to uidarray or winner.
     */
    public List<Integer> vipArray;
    public List<Integer> winnerVipArray;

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

    public int getRank() {
        return rank;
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

    public List<String> getWinner() {
        return winner;
    }

    public List<Integer> getVipArray() {
        return vipArray;
    }

    public List<Integer> getWinnerVipArray() {
        return winnerVipArray;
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

    public void setRank(int rank) {
        this.rank = rank;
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

    public void setWinner(List<String> winner) {
        this.winner = winner;
    }

    public void setVipArray(List<Integer> vipArray) {
        this.vipArray = vipArray;
    }

    public void setWinnerVipArray(List<Integer> winnerVipArray) {
        this.winnerVipArray = winnerVipArray;
    }
}
