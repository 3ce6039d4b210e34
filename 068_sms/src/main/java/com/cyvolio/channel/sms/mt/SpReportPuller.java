package com.cyvolio.channel.sms.mt;

import com.cyvolio.channel.sms.client.SpClient;
import com.cyvolio.channel.sms.client.manager.SpClientManager;
import com.cyvolio.channel.sms.service.MoMessageService;
import com.cyvolio.channel.sms.service.SmsMessageService;
import com.cyvolio.channel.sms.support.SmsMessageConvertUtil;
import com.cyvolio.channel.sms.vo.MoMessage;
import com.cyvolio.channel.sms.vo.MtStatusMessage;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;

/**
 * Pulls the delivery reports and uplink (MO) messages of one SP a run, the SPs in turn
 * (SpClientManager.getNextSpIdAndSpClientMap), and saves them: a report's status onto the
 * sms_message row of its SP message id, the MO messages into sms_mo_message. The schedule of
 * sms-gateway.xml runs it.
 */
public class SpReportPuller {

    private static final Logger logger = LoggerFactory.getLogger(SpReportPuller.class);

    private final SpClientManager spClientManager;

    /**
     * Path of the report pull, for the SPs whose client takes it (Mongate).
     */
    private final String statusApiSuffix;

    @Autowired
    private SmsMessageService smsMessageService;

    @Autowired
    private MoMessageService moMessageService;

    public SpReportPuller(SpClientManager spClientManager, String statusApiSuffix) {
        this.spClientManager = spClientManager;
        this.statusApiSuffix = statusApiSuffix;
    }

    public void pull() {
        Map.Entry<String, SpClient> next = spClientManager.getNextSpIdAndSpClientMap();
        if (next == null) {
            return;
        }
        String spId = next.getKey();
        try {
            List<MtStatusMessage> statusMessages = next.getValue().getMtStatusMessages(spId, statusApiSuffix);
            if (!CollectionUtils.isEmpty(statusMessages)) {
                smsMessageService.updateSmsMessagesBySpMessageIdAndMobile(
                        SmsMessageConvertUtil.convertMtStatusMessagesToSmsMessages(statusMessages));
            }
            List<MoMessage> moMessages = next.getValue().getMoMessages(spId);
            if (!CollectionUtils.isEmpty(moMessages)) {
                moMessageService.saveMoMessages(moMessages);
            }
        } catch (Exception e) {
            logger.error("Failed to pull reports and MO messages of spId: " + spId, e);
        }
    }
}
