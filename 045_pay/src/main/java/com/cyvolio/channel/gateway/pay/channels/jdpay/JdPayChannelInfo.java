/*
 * Reads JD payment settings from the config group gateway_jdpay through AbstractChannelInfo's
 * getConfigValue, and derives merchant numbers, keys, and server and callback URLs from them.
 * Merchant numbers and business numbers are stored as two parallel comma-separated lists, so a
 * value is translated by finding its position in one list and taking the entry at that position in
 * the other. The RSA keys are configured as file paths, and JdPayUtil reads the file on each call.
 */
package com.cyvolio.channel.gateway.pay.channels.jdpay;

import com.cyvolio.channel.gateway.pay.channels.AbstractChannelInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class JdPayChannelInfo extends AbstractChannelInfo {

	private static final Logger logger = LoggerFactory.getLogger(JdPayChannelInfo.class);
	
	/**
	 * Path appended to server_pay_url to form the order request endpoint.
	 */
	public static final String ORDER_REQUEST_URL = "/nPay.htm";
	
	/**
	 * Separator of the parallel lists held in merchant_num and merchant_biz_no.
	 */
	public static final String CONFIG_VALUE_SPLIT_WORD = ",";
	
	public static final String CACHE_GROUP_ID = "gateway_jdpay";
	
	/**
	 * These constants are config names looked up within the group, not the values themselves.
	 */
	public static final String MERCHANT_NUM = "merchant_num";
	public static final String RATE_OF_CHARGE = "rate_of_charge";
	public static final String MERCHANT_RSA_PRIVATE_KEY_FILE_PATH = "merchant_rsa_private_key_file_path";
	public static final String MERCHANT_RSA_PUBLIC_KEY_FILE_PATH = "merchant_rsa_public_key_file_path";
	public static final String MERCHANT_MD5_KEY = "merchant_md5_key";
	public static final String MERCHANT_DES_KEY = "merchant_des_key";
	public static final String MERCHANT_BIZ_NO = "merchant_biz_no";
	// 其他服务器地址
	public static final String SERVER_PAY_URL = "server_pay_url";
	public static final String SERVER_QUERY_URL = "server_query_url";
	public static final String SERVER_REFUND_URL = "server_refund_url";
	
	//支付成功时，前台回调的地址
	public static final String SUCCESS_CALL_BACK_URL = "success_call_back_url";
	//支付成功时，后台回调的地址
	public static final String NOTIFY_URL = "notify_url";

	@Override
	protected String getGroupId() {
		return CACHE_GROUP_ID;
	}
	
	
	/**
	 * 取商户号,使用迅雷业务号获取该账户对应的商户号码
	 * @param bizNo
	 * @return
	 */
	public String getMerchantNumByBizNo(String bizNo) {
		// Both lists are passed to JdPayUtil to pick the entry at the matching position. E.g.
		// merchant_biz_no "a,b" and merchant_num "m1,m2": bizNo "b" sits at index 1, so "m2" is
		// returned.
		return getAnotherSameIndexConfigValue(bizNo, MERCHANT_BIZ_NO, MERCHANT_NUM); 
	}
	
	/**
	 * 获取EncryptionType.RSA加解密所需的私钥
	 * @return
	 */
	public String getMerchantRsaPrivateKey() {
		
		String merchantRsaPrivateKeyFilePath = getConfigValue(MERCHANT_RSA_PRIVATE_KEY_FILE_PATH);
		
		return JdPayUtil.readSourceKey(merchantRsaPrivateKeyFilePath);
	}
	
	/**
	 * 获取EncryptionType.RSA加解密所需的公钥
	 * @return
	 */
	public String getMerchantRsaPublicKey() {
		
		String merchantRsaPublicKeyFilePath = getConfigValue(MERCHANT_RSA_PUBLIC_KEY_FILE_PATH);
		
		return JdPayUtil.readSourceKey(merchantRsaPublicKeyFilePath);
	}
	
	/**
	 * 获取EncryptionType.MD5加解密所需的MD5密钥
	 * @return
	 */
	public String getMerchantMd5Key() {
		return getConfigValue(MERCHANT_MD5_KEY);
	}
	
	/**
	 * 获取EncryptionType.DES加解密所需的DES密钥
	 * @return
	 */
	public String getMerchantDesKey() {
		return getConfigValue(MERCHANT_DES_KEY);
	}
	
	/**
	 * 获取商户号对应的迅雷业务号
	 * @param merchantNum
	 * @return
	 */
	public String getBizNoByMerchantNum(String merchantNum) {
		// Reverse of getMerchantNumByBizNo: the same two lists with their roles swapped.
		return this.getAnotherSameIndexConfigValue(merchantNum, MERCHANT_NUM, MERCHANT_BIZ_NO);
	}
	
	/**
	 * 获取请求京东生成订单地址
	 * @return
	 */
	public String getServerPayUrl() {
		return getConfigValue(SERVER_PAY_URL);
	}
	
	/**
	 * 获取京东订单查询地址
	 * @return
	 */
	public String getServerQueryUrl() {
		return getConfigValue(SERVER_QUERY_URL);
	}
	
	/**
	 * 获取京东退款地址
	 * @return
	 */
	public String getServerRefundUrl() {
		return getConfigValue(SERVER_REFUND_URL);
	}
	
	/**
	 * 获取成功回调页面
	 * @return
	 */
	public String getSuccessCallBackUrl() {
		return getConfigValue(SUCCESS_CALL_BACK_URL);
	}
	
	/**
	 * 获取异步回调地址
	 * @return
	 */
	public String getNotifyUrl() {
		return getConfigValue(NOTIFY_URL);
	}
	
	public double getRateOfCharge() {
		return getConfigValueDouble(RATE_OF_CHARGE);
	}
	
	/**
	 * 获取创建订单请求地址
	 * @return
	 */
	public String getOrderRequestUrl() {

		// The two parts are joined with nothing in between. E.g. a server_pay_url of X gives X
		// followed by "/nPay.htm", so the configured URL should not end with a slash.
		StringBuffer buffer = new StringBuffer();
		buffer.append( getServerPayUrl() );
		buffer.append( ORDER_REQUEST_URL );
		return buffer.toString();
	}
	
	/**
	 * configName names the list searched for matchConfigValue, and anotherConfigName names the
	 * list read at the position where it was found.
	 */
	private String getAnotherSameIndexConfigValue(String matchConfigValue, String configName, String anotherConfigName){
		String configValue = getConfigValue(configName);
		String anotherConfigValue = getConfigValue(anotherConfigName);
		return JdPayUtil.getSameIndexValueWithMatchValue(matchConfigValue, configValue,
				anotherConfigValue, CONFIG_VALUE_SPLIT_WORD);
	}
}
