/*
 * Queries a remote batch-status service over HTTP and turns its XML reply into an
 * AlipayUserQueryResp. doQuery builds a parameter map from the bundle-loaded constants plus the
 * batch id, signs it with genSignMsg, and turns it into a URL with createPayUrl. It then parses
 * the reply and re-signs the returned batch fields to check them against the reply's sign.
 * doQueryWithDetail calls doQuery and, on success, splits the per-order res_data text and checks
 * its counts and amounts against the batch totals. Most failures come back as isSuccess "F" with
 * an error code rather than as exceptions.
 */
package com.cyvolio.channel.xlalipayuser.util;

import com.cyvolio.channel.xlalipayuser.vo.AlipayUserQueryOrderInfo;
import com.cyvolio.channel.xlalipayuser.vo.AlipayUserQueryResp;
import com.cyvolio.channel.xlpayproxyutil.common.encrypt.Md5Encrypt;
import com.cyvolio.channel.xlpayproxyutil.common.util.Arith;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AlipayUserQueryUtil 
{
	private static final Logger log = LoggerFactory.getLogger(AlipayUserQueryUtil.class);
	/**
	 * Set once in the static block below; a missing bundle or key throws MissingResourceException,
	 * which makes class initialization fail.
	 */
	public static final String QUERYURL;
	public static final String SERVICE;
	public static final String PARTNERID;
	public static final String SIGNTYPE;
	public static final String MD5KEY;
	public static final String INPUTCHARSET;
	public static final String SELLEREMAIL;
	
	static
	{
		ResourceBundle rb = ResourceBundle.getBundle("alipayuserQuery");
		QUERYURL = rb.getString("query_url");
		SERVICE = rb.getString("service");
		PARTNERID = rb.getString("partner");
		SIGNTYPE = rb.getString("sign_type");
		MD5KEY = rb.getString("md5Key");
		INPUTCHARSET = rb.getString("_input_charset");
		SELLEREMAIL = rb.getString("seller_email");
	}
	
	/**
	 * Returns isSuccess "T" only when the reply has is_success "T" and the recomputed signature
	 * matches, or when the error is NO_RECORD, which is reported as "T" with batchStatus "F". Any
	 * exception, including a missing response or order element, yields "F" with the exception
	 * message.
	 */
	public static AlipayUserQueryResp doQuery(String xunleipayId)
	{
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("service",SERVICE);
		paramMap.put("partner", PARTNERID);
		paramMap.put("_input_charset", INPUTCHARSET);
		paramMap.put("sign_type",SIGNTYPE);
		paramMap.put("email",SELLEREMAIL);
		paramMap.put("batch_no", xunleipayId);
		// The sign is computed before it is put in the map, so it covers the non-empty values of
		// service, partner, _input_charset, email and batch_no.
		String sign = genSignMsg(paramMap);
		paramMap.put("sign", sign);
		AlipayUserQueryResp alipayUserQueryResp = new AlipayUserQueryResp();
		try
		{
			String queryUrl = createPayUrl(paramMap);
			log.info("queryUrl:{}",queryUrl);
			SAXReader reader = new SAXReader();
			// do not resolve external entities or DTDs from the response
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	        // read(String) treats the URL as a system ID, so this one call performs both the HTTP
	        // request and the parsing; network and parse errors land in the catch below.
	        Document dom = reader.read(queryUrl);
	        log.info("resp:{}",dom.getDocument().asXML());
	        Element root = dom.getRootElement();
	        String is_success = root.elementText("is_success");
	        if("T".equals(is_success))
	        {
	        	Element order = root.element("response").element("order");
	        	String batch_status = order.elementText("batch_status");
	        	String btn_num = order.elementText("btn_num");
	        	String btn_suc_num = order.elementText("btn_suc_num");
	        	String btn_succ_sum = order.elementText("btn_succ_sum");
	        	String btn_sum = order.elementText("btn_sum");
	        	String res_data = order.elementText("res_data");
	        	Map<String, String> map = new HashMap<String, String>();
	        	map.put("batch_status", batch_status);
	        	map.put("btn_num", btn_num);
	        	map.put("btn_suc_num", btn_suc_num);
	        	map.put("btn_succ_sum", btn_succ_sum);
	        	map.put("btn_sum", btn_sum);
	        	map.put("res_data", res_data);
	        	// Re-signs the six order fields with the same key; null or empty fields are left
	        	// out, so a reply without res_data is signed over the other five.
	        	String signMsg = genSignMsg(map);
	        	String signResp = root.elementText("sign");
	        	if(!signMsg.equals(signResp))
	        	{
	        		log.error("alipaySign:{} not equals to signMsg:{}",new Object[]{signResp,signMsg});
	        		alipayUserQueryResp.setIsSuccess("F");
	        		alipayUserQueryResp.setError("errorsign");
	        	}
	        	else
	        	{
	        		alipayUserQueryResp.setIsSuccess("T");
	        		alipayUserQueryResp.setError("");
	        		alipayUserQueryResp.setBatchStatus(batch_status);
	        		alipayUserQueryResp.setBtnNum(btn_num);
	        		alipayUserQueryResp.setBtnSucNum(btn_suc_num);
	        		alipayUserQueryResp.setBtnSuccSum(btn_succ_sum);
	        		alipayUserQueryResp.setResData(res_data);
	        		alipayUserQueryResp.setBtnSum(btn_sum);
	        	}
	        }
	        else
	        {
	        	// error is null when the reply has no error element, which ends here with
	        	// isSuccess "F" and a null error.
	        	String error = root.elementText("error");
	        	if("NO_RECORD".equals(error))
	        	{
	        		alipayUserQueryResp.setIsSuccess("T");
	        		alipayUserQueryResp.setBatchStatus("F");
	        		alipayUserQueryResp.setError(error);
	        	}
	        	else
	        	{
	        		alipayUserQueryResp.setIsSuccess("F");
	        		alipayUserQueryResp.setError(error);
	        	}
	        }
	        return alipayUserQueryResp;
		}
		catch(Exception e)
		{
			log.error("", e);
			alipayUserQueryResp.setIsSuccess("F");
    		// The message can be null, for example for a NullPointerException from a missing
    		// response element.
    		alipayUserQueryResp.setError(e.getMessage());
			return alipayUserQueryResp;
		}
	}
	
	/**
	 * Returns early without orderDetailsMap on failure, on NO_RECORD, on a null res_data or on
	 * batch_status "W". Otherwise every check below must pass before the map is attached.
	 */
	public static AlipayUserQueryResp doQueryWithDetail(String xunleipayId)
	{
		AlipayUserQueryResp alipayUserQueryResp = AlipayUserQueryUtil.doQuery(xunleipayId);
		if(!"T".equals(alipayUserQueryResp.getIsSuccess()))
		{
			return alipayUserQueryResp;
		}
		if("NO_RECORD".equals(alipayUserQueryResp.getError()))
		{
			return alipayUserQueryResp;
		}
		String resData = alipayUserQueryResp.getResData();
		String batchStatus = alipayUserQueryResp.getBatchStatus();
		int btn_num = 0;
		int btn_suc_num = 0;
		double btn_sum = 0.00;
		double btn_succ_sum = 0.00;
		try
		{
			// Missing or non-numeric counts and sums make the parse calls throw, and this is
			// reported as orderQueryRespError.
			btn_num = Integer.parseInt(alipayUserQueryResp.getBtnNum());
			btn_suc_num = Integer.parseInt(alipayUserQueryResp.getBtnSucNum());
			// The batch sums are divided by 100 but per-order amounts are used as parsed, e.g.
			// btn_sum "1050" becomes 10.5, and the orders must add up to within 0.01 of it.
			btn_sum = Double.parseDouble(alipayUserQueryResp.getBtnSum())/100.0;
			btn_succ_sum = Double.parseDouble(alipayUserQueryResp.getBtnSuccSum())/100.0;
		}
		catch(Exception e)
		{
			log.error("xunleipayId:{} with error resp info",xunleipayId);
			alipayUserQueryResp.setIsSuccess("F");
    		alipayUserQueryResp.setError("orderQueryRespError");
			return alipayUserQueryResp;
		}	
		
		Map<String, AlipayUserQueryOrderInfo> orderInfoMap = new HashMap<String, AlipayUserQueryOrderInfo>();
		// The counts are parsed before this return, so bad counts fail even for a batch in status
		// "W".
		if(resData==null || "W".equals(batchStatus))
		{
			return alipayUserQueryResp;
		}
		String[] orders = resData.split("\\|");
		double orderAmtTotal = 0.00;//订单总金额
		int sucOrderNumTotal = 0;//成功订单数量
		double sucOrderAmtTotal = 0.00;//成功订单总金额
		for(String order : orders)
		{
			// Each record needs exactly eight ^-separated fields; String.split drops trailing
			// empty strings, so a record whose last field is empty is rejected. An empty res_data
			// splits into one empty record and fails here.
			String[] orderInfo = order.split("\\^");
			if(orderInfo.length != 8)
			{
				log.error("orderInfo:{} with error format",order);
				alipayUserQueryResp.setIsSuccess("F");
	    		alipayUserQueryResp.setError("orderInfoError");
	    		return alipayUserQueryResp;
			}
			String orderId = orderInfo[0];
			String buyerId = orderInfo[1];
			String buyerName = orderInfo[2];
			double amt = 0.00;
			try
			{
				amt = Double.parseDouble(orderInfo[3]);
			}
			catch(Exception e)
			{
				log.error("orderInfo:{} with error amt",order);
				alipayUserQueryResp.setIsSuccess("F");
	    		alipayUserQueryResp.setError("orderInfoAmtError");
	    		return alipayUserQueryResp;	
			}
			String status = orderInfo[4];
			String errcode = orderInfo[5];
			String dealTime = orderInfo[6];
			String xunleiPayIdResp = orderInfo[7];
			if(!xunleipayId.equals(xunleiPayIdResp))
			{
				log.error("orderInfo:{} with error xunleipayid",order);
				alipayUserQueryResp.setIsSuccess("F");
	    		alipayUserQueryResp.setError("orderInfoXunleiPayIdError");
	    		return alipayUserQueryResp;		
			}
			orderAmtTotal = Arith.add(orderAmtTotal, amt);
			// Only status "S" counts toward the success totals, while every record counts toward
			// orderAmtTotal.
			if("S".equals(status))
			{
				sucOrderNumTotal++;
				sucOrderAmtTotal = Arith.add(sucOrderAmtTotal, amt);
			}
			AlipayUserQueryOrderInfo alipayUserQueryOrderInfo = new AlipayUserQueryOrderInfo();
			alipayUserQueryOrderInfo.setAmt(amt);
			alipayUserQueryOrderInfo.setBuyerEmail(buyerId);
			alipayUserQueryOrderInfo.setBuyerName(buyerName);
			alipayUserQueryOrderInfo.setDealTime(dealTime);
			alipayUserQueryOrderInfo.setErrCode(errcode);
			alipayUserQueryOrderInfo.setOrderStatus(status);
			alipayUserQueryOrderInfo.setOrderId(orderId);
			// Records are keyed by order id, so a repeated id replaces the earlier entry, leaving
			// the map smaller and failing the count check below.
			orderInfoMap.put(orderId, alipayUserQueryOrderInfo);
		}
		if(orderInfoMap.size()!=btn_num)
		{
			log.error("orderresp with error ordernum");
			alipayUserQueryResp.setIsSuccess("F");
    		alipayUserQueryResp.setError("orderQueryRespOrderNumError");
    		return alipayUserQueryResp;
		}
		if(sucOrderNumTotal!=btn_suc_num)
		{
			log.error("orderresp with error suc_ordernum");
			alipayUserQueryResp.setIsSuccess("F");
    		alipayUserQueryResp.setError("orderQueryRespSucOrderNumError");
    		return alipayUserQueryResp;
		}
		if(Math.abs(Arith.sub(orderAmtTotal, btn_sum))>0.01)
		{
			log.error("orderresp with error orderamt");
			alipayUserQueryResp.setIsSuccess("F");
    		alipayUserQueryResp.setError("orderQueryRespOrderAmtError");
    		return alipayUserQueryResp;
		}
		if(Math.abs(Arith.sub(sucOrderAmtTotal, btn_succ_sum))>0.01)
		{
			log.error("orderresp with error sucorderamt");
			alipayUserQueryResp.setIsSuccess("F");
    		alipayUserQueryResp.setError("orderQueryRespSucOrderAmtError");
    		return alipayUserQueryResp;
		}
		alipayUserQueryResp.setOrderDetailsMap(orderInfoMap);
		return alipayUserQueryResp;
	}
	
	private static String genSignMsg(Map<String, String> paramMap)
	{
		String paramStr = getSignatureContent(paramMap);
		// The key is appended straight after the last value, with no separator, before hashing.
		return Md5Encrypt.md5(paramStr+MD5KEY, INPUTCHARSET);
	}
	
	/**
	 * Drops sign, sign_type and null or empty values, sorts the keys in String order and joins
	 * them as key=value with &, e.g. {partner=p, batch_no=7} gives "batch_no=7&partner=p"; no URL
	 * encoding.
	 */
	private static String getSignatureContent(Map<String, String> param) 
	{
		Properties prop = new Properties();
		List<String> keys = new ArrayList<String>();
		for (String key: param.keySet()) 
		{
			if (key.equals("sign") || key.equals("sign_type")) 
			{
				continue;
			}else if (param.get(key) == null || "".equals(param.get(key))) 
			{
				continue;
			}else
			{
				prop.setProperty(key, param.get(key));
				keys.add(key);
			}
		}
		StringBuilder sb = new StringBuilder();
		Collections.sort(keys);
		for (int i = 0; i < keys.size(); i++) 
		{
			String key = keys.get(i);
			String value = prop.getProperty(key);
			try {
				value = prop.getProperty(key);
			} catch (Exception localException) {
			}
			sb.append(i == 0 ? "" : "&").append(key).append("=").append(value);
		}
		return sb.toString();
	}
	
	/**
	 * Unlike the signed string, keys follow HashMap order, sign and sign_type are included, and
	 * values are URL-encoded with INPUTCHARSET; an unknown charset throws, which doQuery catches.
	 */
	private static String createPayUrl(Map<String, String> paramMap)
    throws UnsupportedEncodingException
    {
        StringBuilder sb = new StringBuilder(QUERYURL)
                .append("?");
        boolean first = true;
        for (Map.Entry<String, String> entry : paramMap.entrySet())
        {
        	String key = entry.getKey();
        	String value = entry.getValue();
        	if (value == null || "".equals(value)) 
        	{
        		continue;
        	}
            // first keeps the & off the first kept parameter even when earlier entries were
            // skipped.
            if (first)
            {
            	sb.append(key).append("=").append(URLEncoder.encode(value, INPUTCHARSET));
            	first = false;
            }
            else
            {
                sb.append("&").append(key).append("=")
                .append(URLEncoder.encode(value, INPUTCHARSET));
            }
        }
        
        return sb.toString();
    }
}
