/*
 * Base for channel order queries: query runs the channel-specific orderQuery, then, only for a
 * paid order, compares the requested amount with the channel-reported amount and sets
 * paidNoProblem. A mismatch keeps orderPaid as reported but adds an error code and message.
 * getFareAmt is a static helper that turns a configured rate into a whole fee amount.
 */
package com.cyvolio.channel.thirdparty.channels;

import com.cyvolio.channel.thirdparty.vo.QueryRequest;
import com.cyvolio.channel.thirdparty.vo.QueryResponse;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractQueryHandler implements QueryHandler {
    
    private static final Logger logger = LoggerFactory.getLogger(AbstractQueryHandler.class);

    @Override
    public QueryResponse query(QueryRequest request, Map<String, String> configMap) {
        QueryResponse response = orderQuery(request, configMap);
        // Unpaid or failed queries skip the amount check, so paidNoProblem is left untouched for
        // them.
        if (response.isOrderPaid()) {
            if (request.getOrderAmt() == response.getOrderAmt()) {
                response.setPaidNoProblem(true);
            } else {
                logger.error("orderAmt mismatch,request:{},response:{}", request.getOrderAmt(), response.getOrderAmt());
                response.setPaidNoProblem(false);
                response.setErrCode("orderAmt mismatch");
                response.setErrMsg("订单金额不一致");
            }
        }
        return response;

    }
    
    public abstract QueryResponse orderQuery(QueryRequest request, Map<String, String> configMap);
    
    /**
     * 按配置的费率计算手续费
     * 
     * @param configMap
     * @param orderMoney
     * @param feeRateParamName
     * @return
     */
    public static int getFareAmt(Map<String, String> configMap, int orderMoney, String feeRateParamName) {
        // Zero or negative amounts return before the config lookup, so no rate is needed for them.
        if (orderMoney <= 0) {
            return 0;
        }
        double fareFee = Double.parseDouble(configMap.get(feeRateParamName));
        // Rounds to the nearest unit, e.g. rate 0.006 on 1000 gives 6; a missing or non-numeric
        // rate makes parseDouble throw.
        return (int) Math.round(fareFee * orderMoney);
    }

}
