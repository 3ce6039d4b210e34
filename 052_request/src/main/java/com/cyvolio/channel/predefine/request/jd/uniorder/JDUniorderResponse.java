/*
 * Maps the decrypted reply: version, merchant, the shared result type, and the order fields, with
 * unknown fields ignored. Because it reuses EncryptResponse.Result, result.isSuccess() applies the
 * same check as on the envelope.
 */
package com.cyvolio.channel.predefine.request.jd.uniorder;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The decrypted, signature-checked JD unified-order reply: result and the QR code URL.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JDUniorderResponse {
    private String version;
    private String merchant;
    /**
     * Null when the reply carries no result, so check it before calling isSuccess.
     */
    private EncryptResponse.Result result;
    private String tradeNum;
    private String orderId;
    /**
     * Null when the reply has no qrCode field; nothing here checks that a successful result
     * carries one.
     */
    private String qrCode;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getMerchant() {
        return merchant;
    }

    public void setMerchant(String merchant) {
        this.merchant = merchant;
    }

    public EncryptResponse.Result getResult() {
        return result;
    }

    public void setResult(EncryptResponse.Result result) {
        this.result = result;
    }

    public String getTradeNum() {
        return tradeNum;
    }

    public void setTradeNum(String tradeNum) {
        this.tradeNum = tradeNum;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }
}
