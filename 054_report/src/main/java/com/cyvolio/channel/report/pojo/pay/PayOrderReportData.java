/*
 * Holds one order's report fields as a mutable bean, with plain setters and getters that check
 * nothing. The amounts are ints and productId is a long, so unset numbers read 0 and unset text
 * reads null. The id field alone drives equals, hashCode and toString, so records sharing an id
 * collapse into one entry in a HashSet or a map key.
 */
package com.cyvolio.channel.report.pojo.pay;

import com.cyvolio.channel.report.pojo.ReportData;

/**
 * One pay order of the report (gateway pay_order / pay_order_ok, xlpayproxy bizorder / bizorderok), sent
 * to Kafka as JSON and kept as JSON among the failed records. Two records are equal when their ids are.
 */
public class PayOrderReportData implements ReportData {

    private static final long serialVersionUID = 1L;

    /**
     * The only field that identity uses; changing it on a record already in a hash set or map
     * leaves the record filed under its old hash.
     */
    private String id;
    private String version;
    private String xunleiPayId;
    private String pageUrl;
    private String notifyUrl;
    private String bizNo;
    private String bizName;
    private String bizOrderId;
    private String payType;
    private String payTypeDisplay;
    /**
     * orderAmt, factAmt and fareAmt are stored separately, and this class does not check how they
     * relate.
     */
    private int orderAmt;
    private String orderGroup;
    private String xunleiId;
    private String userShow;
    private String productName;
    private String productDesc;
    private String bankNo;
    /**
     * Free text; no set of statuses is enforced here.
     */
    private String status;
    private String bizExt;
    private String orderIp;
    private String orderType;
    private String peerId;
    /**
     * reqTime and balanceDate are kept as strings and never parsed, so their format is whatever
     * the writer supplies.
     */
    private String reqTime;
    private String channelOrderId;
    /**
     * A long, unlike the other ids, which are strings; it reads 0 until set.
     */
    private long productId;
    private String phone;
    /**
     * Held as a JSON string and never parsed or validated here.
     */
    private String extraJson;
    private int factAmt;
    private int fareAmt;
    private String balanceDate;
    private String sendNoticeStatus;

    /**
     * Returns the stored id itself, where MachineReportData derives its id from seqId.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getXunleiPayId() {
        return xunleiPayId;
    }

    public void setXunleiPayId(String xunleiPayId) {
        this.xunleiPayId = xunleiPayId;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getBizNo() {
        return bizNo;
    }

    public void setBizNo(String bizNo) {
        this.bizNo = bizNo;
    }

    public String getBizName() {
        return bizName;
    }

    public void setBizName(String bizName) {
        this.bizName = bizName;
    }

    public String getBizOrderId() {
        return bizOrderId;
    }

    public void setBizOrderId(String bizOrderId) {
        this.bizOrderId = bizOrderId;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayTypeDisplay() {
        return payTypeDisplay;
    }

    public void setPayTypeDisplay(String payTypeDisplay) {
        this.payTypeDisplay = payTypeDisplay;
    }

    public int getOrderAmt() {
        return orderAmt;
    }

    public void setOrderAmt(int orderAmt) {
        this.orderAmt = orderAmt;
    }

    public String getOrderGroup() {
        return orderGroup;
    }

    public void setOrderGroup(String orderGroup) {
        this.orderGroup = orderGroup;
    }

    public String getXunleiId() {
        return xunleiId;
    }

    public void setXunleiId(String xunleiId) {
        this.xunleiId = xunleiId;
    }

    public String getUserShow() {
        return userShow;
    }

    public void setUserShow(String userShow) {
        this.userShow = userShow;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBizExt() {
        return bizExt;
    }

    public void setBizExt(String bizExt) {
        this.bizExt = bizExt;
    }

    public String getOrderIp() {
        return orderIp;
    }

    public void setOrderIp(String orderIp) {
        this.orderIp = orderIp;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getPeerId() {
        return peerId;
    }

    public void setPeerId(String peerId) {
        this.peerId = peerId;
    }

    public String getReqTime() {
        return reqTime;
    }

    public void setReqTime(String reqTime) {
        this.reqTime = reqTime;
    }

    public String getChannelOrderId() {
        return channelOrderId;
    }

    public void setChannelOrderId(String channelOrderId) {
        this.channelOrderId = channelOrderId;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getExtraJson() {
        return extraJson;
    }

    public void setExtraJson(String extraJson) {
        this.extraJson = extraJson;
    }

    public int getFactAmt() {
        return factAmt;
    }

    public void setFactAmt(int factAmt) {
        this.factAmt = factAmt;
    }

    public int getFareAmt() {
        return fareAmt;
    }

    public void setFareAmt(int fareAmt) {
        this.fareAmt = fareAmt;
    }

    public String getBalanceDate() {
        return balanceDate;
    }

    public void setBalanceDate(String balanceDate) {
        this.balanceDate = balanceDate;
    }

    public String getSendNoticeStatus() {
        return sendNoticeStatus;
    }

    public void setSendNoticeStatus(String sendNoticeStatus) {
        this.sendNoticeStatus = sendNoticeStatus;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof also rejects null. Two records whose ids are both null count as equal, as two
        // freshly built records do.
        return o instanceof PayOrderReportData && java.util.Objects.equals(id, ((PayOrderReportData) o).id);
    }

    @Override
    public int hashCode() {
        // Matches equals: the same id gives the same hash, and a null id hashes to 0.
        return java.util.Objects.hashCode(id);
    }

    @Override
    public String toString() {
        // Prints only the id; a record with id abc prints as PayOrderReportData[abc].
        return "PayOrderReportData[" + id + "]";
    }
}
