/*
 * Sends messages through the ronglian provider by choosing, for each batch, between voice calls,
 * voice notices and text sends. It also pulls delivery statuses and inbound messages for a
 * configured provider id. It offers only batched sends: same-content batches of up to 200 and
 * different-content batches of up to 1000, while single sends throw SpNotSupportModeException.
 * Both batch paths choose the route from the first message of the batch alone.
 */
package com.cyvolio.channel.sms.client.sp.ronglian;

import com.google.common.base.Optional;
import com.google.common.collect.Lists;
import com.cyvolio.channel.sms.client.AbstractBatchModeSpClient;
import com.cyvolio.channel.sms.client.SpNotSupportModeException;
import com.cyvolio.channel.sms.client.constant.SpBatchMode;
import com.cyvolio.channel.sms.client.sp.ronglian.client.RongLianClient;
import com.cyvolio.channel.sms.entity.MtResult;
import com.cyvolio.channel.sms.entity.SpInfo;
import com.cyvolio.channel.sms.util.JacksonHelper;
import com.cyvolio.channel.sms.vo.MoMessage;
import com.cyvolio.channel.sms.vo.MtStatusMessage;
import com.cyvolio.channel.sms.vo.SmsMessage;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StringUtils;

/**
 * RongLianSpClient class for ronglian sp request and response
 */
public class RongLianSpClient extends AbstractBatchModeSpClient {
    private static final Logger logger = LoggerFactory.getLogger(RongLianSpClient.class);
    private RongLianClient rongLianClient = new RongLianClient();
    private static final String VOICE = "voice";
    private static final String VOICE_NOTICE = "voiceNotify";
    private static final String EXT_JSON_RONGLIAN = "ronglian";
    /**
     * Value of the ronglian key in extJson that selects a voice call. Any other value, including a
     * missing key, is rejected.
     */
    private static final String ZERO = "0";
    // the special flag of ronglian international sms
    public static final String INTERNATIONAL_INFO = "00";

    @Override
    public String spClass() {
        return "ronglian";
    }

    @Override
    protected int maxSameContentBatchSize() {
        return 200;
    }

    @Override
    protected int maxDifferentContentBatchSize() {
        return 1000;
    }

    @Override
    protected SpBatchMode[] supportBatchModes() {
        return new SpBatchMode[] { SpBatchMode.DIFFERENT_CONTENT, SpBatchMode.SAME_CONTENT };
    }

    @Override
    protected MtResult singleSend(SpInfo spInfo, SmsMessage smsMessage) throws Exception {
        throw new SpNotSupportModeException();
    }

    @Override
    protected List<MtResult> sendMultiplyContents(SpInfo spInfo, List<SmsMessage> smsMessages) throws Exception {
        // get attributes
        String apiUrl = spInfo.getApiUrl();
        String accountSid = spInfo.getAccount();
        String appId = spInfo.getExt1();
        // The template id is passed only to text sends; the voice routes do not take it.
        String templateId = spInfo.getExt2();
        String token = spInfo.getExt3();
        // The queue of an SMS type batches messages of every form: a voice call dials one number
        // and the routing below reads the first message, so such a batch goes one message a call.
        if (smsMessages.size() > 1 && !isPlainText(smsMessages)) {
            // Example: three messages where one has form voice become three single-message calls,
            // each routed on its own, with results concatenated in input order.
            List<MtResult> mtResults = Lists.newLinkedList();
            for (SmsMessage smsMessage : smsMessages) {
                mtResults.addAll(sendMultiplyContents(spInfo, Lists.newArrayList(smsMessage)));
            }
            return mtResults;
        }
        // Reads the first message only, so the list must be non-empty. After the split above, a
        // list that is not plain text holds exactly one message here.
        String extJson = smsMessages.get(0).getExtJson();
        String form = smsMessages.get(0).getForm();

        // A non-empty extJson takes priority over form. The batch becomes a voice call only when
        // its ronglian key is "0"; any other content is logged and yields an empty result, so
        // nothing is sent.
        if (!StringUtils.isEmpty(extJson)) {
            Map<String,String> stateMap = JacksonHelper.convertJsonToMapByRawType(extJson, String.class, String.class);

            String state = stateMap.get(EXT_JSON_RONGLIAN);
            if (ZERO.equals(state)) {
                return rongLianClient.sendVoiceMessage(apiUrl, appId, accountSid, token, smsMessages);
            }else{
                logger.error("ronglian voice :"+extJson+"is illegal");
                return Lists.newLinkedList();
            }
        }else{
            if (VOICE.equals(form)) {
                return rongLianClient.sendVoiceMessage(apiUrl, appId, accountSid, token, smsMessages);
            }
        }

        // Reached only when extJson is empty and form is not voice.
        if (VOICE_NOTICE.equals(form)) {
            return rongLianClient.sendVoiceNotice(apiUrl, appId, accountSid, token, smsMessages);
        }

        // With no mobile starting with "00" the international path returns an empty list, and the
        // code falls through to one multi-message call for the whole batch.
        List<MtResult> mtResults = internationalSendSMS(apiUrl, appId, templateId, accountSid, token, smsMessages);
        if (!mtResults.isEmpty()) {
            return mtResults;
        }

        return rongLianClient.sendMultiMessage(apiUrl, appId, templateId, accountSid, token, smsMessages);
    }

    /**
     * Sends the messages one by one if any of them has an international mobile; otherwise returns an empty list.
     */
    public List<MtResult> internationalSendSMS(String apiUrl, String appId, String templateId, String accountSid, String token, List<SmsMessage> smsMessagesByRongLian) throws Exception {
        List<MtResult> mtResults = Lists.newLinkedList();
        // One "00" mobile makes the whole batch go singly, domestic numbers included. A batch of
        // five with one such number makes five sendSameMessage calls, each using the template id.
        if (isContainInternationalInfo(smsMessagesByRongLian)) {
            // send international sms one by one
            for (SmsMessage smsMessageByRongLian : smsMessagesByRongLian) {
                mtResults.addAll(rongLianClient.sendSameMessage(apiUrl, appId, templateId, accountSid, token, Lists.newArrayList(smsMessageByRongLian)));
            }
        }
        return mtResults;
    }

    /**
     * True only when no message has extJson, a voice form or a voiceNotify form. An empty list
     * counts as plain.
     */
    private boolean isPlainText(List<SmsMessage> smsMessages) {
        for (SmsMessage smsMessage : smsMessages) {
            if (!StringUtils.isEmpty(smsMessage.getExtJson()) || VOICE.equals(smsMessage.getForm()) || VOICE_NOTICE.equals(smsMessage.getForm())) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断短信息中是否包含“00”表述的国际电话
     */
    private boolean isContainInternationalInfo(List<SmsMessage> multiSmsMessageList) {
        for (SmsMessage smsMessage : multiSmsMessageList) {
            String mobile = smsMessage.getMobile();
            if (!StringUtils.isEmpty(mobile)) {
                // A non-empty mobile must have at least two characters, since substring(0, 2)
                // reads them. Null or empty mobiles are skipped.
                String internationalInfo = mobile.substring(0, 2);
                if (INTERNATIONAL_INFO.equals(internationalInfo)) {
                    return Boolean.TRUE;
                }
            }
        }
        return Boolean.FALSE;
    }

    /**
     * Routes the same way as the different-content path but never splits the batch and never
     * checks for "00" mobiles, so text goes out in one sendSameMessage call with the template id.
     */
    @Override
    protected List<MtResult> sendSameContentWithMobiles(SpInfo spInfo, List<SmsMessage> smsMessages) throws Exception {
        // get attributes
        String apiUrl = spInfo.getApiUrl();
        String accountSid = spInfo.getAccount();
        String appId = spInfo.getExt1();
        String templateId = spInfo.getExt2();
        String token = spInfo.getExt3();
        String extJson = smsMessages.get(0).getExtJson();
        String form = smsMessages.get(0).getForm();

        //如短信对象的extJson不为空，则从中获取语音短信的标志；如果为空，才使用smsMessage的form字段
        if (!StringUtils.isEmpty(extJson)) {
            Map<String,String> stateMap = JacksonHelper.convertJsonToMapByRawType(extJson, String.class, String.class);

            String state = stateMap.get(EXT_JSON_RONGLIAN);
            if (ZERO.equals(state)) {
                return rongLianClient.sendVoiceMessage(apiUrl, appId, accountSid, token, smsMessages);
            }else{
                logger.error("ronglian voice :"+extJson+"is illegal");
                return Lists.newLinkedList();
            }
        }else{
            if (VOICE.equals(form)) {
                return rongLianClient.sendVoiceMessage(apiUrl, appId, accountSid, token, smsMessages);
            }
        }

        if (VOICE_NOTICE.equals(form)) {
            return rongLianClient.sendVoiceNotice(apiUrl, appId, accountSid, token, smsMessages);
        }
        return rongLianClient.sendSameMessage(apiUrl, appId, templateId, accountSid, token, smsMessages);
    }
    
    /**
     * Returns null when the provider id is unknown, but an empty list when the fetch throws,
     * because the exception is only logged and the initial empty list is kept.
     */
    @Override
    public List<MtStatusMessage> getMtStatusMessages(String spId, String apiSuffix) {

        Optional<SpInfo> spInfoBySpId = getSpInfoBySpId(spId);

        if (!spInfoBySpId.isPresent()) {
            logger.error("Not found available for spId: {}", spId);
            return null;
        }
        SpInfo spInfo = spInfoBySpId.get();
        String apiUrl = spInfo.getApiUrl();
        String accountSid = spInfo.getAccount();
        String appId = spInfo.getExt1();
        String token = spInfo.getExt3();
        // The provider's class is passed to the status fetch, whereas getMoMessages passes the
        // provider id.
        String spClass = spInfo.getSpClass();

        List<MtStatusMessage> mtStatusMessages = Lists.newArrayList();
        try {
            mtStatusMessages = rongLianClient.getMtStatusMessages(apiUrl, appId, accountSid, token, spClass);
        } catch (Exception e) {
            logger.error("Failed to getMtStatusMessages with message: " + e.getMessage(), e);
        }

        return mtStatusMessages;
    }
    
    /**
     * Same lookup and failure handling as getMtStatusMessages: null for an unknown id, and an
     * empty list when the call throws.
     */
    @Override
    public List<MoMessage> getMoMessages(String spId){
        Optional<SpInfo> spInfoBySpId = getSpInfoBySpId(spId);

        if (!spInfoBySpId.isPresent()) {
            logger.error("Not found available for spId: {}", spId);
            return null;
        }
        SpInfo spInfo = spInfoBySpId.get();
        String apiUrl = spInfo.getApiUrl();
        String accountSid = spInfo.getAccount();
        String appId = spInfo.getExt1();
        String token = spInfo.getExt3();

        List<MoMessage> moMessages = Lists.newArrayList();
        try {
            moMessages = rongLianClient.getMoMessages(apiUrl, appId, accountSid, token,spId);
        } catch (Exception e) {
            logger.error("Failed to getMtStatusMessages with message: " + e.getMessage(), e);
        }
        return moMessages;
    }
}
