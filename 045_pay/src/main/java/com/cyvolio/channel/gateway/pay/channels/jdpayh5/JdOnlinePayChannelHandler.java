/*
 * Builds the signed, 3DES-encrypted payment form that the JD H5 and PC handlers share, and hands
 * it to a JSP view. generateNewChannelResult calls generateJDPayH5ChannelData, which picks the
 * merchant for the request's bizNo and fills fields from the request and from JdPayH5ChannelInfo.
 * It then signs the plaintext values and encrypts most fields in place. The result goes into a
 * model map together with the subclass's getURL, and a Redirect row is stored for the order before
 * the view is returned. Any exception along the way produces the default pay-fail page instead.
 */
package com.cyvolio.channel.gateway.pay.channels.jdpayh5;

import com.cyvolio.channel.db.dao.PayOrderDAO;
import com.cyvolio.channel.db.dao.PayOrderOkDAO;
import com.cyvolio.channel.gateway.common.constants.InterfaceReqResult;
import com.cyvolio.channel.gateway.common.result.RedirectPostResult;
import com.cyvolio.channel.gateway.common.result.ReturnResult;
import com.cyvolio.channel.gateway.pay.channels.AbstractNewChannelHandler;
import com.cyvolio.channel.gateway.pay.channels.jdpay.util.BASE64;
import com.cyvolio.channel.gateway.pay.channels.jdpayh5.util.JdPayH5Util;
import com.cyvolio.channel.gateway.pay.channels.jdpayh5.util.ThreeDesUtil;
import com.cyvolio.channel.gateway.pay.pojo.UnitedNewPayRequest;
import com.cyvolio.channel.gateway.pay.pojo.UnitedPayRequest;
import com.cyvolio.channel.newdb.dao.RedirectDAO;
import com.cyvolio.channel.newdb.pojo.Redirect;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.ModelAndView;
import com.cyvolio.channel.gateway.common.constants.JspPathConstants;

@Component
public abstract class JdOnlinePayChannelHandler extends AbstractNewChannelHandler<ReturnResult> {

	private static final Logger logger = LoggerFactory.getLogger(JdOnlinePayChannelHandler.class);
	/**
	 * The view that receives the model map; each map key becomes a model attribute of that view.
	 */
	private static final String ORDER_REQUEST_PAGE = "channels/jdPayH5Request";

	@Autowired
	private RedirectDAO redirectDAO;
	@Autowired
	protected JdPayH5ChannelInfo jdPayH5ChannelInfo;
	@Autowired
	private PayOrderDAO payOrderDAO;
	@Autowired
	private PayOrderOkDAO payOrderOkDAO;

	@Override
	public ModelAndView validateSpecialParams(UnitedPayRequest unitedPayRequest) {
		return super.validateSpecialParams(unitedPayRequest);
	}

	@Override
	public ModelAndView generateNewChannelResult(UnitedNewPayRequest unitedPayRequest) {
		try {
			logger.info("unitedPayRequest: {}", unitedPayRequest.toString());
			JdPayH5ChannelData data = generateJDPayH5ChannelData(unitedPayRequest);
			logger.info("generateJDPayH5ChannelData: {}", data.toString());
			// The subclass chooses this URL, so the same data can go to the H5 endpoint or the PC
			// endpoint.
			String url = getURL();
			Map<String, String> dataMap = new HashMap<String, String>();

			dataMap.put("version",data.getVersion());
			dataMap.put("merchant",data.getMerchant());
			dataMap.put("tradeNum",data.getTradeNum());
			dataMap.put("tradeName",data.getTradeName());
			dataMap.put("tradeDesc",data.getTradeDesc());
			dataMap.put("tradeTime",data.getTradeTime());
			// Sends the encrypted amount string. The integer amount kept on data is plaintext and
			// was only used for signing.
			dataMap.put("amount", "" + data.getEncryptAmount());
			dataMap.put("currency",data.getCurrency());
			dataMap.put("callbackUrl",data.getCallbackUrl());
			dataMap.put("notifyUrl",data.getNotifyUrl());
			dataMap.put("ip",data.getIp());
			dataMap.put("expireTime",data.getExpireTime());
			dataMap.put("orderType",data.getOrderType());
			dataMap.put("sign",data.getSign());
			dataMap.put("userId",data.getUserId());
			// This value is not one of the signed fields. It carries the target URL into the view
			// alongside the form fields.
			dataMap.put("jdH5PayUrl", url);
			logger.info("dataMap: {}, jdH5PayUrl: {}", dataMap, url);
			// Records the order's payment id, biz number and pay type before the form is shown.
			// The ip column gets the JVM system property "url", not the client address.
			Redirect redirect = new Redirect();
			redirect.setOrderId(unitedPayRequest.getXunleiPayId());
			redirect.setIp(System.getProperty("url"));
			redirect.setBizNo(unitedPayRequest.getBizNo());
			redirect.setPayType(unitedPayRequest.getPayType());
			redirectDAO.addRedirect(redirect);
			ModelAndView modelAndView = new ModelAndView(ORDER_REQUEST_PAGE);
			modelAndView.addAllObjects(dataMap);
			return modelAndView;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			RedirectPostResult redirectPostResult = new RedirectPostResult(InterfaceReqResult.FAIL, "99", "程序异常，请稍后再试", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH,
					null, null);
			ModelAndView modelAndView = new ModelAndView(JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH);
			modelAndView.addObject("result", redirectPostResult);
			return modelAndView;
		}
	}

	/**
	 * The endpoint the form is posted to. Each concrete handler returns a different configured
	 * URL.
	 */
	protected abstract String getURL();

	/**
	 * Maps a bizNo to its merchant by position in two comma-separated config lists. With bizNos
	 * "a,b" and merchantNos "m1,m2", bizNo "b" matches index 1 and returns "m2". Returns null when
	 * either list is empty or no entry matches. The merchant list needs at least as many items as
	 * the biz list.
	 */
	public String getMerchant(String bizNo) {
		String bizNos = jdPayH5ChannelInfo.getBizNos();
		String merchants = jdPayH5ChannelInfo.getMerchantNos();
		if (StringUtils.isNotEmpty(bizNos) && StringUtils.isNotEmpty(merchants)) {
			String[] bizNosArray = bizNos.split("\\,");
			String[] merchantsArray = merchants.split("\\,");
			for(int i = 0; i < bizNosArray.length; i++) {
				if (bizNosArray[i].equals(bizNo)) {
					return merchantsArray[i];
				}
			}
		}
		return null;
	}
	
	public JdPayH5ChannelData generateJDPayH5ChannelData(UnitedNewPayRequest unitedPayRequest) {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		JdPayH5ChannelData data = new JdPayH5ChannelData();
		data.setVersion(jdPayH5ChannelInfo.getVERSION());
		String merchant = getMerchant(unitedPayRequest.getBizNo());
		// Without a match, the whole merchantNos value is used. That value is a single merchant
		// only when the list has one entry.
		data.setMerchant(merchant != null ? merchant : jdPayH5ChannelInfo.getMerchantNos());
		data.setTradeNum(unitedPayRequest.getXunleiPayId());
		data.setTradeName(unitedPayRequest.getProductName());
		data.setTradeDesc(unitedPayRequest.getProductDesc());
		data.setTradeTime(format.format(new Date()));
		// The order amount must parse as an int, or Integer.valueOf throws.
		data.setAmount(Integer.valueOf(unitedPayRequest.getOrderAmt()));
		data.setCurrency(jdPayH5ChannelInfo.getCURRENCY());
		data.setCallbackUrl(jdPayH5ChannelInfo.getPageReturnUrl());
		data.setNotifyUrl(jdPayH5ChannelInfo.getNotifyUrl());
		// Falls back to the loopback address only when the client IP is null. An empty client IP
		// is passed through as is.
		data.setIp(unitedPayRequest.getClientIp() == null ? "127.0.0.1" : unitedPayRequest.getClientIp());
		data.setExpireTime(jdPayH5ChannelInfo.getExpireTime());
		data.setOrderType(jdPayH5ChannelInfo.getOrderType());
		data.setUserId(unitedPayRequest.getXlnumId());

		String priKey = jdPayH5ChannelInfo.getPrivateKey();
		String desKey = jdPayH5ChannelInfo.getDesKey();

		//计算签名
		List<String> unSignedKeyList = new ArrayList<>();
		unSignedKeyList.add("sign");
		String signMsg = JdPayH5Util.signRemoveSelectedKeys(data, priKey, unSignedKeyList);
		logger.info("----------generatedSign: {}", signMsg);
		data.setSign(signMsg);

		// the sign itself stays unencrypted
		logger.info("-----------before encrypt: {}", data.toString());
		// The configured des key is BASE64 text. The decoded bytes are the 3DES key used for every
		// field below.
		byte[] key = BASE64.decode(desKey);
		// Version and merchant stay in plain text. Each field from here on is replaced by its
		// hex-encoded ciphertext.
		data.setTradeNum(ThreeDesUtil.encrypt2HexStr(key, data.getTradeNum()));
		data.setTradeName(ThreeDesUtil.encrypt2HexStr(key, data.getTradeName()));
		data.setTradeDesc(ThreeDesUtil.encrypt2HexStr(key, data.getTradeDesc()));
		data.setTradeTime(ThreeDesUtil.encrypt2HexStr(key, data.getTradeTime()));
		// The encrypted amount goes into a separate encryptAmount field because amount itself
		// stays an int.
		data.setEncryptAmount(ThreeDesUtil.encrypt2HexStr(key, String.valueOf(data.getAmount())));
		data.setCurrency(ThreeDesUtil.encrypt2HexStr(key, data.getCurrency()));
		data.setCallbackUrl(ThreeDesUtil.encrypt2HexStr(key, data.getCallbackUrl()));
		data.setNotifyUrl(ThreeDesUtil.encrypt2HexStr(key, data.getNotifyUrl()));
		data.setIp(ThreeDesUtil.encrypt2HexStr(key, data.getIp()));
		data.setExpireTime(ThreeDesUtil.encrypt2HexStr(key, data.getExpireTime()));
		data.setOrderType(ThreeDesUtil.encrypt2HexStr(key, data.getOrderType()));
		data.setUserId(ThreeDesUtil.encrypt2HexStr(key, data.getUserId()));
		logger.info("------------after encrypt: {}", data.toString());
		return data;
	}

}
