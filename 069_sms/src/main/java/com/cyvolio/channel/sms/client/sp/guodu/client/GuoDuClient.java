/*
 * Turns batches of SmsMessage into a single HTTP form request for the provider and turns the
 * comma-separated text response into MtResult lists. A same-content send joins every mobile with
 * commas and URL-encodes one content in GBK. That content is prefixed by the sign taken from an
 * "appendId:sign" signature number. A multi-content send first sends the messages that
 * SpMessageUtils reports as duplicate-mobile requests one at a time, through recursion. It then
 * posts the remaining mobiles and contents as two parallel comma-joined lists. Both paths end in
 * send, which reads the leading code of the response and, on failure, writes a reason into each
 * message's result field. The class keeps no mutable state.
 */
package com.cyvolio.channel.sms.client.sp.guodu.client;

import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.cyvolio.channel.sms.client.sp.guodu.vo.GuoDuMessageRequest;
import com.cyvolio.channel.sms.client.sp.guodu.vo.GuoDuMtStatus;
import com.cyvolio.channel.sms.constants.SmsStatus;
import com.cyvolio.channel.sms.entity.AbstractSmsMessage;
import com.cyvolio.channel.sms.entity.MtResult;
import com.cyvolio.channel.sms.entity.SmsMessageRequest;
import com.cyvolio.channel.sms.support.SpMessageUtils;
import com.cyvolio.channel.sms.util.http.ParameteredHttpUtils;
import com.cyvolio.channel.sms.vo.MoMessage;
import com.cyvolio.channel.sms.vo.MtStatusMessage;
import com.cyvolio.channel.sms.vo.SmsMessage;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

public class GuoDuClient  {

    /**
     * Also used by getContents as the separator between encoded contents.
     */
    public static final String MOBILES_DELIMITER = ",";
    public static final String RESPONSE_DELIMITER = ",";
    /**
     * Despite its name, this holds a colon, which separates appendId from sign inside a signature
     * number.
     */
    public static final String SEMICOLON=":";
    public static final String CONTENT_ENCODE_CHARSET = "GBK";

    private static final String DEFAULT_CHARSET = "UTF-8";
    private static final int DEFAULT_TIME_OUT = 10000;
    private static final Logger logger = LoggerFactory.getLogger(GuoDuClient.class);

    /**
     * Nothing in this class enforces this limit; GuoDuSpClient reports it as the batch size for
     * both modes.
     */
    public static final int MAX_BATCH_SIZE = 500;

    /**
     * Takes the signature number and content from the request and delegates to the overload below.
     */
    public List<MtResult> batchSendWithoutCheckSize(String url, String userId, String password,
                                                    SmsMessageRequest messageRequest,
                                                    Collection<SmsMessage> messages) throws Exception {
        return batchSendWithoutCheckSize(url, userId, password, messageRequest.getSignatureNumber(),
                messageRequest.getContent(), messages);
    }

    public List<MtResult> batchSendWithoutCheckSize(String url, String userId, String password,
                                                    String signatureNumber, String content,
                                                    Collection<SmsMessage> messages) throws Exception {
        // Mobiles keep message order, and duplicates stay in. A null or empty mobile is only
        // logged and is still sent.
        Collection<String> mobiles = getMobiles(messages);
        String mobilesString = StringUtils.arrayToDelimitedString(mobiles.toArray(new String[mobiles.size()]), MOBILES_DELIMITER);
        String sign="";
        String appendId="";
        // For example, "12:Hello" gives appendId "12" and sign "Hello". A value without a colon,
        // or one like "1:2:3" or "12:" (which split into 3 and 1 parts), leaves both empty, so the
        // content goes out unsigned.
        if (!StringUtils.isEmpty(signatureNumber) && signatureNumber.contains(SEMICOLON) ){
            String[] signatureArray = signatureNumber.split(SEMICOLON);
            if (signatureArray.length==2){
                appendId = signatureArray[0];
                sign = signatureArray[1];
                logger.info("appendId :{},sign:{}",appendId,sign);
            } else {
               logger.error("signatureNumber is illegal ");
            }
        }
        // The sign is prepended before encoding, so the two are sent as one GBK URL-encoded
        // string.
        String encodedContent = getEncodedContent(sign+content);
        GuoDuMessageRequest guoDuMessageRequest = new GuoDuMessageRequest();
        guoDuMessageRequest.setUserId(userId);
        guoDuMessageRequest.setPassword(password);
        guoDuMessageRequest.setMobile(mobilesString);
        guoDuMessageRequest.setContent(encodedContent);
        if (StringUtils.isEmpty(appendId)){
            guoDuMessageRequest.setAppendId("");
        } else {
            guoDuMessageRequest.setAppendId(appendId);
        }

        guoDuMessageRequest.setSendTime("");
        return send(messages, guoDuMessageRequest, url);
    }

    public List<MtResult> batchSendWithMultiContentWithoutCheckSize(String url, String userId, String password,
                                                                    List<SmsMessage> messages) throws Exception {
        List<MtResult> mtResults = Lists.newArrayList();
        // A lone message takes the same-content path, which parses its signature number into
        // appendId and sign. The multi-content request below sets neither.
        if (messages.size() == 1) {
            return batchSendWithoutCheckSize(url, userId, password,
                    messages.get(0).getSignatureNumber(), messages.get(0).getContent(), messages);
        }

        Collection<SmsMessage> removedDuplicateMobileAndContentCollection =
                SpMessageUtils.getRemovedDuplicateMobileAndContentSet(messages);
        Collection<SmsMessage> duplicateMobileRequests =
                SpMessageUtils.getDuplicateMobileRequests(removedDuplicateMobileAndContentCollection);

        // Each recursive call carries exactly one message, so it stops at the size-1 branch and
        // posts its own request. Those results come first in the returned list.
        for (SmsMessage messageRequest : duplicateMobileRequests) {
            mtResults.addAll(batchSendWithMultiContentWithoutCheckSize(url, userId, password,
                    Arrays.asList(messageRequest)));
        }

        // If the deduplicated collection is empty, there is nothing to batch, so only the
        // per-message results are returned.
        if (CollectionUtils.isEmpty(removedDuplicateMobileAndContentCollection)) {
            return mtResults;
        }

        // The two lists are parallel: the content at position i belongs to the mobile at position
        // i. For example, mobiles "m1,m2" go with contents "c1,c2", each content encoded.
        List<String> mobiles = new ArrayList<String>(removedDuplicateMobileAndContentCollection.size());
        List<String> contents = new ArrayList<String>(removedDuplicateMobileAndContentCollection.size());
        for (SmsMessage smsMessageRequest : removedDuplicateMobileAndContentCollection) {
            String mobile = smsMessageRequest.getMobile();
            String content = smsMessageRequest.getContent();
            mobiles.add(mobile);
            contents.add(content);
        }

        String mobilesString = StringUtils.arrayToDelimitedString(mobiles.toArray(new String[mobiles.size()]), MOBILES_DELIMITER);
        // Commas inside a content become "%2C" during URL encoding, so the joining comma stays
        // unambiguous. The result is null only for an empty list or a single null content.
        String contentsString = getContents(contents);
        if (Strings.isNullOrEmpty(contentsString)) {
            logger.error("messages: {} has no content!", messages);
            // No request is sent. Every message of this request gets this text as its result, and
            // only the results already gathered are returned.
            updateResult(removedDuplicateMobileAndContentCollection, "No content found!");
            return mtResults;
        }

        GuoDuMessageRequest guoDuMessageRequest = new GuoDuMessageRequest();
        guoDuMessageRequest.setUserId(userId);
        guoDuMessageRequest.setPassword(password);
        guoDuMessageRequest.setMobile(mobilesString);
        guoDuMessageRequest.setContent(contentsString);
        // The messages whose mobile this request carries get its result, a repeat of the same
        // mobile and content included; those sent alone above keep their own.
        List<SmsMessage> sentMessages = new ArrayList<SmsMessage>(messages.size());
        for (SmsMessage message : messages) {
            if (mobiles.contains(message.getMobile())) {
                sentMessages.add(message);
            }
        }
        mtResults.addAll(send(sentMessages, guoDuMessageRequest, url));
        return mtResults;
    }

    public List<MtStatusMessage> getMtStatusMessages() {
        return null;
    }

    public List<MoMessage> getMoMessages() {
        return null;
    }

    /**
     * The collection is cast to a raw List for MtResult.buildMtResult, so it must be a List at
     * runtime. All messages share one status: SUCCESS with the provider's batch id, or FAIL with a
     * null id.
     */
    protected <T extends AbstractSmsMessage> List<MtResult> send(Collection<T> messages, Object paramsEntity, String url) throws UnsupportedEncodingException {
        String response = ParameteredHttpUtils.doPost(paramsEntity, url, DEFAULT_CHARSET, DEFAULT_TIME_OUT);
        if (logger.isDebugEnabled()) {
            logger.debug("Got response: {} with url: {} and paramsEntity: {}",
                    new Object[] {response, url, paramsEntity});
        }
        // Besides returning the outcome, parseResponse writes the failure reason into each
        // message.
        boolean success = parseResponse(messages, response);
        if (success) {
            if (logger.isDebugEnabled()) {
                logger.debug("Succeed to send request: {} and response is: {}", paramsEntity, response);
            }
            // For example, a response "<code>,B1" gives the batch id "B1", while a bare "<code>"
            // gives null.
            String spBatchId = parseBatchMessageId(response);
            return MtResult.buildMtResult((List) messages, SmsStatus.SUCCESS, spBatchId);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("Failed to send request: {} and response is: {}", paramsEntity, response);
        }
        return MtResult.buildMtResult((List) messages, SmsStatus.FAIL, null);
    }

    private <T extends AbstractSmsMessage> boolean parseResponse(Collection<T> messages,
                                                                 String response) {
        // A missing or empty response counts as a failure and leaves the message results
        // untouched.
        if (Strings.isNullOrEmpty(response)) {
            return false;
        }
        String[] split = response.split(RESPONSE_DELIMITER);
        String code = split[0];
        // Only the first comma-separated field is looked up. An unknown code is stored verbatim as
        // every message's result.
        GuoDuMtStatus status = GuoDuMtStatus.getStatus(code);
        if (status == null) {
            updateResult(messages, code);
            return false;
        }
        if (status.isSuccess()) {
            return true;
        }

        // For a known non-success code, its message text is stored as each message's result.
        String message = status.getMessage();
        updateResult(messages, message);
        return false;
    }

    private String parseBatchMessageId(String response) {
        String[] split = response.split(RESPONSE_DELIMITER);
        // Any fields after the second are ignored.
        if (split.length >= 2) {
            return split[1];
        }
        return null;
    }

    private static <T extends AbstractSmsMessage> void updateResult(
            Collection<T> messages, String result) {
        // A null or empty collection is a no-op.
        if (CollectionUtils.isEmpty(messages)) {
            return;
        }
        for (AbstractSmsMessage message : messages) {
            message.setResult(result);
        }
    }

    private static String getContents(List<String> contents)
            throws UnsupportedEncodingException {
        if (CollectionUtils.isEmpty(contents)) {
            return null;
        }
        // A single content skips the joining loop, and a null content returns null instead of
        // being encoded.
        if (contents.size() == 1) {
            String content = contents.iterator().next();
            return content == null ? null : getEncodedContent(content);
        }

        StringBuilder builder = new StringBuilder();
        Iterator<String> iterator = contents.iterator();
        while (iterator.hasNext()){
            String content = iterator.next();
            String encodedContent = getEncodedContent(content);
            builder.append(encodedContent);
            if (iterator.hasNext()) {
                builder.append(MOBILES_DELIMITER);
            }
        }
        return builder.toString();
    }

    private static String getEncodedContent(String content) throws UnsupportedEncodingException {
        // URLEncoder turns a space into "+" and a comma into "%2C", and it throws
        // NullPointerException on a null content.
        return URLEncoder.encode(content, CONTENT_ENCODE_CHARSET);
    }

    /**
     * Returns one entry per message, empty or null mobiles included, so positions match the input
     * order.
     */
    private List<String> getMobiles(Collection<SmsMessage> messages) {
        List<String> mobiles = new ArrayList<String>();
        for (SmsMessage message : messages) {
            String mobile = message.getMobile();
            if (Strings.isNullOrEmpty(mobile)) {
                logger.warn("Empty of mobile in message: {}", message);
            }
            mobiles.add(mobile);
        }
        return mobiles;
    }

    /**
     * The HashSet collapses duplicate mobiles and gives no defined order. A null or empty mobile
     * is still added after the warning.
     */
    private Set<String> getMobileSet(Collection<SmsMessageRequest> messages) {
        Set<String> mobiles = new HashSet<String>();
        for (SmsMessageRequest message : messages) {
            String mobile = message.getMobile();
            if (Strings.isNullOrEmpty(mobile)) {
                logger.warn("Empty of mobile in message: {}", message);
            }
            mobiles.add(mobile);
        }
        return mobiles;
    }
}
