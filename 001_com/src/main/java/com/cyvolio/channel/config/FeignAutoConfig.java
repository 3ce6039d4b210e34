/*
 * Builds the beans Feign clients depend on: the query-string encoder that wraps SpringEncoder, the
 * "_embedded"-aware decoder, a Ribbon server list filter built from a ZuulConfig, and an OkHttp
 * client. The OkHttp client uses the SSLContext and X509TrustManager beans, which both load the
 * same JKS keystore, and it adds basic credentials made from the application name and key.
 */
package com.cyvolio.channel.config;

import com.netflix.loadbalancer.Server;
import com.netflix.loadbalancer.ServerListFilter;
import com.cyvolio.channel.codec.QueryStringObjectEncoder;
import com.cyvolio.channel.codec.SpringRestSimpleDecoder;
import com.cyvolio.channel.fallback.ConfigZoneServerListFilter;
import com.cyvolio.predefine.config.zuul.ZuulConfig;

import feign.codec.Decoder;
import feign.codec.Encoder;

import java.security.KeyStore;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.internal.tls.OkHostnameVerifier;

import org.springframework.beans.factory.ObjectFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.web.HttpMessageConverters;
import org.springframework.cloud.netflix.feign.ServiceIdTargeter;
import org.springframework.cloud.netflix.feign.support.SpringEncoder;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.io.Resource;

@Configuration
public class FeignAutoConfig {
    @Autowired
    private ObjectFactory<HttpMessageConverters> messageConverters;

    @Bean
    public Encoder encoder() {
        // The SpringEncoder gets the shared message converters, which it needs for every request
        // the query-string encoder passes on to it.
        return new QueryStringObjectEncoder(new SpringEncoder(messageConverters));
    }

    @Bean
    public ServerListFilter<Server> ribbonServerListFilter(ZuulConfig zuulConfig) {
        // Takes the ZuulConfig bean defined below as its argument.
        return new ConfigZoneServerListFilter(zuulConfig);
    }

    @Bean
    public Decoder decoder() {
        return new SpringRestSimpleDecoder();
    }

    @Bean
    public ZuulConfig zuulConfig() {
        return new ZuulConfig();
    }

    @Bean
    public ServiceIdTargeter targeter() {
        return new ServiceIdTargeter();
    }

    @Bean
    public OkHttpClient okHttpClient(SSLContext sslContext, X509TrustManager trustManager,
                                     @Value("${spring.application.name}") String name,
                                     @Value("${application.key}") String key) {
        // Builds a Basic Authorization header value from the application name and the
        // application.key property.
        String cre = Credentials.basic(name, key);
        // Reads and connections time out after 60 seconds, and writes after 120 seconds.
        return new OkHttpClient.Builder()
                //set timeouts
                .readTimeout(60L, TimeUnit.SECONDS)
                .connectTimeout(60L, TimeUnit.SECONDS)
                .writeTimeout(120L, TimeUnit.SECONDS)
                .sslSocketFactory(sslContext.getSocketFactory(), trustManager)
                .authenticator((r, rs) -> cre.equals(rs.request().header("Authorization")) ? null : rs.request().newBuilder()
                        .header("Authorization", cre)
                        .build())
                .hostnameVerifier(OkHostnameVerifier.INSTANCE)
                .build();
    }

    // okhttp on JDK 9+ takes the trust manager beside the socket factory: the same keystore's
    @Bean
    public X509TrustManager trustManager(@Value("${client.keystore}") Resource keystore,
                                         @Value("${key-store-password}") String password) throws Exception {
        // The client keystore also acts as the trust store. With the default algorithm the first
        // trust manager is the X509 one, and OkHttp needs it passed beside the socket factory.
        KeyStore keyStore = KeyStore.getInstance("jks");
        keyStore.load(keystore.getInputStream(), password.toCharArray());
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(keyStore);
        return (X509TrustManager) factory.getTrustManagers()[0];
    }

    @Bean
    public SSLContext getSSLContext(@Value("${client.keystore}") Resource keystore,
                                    @Value("${key-store-password}") String password) throws Exception {
        // The one password unlocks both the keystore file and the private keys inside it.
        char[] PASSWORD = password.toCharArray();
        KeyStore keyStore = KeyStore.getInstance("jks");
        keyStore.load(keystore.getInputStream(), PASSWORD);
        // The key managers supply this client's certificate in the handshake, and the trust
        // managers accept servers whose certificates chain to entries in the same keystore.
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keyStore, PASSWORD);
        TrustManagerFactory trustManagerFactory = TrustManagerFactory
                .getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init(keyStore);
        KeyManager[] keyManagers = factory.getKeyManagers();
        TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // A null SecureRandom makes the SSLContext use its default source of randomness.
        sslContext.init(keyManagers, trustManagers, null);
        return sslContext;
    }
}
