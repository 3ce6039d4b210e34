/*
 * Queries the remote payment service for one order's status and offers three views of the answer.
 * queryForQueryResponse does the work: it reads the teleoncepayQueryConfig properties, builds a
 * QueryRequest, signs it with an MD5 token, sends it as HTTP GET parameters, and maps the JSON
 * "response" member onto a QueryResponse. queryForMap and queryforBoolean both call it and catch
 * every exception, so neither of them throws.
 */
package com.cyvolio.channel.xlteleoncepay;

import com.cyvolio.xlcommons.util.Json.JsonLibUtil;
import com.cyvolio.xlcommons.util.MD5.Md5Encrypt;
import com.cyvolio.xlcommons.util.Map.KeyValueUtil;
import com.cyvolio.xlcommons.util.Object.ObjectUtil;
import com.cyvolio.xlcommons.util.http.HttpClientUtil;
import com.cyvolio.xlcommons.util.properties.Properties;

import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TeleoncepayQuery {

	private static final Logger LOG = LoggerFactory.getLogger(TeleoncepayQuery.class);
	
	/**
	 * 返回支付信息的Map
	 * @param order_no
	 * @return
	 * 			payRes: true/false,调用查询是否成功，而非代表支付结果
	 *          exception: true/false, 表示查询时是否发生异常,通过payRes参数和exception参数组合判断真正的支付结果
	 *          payInfo: 支付消息
	 * 			queryResponse: QueryResponse 查询的响应信息，调用查询无异常时存在，发生异常时不存在
	 */
	public  static Map<String,Object> queryForMap(String order_no){
		Map<String,Object> queryResMap = null;
		try{
			QueryResponse queryResponse = queryForQueryResponse(order_no);
			int res_code = queryResponse.getCode();
			// A nonzero code is a failure reported by the remote side. It is marked
			// exception=false and carries the remote msg, so callers can tell it apart from a
			// failed call.
			if(res_code != 0){
				queryResMap = getResMap(false, false, queryResponse.getMsg(), queryResponse);
			}else{
				queryResMap = getResMap(true, false,"success", queryResponse);
			}
		}catch(Exception e){
			LOG.error("order_no:{},query throws Exception:",order_no,e);
			// Any exception here, whether from config, network, JSON parsing or a missing
			// response, gives payRes=false and exception=true with no queryResponse entry.
			queryResMap = getResMap(false, true, e.getMessage(), null);
		}
		LOG.info("order_no:{},query return:{}",order_no,queryResMap);
		return queryResMap;
	}
	
	/**
	 * 直接返回查询的response内容
	 * @param order_no
	 * @return
	 * 		QueryResponse： 查询返回的内容
	 * @throws Exception 调用查询接口时发生的异常
	 */
	public static QueryResponse queryForQueryResponse(String order_no) throws Exception{
		Properties prop = new Properties("teleoncepayQueryConfig");
		QueryRequest request = new QueryRequest();
		request.setClient_app_key(prop.getPropertie("app_id"));
		request.setOrder_no(order_no);
		// Set before signing so the millisecond timestamp is part of the signed string.
		request.setTimestamp(String.valueOf(System.currentTimeMillis()));
		// The secret is appended to the end of the key-value string rather than added as a field.
		// At this point the token is still unset.
		String keyValueStr = KeyValueUtil.getKeyValueStrTrim(request)+prop.getPropertie("app_secret");
		// 只记录不含app_secret的签名参数
		LOG.debug("order_no:{},keyValueStr:{}",order_no,KeyValueUtil.getKeyValueStrTrim(request));
		String token = Md5Encrypt.encode(keyValueStr);
		request.setToken(token);
		// The request now includes the token, and every field becomes a GET query parameter.
		Map<String, Object> getParams = ObjectUtil.getMapFromObject(request);
		LOG.info("order_no:{},url:{},getParams:{}",order_no,prop.getPropertie("query_url"),getParams);
		String resContent = HttpClientUtil.doGet(prop.getPropertie("query_url"), getParams,null);
		LOG.info("order_no:{},resContent:{}",order_no,resContent);
		@SuppressWarnings("unchecked")
		Map<String,Object> resMap = JsonLibUtil.jsonToMap(resContent);
		// Only the nested "response" member is mapped onto QueryResponse; other top-level members
		// are ignored.
		JSONObject jsonObject = (JSONObject)resMap.get("response");
		return (QueryResponse) JSONObject.toBean(jsonObject, QueryResponse.class);
	}
	
	/**
	 * 返回是否调用成功的布尔值
	 * @param order_no
	 * @return
	 * 		boolean true:成功 false:失败
	 */
	public static boolean queryforBoolean(String order_no){
		// Stays false unless the call returns code 0, so any exception or nonzero code gives
		// false.
		boolean result = false;
		try{
			QueryResponse queryResponse = queryForQueryResponse(order_no);
			int res_code = queryResponse.getCode();
			if(res_code == 0){
				result = true;
			}
		}catch(Exception e){
			LOG.error("order_no:{},queryforBoolean throws Exception:",order_no,e);
		}
		LOG.info("order_no:{},queryforBoolean return:{}",order_no,result);
		return result;
	}
	
	/**
	 * The queryResponse key is added only when a response exists, so readers must check payRes
	 * before fetching it.
	 */
	private static Map<String, Object> getResMap(boolean payRes,
			boolean exception, String payInfo, QueryResponse queryResponse) {
		Map<String,Object> queryResMap = new HashMap<String, Object>();
		queryResMap.put("payRes", payRes);
		queryResMap.put("exception", exception);
		queryResMap.put("payInfo", payInfo);
		if(queryResponse != null){
			queryResMap.put("queryResponse", queryResponse);
		}
		return queryResMap;
	}
	
	
}
