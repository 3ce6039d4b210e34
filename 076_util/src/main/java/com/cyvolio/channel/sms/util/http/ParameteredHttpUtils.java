/*
 * Turns a map, an object or a JSON string into an HTTP POST and returns the response body as text.
 * Object entities are flattened to parameters by a handler cached per class. Every request then
 * runs through execute, which builds a new client with one timeout for all three limits and closes
 * it afterwards. The form posts log an IOException and return null, while the JSON post lets it
 * reach the caller.
 */
package com.cyvolio.channel.sms.util.http;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.NameValuePair;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * HTTP POST of form parameters (from a map, or from an object's fields through its
 * HttpParameterHandler) or of a JSON body with headers. Returns the response body, or null when the
 * request fails.
 */
public abstract class ParameteredHttpUtils {
	private static final Logger logger = LoggerFactory.getLogger(ParameteredHttpUtils.class);

	/**
	 * Filled lazily; two threads meeting a new class at once may each build a handler, and the
	 * later put replaces the other.
	 */
	private static final Map<Class<?>, HttpParameterHandler<?>> HANDLERS = new ConcurrentHashMap<Class<?>, HttpParameterHandler<?>>();

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static String doPost(Object entity, String url, String charset, int timeout) throws UnsupportedEncodingException {
		Map<String, String> parameters;
		// A map is sent as it is, with no check that its keys and values are strings; a null
		// entity fails at getClass with NullPointerException.
		if (entity instanceof Map) {
			parameters = (Map<String, String>) entity;
		} else {
			HttpParameterHandler handler = HANDLERS.get(entity.getClass());
			if (handler == null) {
				handler = new HttpParameterHandler(entity.getClass());
				HANDLERS.put(entity.getClass(), handler);
			}
			parameters = handler.getParameterMap(entity);
		}
		return postForm(parameters, url, charset, timeout);
	}

	public static <T> String doPost(HttpParameterHandler<T> handler, T entity, String url, String charset, int timeout)
			throws UnsupportedEncodingException {
		return postForm(handler.getParameterMap(entity), url, charset, timeout);
	}

	/**
	 * Null headers mean none are set; the body is the JSON string encoded in the given charset.
	 */
	public static String doPost(HttpParameterHandler<?> handler, Map<String, String> headers, String json, String url,
			String charset, int timeout) throws IOException {
		HttpPost post = new HttpPost(url);
		if (headers != null) {
			for (Map.Entry<String, String> header : headers.entrySet()) {
				post.setHeader(header.getKey(), header.getValue());
			}
		}
		post.setEntity(new StringEntity(json, charset));
		return execute(post, charset, timeout);
	}

	private static String postForm(Map<String, String> parameters, String url, String charset, int timeout)
			throws UnsupportedEncodingException {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		if (parameters != null) {
			for (Map.Entry<String, String> entry : parameters.entrySet()) {
				pairs.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
			}
		}
		HttpPost post = new HttpPost(url);
		// An UnsupportedEncodingException for an unknown charset is thrown here, outside the try,
		// so it reaches the caller instead of turning into null.
		post.setEntity(new UrlEncodedFormEntity(pairs, charset));
		try {
			return execute(post, charset, timeout);
		} catch (IOException e) {
			logger.error("Post to: " + url + " failed, message: " + e.getMessage(), e);
			return null;
		}
	}

	private static String execute(HttpPost post, String charset, int timeout) throws IOException {
		// The one timeout, in milliseconds, covers connecting, waiting for data and leasing a
		// connection from the pool.
		RequestConfig config = RequestConfig.custom().setConnectTimeout(timeout).setSocketTimeout(timeout)
				.setConnectionRequestTimeout(timeout).build();
		CloseableHttpClient client = HttpClients.custom().setDefaultRequestConfig(config).build();
		try {
			return HttpUtils.readResponse(client.execute(post), charset);
		} finally {
			client.close();
		}
	}
}
