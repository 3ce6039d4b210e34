/*
 * Queries Alipay for one order: builds a signed GET URL through AlipayQueryHelper, reads the GBK
 * XML reply with dom4j, and turns it into a QueryResponse. The reply passes through fixed checks
 * in order: is_success flag, MD5 signature over the trade fields, matching out_trade_no, then
 * trade status. Each failed check returns early with its own flags. Any exception along the way
 * yields a failed query. The inherited query then checks the amount for paid orders.
 */
package com.cyvolio.channel.thirdparty.channels.alipay;

import com.cyvolio.channel.thirdparty.annotation.PayTypeQueryHandler;
import com.cyvolio.channel.thirdparty.channels.AbstractQueryHandler;
import com.cyvolio.channel.thirdparty.vo.QueryRequest;
import com.cyvolio.channel.thirdparty.vo.QueryResponse;

import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 支付宝网银订单查询
 * 
 */
@PayTypeQueryHandler(payType = { "N3", "N2", "N1", "SP", "ES", "E6", "E3", "E", "CR", "B2" }, groupId = "gateway_alipay_wap", desc = "支付宝订单查询")
public class AlipayQueryHandler extends AbstractQueryHandler {
    private static final Logger logger = LoggerFactory.getLogger(AlipayQueryHandler.class);
    // Either of these two trade_status values counts as paid; any other status is reported as
    // unpaid.
    private static final String TRADE_SUCCESS = "TRADE_SUCCESS";
    private static final String TRADE_FINISHED = "TRADE_FINISHED";

    @Override
    public QueryResponse orderQuery(QueryRequest request, Map<String, String> configMap) {
        // The helper holds configMap, which supplies partner id, key and fee rate for this call.
        AlipayQueryHelper alipayQueryHelper = new AlipayQueryHelper(configMap);
        String queryUrl = alipayQueryHelper.createQueryUrl(request.getXunleiPayId());

        SAXReader reader = new SAXReader();
        // Matches the _input_charset=gbk parameter the helper puts in the query URL.
        reader.setEncoding("GBK");

        QueryResponse response = new QueryResponse();
        try {
            // 禁止DOCTYPE，防止外部实体注入
            reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            // Fetches and parses the reply in one step; network and parse errors fall to the catch
            // below.
            Document document = reader.read(new URL(queryUrl));
            Element root = document.getRootElement();
            logger.info("alipay_query_response:{}", root.asXML());
            // Any value other than "T", including a missing element, is a failed query with the
            // error element as code.
            if (!"T".equals(root.elementText("is_success"))) {
                logger.info("alipay_query is not success...error:{}", root.elementText("error"));
                response.setOrderPaid(false);
                response.setQuerySuccess(false);
                response.setErrCode(root.elementText("error"));
                response.setErrMsg("订单未支付成功");
                return response;
            }

            // Sorted by element name so the helper can rebuild the signed string in key order.
            TreeMap<String, String> params = new TreeMap<String, String>();
            // A reply without response or trade elements throws NullPointerException here, which
            // the catch turns into a failed query.
            Element trade = root.element("response").element("trade");
            for (Iterator<Element> it = trade.elementIterator(); it.hasNext();) {
                Element child = it.next();
                params.put(child.getName(), child.getTextTrim());
            }
            String signMethod = root.elementText("sign_type");
            String sign = root.elementText("sign");
            // A bad signature still counts as a completed query but not as paid.
            if (!alipayQueryHelper.checkResponseSign(params, signMethod, sign)) {
                logger.error("alipay_query_response_signature is wrong");
                response.setOrderPaid(false);
                response.setQuerySuccess(true);
                response.setErrCode("");
                response.setErrMsg("response signature mismatch");
                return response;
            }
            String xunleiPayId = params.get("out_trade_no");
            // A missing out_trade_no gives null here, which also counts as a mismatch.
            if (!request.getXunleiPayId().equals(xunleiPayId)) {
                logger.warn("alipay_query_xunleiPayId_mismatch...out_trade_no:{},xunleiPayId:{}", xunleiPayId,
                        request.getXunleiPayId());
                response.setOrderPaid(false);
                response.setQuerySuccess(true);
                response.setErrCode("");
                response.setErrMsg("xunleiPayId mismatch");
                return response;
            }
            // 单位元
            int orderAmt = (int) Math.round(100 * Double.parseDouble(params.get("total_fee")));
            String tradeNo = params.get("trade_no");
            String tradeStatus = params.get("trade_status");
            if (TRADE_FINISHED.equals(tradeStatus) || TRADE_SUCCESS.equals(tradeStatus)) {
                response.setOrderPaid(true);
                response.setQuerySuccess(true);
                response.setOrderAmt(orderAmt);
                // Fee uses the fee_rate from configMap; a missing rate gives 0.
                int feeAmt = alipayQueryHelper.generateFeeAmt(orderAmt);
                response.setFeeAmt(feeAmt);
                response.setErrMsg("支付成功");
                response.setChannelOrderId(tradeNo);
                return response;
            } else {
                // Unpaid orders still report the amount, with the raw status as error code.
                response.setOrderPaid(false);
                response.setQuerySuccess(true);
                response.setOrderAmt(orderAmt);
                response.setFeeAmt(0);
                response.setErrCode(tradeStatus);
                response.setErrMsg("订单未支付成功");
                return response;
            }
        } catch (Exception e) {
            logger.error("query throws Exception:", e);
            response.setOrderPaid(false);
            response.setQuerySuccess(false);
            response.setErrMsg("查询订单失败，出现异常，请查看后台日志！");
            return response;
        }
    }

}
