/*
 * Boots two contexts in one JVM: a client with @EnableDBServiceClient and a minimal set of Ribbon
 * and Feign auto-configurations, and the example DB service on a free port over HTTPS, using a
 * keystore that keytool makes for the run. The client starts first, and both share the static port
 * and keystore. The tests drive the Feign clients for saving, querying by example and by range,
 * and counting, and through the two extra paths of AlarmDBController. They also check the Basic
 * key, host verification and transaction cleanup. stop deletes every row tagged with ALARM_ID.
 */
package com.cyvolio.channel.dbservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cyvolio.channel.api.Controller;
import com.cyvolio.channel.client.AlarmDataClient;
import com.cyvolio.channel.client.AlarmItemClient;
import com.cyvolio.channel.client.ContactClient;
import com.cyvolio.channel.config.EnableDBServiceClient;
import com.cyvolio.channel.controller.DefaultController;
import com.cyvolio.channel.dto.AlarmData;
import com.cyvolio.channel.dto.AlarmItem;
import com.cyvolio.channel.dto.Contact;
import com.cyvolio.channel.example.AlarmDBServiceApplication;

import java.io.File;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.Authenticator;
import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.boot.autoconfigure.ImportAutoConfiguration;
import org.springframework.boot.autoconfigure.context.PropertyPlaceholderAutoConfiguration;
import org.springframework.boot.autoconfigure.web.HttpMessageConvertersAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.cloud.netflix.archaius.ArchaiusAutoConfiguration;
import org.springframework.cloud.netflix.feign.FeignAutoConfiguration;
import org.springframework.cloud.netflix.feign.ribbon.FeignRibbonClientAutoConfiguration;
import org.springframework.cloud.netflix.ribbon.RibbonAutoConfiguration;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.rest.webmvc.ResourceNotFoundException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.transaction.support.TransactionSynchronizationManager;
import org.springframework.web.context.request.ServletWebRequest;

/**
 * The example DB service (008's @EnableDBService over the alarmcenter tables, HTTPS with a keystore made for the
 * run) and, through 001's @EnableDBServiceClient, 006's clients and 003's Controller calling it.
 */
public class AlarmDBServiceTest {

	@Configuration
	@EnableDBServiceClient
	@ImportAutoConfiguration({ PropertyPlaceholderAutoConfiguration.class, HttpMessageConvertersAutoConfiguration.class,
			ArchaiusAutoConfiguration.class, RibbonAutoConfiguration.class, FeignRibbonClientAutoConfiguration.class,
			FeignAutoConfiguration.class })
	static class Client {
	}

	/**
	 * The current time in milliseconds makes this id unique per run, so rows from earlier runs do
	 * not change the counts, and cleanup deletes by it.
	 */
	private static final String ALARM_ID = "dbs28." + System.currentTimeMillis();
	private static ConfigurableApplicationContext server;
	private static ConfigurableApplicationContext client;
	private static int port;

	@BeforeClass
	public static void start() throws Exception {
		// Named after ALARM_ID, so each run writes its own file.
		File keystore = new File(System.getProperty("java.io.tmpdir"), ALARM_ID + ".jks");
		Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
				"-genkeypair", "-alias", "alarmdb", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
				"-dname", "CN=127.0.0.1", "-ext", "SAN=IP:127.0.0.1", "-storetype", "JKS", "-keystore", keystore.getPath(),
				"-storepass", "changeit", "-keypass", "changeit").inheritIO().start();
		assertEquals(0, keytool.waitFor());
		keystore.deleteOnExit();
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		// the client first: Archaius (Ribbon's server lists) takes the environment of the first context in the JVM
		client = new SpringApplicationBuilder(Client.class).web(false)
				.properties("spring.application.name=alarm-client", "application.key=alarm-client-key",
						"client.keystore=file:" + keystore, "key-store-password=changeit", "feign.okhttp.enabled=true",
						"database-service-alarm.ribbon.listOfServers=127.0.0.1:" + port,
						"feign.name=https://database-service-alarm")
				.run();
		// --dbservice.key.alarm-client must equal the client's application.key; a different key
		// gets 401, as wrongKeyAndWrongHostAreRefused shows.
		server = AlarmDBServiceApplication.start("--server.port=" + port, "--server.ssl.key-store=file:" + keystore,
				"--server.ssl.key-store-password=changeit", "--dbservice.key.alarm-client=alarm-client-key");
	}

	@AfterClass
	public static void stop() {
		// Rows are removed through the server's JdbcTemplate before either context closes, while
		// the data source is still open.
		JdbcTemplate db = server.getBean(JdbcTemplate.class);
		db.update("delete from alarm_item where alarm_id = ?", ALARM_ID);
		db.update("delete from alarm_data where alarm_id = ?", ALARM_ID);
		db.update("delete from contact where name = ?", ALARM_ID);
		client.close();
		server.close();
	}

	@Test
	public void dbServiceClients() {
		AlarmItemClient items = client.getBean(AlarmItemClient.class);
		// saveAndGet returns the stored row, so the database id and the audited createTime come
		// back filled.
		AlarmItem saved = items.saveAndGet(new AlarmItem("db", ALARM_ID, "ops", "slow", null, "1", "SMS", true));
		assertNotNull(saved.getId());
		assertNotNull(saved.getCreateTime());
		// A second row with the same alarm id, so the queries below expect two.
		items.save(new AlarmItem("db2", ALARM_ID, "ops", "slow", null, "1", "EMAIL", false));

		AlarmItem probe = new AlarmItem();
		probe.setAlarmId(ALARM_ID);
		// Only alarmId is set on the probe, so the example matches both rows.
		assertEquals(2, items.findByExample(probe).size());

		Date now = new Date();
		// A window of 3600000 ms (one hour) on each side of now covers both rows just created, so
		// the count stays 2.
		probe.between("createTime", new Date(now.getTime() - 3600000), new Date(now.getTime() + 3600000));
		assertEquals(Long.valueOf(2), items.count(probe));

		AlarmItem byId = new AlarmItem();
		byId.setAlarmId(ALARM_ID);
		// A range from the saved id to itself narrows the match to that one row, whose type is
		// SMS.
		byId.between("id", saved.getId(), saved.getId());
		List<AlarmItem> one = items.findByExampleWithRange(byId);
		assertEquals(1, one.size());
		assertEquals("SMS", one.get(0).getAlarmType());
	}

	/** the service takes a client's own key only, and the client takes only a certificate of the host it calls */
	@Test
	public void wrongKeyAndWrongHostAreRefused() throws Exception {
		OkHttpClient http = client.getBean(OkHttpClient.class);
		Request wrongKey = new Request.Builder().url("https://127.0.0.1:" + port + "/alarmItems")
				.header("Authorization", Credentials.basic("alarm-client", "any")).build();
		// The right user name with a wrong password; Authenticator.NONE stops the client from
		// answering the 401 with its own credentials, so the status comes back.
		assertEquals(401, http.newBuilder().authenticator(Authenticator.NONE).build().newCall(wrongKey).execute().code());
		try {
			// Same port, but localhost is not in the certificate, so the TLS handshake fails host
			// verification before any HTTP request is sent.
			http.newCall(new Request.Builder().url("https://localhost:" + port + "/alarmItems").build()).execute();
			fail();
		} catch (SSLPeerUnverifiedException e) {
			// the certificate names 127.0.0.1 alone
		}
	}

	/** a count of a path that no repository serves ends its transaction */
	@Test
	public void countOfAnUnknownPathEndsItsTransaction() throws Exception {
		try {
			// Called directly on the server bean, outside any HTTP request, with an empty mock
			// request.
			server.getBean(DefaultController.class).getCount("noSuchPath", new ServletWebRequest(new MockHttpServletRequest()));
			fail();
		} catch (ResourceNotFoundException e) {
			// the answer to a path that no repository serves
		}
		// After the exception, no transaction may still be bound to this thread.
		assertFalse(TransactionSynchronizationManager.isActualTransactionActive());
	}

	@Test
	public void contactsAndAlarmStatus() {
		ContactClient contacts = client.getBean(ContactClient.class);
		AlarmDataClient datas = client.getBean(AlarmDataClient.class);
		Contact contact = new Contact();
		contact.setName(ALARM_ID);
		contact.setMobile("13800000028");
		contact.setInUse(true);
		Long contactId = contacts.saveAndGet(contact).getId();
		AlarmData data = new AlarmData();
		data.setAlarmId(ALARM_ID);
		data.setContent("disk full");
		data.setAlarmed(false);
		// alarmed starts false, so the update below has a change to show.
		Long dataId = datas.saveAndGet(data).getId();

		assertEquals("13800000028", contacts.getContactsByIds(Arrays.asList(contactId)).get(0).getMobile());
		// Sets the row to true through the /alarmDatas/updateStatus path; a fresh read confirms
		// it.
		datas.updateStatus(true, Arrays.asList(dataId));
		assertTrue(datas.findById(dataId).getAlarmed());

		// 003's Controller calls the same two paths
		Controller alarmServer = client.getBean(Controller.class);
		// Sets the row back to false through 003's Controller on the same path.
		alarmServer.updateStatus(Arrays.asList(dataId), false);
		assertEquals(Boolean.FALSE, datas.findById(dataId).getAlarmed());
		assertEquals(ALARM_ID, alarmServer.getContactsByIds(Arrays.asList(contactId)).get(0).getName());
	}
}
