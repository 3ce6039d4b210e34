/*
 * Serves read-only order lookups over HTTP GET: a single pay order found by business order id or
 * by pay id, and lists of successful pay orders or transfer orders within a date window. Every
 * endpoint first verifies the request signature through one of three private checkSign overloads.
 * Each overload turns the request's fields into a map, fetches the business key through BizInfoDao
 * and compares it with the supplied signature. A failed check returns CHECK_SIGN_ERROR before any
 * lookup runs. Lookups go through OrderQueryService, and results are wrapped in ReturnResult
 * subtypes, with fixed ReturnResult constants for missing orders and bad parameters.
 */
package com.cyvolio.channel.api.order.controller;

import com.google.common.collect.Sets;
import com.cyvolio.channel.api.base.sign.annotation.CheckSign;
import com.cyvolio.channel.api.base.sign.dao.BizInfoDao;
import com.cyvolio.channel.api.entity.ReturnResult;
import com.cyvolio.channel.api.order.entity.OnethingcoinpayTransferOrderWebQueryRequest;
import com.cyvolio.channel.api.order.entity.OnethingcoinpayTransferWeb;
import com.cyvolio.channel.api.order.entity.OrderOkQueryRequest;
import com.cyvolio.channel.api.order.entity.OrderQueryRequest;
import com.cyvolio.channel.api.order.entity.PayOrder;
import com.cyvolio.channel.api.order.entity.PayOrderOK;
import com.cyvolio.channel.api.order.entity.PayOrderOkResult;
import com.cyvolio.channel.api.order.entity.PayOrderResult;
import com.cyvolio.channel.api.order.query.OrderQueryService;
import com.cyvolio.channel.api.util.DateUtils;
import com.cyvolio.channel.api.util.reflect.ReflectionUtils;
import com.cyvolio.channel.api.util.sign.SignUtils;

import io.swagger.annotations.ApiOperation;

import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.Assert;
import org.springframework.util.StringUtils;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;

/**
 * 订单查询接口
 */
@EnableWebMvc
@RestController
@RequestMapping(value = "/order")
public class OrderController {

	/**
	 * Signature mismatches are logged at warn level and matches only at debug level.
	 */
	private static final Logger logger = LoggerFactory.getLogger(OrderController.class);

	//迅雷三主一支付业务类型
	private static final String THUNDER_BIZ = "000001027";
	
	/**
	 * Business number whose key signs transfer-order queries; like THUNDER_BIZ it is fixed, so
	 * those callers do not choose which key is used.
	 */
	private static final String TRANSFER_BIZ = "000001001";
	
	/**
	 * Runs every order lookup; the controller itself only checks and normalizes input.
	 */
	@Autowired
	private OrderQueryService orderQueryService;

	/**
	 * Supplies the per-business signing key; a null or empty key makes checkSign return false, so
	 * an unknown business number fails signature checking.
	 */
	@Autowired
	private BizInfoDao bizInfoDao;


	/**
	 * Looks up by the caller's bizNo plus bizOrderId, so the business whose key verified the
	 * signature is the business that is searched.
	 */
	@GetMapping("/queryOrder")
	public ReturnResult queryOrderInfoByBizNoAndBizOrderId(@CheckSign @Valid OrderQueryRequest orderQueryRequest, BindingResult bindingResult) {
		Boolean isMatchSign = checkSign(orderQueryRequest);
		if (!isMatchSign) {
			return ReturnResult.CHECK_SIGN_ERROR;
		}

		String bizNo = orderQueryRequest.getBizNo();
		String bizOrderId = orderQueryRequest.getBizOrderId();

		//校验参数
		Assert.hasText(bizOrderId, "xunleiPayId不能为空");

		PayOrder payOrder = orderQueryService.queryPayOrderByBizNoAndBizOrderId(bizNo, bizOrderId);
		if (payOrder == null) {
			return ReturnResult.NO_ORDER_FOUND;
		} else {
			return PayOrderResult.newPayOrderResult(payOrder);
		}
	}

	/**
	 * The signature uses the key of the request's bizNo; an order of another business is not found.
	 */
	@GetMapping("/queryOrderByXunleiPayId")
	public ReturnResult queryOrderInfoByBizNoAndXunleiPayId(@Valid OrderQueryRequest orderQueryRequest, BindingResult bindingResult) {
		Boolean isMatchSign = checkSign(orderQueryRequest);
		if (!isMatchSign) {
			return ReturnResult.CHECK_SIGN_ERROR;
		}
		
		String xunleiPayId = orderQueryRequest.getXunleiPayId();

		//校验参数
		Assert.hasText(xunleiPayId, "xunleiPayId不能为空");

		// The lookup uses the pay id alone; the business check happens afterwards.
		PayOrder payOrder = orderQueryService.queryPayOrderByXunleiPayId(xunleiPayId);
		// The null test comes first so getBizNo is never called on a missing order; a business
		// mismatch and a miss give the same NO_ORDER_FOUND reply.
		if (payOrder == null || !orderQueryRequest.getBizNo().equals(payOrder.getBizNo())) {
			return ReturnResult.NO_ORDER_FOUND;
		} else {
			return PayOrderResult.newPayOrderResult(payOrder);
		}
	}
	
	/**
	 * Signed with the fixed THUNDER_BIZ key rather than a caller-chosen business. Begin time, end
	 * time and xunleiId are required, while payType is passed to the service without any check
	 * here.
	 */
	@ApiOperation("查询支付成功订单")
	@GetMapping(value="/queryPayorderOkByPayTypeAndTime",produces = "application/json;charset=UTF-8")
	public ReturnResult queryPayorderOkByPayTypeAndTime(OrderOkQueryRequest orderOkQueryRequest,@Valid BindingResult bindingResult) {
		// The whole request, signature included, is logged at info level before the signature is
		// checked.
		logger.info("三合一订单查询收受的请求字符串："+orderOkQueryRequest.toString());
		Boolean isMatchSign = checkSign(orderOkQueryRequest,THUNDER_BIZ);
		if(!isMatchSign){
			return ReturnResult.CHECK_SIGN_ERROR;
		}
		String payType = orderOkQueryRequest.getPayType();
		String beginTime = orderOkQueryRequest.getBeginTime();
		String endTime = orderOkQueryRequest.getEndTime();
		String xunleiId = orderOkQueryRequest.getXunleiId();

		// Parsing is skipped for blank input, so the test below sees null; a date string that
		// parses to null is refused the same way as a missing one.
		Date beginTimeDate = StringUtils.hasText(beginTime) ? DateUtils.formatDateStringToDate(beginTime, DateUtils.DATE_FORMAT_SHORT) : null;
		Date endTimeDate = StringUtils.hasText(endTime) ? DateUtils.formatDateStringToDate(endTime, DateUtils.DATE_FORMAT_SHORT) : null;
		if(!StringUtils.hasText(beginTime) || !StringUtils.hasText(endTime) || !StringUtils.hasText(xunleiId) || beginTimeDate == null || endTimeDate == null){
			return ReturnResult.PARAM_ERROR_ERR;
		}else if(beginTimeDate.getTime() > endTimeDate.getTime()){
			return PayOrderOkResult.BEGINTIME_OEVER_ENDTIME;
		}
		// The parsed dates are formatted back into DATE_FORMAT_SHORT strings, and these normalized
		// strings, not the raw parameters, are what the service receives.
		String beginTimeStr = DateUtils.getDateFormat(beginTimeDate,DateUtils.DATE_FORMAT_SHORT);
		logger.info("beginTimeStr:"+beginTimeStr);
		String endTimeStr = DateUtils.getDateFormat(endTimeDate,DateUtils.DATE_FORMAT_SHORT);
		logger.info("endTimeStr:"+endTimeStr);

		// belongDate is given the raw strings and the number 3; when it returns false the query is
		// refused with QUERY_DATA_EXPIRED and never runs.
		boolean isMoreThanThreeMonth = DateUtils.belongDate(beginTime, endTime, 3);
		if(isMoreThanThreeMonth == false){
			return PayOrderOkResult.QUERY_DATA_EXPIRED;
		}
		
		
		List<PayOrderOK> payOrderOK = orderQueryService.queryPayorderOkByPayTypeAndTime(payType, beginTimeStr, endTimeStr, xunleiId);

		// An empty list is reported as NO_ORDER_FOUND rather than as an empty success result.
		if (payOrderOK.size() == 0) {
			return ReturnResult.NO_ORDER_FOUND;
		} else {
			return PayOrderOkResult.newPayOrderOkResult(payOrderOK);
		}
	}
	
	
	
	/**
	 * Follows the same validation path as the successful-order query, but it is signed with the
	 * TRANSFER_BIZ key and the request object itself is handed to the service.
	 */
	@ApiOperation("查询链克转账订单")
	@GetMapping(value="/queryOnethingcoinpayTransferOrder",produces = "application/json;charset=UTF-8")
	public ReturnResult queryOnethingcoinpayTransferOrder(OnethingcoinpayTransferOrderWebQueryRequest requestParam,@Valid BindingResult bindingResult) {
		logger.info("三合一链克订单查询收受的请求字符串："+requestParam.toString());
		Boolean isMatchSign = checkSign(requestParam,TRANSFER_BIZ);
		if(!isMatchSign){
			return ReturnResult.CHECK_SIGN_ERROR;
		}
		
		String beginTime = requestParam.getBeginTime();
		String endTime = requestParam.getEndTime();
		String xunleiId = requestParam.getXunleiId();


		Date beginTimeDate = StringUtils.hasText(beginTime) ? DateUtils.formatDateStringToDate(beginTime, DateUtils.DATE_FORMAT_SHORT) : null;
		Date endTimeDate = StringUtils.hasText(endTime) ? DateUtils.formatDateStringToDate(endTime, DateUtils.DATE_FORMAT_SHORT) : null;
		if(!StringUtils.hasText(beginTime) || !StringUtils.hasText(endTime) || !StringUtils.hasText(xunleiId) || beginTimeDate == null || endTimeDate == null){
			return ReturnResult.PARAM_ERROR_ERR;
		}else if(beginTimeDate.getTime() > endTimeDate.getTime()){
			return ReturnResult.BEGINTIME_OEVER_ENDTIME;
		}
		String beginTimeStr = DateUtils.getDateFormat(beginTimeDate,DateUtils.DATE_FORMAT_SHORT);
		logger.info("beginTimeStr:"+beginTimeStr);
		String endTimeStr = DateUtils.getDateFormat(endTimeDate,DateUtils.DATE_FORMAT_SHORT);
		logger.info("endTimeStr:"+endTimeStr);

		boolean isMoreThanThreeMonth = DateUtils.belongDate(beginTime, endTime, 3);
		if(isMoreThanThreeMonth == false){
			return ReturnResult.QUERY_DATA_EXPIRED;
		}
		
		// The normalized times overwrite the request's fields only after the signature check,
		// because checkSign builds its map from these same fields and changing them earlier would
		// alter what is verified.
		requestParam.setBeginTime(beginTimeStr);
		requestParam.setEndTime(endTimeStr);
		
		List<OnethingcoinpayTransferWeb> list = orderQueryService.queryOnethingcoinpayTransferOrder(requestParam);
		
		if (list.size() == 0) {
			return ReturnResult.NO_ORDER_FOUND;
		} else {
			return PayOrderOkResult.newPayOrderOkResult(list);
		}
	}

	/**
	 * Verifies the signature with the key of the business named in the request. The signMessage
	 * field is left out of the signed map, since a signature cannot cover itself. The locally
	 * computed signed value appears only in log lines; the result comes from SignUtils.checkSign.
	 */
	private Boolean checkSign(OrderQueryRequest orderQueryRequest) {
		String bizNo = orderQueryRequest.getBizNo();
		String signMessage = orderQueryRequest.getSignMessage();
		Map<String, String> map = ReflectionUtils.convertObjectFieldsToMap(orderQueryRequest, OrderQueryRequest.class);

		String key = bizInfoDao.findBizKey(bizNo);
		if (StringUtils.isEmpty(key)) {
			return false;
		} else {
			String signed = SignUtils.sign(map, Sets.newHashSet("signMessage"), key, "UTF-8", true);
			boolean isMatch = SignUtils.checkSign(signMessage, map, Sets.newHashSet("signMessage"), key, "UTF-8", true);
			if (isMatch) {
				if (logger.isDebugEnabled()) {
					logger.debug("Success check sign! signed: {}, signMessage: {}", signed, signMessage);
				}
			} else {
				logger.warn("Mismatch sign message! signed: {}, signMessage: {}", signed, signMessage);
			}
			return isMatch;
		}
	}
	
	
	/**
	 * Same steps as the OrderQueryRequest overload, except that the key comes from the bizNo
	 * argument and the excluded signature field is signMsg.
	 */
	private Boolean checkSign(OnethingcoinpayTransferOrderWebQueryRequest orderOkQueryRequest,String bizNo) {
		String signMessage = orderOkQueryRequest.getSignMsg();
		Map<String, String> map = ReflectionUtils.convertObjectFieldsToMap(orderOkQueryRequest, OnethingcoinpayTransferOrderWebQueryRequest.class);

		String key = bizInfoDao.findBizKey(bizNo);
		if (StringUtils.isEmpty(key)) {
			return false;
		} else {
			String signed = SignUtils.sign(map, Sets.newHashSet("signMsg"), key, "UTF-8", true);
			boolean isMatch = SignUtils.checkSign(signMessage, map, Sets.newHashSet("signMsg"), key, "UTF-8", true);
			if (isMatch) {
				if (logger.isDebugEnabled()) {
					logger.debug("Success check sign! signed: {}, signMsg: {}", signed, signMessage);
				}
			} else {
				logger.warn("Mismatch sign message! signed: {}, signMsg: {}", signed, signMessage);
			}
			return isMatch;
		}
	}
	
	
	/**
	 * Same steps as the transfer overload, applied to OrderOkQueryRequest; its one caller passes
	 * THUNDER_BIZ.
	 */
	private Boolean checkSign(OrderOkQueryRequest orderOkQueryRequest,String bizNo) {
		String signMessage = orderOkQueryRequest.getSignMsg();
		Map<String, String> map = ReflectionUtils.convertObjectFieldsToMap(orderOkQueryRequest, OrderOkQueryRequest.class);

		String key = bizInfoDao.findBizKey(bizNo);
		if (StringUtils.isEmpty(key)) {
			return false;
		} else {
			String signed = SignUtils.sign(map, Sets.newHashSet("signMsg"), key, "UTF-8", true);
			boolean isMatch = SignUtils.checkSign(signMessage, map, Sets.newHashSet("signMsg"), key, "UTF-8", true);
			if (isMatch) {
				if (logger.isDebugEnabled()) {
					logger.debug("Success check sign! signed: {}, signMsg: {}", signed, signMessage);
				}
			} else {
				logger.warn("Mismatch sign message! signed: {}, signMsg: {}", signed, signMessage);
			}
			return isMatch;
		}
	}
}
