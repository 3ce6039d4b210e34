/*
 * A mutable record for one income-analysis result row, filled field by field through setters. Any
 * value that is never set stays at its Java default: the string fields stay null and the amounts
 * stay 0.0.
 */
package com.cyvolio.channel.channelreport.vo;

/**
 * 收入分析
 *
 */
public class MonthReport {

    /**
     * The month is kept as a String, so no date format is enforced here.
     */
    private String balanceMonth;
    private String bizno;
    private String paytype;
    private String realpaytype;
    /**
     * The four amounts are doubles, so adding many of them can build up binary rounding error. For
     * example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double payAmt;
    private double settleamt;
    private double realamt;
    private double refundamt;

    public double getRefundamt() {
        return refundamt;
    }

    public void setRefundamt(double refundamt) {
        this.refundamt = refundamt;
    }

    public String getBalanceMonth() {
        return balanceMonth;
    }

    public void setBalanceMonth(String balanceMonth) {
        this.balanceMonth = balanceMonth;
    }

    public String getBizno() {
        return bizno;
    }

    public void setBizno(String bizno) {
        this.bizno = bizno;
    }

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public String getRealpaytype() {
        return realpaytype;
    }

    public void setRealpaytype(String realpaytype) {
        this.realpaytype = realpaytype;
    }

    public double getPayAmt() {
        return payAmt;
    }

    public void setPayAmt(double payAmt) {
        this.payAmt = payAmt;
    }

    public double getSettleamt() {
        return settleamt;
    }

    public void setSettleamt(double settleamt) {
        this.settleamt = settleamt;
    }

    public double getRealamt() {
        return realamt;
    }

    public void setRealamt(double realamt) {
        this.realamt = realamt;
    }
}
