/*
 * Sends a GET, with a query string built from a map, or a form POST, and returns the response body
 * as text. Both public methods hand their request to execute, which sets the same time limits and
 * the caller's headers, sends it on a new default client and closes everything afterwards. The
 * body is returned whatever the status code, including error statuses. A null result therefore
 * means either an IOException or a response that has no entity. Runtime exceptions are not caught.
 */
package com.cyvolio.xlcommons.util.http;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.ContentType;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Plain HTTP GET / form POST returning the response body. Parameters with a null value are left
 * out. A failed call is logged and gives null.
 */
public class HttpClientUtil {
    private static final Logger logger = LoggerFactory.getLogger(HttpClientUtil.class);
    /**
     * Milliseconds. The same limit applies to connecting, to waiting between socket reads and to
     * waiting for a pooled connection.
     */
    private static final int TIMEOUT = 15000;
    private static final String UTF8 = "UTF-8";

    public static String doGet(String url, Map<String, ?> params, Map<String, String> headers) {
        try {
            StringBuilder sb = new StringBuilder(url);
            char sep = url.indexOf('?') < 0 ? '?' : '&';
            if (params != null) {
                for (Map.Entry<String, ?> e : params.entrySet()) {
                    // Skipping a null value leaves the separator unchanged, so no empty "&&"
                    // appears.
                    if (e.getValue() == null) {
                        continue;
                    }
                    // callers hand in values that are already URL-encoded (AlarmApi.putParam)
                    sb.append(sep).append(e.getKey()).append('=').append(e.getValue());
                    sep = '&';
                }
            }
            // GET always falls back to UTF-8 when the response names no charset.
            return execute(new HttpGet(sb.toString()), headers, UTF8);
        } catch (IOException e) {
            logger.error("GET " + url + " failed", e);
            return null;
        }
    }

    /**
     * Posts the params as a form in the given charset (UTF-8 when null).
     */
    public static String doPost(String url, Map<String, ?> params, String charset, Map<String, String> headers) {
        // The same charset encodes the form and decodes a reply that names no charset of its own.
        String cs = charset == null ? UTF8 : charset;
        try {
            HttpPost post = new HttpPost(url);
            List<NameValuePair> pairs = new ArrayList<>();
            if (params != null) {
                for (Map.Entry<String, ?> e : params.entrySet()) {
                    if (e.getValue() != null) {
                        // Non-null values are sent as their toString text.
                        pairs.add(new BasicNameValuePair(e.getKey(), e.getValue().toString()));
                    }
                }
            }
            // Given a charset name it does not know, this constructor throws
            // UnsupportedEncodingException, an IOException, so the catch below logs it and returns
            // null.
            post.setEntity(new UrlEncodedFormEntity(pairs, cs));
            return execute(post, headers, cs);
        } catch (IOException e) {
            logger.error("POST " + url + " failed", e);
            return null;
        }
    }

    /**
     * Builds a fresh RequestConfig on each call, so it overwrites any config already set on the
     * request.
     */
    private static String execute(HttpRequestBase request, Map<String, String> headers, String charset)
            throws IOException {
        request.setConfig(RequestConfig.custom().setConnectTimeout(TIMEOUT).setSocketTimeout(TIMEOUT)
                .setConnectionRequestTimeout(TIMEOUT).build());
        if (headers != null) {
            for (Map.Entry<String, String> h : headers.entrySet()) {
                // setHeader replaces any earlier header with the same name, so a map key that
                // differs only in case still leaves one header.
                request.setHeader(h.getKey(), h.getValue());
            }
        }
        // Try-with-resources closes the response first and then the client, so no connection is
        // reused from one call to the next.
        try (CloseableHttpClient client = HttpClients.createDefault();
             CloseableHttpResponse response = client.execute(request)) {
            HttpEntity entity = response.getEntity();
            if (entity == null) {
                return null;
            }
            ContentType type = ContentType.get(entity);
            // A charset in the response Content-Type takes precedence over the caller's charset.
            Charset cs = type != null && type.getCharset() != null ? type.getCharset() : Charset.forName(charset);
            // This line comes after the null-entity return, so responses without a body are never
            // logged.
            logger.debug("{} {} -> {}", request.getMethod(), request.getURI(), response.getStatusLine());
            // Reads the whole body into memory before returning.
            return EntityUtils.toString(entity, cs);
        }
    }
}
