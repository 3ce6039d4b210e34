/*
 * Handles one payment channel in two stages, validation and submission. validateSpecialParams
 * rejects a request unless the amount equals the configured amount and the phone has 11 digits and
 * matches a carrier. It also enforces an order count and daily and 30-day spend caps per user, and
 * blocks a monthly request when a successful contract already exists. generateChannelResult then
 * builds ArSoftChannelData from the request and the configured values, posts it to the channel and
 * parses the reply. On success it marks the order "W" with the channel's order id and, for monthly
 * requests, saves a pending contract request.
 */
package com.cyvolio.channel.gateway.pay.channels.arsoft;

import com.cyvolio.channel.db.dao.ContactReqDAO;
import com.cyvolio.channel.db.dao.ContactResultDAO;
import com.cyvolio.channel.db.dao.PayOrderDAO;
import com.cyvolio.channel.db.dao.PayOrderOkDAO;
import com.cyvolio.channel.db.pojo.ContactReq;
import com.cyvolio.channel.db.pojo.ContactResult;
import com.cyvolio.channel.db.pojo.PayOrder;
import com.cyvolio.channel.gateway.common.constants.InterfaceReqResult;
import com.cyvolio.channel.gateway.common.result.DirectReturnResult;
import com.cyvolio.channel.gateway.common.result.ReturnResult;
import com.cyvolio.channel.gateway.pay.channels.AbstractChannelHandler;
import com.cyvolio.channel.gateway.pay.pojo.UnitedPayRequest;
import com.cyvolio.xlcommons.util.Date.DateUtil;
import com.cyvolio.xlcommons.util.http.HttpClientUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import com.cyvolio.channel.gateway.common.constants.JspPathConstants;

/**
 *   优易付
 *
 */

@Component
public class ArSoftChannelHandler extends AbstractChannelHandler<ReturnResult> {
	
	/**
	 * Tags this channel in the paid-order sums and contract lookups, so both caps count only this
	 * channel's orders.
	 */
	public static final String PAY_TYPE = "AS";
	private static final Logger logger = LoggerFactory.getLogger(ArSoftChannelHandler.class);
	
	
	/**
	 * Supplies the configured amount, URLs, key, merchant fields and the carrier number lists used
	 * below.
	 */
	@Autowired
	private ArSoftChannelInfo arSoftChannelInfo;

	@Autowired
	private PayOrderDAO payOrderDAO;

	@Autowired
	private PayOrderOkDAO payOrderOkDAO;

	@Autowired
	private ContactReqDAO contactReqDAO;

	@Autowired
	private ContactResultDAO contactResultDAO;

	@Override
	public ReturnResult validateSpecialParams(UnitedPayRequest unitedPayRequest)  {
		try{
			//金额校验
			String orderAmt = unitedPayRequest.getOrderAmt()+"";
			// This is an exact string comparison, so the configured amount must be written exactly
			// as the request's amount prints.
			if(!orderAmt.equals(arSoftChannelInfo.getOrderAmt())){
				logger.error("orderId:{} the orderAmt is wrong", unitedPayRequest.getXunleiPayId());
				return new DirectReturnResult(InterfaceReqResult.FAIL, "30101", "the orderAmt is wrong!", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
			}

			//手机号码校验
			String phone = unitedPayRequest.getExtraParam("phone");
			// A missing phone parameter makes length() throw; the outer catch then turns it into
			// code "99". A null carrier means the phone matched none of the three configured
			// lists.
			if(phone.length()!=11 || ArSoftChannelUtils.getCorpType(phone,this.getCorpType()) == null){
				logger.error("orderId:{} the phone format is wrong,please check", unitedPayRequest.getXunleiPayId());
				return new DirectReturnResult(InterfaceReqResult.FAIL, "11", "the phone format is wrong,please check!", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
			}

			//同一迅雷号同一计费点同一天只能下3单
			int orderTimes = payOrderDAO.getCountOfOrderRequestByXunleiIdBizNoAndDate(
					unitedPayRequest.getXunleiId(),
					unitedPayRequest.getBizNo(),
					getFromDateDaily(),new Date());


			// Only a count greater than 3 is rejected; a count of exactly 3 still passes.
			if(orderTimes>3){
				logger.warn("xunleiId:{} has ordered more than 3 times today,refuse this order:{}",
						unitedPayRequest.getXunleiId(), unitedPayRequest.getXunleiPayId());
				return new DirectReturnResult(InterfaceReqResult.FAIL, ArSoftCode.RTN1006.getCode(),
						ArSoftCode.RTN1006.getMsg(), JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
			}

			// The window runs from this moment one day ago to now, not from midnight.
			long costAmtDaily =  payOrderOkDAO.getSumOfOrderByXunleiIdPayTypeAndDate(unitedPayRequest.getXunleiId(),PAY_TYPE,getFromDateDaily(), new Date());

			// The new order is added before the comparison. For example, 4900 already paid plus an
			// order of 200 gives 5100, which is over 5000 and is rejected.
			if(costAmtDaily + unitedPayRequest.getOrderAmt() > 5000){

				logger.info("xunleiId:{} has ordered more than 50 RMB today,refuse this order:{}",
						unitedPayRequest.getXunleiId(), unitedPayRequest.getXunleiPayId());

				return new DirectReturnResult(InterfaceReqResult.FAIL, ArSoftCode.RTN1007.getCode(),
						ArSoftCode.RTN1007.getMsg(), JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
			}

			// The same kind of sum over a 30-day window ending now, checked against a cap of
			// 10000.
			long costAmtMonth =  payOrderOkDAO.getSumOfOrderByXunleiIdPayTypeAndDate(unitedPayRequest.getXunleiId(),PAY_TYPE,getFromDateMonth(),new Date());

			if(costAmtMonth + unitedPayRequest.getOrderAmt() > 10000){
				logger.info("xunleiId:{} has ordered more than 100 RMB this month,refuse this order:{}",
						unitedPayRequest.getXunleiId(), unitedPayRequest.getXunleiPayId());

				return new DirectReturnResult(InterfaceReqResult.FAIL, ArSoftCode.RTN1007.getCode(),
						ArSoftCode.RTN1007.getMsg(), JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
			}

			//已签约用户不能再次包月
			if(ArSoftChannelUtils.IS_MONTHLY.equals(unitedPayRequest.getExtraParam("isMonthly"))){
				// This lookup rejects a monthly request before any call to the channel;
				// generateChannelResult repeats it after the channel accepts.
				ContactResult contactResult = contactResultDAO.getTheContactResult(unitedPayRequest.getXunleiId(),
						PAY_TYPE, ArSoftChannelUtils.CONTACT_SUCCESS_THE_TYPE, ArSoftChannelUtils.CONTACT_SUCCESS_STATUS);
				if(contactResult!=null){
					logger.error("xunleiId:{} has contacted already,signNo is:{},refuse this time",
							unitedPayRequest.getXunleiId(), contactResult.getSignNo());
					return new DirectReturnResult(InterfaceReqResult.FAIL, "11", "该用户已经是签约用户不能持续包月!", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
				}
			}
		}catch(Exception e){
			// Any failure in the checks above, including a DAO error or a missing phone, ends as
			// code "99" rather than propagating.
			logger.error("Exception occurs for xunleiPayId:"
					+ unitedPayRequest.getXunleiPayId(), e);
			return new DirectReturnResult(InterfaceReqResult.FAIL, "99",
					"unknow error!", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
		}

		// The superclass checks run only after every channel-specific check has passed.
		return super.validateSpecialParams(unitedPayRequest);
	}


	@Override
	public ReturnResult generateChannelResult(UnitedPayRequest unitedPayRequest)  {
		logger.debug("begin generateChannelResult...");

		try {
			ArSoftChannelData data = getArSoftChannelData(unitedPayRequest);
			String arSoftUrl = arSoftChannelInfo.getPayUrl();
			// The request parameters are built from the channel data together with the configured
			// key, and the raw reply is logged before parsing.
			String response = HttpClientUtil.doPost(arSoftUrl, ArSoftChannelUtils.getParams(data,arSoftChannelInfo.getKey()),null,null);
			logger.info("orderId:{} the response is:{}",
					unitedPayRequest.getXunleiPayId(), response);
			Map<String,String> result = ArSoftChannelUtils.getResultParams(response);
			// A status of "0" is the only success case; any other value, or a missing status,
			// falls through to the failure return.
			if("0".equals(result.get("status"))){
				String orderid = result.get("orderid");
				logger.info("xunleiPayId:{} get payed orderid that is {}", unitedPayRequest.getXunleiPayId(), orderid);
				
				// The order is put to "W" with the channel order id before the monthly check, so a
				// contract signed after validateSpecialParams leaves it as "F" with that id rather than
				// untouched.
				payOrderDAO.updatePayOrderStatusAndChannelId(unitedPayRequest.getXunleiPayId(),
						"W", orderid);

				if(ArSoftChannelUtils.IS_MONTHLY.equals(data.getIsMonthly())){
					ContactResult contactResult = contactResultDAO.getTheContactResult(unitedPayRequest.getXunleiId(),
							ArSoftChannelHandler.PAY_TYPE, ArSoftChannelUtils.CONTACT_SUCCESS_THE_TYPE, ArSoftChannelUtils.CONTACT_SUCCESS_STATUS);
					if(contactResult!=null){
						logger.error("xunleiId:{} has contacted already,signNo is:{},refuse this time",
								unitedPayRequest.getXunleiId(), contactResult.getSignNo());
						// The order keeps the channel's order id even though it is marked failed.
						payOrderDAO.updatePayOrderStatusAndChannelId(unitedPayRequest.getXunleiPayId(),"F", orderid);
						return new DirectReturnResult(InterfaceReqResult.FAIL, "11", "该用户已经是签约用户不能持续包月!", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
					}
					// The order is reloaded after the status update so the contract request is
					// built from the stored order.
					PayOrder payOrder = payOrderDAO.getPayOrder(unitedPayRequest.getXunleiPayId());
					createContactRequest(payOrder);
				}

				// The message joins both ids with an underscore; for example, pay id P1 and
				// channel id A9 give "P1_A9".
				return new DirectReturnResult(InterfaceReqResult.SUCCESS, ArSoftCode.RTN0.getCode()
						, unitedPayRequest.getXunleiPayId()+"_"+orderid, "pay_success_page", null);
			}
			// The channel's own status and msg become the failure code and message, and the order
			// status is not changed on this path.
			String status =result.get("status");
			String msg = result.get("msg");
			return new DirectReturnResult(InterfaceReqResult.FAIL,status, msg, JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);

		} catch (Exception e) {
			logger.error("Exception occurs for xunleiPayId:"
					+ unitedPayRequest.getXunleiPayId(), e);
			return new DirectReturnResult(InterfaceReqResult.FAIL, "99",
					"unknow error!", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
		}

	}


	/**
	 * The new contract request uses the pay id as its sign number and the success type constant,
	 * and it is saved as pending "W" with empty extra JSON.
	 */
	public ContactReq createContactRequest(PayOrder payOrder) {
		ContactReq req = new ContactReq();
		req.setPayType(payOrder.getPayType());
		req.setProductId(payOrder.getProductId());
		req.setSignNo(payOrder.getXunleiPayId());
		req.setTheType(ArSoftChannelUtils.CONTACT_SUCCESS_THE_TYPE);
		req.setXunleiId(payOrder.getXunleiId());
		req.setUserShow(payOrder.getUserShow());
		req.setExtraJson("");
		req.setStatus("W");
		contactReqDAO.saveContactReq(req);
		return req;
	}

	/**
	 * Any isMonthly value other than IS_MONTHLY, including null, is stored as IS_NOT_MONTHLY. The
	 * JSON shape matches ArSoftChannelData.generateOkExtJson.
	 */
	@Override
	public String analyzeExtParams(UnitedPayRequest unitedPayRequest) {
		String isMonthly = unitedPayRequest.getExtraParam("isMonthly");
		if(!ArSoftChannelUtils.IS_MONTHLY.equals(isMonthly)){
			isMonthly = ArSoftChannelUtils.IS_NOT_MONTHLY;
		}
		return "{\"ismonthly\":\"" + isMonthly + "\"}";
	}



	/**
	 * orderId is left unset here, because the channel's order id only arrives in the reply. The
	 * request's biz number is sent as the market id.
	 */
	private ArSoftChannelData getArSoftChannelData(UnitedPayRequest unitedPayRequest) {
		ArSoftChannelData data = new ArSoftChannelData();
		String phone = unitedPayRequest.getExtraParam("phone");
		String isMonthly = unitedPayRequest.getExtraParam("isMonthly");
		if(!ArSoftChannelUtils.IS_MONTHLY.equals(isMonthly)){
			isMonthly = ArSoftChannelUtils.IS_NOT_MONTHLY;
		}

		data.setAppId(arSoftChannelInfo.getAppId());
		data.setMercId(arSoftChannelInfo.getMercId());
		data.setAppOrderid(unitedPayRequest.getXunleiPayId());
		data.setAppLevel(arSoftChannelInfo.getAppLevel());
		data.setMarketId(unitedPayRequest.getBizNo());
		data.setUserId(unitedPayRequest.getXunleiId());
		data.setPayCode(arSoftChannelInfo.getPayCode());
		data.setUserLevel(arSoftChannelInfo.getUserLevel());
		data.setPhone(phone);
		data.setAmount(unitedPayRequest.getOrderAmt()+ "");
		// Sends the time in whole seconds since the epoch.
		data.setTime(System.currentTimeMillis()/1000+"");
		data.setApnType(arSoftChannelInfo.getApnType());
		// Uses the same carrier lookup that validation passed, so the carrier sent matches the one
		// that was checked.
		data.setCorpType(ArSoftChannelUtils.getCorpType(phone,this.getCorpType()));
		data.setIp(unitedPayRequest.getClientIp());
		data.setIsMonthly(isMonthly);
		data.setNotiUrl(arSoftChannelInfo.getNotiUrl());
		data.setSiteType(arSoftChannelInfo.getSiteType());
		data.setScheme(arSoftChannelInfo.getScheme());
		data.setVer(arSoftChannelInfo.getVer());

		if (logger.isDebugEnabled()) {
			logger.debug("xunleiPayId={},create {} ", unitedPayRequest.getXunleiPayId(), data);
		}
		return data;
	}

	/**
	 * A new map is built on each call, so changes to the configured number lists take effect
	 * without restarting.
	 */
	private Map<String,String> getCorpType(){
		Map<String,String> map = new HashMap<String,String>();
		map.put(ArSoftChannelUtils.MOBILE,arSoftChannelInfo.getMobileNumbers());
		map.put(ArSoftChannelUtils.UNION,arSoftChannelInfo.getUnionNumbers());
		map.put(ArSoftChannelUtils.TELECOM,arSoftChannelInfo.getTelecomNumbers());
		return map;
	}

	/**
	 * Formats the time one day before now and parses it back, which gives second precision. If
	 * that fails, it logs the error and returns null, and that null is passed straight to the DAO
	 * queries.
	 */
	private Date getFromDateDaily(){
		Date date = null;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			date = sdf.parse(DateUtil.calculateTime(
					DateUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss", "D", -1
			));
		}catch (Exception e){
			logger.error("get From Date Daily fail!", e);
		}
		return date;
	}

	/**
	 * Like getFromDateDaily but 30 days back, so the "month" cap is a rolling 30 days, not a
	 * calendar month.
	 */
	private Date getFromDateMonth(){
		Date date = null;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			date = sdf.parse(DateUtil.calculateTime(
					DateUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss", "D", -30
			));
		}catch (Exception e){
			logger.error("get From Date Month fail! ", e);
		}
		return date;
	}

}
