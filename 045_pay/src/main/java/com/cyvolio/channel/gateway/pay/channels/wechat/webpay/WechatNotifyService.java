/*
 * Handles WeChat payment callbacks: reqestToMap parses the XML body into a sorted map. checkParams
 * is the shared gate. It loads the order by out_trade_no, checks the MD5 signature with the secret
 * for the app id stored in the order's bizExt, compares total_fee with the order amount and
 * requires an active biz. oldPageNotify then picks a result page or builds a signed redirect to
 * the order's page URL. oldReturnNotify and newReturnNotify filter on trade_state or result_code
 * and pass to returnNotify. returnNotify skips orders already recorded as paid and otherwise
 * records the payment through processPaySuccess.
 */
package com.cyvolio.channel.gateway.pay.channels.wechat.webpay;

import com.cyvolio.channel.db.dao.BizDAO;
import com.cyvolio.channel.db.pojo.Biz;
import com.cyvolio.channel.db.pojo.PayOrder;
import com.cyvolio.channel.db.pojo.PayOrderOk;
import com.cyvolio.channel.gateway.common.utils.MD5Utils;
import com.cyvolio.channel.gateway.common.utils.XmlUtils;
import com.cyvolio.channel.gateway.pay.channels.AbstractChannelService;
import com.cyvolio.channel.predefine.request.wechat.uniorder.WxUniOrderRequest;
import com.cyvolio.common.util.StringTools;

import java.io.BufferedReader;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.http.client.utils.DateUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WechatNotifyService extends AbstractChannelService {
    private static final Logger logger = LoggerFactory.getLogger(WechatNotifyService.class);

    /**
     * Strings returned by the notify methods to signal the outcome.
     */
    private static final String SUCCESS = "SUCCESS";
    private static final String FAILED = "FAILED";
    
    /**
     * trade_state value that the old-interface callbacks treat as a paid trade.
     */
    private static final String TRADE_STATE_SUCCESS = "0";
    
    /**
     * App id used when the position read from bizExt holds an empty value.
     */
    public static final String DEFAULT_APP_ID = "YOUR_WECHAT_APP_ID";
    
    @Autowired
    private BizDAO bizDAO;

    /**
     * Returns a view name, or checkParams's result string when the check fails.
     */
    public String oldPageNotify(HttpServletRequest request) {

        SortedMap<String, String> params = reqestToMap(request);

        // 检查参数
        Map<String, Object> result = checkParams(params);

        if (!(Boolean) result.get("status")) {
            return (String) result.get("result");
        }

        PayOrder payOrder = (PayOrder) result.get("payOrder");

        int orderAmt = payOrder.getOrderAmt();
        String xunleiPayId = payOrder.getXunleiPayId();
        Biz biz = bizDAO.getBiz(payOrder.getBizNo());
        String tradeState = params.get("trade_state");
        String fgUrl = payOrder.getPageUrl();
        Date orderTime = payOrder.getCreateTime();
        String orderTimeStr = DateUtils.formatDate(orderTime, "yyyyMMddHHmmss");
        // bizExt needs at least two pairs, because positions 0 and 1 are passed on as ext1 and
        // ext2.
        List<String> extParams = getBizExt(payOrder.getBizExt());
        String ext1 = extParams.get(0);
        String ext2 = extParams.get(1);
        if (TRADE_STATE_SUCCESS.equals(tradeState)) {
            
            // With no page URL, the local success page is rendered from request attributes instead
            // of redirecting.
            if (StringUtils.isEmpty(fgUrl)) {
                request.setAttribute("orderAmt", orderAmt);
                request.setAttribute("orderId", xunleiPayId);
                request.setAttribute("xunleiId", xunleiPayId);
                request.setAttribute("productName", payOrder.getProductName());
                return "successpage";
            }
            
            // payResult "00" with an empty errCode marks success in the signed redirect.
            String redUrl = buildNotifyUrl(payOrder.getPageCharset(), fgUrl, payOrder.getVersion(), xunleiPayId,
                orderAmt + "", orderTimeStr, xunleiPayId, null, ext1, ext2, "00", "", biz.getBizKey(), null);
            request.setAttribute("redUrl", redUrl);
            return "wechatwebpaySynResponse";
            
        } else {
            logger.error(">>>>>>>>>>交易状态错误，交易状态:{}>>>>>>>>>>", tradeState);
            
            if (StringTools.isEmpty(fgUrl)) {
                return "failurepage";
            }
            
            // payResult "10" carries the raw trade_state as errCode.
            String redUrl = buildNotifyUrl(payOrder.getPageCharset(), fgUrl, payOrder.getVersion(), xunleiPayId,
                orderAmt + "", orderTimeStr, xunleiPayId, null, ext1, ext2, "10", tradeState, biz.getBizKey(), null);
            request.setAttribute("redUrl", redUrl);
            
            
            return "wechatwebpaySynResponse.html";
        }
    }

    /**
     * Any trade_state other than "0", including a missing one, returns FAILED before the signature
     * or order is checked.
     */
    public String oldReturnNotify(HttpServletRequest request) {

        SortedMap<String, String> params = reqestToMap(request);

        String tradeState = params.get("trade_state");

        if (!TRADE_STATE_SUCCESS.equals(tradeState)) {
            logger.error(">>>>>>>>>>交易状态错误，交易状态:{}>>>>>>>>>>", tradeState);
            return FAILED;
        }
        
        return returnNotify(params);
    }
    
    /**
     * A result_code other than SUCCESS is still answered with SUCCESS, but nothing is verified or
     * recorded.
     */
    public String newReturnNotify(HttpServletRequest request) {
        SortedMap<String, String> params = reqestToMap(request);
        
        String resultCode = params.get("result_code");
        if (!SUCCESS.equals(resultCode)) {
            logger.info("tradeStatus:{},not success,do nothing and return", resultCode);
            return SUCCESS;
        }
        
        return returnNotify(params);
    }

    /**
     * Repeats are handled by a lookup: if a paid record already exists for out_trade_no, SUCCESS
     * is returned without processing again.
     */
    public String returnNotify(SortedMap<String, String> params) {

        // 检查参数
        Map<String, Object> result = checkParams(params);

        if (!(Boolean) result.get("status")) {
            return (String) result.get("result");
        }

        // 通过xunleiPayId查询是否已存在过
        PayOrderOk payOrderOk = getPayOrderOkByXunleiPayId(params.get("out_trade_no"));

        if (payOrderOk != null) {
            // 已存在
            return SUCCESS;
        }

        PayOrder payOrder = (PayOrder) result.get("payOrder");
        // WeChat's transaction_id is stored as the channel order id.
        return updatePayOrder(payOrder, params.get("transaction_id"));
    }
    
    /**
     * 检查参数
     */
    public Map<String, Object> checkParams(SortedMap<String, String> params) {

        // The map starts as a failure and each failed check returns it unchanged; only a full pass
        // flips status to true and adds payOrder.
        Map<String, Object> resultMap = new HashMap<String, Object>();
        resultMap.put("status", false);
        resultMap.put("result", FAILED);

        // 得到订单
        String xunleiPayId = params.get("out_trade_no");
        PayOrder payOrder = getPayOrderByXunleiPayId(xunleiPayId);

        if (null == payOrder) {

            logger.error("cannot find payOrder with xunleiPayId:{},return success", xunleiPayId);

            return resultMap;
        }

        String sign = params.get("sign");
        // paramsTemp is the same object as params, so removing "sign" changes the caller's map
        // too. The signed string is built without it.
        SortedMap<String, String> paramsTemp = params;
        paramsTemp.remove("sign");
        // The map is sorted, so the string lists keys alphabetically, leaving out empty values.
        String paramsStr = getKeyValueStr(paramsTemp);

        String payType = payOrder.getPayType();
        List<String> extParams = getBizExt(payOrder.getBizExt());
        String appId = "";
        // W1 orders keep the app id as the third bizExt value and other pay types as the fifth.
        // For example, bizExt "a=1&b=2&c=APP" with W1 yields APP.
        if ("W1".equals(payType)) {
            appId = extParams.get(2);
        } else {
            appId = extParams.get(4);
        }
        if(StringUtils.isEmpty(appId)){
            appId = DEFAULT_APP_ID;
        }
        
        WxUniOrderRequest orderRequest = WxUniOrderRequest.create(appId);
        

        // The local sign is the uppercase MD5 of "k1=v1&k2=v2&key=SECRET", compared with the
        // received sign.
        paramsStr = paramsStr + "&key=" + orderRequest.getSecretKey();
        String localSign = MD5Utils.getMD5Str(paramsStr, "UTF-8").toUpperCase();
        if (!localSign.equals(sign)) {
            logger.error(">>>>>>>>>>签名错误>>>>>>>>>>");
            return resultMap;
        }

        // total_fee is compared numerically with the integer order amount, so "100" matches 100. A
        // missing or non-numeric value throws.
        Double totalFee = Double.parseDouble(params.get("total_fee"));
        if (totalFee.doubleValue() != payOrder.getOrderAmt()) {
            logger.error(">>>>>>>>>>订单金额不一致>>>>>>>>>>");
            return resultMap;
        }

        Biz biz = bizDAO.getBiz(payOrder.getBizNo());

        // A biz with status "N" is handled as missing.
        if (biz == null || biz.getBizStatus().equals("N")) {
            logger.error(">>>>>>>>>>业务不存在>>>>>>>>>>");
            return resultMap;
        }

        resultMap.put("status", true);
        resultMap.put("result", SUCCESS);
        resultMap.put("payOrder", payOrder);

        return resultMap;
    }
    
    /**
     * Copies the order's fields into channel data with the WeChat transaction id. The result is
     * SUCCESS only when processPaySuccess returns a record.
     */
    String updatePayOrder(PayOrder payOrder, String channelOrderId) {
        WechatWebChannelData webChannelData = new WechatWebChannelData();
        webChannelData.setOrderAmt(payOrder.getOrderAmt());
        webChannelData.setVersion(payOrder.getVersion());
        webChannelData.setXunleiPayId(payOrder.getXunleiPayId());

        webChannelData.setPageCharSet(payOrder.getPageCharset());
        webChannelData.setNotifyUrl(payOrder.getNotifyUrl());
        webChannelData.setPageUrl(payOrder.getPageUrl());
        webChannelData.setBizNo(payOrder.getBizNo());
        webChannelData.setBizOrderId(payOrder.getBizOrderId());
        webChannelData.setPayType(payOrder.getPayType());
        webChannelData.setOrderGroup(payOrder.getOrderGroup());
        webChannelData.setXunleiId(payOrder.getXunleiId());
        webChannelData.setUserShow(payOrder.getUserShow());
        webChannelData.setProductName(payOrder.getProductName());
        webChannelData.setProductDesc(payOrder.getProductDesc());
        webChannelData.setPhone(payOrder.getPhone());
        webChannelData.setOrderIp(payOrder.getOrderIp());
        webChannelData.setOrderType(payOrder.getOrderType());
        webChannelData.setPeerId(payOrder.getPeerId());
        webChannelData.setChannelOrderId(channelOrderId);

        PayOrderOk payOrderOk = this.processPaySuccess(payOrder, webChannelData);

        return payOrderOk != null ? SUCCESS : FAILED;
    }

    /**
     * Splits bizExt on '&', then each pair on '='. The -1 limit keeps empty values, so
     * "a=1&b=&c=3" gives ["1", "", "3"]. Every pair must contain '=', and only the text up to a
     * second '=' is kept.
     */
    private List<String> getBizExt(String bizExt) {
        List<String> list = new ArrayList<String>();
        String[] bizArray = bizExt.split("&");
        for (int i = 0; i < bizArray.length; i++) {
            String[] params = bizArray[i].split("=", -1);
            list.add(params[1]);
        }
        return list;
    }
    
    private String logRequestParam(Map<String, String[]> parameterMap) {

        StringBuilder sb = new StringBuilder();
        for (Iterator<Map.Entry<String, String[]>> it = parameterMap.entrySet().iterator(); it.hasNext();) {
            Map.Entry<String, String[]> entry = it.next();

            sb.append(entry.getKey()).append("=").append(entry.getValue()[0]).append("&");
        }

        return sb.toString();
    }

    /**
     * Reads the body line by line, adding a newline after each. A read error is logged, and
     * whatever was read is still parsed. The reader is closed in every case.
     */
    public static SortedMap<String, String> reqestToMap(HttpServletRequest request) {
        BufferedReader reader = null;
        StringBuilder response = new StringBuilder();
        String line = null;
        try {
            reader = request.getReader();

            line = reader.readLine();
            while (line != null) {
                response.append(line + "\n");
                line = reader.readLine();
            }
        } catch (IOException e) {
            logger.error("SortedMap catch Exception" + e.getMessage(), e);
        } finally {
            if (null != reader) {
                try {
                    reader.close();
                } catch (IOException e) {
                    logger.error(e.getMessage(), e);
                }
            }
        }
        logger.info("request body:{}", response.toString());
        return XmlUtils.xmlToMap(response.toString());
    }
    
    /**
     * Joins non-empty pairs with '&' in map order, with no leading or trailing separator; {a=1,
     * b=, c=3} gives "a=1&c=3".
     */
    private static String getKeyValueStr(Map<String, String> map) {

        Iterator<String> it = map.keySet().iterator();
        StringBuilder sb = new StringBuilder();
        boolean isFirst = true;
        while (it.hasNext()) {
            String key = it.next();
            String value = map.get(key);

            if (key == null || "".equals(key) || value == null || "".equals(value)) {
                logger.info("key:{},value:{} has empty value,skipped!", key, value);

                continue;
            }
            if (isFirst) {
                sb.append(key).append("=").append(value);
                isFirst = false;
            } else {
                sb.append("&").append(key).append("=").append(value);
            }
        }
        logger.info("AnalysisUtil getKeyValueStr return:{}", sb.toString());
        return sb.toString();
    }

    /**
     * pageCharset "2" selects GBK, "3" selects GB2312, and anything else selects UTF-8. The same
     * nine fields fill one map for signing and one for URL parameters.
     */
    private String buildNotifyUrl(String pageCharset, String url, String version, String orderId, String orderAmt, String orderTime, String xlpayId, String xlpayTime, String ext1, String ext2, String payResult, String errCode, String bizKey, Double fareamt) {
        String charset = "UTF-8";
        if ("2".equals(pageCharset)) {
            charset = "GBK";
        } else if ("3".equals(pageCharset)) {
            charset = "GB2312";
        }
        // 签名用map
        SortedMap<String, String> map = new TreeMap<String, String>();
        map.put("version", version);
        map.put("orderId", orderId);
        map.put("orderAmt", orderAmt);
        map.put("orderTime", orderTime);
        map.put("xlpayId", xlpayId);
        map.put("ext1", ext1);
        map.put("ext2", ext2);
        map.put("errCode", errCode);
        map.put("payResult", payResult);

        // url参数用map
        SortedMap<String, String> map2 = new TreeMap<String, String>();
        map2.put("version", version);
        map2.put("orderId", orderId);
        map2.put("orderAmt", orderAmt);
        map2.put("orderTime", orderTime);
        map2.put("xlpayId", xlpayId);
        map2.put("ext1", ext1);
        map2.put("ext2", ext2);
        map2.put("errCode", errCode);
        map2.put("payResult", payResult);

        String urlJoin = "?";
        // Appends with '&' when the page URL already has a query string.
        if (url.indexOf("?") >= 0) {
            urlJoin = "&";
        }
        String signMsg = createSign(map, bizKey);
        String paramsUrl = buildUrlParams(map2, charset);
        return url + urlJoin + paramsUrl + "&signMsg=" + signMsg;
    }
    
    /**
     * Emits key=encodedValue pairs in the map's key order, with '&' only between pairs.
     */
    private String buildUrlParams(Map<String, String> map, String charset) {
        if (map == null) {
            return "";
        }
        StringBuilder url = new StringBuilder();
        int i = 0;
        for (Iterator<String> keyIterator = map.keySet().iterator(); keyIterator.hasNext();) {
            String key = keyIterator.next();
            url.append(i == 0 ? "" : "&");
            url.append(key).append("=").append(encodeUrl(map.get(key), charset));
            i++;
        }
        return url.toString();
    }
    
    /**
     * Builds "k=v&" for every key and drops the final '&'. bizKey is appended with no separator
     * before the MD5, which is not uppercased. So {a=1, b=2} with key K hashes "a=1&b=2K", and a
     * null value appears as the text "null".
     */
    private String createSign(SortedMap<String, String> map, String bizKey) {

        StringBuilder sb = new StringBuilder();
        for (String key : map.keySet()) {
            String value = map.get(key);
            sb.append(key).append("=").append(value);
            sb.append("&");
        }
        String sign = sb.substring(0, sb.length() - 1);
        return MD5Utils.getMD5Str(sign + bizKey, "UTF-8");
    }

    /**
     * Any exception, such as null content or an unknown charset, yields null. buildUrlParams then
     * appends it as the text "null".
     */
    private String encodeUrl(String content, String charset) {
        try {
            return URLEncoder.encode(content, charset);
        } catch (Exception e) {
            return null;
        }
    }
}
