/*
 * Queries the card-payment gateway for one order's status and turns its XML reply into a
 * QueryResponse. ThcardPayUtil builds the signed GET URL, and this class fetches it, strips any
 * UTF-8 BOM and parses the reply. The state/code element decides the path. Only code "1" with an
 * item whose orderNum matches the request's order id marks the order paid. The amount is converted
 * from yuan to fen and the fee is computed by ThcardPayUtil.getFareAmt. Any thrown exception ends
 * in an unsuccessful query.
 */
package com.cyvolio.channel.thirdparty.channels.thcardpay;

import com.cyvolio.channel.thirdparty.annotation.PayTypeQueryHandler;
import com.cyvolio.channel.thirdparty.channels.AbstractQueryHandler;
import com.cyvolio.channel.thirdparty.vo.QueryRequest;
import com.cyvolio.channel.thirdparty.vo.QueryResponse;
import com.cyvolio.xlcommons.util.http.HttpClientUtil;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@PayTypeQueryHandler(payType = "T", groupId = "gateway_thcardpay", desc = "天宏一卡通支付")
public class ThcardPayQueryHelper extends AbstractQueryHandler {

    private static final Logger logger = LoggerFactory.getLogger(ThcardPayQueryHelper.class);


    @Override
    public QueryResponse orderQuery(QueryRequest request, Map<String, String> configMap) {
        String queryUrl = ThcardPayUtil.createSingleQueryUrl(request, configMap);

        QueryResponse response = new QueryResponse();

        try {

            String resp = HttpClientUtil.doGet(queryUrl, new HashMap<String, String>(),null);

            // Re-encoding and decoding through UTF-8 lets moveBOM drop a leading EF BB BF, so the
            // parser sees the root element first; if doGet returned null, getBytes throws and the
            // catch block handles it.
            resp = new String(ThcardPayUtil.moveBOM(resp.getBytes("UTF-8")),"UTF-8");

            logger.info("query for orderid:{} with resp:{}", request.getXunleiPayId(), resp);

            // An empty body is reported the same way as an unrecognised state code, as a failed
            // query rather than an unpaid order.
            if (StringUtils.isEmpty(resp)) {
                response.setOrderPaid(false);
                response.setQuerySuccess(false);
                response.setErrMsg("查询订单失败，第三方查询接口异常！");
                return response;
            }

            // DOCTYPE declarations are rejected so external entities cannot be resolved
            SAXReader reader = new SAXReader();
            reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Document doc = reader.read(new StringReader(resp));
            Element root = doc.getRootElement();
            // A reply without a state element makes the next line throw a NullPointerException,
            // which ends in the generic exception response.
            Element state = root.element("state");

            String code = state.elementText("code");
            String msg = state.elementText("msg");

            logger.debug("code:{},msg:{}", code, msg);

            // Only code "1" can mark the order paid; every other code, including a missing one,
            // falls through to the invalid-response path below.
            if ("1".equals(code)) {
                Element item = root.element("items").element("item");
                // An items element with no item child counts as a successful query of an unpaid
                // order (errCode 3), while a missing items element throws and is caught below.
                if (item == null) {
                    response.setOrderPaid(false);
                    response.setQuerySuccess(true);
                    response.setErrCode("3");
                    response.setErrMsg("订单支付未成功");
                    return response;
                }

                String respOrderNum = item.elementText("orderNum");
                // A missing or non-numeric buyNum throws from parseDouble and is caught below.
                double respBuyNum = Double.parseDouble(item.elementText("buyNum")); //以元为单位

                // A mismatched order number is not treated as payment, though the query itself
                // counts as successful (errCode 4).
                if (!respOrderNum.equals(request.getXunleiPayId())) {
                    logger.error("respOrderId:{} not equals db orderid:{}", respOrderNum, request.getXunleiPayId());
                    response.setOrderPaid(false);
                    response.setQuerySuccess(true);
                    response.setErrCode("4");
                    response.setErrMsg("返回结果的订单号与数据库不一致");
                    return response;
                }

                // Yuan to fen, rounded to the nearest fen so floating-point error cannot drop one:
                // 12.5 gives 1250.
                int respOrderAmt = (int) Math.round(respBuyNum * 100.0);

                response.setQuerySuccess(true);
                response.setOrderPaid(true);
                response.setOrderAmt(respOrderAmt);
                // The fee is computed from the fen amount, so the configured rate applies per fen.
                response.setFeeAmt(ThcardPayUtil.getFareAmt(configMap, respOrderAmt));
                response.setErrMsg("支付成功");
                response.setChannelOrderId(respOrderNum);
                return response;
            }

            // Reached whenever the state code is not "1".
            logger.info("query for orderid:{} with invalid resp:{}", request.getXunleiPayId(), resp);

            response.setOrderPaid(false);
            response.setQuerySuccess(false);
            response.setErrMsg("查询订单失败，第三方查询接口异常！");
            return response;
        } catch (Exception e) {
            logger.error("", e);
            response.setOrderPaid(false);
            response.setQuerySuccess(false);
            response.setErrMsg("查询订单失败，出现异常，请查看后台日志！");
            return response;
        }

    }

}
