/*
 * Stand-in for com.xiongyingqi.http.HttpAccess (the HTTP helper library that 060_riskcontrol's AlarmApi
 * uses; no registry serves it): hands on to Apache httpclient.
 */
package com.xiongyingqi.http;

import java.io.IOException;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

public class HttpAccess {

    public static CloseableHttpClient getClient() {
        return HttpClients.createDefault();
    }

    /** Sends the request and returns the response body (UTF-8 unless the response names a charset). */
    public static String execute(CloseableHttpClient client, HttpUriRequest request) throws IOException {
        CloseableHttpResponse response = client.execute(request);
        try {
            return response.getEntity() == null ? null : EntityUtils.toString(response.getEntity(), "UTF-8");
        } finally {
            response.close();
        }
    }
}
