/*
 * Holds static helpers for the builders. At class load it reads the agreement resource bundle into
 * KEY and into a bizNo-to-product-type map used by the cancel queries. The first conformityMap
 * merges a pay type's Agreement lists into one Agreement per balance date, and the second spreads
 * that map into AgreementResult columns. Both change and return the map they are given, and sign
 * produces an MD5 signature over sorted parameters.
 */
package com.cyvolio.channel.api.agreement.builder;

import com.cyvolio.channel.api.agreement.constants.Constants;
import com.cyvolio.channel.api.agreement.entity.Agreement;
import com.cyvolio.channel.api.agreement.entity.AgreementResult;
import com.cyvolio.channel.api.util.md5.MD5Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StringUtils;

public class BuilderUtils {

	private static final Logger logger = LoggerFactory.getLogger(BuilderUtils.class);

	public static Map<String ,String> AUTO_PAY_INFO = new HashMap<String, String>();

	public static String KEY = null;

	static{
		init();
	}

	/**
	 * 按结算日期合并:已有日期只更新解约数,新日期直接放入
	 */
	public static Map<String ,Agreement> conformityMap(List<Agreement> list,Map<String ,Agreement> resultMap){
		// An existing date keeps its other counts and takes only the incoming unsign count. For
		// example, a stored date with sign 5 plus an incoming entry with unsign 2 ends with sign 5
		// and unsign 2. A null list returns the map unchanged.
		if (null!=list) {
			for (Agreement agreement:list) {
				boolean haveKey=resultMap.containsKey(agreement.getBalanceDate());
				if (haveKey) {
					Agreement existing=resultMap.get(agreement.getBalanceDate());
					existing.setUnsignNum(agreement.getUnsignNum());
				} else {
					resultMap.put(agreement.getBalanceDate(), agreement);
				}
			}
		}
		return resultMap;
	}


	/**
	 * 合并与日期有关的代扣数量
	 */
	public static Map<String ,AgreementResult> conformityMap(String payType ,Map<String ,AgreementResult> resultMap,Map<String ,Agreement> map){
		Iterator<String> iter = map.keySet().iterator();
		while(iter.hasNext()){
			String key = iter.next();
			boolean haveKey = resultMap.containsKey(key);
			Agreement value = map.get(key);
			AgreementResult vo = null;
			if(haveKey){
				vo = resultMap.get(key);
			}else{
				vo = new AgreementResult();
			}
			// AM, W5 and E3 overwrite their own columns, so a second merge for the same date
			// replaces the first.
			if(Constants.PAYTYPE_AM.equals(payType)){
				vo.setPayReqAM(value.getPayReqNum());
				vo.setPayOkAM(value.getPayOkNum());
				vo.setSignNumAM(value.getSignNum());
				vo.setUnSignNumAM(value.getUnsignNum());
			}
			if(Constants.PAYTYPE_W5.equals(payType)){
				vo.setPayReqW5(value.getPayReqNum());
				vo.setPayOkW5(value.getPayOkNum());
				vo.setSignNumW5(value.getSignNum());
				vo.setUnSignNumW5(value.getUnsignNum());
			}
			if(Constants.PAYTYPE_E3.equals(payType)){
				vo.setPayReqE3(value.getPayReqNum());
				vo.setPayOkE3(value.getPayOkNum());
				vo.setSignNumE3(value.getSignNum());
				vo.setUnSignNumE3(value.getUnsignNum());
			}
			// These five pay types share the phone columns and add to them. For example, a phone
			// request count of 3 left by AS becomes 7 after TP adds 4 for the same date.
			if(Constants.PAYTYPE_AS.equals(payType)||Constants.PAYTYPE_YM.equals(payType)||Constants.PAYTYPE_UP.equals(payType)||Constants.PAYTYPE_TP.equals(payType)||Constants.PAYTYPE_F.equals(payType)){
				vo.setPayReqPhone(value.getPayReqNum()+vo.getPayReqPhone());
				vo.setPayOkPhone(value.getPayOkNum()+vo.getPayOkPhone());
				vo.setSignNumPhone(value.getSignNum()+vo.getSignNumPhone());
				vo.setUnSignNumPhone(value.getUnsignNum()+vo.getUnSignNumPhone());
			}
			vo.setBalanceDate(value.getBalanceDate());
			resultMap.put(key, vo); 
		}
		return resultMap;
	}

	/**
	 * 内部创建创建 static 执行 
	 */
	public static void init (){

		ResourceBundle rb = ResourceBundle.getBundle("agreement");
		
		KEY = rb.getString("key");
		String autoPayTemp = rb.getString("auto_pay_product_type");
		// split does not trim, so spaces around commas stay in the names. A missing property
		// throws MissingResourceException, which fails class initialization when it happens in the
		// static block.
		String [] autoPays = autoPayTemp.split(",");

		for(String productType : autoPays){
			String [] biznos = rb.getString(productType+"_biz_nos").split(",");
			for(String bizNo : biznos){
				// A bizNo listed under two product types maps to the one listed last.
				AUTO_PAY_INFO.put(bizNo, productType);
			}
		}

	}

	/**
	 * 根据产品代码,获取代扣类型.
	 * @param bizNo 产品代码
	 */
	public static String getProductType (String bizNo){
		// The map is reloaded only when it is empty, and an unknown bizNo returns null.
		if(null==AUTO_PAY_INFO || AUTO_PAY_INFO.size() == 0){
			init();
		}
		return AUTO_PAY_INFO.get(bizNo);
	}

	public static String sign(Map<String, String> map, String key) {
		StringBuilder builder = new StringBuilder();
		builder.append(createLinkString(map));
		// The key is appended directly after the last pair, with no separator.
		builder.append(key);
		return MD5Utils.getMD5Str(builder.toString(), "UTF-8");
	}

	private static String createLinkString(Map<String, String> params) {
		List<String> keys = new ArrayList<String>(params.keySet());
		// Pairs are ordered by ascending key and empty or null values are skipped, so {b=2, a=1,
		// c=} gives a=1&b=2.
		Collections.sort(keys);

		StringBuilder builder = new StringBuilder();

		for (int i = 0; i < keys.size(); i++) {
			String key = keys.get(i);
			String value = params.get(key);
			if (StringUtils.isEmpty(value)) {
				continue;
			} else {
				if (builder.length() > 0) {
					// 拼接时，不包括最后一个&字符
					builder.append("&");
				}
				builder.append(key).append("=").append(value);
			}
		}
		return builder.toString();
	}

}
