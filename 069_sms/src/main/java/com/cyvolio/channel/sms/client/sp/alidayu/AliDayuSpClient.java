/*
 * Sends SMS through an AliDayuClient using credentials, product and template fields read from an
 * SpInfo, supporting single sends and same-text batches of up to 1000. Both send paths first pull
 * exactly one signature out of a JSON value stored on the SpInfo and return an error result if
 * they cannot. A same-text batch goes out as one call: all mobiles are comma-joined onto the first
 * message for the send, it is restored afterwards, and the single outcome is applied to every
 * message. Exceptions in either path are logged and turned into FAIL results instead of being
 * thrown.
 */
package com.cyvolio.channel.sms.client.sp.alidayu;

import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.cyvolio.channel.sms.client.AbstractBatchModeSpClient;
import com.cyvolio.channel.sms.client.constant.SpBatchMode;
import com.cyvolio.channel.sms.client.sp.alidayu.client.AliDayuClient;
import com.cyvolio.channel.sms.constants.SmsStatus;
import com.cyvolio.channel.sms.entity.MtResult;
import com.cyvolio.channel.sms.entity.SpInfo;
import com.cyvolio.channel.sms.util.JacksonHelper;
import com.cyvolio.channel.sms.vo.MoMessage;
import com.cyvolio.channel.sms.vo.MtStatusMessage;
import com.cyvolio.channel.sms.vo.SmsMessage;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StringUtils;

public class AliDayuSpClient extends AbstractBatchModeSpClient {

    private static final Logger logger = LoggerFactory.getLogger(AbstractBatchModeSpClient.class);
    /**
     * Separator placed between mobiles when they are merged for one batch send.
     */
    private static final String REGEX = ",";

    /**
     * One instance per client, shared by every send this client makes.
     */
    private AliDayuClient aliDayuClient = new AliDayuClient();

    @Override
    protected int maxSameContentBatchSize() {
        // Largest same-text batch this client reports to its base class.
        return 1000;
    }

    @Override
    protected int maxDifferentContentBatchSize() {
        // Zero, matching the absence of DIFFERENT_CONTENT from supportBatchModes.
        return 0;
    }

    @Override
    protected SpBatchMode[] supportBatchModes() {
        return new SpBatchMode[]{SpBatchMode.SINGLE_SEND, SpBatchMode.SAME_CONTENT};
    }

    @Override
    protected MtResult singleSend(SpInfo spInfo, SmsMessage message) throws Exception {
        // Account and password act as the access key pair, while ext1 to ext3 hold product,
        // template code and template parameters.
        String apiUrl = spInfo.getApiUrl();
        String accessKeyId = spInfo.getAccount();
        String accessKeySecret = spInfo.getPassword();
        String product = spInfo.getExt1();
        String templateCode = spInfo.getExt2();
        String templateParam = spInfo.getExt3();
        // Empty unless the stored signature JSON has a value list of exactly one entry; see
        // getSignatures.
        String signature = getSignatures(spInfo.getSignature());

        try {
            if(StringUtils.isEmpty(signature)){
                logger.error("signature:{} is empty ",signature);
                return MtResult.errorResult();
            }
            return aliDayuClient.sendMessages(apiUrl, product,accessKeyId, accessKeySecret, signature, templateCode, templateParam, message);
        } catch (Exception e) {
            logger.error("Error when send message: " + e.getMessage(), e);
            // A thrown send is reported as FAIL with no batch id, unlike the empty-signature case,
            // which returns errorResult.
            return MtResult.buildMtResult(message, SmsStatus.FAIL, null);
        }
    }

    @Override
    protected java.util.List<MtResult> sendMultiplyContents(SpInfo spInfo, java.util.List<SmsMessage> messageList) throws Exception {
        return null;
    }

    @Override
    protected java.util.List<MtResult> sendSameContentWithMobiles(SpInfo spInfo, java.util.List<SmsMessage> smsMessages) throws Exception {

       String apiUrl = spInfo.getApiUrl();
        String accessKeyId = spInfo.getAccount();
        String accessKeySecret = spInfo.getPassword();
        String product = spInfo.getExt1();
        String templateCode = spInfo.getExt2();
        String templateParam = spInfo.getExt3();
        String signature = getSignatures(spInfo.getSignature());
        try {
            // Either case returns a one-element list holding errorResult, not one result per
            // message.
            if(StringUtils.isEmpty(signature) || smsMessages.isEmpty()){
                logger.error("signature:{} is empty or messages:{} is empty",signature,smsMessages);
                return Arrays.asList(MtResult.errorResult());
            }
            // 临时把所有手机号合并到第一条短信上发送，发送后还原
            String mobiles  =  mergeMobiles(smsMessages);
            // Example: mobiles "a", "" and "b" merge to "a,b"; only the first message carries
            // them, so its text and other fields are what is sent for the whole batch.
            SmsMessage message = smsMessages.get(0);
            String moblie = message.getMobile();
            message.setMobile(mobiles);
            MtResult  mtResult;
            try {
                mtResult =  aliDayuClient.sendMessages(apiUrl, product, accessKeyId, accessKeySecret, signature,
                                                       templateCode, templateParam, message);
            } finally {
                   // Restores the first message's own mobile even if the send throws, so callers
                   // never see the merged list on it.
                   message.setMobile(moblie);
            }
             // One response covers the whole batch: on success every message gets SUCCESS with the
             // same sp batch id, otherwise every message gets FAIL.
             if(MtResult.success(mtResult)){
                  return MtResult.buildMtResult(smsMessages, SmsStatus.SUCCESS, mtResult.getSpBatchId());
             }
            return  MtResult.buildMtResult(smsMessages, SmsStatus.FAIL, null);
        } catch (Exception e) {
            logger.error("Error when send message: " + e.getMessage(), e);
            return MtResult.buildMtResult(smsMessages, SmsStatus.FAIL, null);
        }

    }

    /**
     * Expects JSON such as {"value":["sig"]} and returns its single element; empty input, a
     * missing value key, a list with zero or several items, or an IOException while parsing all
     * give the empty string.
     */
    public String   getSignatures(String signature){
        String Signatures="";
        List<String> signaturesList = Lists.newLinkedList();
        try {
            if(!StringUtils.isEmpty(signature)){
                Map<String, List> result =   JacksonHelper.convertJsonToMap(signature, String.class, List.class);
                signaturesList = result.get("value");
            }
            if(signaturesList == null || signaturesList.size()!=1){
                logger.error("spInfo :{} signature is illgal ");
                return Signatures;
            }
            Signatures = signaturesList.get(0);
        } catch (IOException e) {
            logger.error("getSignatures encount an error :"+e,e.getMessage());
        }
        return Signatures;
    }

    /**
     * 把非空手机号用逗号拼接成一个字符串
     */
    private String mergeMobiles(List<SmsMessage> smsMessages) {
        // delimiter starts empty and becomes a comma after the first appended mobile, so there is
        // no leading or trailing comma and skipped blanks leave no empty slots.
        String delimiter = "";
        StringBuffer mobiles = new StringBuffer();
        for (SmsMessage smsMessage : smsMessages) {
            if(Strings.isNullOrEmpty(smsMessage.getMobile())){
                continue;
            }
            mobiles.append(delimiter).append(smsMessage.getMobile());
            delimiter = REGEX;
        }
        return mobiles.toString();
    }

    @Override
    public String spClass() {
        // The manager matches this against SpInfo records, so SpInfo rows meant for this client
        // must carry this spClass.
        return "alidayu";
    }

    @Override
    public List<MtStatusMessage> getMtStatusMessages(String spId, String apiSuffix) {
        return null;
    }

    @Override
    public List<MoMessage> getMoMessages(String spId) {
        return null;
    }
}
