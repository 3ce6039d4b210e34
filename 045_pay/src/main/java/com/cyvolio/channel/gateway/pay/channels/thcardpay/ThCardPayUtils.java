/*
 * Builds the signed GET URL for the prepaid-card channel. It fills two builders in step: one with
 * raw values for the signature, one with GBK URL-encoded card numbers and passwords for the query.
 * The signature therefore covers the unencoded values, while the URL carries the encoded ones.
 */
package com.cyvolio.channel.gateway.pay.channels.thcardpay;

import com.cyvolio.channel.gateway.common.utils.MD5Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ThCardPayUtils {
	
	private static final Logger logger = LoggerFactory.getLogger(ThCardPayUtils.class);
	
	/**
	 * 生成渠道的请求串
	 * @param thCardPayChannelData
	 * @return
	 */
	public static String createPayUrl(ThCardPayChannelData thCardPayChannelData,ThCardPayChannelInfo thCardPayChannelInfo){
		StringBuilder signVal = new StringBuilder();
		
		signVal.append("username=").append(thCardPayChannelInfo.getConfigValue(ThCardPayChannelInfo.CACHE_USER_NAME));
		signVal.append("&").append("productid=").append(thCardPayChannelInfo.getConfigValue(ThCardPayChannelInfo.CACHE_PRODUCT_ID));
		signVal.append("&").append("cknum=").append(thCardPayChannelData.getCkNum());
		
		// The query copies the shared prefix now, so from here on the two builders differ only in
		// how card values are encoded.
		StringBuilder query = new StringBuilder(signVal);
		
		//点卡号与卡密拼接
		String[] kaHaos = thCardPayChannelData.getKaHao();
		String[] miMas = thCardPayChannelData.getMiMa();
		
		// Card pairs are numbered from 1, so two cards give kahao1, mima1, kahao2, mima2; the
		// passwords array must be at least as long as the card numbers array.
		for(int i=1;i<=kaHaos.length;i++){
			// Both values are upper-cased before they go into either builder, so signature and URL
			// always agree.
			String kaHao = kaHaos[i-1].toUpperCase();
			String miMa = miMas[i-1].toUpperCase();
			signVal.append("&").append("kahao").append(i).append("=").append(kaHao);
			signVal.append("&").append("mima").append(i).append("=").append(miMa);
			query.append("&").append("kahao").append(i).append("=").append(encodeParam(kaHao));
			query.append("&").append("mima").append(i).append("=").append(encodeParam(miMa));
		}
		
		// The tail goes into both builders unencoded, as do username, productid and cknum above.
		StringBuilder tail = new StringBuilder();
		tail.append("&").append("buynum=").append(thCardPayChannelData.getBuyNum());
		tail.append("&").append("orderNum=").append(thCardPayChannelData.getOrderNum());
		tail.append("&").append(ThCardPayChannelInfo.ADDITION).append("=").append(thCardPayChannelData.getAddition());
		signVal.append(tail);
		query.append(tail);
		
		// getMD5Str 中是先转 bytes 再加密，所以要以 gbk 方式转为 bytes，否则就乱码了
		String signMsg = MD5Utils.getMD5Str(signVal.toString() + "||" + thCardPayChannelInfo.getConfigValue(ThCardPayChannelInfo.CACHE_KEY), "GBK");
		logger.debug("signMsg:{}",signMsg);
		
		// The signature is appended last as md5toself, after the configured pay address, a
		// question mark and the encoded query.
		String payUrl = (new StringBuilder(thCardPayChannelInfo.getConfigValue(ThCardPayChannelInfo.CACHE_PAY_URL))).append("?").append(query).append("&md5toself=").append(signMsg).toString();
		logger.info("payUrl created, orderNum:{}",thCardPayChannelData.getOrderNum());
		return payUrl;
		
	}
	
	private static String encodeParam(String value) {
		try {
			return URLEncoder.encode(value, "GBK");
		} catch (UnsupportedEncodingException e) {
			// A GBK encoding failure is rethrown unchecked instead of being returned as an
			// unencoded value.
			throw new IllegalStateException(e);
		}
	}

}
