/*
 * Stand-in for the SMS gateway that 013_alarm's SmsServiceImpl calls (sms.url in sms.properties).
 * Not a real SMS sender: it checks the request (bizNo, mobile, content and the MD5 signMsg made with
 * the business key), keeps what it accepted in memory, prints it, and answers in the gateway's XML:
 * <sms><sendresult>00</sendresult><errcode></errcode></sms>.
 * Run: java -jar stubs/alarmsms/target/stub-alarmsms-1.0.jar [port] [bizNo=bizKey ...]
 */
package com.cyvolio.stub.alarmsms;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class AlarmSmsGateway {

    public static final int DEFAULT_PORT = 18420;

    private final Map<String, String> bizKeys;
    private final List<Map<String, String>> accepted = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private HttpServer server;

    public AlarmSmsGateway(Map<String, String> bizKeys) {
        this.bizKeys = new HashMap<String, String>(bizKeys);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Map<String, String> keys = new HashMap<String, String>();
        for (int i = 1; i < args.length; i++) {
            String[] kv = args[i].split("=", 2);
            keys.put(kv[0], kv.length > 1 ? kv[1] : "");
        }
        if (keys.isEmpty()) {
            keys.put("alarmcenter", "alarmcenter-key");
        }
        new AlarmSmsGateway(keys).start(port);
        System.out.println("SMS gateway stand-in on 127.0.0.1:" + port + "/sms, businesses " + keys.keySet());
    }

    /** Starts on the given port (0 = any free port) and returns the port in use. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** The messages accepted so far, each as its request parameters. */
    public List<Map<String, String>> accepted() {
        synchronized (accepted) {
            return new ArrayList<Map<String, String>>(accepted);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        String code = check(params);
        if ("".equals(code)) {
            accepted.add(params);
            System.out.println("SMS to " + params.get("mobile") + ": " + params.get("content"));
        }
        String xml = "<sms><sendresult>" + ("".equals(code) ? "00" : "01") + "</sendresult><errcode>" + code + "</errcode></sms>";
        byte[] body = xml.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/xml;charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Returns "" when the message is accepted, else an error code. */
    private String check(Map<String, String> params) {
        String bizNo = params.get("bizNo");
        if (isEmpty(bizNo) || !bizKeys.containsKey(bizNo)) {
            return "101";
        }
        if (isEmpty(params.get("mobile")) || isEmpty(params.get("content"))) {
            return "102";
        }
        String signMsg = params.get("signMsg");
        if (isEmpty(signMsg) || !signMsg.equalsIgnoreCase(sign(params, bizKeys.get(bizNo)))) {
            return "103";
        }
        return "";
    }

    private static String sign(Map<String, String> params, String key) {
        TreeMap<String, String> sorted = new TreeMap<String, String>();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (!isEmpty(e.getValue()) && !"signMsg".equals(e.getKey())) {
                sorted.put(e.getKey(), e.getValue());
            }
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            sb.append(sb.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
        }
        sb.append(key == null ? "" : key);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parse(String query) throws UnsupportedEncodingException {
        Map<String, String> params = new LinkedHashMap<String, String>();
        if (query == null) {
            return params;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return params;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
