/*
 * Xlstatdata holds one statistics record: a sequence id, reconciliation date, statistics time and
 * type, business code, return code, run count, run time and input time, plus a list of
 * XlstatDataDetail entries. String fields start as "" and the numbers at 0, while datalist starts
 * null, so a fresh instance never returns null for a string but can for the list.
 */
package com.cyvolio.channel.xlcard.vo;

import com.cyvolio.common.util.Extendable;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape, and any
 * field or method change alters it.
 */
public class Xlstatdata implements Serializable {
    /**
     * 流水号
     */
    private long            seqid;
    /**
     * 对账日期
     */
    private String          balancedate  = "";
    /**
     * 统计时间
     */
    private String          stattime     = "";
    /**
     * 统计类型
     */
    private String          stattype     = "";
    /**
     * 业务代码
     */
    private String          bizno        = "";
    /**
     * 返回码
     */
    private String          rtncode      = "";
    /**
     * 执行次数
     */
    private int          runcount;
    
    /**
     * 执行时间
     */
    private long          runtime;
    /**
     * 入库时间
     */
    private String          inputtime    = "";

    @Extendable
    private List<XlstatDataDetail> datalist;

    public long getSeqid() {
        return seqid;
    }

    public void setSeqid(long seqid) {
        this.seqid = seqid;
    }

    public String getBalancedate() {
        return balancedate;
    }

    public void setBalancedate(String balancedate) {
        this.balancedate = balancedate;
    }

    public String getStattime() {
        return stattime;
    }

    public void setStattime(String stattime) {
        this.stattime = stattime;
    }

    public String getStattype() {
        return stattype;
    }

    public void setStattype(String stattype) {
        this.stattype = stattype;
    }

    public String getBizno() {
        return bizno;
    }

    public void setBizno(String bizno) {
        this.bizno = bizno;
    }

    public String getRtncode() {
        return rtncode;
    }

    public void setRtncode(String rtncode) {
        this.rtncode = rtncode;
    }

    public int getRuncount() {
        return runcount;
    }

    public void setRuncount(int runcount) {
        this.runcount = runcount;
    }

    public long getRuntime() {
        return runtime;
    }

    public void setRuntime(long runtime) {
        this.runtime = runtime;
    }

    public String getInputtime() {
        return inputtime;
    }

    public void setInputtime(String inputtime) {
        this.inputtime = inputtime;
    }

    /**
     * Each call prints a fixed line to standard output before returning the list as stored, which
     * is null until setDatalist runs.
     */
    public List<XlstatDataDetail> getDatalist() {
    	System.out.println("get list ============================");
        return datalist;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list are seen
     * through getDatalist.
     */
    public void setDatalist(List<XlstatDataDetail> datalist) {
        this.datalist = datalist;
    }

    
}
