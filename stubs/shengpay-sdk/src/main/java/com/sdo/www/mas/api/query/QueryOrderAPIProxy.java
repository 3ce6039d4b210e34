/*
 * Stand-in for Shengpay's order-query SDK (not its code): the members the gateway calls.
 */
package com.sdo.www.mas.api.query;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.rmi.RemoteException;

/**
 * Posts the request as XML (root OrderQueryRequest) to the query endpoint and reads the XML answer
 * (root OrderQueryResponse). The endpoint is the system property shengpay.query.url, by default the
 * provider stand-in at http://127.0.0.1:18250/shengpay/queryOrder.
 */
public class QueryOrderAPIProxy implements QueryOrderAPI {
    private static final XmlMapper MAPPER = (XmlMapper) new XmlMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private final String endpoint;

    public QueryOrderAPIProxy() {
        this.endpoint = System.getProperty("shengpay.query.url", "http://127.0.0.1:18250/shengpay/queryOrder");
    }

    @Override
    public OrderQueryResponse queryOrder(OrderQueryRequest request) throws RemoteException {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(endpoint).openConnection();
            c.setConnectTimeout(15000);
            c.setReadTimeout(30000);
            c.setDoOutput(true);
            c.setRequestMethod("POST");
            c.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(MAPPER.writeValueAsBytes(request));
            }
            if (c.getResponseCode() != 200) {
                throw new RemoteException("query endpoint answered HTTP " + c.getResponseCode());
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
            }
            return MAPPER.readValue(body.toByteArray(), OrderQueryResponse.class);
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new RemoteException("order query failed", e);
        }
    }
}
