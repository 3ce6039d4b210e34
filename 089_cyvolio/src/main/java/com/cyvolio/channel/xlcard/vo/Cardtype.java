/*
 * Serializable bean describing one card type: an id, type number, integer par value, name, status
 * and remark, plus who entered and last edited it and when, with plain getters and setters only.
 */
package com.cyvolio.channel.xlcard.vo;

import java.io.Serializable;

public class Cardtype implements Serializable {

    /**
     * Every String field starts as "" and each number as 0, so a new instance returns empty values
     * rather than null until its setters run.
     */
    private long seqid = 0;
    private String cardtypeno = "";
    /**
     * parvalue is a primitive int, so it is never null, and its default of 0 cannot be told apart
     * from an explicitly set zero.
     */
    private int parvalue;
    private String cardtypename = "";
    private String cardtypestatus = "";
    private String remark = "";
    private String inputby = "";
    /**
     * inputtime and edittime are plain Strings; this class neither fills them in nor checks their
     * format.
     */
    private String inputtime = "";
    private String editby = "";
    private String edittime = "";

    public long getSeqid() {
        return seqid;
    }

    public void setSeqid(long seqid) {
        this.seqid = seqid;
    }
    
    public String getCardtypeno() {
        return cardtypeno;
    }

    public void setCardtypeno(String cardtypeno) {
        this.cardtypeno = cardtypeno;
    }

    public int getParvalue() {
        return parvalue;
    }

    public void setParvalue(int parvalue) {
        this.parvalue = parvalue;
    }

    public String getCardtypename() {
        return cardtypename;
    }

    public void setCardtypename(String cardtypename) {
        this.cardtypename = cardtypename;
    }

    public String getCardtypestatus() {
        return cardtypestatus;
    }

    public void setCardtypestatus(String cardtypestatus) {
        this.cardtypestatus = cardtypestatus;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getInputby() {
        return inputby;
    }

    public void setInputby(String inputby) {
        this.inputby = inputby;
    }

    public String getInputtime() {
        return inputtime;
    }

    public void setInputtime(String inputtime) {
        this.inputtime = inputtime;
    }

    public String getEditby() {
        return editby;
    }

    public void setEditby(String editby) {
        this.editby = editby;
    }

    public String getEdittime() {
        return edittime;
    }

    public void setEdittime(String edittime) {
        this.edittime = edittime;
    }
}
