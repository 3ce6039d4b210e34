/*
 * Sends an okhttp Request and wraps the response in Optional. Each configuration method returns a
 * Client, so settings can be chained.
 */
package com.cyvolio.channel.common.http.core;

import java.util.Optional;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;
import okhttp3.Response;

/**
 * @description okHttpClient interface
 */
public interface Client {
    Optional<Response> sendRequest(Request request);
    Client auth(String user,String password);
    Client readTimeout(long amount, TimeUnit unit);
    Client writeTimeout(long amount, TimeUnit unit);
    Client customTrust(CustomTrust customTrust);
}
