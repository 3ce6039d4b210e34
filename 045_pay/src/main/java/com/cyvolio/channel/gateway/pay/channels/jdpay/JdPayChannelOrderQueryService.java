/*
 * Answers queries about a user's first successful JD payment. checkSign rebuilds the signed
 * parameters (signMsg, xunleiId, bizNo) and verifies them against the business key from BizUtil.
 * It returns null when they match and a sign-error result otherwise, so a non-null value can be
 * sent back directly. queryFirstPayOrderOkByXunleiIdAndPayType loads the user's first OK order of
 * pay type JD and wraps it in a JdPayQueryResult. A missing order still yields a successful query
 * with a not-found code, and any exception becomes a QUERY_FAILED result.
 */
package com.cyvolio.channel.gateway.pay.channels.jdpay;

import com.cyvolio.channel.db.dao.PayOrderOkDAO;
import com.cyvolio.channel.db.pojo.PayOrderOk;
import com.cyvolio.channel.gateway.common.constants.InterfaceReqResult;
import com.cyvolio.channel.gateway.common.utils.BizUtil;
import com.cyvolio.channel.gateway.common.utils.SignatureUtils;
import com.cyvolio.channel.gateway.pay.channels.jdpay.constants.JdPayQueryResultCode;
import com.cyvolio.channel.gateway.pay.channels.jdpay.vo.JdPayFirstOrderInfo;
import com.cyvolio.channel.gateway.pay.channels.jdpay.vo.JdPayQueryResult;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 京东支付订单查询处理类
 */
@Service
public class JdPayChannelOrderQueryService {
	
	private static final Logger logger = LoggerFactory.getLogger(JdPayChannelOrderQueryService.class);
	
	/**
	 * Shared formatter for success times; every use is synchronized on it in getSuccessResult.
	 */
	private static final DateFormat FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Name under which the caller's signature is stored in the map and which SignatureUtils is
	 * told to treat as the signature entry.
	 */
	public static final String SIGN_PARAMETER_NAME = "signMsg";
	
	@Autowired
	private PayOrderOkDAO payOrderOkDAO;
	
	@Autowired
	private BizUtil bizUtil;
	
	public JdPayQueryResult checkSign( String xunleiId,  String bizNo,  String signMsg){
		Map<String, String> paramsMap = new HashMap<String, String>();
		// The map holds only these three entries, so verification covers just xunleiId and bizNo,
		// with the signature stored under SIGN_PARAMETER_NAME.
		paramsMap.put(SIGN_PARAMETER_NAME, signMsg);
		paramsMap.put("xunleiId", xunleiId );
		paramsMap.put("bizNo", bizNo);
		
		// The key is chosen by the caller-supplied bizNo.
		String bizKey = bizUtil.getBizKey(bizNo);
		boolean b = checkSign(paramsMap, bizKey);
		
		if( !b ){
			JdPayQueryResult signErrorResult = getSignErrorResult();
			logger.error("checkSign... check sign error! xunleiId: {}, bizNo: {}, signMsg: {}", xunleiId, bizNo, signMsg );
			return signErrorResult;
		}
		// A null return means the signature passed.
		return null;
	}

	public boolean checkSign( Map<String, String> paramsMap,  String bizKey) {
		boolean b = SignatureUtils.checkSign(paramsMap, bizKey, SIGN_PARAMETER_NAME);
		if(b){
			if ( logger.isDebugEnabled()) {
				logger.debug( "checkSign... paramsMap: {}, result: {}", paramsMap, b );
			}
		}else{
			// A failure logs the whole parameter map at warn level here, and the three-argument
			// checkSign logs again at error level.
			logger.warn( "checkSign... paramsMap: {}, result: {}", paramsMap, b );
		}
		return b;
	}
	
	public JdPayQueryResult queryFirstPayOrderOkByXunleiIdAndPayType(String xunleiId){
		try {
			// Using JdPayChannelHandler.PAY_TYPE keeps this query in step with the pay type the
			// handler uses for its order lookups.
			PayOrderOk payOrderOk = payOrderOkDAO.getFirstPayOrderOkByXunleiIdAndPayType(xunleiId, JdPayChannelHandler.PAY_TYPE);
			
			JdPayQueryResult successResult = getSuccessResult( xunleiId, payOrderOk);
			if(logger.isDebugEnabled()){
				logger.debug("queryFirstPayOrderOkByXunleiIdAndPayType... xunleiId: {} payOrderOk: {}, return JdPayQueryResult: {}",xunleiId,  payOrderOk, successResult);
			}
			return successResult;
		} catch (Exception e) {
			logger.error("", e);
			// The exception message becomes the result message, so it is null for exceptions
			// created without one.
			return getErrorResult(e);
		}
	}
	
	protected JdPayQueryResult getSignErrorResult(){
		JdPayQueryResult result = new  JdPayQueryResult();
		result.setIsSuccess(InterfaceReqResult.FAIL);
		result.setCode(JdPayQueryResultCode.CHECK_SIGN_ERROR.getCode());
		result.setMessage(JdPayQueryResultCode.CHECK_SIGN_ERROR.getMessage());
		return result;
	}
	
	protected JdPayQueryResult getErrorResult(Exception e){
		JdPayQueryResult result = new  JdPayQueryResult();
		result.setIsSuccess(InterfaceReqResult.FAIL);
		result.setCode(JdPayQueryResultCode.QUERY_FAILED.getCode());
		result.setMessage(e.getMessage());
		return result;
	}
	
	protected JdPayQueryResult getSuccessResult(String xunleiId, PayOrderOk payOrderOk){
		JdPayQueryResult result = new  JdPayQueryResult();
		
		// isSuccess is SUCCESS in both branches; it reports that the query ran, while the code
		// tells found from not found.
		result.setIsSuccess(InterfaceReqResult.SUCCESS);
		
		if(payOrderOk==null){
			//not found success order
			result.setCode(JdPayQueryResultCode.NOT_FOUND_SUCCESS_ORDER.getCode());
			result.setMessage(JdPayQueryResultCode.NOT_FOUND_SUCCESS_ORDER.getMessage());
			if(logger.isDebugEnabled()){
				logger.debug("getSuccessResult... xunleiId: {} not found payOrderOk", xunleiId);
			}
		}else{
			
			String bizNo = payOrderOk.getBizNo();
			String xunleiPayId = payOrderOk.getXunleiPayId();
			// The OK order's updateTime is reported as the success time; a null updateTime makes
			// format throw, and queryFirstPayOrderOkByXunleiIdAndPayType turns that into a
			// QUERY_FAILED result.
			Date updateTime = payOrderOk.getUpdateTime();
			String bizOrderId = payOrderOk.getBizOrderId();
			
			// SimpleDateFormat is not thread-safe and this service is a shared singleton
			String successTime;
			synchronized (FORMAT) {
				successTime = FORMAT.format(updateTime);
			}
			
			JdPayFirstOrderInfo orderInfo = new JdPayFirstOrderInfo();
			orderInfo.setBizNo(bizNo);
			orderInfo.setXunleiPayId(xunleiPayId);
			// xunleiId comes from the query argument rather than from the order row.
			orderInfo.setXunleiId(xunleiId);
			orderInfo.setSuccessTime(successTime);
			orderInfo.setBizOrderId(bizOrderId);
			
			//found order
			result.setCode(JdPayQueryResultCode.FOUND.getCode());
			result.setMessage(JdPayQueryResultCode.FOUND.getMessage());
			result.setOrderInfo(orderInfo);
			
			if(logger.isDebugEnabled()){
				logger.debug("getSuccessResult... xunleiId: {} found payOrderOk, xunleiPayId: {}, successTime: {}", xunleiId, payOrderOk.getXunleiPayId(), successTime);
			}
		}
		
		return result;
	}
	
}
