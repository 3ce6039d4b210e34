/*
 * Holds the values of one Unicom mobile short-code order and implements ChannelData over them.
 * getChannelOrderId returns outTradeNo, generateOkExtJson turns some of the string fields into a
 * JSON object, and getFareAmt and getFactAmt report two of the int amounts. The handler creates an
 * empty instance for each request. On its signed fee-URL path it fills only outTradeNo, taken from
 * the fee server's reply; all other fields come through the public setters.
 */
package com.cyvolio.channel.gateway.pay.channels.unicommobilepay;

import com.cyvolio.channel.gateway.common.pay.ChannelData;
import com.cyvolio.channel.gateway.common.utils.JsonUtils;
import com.cyvolio.channel.gateway.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UnicomMobilePayChannelData implements ChannelData {

    public static final Logger logger = LoggerFactory.getLogger(UnicomMobilePayChannelData.class);

    private String spId;

    private String src;

    private String dest;

    private String linkId;

    private String cmd;

    private String fee;

    private String svcId;

    private String sTime;

    private String rTime;

    private String auth;

    private String status;

    private String uptime;

    private String successTime;

    /**
     * Serves as the channel order id through getChannelOrderId and stays null until setOutTradeNo
     * is called.
     */
    private String outTradeNo;

    private int orderAmt;

    private int fareAmt;

    private int factAmt;

    public String getSpId() {
        return spId;
    }

    public void setSpId(String spId) {
        this.spId = spId;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getDest() {
        return dest;
    }

    public void setDest(String dest) {
        this.dest = dest;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getSvcId() {
        return svcId;
    }

    public void setSvcId(String svcId) {
        this.svcId = svcId;
    }

    /**
     * The lower-case s after get follows the JavaBeans pattern for a property named sTime, so
     * tools that bind by property name map it to the sTime field; getrTime and setrTime work the
     * same way.
     */
    public String getsTime() {
        return sTime;
    }

    public void setsTime(String sTime) {
        this.sTime = sTime;
    }

    public String getrTime() {
        return rTime;
    }

    public void setrTime(String rTime) {
        this.rTime = rTime;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getSuccessTime() {
        return successTime;
    }

    public void setSuccessTime(String successTime) {
        this.successTime = successTime;
    }

    public int getOrderAmt() {
        return orderAmt;
    }

    public void setOrderAmt(int orderAmt) {
        this.orderAmt = orderAmt;
    }

    public String getUptime() {
        return uptime;
    }

    public void setUptime(String uptime) {
        this.uptime = uptime;
    }

    @Override
    public String toString() {
        // The text lists the notification fields and outTradeNo only; uptime, successTime and the
        // three amounts are left out.
        return "UnicomMobilePayChannelData [SPID=" + spId + ", Src=" + src + ", Dest=" + dest + ", Linkid=" + linkId
                + ", Cmd=" + cmd + ", Fee=" + fee + ", Svcid=" + svcId + ", STime=" + sTime + ", Rtime=" + rTime
                + ", Auth=" + auth + ", Status=" + status + ", outTradeNo=" + outTradeNo + "]";
    }

    @Override
    public String getChannelOrderId() {
        return outTradeNo;
    }

    @Override
    public String generateOkExtJson() {
        // A HashMap has no key order, so the order of keys in the JSON text is not fixed. The six
        // fixed entries are put even when their values are null.
        Map<String, String> paraMap = new HashMap<String, String>();
        paraMap.put(UnicomMobilePayUtil.EXTRA_JSON_DEST, dest);
        paraMap.put(UnicomMobilePayUtil.EXTRA_JSON_LINK_ID, linkId);
        paraMap.put(UnicomMobilePayUtil.EXTRA_JSON_CMD, cmd);
        paraMap.put(UnicomMobilePayUtil.EXTRA_JSON_SVCID, svcId);
        paraMap.put(UnicomMobilePayUtil.EXTRA_JSON_UP_TIME, uptime);
        paraMap.put(UnicomMobilePayUtil.EXTRA_JSON_FEE, fee);

        // successTime is the only optional key: it is put only when StringUtils.isAnyNullOrEmpty
        // returns false for it, and otherwise the JSON lacks that key.
        if (!StringUtils.isAnyNullOrEmpty(successTime)) {
            paraMap.put(UnicomMobilePayUtil.EXTRA_JSON_SUCCESS_TIME, successTime);
        }

        return JsonUtils.toJson(paraMap);
    }

    public void setFareAmt(int fareAmt) {
        this.fareAmt = fareAmt;
    }

    public void setFactAmt(int factAmt) {
        this.factAmt = factAmt;
    }

    @Override
    public int getFareAmt() {
        return fareAmt;
    }

    @Override
    public int getFactAmt() {
        return factAmt;
    }
}
