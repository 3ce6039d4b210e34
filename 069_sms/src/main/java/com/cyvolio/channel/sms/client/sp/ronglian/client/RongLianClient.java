/*
 * Sends SMS, voice-verification and voice-notice requests to a remote HTTP API, and polls it for
 * delivery reports and inbound messages, turning the replies into MtResult, MtStatusMessage and
 * MoMessage lists. Every call follows one path: build a request object, take a single timestamp,
 * get headers from the request, hash accountSid, token and timestamp with SignUtils.md5, fill the
 * apiUrl pattern with account, action and hash, serialize to JSON and POST through
 * ParameteredHttpUtils. The send parsers are strict, so conversion errors and missing bodies leave
 * as exceptions. The two polling parsers log and return empty lists instead. The only instance
 * state is two HTTP parameter handlers; everything else is built per call.
 */
package com.cyvolio.channel.sms.client.sp.ronglian.client;

import com.google.common.base.Optional;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.hash.HashCode;
import com.cyvolio.channel.sms.client.sp.ronglian.vo.RongLianBacthMessageResponse;
import com.cyvolio.channel.sms.client.sp.ronglian.vo.RongLianBatchMessageRequest;
import com.cyvolio.channel.sms.client.sp.ronglian.vo.RongLianMessageRequest;
import com.cyvolio.channel.sms.client.sp.ronglian.vo.RongLianMessageResponse;
import com.cyvolio.channel.sms.client.sp.ronglian.vo.RongLianMessageResult;
import com.cyvolio.channel.sms.client.sp.ronglian.vo.RongLianMoMessageResponse;
import com.cyvolio.channel.sms.client.sp.ronglian.vo.RongLianMoMessageResult;
import com.cyvolio.channel.sms.client.sp.ronglian.vo.RongLianMsgMessageRequest;
import com.cyvolio.channel.sms.client.sp.ronglian.vo.RongLianMtStatusMessageResponse;
import com.cyvolio.channel.sms.client.sp.ronglian.vo.RongLianMtStatusMessageResult;
import com.cyvolio.channel.sms.client.sp.ronglian.vo.RongLianVoiceNoticeRequest;
import com.cyvolio.channel.sms.client.sp.ronglian.vo.RongLianVoiceNoticeResult;
import com.cyvolio.channel.sms.client.sp.ronglian.vo.RongLianVoiceRequest;
import com.cyvolio.channel.sms.client.sp.ronglian.vo.RongLianVoiceResponse;
import com.cyvolio.channel.sms.client.sp.ronglian.vo.RongLianVoiceResult;
import com.cyvolio.channel.sms.client.sp.ronglian.vo.RongLianVoiceoNoticeResponse;
import com.cyvolio.channel.sms.constants.SmsStatus;
import com.cyvolio.channel.sms.entity.MtResult;
import com.cyvolio.channel.sms.util.JacksonHelper;
import com.cyvolio.channel.sms.util.SequenceGenerator;
import com.cyvolio.channel.sms.util.http.HttpParameterHandler;
import com.cyvolio.channel.sms.util.http.ParameteredHttpUtils;
import com.cyvolio.channel.sms.util.sign.SignUtils;
import com.cyvolio.channel.sms.vo.MoMessage;
import com.cyvolio.channel.sms.vo.MtStatusMessage;
import com.cyvolio.channel.sms.vo.SmsMessage;

import java.io.IOException;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.Assert;
import org.springframework.util.StringUtils;

public class RongLianClient {

    private static final Logger logger = LoggerFactory.getLogger(RongLianClient.class);
    private static final String DEFAULT_CHARSET = "UTF-8";
    private static final int DEFAULT_TIMEOUT = 10000;
    /**
     * Pattern for the 14-digit request timestamp, year down to second; the same string must go
     * into both the headers and the hash.
     */
    private static final String FORMAT_STRING = "yyyyMMddHHmmss";
    private static final String SEND_ACTION = "SMS/TemplateSMS";
    private static final String SEND_BATCH_ACTION = "SMS/TemplateSMS/Mass";
    private static final String GET_ARRIVED_ACTION = "SMS/GetArrived";
    private static final String VOICE_NOTICE_ACTION = "Calls/LandingCalls";
    private static final String VOICE_ACTION = "Calls/VoiceVerify";
    /**
     * smsType values for getCallbackMessages: "1" is used by getMtStatusMessages for delivery
     * reports and "0" by getMoMessages for inbound messages.
     */
    private static final String SMS_TYPE_ONE = "1";
    private static final String SMS_TYPE_ZERO = "0";
    /**
     * Item count sent with every poll, kept as a string because the request setter takes a string.
     */
    private static final String COUNT = "500";
    /**
     * Report status that maps to SmsStatus.TOUCH; any other value, null included, maps to
     * NO_TOUCH.
     */
    private static final String SMS_STATUS = "0";
    /**
     * Separator that mergeMobiles places between numbers.
     */
    private static final String REGEX = ",";
    /**
     * Length above which getReqId rebuilds the generated sequence instead of using it directly.
     */
    public static final int MAX_MSG_ID_LENGTH = 32;

    /**
     * Handler passed to doPost for the batch, same-content and polling requests.
     */
    private HttpParameterHandler<RongLianMessageRequest> rongLianMessageRequestHttpParameterHandler =
            new HttpParameterHandler<RongLianMessageRequest>(RongLianMessageRequest.class);

    /**
     * Handler passed to doPost by both sendVoiceMessage and sendVoiceNotice.
     */
    private HttpParameterHandler<RongLianVoiceRequest> rongLianVoiceRequestHttpParameterHandler =
            new HttpParameterHandler<RongLianVoiceRequest>(RongLianVoiceRequest.class);

    /**
     * Sends each message with its own content to its own mobile in one mass request, then matches
     * the per-mobile ids in the reply back to the input messages.
     */
    public List<MtResult> sendMultiMessage(String apiUrl, String appId, String templateId, String accountSid, String token, List<SmsMessage> smsMessages) throws Exception {

        // Spring's Assert throws IllegalArgumentException for a null or empty list before any
        // request is built.
        Assert.notEmpty(smsMessages, "smsMessages could'nt be null");

        // One timestamp is taken and reused for the headers and the hash; taking two could cross a
        // second boundary and make them disagree.
        String timeStamp = getTimestamp();

        RongLianBatchMessageRequest rongLianBatchMessageRequest = new RongLianBatchMessageRequest();
        rongLianBatchMessageRequest.setAppId(appId);
        rongLianBatchMessageRequest.setTemplateId(templateId);
        rongLianBatchMessageRequest.setReqId(getReqId());
        rongLianBatchMessageRequest.setRongLianDataMessageRequests(getRongLianDataMessageRequests(smsMessages));

        Map<String, String> headers = rongLianBatchMessageRequest.getHeaders(timeStamp, accountSid);

        // The hash covers accountSid, token and timestamp joined without separators, in that
        // order; the token goes into neither the URL nor getHeaders, only into this hash.
        String sigParameter = SignUtils.md5(accountSid + token + timeStamp, DEFAULT_CHARSET);

        // MessageFormat fills {0}, {1} and {2} of apiUrl with account, action and hash, so apiUrl
        // must use those placeholders, and any literal apostrophe in it must be doubled.
        String url = MessageFormat.format(apiUrl, accountSid, SEND_BATCH_ACTION, sigParameter);


        String json = JacksonHelper.getJsonString(rongLianBatchMessageRequest);

        // Errors from the POST propagate to the caller; nothing here retries.
        String response = ParameteredHttpUtils.doPost(rongLianMessageRequestHttpParameterHandler, headers, json, url, DEFAULT_CHARSET, DEFAULT_TIMEOUT);

        return parseMulMessageResponse(response, smsMessages);
    }

    /**
     * Sends one text to every mobile in the list in a single request: the mobiles are
     * comma-joined, and on success every message gets the same returned id.
     */
    public List<MtResult> sendSameMessage(String apiUrl, String appId, String templateId, String accountSid, String token, List<SmsMessage> smsMessages) throws Exception {

        Assert.notEmpty(smsMessages, "smsMessages could'nt be null");

        String mobiles = mergeMobiles(smsMessages);
        Assert.notNull(mobiles, "mobiles could'nt be null");
        // Only the first message's content is sent; the contents of later messages are ignored.
        SmsMessage message = smsMessages.get(0);

        if (logger.isDebugEnabled()) {
            logger.debug("Batch send message: {}", smsMessages);
        }

        RongLianMessageRequest rongLianMessageRequest = new RongLianMessageRequest();
        rongLianMessageRequest.setAppId(appId);
        // The content is sent as a one-element array.
        rongLianMessageRequest.setContent(new String[]{message.getContent()});
        rongLianMessageRequest.setMobiles(mobiles);
        rongLianMessageRequest.setTemplateId(templateId);

        String timeStamp = getTimestamp();

        Map<String, String> headers = rongLianMessageRequest.getHeaders(timeStamp, accountSid);

        String sigParameter = SignUtils.md5(accountSid + token + timeStamp, DEFAULT_CHARSET);

        String url = MessageFormat.format(apiUrl, accountSid, SEND_ACTION, sigParameter);

        String json = JacksonHelper.getJsonString(rongLianMessageRequest);

        String response = ParameteredHttpUtils.doPost(rongLianMessageRequestHttpParameterHandler, headers, json, url, DEFAULT_CHARSET, DEFAULT_TIMEOUT);

        return parseMessageResponse(response, smsMessages);
    }

    /**
     * Places a voice verification call to the first message's mobile with its content; later
     * messages are not dialled but are still passed to the result builder.
     */
    public List<MtResult> sendVoiceMessage(String apiUrl, String appId, String accountSid, String token, List<SmsMessage> smsMessages) throws IOException {
        // Unlike the SMS senders, this also checks apiUrl, appId, accountSid and token, throwing
        // IllegalArgumentException before any network work.
        Assert.notNull(apiUrl, "apiUrl could'nt be null");
        Assert.notNull(appId, "appId could'nt be null");
        Assert.notNull(accountSid, "accountSid could'nt be null");
        Assert.notNull(token, "token could'nt be null");
        Assert.notEmpty(smsMessages, "smsMessages could'nt be null");


        SmsMessage smsMessage = smsMessages.get(0);
        // A null first element is rejected here rather than failing on getContent with a
        // NullPointerException.
        Assert.notNull(smsMessage, "smsMessage could'nt be null");


        RongLianVoiceRequest voiceRequest = new RongLianVoiceRequest();
        voiceRequest.setAppId(appId);
        voiceRequest.setContent(smsMessage.getContent());
        voiceRequest.setMobile(smsMessage.getMobile());

        String timeStamp = getTimestamp();
        Map<String, String> headers = voiceRequest.getHeaders(timeStamp, accountSid);

        String sigParameter = SignUtils.md5(accountSid + token + timeStamp, DEFAULT_CHARSET);

        String url = MessageFormat.format(apiUrl, accountSid, VOICE_ACTION, sigParameter);

        String json = JacksonHelper.getJsonString(voiceRequest);

        String response = ParameteredHttpUtils.doPost(rongLianVoiceRequestHttpParameterHandler, headers, json, url, DEFAULT_CHARSET, DEFAULT_TIMEOUT);

        return parseVoiceResponse(response, smsMessages);
    }

    /**
     * Same flow as sendVoiceMessage, but with the notice action and request type, and parsed by
     * parseVoiceNoticeResponse.
     */
    public List<MtResult> sendVoiceNotice(String apiUrl, String appId, String accountSid, String token, List<SmsMessage> smsMessages) throws IOException {
        Assert.notNull(apiUrl, "apiUrl could'nt be null");
        Assert.notNull(appId, "appId could'nt be null");
        Assert.notNull(accountSid, "accountSid could'nt be null");
        Assert.notNull(token, "token could'nt be null");
        Assert.notEmpty(smsMessages, "smsMessages could'nt be null");


        SmsMessage smsMessage = smsMessages.get(0);
        Assert.notNull(smsMessage, "smsMessage could'nt be null");


        RongLianVoiceNoticeRequest voiceNoticeRequest = new RongLianVoiceNoticeRequest();
        voiceNoticeRequest.setAppId(appId);
        voiceNoticeRequest.setContent(smsMessage.getContent());
        voiceNoticeRequest.setMobile(smsMessage.getMobile());

        String timeStamp = getTimestamp();
        Map<String, String> headers = voiceNoticeRequest.getHeaders(timeStamp, accountSid);

        String sigParameter = SignUtils.md5(accountSid + token + timeStamp, DEFAULT_CHARSET);

        String url = MessageFormat.format(apiUrl, accountSid, VOICE_NOTICE_ACTION, sigParameter);

        String json = JacksonHelper.getJsonString(voiceNoticeRequest);

        // Shares the voice handler with sendVoiceMessage.
        String response = ParameteredHttpUtils.doPost(rongLianVoiceRequestHttpParameterHandler, headers, json, url, DEFAULT_CHARSET, DEFAULT_TIMEOUT);

        return parseVoiceNoticeResponse(response, smsMessages);
    }

    /**
     * Polls with smsType "1" and tags each status with spClass; parse failures give an empty list,
     * while HTTP errors propagate.
     */
    public List<MtStatusMessage> getMtStatusMessages(String apiUrl, String appId, String accountSid, String token, String spClass) throws Exception {

        String response = getCallbackMessages(apiUrl, appId, accountSid, token, SMS_TYPE_ONE);

        return parseResponseToMtStatusMessages(response, spClass);
    }

    /**
     * Polls with smsType "0" for inbound messages and tags each one with spId.
     */
    public List<MoMessage> getMoMessages(String apiUrl, String appId, String accountSid, String token, String spId) throws Exception {

        String response = getCallbackMessages(apiUrl, appId, accountSid, token, SMS_TYPE_ZERO);

        return parseResponseToMoMessages(response, spId);

    }

    /**
     * Builds and posts the poll request used by both polling methods and returns the raw body.
     * Only appId, smsType and count are set, and GET_ARRIVED_ACTION serves either type.
     */
    private String getCallbackMessages(String apiUrl, String appId, String accountSid, String token, String smsType) throws Exception {
        RongLianMessageRequest rongLianMessageRequest = new RongLianMessageRequest();
        rongLianMessageRequest.setAppId(appId);
        rongLianMessageRequest.setSmsType(smsType);
        rongLianMessageRequest.setCount(COUNT);

        String timeStamp = getTimestamp();
        Map<String, String> headers = rongLianMessageRequest.getHeaders(timeStamp, accountSid);

        String sigParameter = SignUtils.md5(accountSid + token + timeStamp, DEFAULT_CHARSET);

        String url = MessageFormat.format(apiUrl, accountSid, GET_ARRIVED_ACTION, sigParameter);

        String json = JacksonHelper.getJsonString(rongLianMessageRequest);

        return ParameteredHttpUtils.doPost(rongLianMessageRequestHttpParameterHandler, headers, json, url, DEFAULT_CHARSET, DEFAULT_TIMEOUT);
    }

    /**
     * Returns an empty list when JSON conversion throws IOException, when the converter returns
     * null, or when the result list is null.
     */
    private List<MtStatusMessage> parseResponseToMtStatusMessages(String response, String spClass) {
        List<MtStatusMessage> mtStatusMessages = Lists.newArrayList();

        RongLianMtStatusMessageResponse rongLianMtStatusMessageResponse = null;
        try {
            rongLianMtStatusMessageResponse = JacksonHelper.convertJsonByClass(response, RongLianMtStatusMessageResponse.class);
        } catch (IOException e) {
            logger.error("response:{} and convert to rongLianMtStatusMessageResponse failed", response, e);
            return mtStatusMessages;
        }

        if (rongLianMtStatusMessageResponse == null) {
            logger.error("rongLianMtStatusMessageResponse : is null ");
            return mtStatusMessages;
        }

        Optional<List<RongLianMtStatusMessageResult>> rongLianMtStatusMessageResults = Optional.fromNullable(rongLianMtStatusMessageResponse.getRongLianMtStatusMessageResults());

        if (!rongLianMtStatusMessageResults.isPresent()) {
            logger.error("ZhongDeMtStatusMessgageResult : is null or Empty");
            return mtStatusMessages;
        }


        // An empty result list skips the loop and also yields an empty list.
        for (RongLianMtStatusMessageResult rongLianMtStatusMessageResult : rongLianMtStatusMessageResults.get()) {
            MtStatusMessage mtStatusMessage = new MtStatusMessage();
            mtStatusMessage.setSpClass(spClass);
            mtStatusMessage.setMobile(rongLianMtStatusMessageResult.getFromNum());
            mtStatusMessage.setReceiveTime(rongLianMtStatusMessageResult.getRecvTime());
            // The result's content field, not a dedicated id field, is what buildSpMessageId
            // receives.
            String batchId = rongLianMtStatusMessageResult.getContent();
            mtStatusMessage.setSpMessageId(mtStatusMessage.buildSpMessageId(batchId));

            // The constant is on the left so that a null status compares false and lands on
            // NO_TOUCH instead of throwing.
            if (SMS_STATUS.equals(rongLianMtStatusMessageResult.getStatus())) {
                mtStatusMessage.setSmsStatus(SmsStatus.TOUCH.getStatus());
            } else {
                mtStatusMessage.setSmsStatus(SmsStatus.NO_TOUCH.getStatus());
            }

            mtStatusMessages.add(mtStatusMessage);
        }

        return mtStatusMessages;
    }

    /**
     * Uses the same guard order as the status parser: a conversion failure, a null reply or a null
     * list each return an empty list.
     */
    private List<MoMessage> parseResponseToMoMessages(String response, String spId) {
        List<MoMessage> moMessages = Lists.newArrayList();
        RongLianMoMessageResponse rongLianMoMessageResponse = null;

        try {
            rongLianMoMessageResponse = JacksonHelper.convertJsonByClass(response, RongLianMoMessageResponse.class);
        } catch (IOException e) {
            logger.error("response:{} and convert to rongLianMoMessageResponse failed", response, e);
            return moMessages;
        }

        if (rongLianMoMessageResponse == null) {
            logger.error("rongLianMoMessageResponse : is null ");
            return moMessages;
        }

        Optional<List<RongLianMoMessageResult>> rongLianMoMessageResults = Optional.fromNullable(rongLianMoMessageResponse.getRongLianMoMessageResults());

        if (!rongLianMoMessageResults.isPresent()) {
            logger.error("rongLianMoMessageResults is null");
            return moMessages;
        }

        // Each inbound item keeps its text, sender number and receive time; spId comes from the
        // caller.
        for (RongLianMoMessageResult rongLianMoMessageResult : rongLianMoMessageResults.get()) {
            MoMessage moMessage = new MoMessage();
            moMessage.setSpId(spId);
            moMessage.setContent(rongLianMoMessageResult.getContent());
            moMessage.setMobile(rongLianMoMessageResult.getFromNum());
            moMessage.setReceiveTime(rongLianMoMessageResult.getRecvTime());

            moMessages.add(moMessage);
        }

        return moMessages;
    }

    /**
     * Unlike the polling parsers, this lets a conversion IOException propagate, and Assert turns a
     * null reply into IllegalArgumentException.
     */
    private List<MtResult> parseMulMessageResponse(String response, List<SmsMessage> smsMessages) throws IOException {

        RongLianBacthMessageResponse rongLianBacthMessageResponse = JacksonHelper.convertJsonByClass(response, RongLianBacthMessageResponse.class);

        Assert.notNull(rongLianBacthMessageResponse, "rongLianBacthMessageResponse can not null");

        // A failure status marks every message FAIL with no id, whatever the individual entries
        // say.
        boolean flag = rongLianBacthMessageResponse.isStatusSuccess();

        if (flag) {

            List<RongLianMessageResult> rongLianMessageResult = rongLianBacthMessageResponse.getMessageResult();

            // On success, a null per-mobile list is rejected rather than treated as all failed.
            Assert.notNull(rongLianMessageResult, "rongLianMessageResult can not null");

            if (logger.isDebugEnabled()) {
                logger.debug("Succeed to send request: {} and response is: {}", smsMessages, response);
            }
            return getBatchMtResults(smsMessages, rongLianMessageResult);
        } else {
            logger.error("Failed to send request: {} and response is: {}", smsMessages, response);
            return MtResult.buildMtResult(smsMessages, SmsStatus.FAIL, null);
        }
    }

    /**
     * Indexes the reply entries by mobile, then walks the input in order, so results follow the
     * order of smsMessages.
     */
    private List<MtResult> getBatchMtResults(List<SmsMessage> smsMessages, List<RongLianMessageResult> rongLianMessageResults) {
        List<MtResult> mtResults = Lists.newArrayList();
        Map<String, String> mobilesMap = Maps.newHashMap();

        for (RongLianMessageResult rongLianMessageResult : rongLianMessageResults) {
            // A later reply entry with the same mobile key overwrites an earlier entry's id.
            mobilesMap.put(rongLianMessageResult.getMobile(), rongLianMessageResult.getSmsMessageSid());
        }

        for (SmsMessage smsMessage : smsMessages) {
            String mobile = smsMessage.getMobile();
            String smsMessageSid = getSmsMessageSid(mobilesMap, mobile);

            // StringUtils.isEmpty treats both null and "" as missing, so an entry with an empty id
            // still gives FAIL.
            if (!StringUtils.isEmpty(smsMessageSid)) {
                mtResults.add(MtResult.buildMtResult(smsMessage, SmsStatus.SUCCESS, smsMessageSid));
            } else {
                mtResults.add(MtResult.buildMtResult(smsMessage, SmsStatus.FAIL, null));
            }
        }

        return mtResults;
    }

    /**
     * Returns the id of the first entry, in HashMap iteration order, whose key contains the mobile
     * as a substring, or null if none does. For example, with the key "13800000001,13800000002"
     * and the mobile "13800000002", that key matches.
     */
    private String getSmsMessageSid(Map<String, String> mobilesMap, String mobile) {
        for (Map.Entry<String, String> entry : mobilesMap.entrySet()) {
            String successMobiles = entry.getKey();
            if (successMobiles.contains(mobile)) {
                return entry.getValue();
            }
        }

        return null;
    }

    /**
     * For a single-request reply, success gives every message the one returned id, and failure
     * gives every message FAIL with a null id; a conversion IOException propagates.
     */
    private List<MtResult> parseMessageResponse(String response, List<SmsMessage> smsMessages) throws IOException {

        RongLianMessageResponse rongLianMessageResponse = JacksonHelper.convertJsonByClass(response, RongLianMessageResponse.class);

        Assert.notNull(rongLianMessageResponse, "rongLianMessageResponse can not null");

        boolean flag = rongLianMessageResponse.isStatusSuccess();

        if (flag) {

            RongLianMessageResult rongLianMessageResult = rongLianMessageResponse.getMessageResult();

            Assert.notNull(rongLianMessageResult, "rongLianMessageResult can not null");

            if (logger.isDebugEnabled()) {
                logger.debug("Succeed to send request: {} and response is: {}", smsMessages, response);
            }

            String spMessageId = rongLianMessageResult.getSmsMessageSid();

            return MtResult.buildMtResult(smsMessages, SmsStatus.SUCCESS, spMessageId);
        } else {
            logger.error("Failed to send request: {} and response is: {}", smsMessages, response);
            return MtResult.buildMtResult(smsMessages, SmsStatus.FAIL, null);
        }
    }


    /**
     * On success, the call id from the voice result becomes the id of every message.
     */
    private List<MtResult> parseVoiceResponse(String response, List<SmsMessage> smsMessages) throws IOException {

        RongLianVoiceResponse rongLianVoiceResponse = JacksonHelper.convertJsonByClass(response, RongLianVoiceResponse.class);

        Assert.notNull(rongLianVoiceResponse, "rongLianMessageResponse can not null");

        boolean flag = rongLianVoiceResponse.isStatusSuccess();
        if (flag) {

            RongLianVoiceResult messageResult = rongLianVoiceResponse.getRongLianVoiceResult();

            Assert.notNull(messageResult, "messageResult can not null");

            String spMessageId = messageResult.getCallSid();

            if (logger.isDebugEnabled()) {
                logger.debug("Succeed to send request: {} and response is: {}", smsMessages, response);
            }
            return MtResult.buildMtResult(smsMessages, SmsStatus.SUCCESS, spMessageId);
        } else {
            logger.error("Failed to send request: {} and response is: {}", smsMessages, response);
            return MtResult.buildMtResult(smsMessages, SmsStatus.FAIL, null);
        }
    }


    /**
     * Mirrors parseVoiceResponse, using the notice response and result types.
     */
    private List<MtResult> parseVoiceNoticeResponse(String response, List<SmsMessage> smsMessages) throws IOException {

        RongLianVoiceoNoticeResponse rongLianVoiceoNoticeResponse = JacksonHelper.convertJsonByClass(response, RongLianVoiceoNoticeResponse.class);

        Assert.notNull(rongLianVoiceoNoticeResponse, "rongLianMessageResponse can not null");

        boolean flag = rongLianVoiceoNoticeResponse.isStatusSuccess();
        if (flag) {

            RongLianVoiceNoticeResult messageResult = rongLianVoiceoNoticeResponse.getRongLianVoiceNoticeResult();

            Assert.notNull(messageResult, "messageResult can not null");

            String spMessageId = messageResult.getCallSid();

            if (logger.isDebugEnabled()) {
                logger.debug("Succeed to send request: {} and response is: {}", smsMessages, response);
            }
            return MtResult.buildMtResult(smsMessages, SmsStatus.SUCCESS, spMessageId);
        } else {
            logger.error("Failed to send request: {} and response is: {}", smsMessages, response);
            return MtResult.buildMtResult(smsMessages, SmsStatus.FAIL, null);
        }
    }


    /**
     * Builds one entry per message, pairing its mobile with a list that holds only its own
     * content. Order matches smsMessages, and an empty input gives an empty list.
     */
    public List<RongLianMsgMessageRequest> getRongLianDataMessageRequests(List<SmsMessage> smsMessages) {
        List<String> datas = Lists.newArrayList();//短信模板中的参数
        List<RongLianMsgMessageRequest> mobileList = Lists.newArrayList();
        for (int i = 0; i < smsMessages.size(); i++) {
            SmsMessage smsMessage = smsMessages.get(i);

            datas.add(smsMessage.getContent());

            mobileList.add(new RongLianMsgMessageRequest(smsMessage.getMobile(), datas));

            // A new list after each add keeps later contents out of lists already handed to
            // earlier entries; without it, every entry would be built with the same list object.
            datas = Lists.newArrayList();

        }

        return mobileList;
    }

    /**
     * Joins mobiles with commas and no leading or trailing separator: ["a","b","c"] becomes
     * "a,b,c". The delimiter is empty on the first pass and REGEX after that, and a null mobile is
     * appended as the text "null".
     */
    private String mergeMobiles(List<SmsMessage> smsMessages) {
        String delimiter = "";
        StringBuffer mobiles = new StringBuffer();
        for (SmsMessage smsMessage : smsMessages) {

            mobiles.append(delimiter).append(smsMessage.getMobile());

            delimiter = REGEX;
        }
        return mobiles.toString();
    }

    /**
     * A new SimpleDateFormat is made per call because that class is not thread-safe and must not
     * be shared between concurrent senders; the time uses the JVM's default zone.
     */
    private String getTimestamp() {
        DateFormat format = new SimpleDateFormat(FORMAT_STRING);
        return format.format(new Date());
    }


    /**
     * 生成请求号；序列号过长时由时间戳、机器号和序号重新拼装。
     */
    public static String getReqId() {

        // Used unchanged when it is no longer than MAX_MSG_ID_LENGTH.
        String uniqueNumber = SequenceGenerator.generateSequence();

        if (uniqueNumber.length() > MAX_MSG_ID_LENGTH) {
            long timeStamp;
            try {
                timeStamp = SequenceGenerator.getTimeStamp(uniqueNumber);
                // Guava's HashCode.fromString reads the machine part as a hex string, and asInt
                // takes its first four bytes as a little-endian int, which may be negative. Only
                // ParseException is caught below, so other exceptions from these calls propagate.
                int machineNumber = HashCode.fromString(SequenceGenerator.getMachineNumberBySequence(uniqueNumber)).asInt();
                String index = SequenceGenerator.getIndex(uniqueNumber);

                // The parts are concatenated as text: timestamp 1700, machine 42 and index "007"
                // give "170042007".
                uniqueNumber = String.valueOf(timeStamp) + machineNumber + index;

                if (logger.isDebugEnabled()) {
                    logger.debug("Build ReqId. timestamp: {} machineNumber: {} index: {} result: {}", timeStamp, machineNumber, index, uniqueNumber);
                }
            } catch (ParseException e) {
                // On ParseException the original long sequence is kept, and it still goes through
                // the parse below.
                logger.error("", e);
            }
        }

        // Round-tripping through long drops leading zeros, so "000123" becomes "123". A value with
        // non-digit characters, such as a minus sign from a negative machine number in the middle,
        // or one beyond long range, fails to parse and is returned as built.
        try {
            return String.valueOf(Long.parseLong(uniqueNumber));
        } catch (NumberFormatException e) {
            return uniqueNumber;
        }
    }
}
