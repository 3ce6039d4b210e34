/*
 * Serializable bean holding one card record: identity and make, batch and serial numbers, card
 * number and password, and par, largess, promotion and payed values. It also records who enabled,
 * froze, paid, cancelled and exchanged the card, when, and from which IP, plus a new card number
 * and a status string. It has no logic beyond getters and setters. Every field is a wrapper type
 * or String, so any of them can be null. The fifteen-argument constructor fills the enable and
 * payment fields in one call, and the rest are filled afterwards through setters.
 */
package com.cyvolio.channel.xlcard.vo;

import java.io.Serializable;

public class Cardstatus implements Serializable {

    /**
     * A fixed serialVersionUID lets serialized instances still deserialize after the class is
     * recompiled, as long as the field set stays compatible; changing the value makes previously
     * serialized forms unreadable.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Neither constructor sets seqId, so getSeqId returns null until setSeqId has been called.
     */
    private Long seqId;
    private String makeid;
    private String batchno;
    private String serialnum;
    private String cardno;
    private String cardpwd;
    /**
     * parvalue, largessvalue, promotionvalue and payedvalue are Integer rather than int, so they
     * start as null; unboxing one into an int, or adding them, throws NullPointerException on a
     * record where it was never set.
     */
    private Integer parvalue;
    private Integer largessvalue;
    /**
     * validdate and the enabled, freeze, payed, cancel and exchanged time fields are plain
     * Strings, and this class checks no format on them.
     */
    private String validdate;
    private String enabledby;
    private String enabledtime;
    private String enabledip;
    private String freezeby;
    private String freezetime;
    private String freezetp;
    private String gameid;
    private String gamename;
    private Integer promotionvalue;
    private String promotiondesc;
    private Integer payedvalue;
    private String payedby;
    private String payedtime;
    private String payedip;
    private String cancelby;
    private String canceltime;
    private String cancelip;
    private String exchangedby;
    private String exchangedtime;
    private String exchangedip;
    private String newcardno;
    private String cardstatus;
    private String usershow; //感谢卡的分享显示

    /**
     * Leaves every field null, including the numeric ones, so callers must set whatever they later
     * read.
     */
    public Cardstatus() {
    }

    /**
     * Assigns the fifteen values by position: makeid, cardno, cardpwd, parvalue, largessvalue,
     * validdate, then the three enabled fields, promotionvalue and promotiondesc, and finally the
     * four payed fields. seqId, batchno, serialnum, the freeze, game, cancel and exchange fields,
     * newcardno, cardstatus and usershow stay null. Many adjacent parameters are Strings, so
     * swapping two of them still compiles; keep the argument order matched to this list.
     */
    public Cardstatus(String makeId, String cardNo, String cardPwd, Integer parValue, Integer largessValue, String validDate, String enabledBy, String enabledTime, String enabledIp, Integer promotionValue, String promotionDesc, Integer payedValue, String payedBy, String payedTime, String payedIp) {
        this.makeid = makeId;
        this.cardno = cardNo;
        this.cardpwd = cardPwd;
        this.parvalue = parValue;
        this.largessvalue = largessValue;
        this.validdate = validDate;
        this.enabledby = enabledBy;
        this.enabledtime = enabledTime;
        this.enabledip = enabledIp;
        this.promotionvalue = promotionValue;
        this.promotiondesc = promotionDesc;
        this.payedvalue = payedValue;
        this.payedby = payedBy;
        this.payedtime = payedTime;
        this.payedip = payedIp;
    }

    public Long getSeqId() {
        return seqId;
    }

    public void setSeqId(Long seqId) {
        this.seqId = seqId;
    }

    public String getMakeid() {
        return makeid;
    }

    public void setMakeid(String makeid) {
        this.makeid = makeid;
    }

    public String getBatchno() {
        return batchno;
    }

    public void setBatchno(String batchno) {
        this.batchno = batchno;
    }

    public String getSerialnum() {
        return serialnum;
    }

    public void setSerialnum(String serialnum) {
        this.serialnum = serialnum;
    }

    public String getCardno() {
        return cardno;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    public String getCardpwd() {
        return cardpwd;
    }

    public void setCardpwd(String cardpwd) {
        this.cardpwd = cardpwd;
    }

    public Integer getParvalue() {
        return parvalue;
    }

    public void setParvalue(Integer parvalue) {
        this.parvalue = parvalue;
    }

    public Integer getLargessvalue() {
        return largessvalue;
    }

    public void setLargessvalue(Integer largessvalue) {
        this.largessvalue = largessvalue;
    }

    public String getValiddate() {
        return validdate;
    }

    public void setValiddate(String validdate) {
        this.validdate = validdate;
    }

    public String getEnabledby() {
        return enabledby;
    }

    public void setEnabledby(String enabledby) {
        this.enabledby = enabledby;
    }

    public String getEnabledtime() {
        return enabledtime;
    }

    public void setEnabledtime(String enabledtime) {
        this.enabledtime = enabledtime;
    }

    public String getEnabledip() {
        return enabledip;
    }

    public void setEnabledip(String enabledip) {
        this.enabledip = enabledip;
    }

    public String getFreezeby() {
        return freezeby;
    }

    public void setFreezeby(String freezeby) {
        this.freezeby = freezeby;
    }

    public String getFreezetime() {
        return freezetime;
    }

    public void setFreezetime(String freezetime) {
        this.freezetime = freezetime;
    }

    public String getFreezetp() {
        return freezetp;
    }

    public void setFreezetp(String freezetp) {
        this.freezetp = freezetp;
    }

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public String getGamename() {
        return gamename;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public Integer getPromotionvalue() {
        return promotionvalue;
    }

    public void setPromotionvalue(Integer promotionvalue) {
        this.promotionvalue = promotionvalue;
    }

    public String getPromotiondesc() {
        return promotiondesc;
    }

    public void setPromotiondesc(String promotiondesc) {
        this.promotiondesc = promotiondesc;
    }

    public Integer getPayedvalue() {
        return payedvalue;
    }

    public void setPayedvalue(Integer payedvalue) {
        this.payedvalue = payedvalue;
    }

    public String getPayedby() {
        return payedby;
    }

    public void setPayedby(String payedby) {
        this.payedby = payedby;
    }

    public String getPayedtime() {
        return payedtime;
    }

    public void setPayedtime(String payedtime) {
        this.payedtime = payedtime;
    }

    public String getPayedip() {
        return payedip;
    }

    public void setPayedip(String payedip) {
        this.payedip = payedip;
    }

    public String getCancelby() {
        return cancelby;
    }

    public void setCancelby(String cancelby) {
        this.cancelby = cancelby;
    }

    public String getCanceltime() {
        return canceltime;
    }

    public void setCanceltime(String canceltime) {
        this.canceltime = canceltime;
    }

    public String getCancelip() {
        return cancelip;
    }

    public void setCancelip(String cancelip) {
        this.cancelip = cancelip;
    }

    public String getExchangedby() {
        return exchangedby;
    }

    public void setExchangedby(String exchangedby) {
        this.exchangedby = exchangedby;
    }

    public String getExchangedtime() {
        return exchangedtime;
    }

    public void setExchangedtime(String exchangedtime) {
        this.exchangedtime = exchangedtime;
    }

    public String getExchangedip() {
        return exchangedip;
    }

    public void setExchangedip(String exchangedip) {
        this.exchangedip = exchangedip;
    }

    public String getNewcardno() {
        return newcardno;
    }

    public void setNewcardno(String newcardno) {
        this.newcardno = newcardno;
    }

    public String getCardstatus() {
        return cardstatus;
    }

    public void setCardstatus(String cardstatus) {
        this.cardstatus = cardstatus;
    }

    /**
     * Static accessor for the constant above; it returns 1 regardless of any instance state.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

	public String getUsershow() {
		return usershow;
	}

	/**
	 * usershow is not a constructor argument, so this setter is the only way it gets a value.
	 */
	public void setUsershow(String usershow) {
		this.usershow = usershow;
	}

}
