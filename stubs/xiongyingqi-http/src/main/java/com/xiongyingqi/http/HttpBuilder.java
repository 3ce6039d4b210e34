/*
 * Stand-in for com.xiongyingqi.http.HttpBuilder (the HTTP helper library that 060_riskcontrol's AlarmApi
 * uses; no registry serves it): builds a form POST (UTF-8) with Apache httpclient. Null values are left out.
 */
package com.xiongyingqi.http;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

public class HttpBuilder {
    private String url;
    private final List<NameValuePair> params = new ArrayList<NameValuePair>();

    public static HttpBuilder newBuilder() {
        return new HttpBuilder();
    }

    public HttpBuilder url(String url) {
        this.url = url;
        return this;
    }

    public HttpBuilder param(String name, String value) {
        if (value != null) {
            params.add(new BasicNameValuePair(name, value));
        }
        return this;
    }

    public HttpUriRequest build() {
        HttpPost post = new HttpPost(url);
        post.setEntity(new UrlEncodedFormEntity(params, StandardCharsets.UTF_8));
        return post;
    }
}
