package com.cyvolio.channel.common.http.core;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The TLS settings that Client.customTrust installs, handed in by the caller.
 */
public interface CustomTrust {

    SSLSocketFactory getSslSocketFactory();

    X509TrustManager getTrustManager();
}
