/*
 * Answers order-status queries by building a QueryRequest and passing it to ThirdpartyQueryClient
 * together with the configuration for the order's pay type. The id-only query first loads the
 * stored PayOrder and copies its fields into the request. The other query takes those fields from
 * the caller. Both paths meet in doQuery, which maps the pay type to a config group and loads that
 * group's key/value pairs through the config DAO.
 */
package com.cyvolio.channel.db.thirdparty.service.impl;

import com.cyvolio.channel.db.riskcontrol.dao.ConfigInfoDAO;
import com.cyvolio.channel.db.riskcontrol.dao.PayOrderDAO;
import com.cyvolio.channel.db.riskcontrol.pojo.ConfigInfo;
import com.cyvolio.channel.db.riskcontrol.pojo.PayOrder;
import com.cyvolio.channel.db.thirdparty.service.ThirdpartyQueryService;
import com.cyvolio.channel.thirdparty.client.ThirdpartyQueryClient;
import com.cyvolio.channel.thirdparty.vo.QueryRequest;
import com.cyvolio.channel.thirdparty.vo.QueryResponse;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 第三方支付平台订单查询
 */
@Service
public class ThirdpartyQueryServiceImpl implements ThirdpartyQueryService {
	
	private static final Logger logger = LoggerFactory.getLogger(ThirdpartyQueryServiceImpl.class);
	
	@Autowired private PayOrderDAO payOrderDAO;
	@Autowired private ConfigInfoDAO configInfoDAO;
	
	/**
	 * 订单状态查询结果
	 */
	@Override
	public QueryResponse queryOrder(String xunleiPayId) {
		logger.info("queryOrder...xunleiPayId:{}",xunleiPayId);
		// A null id and an id with no stored order both return the same error response built from
		// empty strings, so callers cannot tell the two cases apart.
		if(xunleiPayId == null){
			return QueryResponse.generateErrorResponse("","");
		}
		
		PayOrder payOrder = payOrderDAO.getPayOrderByXunleiPayId(xunleiPayId);
		if(payOrder == null){
			return QueryResponse.generateErrorResponse("","");
		}
		
		// Every order field comes from the stored row; only the id comes from the caller.
		QueryRequest request = new QueryRequest(xunleiPayId, payOrder.getPayType(), payOrder.getOrderAmt(), 
				payOrder.getXunleiId(), payOrder.getUserShow(), payOrder.getPhone(), 
				payOrder.getBizOrderId(), payOrder.getExtraJson(), payOrder.getCreateTime(),
				payOrder.getOrderGroup(),payOrder.getChannelOrderId());
		return doQuery(request);
	}
	
	/**
	 * 订单状态查询结果
	 */
	@Override
	public QueryResponse queryOrder(String xunleiPayId,String payType,int orderAmt, String xunleiId, String userShow, 
			String phone, String bizOrderId, String extraJson, Date createTime,String orderGroup, String channelOrderId) {
		logger.info("queryOrder...xunleiPayId:{}",xunleiPayId);
		QueryRequest request = new QueryRequest(xunleiPayId, payType, orderAmt, xunleiId, userShow, 
				phone, bizOrderId, extraJson, createTime, orderGroup,channelOrderId);
		return doQuery(request);
	}
	
	
	private QueryResponse doQuery(QueryRequest request){
		String payType = request.getPayType();
		// The pay type selects a config group. When the group id is null or empty, the client
		// receives a null map rather than an empty one.
		String groupId = ThirdpartyQueryClient.getPayTypeGroupId(payType);
		
	    Map<String,String> configMap = null;
	    if(groupId != null && groupId.length()>0){
	    	ConfigInfo query = new ConfigInfo();
	    	query.setGroupId(groupId);
	    	List<ConfigInfo> configList = configInfoDAO.getConfigInfo(query);
	    	configMap = generateConfigMap(configList);
	    }
		
		return ThirdpartyQueryClient.query3rdPartyOrder(request,configMap);
	}
	
	
	private Map<String,String> generateConfigMap(List<ConfigInfo> configList){
		// configList must be non-null because its size is read. An empty list gives an empty map,
		// and for duplicate property keys the last row read wins.
		Map<String,String> map = new HashMap<String,String>(configList.size());
    	for(ConfigInfo info : configList){
    		map.put(info.getPropertyKey(), info.getPropertyValue());
    	}
		return map;
	}
	
}
