/*
 * Carries the outcome of a provider submission for each recipient: unique number, provider id,
 * mobile, provider batch and message ids, status and a result text. Static factories build these
 * from SmsMessage objects or raw fields and derive the message id from the batch id through
 * SmsMessage.buildSpMessageId. updateMessageResult goes the other way and copies a result's
 * status, derived id and result text onto a collection of messages. errorResult builds a FAIL
 * placeholder and success tests for SUCCESS.
 */
package com.cyvolio.channel.sms.entity;

import com.cyvolio.channel.sms.constants.SmsStatus;
import com.cyvolio.channel.sms.vo.SmsMessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

public class MtResult {
    private String uniqueNumber;
    private String spId;
    private String mobile;
    private String spBatchId;
    private String spMessageId;
    private SmsStatus smsStatus;
    private String result;

    public String getUniqueNumber() {
        return uniqueNumber;
    }

    public void setUniqueNumber(String uniqueNumber) {
        this.uniqueNumber = uniqueNumber;
    }

    public String getSpId() {
        return spId;
    }

    public void setSpId(String spId) {
        this.spId = spId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSpMessageId() {
        return spMessageId;
    }

    public void setSpMessageId(String spMessageId) {
        this.spMessageId = spMessageId;
    }

    public SmsStatus getSmsStatus() {
        return smsStatus;
    }

    public void setSmsStatus(SmsStatus smsStatus) {
        this.smsStatus = smsStatus;
    }

    public String getSpBatchId() {
        return spBatchId;
    }

    public void setSpBatchId(String spBatchId) {
        this.spBatchId = spBatchId;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass() comparison means a subclass instance never equals a MtResult.
        if (o == null || getClass() != o.getClass()) return false;

        MtResult mtResult = (MtResult) o;

        if (uniqueNumber != null ? !uniqueNumber.equals(mtResult.uniqueNumber) : mtResult.uniqueNumber != null)
            return false;
        if (spId != null ? !spId.equals(mtResult.spId) : mtResult.spId != null) return false;
        if (mobile != null ? !mobile.equals(mtResult.mobile) : mtResult.mobile != null) return false;
        if (spBatchId != null ? !spBatchId.equals(mtResult.spBatchId) : mtResult.spBatchId != null) return false;
        if (spMessageId != null ? !spMessageId.equals(mtResult.spMessageId) : mtResult.spMessageId != null)
            return false;
        // Enum constants are singletons, so an identity check is enough and also handles null.
        if (smsStatus != mtResult.smsStatus) return false;
        return result != null ? result.equals(mtResult.result) : mtResult.result == null;

    }

    @Override
    public int hashCode() {
        // The local is named result1 because result is a field; it mixes the same seven fields
        // that equals compares.
        int result1 = uniqueNumber != null ? uniqueNumber.hashCode() : 0;
        result1 = 31 * result1 + (spId != null ? spId.hashCode() : 0);
        result1 = 31 * result1 + (mobile != null ? mobile.hashCode() : 0);
        result1 = 31 * result1 + (spBatchId != null ? spBatchId.hashCode() : 0);
        result1 = 31 * result1 + (spMessageId != null ? spMessageId.hashCode() : 0);
        result1 = 31 * result1 + (smsStatus != null ? smsStatus.hashCode() : 0);
        result1 = 31 * result1 + (result != null ? result.hashCode() : 0);
        return result1;
    }

    @Override
    public String toString() {
        return "MtResult{" +
                "uniqueNumber='" + uniqueNumber + '\'' +
                ", spId='" + spId + '\'' +
                ", mobile='" + mobile + '\'' +
                ", spBatchId='" + spBatchId + '\'' +
                ", spMessageId='" + spMessageId + '\'' +
                ", smsStatus=" + smsStatus +
                ", result='" + result + '\'' +
                '}';
    }

    /**
     * 构建一个错误提示
     */
    public static MtResult errorResult() {
        // Sets only the status; the ids, mobile and result stay null.
        MtResult mtResult = new MtResult();
        mtResult.setSmsStatus(SmsStatus.FAIL);
        return mtResult;
    }

    public static void updateMessageResult(Collection<SmsMessage> messages, MtResult mtResult) {
        // A null or empty collection, or a null result, leaves the messages untouched.
        if (CollectionUtils.isEmpty(messages) || mtResult == null) return;
        // Read once, and every message derives its own id from this same batch id.
        String spBatchId = mtResult.getSpBatchId();
        for (SmsMessage message : messages) {
            //组装消息
            String spMessageId = message.buildSpMessageId(spBatchId);
            // Stores the status's getStatus() value, or null when the result has no status.
            message.setSmsStatus(mtResult.getSmsStatus() == null ? null : mtResult.getSmsStatus().getStatus());
            message.setSpMessageId(spMessageId);
            message.setResult(mtResult.getResult());
        }
    }



    /**
     * 组装短信网关提交返回结果
     *
     * @param smsMessages 短信内容详细列表
     * @param smsStatus 短信网关提交状态
     * @param spBatchId 短信网关返回的批次ID
     * @return 组装后短信网关提交返回结果
     */
    public static List<MtResult> buildMtResult(List<SmsMessage> smsMessages, SmsStatus smsStatus, String spBatchId){
        // Sized to the input, with one result per message in the same order, all sharing the
        // status and batch id. A null list throws NullPointerException.
        List<MtResult> mtResults = new ArrayList<MtResult>(smsMessages.size());
        for (SmsMessage smsMessage : smsMessages) {
            mtResults.add(buildMtResult(smsMessage,smsStatus,spBatchId));
        }
        return mtResults ;
    }

    /**
     * 组装短信网关提交返回结果
     *
     * @param smsMessage 短信内容详细
     * @param smsStatus 短信网关提交状态
     * @param spBatchId 短信网关返回的批次ID
     * @return 组装后短信网关提交返回结果
     */
    public static MtResult buildMtResult(SmsMessage smsMessage, SmsStatus smsStatus, String spBatchId){
        MtResult mtResult = new MtResult();
        mtResult.setMobile(smsMessage.getMobile());
        mtResult.setUniqueNumber(smsMessage.getUniqueNumber());
        mtResult.setSpId(smsMessage.getSpId());
        // spMessageId stays null when spBatchId is null, empty or only whitespace, but spBatchId
        // itself is still copied as given.
        if (StringUtils.hasText(spBatchId)) {
            mtResult.setSpMessageId(smsMessage.buildSpMessageId(spBatchId));
        }
        mtResult.setSpBatchId(spBatchId);
        mtResult.setSmsStatus(smsStatus);
        return mtResult ;
    }

    /**
     * Variant for callers that have no SmsMessage: the id is built from the batch id, spClass and
     * mobile through the static SmsMessage helper, and spClass is used for nothing else.
     */
    public static MtResult buildMtResult(String mobile, String uniqueNumber, String spId, String spClass, String spBatchId, SmsStatus smsStatus){
        MtResult mtResult = new MtResult();
        mtResult.setMobile(mobile);
        mtResult.setUniqueNumber(uniqueNumber);
        mtResult.setSpId(spId);
        if (StringUtils.hasText(spBatchId)) {
            mtResult.setSpMessageId(SmsMessage.buildSpMessageId(spBatchId,spClass,mobile));
        }
        mtResult.setSpBatchId(spBatchId);
        mtResult.setSmsStatus(smsStatus);
        return mtResult ;
    }


    public static boolean success(MtResult mtResult){
        // Calling equals on the constant makes a null status return false; a null mtResult throws
        // NullPointerException.
        return SmsStatus.SUCCESS.equals(mtResult.getSmsStatus()) ;
    }

}
