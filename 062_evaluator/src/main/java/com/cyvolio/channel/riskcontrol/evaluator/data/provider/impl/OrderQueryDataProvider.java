/*
 * A Spring bean whose constructor registers three anonymous providers in ProviderFactory. Each one
 * loads an order, order-ok or order-fail record by the context id and sends its fields to
 * ThirdpartyQueryService.queryOrder. The returned QueryResponse becomes the template value for
 * that provider's id. DAO and service fields are injected after construction and are read only
 * when getData runs, so they are in place only once the bean is fully wired. EvalEngine treats a
 * null response under any key that starts with queryResponse_ as ERROR_05.
 */
package com.cyvolio.channel.riskcontrol.evaluator.data.provider.impl;

import com.cyvolio.channel.db.riskcontrol.dao.PayOrderDAO;
import com.cyvolio.channel.db.riskcontrol.dao.PayOrderFailDAO;
import com.cyvolio.channel.db.riskcontrol.dao.PayOrderOkDAO;
import com.cyvolio.channel.db.riskcontrol.pojo.PayOrder;
import com.cyvolio.channel.db.riskcontrol.pojo.PayOrderFail;
import com.cyvolio.channel.db.riskcontrol.pojo.PayOrderOk;
import com.cyvolio.channel.db.thirdparty.service.ThirdpartyQueryService;
import com.cyvolio.channel.riskcontrol.evaluator.constants.DataProviderId;
import com.cyvolio.channel.riskcontrol.evaluator.context.EvalContext;
import com.cyvolio.channel.riskcontrol.evaluator.data.provider.AbstractProvider;
import com.cyvolio.channel.thirdparty.vo.QueryResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class OrderQueryDataProvider{
	
	private static final Logger logger = LoggerFactory.getLogger(OrderQueryDataProvider.class);
	
	@Autowired
	private PayOrderOkDAO payOrderOkDAO;
	@Autowired
	private PayOrderFailDAO payOrderFailDAO;
	@Autowired
	private PayOrderDAO payOrderDAO;
	
	@Autowired
	private ThirdpartyQueryService thirdpartyQueryService;
	
	@SuppressWarnings("unused")
    public OrderQueryDataProvider(){
		
		// This provider queries the third party using the base order record.
		AbstractProvider<QueryResponse> payOrderQueryDataProvider =  new AbstractProvider<QueryResponse>() {

			public String getId() {
				return DataProviderId.QUERY_RESPONSE_PAY_ORDER.getValue();
			}
			
			@Override
			public QueryResponse getData(EvalContext context) throws Exception{
			    PayOrder payOrder = payOrderDAO.getPayOrderByXunleiPayId(context.getId());
			    // A missing record throws rather than returning null, so EvalEngine's catch
			    // reports ERROR_02 with "payOrder is null" appended, not ERROR_05.
			    if(payOrder == null){
			        logger.error("payOrder is null for query id :{}", context.getId());
			        throw new Exception("payOrder is null");
			    }
			    // Passes eleven record attributes in a fixed order and returns the service
			    // response unchanged, including null.
			    return thirdpartyQueryService.queryOrder(payOrder.getXunleiPayId(), payOrder.getPayType(),
			            payOrder.getOrderAmt(), payOrder.getXunleiId(), payOrder.getUserShow(),
			            payOrder.getPhone(), payOrder.getBizOrderId(), payOrder.getExtraJson(),
			            payOrder.getCreateTime(), payOrder.getOrderGroup(),payOrder.getChannelOrderId());
			}
		};
		
		// The same flow, driven by the order-ok record.
		AbstractProvider<QueryResponse> payOrderOkQueryDataProvider =  new AbstractProvider<QueryResponse>() {
			
			public String getId() {
				return DataProviderId.QUERY_RESPONSE_PAY_ORDER_OK.getValue();
			}
			
			@Override
			public QueryResponse getData(EvalContext context) throws Exception{
			    PayOrderOk payOrderOk = payOrderOkDAO.getPayOrderOk(context.getId());
                // Because a missing row throws here, this path ends in ERROR_02, whereas a null
                // from the plain PAY_ORDER_OK provider gives ERROR_06.
                if(payOrderOk == null){
                    logger.error("payOrderOk is null for query id :{}", context.getId());
                    throw new Exception("payOrderOk is null");
                }
                return thirdpartyQueryService.queryOrder(payOrderOk.getXunleiPayId(), payOrderOk.getPayType(),
                        payOrderOk.getOrderAmt(), payOrderOk.getXunleiId(), payOrderOk.getUserShow(),
                        payOrderOk.getPhone(), payOrderOk.getBizOrderId(), payOrderOk.getExtraJson(),
                        payOrderOk.getCreateTime(), payOrderOk.getOrderGroup(), payOrderOk.getChannelOrderId());
			}
		};
		
		// The same flow, driven by the order-fail record.
		AbstractProvider<QueryResponse> payOrderFailQueryDataProvider =  new AbstractProvider<QueryResponse>() {
			
			public String getId() {
				return DataProviderId.QUERY_RESPONSE_PAY_ORDER_FAIL.getValue();
			}
			
			@Override
			public QueryResponse getData(EvalContext context) throws Exception{
			    PayOrderFail payOrderFail = payOrderFailDAO.getPayOrderFail(context.getId());
                // A missing failure record likewise surfaces as ERROR_02 carrying the message
                // "payOrderFail is null".
                if(payOrderFail == null){
                    logger.error("payOrderFail is null for query id :{}", context.getId());
                    throw new Exception("payOrderFail is null");
                }
                return thirdpartyQueryService.queryOrder(payOrderFail.getXunleiPayId(), payOrderFail.getPayType(),
                        payOrderFail.getOrderAmt(), payOrderFail.getXunleiId(), payOrderFail.getUserShow(),
                        payOrderFail.getPhone(), payOrderFail.getBizOrderId(), payOrderFail.getExtraJson(),
                        payOrderFail.getCreateTime(), payOrderFail.getOrderGroup(),payOrderFail.getChannelOrderId());
			}
		};
		
	}

}
