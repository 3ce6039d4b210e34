/*
 * Starts the payprovider stub on a free port, then a non-web Spring Boot context whose only
 * configuration enables Feign clients in the cbin package, and checks four CbinClient lookups
 * against the stub's data. The stub must be listening before the context starts, and it is stopped
 * only after the context closes.
 */
package com.cyvolio.channel.client.cbin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cyvolio.stub.payprovider.PayProviderServer;

import java.net.ServerSocket;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.cloud.netflix.feign.EnableFeignClients;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Configuration;

import com.sun.net.httpserver.HttpServer;

/** CbinClient through Spring Cloud Feign against the cbin HTTP stand-in of stubs/payprovider (free port). */
public class CbinClientTest {

	@Configuration
	@EnableAutoConfiguration
	@EnableFeignClients(basePackages = "com.cyvolio.channel.client.cbin")
	static class Client {
	}

	private static HttpServer server;
	private static ConfigurableApplicationContext ctx;

	@BeforeClass
	public static void start() throws Exception {
		int port;
		// Binding port 0 makes the OS pick a free port; the socket closes at once so the stub can
		// bind the same number.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		server = new PayProviderServer().start(port);
		ctx = new SpringApplicationBuilder(Client.class).web(false)
				.properties("feign.cbin=cbin", "cbin.ribbon.listOfServers=127.0.0.1:" + port).run();
	}

	@AfterClass
	public static void stop() {
		ctx.close();
		server.stop(0);
	}

	@Test
	public void userLookups() {
		CbinClient cbin = ctx.getBean(CbinClient.class);
		assertEquals("testuser01", cbin.getUserName("100001").getName());
		assertEquals("100001", cbin.getUserIdByName("testuser01").getUserID());
		assertEquals("13800000001", cbin.getUserPhoneById("100001", "2").getPhone());
		assertEquals("testuser01", cbin.getUserBaseInfo("2", "100001").getName());
		// An unknown id comes back as an ordinary response whose name is null and whose ErrorMsg
		// has code 404, not as an exception.
		assertNull(cbin.getUserName("199999").getName());
		assertEquals(404, cbin.getUserName("199999").getErrorMsg().getCode());
	}
}
