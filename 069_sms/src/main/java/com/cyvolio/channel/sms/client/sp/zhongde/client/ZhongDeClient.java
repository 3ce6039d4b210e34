/*
 * Posts requests to an SMS provider's HTTP API and converts its XML replies into the program's
 * result types. sendMessage joins every mobile into one comma-separated list and sends the first
 * message's content once. It then judges the whole batch by comparing the reply's success count
 * with the mobile count. mergeMobiles stores that count in a ThreadLocal, and
 * parseResponseToSmsMessage reads it later on the same thread. Report and MO polls post only
 * account, password and action, and map each XML result entry to an MtStatusMessage or MoMessage.
 */
package com.cyvolio.channel.sms.client.sp.zhongde.client;

import com.google.common.base.Optional;
import com.google.common.collect.Lists;
import com.cyvolio.channel.sms.client.sp.zhongde.vo.ZhongDeMessageRequest;
import com.cyvolio.channel.sms.client.sp.zhongde.vo.ZhongDeMessageResponse;
import com.cyvolio.channel.sms.client.sp.zhongde.vo.ZhongDeMoMessgageResponse;
import com.cyvolio.channel.sms.client.sp.zhongde.vo.ZhongDeMoMessgageResult;
import com.cyvolio.channel.sms.client.sp.zhongde.vo.ZhongDeMtStatusMessgageResponse;
import com.cyvolio.channel.sms.client.sp.zhongde.vo.ZhongDeMtStatusMessgageResult;
import com.cyvolio.channel.sms.constants.SmsStatus;
import com.cyvolio.channel.sms.entity.MtResult;
import com.cyvolio.channel.sms.util.XmlHelper;
import com.cyvolio.channel.sms.util.http.HttpParameterHandler;
import com.cyvolio.channel.sms.util.http.ParameteredHttpUtils;
import com.cyvolio.channel.sms.vo.MoMessage;
import com.cyvolio.channel.sms.vo.MtStatusMessage;
import com.cyvolio.channel.sms.vo.SmsMessage;

import java.io.IOException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.Assert;

public class ZhongDeClient {

	private static final Logger logger = LoggerFactory.getLogger(ZhongDeClient.class);
	
	/**
	 * Each of the three doPost calls uses this to encode a ZhongDeMessageRequest.
	 */
	private HttpParameterHandler<ZhongDeMessageRequest> zhongDeMessageRequestHttpParameterHandler = new HttpParameterHandler<ZhongDeMessageRequest>(ZhongDeMessageRequest.class);

	/**
	 * Passed as the timeout to every doPost call.
	 */
	private static final int DEFAULT_TIMEOUT = 10000;
	
	private static final String  STATUS= "0";
	
	private static final String SPLIT = "#@#";
	
	/**
	 * A report whose status equals this value is mapped to SmsStatus.TOUCH, and every other value
	 * to NO_TOUCH.
	 */
	private static final String SMS_STATUS = "10";
	
	/**
	 * Separator placed between mobiles in the merged mobile list.
	 */
	private static final String REGEX = ",";
	
	/**
	 * Holds the number of messages in the batch being sent. It is static, so all instances share
	 * it, but each thread has its own value, which stays in place until the next send on that
	 * thread.
	 */
	private static ThreadLocal<Integer> mobilesNums = new ThreadLocal<Integer>();
	
	public List<MtResult> sendMessage(String apiUrl, String action,
            String account, String password, String extno, 
            List<SmsMessage> smsMessages) throws IOException {
        // Spring's Assert throws IllegalArgumentException for a null or empty list before any
        // request is built. This also protects the get(0) call below.
        Assert.notEmpty(smsMessages, "smsMessages could'nt be null");
        String mobiles = mergeMobiles(smsMessages);
        Assert.notNull(mobiles,"mobiles could'nt be null");
        if(logger.isDebugEnabled()) {
        	logger.debug("Batch send message: {}", smsMessages);
        }
        ZhongDeMessageRequest zhongDeMessageRequest = new ZhongDeMessageRequest();
        zhongDeMessageRequest.setAccount(account);
        zhongDeMessageRequest.setAction(action);
        // The contents of the other messages are never sent, so callers must pass only messages
        // sharing one text.
        zhongDeMessageRequest.setContent(smsMessages.get(0).getContent());//使用同一内容
        zhongDeMessageRequest.setExtno(extno);
        zhongDeMessageRequest.setMobile(mobiles);
        zhongDeMessageRequest.setPassword(password);
        // An IOException from the post propagates out of sendMessage unchanged.
        String response = ParameteredHttpUtils.doPost(zhongDeMessageRequestHttpParameterHandler, zhongDeMessageRequest, apiUrl, "UTF-8",DEFAULT_TIMEOUT);
        return parseResponseToSmsMessage(response,smsMessages);
    }

    /**
     * Only account, action and password are set. Mobile, content and extno stay unset for a report
     * poll.
     */
    public List<MtStatusMessage> getMtStatusMessages(String apiUrl,
            String action, String account, String password, String spClass)
            throws IOException {
    	    ZhongDeMessageRequest zhongDeMessageRequest = new ZhongDeMessageRequest();
	        zhongDeMessageRequest.setAccount(account);
	        zhongDeMessageRequest.setAction(action);
	        zhongDeMessageRequest.setPassword(password);
	        String response = ParameteredHttpUtils.doPost(zhongDeMessageRequestHttpParameterHandler, zhongDeMessageRequest, apiUrl, "UTF-8", DEFAULT_TIMEOUT);
	        return parseResponseToMtStatusMessages(response,spClass);
    }
    
    public List<MoMessage> getMoMessages(String apiUrl,
            String action, String account, String password,String spId)
            throws IOException {
    	ZhongDeMessageRequest zhongDeMessageRequest = new ZhongDeMessageRequest();
        zhongDeMessageRequest.setAccount(account);
        zhongDeMessageRequest.setAction(action);
        zhongDeMessageRequest.setPassword(password);
        String response = ParameteredHttpUtils.doPost(zhongDeMessageRequestHttpParameterHandler, zhongDeMessageRequest, apiUrl, "UTF-8", DEFAULT_TIMEOUT);
        return parseResponseToMoMessages(response,spId);
    }
    
    private List<MoMessage> parseResponseToMoMessages(String response,String spId){
    	List<MoMessage> moMessages = Lists.newArrayList();
    	ZhongDeMoMessgageResponse zhongDeMoMessgageResponse =null;
    	try {
    		// A conversion IOException is logged only at debug level and yields an empty list. The
    		// logged response object is still null at that point.
    		zhongDeMoMessgageResponse = XmlHelper.convertXmlByClass(response, ZhongDeMoMessgageResponse.class);
		} catch (IOException e) {
			if(logger.isDebugEnabled()) {
				logger.debug("response:{} and convert to zhongDeMoMessgageResponse:{}", response,zhongDeMoMessgageResponse);
			}
			return moMessages;//不抛错误
		}
    	if(zhongDeMoMessgageResponse == null ){
    		if(logger.isDebugEnabled()) {
    			logger.debug("zhongDeMoMessgageResponse : is null ");
    		}
			return moMessages;
    	}
    	Assert.notNull(zhongDeMoMessgageResponse,"zhongDeMoMessgageResponse could'nt be null");
    	// A reply with no result list yields an empty list. Otherwise each entry becomes one
    	// MoMessage in reply order.
    	Optional<List<ZhongDeMoMessgageResult>> zhongDeMoMessgageResults =  Optional.fromNullable(zhongDeMoMessgageResponse.getZhongDeMoMessgageResults());
    	if(!zhongDeMoMessgageResults.isPresent()){
    		if(logger.isDebugEnabled()) {
    			logger.debug("zhongDeMoMessgageResults is null");
    		}
			return moMessages;
    	}
    	for (ZhongDeMoMessgageResult zhongDeMtStatusMessgageResult : zhongDeMoMessgageResults.get()) {
			MoMessage moMessage = new MoMessage();
			moMessage.setSpId(spId);
			moMessage.setReceiveTime(zhongDeMtStatusMessgageResult.getReceiveTime());
			moMessage.setMobile(zhongDeMtStatusMessgageResult.getMobile());
			moMessage.setContent(zhongDeMtStatusMessgageResult.getContent());
			// The task id is stored unchanged here, whereas status reports pass it through
			// buildSpMessageId.
			moMessage.setSpMessageId(zhongDeMtStatusMessgageResult.getTaskId());
			moMessages.add(moMessage);
    	}
    	return moMessages;
    } 
    
    private List<MtStatusMessage> parseResponseToMtStatusMessages(
			String response, String spClass) {
    	List<MtStatusMessage> mtStatusMessages = Lists.newArrayList();
    	ZhongDeMtStatusMessgageResponse zhongDeMtStatusMessgageResponse =null;
    	try {
			zhongDeMtStatusMessgageResponse = XmlHelper.convertXmlByClass(response, ZhongDeMtStatusMessgageResponse.class);
		} catch (IOException e) {
			if(logger.isDebugEnabled()) {
				logger.debug("response:{} and convert to ZhongDeMtStatusMessgageResponse:{}", response,zhongDeMtStatusMessgageResponse);
			}
			return mtStatusMessages;//不抛错误
		}
    	// Unlike the MO path, a null conversion result is not turned into an empty list. Assert
    	// throws IllegalArgumentException, which escapes this method and getMtStatusMessages.
    	Assert.notNull(zhongDeMtStatusMessgageResponse, "zhongDeMtStatusMessgageResponse could'nt be null");
    	Optional<List<ZhongDeMtStatusMessgageResult>> zhongDeMtStatusMessgageResults =  Optional.fromNullable(zhongDeMtStatusMessgageResponse.getZhongDeMtStatusMessgageResults());
    	if(!zhongDeMtStatusMessgageResults.isPresent()){
    		if(logger.isDebugEnabled()) {
    			logger.debug("ZhongDeMtStatusMessgageResult : is null or Empty");
    		}
			return mtStatusMessages;
    	}
    	for (ZhongDeMtStatusMessgageResult zhongDeMtStatusMessgageResult : zhongDeMtStatusMessgageResults.get()) {
			MtStatusMessage mtStatusMessage = new MtStatusMessage();
			mtStatusMessage.setSpClass(spClass);
			mtStatusMessage.setMobile(zhongDeMtStatusMessgageResult.getMobile());
			mtStatusMessage.setReceiveTime(zhongDeMtStatusMessgageResult.getReceiveTime());
			// The provider's error code is kept as the result whatever the status value is.
			mtStatusMessage.setResult(zhongDeMtStatusMessgageResult.getErrorCode());
			String taskId = zhongDeMtStatusMessgageResult.getTaskId();
			mtStatusMessage.setSpMessageId(mtStatusMessage.buildSpMessageId(taskId));
			// For example, status "10" gives TOUCH, while "0" or a missing status gives NO_TOUCH,
			// because equals is called on the constant and so handles null.
			if(SMS_STATUS.equals(zhongDeMtStatusMessgageResult.getStatus())){//用status状态码转成能辨识的短信状态
				mtStatusMessage.setSmsStatus(SmsStatus.TOUCH.getStatus());
			}else{
				mtStatusMessage.setSmsStatus(SmsStatus.NO_TOUCH.getStatus());
			}
			mtStatusMessages.add(mtStatusMessage);
    	}
		return mtStatusMessages;
    
	}

	private List<MtResult> parseResponseToSmsMessage(String response,List<SmsMessage> smsMessages) throws IOException {
		ZhongDeMessageResponse zhongDeMessageResponse =null;
		// Here a conversion IOException is not caught and propagates out of sendMessage.
		zhongDeMessageResponse = XmlHelper.convertXmlByClass(response, ZhongDeMessageResponse.class);
		if(logger.isDebugEnabled()) {
			logger.debug("response:{} and convert to zhongDeMessageResponse:{}", response,zhongDeMessageResponse);
		}
		Assert.notNull(zhongDeMessageResponse, "zhongDeMessageResponse could'nt be null");
		int sussesCount = zhongDeMessageResponse.getSuccessCounts();
		// The Integer is unboxed, so the values are compared numerically. For example, with 3
		// messages, successCounts 3 marks all three SUCCESS with the reply's task id. With
		// successCounts 2, all three are built as FAIL with a null task id. This relies on
		// mergeMobiles having run earlier on this thread.
		if(mobilesNums.get() == sussesCount){
			String taskID =  zhongDeMessageResponse.getTaskID();
			logger.debug("Succeed to send request: {} and response is: {}", smsMessages, response);
			return MtResult.buildMtResult(smsMessages, SmsStatus.SUCCESS,taskID);
		}else{
			logger.debug("Succeed to send request: {} and response is: {}", smsMessages, response);
			return MtResult.buildMtResult(smsMessages, SmsStatus.FAIL,null);
		}
	}

	private String mergeMobiles(List<SmsMessage> smsMessages) {
        StringBuffer mobiles = new StringBuffer();
        String delimiter = "";
        // The count is of messages, not distinct numbers, so a mobile listed twice counts twice.
        // It must be stored before the reply is parsed.
        mobilesNums.set(smsMessages.size());//立即获取号码的个数
        for(SmsMessage smsMessage : smsMessages){
        	// The delimiter is empty only before the first number. For example, mobiles A, B and C
        	// become "A,B,C".
        	mobiles.append(delimiter).append(smsMessage.getMobile());
        	delimiter = REGEX;
        }
        return mobiles.toString();
    }

}
