package com.cyvolio.channel.sms.util.http;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.util.EntityUtils;

/**
 * Reads an HTTP response body as a string and closes the response.
 */
public abstract class HttpUtils {

    public static String readResponse(CloseableHttpResponse response, String charset) throws IOException {
        try {
            HttpEntity entity = response.getEntity();
            return entity == null ? null : EntityUtils.toString(entity, charset);
        } finally {
            response.close();
        }
    }
}
