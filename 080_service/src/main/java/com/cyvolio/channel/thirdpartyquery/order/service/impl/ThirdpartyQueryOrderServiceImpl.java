/*
 * Builds a third-party query request for a payment order and sends it through
 * ThirdpartyQueryClient, along with configuration loaded for the order's pay type. The single-id
 * overload loads the order from PayOrderDAO and copies its fields, including status, into the
 * request. The other overload builds the request straight from its arguments. Both end in doQuery,
 * which resolves the pay type's group id, reads that group's config rows and flattens them into a
 * key-value map for the client.
 */
package com.cyvolio.channel.thirdpartyquery.order.service.impl;

import com.cyvolio.channel.db.riskcontrol.dao.ConfigInfoDAO;
import com.cyvolio.channel.db.riskcontrol.dao.PayOrderDAO;
import com.cyvolio.channel.db.riskcontrol.pojo.ConfigInfo;
import com.cyvolio.channel.db.riskcontrol.pojo.PayOrder;
import com.cyvolio.channel.thirdparty.client.ThirdpartyQueryClient;
import com.cyvolio.channel.thirdparty.vo.QueryRequest;
import com.cyvolio.channel.thirdparty.vo.QueryResponse;
import com.cyvolio.channel.thirdpartyquery.order.service.ThirdpartyQueryOrderService;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class ThirdpartyQueryOrderServiceImpl implements ThirdpartyQueryOrderService {
	
	private static final Logger logger = LoggerFactory.getLogger(ThirdpartyQueryOrderServiceImpl.class);
	
	@Resource
	private PayOrderDAO payOrderDAO;
	
	@Resource
	private ConfigInfoDAO configInfoDAO;
	
	@Override
	public QueryResponse queryOrder(String xunleiPayId) {
		logger.info("queryOrder...xunleiPayId:{}", xunleiPayId);
		// A null id, or an id with no stored order below, returns an error response without
		// contacting the third party.
		if (null == xunleiPayId) {
			return QueryResponse.generateErrorResponse("", "");
		}
		PayOrder payOrder = payOrderDAO.getPayOrderByXunleiPayId(xunleiPayId);
		if (null == payOrder) {
			return QueryResponse.generateErrorResponse("", "");
		}
		QueryRequest request = new QueryRequest(xunleiPayId, payOrder.getPayType(), payOrder.getOrderAmt(), 
			payOrder.getXunleiId(), payOrder.getUserShow(), payOrder.getPhone(),
			payOrder.getBizOrderId(), payOrder.getExtraJson(), payOrder.getCreateTime(),
			payOrder.getOrderGroup(), payOrder.getChannelOrderId());
		// Status is set only on this path; the field-based overload never sets it.
		request.setOrderStatus(payOrder.getStatus());
		return doQuery(request);
	}

	@Override
	public QueryResponse queryOrder(String xunleiPayId, String payType, int orderAmt, 
		String xunleiId, String userShow, String phone, String bizOrderId, String extraJson, 
		Date createTime, String orderGroup, String channelOrderId) {
		logger.info("queryOrder...xunleiPayId:{}", xunleiPayId);
		QueryRequest request = new QueryRequest(xunleiPayId, payType, orderAmt, xunleiId, 
			userShow, phone, bizOrderId, extraJson, createTime, orderGroup, channelOrderId);
		return doQuery(request);
	}
	
	private QueryResponse doQuery(QueryRequest request) {
		// Config is loaded only when the pay type maps to a non-empty group id; otherwise
		// configMap stays null and is passed to the client as null.
		String groupId = ThirdpartyQueryClient.getPayTypeGroupId(request.getPayType());
		Map<String, String> configMap = null;
		if (null != groupId && groupId.length() > 0) {
			ConfigInfo query = new ConfigInfo();
			query.setGroupId(groupId);
			List<ConfigInfo> configList = configInfoDAO.getConfigInfo(query);
			configMap = generateConfigMap(configList);
		}
		return ThirdpartyQueryClient.query3rdPartyOrder(request, configMap);
	}
	
	private Map<String, String> generateConfigMap(List<ConfigInfo> configList) {
		// Each row adds one key; if two rows share a property key, the later one in list order
		// wins. A null list would throw NullPointerException here.
		Map<String, String> map = new HashMap<>(configList.size());
		for (ConfigInfo info : configList) {
			map.put(info.getPropertyKey(), info.getPropertyValue());
		}
		return map;
	}

}
