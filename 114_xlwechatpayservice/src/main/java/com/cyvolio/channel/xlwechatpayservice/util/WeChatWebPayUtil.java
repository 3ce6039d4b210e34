/*
 * Builds and sends signed payment requests from bean fields, driven by per-interface XML
 * descriptors, and parses the replies. callHttpClient runs the whole path. getMapFromParams reads
 * the descriptor's param list through getMustParamMap and pulls each named field off the request
 * object. getFaceURL resolves the endpoint from the descriptor's urlName attribute, and getFullUrl
 * turns the sorted map into a query string. The reply is parsed as XML and its signature is
 * checked before it is mapped to a WeChatWebPayRes.
 */
package com.cyvolio.channel.xlwechatpayservice.util;

import com.cyvolio.channel.xlwechatpayservice.bean.WeChatWebPayReq;
import com.cyvolio.channel.xlwechatpayservice.bean.WeChatWebPayRes;
import com.cyvolio.channel.xlwechatpayservice.constant.WeChatPayResCode;
import com.cyvolio.channel.xlwechatpayservice.constant.WeChatWebPayConfig;
import com.cyvolio.channel.xlwechatpayservice.exception.WeChatPayException;
import com.cyvolio.channel.xlwechatpayservice.http.TenpayHttpClient;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WeChatWebPayUtil {

	private static final Logger LOG = LoggerFactory.getLogger(WeChatWebPayUtil.class);

	/**
	 * Param names exempt from the not-null check in getMapFromParams, so a request's sign field
	 * may be null when the map is built.
	 */
	public static final String[] EXPPARAM = {"sign"};

	
	/**
	 * Reads the param list from the named XML resource under com/cyvolio/wechatwebpay/xml/. Each
	 * key is a param's name text. The value is its dvalue text, or null when there is no dvalue
	 * element. Params without a name element are skipped, and a later duplicate name overwrites an
	 * earlier one.
	 */
	public static Map<String,String> getMustParamMap(String fileName) throws Exception{
		
		// A null or empty descriptor name is rejected with RTN1001 before any resource is opened.
		if(null == fileName || "".equals(fileName)){
			throw new WeChatPayException(WeChatPayResCode.RTN1001.getCode(),"FaceFileName is empty!");
		}
		
		Map<String,String> map = new HashMap<String,String>();
		
		SAXReader reader = new SAXReader();
		InputStream is = WeChatWebPayUtil.class.getClassLoader().getResourceAsStream("com/cyvolio/wechatwebpay/xml/"+fileName);
		Document document;
		try (InputStream in = is) {
			document = reader.read(in);
		}

		
		List<Node> nodeList = document.selectNodes("//service/param");
		for(int i=0;i<nodeList.size();i++){
			Element param = (Element)nodeList.get(i);
			Element name = param.element("name");
			Element dvalue = param.element("dvalue");
			if(null != name){
				if(null != dvalue && !"".equals(dvalue)){
					map.put(name.getText(), dvalue.getText());
				}else{
					map.put(name.getText(), null);
				}
			}
		}
		
		return map;
	}
	
	/**
	 * Each descriptor param must match a field declared on obj's own class, or getDeclaredField
	 * throws, and that field must hold a String. A null field takes the descriptor default; with
	 * no default it throws unless exempt. Example: body="x", sign=null, total_fee=null with dvalue
	 * "1" gives {body=x, sign=null, total_fee=1}.
	 */
	public static Map<String,String> getMapFromParams(Object obj,String faceFileName) throws Exception{
		// A TreeMap keeps keys in ascending order, so signing and getFullUrl both see them
		// alphabetically.
		SortedMap<String,String> res = new TreeMap<String,String>();
			
		Map<String,String> params = getMustParamMap(faceFileName);
		LOG.info("faceFileName:{},params size:{}",faceFileName,params.size());
		
		Iterator<String> it = params.keySet().iterator();
		while(it.hasNext()){
			String param = it.next();
			String dvalue = params.get(param);
			
			Field field = obj.getClass().getDeclaredField(param);
			field.setAccessible(true);
			
			String value = (String)field.get(obj);
			if(null == value && !isExpParam(param)){
				if(null != dvalue && !"".equals(dvalue)){
					res.put(param, dvalue);		
					continue;
				}
				String message = "according to faceFile["+faceFileName+"] param ["+param+"] can not be null!";
				throw new WeChatPayException(WeChatPayResCode.RTN1001.getCode(),message);
			}
			res.put(param, value);
		}

		// Signing runs only after every parameter has been resolved, on the same sorted map that
		// is then returned.
		SignUtil.createSign(res,WeChatWebPayConfig.ENCODING);
		
		return res;
	}
	
	public static String getFaceURL(String fileName) throws Exception{
		
		SAXReader reader = new SAXReader();
		InputStream is = WeChatWebPayUtil.class.getClassLoader().getResourceAsStream("com/cyvolio/wechatwebpay/xml/"+fileName);
		Document document;
		try (InputStream in = is) {
			document = reader.read(in);
		}
		
		
		Node node = document.selectSingleNode("//service");
		
		// The service element's urlName attribute is a key into WeChatWebPayConfig properties, not
		// a URL itself.
		String urlName = node.valueOf("@urlName");
			
		String url = WeChatWebPayConfig.getProperties(urlName);
		LOG.debug("urlName:{},url:{}",urlName,url);
		
		return url;
	}
	
	public static boolean isExpParam(String paramName){
		for(int i=0;i<EXPPARAM.length;i++){
			if(EXPPARAM[i].equals(paramName)){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Only values are URL-encoded as UTF-8; keys go in raw. Example: url "u" with {a="1 2", b="x"}
	 * gives "u?a=1+2&b=x". An empty map gives "u?".
	 */
	public static String getFullUrl(String url,Map<String,String> params){
		StringBuilder sb = new StringBuilder();
		sb.append(url).append("?");
		
		Iterator<String> it = params.keySet().iterator();
		boolean isFirst = true;
		while(it.hasNext()){
			String key = it.next();
			String value = "";
			try {
				value = URLEncoder.encode(params.get(key),"UTF-8");
			} catch (UnsupportedEncodingException e) {
			}
			if(isFirst){
				sb.append(key).append("=").append(value);
				isFirst = false;
				continue;
			}
			sb.append("&").append(key).append("=").append(value);
		}
		LOG.info("full url is:{}",sb.toString());

		return sb.toString();
	}
	
	public static WeChatWebPayRes callHttpClient(WeChatWebPayReq weChatWebPayReq) throws Exception{
		String orderId = weChatWebPayReq.getOut_trade_no();
		String faceFileName = weChatWebPayReq.getFaceFileName();
		// Parameters are built and signed before the URL lookup, so a missing required field fails
		// before any network call.
		Map<String, String> params = getMapFromParams(weChatWebPayReq,faceFileName);
		String url = WeChatWebPayUtil.getFaceURL(weChatWebPayReq.getFaceFileName());
		String reqContent = WeChatWebPayUtil.getFullUrl(url, params);
		LOG.info("orderId:{},reqContent:{}",orderId,reqContent);

		TenpayHttpClient client = new TenpayHttpClient();
		client.setReqContent(reqContent);
		client.setTimeOut(WeChatWebPayConfig.TIMEOUT);
		client.setMethod(WeChatWebPayConfig.METHOD);
		
	
		boolean callRes = client.call();
		if(callRes){
			String resContent = client.getResContent();
			LOG.info("OrderId:{},TenpayHttpClient invoke success!resContent:\n{}",orderId,resContent);
			if(null!=resContent && !"".equals(resContent)){
				Map<String,String> resMap = WeChatWebPayUtil.getMapFromRes(resContent);
				// The charset used to verify the reply comes from the reply's own input_charset
				// entry, which is null if absent.
				String encoding = resMap.get("input_charset");
				boolean checkRes = SignUtil.checkSign(resMap, encoding);
				LOG.info("orderId:{},callHttpClient checkSign response:{}",orderId ,checkRes);
				// The signature is checked before the map is turned into a bean, so an unverified
				// reply never reaches the caller.
				if(!checkRes){
					LOG.error("orderId:{},callHttpClient checkSign fail!",orderId);
					throw new WeChatPayException(WeChatPayResCode.RTN1003);
				}
				WeChatWebPayRes weChatWebPayRes = (WeChatWebPayRes) AnalysisUtil.getObjectFromMap(resMap, WeChatWebPayRes.class);
				if(null == weChatWebPayRes){
					LOG.error("orderId:{},getObjectFromMap return null!",orderId);
					throw new WeChatPayException(WeChatPayResCode.RTN1004);
				}else{
					return weChatWebPayRes;
				}
			}else{
				LOG.error("OrderId:{},TenpayHttpClient invoke fail!resContent is empty!",orderId);
				throw new WeChatPayException(WeChatPayResCode.RTN1007);
			}
		}else{
			String errMsg = client.getErrInfo();
			LOG.error("OrderId:{},TenpayHttpClient invoke fail!errMsg:{}",orderId,errMsg);
			throw new WeChatPayException(WeChatPayResCode.RTN1004.getCode(),errMsg);
		}
	}
	
	/**
	 * xml形式解析返回 
	 */
	public static Map<String,String> getMapFromRes(String resContent)throws Exception {
		Map<String,String> resMap = new HashMap<String,String>();
		resMap = AnalysisUtil.doXMLParse(resContent);
		return resMap;
	}
	
	/**
	 * Copies each non-empty key onto the same-named WeChatWebPayRes field by reflection. Unknown
	 * keys are logged at debug and skipped, and an empty map yields a bean with every field unset.
	 */
	public static WeChatWebPayRes getWeChatWebPayResFromMap(Map<String,String> resMap){
		WeChatWebPayRes weChatWebPayRes = new WeChatWebPayRes();
		Iterator<String> it = resMap.keySet().iterator();
		while(it.hasNext()){
			String key = it.next();
			String value = resMap.get(key);
			if(null != key && !"".equals(key)){
				try {
					Field field = WeChatWebPayRes.class.getDeclaredField(key);
					field.setAccessible(true);
					field.set(weChatWebPayRes, value);
				} catch (NoSuchFieldException e) {
					LOG.debug("No such field:{}",key);
				} catch (IllegalArgumentException e) {
					LOG.error("",e);
				} catch (IllegalAccessException e) {
					LOG.error("",e);
				}
			}
		}
		return weChatWebPayRes;
	}
	/**
	 * 字符串转map
	 */
	public static Map<String,String> parseStrToMap(String resContent){
		Map<String,String> resMap = new HashMap<String,String>();
		// Example: "a=1&b=&c=3&d=x=y" gives {a=1, c=3}. "b=" splits into one part, and "d=x=y"
		// into three parts, so both are logged and dropped.
		String[] params = resContent.trim().split("\\&");
		for(int i=0;i<params.length;i++){
			String param = params[i];
			String[] keyValue = param.split("\\=");
			//注意   =右边是空字串时 分出来就是1个元素了 不是2个
			if(keyValue.length!=2){
				LOG.error("can not parse param:{}",param);
			}else{
				String key = keyValue[0];
				String value = keyValue[1];
				// A repeated key keeps the value of its last occurrence.
				resMap.put(key, value);
			}
		}
		return resMap;
	}
	
}
