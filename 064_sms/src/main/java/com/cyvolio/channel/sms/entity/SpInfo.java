/*
 * Serializable record of one SMS service provider entry. It holds ids and names, account, password
 * and API address, an mt count and type and form strings, three extension slots plus a JSON
 * extension string, supported carriers, an availability flag, a remark, a signature and a fee.
 * Values are stored as given through getters and setters and nothing is parsed here. equals and
 * hashCode use the same nineteen fields, so an instance works as a hash key only while none of
 * those fields changes after insertion.
 */
package com.cyvolio.channel.sms.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes it, and reading bytes serialized before that change then fails.
 */
public class SpInfo implements Serializable {


    private String spId;
    private String spName; // 运营商名称
    private String spClass;// 运营商key
    private String spClassName; // 运营商Key描述
    private String account; // 运营商账户
    private String password; // 运营商密钥
    private String apiUrl; // 运营商API地址
    /**
     * Kept as a String, so any arithmetic needs the caller to parse it first; nothing here
     * converts or checks it.
     */
    private String mtCount; // mt(短信下发)次数
    private String smsType;// 短信类型
    private String smsForm; // 表单
    private String ext1;// 扩展字段1
    private String ext2;// 扩展字段2
    private String ext3;// 扩展字段3
    private String extJson;// 扩展字段Json
    /**
     * Stored as one String with no splitting here; any list format inside it is decided by the
     * code that writes and reads it.
     */
    private String supportCarriers;// 支持的运营商
    /**
     * Boolean wrapper, so null is a third state distinct from false, and equals treats null and
     * false as different.
     */
    private Boolean available;// 是否可用
    private String remark; // 备注
    private String signature; // 签名
    private Integer fee; // 费用
 

    public String getSpId() {
        return spId;
    }

    public void setSpId(String spId) {
        this.spId = spId;
    }

    public String getSpName() {
        return spName;
    }

    public void setSpName(String spName) {
        this.spName = spName;
    }

    public String getSpClass() {
        return spClass;
    }

    public void setSpClass(String spClass) {
        this.spClass = spClass;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMtCount() {
        return mtCount;
    }

    public void setMtCount(String mtCount) {
        this.mtCount = mtCount;
    }

    public String getExt1() {
        return ext1;
    }

    public void setExt1(String ext1) {
        this.ext1 = ext1;
    }

    public String getExt2() {
        return ext2;
    }

    public void setExt2(String ext2) {
        this.ext2 = ext2;
    }

    public String getExt3() {
        return ext3;
    }

    public void setExt3(String ext3) {
        this.ext3 = ext3;
    }

    public String getSmsType() {
        return smsType;
    }

    public void setSmsType(String smsType) {
        this.smsType = smsType;
    }

    public String getExtJson() {
        return extJson;
    }

    public void setExtJson(String extJson) {
        this.extJson = extJson;
    }

    public String getSupportCarriers() {
        return supportCarriers;
    }

    public void setSupportCarriers(String supportCarriers) {
        this.supportCarriers = supportCarriers;
    }

    public Boolean getAvailable() {
        return available;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public String getSpClassName() {
        return spClassName;
    }

    public void setSpClassName(String spClassName) {
        this.spClassName = spClassName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getSmsForm() {
        return smsForm;
    }

    public void setSmsForm(String smsForm) {
        this.smsForm = smsForm;
    }

    public Integer getFee() {
        return fee;
    }

    public void setFee(Integer fee) {
        this.fee = fee;
    }


    /**
     * Compares all nineteen fields in turn and returns false at the first mismatch; a null field
     * matches only a null field.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof rejects null, so no separate null check is needed, and it also admits
        // subclasses, unlike SmsMessageRequest's exact-class check.
        if (!(o instanceof SpInfo)) {
            return false;
        }

        SpInfo spInfo = (SpInfo) o;

        if (spId != null ? !spId.equals(spInfo.spId) : spInfo.spId != null) {
            return false;
        }
        if (spName != null ? !spName.equals(spInfo.spName) : spInfo.spName != null) {
            return false;
        }
        if (spClass != null ? !spClass.equals(spInfo.spClass) : spInfo.spClass != null) {
            return false;
        }
        if (spClassName != null ? !spClassName.equals(spInfo.spClassName) : spInfo.spClassName != null) {
            return false;
        }
        if (account != null ? !account.equals(spInfo.account) : spInfo.account != null) {
            return false;
        }
        if (password != null ? !password.equals(spInfo.password) : spInfo.password != null) {
            return false;
        }
        if (apiUrl != null ? !apiUrl.equals(spInfo.apiUrl) : spInfo.apiUrl != null) {
            return false;
        }
        if (mtCount != null ? !mtCount.equals(spInfo.mtCount) : spInfo.mtCount != null) {
            return false;
        }
        if (smsType != null ? !smsType.equals(spInfo.smsType) : spInfo.smsType != null) {
            return false;
        }
        if (ext1 != null ? !ext1.equals(spInfo.ext1) : spInfo.ext1 != null) {
            return false;
        }
        if (ext2 != null ? !ext2.equals(spInfo.ext2) : spInfo.ext2 != null) {
            return false;
        }
        if (ext3 != null ? !ext3.equals(spInfo.ext3) : spInfo.ext3 != null) {
            return false;
        }
        if (extJson != null ? !extJson.equals(spInfo.extJson) : spInfo.extJson != null) {
            return false;
        }

        if (signature != null ? !signature.equals(spInfo.signature) : spInfo.signature != null) {
            return false;
        }
        if (smsForm != null ? !smsForm.equals(spInfo.smsForm) : spInfo.smsForm != null) {
            return false;
        }
        // Integer.equals compares values, so two separately boxed fees of 500 are equal even
        // though == on them could be false outside the Integer cache.
        if (fee != null ? !fee.equals(spInfo.fee) : spInfo.fee != null) {
            return false;
        }
        if (remark != null ? !remark.equals(spInfo.remark) : spInfo.remark != null) {
            return false;
        }
        if (supportCarriers != null ? !supportCarriers.equals(spInfo.supportCarriers) : spInfo.supportCarriers != null) {
            return false;
        }

        // The last field decides the result directly: null matches only null, otherwise
        // Boolean.equals applies.
        return available != null ? available.equals(spInfo.available) : spInfo.available == null;

    }

    /**
     * Combines the same nineteen fields as equals, in a different order. The order changes the
     * number produced but not consistency with equals, since equal objects still hash alike.
     */
    @Override
    public int hashCode() {
        // Worked case: with every field null, each step is 31*0+0, so the hash is 0. With only
        // spId set, the result is spId.hashCode() times 31 to the 18th, wrapping on int overflow.
        int result = spId != null ? spId.hashCode() : 0;
        result = 31 * result + (spName != null ? spName.hashCode() : 0);
        result = 31 * result + (spClass != null ? spClass.hashCode() : 0);
        result = 31 * result + (spClassName != null ? spClassName.hashCode() : 0);
        result = 31 * result + (account != null ? account.hashCode() : 0);
        result = 31 * result + (password != null ? password.hashCode() : 0);
        result = 31 * result + (apiUrl != null ? apiUrl.hashCode() : 0);
        result = 31 * result + (mtCount != null ? mtCount.hashCode() : 0);
        result = 31 * result + (smsType != null ? smsType.hashCode() : 0);
        result = 31 * result + (ext1 != null ? ext1.hashCode() : 0);
        result = 31 * result + (ext2 != null ? ext2.hashCode() : 0);
        result = 31 * result + (ext3 != null ? ext3.hashCode() : 0);
        result = 31 * result + (extJson != null ? extJson.hashCode() : 0);
        result = 31 * result + (supportCarriers != null ? supportCarriers.hashCode() : 0);
        result = 31 * result + (available != null ? available.hashCode() : 0);
        result = 31 * result + (remark != null ? remark.hashCode() : 0);
        result = 31 * result + (signature != null ? signature.hashCode() : 0);
        result = 31 * result + (fee != null ? fee.hashCode() : 0);
        result = 31 * result + (smsForm != null ? smsForm.hashCode() : 0);
        return result;
    }

    /**
     * Prints all nineteen fields in declaration order, with String values in single quotes and
     * available and fee unquoted. A null String therefore prints as 'null', which looks the same
     * as the text null.
     */
    @Override
    public String toString() {
        return "SpInfo{" +
                "spId='" + spId + '\'' +
                ", spName='" + spName + '\'' +
                ", spClass='" + spClass + '\'' +
                ", spClassName='" + spClassName + '\'' +
                ", account='" + account + '\'' +
                ", password='" + password + '\'' +
                ", apiUrl='" + apiUrl + '\'' +
                ", mtCount='" + mtCount + '\'' +
                ", smsType='" + smsType + '\'' +
                ", smsForm='" + smsForm + '\'' +
                ", ext1='" + ext1 + '\'' +
                ", ext2='" + ext2 + '\'' +
                ", ext3='" + ext3 + '\'' +
                ", extJson='" + extJson + '\'' +
                ", supportCarriers='" + supportCarriers + '\'' +
                ", available=" + available +
                ", remark='" + remark + '\'' +
                ", signature='" + signature + '\'' +
                ", fee=" + fee +
                '}';
    }
}
