/*
 * Holds a fixed corporation ID and secret pair. Instances are compared and hashed by both values,
 * and each one can hand out a DingTalkService bound to itself. MD5Code digests the two values
 * joined together.
 */
package com.cyvolio.channel.dingtalk;

/**
 * 公司密钥对
 *
 * @param CorpID     公司ID
 * @param CorpSecret 密钥
 */
public class Corp {
    private final String CorpID;
    private final String CorpSecret;

    public Corp(String corpID, String corpSecret) {
        CorpID = corpID;
        CorpSecret = corpSecret;
    }

    /**
     * Each call builds a new service, so the cached access token is not shared with services
     * returned by earlier calls.
     */
    public DingTalkService dingTalkService() {
        return new DingTalkService(this);
    }

    public String getCorpID() {
        return CorpID;
    }

    public String getCorpSecret() {
        return CorpSecret;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Corp corp = (Corp) o;

        if (!CorpID.equals(corp.CorpID)) return false;
        return CorpSecret.equals(corp.CorpSecret);
    }

    @Override
    public int hashCode() {
        // Both fields are dereferenced here and in equals, so a null ID or secret makes either
        // method throw NullPointerException.
        int result = CorpID.hashCode();
        result = 31 * result + CorpSecret.hashCode();
        return result;
    }

    public String MD5Code() {
        return MD5Utils.getMD5Str(CorpID + CorpSecret);
    }
}
