/*
 * Base for the card-payment query requests. querySingle and queryBatch each build a parameter map,
 * pass it to the subclass's createUrl, and fetch that URL with getRequest. They then hand the
 * response text to the subclass's dealResult, together with the caller's order number, card number
 * and amount. Configuration lives in static fields shared by every subclass and loaded by init, so
 * a subclass's getInstance has to call init before the fields are read. XML responses are parsed
 * with parseXml, which turns off external entity and external DTD loading.
 */
package com.cyvolio.channel.xlthcardpay.http;

import com.cyvolio.channel.xlthcardpay.vo.ReturnData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.io.SAXReader;

public abstract class AbstractHttpRequest implements IRequest {
	private static Logger log = Logger.getLogger(AbstractHttpRequest.class);
	
	/**
	 * These are static, so one loaded configuration serves both request subclasses; they stay null
	 * until init runs.
	 */
	protected static String userName;
	protected static String productID;
	protected static String single_query_url;
	protected static String batch_query_url;

	protected static String enc_key;
	protected static String charset;
	
	/**
	 * Returns at once when all six fields are set; otherwise it reads every one of them again from
	 * the xlthcardpay resource bundle. A missing bundle or key makes ResourceBundle throw, which
	 * leaves the fields read before it already assigned. It is synchronized so that concurrent
	 * first calls do not load at the same time, and it always returns true.
	 */
	protected static synchronized boolean init() {
		if (    (userName != null) && (productID != null) && (single_query_url != null) && (batch_query_url != null)
			 && (enc_key!=null) && (charset!=null)) {
			return true;
		}
		ResourceBundle cfg = ResourceBundle.getBundle("xlthcardpay");
		userName = cfg.getString("userName");
		productID = cfg.getString("productID");
		single_query_url = cfg.getString("single_query_url");
		batch_query_url = cfg.getString("batch_query_url");
		enc_key = cfg.getString("enc_key");
		charset = cfg.getString("charset");
		return true;
	}
	
	/**
	 * 单笔查询
	 * @param orderNum   	订单号
	 * @param thcardno		提交充值时点卡帐号
	 * @param buyNum		提交充值时的点卡面额
	 * @return
	 */
	public ReturnData querySingle(String orderNum, String thcardno, double buyNum) {
		// Only the order number goes into the map; the card number and amount are used solely to
		// check the response in dealResult.
		Map<String, String> param = new HashMap<String, String>();
		if (isNotEmpty(orderNum)) {
			param.put("orderNum", orderNum);
		}
		String path = createUrl(param);
		
        //执行查询
        String resp = getRequest(path);
        
        return dealResult(resp, orderNum, thcardno, buyNum);
	}
	/**
	 * 批量查询
	 * @param cardNum		台湾点卡卡号
	 * @param buyNum		点卡面额
	 * @param orderNum 		订单号
	 * @param startDate 	开始时间
	 * @param endDate 		结束时间
	 * @param ip 			Ip
	 * @param pageCount 	页码
	 * @param pageIndex 	
	 * @return ReturnData
	 */
	public ReturnData queryBatch(String cardNum, int buyNum, String orderNum, String startDate, String endDate,
			String ip, int pageCount, int pageIndex) {
		// Empty strings, a negative buyNum, and a page count or index of zero or less are left out
		// of the map.
		Map<String, String> param = createParam(cardNum, buyNum, orderNum, startDate, endDate, ip,
				pageCount, pageIndex);
		String path = createUrl(param);
		
        //执行查询
        String resp = getRequest(path);
        
        return dealResult(resp, orderNum, cardNum, buyNum);
	}
	/**
	 * 汇聚Request Map
	 * @param cardNum		台湾点卡卡号
	 * @param buyNum		点卡面额
	 * @param orderNum 		订单号
	 * @param startDate 	开始时间
	 * @param endDate 		结束时间
	 * @param ip 			Ip
	 * @param pageCount 	页码
	 * @param pageIndex 	
	 * @return ReturnData
	 */
    private Map<String, String> createParam(String cardNum, int buyNum, String orderNum, String startDate,
    		String endDate, String ip, int pageCount, int pageIndex) {
    	Map<String, String> param = new HashMap<String, String>();
		if (isNotEmpty(orderNum)) {
			param.put("orderNum", orderNum);
		}
		if (isNotEmpty(cardNum)) {
			param.put("cardNum", cardNum);
		}
		if (isNotEmpty(orderNum)) {
			param.put("orderNum", orderNum);
		}
		// Zero is kept as a value here, unlike the page fields, which must be above zero.
		if (buyNum >= 0) {
			param.put("buyNum", String.valueOf(buyNum));
		}
		if (isNotEmpty(startDate)) {
			param.put("startDate", startDate);
		}
		if (isNotEmpty(endDate)) {
			param.put("endDate", endDate);
		}
		if (isNotEmpty(ip)) {
			param.put("ip", ip);
		}
		if (pageCount > 0) {
			param.put("pageCount", String.valueOf(pageCount));
		}
		if (pageIndex > 0) {
			param.put("pageIndex", String.valueOf(pageIndex));
		}
		return param;
    }
	/**
	 * Subclasses turn the parameter map into the full request URL and map the raw response text to
	 * a ReturnData.
	 */
	protected abstract String createUrl(Map<String, String> param);
	protected abstract ReturnData dealResult(String resp, String orderNum, String cardno, double buyNum);
	
    /**
     * 发起http请求并获取结果
     * 
     * @param path 请求路径
     * @return
     */
    protected String getRequest(String path) {
        System.out.println("request url:" + path);
        log.debug("request url:" + path);
        StringBuilder builder = new StringBuilder();
        HttpURLConnection httpURLConnection = null;
        InputStream in = null;
        // Any exception while connecting or reading is only printed, so the caller gets whatever
        // text was read before it, possibly an empty string, rather than an error.
        try {
            URL url = new URL(path);
            httpURLConnection = (HttpURLConnection) url
                    .openConnection();
            int state = 0;
            httpURLConnection.setRequestProperty("user-agent",
                    "mozilla/4.0 (compatible;x11;Linux i686)");
            httpURLConnection.setRequestProperty("Connection", "close");
            httpURLConnection.setConnectTimeout(30*1000);
            httpURLConnection.setReadTimeout(30*1000);
            httpURLConnection.connect();
            // The status is only printed; a status of 400 or above makes getInputStream throw,
            // which lands in the catch below.
            state = httpURLConnection.getResponseCode();
            System.out.println("state:" + state);

            in = httpURLConnection.getInputStream();
            // The response is decoded with the configured charset, so init must have run first.
            BufferedReader br = new BufferedReader(new InputStreamReader(in,charset));
            // The first character is read and logged as a possible byte-order mark and is never
            // added to the result.
            int b = br.read();
            log.debug("BOM:" + Integer.toHexString(b));
            String line = null;
            // readLine strips line breaks, so the lines are joined with no separator.
            while ((line = br.readLine()) != null) {
                builder.append(line);
            }
            in.close();
        } catch (Exception e) {
        	 System.err.println(e.getMessage());           
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }

        System.out.println("result:" + builder);
        log.debug("request result==" + builder);
        return (builder == null) ? null : builder.toString();
    }

	/**
	 * 解析XML文本，不加载外部实体
	 * @param text
	 * @return Document
	 */
	protected static Document parseXml(String text) throws Exception {
		SAXReader reader = new SAXReader();
		reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
		reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		return reader.read(new StringReader(text));
	}
    
	/**
	 * 字符串是否为空
	 * @param str
	 * @return boolean 
	 */
	protected final boolean isEmpty(String str) {
		if (str == null || str.length() == 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * 字符串是否为非空
	 * @param str
	 * @return boolean
	 */
	protected final boolean isNotEmpty(String str) {
		if (str != null && str.length() > 0) {
			return true;
		}
		return false;
	}
}
