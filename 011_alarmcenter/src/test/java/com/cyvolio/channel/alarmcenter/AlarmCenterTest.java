/*
 * Runs the alarm centre in a Spring Boot test against real neighbours: GreenMail for SMTP,
 * SmsVendorsServer, and the SMS gateway jar started as a child process, all set up once in servers
 * and stopped in stopServers. Two tests check the request, list and update URLs by the code
 * element in their answers. The third test feeds contacts, items and alarms in over HTTP, runs the
 * alarm task once by hand, and follows the SMS into sms.sms_message and the mail into GreenMail.
 */
package com.cyvolio.channel.alarmcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.cyvolio.channel.alarmcenter.alarm.sender.sms.SmsConfiguration;
import com.cyvolio.channel.alarmcenter.common.cache.MemoryCache;
import com.cyvolio.channel.alarmcenter.strategy.impl.time.intercept.TimePatternParseInterceptor;
import com.cyvolio.channel.alarmcenter.task.impl.AlarmTaskImpl;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.util.UUID;

import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit4.SpringRunner;

import stub.smsvendors.SmsVendorsServer;

/**
 * The alarm centre's jobs over HTTP, through the program's own start (Application + alarmcenter-context.xml).
 * Needs sql/alarmcenter.sql and sql/sms.sql loaded. SMTP: GreenMail on the port of the test email.properties.
 * SMS: the SMS gateway's own jar (066_sms/target) on a free port, and the SMS vendor stand-ins on the
 * ports of its SP rows (when a run's stand-ins already hold them, they answer).
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = Application.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = {"alarm.task.initialDelay=3600000", "alarm.task.fixedDelay=3600000"})
public class AlarmCenterTest {

    static final String T = "t" + UUID.randomUUID().toString().substring(0, 8);
    static GreenMail greenMail;
    static Process smsGateway;
    static int smsPort;
    // True only when this JVM started SmsVendorsServer, which is the only case where its ACCEPTED
    // log can be checked.
    static boolean vendorsHere;

    @Autowired
    TestRestTemplate rest;
    @Autowired
    JdbcTemplate jdbc;
    @Autowired
    AlarmTaskImpl alarmTask;
    @Autowired
    SmsConfiguration smsConfiguration;

    // The order matters: mail and vendor servers first, then a free port for the gateway, then its
    // start, then waiting until it answers.
    @BeforeClass
    public static void servers() throws Exception {
        greenMail = new GreenMail(new ServerSetup(18426, "127.0.0.1", "smtp"));
        greenMail.start();
        try {
            // Ports 18300 and 18301; if either is taken, another run's vendor servers answer and
            // vendorsHere stays false.
            new SmsVendorsServer(SmsVendorsServer.defaultAccounts()).start(18300, 18301);
            vendorsHere = true;
        } catch (java.net.BindException e) {
            // a run's stand-ins answer
        }
        // Port 0 makes the OS pick a free port, and closing the socket at the end of the try frees
        // it for the gateway.
        try (ServerSocket socket = new ServerSocket(0)) {
            smsPort = socket.getLocalPort();
        }
        // Uses the same Java as this test, with the jar path taken relative to the working
        // directory; stdout and stderr both go to target/sms-gateway.log.
        smsGateway = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "--add-opens", "java.base/java.lang=ALL-UNNAMED", "-jar", "../066_sms/target/066_sms-1.0.jar", "--server.port=" + smsPort)
                .redirectErrorStream(true).redirectOutput(new File("target/sms-gateway.log")).start();
        // The 120 s limit is checked only when a connection attempt throws.
        long deadline = System.currentTimeMillis() + 120000;
        while (true) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + smsPort + "/machineInfo").openConnection();
                if (connection.getResponseCode() == 200) {
                    break;
                }
            } catch (java.io.IOException e) {
                // Fails at once if the process has died, instead of waiting out the deadline.
                assertTrue("SMS gateway did not start, see target/sms-gateway.log", smsGateway.isAlive() && System.currentTimeMillis() < deadline);
            }
            Thread.sleep(500);
        }
    }

    @AfterClass
    public static void stopServers() {
        greenMail.stop();
        smsGateway.destroy();
    }

    // sms.sms_message is not cleared here; the dispatch test deletes its own rows by mobile.
    @After
    public void cleanUp() {
        jdbc.update("DELETE FROM alarm_data WHERE alarm_id LIKE ?", T + "%");
        jdbc.update("DELETE FROM alarm_item WHERE alarm_id LIKE ?", T + "%");
        jdbc.update("DELETE FROM contact WHERE name LIKE ?", T + "%");
    }

    // vars fill the {name} placeholders in order and are URL-encoded by the template, so spaces
    // and non-ASCII text arrive intact.
    private String get(String pathAndQuery, Object... vars) {
        return rest.getForObject(pathAndQuery, String.class, vars);
    }

    @Test
    public void alarmRequestIsValidatedStoredAndListed() {
        // 00 means success; the same alarmId without content is answered with 13, and the count
        // below shows it stored nothing.
        assertTrue(get("/alarm/request?alarmId={a}&groupId=g&content={c}", T + ".a", "disk full 满").contains("<code>00</code>"));
        assertTrue(get("/alarm/request?alarmId={a}", T + ".a").contains("<code>13</code>"));
        String list = get("/alarm/list?alarmId={a}", T + ".a");
        assertTrue(list, list.contains("\"content\":\"disk full 满\"") && list.contains("\"alarmed\":false"));
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM alarm_data WHERE alarm_id = ?", Integer.class, T + ".a").intValue());
    }

    @Test
    public void alarmItemsAndContacts() {
        assertTrue(get("/alarmItem/request?alarmId={a}&name=n&strategy={s}", T + ".i", "{\"PriorityStrategyVo\":{\"point\":5}}").contains("<code>00</code>"));
        // A second item under the same alarmId, sent without a name, is answered with 10 instead
        // of 00.
        assertTrue(get("/alarmItem/request?alarmId={a}&strategy={s}", T + ".i", "{\"PriorityStrategyVo\":{\"point\":4}}").contains("<code>10</code>"));
        assertTrue(get("/alarmItem/request?name=n").contains("<code>13</code>"));
        Long id = jdbc.queryForObject("SELECT id FROM alarm_item WHERE alarm_id = ?", Long.class, T + ".i");
        assertTrue(get("/alarmItem/update?id={id}&inUse=false&owner=o", id).contains("<code>00</code>"));
        assertTrue(get("/alarmItem/update?inUse=false").contains("<code>13</code>"));
        String items = get("/alarmItem/list?alarmId={a}", T + ".i");
        // name n survives the update, so fields that are not passed keep their values.
        assertTrue(items, items.contains("\"owner\":\"o\"") && items.contains("\"inUse\":false") && items.contains("\"name\":\"n\""));

        assertTrue(get("/contacts/request?name={n}&mobile=13800000009", T + "c").contains("<code>00</code>"));
        assertTrue(get("/contacts/request?mobile=1").contains("<code>13</code>"));
        Long cid = jdbc.queryForObject("SELECT id FROM contact WHERE name = ?", Long.class, T + "c");
        assertTrue(get("/contacts/update?id={id}&email=c@example.com", cid).contains("<code>00</code>"));
        assertTrue(get("/contacts/update?email=c@example.com").contains("<code>13</code>"));
        String contacts = get("/contacts/list?name={n}", T + "c");
        assertTrue(contacts, contacts.contains("\"email\":\"c@example.com\"") && contacts.contains("\"inUse\":true"));
    }

    @Test
    public void dispatchLoopScoresSendsAndMarks() throws Exception {
        // Points the shared SmsConfiguration bean at the gateway started for this class.
        smsConfiguration.setUrl("http://127.0.0.1:" + smsPort + "/sendsms");
        String mail = T + "@example.com";
        // 10000000 + nextInt(89999999) falls in 10000000..99999998, always eight digits, so the
        // number has eleven; the randomness keeps the sms_message lookups to this run.
        String mobile = "139" + (10000000 + new java.util.Random().nextInt(89999999));
        get("/contacts/request?name={n}&mobile={m}&email={e}&inUse=true", T + "d", mobile, mail);
        get("/alarmItem/request?alarmId={a}&name=DB&description=slow&inUse=true&strategy={s}", T + ".go", "{\"PriorityStrategyVo\":{\"point\":5}}");
        // muted all day: both windows of the time strategy together cover every minute
        get("/alarmItem/request?alarmId={a}&name=Quiet&inUse=true&strategy={s}", T + ".muted",
                "{\"PriorityStrategyVo\":{\"point\":5},\"TimeStrategyVo\":{\"point\":-5,\"ignores\":[\"00:00-12:00\",\"12:00-00:00\"]}}");
        get("/alarm/request?alarmId={a}&content=disk full", T + ".go");
        get("/alarm/request?alarmId={a}&content=hush", T + ".muted");

        // Runs one dispatch pass directly on the test thread instead of waiting for the timer.
        alarmTask.execute();

        // The .go alarm is marked as sent; the .muted one stays unsent because any minute falls
        // inside one of its two ignore windows.
        assertEquals(Boolean.TRUE, jdbc.queryForObject("SELECT alarmed FROM alarm_data WHERE alarm_id = ?", Boolean.class, T + ".go"));
        assertEquals(Boolean.FALSE, jdbc.queryForObject("SELECT alarmed FROM alarm_data WHERE alarm_id = ?", Boolean.class, T + ".muted"));
        // through the gateway (business alarmcenter, its queue's SP: Mongate) to the vendor stand-in
        long deadline = System.currentTimeMillis() + 20000;
        String sentSql = "SELECT COUNT(*) FROM sms.sms_message WHERE biz_no = 'alarmcenter' AND mobile = ? AND content = ? AND sms_status = 'SUCCESS'";
        // The SMS text is the name, the description in brackets and the content, so DB, slow and
        // disk full give DB [slow] disk full; the loop polls for up to 20 s until it is recorded
        // as SUCCESS.
        while (jdbc.queryForObject(sentSql, Integer.class, mobile, "DB [slow] disk full") == 0) {
            assertTrue("the SMS gateway sent nothing", System.currentTimeMillis() < deadline);
            Thread.sleep(300);
        }
        // Checked only when this JVM owns the vendor servers; each entry reads vendor|mobile|text.
        assertTrue(!vendorsHere || SmsVendorsServer.ACCEPTED.contains("mongate|" + mobile + "|DB [slow] disk full"));
        assertEquals(0, jdbc.queryForObject(sentSql, Integer.class, mobile, "hush").intValue());
        // cleanUp does not reach the sms schema, so this run's messages are deleted here.
        jdbc.update("DELETE FROM sms.sms_message WHERE mobile = ?", mobile);
        boolean mailed = false;
        // The subject is the name plus the bracketed description and the body is the content;
        // mailed collects a match across all messages, and none may carry the muted item's name.
        for (MimeMessage m : greenMail.getReceivedMessagesForDomain(mail)) {
            mailed |= "DB [slow]".equals(m.getSubject()) && "disk full".equals(String.valueOf(m.getContent()).trim());
            assertFalse("Quiet".equals(m.getSubject()));
        }
        assertTrue(mailed);
        // the around-advice of alarmcenter-context.xml cached the parsed time pattern
        assertNotNull(MemoryCache.getCacheInstance(TimePatternParseInterceptor.CACHE_GROUP_ID).get("00:00-12:00"));
    }
}
