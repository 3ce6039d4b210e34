/*
 * Stand-in for the pay-proxy client library (not published): asks the user-phone service for the
 * mobile of a user id. The service URL is the system property pay.proxy.url, else pay.proxy.url in
 * pay-proxy.properties on the class path, else http://127.0.0.1:18303.
 */
package com.cyvolio.pay.proxy.dto.request;

import com.cyvolio.pay.proxy.dto.response.UserPhoneResponse;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Properties;

public class GetUserPhoneById {
    public static final String URL_PROPERTY = "pay.proxy.url";
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private final String userId;

    public GetUserPhoneById(String userId) {
        this.userId = userId;
    }

    public UserPhoneResponse request() {
        try {
            URL url = new URL(baseUrl() + "/user/phone?userId=" + URLEncoder.encode(userId, "UTF-8"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(3000);
            try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                return MAPPER.readValue(in, UserPhoneResponse.class);
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            throw new UncheckedIOException("User phone lookup failed for " + userId, e);
        }
    }

    static String baseUrl() throws IOException {
        String url = System.getProperty(URL_PROPERTY);
        if (url == null) {
            try (InputStream in = GetUserPhoneById.class.getClassLoader().getResourceAsStream("pay-proxy.properties")) {
                if (in != null) {
                    Properties properties = new Properties();
                    properties.load(in);
                    url = properties.getProperty(URL_PROPERTY);
                }
            }
        }
        return url == null ? "http://127.0.0.1:18303" : url;
    }
}
