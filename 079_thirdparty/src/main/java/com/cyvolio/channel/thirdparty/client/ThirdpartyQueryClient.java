/*
 * Holds a process-wide registry that maps each pay type to a query handler and a group id, built
 * once when the class loads. The static block scans the thirdparty package for classes annotated
 * @PayTypeQueryHandler. It instantiates each one with its no-argument constructor and registers it
 * under every pay type the annotation lists. query3rdPartyOrder looks up the handler by the
 * request's pay type and delegates to it, and getPayTypeGroupId reads the second map. Both maps
 * are written only during class initialization.
 */
package com.cyvolio.channel.thirdparty.client;

import com.cyvolio.channel.thirdparty.annotation.PayTypeQueryHandler;
import com.cyvolio.channel.thirdparty.channels.QueryHandler;
import com.cyvolio.channel.thirdparty.utils.AnnotationUtils;
import com.cyvolio.channel.thirdparty.vo.QueryRequest;
import com.cyvolio.channel.thirdparty.vo.QueryResponse;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ThirdpartyQueryClient {
	private static final Logger logger = LoggerFactory.getLogger(ThirdpartyQueryClient.class);
	private static final String QUERY_HANDLER_PACKAGE = "com.cyvolio.channel.thirdparty";
	/**
	 * Each handler class gets one instance, which serves all of its pay types and every query.
	 */
	private static final Map<String, QueryHandler> PAY_TYPE_QUERY_HANDLER_MAP = new HashMap<String, QueryHandler>();
	private static final Map<String, String> PAY_TYPE_GROUP_MAP = new HashMap<String, String>();
	static{
		// Runs once, on first use of the class. A failure for one handler class is logged and does
		// not stop the others from registering.
		init();
	}

	private static void init(){
		logger.info("init() start");

		
		Set<Class<?>> classSet = AnnotationUtils.getClassesWithAnnotation(QUERY_HANDLER_PACKAGE, PayTypeQueryHandler.class);
		for(Class<?> c : classSet){
			PayTypeQueryHandler annotation = c.getAnnotation(PayTypeQueryHandler.class);
			if(null != annotation){
				String[] payTypes = annotation.payType();

				try {
					// The class needs an accessible no-argument constructor; otherwise newInstance
					// throws and the catch below skips the class.
					Object obj = c.newInstance();
					if(obj instanceof QueryHandler){
						for(String payType : payTypes){
							// A duplicate pay type is only logged. The put below still replaces
							// the earlier handler and group, so which one wins depends on the
							// iteration order of the scanned set.
							if(PAY_TYPE_QUERY_HANDLER_MAP.containsKey(payType)){
								logger.error("more than one hander with the same paytype:{},please check it again,handler1:{},handler2:{}", new Object[]{payType,PAY_TYPE_QUERY_HANDLER_MAP.get(payType),obj});
							}
							logger.info(c.getName() + ":" + payType);
							PAY_TYPE_QUERY_HANDLER_MAP.put(payType, (QueryHandler)obj);
							PAY_TYPE_GROUP_MAP.put(payType, annotation.groupId());
						}
					}else{
						logger.error("class:{} should implements QueryHandler interface", obj.toString());
					}
				} catch (Exception e) {
					logger.error(e.getMessage(), e);
				}
			}
		}

	}

	/**
	 * 查询第三方支付订单
	 *
	 * @param request
	 *            订单对象
	 * @param channelConfigMap
	 *            第三方支付按payType的config
	 * @return 查询结果, request为空或找不到对应的QueryHandler时返回null
	 */
	public static QueryResponse query3rdPartyOrder(QueryRequest request,
			Map<String, String> channelConfigMap) {
		// Callers must handle null: it comes back for a null request and for a pay type with no
		// registered handler, not as an error response.
		if(null == request){
			logger.error("request is null,return null");
			return null;
		}
		// A null config becomes an empty map, so handlers can call get without a null check and
		// simply receive null values.
		if(null == channelConfigMap){
			channelConfigMap = new HashMap<String, String>();
		}
		QueryHandler handler = PAY_TYPE_QUERY_HANDLER_MAP.get(request.getPayType());
		if(null == handler){
			logger.error("no QueryHandler found for paytype:{}",request.getPayType());
			return null;
		}
		return handler.query(request, channelConfigMap);

	}

	/**
	 * 通过payType获取payGroup
	 * @param payType 支付类型
	 * @return 对应的groupId
	 */
	public static String getPayTypeGroupId(String payType){
		// Returns null for a pay type that no annotated handler declared.
		return PAY_TYPE_GROUP_MAP.get(payType);
	}

}
