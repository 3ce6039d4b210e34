/*
 * Mutable holder that pairs a business number with an IP configuration string and a description
 * under a Long id, with equality based on the values of all four fields.
 */
package com.cyvolio.channel.sms.entity;

public class BizIpInfo {
    private Long id;

    private String bizNo;

    private String ipConfig;

    private String ipDescribe;

    public String getBizNo() {
        return bizNo;
    }

    public void setBizNo(String bizNo) {
        this.bizNo = bizNo;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getIpConfig() {
        return ipConfig;
    }

    public void setIpConfig(String ipConfig) {
        this.ipConfig = ipConfig;
    }

    public String getIpDescribe() {
        return ipDescribe;
    }

    public void setIpDescribe(String ipDescribe) {
        this.ipDescribe = ipDescribe;
    }

    @Override
    public String toString() {
        return "BizIpInfo{" +
                "id=" + id +
                ", bizNo='" + bizNo + '\'' +
                ", ipConfig='" + ipConfig + '\'' +
                ", ipDescribe='" + ipDescribe + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because this uses instanceof rather than getClass(), a subclass instance can compare
        // equal to a base instance with the same fields.
        if (!(o instanceof BizIpInfo)) return false;

        BizIpInfo bizIpInfo = (BizIpInfo) o;

        // Each field is compared null-safely: two nulls match, but a null against a value does
        // not.
        if (id != null ? !id.equals(bizIpInfo.id) : bizIpInfo.id != null) return false;
        if (bizNo != null ? !bizNo.equals(bizIpInfo.bizNo) : bizIpInfo.bizNo != null) return false;
        if (ipConfig != null ? !ipConfig.equals(bizIpInfo.ipConfig) : bizIpInfo.ipConfig != null) return false;
        return ipDescribe != null ? ipDescribe.equals(bizIpInfo.ipDescribe) : bizIpInfo.ipDescribe == null;

    }

    @Override
    public int hashCode() {
        // Mixes the same four fields as equals, with null counting as 0 and the usual 31
        // multiplier, so equal objects hash alike. Changing any field after the object goes into a
        // hash set or map changes its hash.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (bizNo != null ? bizNo.hashCode() : 0);
        result = 31 * result + (ipConfig != null ? ipConfig.hashCode() : 0);
        result = 31 * result + (ipDescribe != null ? ipDescribe.hashCode() : 0);
        return result;
    }
}
