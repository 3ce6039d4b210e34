/*
 * Builds an OkHttp client that presents a certificate from a JKS keystore and sends Basic
 * credentials, then puts it inside Ribbon's retryable OkHttp client. okHttpClient takes the
 * SSLContext from getSSLContext as a parameter, so Spring builds that first. The beans apply only
 * when OkHttp is on the classpath and ribbon.okhttp.enabled is true or unset.
 */
package com.cyvolio.channel.gateway.common.http;

import java.lang.reflect.Field;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.internal.tls.OkHostnameVerifier;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.cloud.netflix.ribbon.RibbonAutoConfiguration;
import org.springframework.cloud.netflix.ribbon.okhttp.RetryableOkHttpLoadBalancingClient;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.springframework.core.io.Resource;

@AutoConfigureAfter(RibbonAutoConfiguration.class)
@Configuration
public class SSLClientConfig {

	@Configuration
	@ConditionalOnProperty(value = "ribbon.okhttp.enabled", matchIfMissing = true)
	@ConditionalOnClass(name = "okhttp3.OkHttpClient")
	protected static class CustomOkHttpRibbonConfiguration {

		@Bean("ssl_client")
		@Primary
		public OkHttpClient okHttpClient(RetryableOkHttpLoadBalancingClient retryableOkHttpLoadBalancingClient,
										 SSLContext sslContext, @Value("${application.name}") String name,
										 @Value("${application.key}") String key) {
			final String cre = Credentials.basic(name, key);
			List<Protocol> protocols = new ArrayList<>();
			// OkHttp requires HTTP_1_1 in this list, so HTTP/2 is preferred and HTTP/1.1 remains
			// the fallback.
			protocols.add(Protocol.HTTP_2);
			protocols.add(Protocol.HTTP_1_1);
			OkHttpClient client = new OkHttpClient.Builder()
					.readTimeout(60, TimeUnit.SECONDS)
					.connectTimeout(60, TimeUnit.SECONDS)
					.writeTimeout(120, TimeUnit.SECONDS)
					.protocols(protocols)
					.sslSocketFactory(sslContext.getSocketFactory())
					.followSslRedirects(false)
					.followRedirects(false)
					.authenticator((r,rs)->cre.equals(rs.request().header("Authorization")) ? null : rs.request().newBuilder().header("Authorization",cre).build())
					.hostnameVerifier(OkHostnameVerifier.INSTANCE)
					.build();
			// replace the delegate client of the ribbon load balancing client with this one
			try{
				// The field is declared two classes above RetryableOkHttpLoadBalancingClient,
				// hence the double getSuperclass. On any failure the error is only printed and the
				// bean is still returned, leaving Ribbon with its own delegate.
				final Field field = RetryableOkHttpLoadBalancingClient.class.getSuperclass().getSuperclass().getDeclaredField("delegate");
				field.setAccessible(true);
				field.set(retryableOkHttpLoadBalancingClient,client);
			}catch (Exception e){
				e.printStackTrace();
			}
			return client;
		}


		@Bean
		@Primary
		public SSLContext getSSLContext(@Value("${client.keystore}") Resource keyStoreResource, @Value("${key-store-password}") String pwd) throws Exception{
			// One keystore and one password act as key store and trust store, so every key entry
			// must open with the store password.
			final char[] PASSWORD = pwd.toCharArray();
			KeyStore keyStore = KeyStore.getInstance("jks");
			keyStore.load(keyStoreResource.getInputStream(), PASSWORD);
			KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			factory.init(keyStore, PASSWORD);
			TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			trustManagerFactory.init(keyStore);
			KeyManager[] keyManagers = factory.getKeyManagers();
			TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
			SSLContext sslContext = SSLContext.getInstance("TLS");
			// A null SecureRandom makes JSSE use its default source.
			sslContext.init(keyManagers, trustManagers, null);
			return sslContext;
		}


	}
}
