/*
 * Sends SMS batches for the "guodu" provider by handing each call to one shared GuoDuClient. The
 * URL, account and password are read from SpInfo on every call. Both same-content and
 * different-content batches are capped at GuoDuClient.MAX_BATCH_SIZE (500). Single sends throw
 * SpNotSupportModeException. Status and MO queries return empty lists.
 */
package com.cyvolio.channel.sms.client.sp.guodu;

import com.google.common.collect.Lists;
import com.cyvolio.channel.sms.client.AbstractBatchModeSpClient;
import com.cyvolio.channel.sms.client.SpNotSupportModeException;
import com.cyvolio.channel.sms.client.constant.SpBatchMode;
import com.cyvolio.channel.sms.client.sp.guodu.client.GuoDuClient;
import com.cyvolio.channel.sms.entity.MtResult;
import com.cyvolio.channel.sms.entity.SpInfo;
import com.cyvolio.channel.sms.vo.MoMessage;
import com.cyvolio.channel.sms.vo.MtStatusMessage;
import com.cyvolio.channel.sms.vo.SmsMessage;

import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GuoDuSpClient extends AbstractBatchModeSpClient {

    private static final Logger logger = LoggerFactory.getLogger(GuoDuSpClient.class);

    private GuoDuClient guoDuClient = new GuoDuClient();

    @Override
    public String spClass() {
        return "guodu";
    }

    @Override
    protected int maxSameContentBatchSize() {
        return GuoDuClient.MAX_BATCH_SIZE;
    }

    @Override
    protected int maxDifferentContentBatchSize() {
        return GuoDuClient.MAX_BATCH_SIZE;
    }

    @Override
    protected SpBatchMode[] supportBatchModes() {
        // Only these two modes are declared, and singleSend below throws, so every send has to
        // arrive through one of the two batch methods.
        return new SpBatchMode[] {SpBatchMode.DIFFERENT_CONTENT, SpBatchMode.SAME_CONTENT};
    }

    @Override
    protected MtResult singleSend(SpInfo spInfo, SmsMessage message) {
        throw new SpNotSupportModeException();
    }

    @Override
    protected List<MtResult> sendMultiplyContents(SpInfo spInfo, List<SmsMessage> messages) {
        String account = spInfo.getAccount();
        String password = spInfo.getPassword();
        String apiUrl = spInfo.getApiUrl();

        try {
            return guoDuClient.batchSendWithMultiContentWithoutCheckSize(apiUrl, account, password, messages);
        } catch (Exception e) {
            logger.error("Error when send message: " + messages + ". ERROR: " + e.getMessage(), e);
            // Any exception yields a one-element error list, whatever the number of messages in
            // the batch.
            return Arrays.asList(MtResult.errorResult());
        }
    }

    @Override
    protected List<MtResult> sendSameContentWithMobiles(SpInfo spInfo, List<SmsMessage> messages) {
        String account = spInfo.getAccount();
        String password = spInfo.getPassword();
        String apiUrl = spInfo.getApiUrl();
        // The first message's content and signature number stand for the whole batch. These reads
        // sit outside the try, so an empty list throws IndexOutOfBoundsException to the caller
        // instead of returning an error result.
        String content = messages.get(0).getContent();
        String appendId =messages.get(0).getSignatureNumber();

        try {
            return guoDuClient.batchSendWithoutCheckSize(apiUrl, account, password, appendId, content, messages);
        } catch (Exception e) {
            logger.error("Error when send message: " + messages + ". ERROR: " + e.getMessage(), e);
            return Arrays.asList(MtResult.errorResult());
        }
    }

    @Override
    public List<MtStatusMessage> getMtStatusMessages(String spId, String apiSuffix) {
        // Delivery reports are not fetched for this provider, so callers always get a new empty
        // list.
        return Lists.newArrayList();
    }

    @Override
    public List<MoMessage> getMoMessages(String spId) {
        return Lists.newArrayList();
    }
}
