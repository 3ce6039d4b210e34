/*
 * Looks up a payment-gateway order by its pay id and passes it, with its pay type's channel
 * settings, to the third-party query client. A static initializer loads a Spring XML context once
 * and keeps the gateway JdbcTemplate, which every query uses. queryGatewayOrder reads the
 * pay_order row and builds a QueryRequest from its columns. It then asks getPayTypeConfigMap for
 * key/value settings, which are read from config_info and cached per pay type behind soft
 * references.
 */
package com.cyvolio.channel.esadmin.integrate.client;

import com.cyvolio.channel.thirdparty.client.ThirdpartyQueryClient;
import com.cyvolio.channel.thirdparty.vo.QueryRequest;
import com.cyvolio.channel.thirdparty.vo.QueryResponse;

import java.lang.ref.SoftReference;
import java.text.ParseException;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * esadmin对接thirdparty的client
 */
public class ThirdpartyClient {
	
	private static final Logger logger = LoggerFactory.getLogger(ThirdpartyClient.class);
	
	private static final String ORDER_QUERY_SQL = "select pay_type,order_amt,xunlei_id,user_show,biz_order_id,"+
	"order_group,phone,extra_json,create_time,channel_order_id,biz_ext from pay_order where xunlei_pay_id=?";
	
	private static final String CONFIG_SQL = "select property_key,property_value from config_info where group_id=?";
	
	/**payType:ConfigurationMap*/
	private static Map<String, SoftReference<Map<String, String>>> PAYTYPE_CONFIG_MAP = Collections.synchronizedMap(new HashMap<String, SoftReference<Map<String, String>>>());
	
	//支付网关的db
	private static JdbcTemplate JDBC_TEMPLATE;
	
	static{
		// Runs once when the class loads; if the context or bean cannot be loaded, the class fails
		// to initialize and no query can run.
		init();
	}
	
	public static QueryResponse queryGatewayOrder(String xunleiPayId) throws ParseException{
		logger.info("queryGatewayOrder...xunleiPayId:{}", xunleiPayId);
		if(null == xunleiPayId) return null;
		// Spring's queryForMap expects exactly one matching row and throws instead of returning
		// when there are none or several.
		Map<String,Object> orderMap = JDBC_TEMPLATE.queryForMap(ORDER_QUERY_SQL, new Object[]{xunleiPayId});
		if(null == orderMap) return null;
		String payType = (String)orderMap.get("pay_type");
		int orderAmt = ((Integer)orderMap.get("order_amt")).intValue();
		String bizExt = (String)orderMap.get("biz_ext");
		QueryRequest request = new QueryRequest(xunleiPayId, payType, orderAmt, (String)orderMap.get("xunlei_id"), 
				(String)orderMap.get("user_show"), (String)orderMap.get("phone"), (String)orderMap.get("biz_order_id"),
				(String)orderMap.get("extra_json"), (Date)orderMap.get("create_time"), (String)orderMap.get("order_group"), (String)orderMap.get("channel_order_id"));
		Map<String, String> channelConfigMap = getPayTypeConfigMap(payType);
		return ThirdpartyQueryClient.query3rdPartyOrder(request, channelConfigMap);
	}
	
	private static Map<String, String> getPayTypeConfigMap(String payType){
		// Soft references let the collector drop a cached map under memory pressure; get() then
		// returns null and the map is read from the database again.
		SoftReference<Map<String, String>> sfMap = PAYTYPE_CONFIG_MAP.get(payType);
		if(null != sfMap){
			Map<String, String> cacheMap = sfMap.get();
			if(null != cacheMap) return cacheMap;
		}
		String groupId = ThirdpartyQueryClient.getPayTypeGroupId(payType);
		// A pay type without a group id gets a null config and nothing is cached, so the lookup
		// repeats on each call.
		if(null == groupId || groupId.length() == 0){
			return null;
		}else{
			logger.info("getPayTypeConfig from DB...groupId:{}", groupId);
			List<Map<String, Object>> list = JDBC_TEMPLATE.queryForList(CONFIG_SQL, new Object[]{groupId});
			Map<String, String> map = new HashMap<String, String>();
			// If two rows share a property_key, the later row's value wins.
			for(Map<String, Object> obj : list)
				map.put((String)obj.get("property_key"), (String)obj.get("property_value"));
			PAYTYPE_CONFIG_MAP.put(payType, new SoftReference<Map<String, String>>(map));
			return map;
		}
	}
	
	/**初始化*/
	private static void init(){
		logger.debug("init()...");
		ClassPathXmlApplicationContext ctx = new ClassPathXmlApplicationContext("classpath:/esadmin-thirdparty-context.xml");
		JDBC_TEMPLATE = (JdbcTemplate)ctx.getBean("jdbcTemplateGateway");
	}
	
}
