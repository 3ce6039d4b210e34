/*
 * Handles a signed request that asks whether a phone number can place an order through the ArSoft
 * channel, and records the outcome. detectMobileReachable reads eight filtered request parameters
 * and rejects empty ones. It also rejects a bizNo/orderId pair already stored, then checks signMsg
 * against a digest of the sorted parameters plus the merchant's bizKey. It then picks a carrier
 * code, calls canPhoneMadeSuccess to post a pre-pay request to the channel, and hands that result
 * map to saveUsersCannotPayOrders, which stores a record on both success and failure. Callers get
 * a map from returnResult with payresult, errcode and errmsg keys.
 */
package com.cyvolio.channel.gateway.pay.channels.arsoft;

import com.alibaba.fastjson.JSONObject;
import com.cyvolio.channel.db.dao.BizDAO;
import com.cyvolio.channel.db.dao.UserCannotPayOrdersDAO;
import com.cyvolio.channel.db.pojo.Biz;
import com.cyvolio.channel.db.pojo.UserCannotPayOrders;
import com.cyvolio.channel.gateway.common.utils.HttpUtils;
import com.cyvolio.channel.gateway.common.utils.MD5Utils;
import com.cyvolio.channel.gateway.pay.channels.AbstractChannelService;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 探测手机号码能否通过该渠道下单，并记录探测结果。
 */
@Service
public class ArSoftMobileReachableService extends AbstractChannelService {
	private static final Logger logger = LoggerFactory.getLogger(ArSoftMobileReachableService.class);
	/**
	 * Replacement pairs applied in order by escapeSql: a single quote becomes a backtick and angle
	 * brackets are dropped. The first element goes to String.replaceAll as a regex, and none of
	 * these three characters is special there.
	 */
	private static final String[][] sqlhandles = new String[][] { { "'", "`" }, { "<", "" }, { ">", "" } };
	
	/**
	 * Supplies the channel settings used below: pre-pay URL, merchant and app ids, amount, signing
	 * key and the number ranges for each carrier.
	 */
	@Autowired
	private ArSoftChannelInfo arSoftChannelInfo;
	
	/**
	 * Used twice per request: to refuse a repeated bizNo/orderId pair and to store the probe
	 * result.
	 */
	@Autowired
	UserCannotPayOrdersDAO userCannotPayOrdersDAO;
	@Autowired
	private BizDAO bizDAO;
	
	/**
	 * 检测手机号码是否支持下单。
	 * @param request
	 * @return 包含 payresult、errcode、errmsg 的结果
	 */
	public Map<String,String> detectMobileReachable(HttpServletRequest request) {
		try {
			// getFilterParameter turns a missing parameter into "" and trims it, so the isEmpty
			// checks below reject missing, empty and whitespace-only values alike.
			String mobile = getFilterParameter(request, "mobile");//接入用户手机号
			String orderId = getFilterParameter(request, "orderId");//游戏中订单编号
			String bizNo = getFilterParameter(request, "bizNo");//商户号
			String clientIp = getFilterParameter(request, "clientIp");//用户客户端Ip
			String payType = getFilterParameter(request, "payType");//支付类型
			String xunleiId = getFilterParameter(request, "xunleiId");//用户ID
			String userShow = getFilterParameter(request, "userShow");//付费显示内容
			String signMsg = getFilterParameter(request, "signMsg");//签名字串
			
			// Checks run in a fixed order, so only the first empty parameter is reported; all of
			// them return errcode RTN1011.
			if (StringUtils.isEmpty(mobile)) {
				logger.error("the mobile {} can not be empty!", mobile);
				return returnResult(ArSoftCode.RTN10.getCode(), ArSoftCode.RTN1011.getCode(), "the mobile can not be empty!");
			}
			if (StringUtils.isEmpty(orderId)) {
				logger.error("the orderId {} can not be empty!", orderId);
				return returnResult(ArSoftCode.RTN10.getCode(), ArSoftCode.RTN1011.getCode(), "the orderId can not be empty!");
			}
			if (StringUtils.isEmpty(bizNo)) {
				logger.error("the bizNo {} can not be empty!", bizNo);
				return returnResult(ArSoftCode.RTN10.getCode(), ArSoftCode.RTN1011.getCode(), "the bizNo can not be empty!");
			}
			if (StringUtils.isEmpty(clientIp)) {
				logger.error("the clientIp {} can not be empty!", clientIp);
				return returnResult(ArSoftCode.RTN10.getCode(), ArSoftCode.RTN1011.getCode(), "the clientIp can not be empty!");
			}
			if (StringUtils.isEmpty(payType)) {
				logger.error("the payType {} can not be empty!", payType);
				return returnResult(ArSoftCode.RTN10.getCode(), ArSoftCode.RTN1011.getCode(), "the payType can not be empty!");
			}
			if (StringUtils.isEmpty(xunleiId)) {
				logger.error("the xunleiId {} can not be empty!", xunleiId);
				return returnResult(ArSoftCode.RTN10.getCode(), ArSoftCode.RTN1011.getCode(), "the xunleiId can not be empty!");
			}
			if (StringUtils.isEmpty(userShow)) {
				logger.error("the userShow {} can not be empty!", userShow);
				return returnResult(ArSoftCode.RTN10.getCode(), ArSoftCode.RTN1011.getCode(), "the userShow can not be empty!");
			}
			if (StringUtils.isEmpty(signMsg)) {
				logger.error("the signMsg {} can not be empty!", signMsg);
				return returnResult(ArSoftCode.RTN10.getCode(), ArSoftCode.RTN1011.getCode(), "the signMsg can not be empty!");
			}
			
			logger.info("detectMobileReachable...paramString: {}",Arrays.toString(new Object[]{mobile, orderId, bizNo, signMsg}));
			
			//1-检查商户号和订单号是否已存在
			if (userCannotPayOrdersDAO.isExist(bizNo, orderId)){
				logger.error("bizNo: {} , orderId: {}, already exist!", bizNo, orderId);
				return returnResult(ArSoftCode.RTN10.getCode(), ArSoftCode.RTN1012.getCode(), ArSoftCode.RTN1012.getMsg());
			}
			//2-查找该bizNo的bizKey 
			Biz biz = bizDAO.getBiz(bizNo);
			// An unknown merchant and a blank bizKey both return RTN1004, the same code as a bad
			// signature.
			if (null == biz || StringUtils.isEmpty(biz.getBizKey())) {
				logger.warn("invalid bizNo:{}, can not find bizKey!", bizNo);
				return returnResult(ArSoftCode.RTN10.getCode(), ArSoftCode.RTN1004.getCode(), ArSoftCode.RTN1004.getMsg());
			}

			StringBuilder paramsString = new StringBuilder();
			paramsString.append("bizNo=").append(bizNo)
			.append("&clientIp=").append(clientIp)
			.append("&mobile=").append(mobile)
			.append("&orderId=").append(orderId)
			.append("&payType=").append(payType)
			.append("&userShow=").append(userShow)
			.append("&xunleiId=").append(xunleiId);
			
			// Logged before the key is appended, so bizKey never reaches the log.
			logger.info("sign content: {}",paramsString);
			
			// 签名内容末尾拼接bizKey
			paramsString.append(biz.getBizKey());
			
			// The digest covers the filtered values, so a quote in any parameter has already
			// become a backtick; a client that signs the raw value will not match.
			String generatedSign = MD5Utils.getMD5Str(paramsString.toString(), "UTF-8");
			boolean isValid = ArSoftChannelUtils.checkSign(generatedSign, signMsg);
			if(!isValid){
				logger.error("check sign failed, generatedSign: {}, signMsg: {}", generatedSign, signMsg);
				return returnResult(ArSoftCode.RTN10.getCode(), ArSoftCode.RTN1004.getCode(), ArSoftCode.RTN1004.getMsg());
			}
			
			// The carrier code comes from the mobile number and the "1"/"2"/"3" number-range map,
			// and is sent as corp_type.
			String theCorpType = ArSoftChannelUtils.getCorpType(mobile, getCorpType());
			logger.info("mobile: {}, theCorpType: {}", mobile, theCorpType);
			
			Map<String,String> resultMap = canPhoneMadeSuccess(bizNo, orderId, clientIp, mobile, theCorpType);
			// Any isSuccess other than "SUCCESS", including a missing one, counts as failure: the
			// record is stored with "N" and the caller gets RTN1008.
			if(resultMap.get("isSuccess") == null || !"SUCCESS".equals(resultMap.get("isSuccess"))){
				logger.info("mobile: {} can not make order successfully.", mobile);
				logger.info("saveUsersCannotPayOrders...");
				saveUsersCannotPayOrders(request, mobile, theCorpType, resultMap, "N");
				return returnResult(ArSoftCode.RTN10.getCode(), ArSoftCode.RTN1008.getCode(), ArSoftCode.RTN1008.getMsg());
			} else {
				logger.info("the mobile: {} can make order successfully. xunleiId: {}, orderId: {}", mobile, xunleiId, orderId);
				logger.info("saveUsersCannotPayOrders...");
				saveUsersCannotPayOrders(request, mobile, theCorpType, resultMap, "Y");
				return returnResult(ArSoftCode.RTN0.getCode(), "", "");
			}
			
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			return returnResult(ArSoftCode.RTN10.getCode(), ArSoftCode.RTN99.getCode(), ArSoftCode.RTN99.getMsg());
		}
	}

	/**
	 * Posts one pre-pay request and never throws; the map holds isSuccess "SUCCESS" alone, or
	 * "FAILED" with errorCode and errorMsg.
	 */
	public Map<String,String> canPhoneMadeSuccess(String bizNo, String orderId, String clientIp, String phone, String theCorpType) {
		
		Map<String,String> resMap = new HashMap<String,String>();
		
        String arSoftBeforUrl = arSoftChannelInfo.getBeforePayUrl();
        
        // TreeMap keeps iteration in alphabetical key order for any code that walks these entries.
        Map<String,String> postDataMap = new TreeMap<String,String>();

        postDataMap.put("merc_id",arSoftChannelInfo.getMercId());
        // bizNo and orderId are joined with no separator, e.g. "B1" and "23" give "B123".
        postDataMap.put("app_orderid",bizNo + orderId);
        postDataMap.put("app_id", arSoftChannelInfo.getAppId());
        postDataMap.put("pay_code",arSoftChannelInfo.getPayCode());
        postDataMap.put("phone",phone);
        postDataMap.put("amount", arSoftChannelInfo.getOrderAmt());
        // Current time in whole Unix seconds.
        postDataMap.put("time", System.currentTimeMillis()/1000+"");
        postDataMap.put("apn_type",arSoftChannelInfo.getApnType());
        postDataMap.put("corp_type",theCorpType);
        postDataMap.put("ip", clientIp);
        postDataMap.put("noti_url", arSoftChannelInfo.getNotiUrl());
        postDataMap.put("site_type", arSoftChannelInfo.getSiteType());
        postDataMap.put("ver",arSoftChannelInfo.getVER3());
        // sign is added last, so the token is built from every other entry and the configured key.
        postDataMap.put("sign",ArSoftChannelUtils.createToken(postDataMap, arSoftChannelInfo.getKey()));
        postDataMap.remove("merc_key");

        try {
        	logger.info("-----------arSoftBeforUrl: {},postDataMap: {}",arSoftBeforUrl,postDataMap);
			// A null or non-object response leads to an exception on the next lines, which the
			// catch block turns into errorCode 99.
			String response = HttpUtils.doPost(arSoftBeforUrl, postDataMap);
			logger.info("-----------response: {}",response);
			JSONObject responseObj = JSONObject.parseObject(response);
			String status = responseObj.getString("status");
			if(status == null){
				resMap.put("isSuccess", "FAILED");
				resMap.put("errorCode", "99");
				resMap.put("errorMsg", "response field, status is null");
				logger.error("canPhoneMadeSuccess error, status: {}", status);
				return resMap;
			} else {
				// Only status "0" after trimming means accepted; the scheme inside "res" then
				// decides. A missing "res" object also ends in the catch block.
				if("0".equals(status.trim())){
					JSONObject resObj = responseObj.getJSONObject("res");
					String returnedScheme = resObj.getString("scheme");
					if(returnedScheme == null){
						resMap.put("isSuccess", "FAILED");
						resMap.put("errorCode", status);
						resMap.put("errorMsg", "returnedScheme is null");
						logger.error("canPhoneMadeSuccess error, returnedScheme: {}", returnedScheme);
						return resMap;
					}
					String trimedScheme = returnedScheme.trim();
					
					// Schemes "1", "2" and "3" succeed after trimming, so " 2 " passes while "4"
					// fails with errorCode 99.
					if("1".equals(trimedScheme) || "2".equals(trimedScheme) || "3".equals(trimedScheme)){
						logger.info("phone: {} can make order successfully.", phone);
						resMap.put("isSuccess", "SUCCESS");
						return resMap;
					} else {
						resMap.put("isSuccess", "FAILED");
						resMap.put("errorCode", "99");
						resMap.put("errorMsg", "returnedScheme is not 1,2,3");
						return resMap;
					}
				} else {
					// Any other status is passed through as errorCode with the channel's msg text.
					resMap.put("isSuccess", "FAILED");
					resMap.put("errorCode", status);
					resMap.put("errorMsg", responseObj.getString("msg"));
					logger.error("canPhoneMadeSuccess error, status: {}", status);
					return resMap;
				}
			}
		} catch (Exception e) {
			resMap.put("isSuccess", "FAILED");
			resMap.put("errorCode", "99");
			// Keeps errorMsg non-null for the record stored later.
			resMap.put("errorMsg", e.getMessage() == null ? "unknown error" : e.getMessage());
			logger.error("", e);
			return resMap;
		}
	}
	
	/**
	 * Builds one record per probe, success or failure; orderId, payType, bizNo, userShow and
	 * xunleiId are read again from the request, and the "Y"/"N" flag is stored through
	 * setXunleiPayId.
	 */
	public void saveUsersCannotPayOrders(HttpServletRequest request, String phone, String theCorpType, Map<String,String> resultMap, String isSuccess){
		
		UserCannotPayOrders userCannotPayOrders = new UserCannotPayOrders();
		
		// These values go through the same replacements and trimming as in detectMobileReachable.
		userCannotPayOrders.setOrderId(getFilterParameter(request, "orderId"));
		// A configured amount that is not an integer throws here; in detectMobileReachable this
		// happens after the channel call and returns RTN99.
		userCannotPayOrders.setOrderAmt(Integer.parseInt(arSoftChannelInfo.getOrderAmt()));
		userCannotPayOrders.setPayType(getFilterParameter(request, "payType"));
		userCannotPayOrders.setBizNo(getFilterParameter(request, "bizNo"));
		// A new formatter on each call, because SimpleDateFormat is not thread-safe; the time is
		// in the server's default zone.
		userCannotPayOrders.setOrderTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		userCannotPayOrders.setPhone(phone);
		userCannotPayOrders.setUserShow(getFilterParameter(request, "userShow"));
		userCannotPayOrders.setXunleiId(getFilterParameter(request, "xunleiId"));
		
		userCannotPayOrders.setXunleiPayId(isSuccess);
		
		// The success map has neither key, so a successful probe stores empty strings for both.
		userCannotPayOrders.setErrorCode(resultMap.get("errorCode") == null ? "" : resultMap.get("errorCode"));
		userCannotPayOrders.setErrorMsg(resultMap.get("errorMsg") == null ? "" : resultMap.get("errorMsg"));
		
		JSONObject extension1 = new JSONObject();
		extension1.put("apnType", arSoftChannelInfo.getApnType());
		extension1.put("appId", arSoftChannelInfo.getAppId());
		extension1.put("corpType", theCorpType);
		// Read straight from the request without filtering or trimming, so it can differ from the
		// ip value that was sent and is null if absent.
		extension1.put("ip", request.getParameter("clientIp"));
		extension1.put("mercId", arSoftChannelInfo.getMercId());
		extension1.put("notiUrl", arSoftChannelInfo.getNotiUrl());
		extension1.put("payCode", arSoftChannelInfo.getPayCode());
		extension1.put("siteType", arSoftChannelInfo.getSiteType());
		// This records getVER3(), the value the request sent as "ver".
		extension1.put("ver", arSoftChannelInfo.getVER3());
		userCannotPayOrders.setExtension1(extension1.toString());
		
		userCannotPayOrdersDAO.saveUserCannotPayOrders(userCannotPayOrders);
	}
	
    private String getFilterParameter(HttpServletRequest request, String name) {
        // A missing parameter becomes "" before trimming, so callers never get null.
        String s = escapeSql(request.getParameter(name)).trim();
        if (logger.isDebugEnabled()) {
        	logger.debug("param...{}:{}", name, s);
        }
        return s;
    }
    
	private static final String escapeSql(String str) {
		// Null input becomes "", so the trim in getFilterParameter cannot fail.
		if(str == null) {
			return "";
		}
		for(String[] ss : sqlhandles) {
			str = str.replaceAll(ss[0], ss[1]);
		}
		return str;
	}
    
	private Map<String, String> returnResult(String payresult, String errcode,
			String errmsg) {
		// A new mutable map on each call; "" is passed for errcode and errmsg on success.
		Map<String, String> map = new HashMap<String, String>();
		map.put("payresult", payresult);
		map.put("errcode", errcode);
		map.put("errmsg", errmsg);
		return map;
	}

	//运营商编码与对应号段
	protected Map<String, String> getCorpType() {
		// A new map on each call, keyed "1", "2" and "3" to the configured number lists returned
		// by getMobileNumbers, getUnionNumbers and getTelecomNumbers.
		Map<String, String> map = new HashMap<String, String>();
		map.put("1", arSoftChannelInfo.getMobileNumbers());
		map.put("2", arSoftChannelInfo.getUnionNumbers());
		map.put("3", arSoftChannelInfo.getTelecomNumbers());
		return map;

	}

}
