/*
 * Adapts a batch SMS and voice provider to the batch-mode base class: same-content batches of up
 * to 1000 and different-content batches of up to 100 messages are accepted, and single sends are
 * rejected. Each send reads credentials and the API URL from SpInfo, splits the URL into host and
 * port, and routes the batch to a voice call or a text call of MongateClient depending on the form
 * of the first message. Send failures are logged and turned into a single error result. Status and
 * inbound polling look up SpInfo by sp id and return null when that config or a usable URL is
 * missing.
 */
package com.cyvolio.channel.sms.client.sp.mongate;

import com.google.common.base.Optional;
import com.google.common.collect.Lists;
import com.cyvolio.channel.sms.client.AbstractBatchModeSpClient;
import com.cyvolio.channel.sms.client.SpNotSupportModeException;
import com.cyvolio.channel.sms.client.constant.SpBatchMode;
import com.cyvolio.channel.sms.client.sp.mongate.client.MongateClient;
import com.cyvolio.channel.sms.entity.MtResult;
import com.cyvolio.channel.sms.entity.SpInfo;
import com.cyvolio.channel.sms.util.PatternUtils;
import com.cyvolio.channel.sms.vo.MoMessage;
import com.cyvolio.channel.sms.vo.MtStatusMessage;
import com.cyvolio.channel.sms.vo.SmsMessage;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class MongateSpClient extends AbstractBatchModeSpClient {

    private static final Logger logger = LoggerFactory.getLogger(MongateSpClient.class);

    /**
     * Form value that routes a batch to the voice API; because the comparison is
     * VOICE.equals(form), a null form falls back to text sending.
     */
    private static final String VOICE = "voice";
    // 需要注意配置ext1; ext2; ext3 字段
    private MongateClient mongateClient = new MongateClient();

    @Override
    protected SpBatchMode[] supportBatchModes() {
        // Single-message mode is not listed, which matches singleSend always throwing.
        return new SpBatchMode[]{SpBatchMode.SAME_CONTENT, SpBatchMode.DIFFERENT_CONTENT};
    }

    @Override
    public String spClass() {
        return "mongate";
    }

    @Override
    protected int maxSameContentBatchSize() {
        return 1000;
    }

    @Override
    protected int maxDifferentContentBatchSize() {
        return 100;
    }

    @Override
    protected MtResult singleSend(SpInfo spInfo, SmsMessage message) {
        // Always throws, since this provider only works in the two batch modes above.
        throw new SpNotSupportModeException();
    }

    @Override
    protected List<MtResult> sendMultiplyContents(SpInfo spInfo, List<SmsMessage> messages) {
        String account = spInfo.getAccount();
        String password = spInfo.getPassword();
        String apiUrl = spInfo.getApiUrl();
        // ext1, ext2 and ext3 are used only on the voice path, as template id, sub port and
        // message type; text batches ignore them.
        String ptTmplId = spInfo.getExt1();
        String pszSubPort = spInfo.getExt2();
        String msgType = spInfo.getExt3();

        // Only the first message's form decides the route for the whole batch, so a mixed batch is
        // sent all one way; the list must be non-empty, or get(0) throws before any URL check.
        String form = messages.get(0).getForm();

        // The URL must split into exactly two parts; a null result or any other length returns one
        // error result instead of throwing.
        String[] hostAndPort = PatternUtils.getHostAndPort(apiUrl);
        if (hostAndPort == null || hostAndPort.length != 2) {
            logger.error("Not found available api url config! apiUrl is: {}", apiUrl);
            // A single error result stands for the whole batch, not one per message.
            return Arrays.asList(MtResult.errorResult());
        }
        String host = hostAndPort[0];
        String port = hostAndPort[1];
        try {
            if (VOICE.equals(form)) {
                return mongateClient.sendVoice(host, port, account, password, ptTmplId, pszSubPort, msgType, messages);
            }
            return mongateClient.batchSendMultiplyContentMessages(host, port, account, password, messages);
        } catch (Exception e) {
            logger.error("Error when send message: " + messages + ". ERROR: " + e.getMessage(), e);
        }
        return Arrays.asList(MtResult.errorResult());
    }

    @Override
    protected List<MtResult> sendSameContentWithMobiles(SpInfo spInfo, List<SmsMessage> messages) {
        String account = spInfo.getAccount();
        String password = spInfo.getPassword();
        String apiUrl = spInfo.getApiUrl();
        // Here the URL is checked before the form is read, so with a bad URL even an empty list
        // gets an error result rather than an exception.
        String[] hostAndPort = PatternUtils.getHostAndPort(apiUrl);

        String ptTmplId = spInfo.getExt1();
        String pszSubPort = spInfo.getExt2();
        String msgType = spInfo.getExt3();
        if (hostAndPort == null || hostAndPort.length != 2) {
            logger.error("Not found available api url config! apiUrl is: {}", apiUrl);
            return Arrays.asList(MtResult.errorResult());
        }
        String host = hostAndPort[0];
        String port = hostAndPort[1];
        String form = messages.get(0).getForm();
        try {
            if (VOICE.equals(form)) {
                return mongateClient.sendVoice(host, port, account, password, ptTmplId, pszSubPort, msgType, messages);
            }
            // Text batches on this path use batchSendWithoutCheckSize, while the different-content
            // path uses batchSendMultiplyContentMessages.
            return mongateClient.batchSendWithoutCheckSize(host, port, account, password, messages);
        } catch (Exception e) {
            logger.error("Error when send message: " + messages + ". ERROR: " + e.getMessage(), e);
        }
        return Arrays.asList(MtResult.errorResult());
    }

    @Override
    public List<MtStatusMessage> getMtStatusMessages(String spId, String apiSuffix) {
        // Returns null, not an empty list, when the sp id has no config or the URL does not split
        // into host and port.
        Optional<SpInfo> spInfoBySpId = getSpInfoBySpId(spId);
        if (!spInfoBySpId.isPresent()) {
            logger.error("Not found available for spId: {}", spId);
            return null;
        }
        SpInfo spInfo = spInfoBySpId.get();
        String account = spInfo.getAccount();
        String password = spInfo.getPassword();
        String apiUrl = spInfo.getApiUrl();
        // The configured sp class goes to the client together with apiSuffix.
        String spClass = spInfo.getSpClass();
        String[] hostAndPort = PatternUtils.getHostAndPort(apiUrl);
        if (hostAndPort == null || hostAndPort.length != 2) {
            logger.error("Not found available api url config! apiUrl is: {}", apiUrl);
            return null;
        }
        String host = hostAndPort[0];
        String port = hostAndPort[1];
        // Preset to an empty list, so an IOException yields an empty list, while other exceptions
        // from the client propagate to the caller.
        List<MtStatusMessage> mtStatusMessages = Lists.newArrayList();
        try {
            mtStatusMessages = mongateClient.getMtStatusMessages(host, port, account, password, spClass, apiSuffix);
        } catch (IOException e) {
            logger.error("Failed to getMtStatusMessages with message: " + e.getMessage(), e);
        }
        return mtStatusMessages;
    }

    @Override
    public List<MoMessage> getMoMessages(String spId) {
        Optional<SpInfo> spInfoBySpId = getSpInfoBySpId(spId);
        if (!spInfoBySpId.isPresent()) {
            logger.error("Not found available for spId: {}", spId);
            return null;
        }
        SpInfo spInfo = spInfoBySpId.get();
        String account = spInfo.getAccount();
        String password = spInfo.getPassword();
        String apiUrl = spInfo.getApiUrl();
        String[] hostAndPort = PatternUtils.getHostAndPort(apiUrl);
        if (hostAndPort == null || hostAndPort.length != 2) {
            logger.error("Not found available api url config! apiUrl is: {}", apiUrl);
            return null;
        }
        String host = hostAndPort[0];
        String port = hostAndPort[1];
        List<MoMessage> moMessages = Lists.newArrayList();
        try {
            // This poll passes spId to the client, whereas the status poll passes the configured
            // sp class.
            moMessages = mongateClient.getMoMessages(host, port, account, password, spId);
        } catch (IOException e) {
            logger.error("Failed to getMtStatusMessages with message: " + e.getMessage(), e);
        }
        return moMessages;
    }

}
