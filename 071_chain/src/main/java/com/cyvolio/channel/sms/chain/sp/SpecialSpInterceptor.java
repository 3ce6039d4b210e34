/*
 * Chooses the carrier (SpInfo) for an outgoing SMS request when the message needs special routing:
 * it carries a signature number, has the voice form, or is sent to an international number.
 * intercept checks the business record and its sorted queue list, then wraps any carrier already
 * named on the message. getSpecialSp keeps that carrier only if isSatisfySpecialSp accepts it, and
 * otherwise runs findSpecialSp. findSpecialSp filters every carrier by signature, voice form or
 * international support, and picks the lowest fee. The chosen carrier's id, class and SMS type are
 * written back onto the request, which is changed in place.
 */
package com.cyvolio.channel.sms.chain.sp;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.cyvolio.channel.sms.constants.SmsType;
import com.cyvolio.channel.sms.entity.BizInfo;
import com.cyvolio.channel.sms.entity.SmsMessageRequest;
import com.cyvolio.channel.sms.entity.SmsQueue;
import com.cyvolio.channel.sms.entity.SpInfo;
import com.cyvolio.channel.sms.interceptor.PrioritySmsMessageInterceptor;
import com.cyvolio.channel.sms.interceptor.result.InterceptResult;
import com.cyvolio.channel.sms.service.BizInfoService;
import com.cyvolio.channel.sms.service.SmsQueueService;
import com.cyvolio.channel.sms.service.SpInfoService;
import com.cyvolio.channel.sms.util.JacksonHelper;

import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

public class SpecialSpInterceptor  extends PrioritySmsMessageInterceptor {

    /**
     * Value returned by priority() to the base interceptor class.
     */
    public static final int PRIORITY = 0;

    /**
     * Carrier class that alone is accepted when a voice or ext-JSON message also goes to an
     * international number.
     */
    private static final String RONGLIAN = "ronglian";
    /**
     * Compared with the message form and searched for inside a carrier's smsForm.
     */
    private static final String VOICE = "voice";
    /**
     * Compared with the first two characters of each mobile number to mark it as international.
     */
    public static final String INTERNATIONAL_INFO = "00";

    /**
     * Substring searched for in a carrier's supportCarriers text.
     */
    public static final String INTERNATIONAL = "INTERNATIONAL";

    @Autowired
    private SmsQueueService queueService;

    @Autowired
    private SpInfoService spInfoService;

    @Autowired
    private BizInfoService bizInfoService;

    private static final Logger logger = LoggerFactory.getLogger(SpecialSpInterceptor.class);

    @Override
    public InterceptResult intercept(SmsMessageRequest message) {
        //获取信息的业务标识
        String bizNo = message.getBizNo();
        // Each lookup failure returns its own result code, so the caller can tell which step
        // stopped the message.
        if (Strings.isNullOrEmpty(bizNo)) {
            return InterceptResult.INTERCEPTOR_BIZ_NO_ERROR;
        }
        //根据业务标识获取业务信息
        BizInfo bizInfo = bizInfoService.getBizInfoByBizNo(bizNo);
        if (bizInfo == null) {
            return InterceptResult.INTERCEPTOR_BIZ_INFO_NOT_FOUND;
        }
        //根据业务信息中的业务queueId获取发送队列
        String queueId = bizInfo.getQueueId();
        if (Strings.isNullOrEmpty(queueId)) {
            return InterceptResult.INTERCEPTOR_QUEUE_ID_NOT_FOUND;
        }
        //根据queueId获取排序后的队列列表
        List<SmsQueue> queueList = queueService.getSortedSmsQueueListByQueueId(queueId);
        if (CollectionUtils.isEmpty(queueList)) {
            return InterceptResult.INTERCEPTOR_QUEUE_NOT_FOUND;
        }

        //包装最佳运营商
        Optional<SpInfo> bestSpInfoOp = Optional.absent();
        // A spId already on the message is only a candidate; getSpecialSp may replace it. A
        // message with no spId and no special condition ends with INTERCEPTOR_SP_INFO_NOT_FOUND,
        // because findSpecialSp returns absent for it.
        String spId = message.getSpId();
        //判断运营商是否已经存在
        if (!StringUtils.isEmpty(spId)) {
            // getSpInfoBySpId must return non-null here, since Guava's Optional.of rejects null.
            bestSpInfoOp = Optional.of(spInfoService.getSpInfoBySpId(spId));
        }
        //获取特殊运营商
        bestSpInfoOp = getSpecialSp(bestSpInfoOp, message, queueList);
        if (!bestSpInfoOp.isPresent()) {
            return InterceptResult.INTERCEPTOR_SP_INFO_NOT_FOUND;
        }
        //获取最佳运营商
        SpInfo spInfo = bestSpInfoOp.get();
        //设置运营商id和运营类别。
        message.setSpId(spInfo.getSpId());
        // These setters run before the SMS type check, so the message keeps the new spId and
        // spClass even when INTERCEPTOR_SMS_TYPE_NOT_FOUND is returned.
        message.setSpClass(spInfo.getSpClass());

        //获取运营商的类型。
        String smsType = spInfo.getSmsType();

        if (Strings.isNullOrEmpty(smsType)) {
            logger.warn("Could'nt found SmsType in SpInfo: {}", spInfo);

            return InterceptResult.INTERCEPTOR_SMS_TYPE_NOT_FOUND;
        }

        // The stored string must match an SmsType constant name exactly; valueOf throws
        // IllegalArgumentException for any other value.
        message.setSmsType(SmsType.valueOf(smsType));

        return InterceptResult.SUCCESS;
    }

    /**
     * @Title: getSpecialSp
     * @Description: 获取特殊运营商
     */
    public Optional<SpInfo> getSpecialSp(Optional<SpInfo> bestSpInfoOp,SmsMessageRequest message,List<SmsQueue> queueList){
        //判断最佳运营商是否存在且满足信息条件
        if(!bestSpInfoOp.isPresent()||!isSatisfySpecialSp(bestSpInfoOp.get(), message)){
            //获取最佳运营商
            bestSpInfoOp = findSpecialSp(message, queueList);
            if(bestSpInfoOp.isPresent()){
                logger.info("get SpecialSp :" + bestSpInfoOp.get() + "SmsMessageRequest:" + message);
            }else{
                //无最佳运营商
                logger.error(" there are not the SpecialSp SmsMessageRequest:" + message);
            }
        }
        // An existing carrier that passes isSatisfySpecialSp comes back unchanged. Otherwise the
        // result of findSpecialSp is returned, which may be absent.
        return bestSpInfoOp;
    }

    /**
     * @Title: findSpecialSp
     * @Description: 获取特殊运营商
     */
    @VisibleForTesting
    Optional<SpInfo> findSpecialSp(SmsMessageRequest message, List<SmsQueue> queueList) {
        //签名号码
        String signatureNumber = message.getSignatureNumber();
        //短信类型
        String form = message.getForm();
        //获取运营商信息
        List<SpInfo> spInfos = spInfoService.getSpInfos(Integer.MAX_VALUE, 0);
        //判断签名是否存在
        if(!StringUtils.isEmpty(signatureNumber)){
            // A signature number takes precedence over voice and international conditions. Once it
            // is set, only carriers whose signatures contain it are considered.
            List<SpInfo> signatureSpInfos = getSignatureSpInfos(spInfos,signatureNumber);
            //判断是否能获取到运营商信息
            if(signatureSpInfos.isEmpty()){
                logger.error("not find correct sp by signatureNumber :" + signatureNumber);
                return Optional.absent();
            }
            //获取最佳运营商
            Optional<SpInfo> spInfoOptional = getBestSpFromQueueList(signatureSpInfos, queueList);
            //判断最佳运营商是否存在
            if(spInfoOptional.isPresent()) {
                // The message's signature fragment is replaced by the first full signature of the
                // chosen carrier that contains it. For example, fragment "123" with signatures
                // ["95123","88"] becomes "95123".
                List<String> signatures = getSignatures(spInfoOptional.get());
                for (String signatureStr : signatures) {
                    if (signatureStr.contains(signatureNumber)) {
                        message.setSignatureNumber(signatureStr);
                        break;
                    }
                }
            }
            // Always present here, because signatureSpInfos is non-empty and getBestSpByFee
            // returns its first element.
            return spInfoOptional;
        }

        //判断国际号码短信是否存在
        if((!StringUtils.isEmpty(message.getExtJson()) || VOICE.equals(form))
                && isSupportInternationalSms(message)){
            // Every carrier with a voice form is collected, whatever the message form, because the
            // constant VOICE is passed rather than form.
            List<SpInfo> voiceSpInfos = getVoiceSpInfos(spInfos, VOICE);
            if(voiceSpInfos.isEmpty()){
                logger.error("not find correct sp by form :" + form);
                return Optional.absent();
            }

            // Only a carrier of the RONGLIAN class ends the search here. If none exists, control
            // falls through to the voice branch and then to the international branch.
            for (SpInfo voiceSpInfo : voiceSpInfos) {
                if (RONGLIAN.equals(voiceSpInfo.getSpClass())) {
                    return Optional.of(voiceSpInfo);
                }
            }
        }
        //判断语音格式是否存在
        if(VOICE.equals(form)){
            List<SpInfo> voiceSpInfos = getVoiceSpInfos(spInfos, form);
            if(voiceSpInfos.isEmpty()){
                logger.error("not find correct sp by form :" + form);
                return Optional.absent();
            }
            // Example: form "voice" with no RONGLIAN voice carrier gives the cheapest voice
            // carrier found in the queue list.
            return getBestSpFromQueueList(voiceSpInfos, queueList);
        }

        //判断是否支持国际短信
        if(isSupportInternationalSms(message)){
            List<SpInfo> internationalSpInfos = getInternationalSpInfos(spInfos);
            if(internationalSpInfos.isEmpty()){
                logger.error("not find correct sp by international :" + form);
                return Optional.absent();
            }
            // International carriers are ranked by fee alone; the queue list is not consulted.
            return getBestSpByFee(internationalSpInfos);
        }
        // Reached when there is no signature, no voice form and no international number, for
        // instance ext JSON with only domestic numbers.
        return Optional.absent();
    }

    /**
     * @Title: isSatisfySpecialSp
     * @Description: 判断是否满足特殊运营商条件
     */
    public boolean isSatisfySpecialSp(SpInfo spInfo,SmsMessageRequest message){
        //签名号码
        String signatureNumber = message.getSignatureNumber();
        //短信类型
        String form = message.getForm();
        //获取运营商的格式信息
        String formSp = spInfo.getSmsForm();
        //有签名时需重新查找运营商
        if(!StringUtils.isEmpty(signatureNumber)){
            // Any signature forces a new search, even if the current carrier already has a
            // matching signature.
            return Boolean.FALSE;
        }
        //若语音或国际短信条件满足
        if((!StringUtils.isEmpty(message.getExtJson()) || VOICE.equals(form))
                && isSupportInternationalSms(message)){
            // Only the carrier class is checked in this branch, not its form or its international
            // support.
            String spClass = spInfo.getSpClass();
            if(RONGLIAN.equals(spClass)){
                logger.info("find the satisfid specialSp :" + spInfo);
                return Boolean.TRUE;
            }
            return Boolean.FALSE;
        }
        //判断语音条件是否满足
        if(VOICE.equals(form)){
            // The carrier's smsForm must contain "voice".
            if(!StringUtils.isEmpty(formSp) && formSp.contains(form)){
                logger.info("find the satisfid specialSp :" + spInfo);
                return Boolean.TRUE;
            }
            return Boolean.FALSE;
        }
        //判断国际短信条件是否满足
        if(isSupportInternationalSms(message)){
            String supportCarriers = spInfo.getSupportCarriers();
            if(StringUtils.isEmpty(supportCarriers)){
                return Boolean.FALSE;
            }
            if(supportCarriers.contains(INTERNATIONAL)){
                logger.info("find the satisfid specialSp :" + spInfo);
                return Boolean.TRUE;
            }
            return Boolean.FALSE;
        }
        // With no special condition the existing carrier is accepted as it is.
        return Boolean.TRUE;
    }

    /**
     * @Title: getBestSpFromQueueList
     * @Description: 优先从队列中的运营商里按费用选取最佳运营商
     */
    private Optional<SpInfo> getBestSpFromQueueList(List<SpInfo> spInfos, List<SmsQueue> queueList) {
        // Candidates whose spId appears in the queue list are preferred. For example, A (fee 5,
        // queued) beats B (fee 2, not queued).
        List<SpInfo> bestSpInfos = Lists.newLinkedList();
        for (SpInfo spInfo : spInfos) {
            //判断spId的队列是不是存在
            String spId = spInfo.getSpId();
            if (isInQueueList(spId, queueList)) {
                bestSpInfos.add(spInfo);
            }
        }
        //判断最佳运营商的数量
        if (bestSpInfos.isEmpty()) {
            if(logger.isDebugEnabled()) {
                logger.debug("there are not the BestSp ");
            }
            // When no candidate is queued, the cheapest of all candidates is used instead of
            // returning absent.
            return getBestSpByFee(spInfos);
        }
        if(logger.isDebugEnabled()) {
            logger.debug("getBestSp :" + bestSpInfos);
        }
        return getBestSpByFee(bestSpInfos);
    }

    /**
     * @Title: getBestSpByFee
     * @Description: 获取费用最低的运营商
     */
    private Optional<SpInfo> getBestSpByFee(List<SpInfo> spInfos) {
        //运营商根据费用排序
        Collections.sort(spInfos, new Comparator<SpInfo>() {
            @Override
            public int compare(SpInfo o1, SpInfo o2){
                // The list passed in is sorted in place. A null fee would throw
                // NullPointerException here.
                return o1.getFee().compareTo(o2.getFee());
            }
        });
        if(logger.isDebugEnabled()) {
            logger.debug("sort by fee :" + spInfos);
        }
        // Callers pass only non-empty lists; an empty list would make get(0) throw.
        return Optional.of(spInfos.get(0));
    }

    /**
     * @Title: isInQueueList
     * @Description: 判断spId是不是在queueList的队列中
     */
    private boolean isInQueueList(String spId, List<SmsQueue> queueList) {
        // A carrier without a spId never matches a queue entry.
        if (StringUtils.isEmpty(spId)) {
            return Boolean.FALSE;
        }

        // Linear scan; the first queue entry with an equal spId is enough.
        for (SmsQueue smsQueue : queueList) {
            if (spId.equals(smsQueue.getSpId())) {
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }

    /**
     * @Title: getSignatureSpInfos
     * @Description: 判断SpInfo的签名是不是和输入一致
     */
    private List<SpInfo> getSignatureSpInfos(List<SpInfo> spInfos,String signatureNumber){
        List<SpInfo> signatureSpInfos = Lists.newLinkedList();
        for (SpInfo spInfo : spInfos) {
            List<String> signatures = getSignatures(spInfo);
            //判断签名是否含属
            for (String signatureStr : signatures) {
                // There is no break, so a carrier is added once for each of its signatures that
                // contains the fragment.
                if (signatureStr.contains(signatureNumber)) {
                    logger.info("find Signatur sp :" + spInfo + " by signatureNumber " + signatureNumber);
                    signatureSpInfos.add(spInfo);
                }
            }
        }
        return signatureSpInfos;
    }

    /**
     * The signature field is read as a JSON object whose "value" key holds a list, e.g.
     * {"value":["A","B"]}.
     */
    private List<String> getSignatures(SpInfo spInfo) {
        List<String> signaturesList = Lists.newLinkedList();
        try {
            String signature = spInfo.getSignature();
            if(!StringUtils.isEmpty(signature)){
                // The list elements are not checked as Strings, so non-string JSON values would
                // fail later in the callers' loops.
                Map<String,List> result = JacksonHelper.convertJsonToMap(signature, String.class, List.class);
                List values = result.get("value");
                if (values != null) {
                    signaturesList = values;
                }
            }
        } catch (IOException e) {
            // A parse failure is logged, and the carrier is then treated as having no signatures.
            logger.error("getSignatureSpInfos encount an error :" + e,e.getMessage());
        }
        return signaturesList;
    }

    /**
     * @Title: getVoiceSpInfos
     * @Description: 判断SpInfo是不是语音格式
     */
    private List<SpInfo> getVoiceSpInfos(List<SpInfo> spInfos,String form){
        List<SpInfo> voiceSpInfos = Lists.newLinkedList();
        try {
            for (SpInfo spInfo : spInfos) {
                String smsForm = spInfo.getSmsForm();
                //判断短信类型是否是语音格式
                if(StringUtils.isEmpty(smsForm) || !VOICE.equals(form)){
                    continue;
                }
                if(smsForm.contains(form)){
                    voiceSpInfos.add(spInfo);
                }
            }
        } catch (Exception e) {
            // If an exception occurs, the carriers collected so far are still returned.
            logger.error("getVoiceSpInfos encount an error :" + e,e.getMessage());
        }
        return voiceSpInfos;
    }
    /**
     * @Title: getInternationalSpInfos
     * @Description: 判断SpInfo是否支持国际短信
     */
    private List<SpInfo> getInternationalSpInfos(List<SpInfo> spInfos){
        List<SpInfo> spInfoList = Lists.newLinkedList();
        for (SpInfo spInfo : spInfos) {
            String supportCarriers = spInfo.getSupportCarriers();
            if (StringUtils.isEmpty(supportCarriers)){
                continue;
            }
            if(supportCarriers.contains(INTERNATIONAL)){
                spInfoList.add(spInfo);
            }
        }
        return spInfoList;
    }

    /**
     * @Title: isSupportInternationalSms
     * @Description: 判断是否包含国际号码
     */
    private boolean isSupportInternationalSms(SmsMessageRequest message) {
        String mobile = message.getMobile();
        String mobiles = message.getMobiles();
        // A single mobile takes precedence; when it is set, mobiles is never examined.
        if(!StringUtils.isEmpty(mobile)){
            return isContainInternationalInfo(mobile);
        }
        if(!StringUtils.isEmpty(mobiles)){
            // A comma-separated list is international if any one entry is. For example,
            // "13800,0044123" gives true. Entries are not trimmed, so " 0044" does not match.
            String[] mobileArray = mobiles.split(",");
            for (String mobileNum : mobileArray) {
                if(isContainInternationalInfo(mobileNum)){
                    return Boolean.TRUE;
                }
            }
        }
        return Boolean.FALSE;
    }

    /**
     * @Title: isContainInternationalInfo
     * @Description: 判断号码前缀是不是国际号码前缀
     */
    private boolean isContainInternationalInfo(String mobile){
        // Each number must have at least two characters; an empty entry such as the middle one in
        // "a,,b" makes substring throw StringIndexOutOfBoundsException.
        String internationalInfo = mobile.substring(0,2);
        if(INTERNATIONAL_INFO.equals(internationalInfo)){
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }
    
    /**
     * Returns the fixed PRIORITY value.
     */
    @Override
    public int priority() {
        return PRIORITY;
    }
}
