/*
 * Makes a temporary JKS keystore with keytool, starts FeignTargetsServer on a free port, then
 * boots a non-web Spring context whose Feign clients are routed to that port through Ribbon's
 * listOfServers. It calls the alarm client and DingtalkClient and checks the answers the local
 * server returns.
 */
package com.cyvolio.channel.api;

import static org.junit.Assert.assertEquals;

import com.cyvolio.channel.config.EnableDBServiceClient;
import com.cyvolio.channel.dto.AlarmData;
import com.cyvolio.channel.dto.AlarmItem;
import com.cyvolio.channel.dto.DingtalkCorp;
import com.cyvolio.stub.feigntargets.FeignTargetsServer;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.ServerSocket;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Configuration;

/**
 * 005's clients registered by 001's @EnableDBServiceClient (005's own FeignAutoConfig is left out), against the
 * stand-in of stubs/feigntargets. 001's configuration needs a keystore, made for the run.
 */
public class AlarmServerClientsTest {

	@Configuration
	@EnableAutoConfiguration
	@EnableDBServiceClient
	static class Client {
	}

	@Test
	public void newAlarmItemsAndDingtalk() throws Exception {
		File keystore = File.createTempFile("alarmclient", ".jks");
		// createTempFile leaves an empty file; deleting it lets keytool create the keystore itself
		// instead of meeting an existing empty file.
		keystore.delete();
		keystore.deleteOnExit();
		Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
				"-genkeypair", "-alias", "client", "-keyalg", "RSA", "-dname", "CN=127.0.0.1", "-storetype", "JKS",
				"-keystore", keystore.getPath(), "-storepass", "changeit", "-keypass", "changeit").inheritIO().start();
		// Exit code 0 means the keystore was written; the context below reads it through
		// client.keystore.
		assertEquals(0, keytool.waitFor());
		int port;
		// Port 0 asks the OS for a free port; the socket is closed before the server binds to it.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		HttpServer server = new FeignTargetsServer().start(port);
		try (ConfigurableApplicationContext ctx = new SpringApplicationBuilder(Client.class).web(false)
				.properties("spring.application.name=alarm-client", "application.key=alarm-client-key",
						"client.keystore=file:" + keystore, "key-store-password=changeit", "feign.okhttp.enabled=true",
						"feign.name=alarmserver", "alarmserver.ribbon.listOfServers=127.0.0.1:" + port)
				.run()) {
			NewAlarmItemConrollerClient alarms = ctx.getBean(NewAlarmItemConrollerClient.class);
			AlarmItem item = new AlarmItem("db", "db.slow", "ops", "slow", null, "1", "SMS", true);
			assertEquals("db.slow", ((Map) alarms.createIfNeed(item).getData()).get("alarmId"));
			AlarmData data = new AlarmData();
			data.setAlarmId("db.slow");
			data.setContent("disk full");
			assertEquals(0, alarms.alarm(data).getCode());

			DingtalkClient dingtalk = ctx.getBean(DingtalkClient.class);
			DingtalkCorp corp = new DingtalkCorp();
			corp.setCorpId("corp1");
			dingtalk.addDingtalkCorp(corp);
			assertEquals("corp1", ((Map) ((List) dingtalk.listCorp().getData()).get(0)).get("corpId"));
		} finally {
			// Stops the HTTP server at once, with a delay of 0, even when an assertion fails.
			server.stop(0);
		}
	}
}
