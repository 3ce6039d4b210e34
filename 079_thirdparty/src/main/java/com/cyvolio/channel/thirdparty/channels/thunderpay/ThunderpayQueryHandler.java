/*
 * Checks an order's payment through the core client for pay types A and A1. A ThunderpayHelper
 * supplies connection settings, credentials and a fresh apply id from the channel config. A
 * non-null reply counts as a successful query, and only return code "00" together with result "Y"
 * marks the order paid. The paid amount is the amount in the request, with a fee of 0.
 */
package com.cyvolio.channel.thirdparty.channels.thunderpay;

import com.cyvolio.channel.thirdparty.annotation.PayTypeQueryHandler;
import com.cyvolio.channel.thirdparty.channels.AbstractQueryHandler;
import com.cyvolio.channel.thirdparty.vo.QueryRequest;
import com.cyvolio.channel.thirdparty.vo.QueryResponse;
import com.cyvolio.channel.thundercore.client.ThunderCoreClient;
import com.cyvolio.channel.thundercore.client.response.QryrechargeResponse;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@PayTypeQueryHandler(payType = {"A","A1"}, groupId = "gateway_thunderpay", desc = "雷点支付")
public class ThunderpayQueryHandler extends AbstractQueryHandler {

    private static final String RTN_CODE_SUCCESS = "00";      //查询成功

    private static final String RESULT_SUCCESS = "Y";      //订单支付结果        Y: 查询成功，订单支付成功

    private static final Logger logger = LoggerFactory.getLogger(ThunderpayQueryHandler.class);

    @Override
    public QueryResponse orderQuery(QueryRequest request, Map<String, String> configMap) {
        ThunderpayHelper helper = new ThunderpayHelper(configMap);
        logger.debug("configMap:{}",configMap);

        QueryResponse data = new QueryResponse();


        try {
            // A new client is built on every call from the host, port and charset in configMap.
            ThunderCoreClient client = new ThunderCoreClient(helper.getThunderHost(),helper.getThunderPort(),helper.getThunderCharset());

            QryrechargeResponse qryRechargeRes = client.queryRecharge(helper.getBizNo(), helper.getbizKey(), helper.generateApplyId(), request.getUserShow(),request.getXunleiId(),request.getXunleiPayId(),helper.getPayBizNo());
            if (null != qryRechargeRes) {
                // The query is marked successful as soon as any reply arrives, even when the order
                // turns out unpaid.
                data.setQuerySuccess(true);
                logger.info("rtnCode:{},queryResult:{}", qryRechargeRes.getRtnCode(), qryRechargeRes.getQueryResult());
                // A null return code or query result throws here, so the catch block reports the
                // query itself as failed.
                if (qryRechargeRes.getRtnCode().equals(RTN_CODE_SUCCESS) && qryRechargeRes.getQueryResult().equals(RESULT_SUCCESS)) {
                    data.setOrderPaid(true);
                    // The amount is copied from the request, since none is read from the reply,
                    // and the channel order id is the reply's apply id.
                    data.setOrderAmt(request.getOrderAmt());
                    data.setFeeAmt(0);
                    data.setErrCode("0000");
                    data.setErrMsg("支付成功！");
                    data.setChannelOrderId(qryRechargeRes.getApplyId());

                    return data;
                }
            }

            // Reached for a null reply and for any other code or result combination; a null reply
            // never sets querySuccess.
            data.setErrCode("0004");
            data.setErrMsg("支付失败!");
            data.setOrderPaid(false);



        }catch(Exception e){
            logger.error(e.getMessage(), e);
            data.setErrCode("0003");
            data.setErrMsg("发生异常，请查看后台日志!");
            data.setOrderPaid(false);
            // Like a null response, an exception reports the query as not successful, with
            // error code 0003.
            data.setQuerySuccess(false);
        }
        return data;
    }


}
