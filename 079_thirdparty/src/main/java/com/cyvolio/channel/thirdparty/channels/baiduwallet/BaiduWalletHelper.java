/*
 * Wraps one channel configuration map for Baidu wallet queries. It resolves the merchant number an
 * order used, finds that merchant's signing key, supplies the query URL and checks the MD5 sign of
 * an XML query reply. The constructor builds a key table from two number/key pairs in the config.
 * An order's spNo, read from its extra JSON, then selects the key used both to sign the request
 * and to verify the reply. The query handler builds a new instance for each query.
 */
package com.cyvolio.channel.thirdparty.channels.baiduwallet;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyvolio.channel.thirdparty.utils.MD5Utils;

import java.util.HashMap;
import java.util.Map;

import org.dom4j.Element;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BaiduWalletHelper {
	private static final Logger logger = LoggerFactory.getLogger(BaiduWalletHelper.class);
	
	
	private static final String QUERY_URL = "query_url";

	private static final String SP_NO = "sp_no";
	private static final String SP_KEY = "key";

	private static final String ACTIVITY_SP_NO = "activity_sp_no";
	private static final String ACTIVITY_SP_KEY = "activity_key";

	private static final String SP_FEE = "fee_rate";
	private static final String ACTIVITY_SP_FEE = "activity_fee_rate";
	
	private Map<String, String> configMap;
	/**
	 * Maps merchant number to key. If both configured numbers are equal, the activity key
	 * overwrites the ordinary one. If a number is absent from the config, its key is stored under
	 * a null map key.
	 */
	private Map<String, String> spKeyMap = new HashMap<String, String>();
	public BaiduWalletHelper(Map<String, String> configMap){
		this.configMap = configMap;
		spKeyMap.put(configMap.get(SP_NO), configMap.get(SP_KEY));
		spKeyMap.put(configMap.get(ACTIVITY_SP_NO), configMap.get(ACTIVITY_SP_KEY));
	}	
	
	/**
	 * Returns the spNo field of the parsed JSON object, or null when parsing yields no object. An
	 * object without an spNo field also gives null, and the caller then signs with a null key.
	 */
	public String getOrderSpNo(String extraJson){
		JSONObject jsonObj = JSON.parseObject(extraJson);
		if(null != jsonObj){
			return jsonObj.getString("spNo");
		}
		else{
			logger.error("No spNo found in extraJson:{}", extraJson);
			return null;
		}
	}
	
	/**
	 * A null spNo returns null without a map lookup, so it never matches a null-keyed entry that
	 * the constructor may have stored.
	 */
	public String getSpKey(String spNo){
		if(null != spNo){
			return spKeyMap.get(spNo);
		}
		return null;
	}
	

	public String getQueryUrl() {
		return configMap.get(QUERY_URL);
	}	
	


	/**
	 * The response fields are concatenated in this fixed alphabetical order, with the key last.
	 * Reordering or adding a field breaks the match. A missing element appends the text "null".
	 * The key is looked up by the response's own sp_no, and the sign is compared ignoring case.
	 * An sp_no without a configured key is never valid.
	 */
	public boolean isResponseValid(Element root) {
		if(null == root || null == getSpKey(root.elementText("sp_no"))){
			return false;
		}
		StringBuilder sb = new StringBuilder()
		.append("bank_no=").append(root.elementText("bank_no"))
		.append("&bfb_order_create_time=").append(root.elementText("bfb_order_create_time"))
		.append("&bfb_order_no=").append(root.elementText("bfb_order_no"))
		.append("&buyer_sp_username=").append(root.elementText("buyer_sp_username"))
		.append("&currency=").append(root.elementText("currency"))
		.append("&fee_amount=").append(root.elementText("fee_amount"))
		.append("&goods_name=").append(root.elementText("goods_name"))
		.append("&order_no=").append(root.elementText("order_no"))
		.append("&pay_result=").append(root.elementText("pay_result"))
		.append("&pay_time=").append(root.elementText("pay_time"))
		.append("&pay_type=").append(root.elementText("pay_type"))
		.append("&query_status=").append(root.elementText("query_status"))
		.append("&sign_method=").append(root.elementText("sign_method"))
		.append("&sp_no=").append(root.elementText("sp_no"))
		.append("&total_amount=").append(root.elementText("total_amount"))
		.append("&transport_amount=").append(root.elementText("transport_amount"))
		.append("&unit_amount=").append(root.elementText("unit_amount"))
		.append("&unit_count=").append(root.elementText("unit_count"))
		.append("&key=").append(getSpKey(root.elementText("sp_no")));
		String md5 = MD5Utils.getMD5Str(sb.toString());
		// equalsIgnoreCase accepts the reply's sign in upper- or lower-case hex. A missing sign
		// element gives null, so the check returns false.
		boolean result = md5.equalsIgnoreCase(root.elementText("sign"));
		if(!result){
			logger.error("MD5 sign mismatch...baidu:{},ours:{}", root.elementText("sign"), md5);
		}
		return result;
	}
}
