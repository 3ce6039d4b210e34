/*
 * Loads payment-gateway settings from exttenpay.properties once, in a static block, into public
 * static fields and two private lookups: per-bizNo timeout spans and the list of bizNos served by
 * the actual merchant account. Each bizNo then picks between the actual and virtual partner id and
 * MD5 key through getPartner and getKey, and getKeyByPartner maps a returned partner id back to
 * its key. Requests are signed by sorting parameters by name, joining them as name=value with '&',
 * appending '&key=' plus the key and taking the UTF-8 MD5 of the result. queryOrder builds such a
 * signed address, fetches its XML reply through XmlUtil and copies the fields into an
 * OrderQueryResult, and two helpers convert between yyyyMMddHHmmss and yyyy-MM-dd HH:mm:ss times.
 */
package com.cyvolio.channel.xltenpay;

import com.cyvolio.channel.xlpayproxyutil.common.encrypt.Md5Encrypt;
import com.cyvolio.channel.xlpayproxyutil.common.util.TimeUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.dom4j.Element;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TenpayUtil {

    private final static Logger logger = LoggerFactory.getLogger(TenpayUtil.class);

    public static String        PAY_STATUS_W   = "W";
    public static String        PAY_STATUS_N   = "N";

    public static String        payGateway;
    public static String        verifynotifyGateway;
    public static String        orderqueryGateway;
    public static String        refundGateway;
    public static String        refundqueryGateway;

    public static String        partner_actual;

    public static String        partner_virtual;

    public static String        returnurl;

    public static String        notifyurl;

    public static String        key_actual;

    public static String        key_virtual;

    public static String        expirespan;                 // 2d   1h 2m

    /**
     * 1表示MD5签名
     */
    public static final int     sign_key_index = 1;

    public static final String  default_bank_type = "DEFAULT";                  //默认支付方式

    public static final String  sign_type      = "MD5";

    public static final String  service_version= "1.0";

    public static final String  input_charset  = "UTF-8";

    public static final int     fee_type       = 1;

    public static final String  trade_state_SUCC = "0";                         // 支付成功

    public static Map<String, String> timeoutMap;                                  //key是bizNo  根据bizNo判断超时

    /**
     * Used with find(), so any property name containing timeout_ qualifies; for the key
     * timeout_1001, group 1 is 1001, which becomes the timeoutMap key.
     */
    private static final String timeout_regex  = "timeout_([^=]+)";

    /**
     * Filled from actual_biznos; membership in this list decides every actual-versus-virtual
     * choice below, and an empty list sends every bizNo to the virtual account.
     */
    private static List<String> actualBizNoList;                                   //实体商户对应的bizNo

    static {
        // Runs init when the class is first loaded, so the gateway fields are set before any
        // static method here reads them.
        init();
    }

    private static void init() {
        InputStream inputStream = TenpayUtil.class.getResourceAsStream("/exttenpay.properties");
        Properties properties = new Properties();
        try {
            // On an IOException the error is only logged and init goes on, leaving every
            // property-backed field null and timeoutMap empty.
            properties.load(inputStream);
        } catch (IOException e) {
            logger.error("load exttenpay.properties error : " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    logger.error("close exttenpay.properties error : " + e.getMessage());
                }
            }
        }
        payGateway = properties.getProperty("payGateway");
        verifynotifyGateway = properties.getProperty("verifynotifyGateway");
        orderqueryGateway = properties.getProperty("orderqueryGateway");
        refundGateway = properties.getProperty("refundGateway");
        refundqueryGateway = properties.getProperty("refundqueryGateway");
        partner_actual = properties.getProperty("partner_actual");
        partner_virtual = properties.getProperty("partner_virtual");
        key_virtual = properties.getProperty("key_virtual");
        key_actual = properties.getProperty("key_actual");
        expirespan = properties.getProperty("expirespan");
        returnurl = properties.getProperty("returnurl");
        notifyurl = properties.getProperty("notifyurl");

        String actual_biznos = properties.getProperty("actual_biznos");
        Enumeration<Object> keys = properties.keys();
        Pattern timeoutPattern = Pattern.compile(timeout_regex);
        // Each property whose name matches timeout_regex maps its captured, trimmed suffix to the
        // raw property value, e.g. timeout_1001=2h gives 1001 -> 2h.
        timeoutMap = new HashMap<String, String>();
        while (keys.hasMoreElements()) {
            String key = keys.nextElement().toString();
            Matcher timeoutMatcher = timeoutPattern.matcher(key);
            if(timeoutMatcher.find()) {
                timeoutMap.put(timeoutMatcher.group(1).trim(), properties.getProperty(key));
            }
        }

        actualBizNoList = new ArrayList<String>();
        if(actual_biznos != null && !actual_biznos.equals("")) {
            // Colon-separated: actual_biznos=1001:1002 adds 1001 and 1002; a missing or empty
            // property leaves the list empty.
            String[] bizNos = actual_biznos.split(":");
            for (String bizNo : bizNos){
                actualBizNoList.add(bizNo);
            }
        }
    }

    /**
     * 创建财付通请求（公共参数：sign_type、service_version、input_charset、partner部分）
     */
    public static String createTenpayUrl(String gateway, String sign_type,
                                         Map<String, String> paramsMap, String md5Key)
            throws UnsupportedEncodingException {

        // Sorts names in natural String order so the signing string and the URL list parameters in
        // the same order.
        List<String> paramList = new ArrayList<String>(paramsMap.keySet());
        Collections.sort(paramList);
        Iterator<String> itor = paramList.iterator();
        StringBuilder paramsBuilder = new StringBuilder();
        int i = 0;
        while (itor.hasNext()) {
            String key = itor.next();
            String value = paramsMap.get(key);
            // Null or empty values are left out of the signing string only; the second loop still
            // writes empty ones into the URL.
            if (value == null || value.isEmpty()) {
                continue;
            }
            if (0 != i) {
                paramsBuilder.append("&");
            }
            paramsBuilder.append(key).append("=").append(paramsMap.get(key));
            i++;
        }
        logger.debug("string that is going to be signed : " + paramsBuilder.toString());
        // The key follows the sorted pairs and stays out of the debug log above. Example: {b=2,
        // a=1, c=} with key K signs the string a=1&b=2&key=K.
        paramsBuilder.append("&key=" + md5Key);
        String sign = Md5Encrypt.md5(paramsBuilder.toString(), "UTF-8");

        // Adds sign to the caller's map, changing it in place, so sign takes its sorted place
        // among the URL parameters, e.g. gateway?a=1&b=2&c=&sign=....
        paramsMap.put("sign", sign);
        List<String> params = new ArrayList<String>(paramsMap.keySet());
        Collections.sort(params);
        paramsBuilder = new StringBuilder(gateway).append("?");
        itor = params.iterator();
        i = 0;
        while (itor.hasNext()) {
            String key = itor.next();
            String value = paramsMap.get(key);
            // Values are URL-encoded as UTF-8 only here, after signing, so the signature covers
            // the raw values.
            value = URLEncoder.encode(paramsMap.get(key), "UTF-8");
            if (0 != i) {
                paramsBuilder.append("&");
            }
            paramsBuilder.append(key).append("=").append(value);
            i++;
        }
        logger.debug("tenpayreq url : " + paramsBuilder.toString());
        return paramsBuilder.toString();
    }

    /**
     * Signs a map of arbitrary objects with the same sorted name=value&...&key= scheme, using
     * toString on each value; only null values are skipped, so empty strings are kept, unlike in
     * createTenpayUrl.
     */
    public static String sign(Map<String, Object> paramsMap, String md5Key) {

        List<String> paramList = new ArrayList<String>(paramsMap.keySet());
        Collections.sort(paramList);
        Iterator<String> itor = paramList.iterator();
        StringBuilder paramsBuilder = new StringBuilder();
        int i = 0;
        while (itor.hasNext()) {
            String key = itor.next();
            Object value = paramsMap.get(key);
            if (value == null) {
                continue;
            }
            if (0 != i) {
                paramsBuilder.append("&");
            }

            paramsBuilder.append(key).append("=").append(value.toString());
            i++;
        }

        // With no non-null values the signed string is just &key= followed by the key.
        paramsBuilder.append("&key=" + md5Key);

        return Md5Encrypt.md5(paramsBuilder.toString(), "UTF-8");
    }

    /**
     * 用于返回通知中各个参数的签名
     */
    public static String signParameterMap(Map<String, String[]> paramsMap, String md5Key) {

        List<String> paramList = new ArrayList<String>(paramsMap.keySet());
        Collections.sort(paramList);
        Iterator<String> itor = paramList.iterator();
        StringBuilder paramsBuilder = new StringBuilder();
        String key = "";
        String value = "";
        int k = 0;
        while (itor.hasNext()) {
            key = itor.next();
            // action and sign are skipped in any letter case, so a received sign value is excluded
            // from the string being signed.
            if (key.equalsIgnoreCase("action")
                    || key.equalsIgnoreCase("sign")) {
                continue;
            }
            String[] values = paramsMap.get(key);

            int len = values.length;
            value = "";

            // Repeated parameters are trimmed and joined with commas, e.g. a=[" x ","y"]
            // contributes a=x,y; a single value is only trimmed.
            if (len > 1) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < len; i++) {
                    if (i > 0) {
                        builder.append(",");
                    }
                    builder.append(values[i].trim());
                }
                value = builder.toString();
            } else {
                value = values[0].trim();
            }

            if (0 != k) {
                paramsBuilder.append("&");
            }
            paramsBuilder.append(key).append("=").append(value.toString());
            k++;
        }
        logger.info("string to be signed by MD5 : " + paramsBuilder.toString());
        paramsBuilder.append("&key=" + md5Key);
        String signInfo = Md5Encrypt.md5(paramsBuilder.toString(), "UTF-8");
        logger.info("signInfo:" + (signInfo==null?"":signInfo));

        return signInfo;

    }

    /**
     *  获取查询订单信息地址
     * @param out_trade_no
     * @param transaction_id 
     * @param bizNo  用来判断是实体还是虚拟商户
     * @return
     * @throws Exception 
     */
    public static String getOrderQueryUrl(String out_trade_no, String transaction_id, String bizNo) throws Exception {
        // Throws only when both identifiers are null or empty; either one alone is enough.
        if((out_trade_no == null || out_trade_no.isEmpty()) && (transaction_id == null || transaction_id.isEmpty() )) {
            throw new Exception("out_trade_no and transation_id at least one is necessary");
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("sign_type", sign_type);
        map.put("service_version", service_version);
        map.put("input_charset", input_charset);
        map.put("sign_key_index", sign_key_index+"");
        // Same choice as getPartner; getKey below supplies the matching MD5 key for signing.
        if(actualBizNoList.contains(bizNo)){
            map.put("partner", partner_actual);
        }else {
            map.put("partner", partner_virtual);
        }
        // Null identifiers become empty strings, so they drop out of the signature and appear
        // empty in the URL instead of reaching URLEncoder as null.
        map.put("out_trade_no", (out_trade_no==null?"":out_trade_no) );
        map.put("transaction_id", (transaction_id==null?"":transaction_id) );
        String orderQueryUrl = createTenpayUrl(orderqueryGateway, sign_type, map, getKey(bizNo));
        logger.info("orderQueryUrl : " + orderQueryUrl);
        return orderQueryUrl;
    }

    /**
     * 查询订单信息
     * @param outTradeNo
     * @param transactionId
     * @param bizNo  用来判断是实体还是虚拟商户
     * @return
     * @throws Exception
     */
    public static OrderQueryResult queryOrder(String outTradeNo, String transactionId, String bizNo) throws Exception {
        // Builds the signed query address and fetches it with a GET; XmlUtil throws on any network
        // or parse failure it catches.
        String queryUrl = getOrderQueryUrl(outTradeNo, transactionId, bizNo);
        Element root = XmlUtil.getRootElem(queryUrl);
        OrderQueryResult result = new OrderQueryResult();
        // dom4j elementText gives null for an absent child element, so any field missing from the
        // reply is null in the result; the reply's sign is copied as-is, without being recomputed
        // here.
        String sign_type = root.elementText("sign_type");
        String service_version = root.elementText("service_version");
        String input_charset = root.elementText("input_charset");
        String sign = root.elementText("sign");
        String sign_key_index = root.elementText("sign_key_index");
        String retcode = root.elementText("retcode");
        String trade_state = root.elementText("trade_state");
        String retmsg = root.elementText("retmsg");
        String trade_mode = root.elementText("trade_mode");
        String partner = root.elementText("partner");
        String bank_type = root.elementText("bank_type");
        String bank_billno = root.elementText("bank_billno");
        String total_fee = root.elementText("total_fee");
        String fee_type = root.elementText("fee_type");
        String transaction_id = root.elementText("transaction_id");
        String out_trade_no = root.elementText("out_trade_no");
        String attach = root.elementText("attach");
        String time_end = root.elementText("time_end");
        String transport_fee = root.elementText("transport_fee");
        String product_fee = root.elementText("product_fee");
        String discount = root.elementText("discount");
        String buyer_alias = root.elementText("buyer_alias");

        result.setSign_type(sign_type);
        result.setService_version(service_version);
        result.setInput_charset(input_charset);
        result.setSign(sign);
        result.setSign_key_index(sign_key_index);
        result.setRetcode(retcode);
        result.setTrade_state(trade_state);
        result.setRetmsg(retmsg);
        result.setTrade_mode(trade_mode);
        result.setPartner(partner);
        result.setBank_type(bank_type);
        result.setBank_billno(bank_billno);
        result.setTransaction_id(transaction_id);
        result.setOut_trade_no(out_trade_no);
        result.setAttach(attach);
        result.setTime_end(time_end);
        result.setBuyer_alias(buyer_alias);

        result.setTotal_fee(total_fee);
        result.setFee_type(fee_type);
        result.setTransport_fee(transport_fee);
        result.setProduct_fee(product_fee);
        result.setDiscount(discount);
        logger.debug("OrderQueryResult : " + result.toString());
        return result;
    }

    /**
     * SimpleDateFormat is not thread-safe; both formatters are used only inside blocks
     * synchronized on dfrtn, so that one lock guards both.
     */
    private static final DateFormat dfrtn    = new SimpleDateFormat("yyyyMMddHHmmss");

    private static final DateFormat df    = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Computes a timeout end: the bizNo's span such as 2h is split into the number 2 and unit H,
     * passed with the start time to TimeUtil.addTime, and the yyyy-MM-dd HH:mm:ss result is
     * reformatted as yyyyMMddHHmmss. Returns an empty string when the bizNo has no span.
     */
    public static String getEndTime(String startTime, String bizNo) {
        String timeoutSpan = timeoutMap.get(bizNo); // 1h   2m   2d
        String endTime = "";
        if(timeoutSpan == null || timeoutSpan.isEmpty()) {
            return "";
        }
        // The span must be digits followed by one unit letter; a bare letter or a non-numeric
        // prefix throws NumberFormatException.
        int num = Integer.parseInt(timeoutSpan.substring(0, timeoutSpan.length()-1));
        String endpart = timeoutSpan.substring(timeoutSpan.length()-1, timeoutSpan.length());
        endTime = TimeUtil.addTime(startTime, endpart.toUpperCase(), num);
        try {
            synchronized (dfrtn) {
                Date date = df.parse(endTime);
                endTime = dfrtn.format(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return endTime;
    }

    /**
     * 将 20110603154715 类型的时间转换为标准时间
     * @param tenTime
     * @return
     * @throws ParseException
     */
    public static String parseTenTimeToXl(String tenTime) throws ParseException {
        // Example: 20110603154715 becomes 2011-06-03 15:47:15; unparsable input throws
        // ParseException to the caller.
        synchronized (dfrtn) {
            Date date = dfrtn.parse(tenTime);
            return df.format(date);
        }
    }

    public static String getPartner(String bizNo) {
        if(actualBizNoList.contains(bizNo)) {
            return partner_actual;
        }
        return partner_virtual;
    }

    public static String getKey(String bizNo) {
        if(actualBizNoList.contains(bizNo)) {
            return key_actual;
        }
        return key_virtual;
    }

    /**
     * Any partner that does not equal partner_actual, including null, gets the virtual key.
     */
    public static String getKeyByPartner(String partner) {
        if(partner_actual.equals(partner)){
            return key_actual;
        }
        return key_virtual;
    }

    /**
     * Prints the sample time converted by parseTenTimeToXl, 2011-06-03 15:47:15.
     */
    public static void main(String[] args) throws ParseException {
        System.out.print(TenpayUtil.parseTenTimeToXl("20110603154715"));
    }
}
