package com.cyvolio.xlcommons.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cyvolio.xlcommons.util.Arith.UnitArith;
import com.cyvolio.xlcommons.util.Date.DateUtil;
import com.cyvolio.xlcommons.util.MD5.Md5Encrypt;
import com.cyvolio.xlcommons.util.Map.KeyValueUtil;
import com.cyvolio.xlcommons.util.http.HttpClientUtil;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class XlcommonsTest {

    @Test
    public void getAndPostSendParamsAndHeaders() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            java.util.Scanner sc = new java.util.Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A");
            String body = sc.hasNext() ? sc.next() : "";
            byte[] out = (ex.getRequestMethod() + "|" + ex.getRequestURI().getRawQuery() + "|" + body + "|"
                    + ex.getRequestHeaders().getFirst("app_id")).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/q";
            Map<String, Object> params = new LinkedHashMap<>();
            params.put("a", "x y");
            params.put("skip", null);
            Map<String, String> headers = new HashMap<>();
            headers.put("app_id", "7");
            Map<String, Object> encoded = new LinkedHashMap<>(params);
            encoded.put("a", "x%40y");
            assertEquals("GET|a=x%40y||7", HttpClientUtil.doGet(url, encoded, headers));
            assertEquals("POST|null|a=x+y|null", HttpClientUtil.doPost(url, params, null, null));
        } finally {
            server.stop(0);
        }
        assertNull(HttpClientUtil.doGet("http://127.0.0.1:1/none", new HashMap<String, String>(), null));
    }

    @Test
    public void signingHelpers() throws Exception {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Encrypt.encode("abc"));
        Map<String, Object> m = new HashMap<>();
        m.put("b", " 2 ");
        m.put("a", "1");
        m.put("c", "");
        assertEquals("a=1&b=2", KeyValueUtil.getKeyValueStrTrim(m));
        assertEquals("150", UnitArith.yuanTofen("1.50"));
        assertEquals("2020-02-29 10:00:00", DateUtil.calculateTime("2020-03-01 10:00:00", "yyyy-MM-dd HH:mm:ss", "D", -1));
    }
}
