/*
 * Validates and submits phone-billed payment orders to an external pay channel; subclasses fix the
 * pay type, the required carrier code and whether the order is monthly. validateSpecialParams
 * rejects a request at the first failed check: fixed amount, 11-character phone, carrier match,
 * daily order count, daily and 30-day spend caps, and, for monthly orders, an existing signed
 * contract. generateChannelResult builds the channel request from configuration and the request,
 * then posts it. On status "0" it marks the stored order waiting with the channel's order id and,
 * for monthly orders, saves a pending contract request. Each failure, including a caught
 * exception, returns a DirectReturnResult that points at the default failure page.
 */
package com.cyvolio.channel.gateway.pay.channels.arsoft;

import com.google.common.base.Strings;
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
import com.cyvolio.channel.gateway.common.utils.DateUtil;
import com.cyvolio.channel.gateway.common.utils.HttpUtils;
import com.cyvolio.channel.gateway.pay.channels.AbstractChannelHandler;
import com.cyvolio.channel.gateway.pay.pojo.UnitedPayRequest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import com.cyvolio.channel.gateway.common.constants.JspPathConstants;

@Component
public abstract class ArsoftChannelHandlerBase extends
		AbstractChannelHandler<ReturnResult> {
	
	private static final Logger logger=LoggerFactory
			.getLogger(ArsoftChannelHandlerBase.class);
	
	/**
	 * Value of getIsMonthly that marks a monthly order; it turns on the signed-contract check in
	 * validation and the contract request after a successful payment.
	 */
	public static final String MONTHLY_TYPE="2";
	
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
	public ReturnResult validateSpecialParams(UnitedPayRequest unitedPayRequest) {
		try {
			// The amount is compared as text, so the configured amount must equal the string form
			// of getOrderAmt exactly.
			String orderAmt=unitedPayRequest.getOrderAmt()+"";
			if(!orderAmt.equals(arSoftChannelInfo.getOrderAmt())){
				logger.error("orderId:{} the orderAmt is wrong",unitedPayRequest.getXunleiPayId());
				return new DirectReturnResult(InterfaceReqResult.FAIL,
						"30101", "the orderAmt is wrong!" ,JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH,null);
			}
			String phone=unitedPayRequest.getExtraParam("phone");
			// Only the length is checked here; the carrier lookup below decides whether the number
			// belongs to the required carrier.
			if(Strings.isNullOrEmpty(phone)||phone.length()!=11){
				logger.error("invalid phone:{} for xunleiPayId:{}",phone,unitedPayRequest.getXunleiPayId());
				return new DirectReturnResult(InterfaceReqResult.FAIL,
						"11", "the phone format is wrong,please check!" ,JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH,null);
			}else{
				// Resolves the phone's carrier from the configured number lists; a null result is
				// rejected the same way as a different carrier.
				String theCorpType=ArSoftChannelUtils.getCorpType(phone,getCorpType());
				if(null==theCorpType||!theCorpType.equals(getNeededCorpType())){
					logger.error("invalid corpType of phone:{} for xunleiPayId:{}",phone,unitedPayRequest.getXunleiPayId());
					return new DirectReturnResult(InterfaceReqResult.FAIL,
							"11", "invalid phone!" ,JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH,null);
				}
			}
			//同一用户、同一bizNo、一天不能下4次单
			int orderTimes=payOrderDAO.getCountOfOrderRequestByXunleiIdBizNoAndDate(unitedPayRequest.getXunleiId(), 
					unitedPayRequest.getBizNo(), this.getFromDateDaily(), new Date());
			// A count of 3 requests for this user and bizNo since 24 hours ago still passes; 4 or
			// more is refused.
			if(orderTimes>3){
				logger.warn("xunleiId:{} has ordered more than 3 times today,refuse this order:{}",
						unitedPayRequest.getXunleiId(),unitedPayRequest.getXunleiPayId());
				return new DirectReturnResult(InterfaceReqResult.FAIL,
						ArSoftCode.RTN1006.getCode(), ArSoftCode.RTN1006.getMsg() ,JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH,null);
			}
			//同一用户、一天不能超过50块
			long costAmtDaily=payOrderOkDAO.getSumOfOrderByXunleiIdPayTypeAndDate(unitedPayRequest.getXunleiId(),
					this.getPayType(), this.getFromDateDaily(), new Date());
			
			// Sums are in fen, so 5000 is 50 yuan. Already-paid orders of this pay type in the last
			// 24 hours count, and this order's amount is added.
			if(costAmtDaily+unitedPayRequest.getOrderAmt()>5000){
				logger.warn("xunleiId:{} has ordered more than 50 RMB today,refuse this order:{}",
						unitedPayRequest.getXunleiId(),unitedPayRequest.getXunleiPayId());
				return new DirectReturnResult(InterfaceReqResult.FAIL,
						ArSoftCode.RTN1007.getCode(), ArSoftCode.RTN1007.getMsg() ,JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH,null);
				
			}
			//同一用户、一个月不能超过100块
			long costAmtMonth=payOrderOkDAO.getSumOfOrderByXunleiIdPayTypeAndDate(unitedPayRequest.getXunleiId(),
					this.getPayType(), this.getFromDateMonth(), new Date());
			
			// 10000 fen is 100 yuan over a 30-day window; for example, 9500 already paid plus a
			// 600 order gives 10100, which is refused.
			if(costAmtMonth+unitedPayRequest.getOrderAmt()>10000){
				logger.warn("xunleiId:{} has ordered more than 100 RMB this month,refuse this order:{}",
						unitedPayRequest.getXunleiId(),unitedPayRequest.getXunleiPayId());
				return new DirectReturnResult(InterfaceReqResult.FAIL,
						ArSoftCode.RTN1007.getCode(), ArSoftCode.RTN1007.getMsg() ,JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH,null);
				
			}
			//已签约用户不能再次包月
			if(ArsoftChannelHandlerBase.MONTHLY_TYPE.equals(this.getIsMonthly())){
				ContactResult contactResult=this.contactResultDAO.getTheContactResult(unitedPayRequest.getXunleiId(),
						this.getPayType(), ArSoftChannelUtils.CONTACT_SUCCESS_THE_TYPE, 
						ArSoftChannelUtils.CONTACT_SUCCESS_STATUS);
				if(contactResult!=null){
					logger.error("xunleiId:{} has contacted already,signNo is:{},refuse this time",
							unitedPayRequest.getXunleiId(),contactResult.getSignNo());
					return new DirectReturnResult(InterfaceReqResult.FAIL,
							"11", "该用户已经是签约用户不能持续包月!" ,JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH,null);
				}
			}
		} catch (Exception e) {
			logger.error("Exception occurs for xunleiPayId:"+unitedPayRequest.getXunleiPayId(),e);
			return new DirectReturnResult(InterfaceReqResult.FAIL,
					"99", "unknown error!" ,JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH,null);
		}
		// Reached only when every check above passed, so the superclass's own validation runs
		// last.
		return super.validateSpecialParams(unitedPayRequest);
	}

	/**
	 * Carrier code that the phone must resolve to through ArSoftChannelUtils.getCorpType.
	 */
	abstract String getNeededCorpType();

	/**
	 * Limits the spend sums and the contract lookup to this handler's pay type.
	 */
	abstract String getPayType();

	@Override
	public ReturnResult generateChannelResult(
			UnitedPayRequest unitedPayRequest) {
		logger.debug("begin generateChannelResult...");
		try{
			ArSoftChannelData ascd = getArSoftChannelData(unitedPayRequest);//实体转换
			String arSoftUrl = arSoftChannelInfo.getPayUrl();
			// The parameters are built from the channel data and the configured key, and the raw
			// response is parsed into a key/value map below.
			String response=HttpUtils.doPost(arSoftUrl, ArSoftChannelUtils.getParams(ascd,arSoftChannelInfo.getKey()));
			logger.info("orderId:{}, the response is:{}",unitedPayRequest.getXunleiPayId(),response);
			Map<String, String> result=ArSoftChannelUtils.getResultParams(response);
			// Only a status of exactly "0" counts as success; a missing status takes the failure
			// branch with a null code.
			if("0".equals(result.get("status"))){
				String orderid=result.get("orderid");
				logger.info("xunleiPayId:{} get payed orderid that is {}",unitedPayRequest.getXunleiPayId(),orderid);
				//修改订单status与channelPayId
				payOrderDAO.updatePayOrderStatusAndChannelId(unitedPayRequest.getXunleiPayId(), "W", orderid);
				//生成待签约单，包月才需要
				if(ArsoftChannelHandlerBase.MONTHLY_TYPE.equals(this.getIsMonthly())){
					// The order is read after the status update, so the contract request is built
					// from the stored order.
					PayOrder payOrder=payOrderDAO.getPayOrder(unitedPayRequest.getXunleiPayId());
					this.createContactRequest(payOrder);
				}
				// The message joins the gateway pay id and the channel order id with an
				// underscore, e.g. "P123_9876".
				return new DirectReturnResult(InterfaceReqResult.SUCCESS, ArSoftCode.RTN0.getCode() ,
						unitedPayRequest.getXunleiPayId()+"_"+orderid,"pay_success_page",null);
			}else{
				String status=result.get("status");
				String msg=result.get("msg");
				// The channel's own status and msg become the failure code and message.
				return new DirectReturnResult(InterfaceReqResult.FAIL,
						status, msg ,JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH,null);
			}
			
		}catch(Exception e){
			logger.error("Exception occurs for xunleiPayId:"+unitedPayRequest.getXunleiPayId(),e);
			return new DirectReturnResult(InterfaceReqResult.FAIL,
					"99", "unknow error!" ,JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH,null);
		}
	}
	
	/**
	 * Saves a waiting contract request whose signNo is the gateway pay id and whose type matches
	 * the one the validation's contract lookup uses.
	 */
	public ContactReq createContactRequest(PayOrder payOrder){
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

	@Override
	public String analyzeExtParams(UnitedPayRequest unitedPayRequest) {
		// Produces {"ismonthly":"2"} for monthly handlers and {"ismonthly":"0"} for the one-off
		// handler.
		return "{\"ismonthly\":\""+this.getIsMonthly()+"\"}";
	}

	abstract String getIsMonthly() ;

	/**
	 * Amount and time are sent as strings, with time in Unix seconds.
	 */
	private ArSoftChannelData getArSoftChannelData(UnitedPayRequest unitedPayRequest) {
		ArSoftChannelData data=new ArSoftChannelData();
		String phone=unitedPayRequest.getExtraParam("phone");
		data.setAppId(arSoftChannelInfo.getAppId());
		data.setMercId(arSoftChannelInfo.getMercId());
		data.setAppOrderid(unitedPayRequest.getXunleiPayId());
		data.setAppLevel(arSoftChannelInfo.getAppLevel());
		data.setMarketId(unitedPayRequest.getBizNo());
		data.setUserId(unitedPayRequest.getXunleiId());
		data.setPayCode(arSoftChannelInfo.getPayCode());
		data.setUserLevel(arSoftChannelInfo.getUserLevel());
		data.setPhone(phone);
		data.setAmount(unitedPayRequest.getOrderAmt()+"");
		data.setTime(System.currentTimeMillis()/1000+"");
		data.setApnType(arSoftChannelInfo.getApnType());
		// The carrier is resolved again here, in the same way as in validation.
		data.setCorpType(ArSoftChannelUtils.getCorpType(phone,getCorpType()));
		data.setIp(unitedPayRequest.getClientIp());
		data.setIsMonthly(this.getIsMonthly());
		data.setNotiUrl(arSoftChannelInfo.getNotiUrl());
		data.setSiteType(arSoftChannelInfo.getSiteType());
		data.setScheme(arSoftChannelInfo.getScheme());
		data.setVer(arSoftChannelInfo.getVer());
		return data;
	}

	/**
	 * Builds a new map on each call, keyed by carrier, holding that carrier's configured number
	 * list.
	 */
	protected Map<String, String> getCorpType() {
		Map<String, String> map= new HashMap<String, String>();
		map.put(ArSoftChannelUtils.MOBILE, arSoftChannelInfo.getMobileNumbers());
		map.put(ArSoftChannelUtils.UNION, arSoftChannelInfo.getUnionNumbers());
		map.put(ArSoftChannelUtils.TELECOM, arSoftChannelInfo.getTelecomNumbers());
		return map;
	}
	
	/**
	 * 一天前
	 */
	protected Date getFromDateDaily(){
		// Stays null if formatting or parsing throws; the error is logged and null is returned.
		Date date=null;
		try{
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// The current time minus one day, passed through the text format, so the result has
			// whole-second precision.
			date = sdf.parse(DateUtil.calculateTime(
					DateUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss",
					"D", -1));
		}catch(Exception e){
			logger.error("get From Date Daily fail!",e);
		}
		return date;
	}
	
	/**
	 * 一个月前
	 */
	protected Date getFromDateMonth(){
		Date date=null;
		try{
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// Thirty days back rather than a calendar month; null is returned if parsing fails.
			date = sdf.parse(DateUtil.calculateTime(DateUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss"),"yyyy-MM-dd HH:mm:ss", "D", -30));
		}catch(Exception e){
			logger.error("get From Date Month fail! ",e);
		}
		return date;
	}
	
	
}
