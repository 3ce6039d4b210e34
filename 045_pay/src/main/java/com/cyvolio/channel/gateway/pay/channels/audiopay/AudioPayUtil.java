/*
 * Stateless helpers for this channel's key exchange and AES work. createPayUrl fetches an id and
 * key over HTTP, encrypts an order string and builds the redirect URL. createPayResult fetches the
 * key for a notification's ID and decrypts its Prim into an AudioPayResult. isValidIp checks a
 * client address against the configured white list. Key request, encryption and decryption
 * failures are logged and returned as null.
 */
package com.cyvolio.channel.gateway.pay.channels.audiopay;

import com.google.common.base.Strings;
import com.cyvolio.channel.gateway.common.utils.AESUtils;
import com.cyvolio.channel.gateway.common.utils.HttpUtils;
import com.cyvolio.channel.gateway.common.utils.StringUtils;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AudioPayUtil {

	private static final Logger logger = LoggerFactory.getLogger(AudioPayUtil.class);

	public static String createPayUrl(AudioPayChannelData audioPayChannelData,AudioPayChannelInfo audioPayChannelInfo){
		
		String orderId = audioPayChannelData.getOrderId();
		String key = "";
		try {
			String url =  new StringBuilder(audioPayChannelInfo.getConfigValue(AudioPayChannelInfo.CACHE_EK_URL)).append("?GKID=").append(audioPayChannelInfo.getConfigValue(AudioPayChannelInfo.CACHE_GK_ID)).toString();
			key = HttpUtils.doPost(url, null, 15000, 30000);
			logger.debug("orderId:{} get encrypt key",orderId);
		} catch (IOException e) {
			logger.error("orderId:"+orderId,e);
			return null;
		}
		// 返回格式 id~加密密钥，"0~0~" 表示获取失败
		if(key==null||key.equals("0~0~")||key.split("~").length!=2){
			logger.error("orderId:{} get invalid encrypt key！",orderId);
			return null;
		}
		String[] keys = key.split("~");
		String id = keys[0];
		String eftKey = keys[1];
		// The plaintext is order id, account, product code and mch_id, each followed by "~". It is
		// encrypted with the key from the reply and the configured iv.
		String dPrim = new StringBuilder(orderId).append("~").append(audioPayChannelData.getAccount()).append("~")
				.append(audioPayChannelData.getProductCode()).append("~").append(audioPayChannelInfo.getConfigValue(AudioPayChannelInfo.CACHE_MCH_ID)).append("~").toString();
		try {
			String prim = AESUtils.Encrypt(dPrim, eftKey, audioPayChannelInfo.getConfigValue(AudioPayChannelInfo.CACHE_IV));
			logger.debug("orderId:{} get prim：{}",orderId,prim);
			if(prim==null){
				logger.error("orderId:{} get prim=null",orderId);
				return null;
			}
			StringBuilder payUrl = null;
			// The "2" layout adds Disp, an empty ProvinceId and BuyCall with the phone; every
			// other page type uses Tpls. Both forms carry the pay method and the id from the key
			// reply.
			if(AudioPayChannelInfo.PAGE_TYPE_IFRAME.equals(audioPayChannelData.getPageType())){
				payUrl = new StringBuilder(audioPayChannelInfo.getConfigValue(AudioPayChannelInfo.CACHE_EFT_URL_IFRAME)).append("?Prim=").append(prim).append("&ID=").append(id).append("&Disp=").append(audioPayChannelData.getPayMethod())
						.append("&ProvinceId=&BuyCall=").append(audioPayChannelData.getPhone());
			}else{
				payUrl = new StringBuilder(audioPayChannelInfo.getConfigValue(AudioPayChannelInfo.CACHE_EFT_URL_PAGE)).append("?Prim=").append(prim).append("&ID=").append(id).append("&Tpls=").append(audioPayChannelData.getPayMethod());
			}
			logger.info("orderId:{} with payurl:{}",orderId,payUrl);
			return payUrl.toString();
		} catch (Exception e) {
			logger.error("orderId:"+orderId, e);
			return null;
		}
		
	}
	
	public static AudioPayResult createPayResult(String prim,String id,AudioPayChannelInfo audioPayChannelInfo){
		logger.debug("prim:{},id:{} start createPayResult",prim,id);
		String key = "";
		try {
			// The decryption key is fetched using the ID sent with the notification and is used
			// with the same configured iv.
			String url =  audioPayChannelInfo.getConfigValue(AudioPayChannelInfo.CACHE_DK_URL)+"?ID="+id;
			key = HttpUtils.doPost(url, null, 15000, 30000);
			logger.debug("id:{} get decrypt key",id);
		} catch (IOException e) {
			logger.error("id:"+id, e);
			return null;
		}
		if(StringUtils.isAnyNullOrEmpty(key)){
			logger.error("id:{} get decrypt key=null",id);
			return null;
		}
		
		String decryptedPrim = "";
		String iv = audioPayChannelInfo.getConfigValue(AudioPayChannelInfo.CACHE_IV);
		try {
			decryptedPrim = AESUtils.Decrypt(prim, key, iv);
			logger.debug("prim:{} after decrypt:{}",prim,decryptedPrim);
		} catch (Exception e) {
			logger.error("exception occurs with prim:"+prim,e);
			return null;
		}
		
		// The plaintext must split into at least three "~" parts: state, order id and product
		// code. Because trailing empty parts are dropped, "1~123~" is rejected.
		if(Strings.isNullOrEmpty(decryptedPrim)||decryptedPrim.split("~").length<3){
			logger.error("prim:{} after decrypt:{} is invalid",prim,decryptedPrim);
			return null;
		}
		String[] decryptedPrims = decryptedPrim.split("~");
		String payState = decryptedPrims[0];
		String orderId = decryptedPrims[1];
		String productCode = decryptedPrims[2];
		return new AudioPayResult(payState,orderId,productCode);
	}
	
	public static boolean isValidIp(HttpServletRequest request,AudioPayChannelInfo audioPayChannelInfo){
		// 处理x-real-ip
		String ip = request.getHeader("X-Real-IP");
		if (Strings.isNullOrEmpty(ip)) {
			ip = request.getHeader("x-forwarded-for");
		}
		if (Strings.isNullOrEmpty(ip) || "unknown".equalsIgnoreCase(ip)) {
			ip = request.getRemoteAddr();
		} 
		logger.info("clientip:{}",ip);
		if(Strings.isNullOrEmpty(ip)){
			return false;
		}
		String whiteIps = audioPayChannelInfo.getConfigValue(AudioPayChannelInfo.CACHE_WHITE_IP);
		if(!containsIp(whiteIps, ip.trim())&&!containsIp(whiteIps, "0.0.0.0")){
			return false;
		}
		return true;
	}

	private static boolean containsIp(String whiteIps, String ip){
		// White list entries may be separated by commas, semicolons or runs of whitespace, and
		// must match the address exactly.
		for(String whiteIp:whiteIps.split("[,;\\s]+")){
			if(whiteIp.equals(ip)){
				return true;
			}
		}
		return false;
	}
}
