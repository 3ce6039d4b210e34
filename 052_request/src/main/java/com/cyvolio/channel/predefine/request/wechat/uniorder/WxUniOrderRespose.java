/*
 * A read-only view of the unified-order reply. Jackson fills the private fields through their
 * @JsonProperty names and skips unknown elements. The class has getters but no setters.
 */
package com.cyvolio.channel.predefine.request.wechat.uniorder;

import com.cyvolio.channel.common.http.annotation.Format;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * WeChat unified-order reply (XML root "xml").
 */
@Format(format = Format.DataFormat.XML, root = "xml")
@JsonIgnoreProperties(ignoreUnknown = true)
public class WxUniOrderRespose {
    /**
     * return_code and result_code are separate fields, and each must be checked on its own.
     */
    @JsonProperty("return_code")
    private String returnCode;
    @JsonProperty("return_msg")
    private String returnMsg;
    @JsonProperty("result_code")
    private String resultCode;
    @JsonProperty("err_code")
    private String errCode;
    @JsonProperty("err_code_des")
    private String errCodeDes;
    @JsonProperty("nonce_str")
    private String nonceStr;
    /**
     * prepay_id, code_url and mweb_url are each null when the reply leaves them out.
     */
    @JsonProperty("prepay_id")
    private String prepayId;
    @JsonProperty("code_url")
    private String codeUrl;
    @JsonProperty("mweb_url")
    private String mwebUrl;

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrCodeDes() {
        return errCodeDes;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getCodeUrl() {
        return codeUrl;
    }

    public String getMwebUrl() {
        return mwebUrl;
    }

    @Override
    public String toString() {
        // Prints only four fields and leaves out the messages and both URLs.
        return "WxUniOrderRespose[return_code=" + returnCode + ", result_code=" + resultCode + ", err_code=" + errCode
                + ", prepay_id=" + prepayId + "]";
    }
}
