/*
 * Batch query request: getInstance loads the shared configuration if needed and returns a new
 * instance, createUrl returns an empty string, and dealResult reads only the state code and
 * message from the response.
 */
package com.cyvolio.channel.xlthcardpay.http;

import com.cyvolio.channel.xlthcardpay.vo.ReturnData;

import java.util.Map;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.Element;

public class HttpRequestBatch extends AbstractHttpRequest {
	private static Logger log = Logger.getLogger(HttpRequestBatch.class);
	
	public static HttpRequestBatch getInstance() {
		if (userName == null || productID == null || batch_query_url == null 
				|| enc_key == null || charset == null) {
			init();
		}
		return new HttpRequestBatch();
	}

	@Override
	protected String createUrl(Map<String, String> param) {
		// TODO 暂不实现
		return "";
	}

	@Override
	protected ReturnData dealResult(String resp, String orderNum, String thcardno,double buyNum) {
		ReturnData returnData = new ReturnData();
		try {
			// Text before the first <root> tag is dropped so parsing starts at the root element;
			// without that tag the whole response is parsed.
			int index = resp.indexOf("<root>");
			if (index > -1) {
				resp = resp.substring(index);
			}
	        Document doc = parseXml(resp);

	        Element root = doc.getRootElement();
	        // 判断结果是否成功
	        Element state = root.element("state");
	        returnData.setRtncode(state.elementText("code"));
	        returnData.setRtnmsg(state.elementText("msg"));
	        
		} catch (Exception e) {
			log.debug("解析返回结果XML异常："+ e.getMessage());
			System.out.println("解析返回结果XML异常："+ e.getMessage()); 
		}
        return returnData;
	}
}
