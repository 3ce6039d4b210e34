/*
 * Sends okhttp requests through one static OkHttpClient that every DefaultClient instance shares.
 * Each configuration method rebuilds that client from the current one and swaps the static field,
 * so settings pile up across calls and affect all instances. Apply them before sending. An
 * IOException is logged and becomes an empty Optional.
 */
package com.cyvolio.channel.common.http.core;

import java.io.IOException;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @description use okhttp to send Request instance
 */
public class DefaultClient implements Client {
    private static OkHttpClient client = new OkHttpClient();
    private static Logger logger = LoggerFactory.getLogger(DefaultClient.class);

    @Override
    public Optional<Response> sendRequest(Request request) {
        try {
            // execute blocks until the response arrives. The caller then owns the Response and has
            // to close it.
            return Optional.ofNullable(client.newCall(request).execute());
        } catch (IOException e) {
            logger.warn("",e);
            return Optional.empty();
        }
    }

    @Override
    public Client auth(String user, String password) {
        String credential = Credentials.basic(user,password);
        // Adds Basic credentials only when the server challenges. If the challenged request
        // already carried the same credentials, returning null stops further retries.
        client = client.newBuilder().authenticator((route, response) -> {
            if (credential.equals(response.request().header("Authorization"))) {
                return null;
            }
            return response.request().newBuilder().header("Authorization",credential).build();
        }).build();
        return this;
    }

    @Override
    public Client readTimeout(long amount, TimeUnit unit) {
        client = client.newBuilder().readTimeout(amount,unit).build();
        return this;
    }

    @Override
    public Client writeTimeout(long amount, TimeUnit unit) {
        client = client.newBuilder().writeTimeout(amount,unit).build();
        return this;
    }

    @Override
    public Client customTrust(CustomTrust customTrust) {
        client = client.newBuilder().sslSocketFactory(customTrust.getSslSocketFactory(), customTrust.getTrustManager()).build();
        return this;
    }
}
