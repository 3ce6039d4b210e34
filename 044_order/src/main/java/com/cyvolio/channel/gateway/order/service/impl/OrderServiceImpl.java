/*
 * Implements both order queries. processUnitedQuery checks the request in three steps: bean
 * constraints, a partner key for the business number, then the signature. Only when all three pass
 * does it load the stored order by business number and business order id into the result.
 * doThirdpartyQuery looks up the stored order by pay id and maps its pay type to a config group.
 * It then loads that group's config rows into a key-value map and passes the map and a
 * QueryRequest built from the order to ThirdpartyQueryClient. A null id, an unknown order or an
 * unmapped pay type return error responses instead of querying.
 */
package com.cyvolio.channel.gateway.order.service.impl;

import com.google.common.base.Strings;
import com.cyvolio.channel.db.dao.ConfigInfoDAO;
import com.cyvolio.channel.db.dao.PayOrderDAO;
import com.cyvolio.channel.db.pojo.ConfigInfo;
import com.cyvolio.channel.db.pojo.PayOrder;
import com.cyvolio.channel.gateway.common.constants.ErrorCodes;
import com.cyvolio.channel.gateway.common.utils.BizUtil;
import com.cyvolio.channel.gateway.common.utils.SignatureUtils;
import com.cyvolio.channel.gateway.common.utils.ValidateUtils;
import com.cyvolio.channel.gateway.order.service.OrderService;
import com.cyvolio.channel.gateway.order.vo.UnitedQueryRequest;
import com.cyvolio.channel.gateway.order.vo.UnitedQueryResult;
import com.cyvolio.channel.thirdparty.client.ThirdpartyQueryClient;
import com.cyvolio.channel.thirdparty.vo.QueryRequest;
import com.cyvolio.channel.thirdparty.vo.QueryResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OrderServiceImpl implements OrderService{
	
	private Logger logger = LoggerFactory.getLogger(getClass());
	
	@Autowired
	private PayOrderDAO payOrderDao;
	@Autowired
	private BizUtil bizUtil;
	@Autowired
	private ConfigInfoDAO configInfoDAO;

	/**
	 * 根据业务号和业务订单号查询订单
	 * 
	 * @param bizNo
	 * @param bizOrderId
	 * @return PayOrder
	 */
	private PayOrder processOrderQuery(String bizNo, String bizOrderId) {
		logger.debug("processOrderQuery...bizNo:{},bizOrderId:{}",bizNo,bizOrderId);
		// A null return is handled later by setQueriedOrderInfo, which turns it into the not-found
		// error.
		return payOrderDao.getPayOrderByBizNoAndBizOrderId(bizNo, bizOrderId);
	}

	@Override
	public UnitedQueryResult processUnitedQuery(UnitedQueryRequest request) {
		try{
			UnitedQueryResult  unitedQueryResult = this.validateUnitedRequest(request);
			if(unitedQueryResult == null){
				logger.error("The ValidateQueryResult got from UnitedValidator is null");
			}
			// setErrorCode marks isSuccess "N" for any code other than "00", so the database
			// lookup runs only after validation returned the SUCCESS result; an error result is
			// returned unchanged.
			if(!unitedQueryResult.hasErrors()){
				PayOrder payOrder = this.processOrderQuery(request.getBizNo(),request.getBizOrderId());
				unitedQueryResult.setQueriedOrderInfo(payOrder);
			}	
			
			return unitedQueryResult; 
		}catch(Exception e){
			// Any exception raised here, from validation, signature checking or the DAO, is logged
			// and replaced by a fresh ERROR_UNKNOWN result.
			logger.error(e.getMessage(),e);
			return UnitedQueryResult.generateUnitedQueryResult(ErrorCodes.ERROR_UNKNOWN);
		}
	}

	/**
	 * 校验UnitedRequest
	 */
	private UnitedQueryResult validateUnitedRequest(UnitedQueryRequest request) {

		// Any constraint violation, whatever its field, yields ERROR_INVALID_PARAM; the individual
		// messages in the set are not passed back.
		Set<String> validateSet = ValidateUtils.validate(request);

		if (validateSet.size() > 0) {
			return UnitedQueryResult.generateUnitedQueryResult(ErrorCodes.ERROR_INVALID_PARAM);
		}

		// 取出合作密钥
		String bizKey = this.bizUtil.getBizKey(request.getBizNo());
		// A business number without a key, null or empty, is rejected before the signature check,
		// since the key is needed to verify it.
		if (Strings.isNullOrEmpty(bizKey)) {
			return UnitedQueryResult.generateUnitedQueryResult(ErrorCodes.ERROR_INVALID_BIZ);
		}

		// 判断签名是否正确
		logger.debug("进行签名判断");
		// The request's bizOrderId goes in under the name orderId, and the received signature
		// under signMsg; the third checkSign argument names that signature entry.
		Map<String, String> params = new HashMap<String, String>();
		params.put("bizNo", request.getBizNo());
		params.put("orderId", request.getBizOrderId());
		params.put("signMsg", request.getSign());

		if (!SignatureUtils.checkSign(params, bizKey, "signMsg")) {
			return UnitedQueryResult.generateUnitedQueryResult(ErrorCodes.ERROR_INVALID_SIGN);
		}

		// Reaching here means all three checks passed; the SUCCESS code sets isSuccess to "Y".
		return UnitedQueryResult.generateUnitedQueryResult(UnitedQueryResult.SUCCESS);

	}
	
	/**
	 * 根据迅雷支付单号到三方查询 
	 * @param xunleiPayId
	 * @return QueryResponse
	 */
	@Override
	public QueryResponse doThirdpartyQuery(String xunleiPayId) {
		logger.info("queryOrder...xunleiPayId:{}",xunleiPayId);
        // A null id and an unknown id give the same error message, with an empty string as the
        // first argument.
        if (null == xunleiPayId) {
        	return QueryResponse.generateErrorResponse("", "迅雷支付号无效");
        }

        PayOrder payOrder = payOrderDao.getPayOrder(xunleiPayId);
        if (null == payOrder) {
        	return QueryResponse.generateErrorResponse("", "迅雷支付号无效");
        }
        // The third-party request is filled entirely from the stored order, so the caller supplies
        // only the pay id.
        QueryRequest request = new QueryRequest(xunleiPayId, payOrder.getPayType(), payOrder.getOrderAmt(),
                payOrder.getXunleiId(), payOrder.getUserShow(), payOrder.getPhone(),
                payOrder.getBizOrderId(), payOrder.getExtraJson(), payOrder.getCreateTime(),
                payOrder.getOrderGroup(), payOrder.getChannelOrderId());

        // The pay type decides which config group, and so which settings, the third-party query
        // uses; a pay type with no group ends the query with an error.
        String groupId = ThirdpartyQueryClient.getPayTypeGroupId(payOrder.getPayType());

        if (null == groupId) {
        	return QueryResponse.generateErrorResponse("", "无效的group_id");
        }

        // The probe object carries only groupId for the config lookup.
        ConfigInfo query = new ConfigInfo();
        query.setGroupId(groupId);
        List<ConfigInfo> configList = configInfoDAO.getConfigInfo(query);
        Map<String,String> configMap = this.generateConfigMap(configList);
		return ThirdpartyQueryClient.query3rdPartyOrder(request, configMap);
    }
	

	private Map<String, String> generateConfigMap(List<ConfigInfo> configList) {
		// Each row's property key maps to its value; if two rows share a key, the later row in the
		// list wins, and an empty list gives an empty map.
		Map<String,String> map = new HashMap<String, String>(configList.size());
		for(ConfigInfo info:configList){
			map.put(info.getPropertyKey(), info.getPropertyValue());
		}
		return map;
	}

	
}
