/*
 * Sends an SMS by putting the version, charset, business number, mobile and content into a
 * parameter map, signing that map with the configured key, sending it as query parameters of an
 * HTTP GET to the configured URL, and reading the XML reply into an SmsResult. sendMessage returns
 * true only when the trimmed send result equals "00". Any other result, and any exception, is
 * logged and gives false.
 */
package com.cyvolio.channel.alarmcenter.alarm.sender.sms.service.impl;

import com.fasterxml.jackson.dataformat.xml.XmlMapper;
import com.cyvolio.channel.alarmcenter.alarm.sender.sms.SmsConfiguration;
import com.cyvolio.channel.alarmcenter.alarm.sender.sms.SmsSignatureHelper;
import com.cyvolio.channel.alarmcenter.alarm.sender.sms.service.SmsService;
import com.cyvolio.channel.alarmcenter.alarm.sender.sms.vo.SmsResult;
import com.cyvolio.channel.alarmcenter.common.io.StreamHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.methods.RequestBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SmsServiceImpl implements SmsService {
	
    private static final Logger logger = LoggerFactory.getLogger(SmsServiceImpl.class);
    
    /**
     * 接口版本
     */
    public static final String VERSION = "v1.0";
    
    /**
     * 内容编码
     */
    public static final String PAGE_CHARSET = "GBK";
    
    /**
     * 发送成功状态码
     */
    public static final String SEND_SUCCESS = "00";
    
    
    /**
     * Each thread gets its own XmlMapper, made lazily on its first get(), so concurrent sends on
     * different threads never share one instance.
     */
    private final ThreadLocal<XmlMapper> mapper = new ThreadLocal<XmlMapper>() {
		@Override
		protected XmlMapper initialValue() { 
			return new XmlMapper();
		}
	};
    
    @Autowired
    private SmsConfiguration configuration;
    
    @Override
    public boolean sendMessage(String mobile, String content) {
    	String bizNo = configuration.getBizNo();
    	String bizKey = configuration.getBizKey();
    	String smsUrl = configuration.getUrl();
    	
    	Map<String, String> params = new HashMap<String, String>();
    	params.put("version", VERSION);
    	params.put("pageCharset", PAGE_CHARSET);
    	params.put("bizNo", bizNo);
    	params.put("mobile", mobile);
    	params.put("content", content);
    	
    	// The signature covers only the five parameters above, because signMsg is added after
    	// signing; putting it in the map first would change the signed input.
    	String signMessage = getSignMessage(params, bizKey);
    	params.put("signMsg", signMessage);
    	
    	try {
			SmsResult result = request(smsUrl, params);
			
			String sendResult = result.getSendResult();
			// The null check covers replies without a send result, and trim accepts padded values
			// such as " 00 ".
			if (sendResult != null && sendResult.trim().equals(SEND_SUCCESS)) {
				return true;
			} else {
				logger.error("send sms error! sendResult: {}, errorCode: {}", sendResult, result.getErrorCode());
				return false;
			}
		} catch (Exception e) {
			// URI, network and XML parsing failures all end here and come back as false instead of
			// being thrown to the caller.
			logger.error("send sms error: " + e.getMessage(), e);
			return false;
		}
	}
    
    public SmsResult request(String url, Map<String, String> params) throws URISyntaxException, IOException {
    	// Each call creates and closes its own HTTP client, so no connections are reused between
    	// sends.
    	CloseableHttpClient closeableHttpClient = HttpClients.createDefault();
    	try {
	    	RequestBuilder requestBuilder = RequestBuilder.get().setUri(url);
			// Parameters are added in HashMap iteration order, so their order in the query string
			// is not fixed.
			for (Map.Entry<String, String> entry : params.entrySet()) {
				String key = entry.getKey();
				String value = entry.getValue();
				requestBuilder.addParameter(key, value);
			}
			HttpUriRequest request = requestBuilder.build();
			CloseableHttpResponse response = closeableHttpClient.execute(request);
			try {
				HttpEntity entity = response.getEntity();
				InputStream inputStream = entity.getContent();
				String content = StreamHelper.inputStreamToString(inputStream);
				if (logger.isDebugEnabled()) {
					logger.debug("request sms api, url: {}, parameters map: {}, response: {}", new Object[] {url, params, content});
				}
				return mapper.get().readValue(content, SmsResult.class);
			} finally {
				response.close();
			}
    	} finally {
    		closeableHttpClient.close();
    	}
	}
    
    public String getSignMessage(Map<String, String> params, String bizKey) {
    	return SmsSignatureHelper.sign(params, bizKey);
    }
}
