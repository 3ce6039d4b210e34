/*
 * Static helpers that send outbound HTTP GET and POST calls and hand back the response body as a
 * string. Most methods create a client for a single request and close the response and the client
 * in finally blocks, so no connection state is shared between calls. The short overloads fill in
 * 30-second timeouts and the utf8 charset, then delegate to the fully parameterised versions. Two
 * error styles coexist: some methods let IOException reach the caller, while the header-based GET,
 * doPostEntity and the string-body POST catch every exception and return null.
 */
package com.cyvolio.channel.gateway.common.utils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.StringRequestEntity;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.fluent.Request;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HttpUtils {
	
	private static final Logger logger = LoggerFactory.getLogger(HttpUtils.class);
	
	/**
	 * Timeouts are in milliseconds, so 30000 is 30 seconds; DEFAULT_CHARSET both encodes query
	 * values and decodes response bodies.
	 */
	private static final int DEFAULT_CONNECT_TIMEOUT = 30000;
	private static final int DEFAULT_SOCKET_TIMEOUT = 30000;
	private static final String DEFAULT_CHARSET = "utf8";
	
	
	private HttpUtils(){}
	
	public static String doGet(String url) throws ClientProtocolException, IOException {
		logger.info("doGet...url:{}",url);
		return doGet(url,DEFAULT_CONNECT_TIMEOUT,DEFAULT_SOCKET_TIMEOUT);
	}
	
	public static String doGet(String url, Map<String, String> paramsMap) throws ClientProtocolException, IOException {
		logger.info("doGet...url:{}",url);
		// With a null map getKeyValueStr yields an empty string, so the url still gets a trailing
		// ? or &.
		String reqParam = getKeyValueStr(paramsMap);
		// Uses & when the url already has a query, so path?a=1 plus {b=2} becomes path?a=1&b=2.
		if (url.contains("?")) {
			url = url + "&" + reqParam;
		} else {
			url = url + "?" + reqParam;
		}
		return doGet(url,DEFAULT_CONNECT_TIMEOUT,DEFAULT_SOCKET_TIMEOUT);
	}
	
	/**
	 * Joins key=value pairs with &, URL-encoding only the values; entries with a null key are
	 * skipped and a null value is sent as empty, so {q="a b", r=null} gives q=a+b&r= in the map's
	 * iteration order.
	 */
	private static String getKeyValueStr(Map<String, String> map) {
		if (null == map)
			return "";
		StringBuilder sb = new StringBuilder();
		int index = 0;
		for (Entry<String, String> en : map.entrySet()) {
			String key = en.getKey();
			if (null != key) {
				// The counter, not the loop position, decides the separator, so skipped null keys
				// never leave a leading or doubled &.
				if (index > 0)
					sb.append("&");
				String value = (null != en.getValue()) ? en.getValue() : "";
				try {
					value = URLEncoder.encode(value, DEFAULT_CHARSET);
				} catch (UnsupportedEncodingException e) {
					// The charset name is a constant, so this failure is rethrown unchecked
					// instead of being declared.
					throw new IllegalStateException(e);
				}
				sb.append(key).append("=").append(value);
				index++;
			}
		}
		return sb.toString();
	}
	
	/**
	 * Returns the body for any status code; connection or read failures surface as IOException.
	 */
	public static String doGet(String url,int socketTimeout,int connectTimeout) throws ClientProtocolException, IOException { 
		String result;
		CloseableHttpClient httpclient = HttpClients.createDefault();
		try {
			HttpGet httpGet = new HttpGet(url);
			RequestConfig defaultRequestConfig = RequestConfig.custom()
					.setConnectTimeout(connectTimeout)
					.setSocketTimeout(socketTimeout)
					.build();
			logger.info("begin to get url:{}",url);
			httpGet.setConfig(defaultRequestConfig);
			CloseableHttpResponse response = httpclient.execute(httpGet);
			try {
				logger.info("response status:{}",response.getStatusLine());
				HttpEntity entity = response.getEntity();
				// The whole body is read into the string before the response is closed below.
				result = EntityUtils.toString(entity, DEFAULT_CHARSET);
			} finally {
				// The inner finally closes the response first and the outer one then closes the
				// client, even when reading fails.
				response.close();
			}
		} finally {
			httpclient.close();
		}
		return result;
	}
	
	public static String doFluentGet(String url) throws ClientProtocolException, IOException { 
		// Fluent variant: returnContent raises an exception for error statuses instead of
		// returning their body, and connection handling is left to the fluent library.
		return Request.Get(url)
				.connectTimeout(DEFAULT_CONNECT_TIMEOUT)
				.socketTimeout(DEFAULT_SOCKET_TIMEOUT)
				.execute()
				.returnContent()
				.asString();
	}
	
	public static String doPost(String url, Map<String, String> paramsMap)
		throws ClientProtocolException, IOException {
		return doPost(url, paramsMap,
							   DEFAULT_CONNECT_TIMEOUT,
							   DEFAULT_SOCKET_TIMEOUT);
	}
	
	/**
	 * Uses utf8 both to encode the form and to decode the reply.
	 */
	public static String doPost(String url, Map<String, String> paramsMap,
			int connectTimeout,int socketTimeout) throws ClientProtocolException, IOException { 
		return doPostWithCharsets(url, paramsMap,
								 connectTimeout,
								 socketTimeout,
								 DEFAULT_CHARSET,
								 DEFAULT_CHARSET);
		     
	}
	
	/**
	 * Sends the map as a URL-encoded form body in requestCharset and decodes the reply with
	 * responseCharset; a null map sends the POST with no body.
	 */
	public static String doPostWithCharsets(String url, Map<String, String> paramsMap,
			int connectTimeout,int socketTimeout,String requestCharset,String responseCharset) throws ClientProtocolException, IOException { 
		logger.info("doPost...url:{},params:{}",url,paramsMap);
    	String result;
    	CloseableHttpClient httpclient = HttpClients.createDefault();
    	try {
			HttpPost httpPost = new HttpPost(url);
	        RequestConfig defaultRequestConfig = RequestConfig.custom()
	                .setConnectTimeout(connectTimeout)
	                .setSocketTimeout(socketTimeout)
	                .build();
	        httpPost.setConfig(defaultRequestConfig);
	        
	        if(null != paramsMap){
	        	List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		        for (Entry<String, String> entry : paramsMap.entrySet()) {
		        	nvps.add(new BasicNameValuePair(entry.getKey(),entry.getValue()));
		        }
		        httpPost.setEntity(new UrlEncodedFormEntity(nvps, requestCharset));
	        }
	        CloseableHttpResponse response = httpclient.execute(httpPost);
	        try {
		        logger.info("response status:{}",response.getStatusLine());
		        HttpEntity entity = response.getEntity();
		        // The body is returned whatever the status; only transport errors throw.
		        result = EntityUtils.toString(entity, responseCharset);
	        } finally {
	            response.close();
	        }
    	} finally {
    		httpclient.close();
    	}
    	return result;
    }
	
	
	/**
	 * 发送GET请求,请求头由headersMap提供,非200响应或异常时返回null
	 * 
	 * @param url
	 * @param headersMap
	 * @param socketTimeout
	 * @param connectionTimeout
	 * @return
	 */
	public static String doGet(String url, Map<String, String> headersMap, int socketTimeout, int connectionTimeout) {
		
		// Any failure here, including a null headersMap failing on entrySet, is caught below and
		// becomes a null return.
		CloseableHttpClient httpclient = HttpClients.createDefault();
		try {
			HttpGet httpget = new HttpGet(url);
			RequestConfig requestConfig = RequestConfig.custom().setSocketTimeout(socketTimeout).setConnectTimeout(connectionTimeout).build();
			Set<Entry<String, String>> entrySet = headersMap.entrySet();
			Iterator<Entry<String, String>> entryIterator = entrySet.iterator();
			while (entryIterator.hasNext()) {
				Entry<String, String> entry = entryIterator.next();
				// setHeader replaces an earlier header of the same name instead of adding a second
				// one.
				httpget.setHeader(entry.getKey(), entry.getValue());
			}
			httpget.setConfig(requestConfig);
			CloseableHttpResponse response = httpclient.execute(httpget);
			try {
				if (response == null) {
					logger.error("error: no response !");
					return null;
				}
				// Only status 200 yields a body; a 204 or 500, for example, logs the status and
				// returns null.
				if (200 != response.getStatusLine().getStatusCode()) {
					logger.error("the server happened some errors, status: {}", response.getStatusLine().getStatusCode());
					return null;
				}
				return EntityUtils.toString(response.getEntity(), DEFAULT_CHARSET);
			} finally {
				response.close();
			}
		} catch (Exception e) {
			logger.error("error: {}", e.getMessage());
			// Callers cannot tell a timeout from a non-200 reply, since both end as null.
			return null;
		} finally {
			try {
				// A close failure is only logged, so it never replaces the value already being
				// returned.
				httpclient.close();
			} catch (IOException e) {
				logger.error("error: {}", e.getMessage());
			}
		}
	}
	
	/**
	 * 发送post请求,需要自定义HttpEntity对象,需要通过
	 * <code>new UrlEncodedFormEntity(nvps, charSet)<code>
	 * 来获取HttpEntity信息
	 * @param url
	 * @param httpEntity
	 * @return
	 */
	public static String doPostEntity(String url, HttpEntity httpEntity) {
		logger.info("doPostEntity...url:{},httpEntity:{}",url,httpEntity);
    	CloseableHttpClient httpclient = HttpClients.createDefault();
    	// Declared outside the try so the finally block can close it when execute succeeded but
    	// reading failed; it stays null when execute itself throws.
    	CloseableHttpResponse response = null;
    	try {
			HttpPost httpPost = new HttpPost(url);
			RequestConfig defaultRequestConfig = RequestConfig.custom()
					.setConnectTimeout(DEFAULT_CONNECT_TIMEOUT)
					.setSocketTimeout(DEFAULT_SOCKET_TIMEOUT)
					.build();
			httpPost.setConfig(defaultRequestConfig);
			httpPost.setEntity(httpEntity);
			response = httpclient.execute(httpPost);
			logger.info("response status:{}",response.getStatusLine());
			HttpEntity entity = response.getEntity();
			// The body is returned for any status code; only exceptions give null.
			return EntityUtils.toString(entity, DEFAULT_CHARSET);
    	} catch(Exception e){
    		logger.error(e.getMessage(), e);
    		return null;
    	} finally {
    		// Response and client are closed in separate try blocks, so a failure closing one
    		// still lets the other close.
    		if (null != response) {
    			try {
					response.close();
				} catch (IOException e) {
					logger.error(e.getMessage(), e);
				}
			}
			try {
				httpclient.close();
			} catch (IOException e) {
				logger.error(e.getMessage(), e);
			}
    	}
	}
	
	/**
	 * Sends postData with no extra headers and decodes the reply as UTF-8.
	 */
	public static String doPost(String url, String postData) {
		return doPost(url, postData, null,"UTF-8");
	}
	
	
	/**
	 * Uses the older commons-httpclient API with a 20-second connect timeout and a 60-second read
	 * timeout; returns null for any status but 200, for an empty body and on any exception, which
	 * is printed to stderr.
	 */
	public static String doPost(String url, String postData, Map<String, String> headerParams, String charset) {
		try {
			HttpClient httpClient = new HttpClient();
			httpClient.getHttpConnectionManager().getParams().setConnectionTimeout(20000);
			httpClient.getHttpConnectionManager().getParams().setSoTimeout(60000);
			PostMethod postMethod = new PostMethod(url);
			try {
			postMethod.setRequestHeader("Content-Type", "text/html;charset=UTF-8");
			if(null != headerParams && !headerParams.isEmpty()) {
				List<Header> headers = new ArrayList<Header>();
				for (Iterator<String> it = headerParams.keySet().iterator(); it.hasNext();) {
					String key = it.next();
					String value = headerParams.get(key);
					headers.add(new Header(key, value));
				}
				// Headers go in as client-wide default headers on the host configuration rather
				// than on postMethod; the client is created per call, so they reach only this
				// request.
				httpClient.getHostConfiguration().getParams().setParameter("http.default-headers", headers);
			}
			// A null or empty postData posts no body; otherwise the body is always encoded as
			// UTF-8, and charset only decides how the reply bytes are decoded.
			if (null != postData && !"".equals(postData)) {
				postMethod.setRequestEntity(new StringRequestEntity(
						postData, "text/xml", "UTF-8"));
			}
			int statusCode = httpClient.executeMethod(postMethod);
			if (HttpStatus.SC_OK != statusCode) {
				return null;
			} else {
				String responseBody = new String(postMethod.getResponseBody(),charset);
				if (null != responseBody && !"".equals(responseBody)) {
					return responseBody;
				} else {
					return null;
				}
			}
			} finally {
				// Releases the connection whether the call succeeded or threw.
				postMethod.releaseConnection();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	
}
