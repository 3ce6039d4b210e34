/*
 * Performs a plain HTTP GET with fixed timeouts and returns the body as text; on any failure it
 * logs and returns null.
 */
package com.cyvolio.channel.report.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HttpUtil {
    private static final Logger logger = LoggerFactory.getLogger(HttpUtil.class);

    /**
     * Applied separately to connecting and to reading; the read timeout limits each wait for data,
     * not the whole body.
     */
    private static final int TIMEOUT_MILLIS = 5000;

    /**
     * GETs the url and returns the body as UTF-8 text; null when the server can't be reached or
     * answers other than 200.
     */
    public static String doGet(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            // Any code other than 200, such as 204 or 404, gives null; the error body is not read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                logger.error("GET {} answered {}", url, connection.getResponseCode());
                return null;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                // Reads in chunks of up to 4096 bytes until read returns -1 at the end of the
                // stream.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            // Decodes the body as UTF-8 whatever charset the server declares.
            return body.toString("UTF-8");
        } catch (Exception e) {
            // Timeouts, bad URLs and I/O errors all end here and give null, so callers can't tell
            // them apart from a non-200 answer.
            logger.error("GET " + url + " failed: " + e.getMessage(), e);
            return null;
        } finally {
            if (connection != null) {
                // Runs on every path, the early null returns included.
                connection.disconnect();
            }
        }
    }
}
