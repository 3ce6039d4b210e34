/*
 * Starts FeignTargetsServer on a free port and boots a non-web context that imports
 * GatewayFeignAutoConfig. It sends one success result and one failure result through
 * PayResultHandlerClient, then reads back from the server what it received to check the JSON each
 * call produced.
 */
package com.cyvolio.channel.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvolio.channel.config.GatewayFeignAutoConfig;
import com.cyvolio.channel.dto.PayFailResult;
import com.cyvolio.channel.dto.PaySuccessResult;
import com.cyvolio.stub.feigntargets.FeignTargetsServer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;

import java.net.ServerSocket;
import java.net.URL;

import org.junit.Test;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

/** PayResultHandlerClient, registered by GatewayFeignAutoConfig, against the stand-in of stubs/feigntargets. */
public class PayResultHandlerClientTest {

	@Configuration
	@EnableAutoConfiguration
	@Import(GatewayFeignAutoConfig.class)
	static class Client {
	}

	@Test
	public void payResults() throws Exception {
		int port;
		// Port 0 yields a free port, released before the server takes it.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		HttpServer server = new FeignTargetsServer().start(port);
		// feign.gateway-pay-result-handler gives the client the name payresult, and
		// payresult.ribbon.listOfServers points that name at the local port.
		try (ConfigurableApplicationContext ctx = new SpringApplicationBuilder(Client.class).web(false)
				.properties("feign.gateway-pay-result-handler=payresult", "payresult.ribbon.listOfServers=127.0.0.1:" + port)
				.run()) {
			PayResultHandlerClient handler = ctx.getBean(PayResultHandlerClient.class);
			assertTrue(handler.processPaySuccess(new PaySuccessResult("XP007001", "{}", "CH001", 100, 1)));
			assertTrue(handler.processPayFail(new PayFailResult("XP007002", "{}", "CH002", "E01", "declined")));
			// The expected strings pin names and order: a PaySuccessResult built with 100 and 1
			// sends them as factAmt and fareAmt, and the failure body follows PayFailResult's
			// declared field order.
			assertEquals("[{\"xunleiPayId\":\"XP007001\",\"extraJson\":\"{}\",\"channelOrderId\":\"CH001\",\"factAmt\":100,\"fareAmt\":1}]",
					received(port, "success"));
			assertEquals("[{\"xunleiPayId\":\"XP007002\",\"extraJson\":\"{}\",\"channelOrderId\":\"CH002\",\"errorCode\":\"E01\",\"errorMsg\":\"declined\"}]",
					received(port, "fail"));
		} finally {
			server.stop(0);
		}
	}

	/** the bodies the stand-in was sent at /handle/{path} */
	private static String received(int port, String path) throws Exception {
		// Fetches /handle/{path}/list and returns its data node re-serialized as compact JSON,
		// which the assertions compare as a plain string.
		return new ObjectMapper().readTree(new URL("http://127.0.0.1:" + port + "/handle/" + path + "/list")).get("data").toString();
	}
}
