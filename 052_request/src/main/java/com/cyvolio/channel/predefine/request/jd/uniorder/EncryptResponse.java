/*
 * Maps the reply envelope with its four properties. The ignoreUnknown setting on both classes lets
 * extra fields in the reply pass without an error. The nested Result class holds the code check
 * that the reply types in this package share.
 */
package com.cyvolio.channel.predefine.request.jd.uniorder;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * JD's reply envelope (root "jdpay"): the result, and the 3DES-encrypted, base64 data.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EncryptResponse {
    private String version;
    private String merchant;
    private Result result;
    /**
     * This class only holds the text as received and does not decode or decrypt it.
     */
    private String encrypt;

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

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public String getEncrypt() {
        return encrypt;
    }

    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;
    }

    /**
     * code "000000" is success.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Result {
        /**
         * Public, so callers can compare codes against the same constant.
         */
        public static final String SUCCESS = "000000";
        private String code;
        private String desc;

        public boolean isSuccess() {
            // The constant comes first, so a missing or null code gives false rather than an
            // exception; a code with a trailing space, such as "000000 ", is also false.
            return SUCCESS.equals(code);
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
