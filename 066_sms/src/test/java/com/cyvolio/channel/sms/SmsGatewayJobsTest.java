package com.cyvolio.channel.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.cyvolio.channel.sms.interceptor.SmsMessageInterceptor;
import com.cyvolio.channel.sms.interceptor.manager.SmsMessageInterceptorManager;
import com.cyvolio.channel.sms.util.sign.SignUtils;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.net.BindException;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.context.embedded.LocalServerPort;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

import stub.kafka.KafkaLauncher;
import stub.payproxy.UserPhoneServer;
import stub.phonerisk.PhoneRiskServer;
import stub.smsvendors.SmsVendorsServer;

/**
 * The gateway's jobs through its own start (SmsGatewayApplication, sms-gateway.xml) on a random port,
 * against sql/sms.sql's rows, the machine's Redis, an in-process Kafka broker and the stand-ins on
 * the ports the SP rows name (when a run's stand-ins already hold those ports, they answer).
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = SmsGatewayApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public class SmsGatewayJobsTest {
    /**
     * The signing key that sign() passes to SignUtils. The gateway has to check the demo bizNo
     * values against the same key, or every post is refused like the deliberately bad signature.
     */
    private static final String KEY = "demo_key_2024";
    private static final ObjectMapper MAPPER = new ObjectMapper();
    /**
     * Gives "139" plus a random five-digit number from 10000 to 99998, since nextInt(89999) yields
     * 0 to 89998. With newMobile's three-digit suffix this makes 11 digits, e.g. 13945678 then
     * 007. The random part keeps one run's mobiles apart from another's, and deleteRows can match
     * them all with LIKE PREFIX%.
     */
    private static final String PREFIX = "139" + (10000 + new Random().nextInt(89999));
    /**
     * Static because JUnit makes a new instance for each test, so numbers never repeat within a
     * run. A value of 1000 or more would format to four digits and make a 12-digit mobile.
     */
    private static int mobiles;
    private static KafkaLauncher kafka;

    static {
        // Runs once at class load, before SpringRunner starts the application, so the properties
        // set below are already there when the context reads them.
        try {
            // The first free port becomes the bootstrap address given to the gateway; the launcher
            // is given a second free port as well.
            int kafkaPort = freePort();
            kafka = KafkaLauncher.start(kafkaPort, freePort());
            System.setProperty("sms.kafka.bootstrap-servers", "127.0.0.1:" + kafkaPort);
            // The nanoTime suffix gives each run its own topic, so records left by an earlier run
            // are not consumed by this one.
            System.setProperty("sms.kafka.persistent-topic", "sms-persistent-test-" + System.nanoTime());
            System.setProperty("sms.kafka.group-id", "sms-gateway-test");
            // the tests pull the SP reports themselves (SpReportPuller.pull)
            System.setProperty("sms.report.pull-delay", "3600000");
            startIfFree(() -> new SmsVendorsServer(SmsVendorsServer.defaultAccounts()).start(18300, 18301));
            startIfFree(() -> PhoneRiskServer.start(18302, PhoneRiskServer.defaultData()));
            startIfFree(() -> {
                java.util.Properties phones = new java.util.Properties();
                phones.setProperty("u10002", "13800138002");
                UserPhoneServer.start(18303, phones);
            });
        } catch (Exception e) {
            // Turning the failure into an unchecked exception makes class initialization fail, so
            // no test runs against a half-started environment.
            throw new IllegalStateException(e);
        }
    }

    @LocalServerPort
    private int port;
    @Autowired
    private TestRestTemplate rest;
    @Autowired
    private JdbcTemplate template;
    @Autowired
    private StringRedisTemplate redis;
    @Autowired
    private SmsMessageInterceptorManager interceptorManager;
    @Autowired
    private com.cyvolio.channel.sms.mt.SpReportPuller spReportPuller;
    /**
     * Used directly by the concurrency test, which calls acceptedSmsMessage outside the chain.
     */
    @Autowired
    private com.cyvolio.channel.sms.chain.risk.limiter.mobile.SmsMessageMobileLimiter mobileLimiter;

    @AfterClass
    public static void cleanUp() {
        kafka.close();
    }

    @Test
    public void sendsVerifyCodeThroughRoutedSpAndVerifiesIt() throws Exception {
        String mobile = newMobile();
        JsonNode sent = post("/sms", "bizNo", "demo", "mobile", mobile, "content", "code {}", "needCode", "true");
        assertEquals(0, sent.path("code").asInt());
        String uniqueNumber = sent.path("resultInfo").path("uniqueNumber").asText();
        Map<String, Object> row = waitForStatus(uniqueNumber);
        assertEquals("sp_zhongde", row.get("sp_id"));
        assertEquals("SUCCESS", row.get("sms_status"));
        assertTrue(String.valueOf(row.get("sp_message_id")).startsWith("zhongde|" + mobile + "|"));
        // The code comes from the Redis hash verify_code:demo:<mobile>; with content "code {}" and
        // a stored code of 123456, the row must read "code 123456".
        String code = (String) redis.opsForHash().get("verify_code:demo:" + mobile, "code");
        assertEquals("code " + code, row.get("content"));

        // A wrong code ("x" plus the real one) is answered 103, the right code 0, and the same
        // right code again 102, so a code passes only once.
        assertEquals(103, post("/verify", "bizNo", "demo", "mobile", mobile, "verifyCode", "x" + code).path("code").asInt());
        assertEquals(0, post("/verify", "bizNo", "demo", "mobile", mobile, "verifyCode", code).path("code").asInt());
        assertEquals(102, post("/verify", "bizNo", "demo", "mobile", mobile, "verifyCode", code).path("code").asInt());
    }

    @Test
    public void refusesBadSignForeignIpAndMobileOverLimit() throws Exception {
        String mobile = newMobile();
        // Uses a 32-character hex string as signMsg without signing, which is answered 211.
        Map<String, String> bad = params("bizNo", "demo", "mobile", mobile, "content", "hi");
        bad.put("signMsg", "0123456789ABCDEF0123456789ABCDEF");
        assertEquals(211, send("/sms", bad, null).path("code").asInt());
        assertEquals(205, send("/sms", sign(params("bizNo", "demo", "mobile", mobile, "content", "hi")), "10.9.8.7").path("code").asInt());

        // Four verify-code sends to one fresh mobile are accepted and the fifth is answered 201,
        // so the limit for a mobile admits four of these sends here.
        for (int i = 0; i < 4; i++) {
            assertEquals(0, post("/sms", "bizNo", "demo", "mobile", mobile, "content", "c {}", "needCode", "true").path("code").asInt());
        }
        assertEquals(201, post("/sms", "bizNo", "demo", "mobile", mobile, "content", "c {}", "needCode", "true").path("code").asInt());
    }

    @Test
    public void resolvesUserIdAndRefusesRiskyMobile() throws Exception {
        JsonNode sent = post("/sms", "bizNo", "demo_mock", "userId", "u10002", "content", "by user id");
        assertEquals(0, sent.path("code").asInt());
        String uniqueNumber = sent.path("resultInfo").path("uniqueNumber").asText();
        assertEquals("13800138002", waitForRow(uniqueNumber).get("mobile"));
        // Deleted at once because 13800138002 does not start with PREFIX, so deleteRows would not
        // remove it.
        template.update("DELETE FROM sms_message WHERE unique_number=?", uniqueNumber);

        // 13900000002 is refused with 204. The risk endpoint then answers one entry per mobile in
        // request order: ERROR for that number and NORMAL for 13800138001.
        assertEquals(204, post("/sms", "bizNo", "demo", "mobile", "13900000002", "content", "c {}", "needCode", "true").path("code").asInt());
        JsonNode risk = post("/risk/mobile", "bizNo", "demo", "mobiles", "13900000002,13800138001");
        assertEquals("ERROR", risk.path("resultInfo").path(0).path("riskResult").asText());
        assertEquals("NORMAL", risk.path("resultInfo").path(1).path("riskResult").asText());
    }

    @Test
    public void concurrentSmsIsPersistedThroughKafka() throws Exception {
        // The /concurrent-sms path must still produce an sms_message row; the overview's Kafka
        // broker is what carries it there, and it is routed to sp_mock.
        JsonNode sent = post("/concurrent-sms", "bizNo", "demo_mock", "mobile", newMobile(), "content", "concurrent");
        assertEquals(0, sent.path("code").asInt());
        Map<String, Object> row = waitForRow(sent.path("resultInfo").path("uniqueNumber").asText());
        assertEquals("sp_mock", row.get("sp_id"));
    }

    @Test
    public void eachSpClientSendsThroughItsStandIn() throws Exception {
        for (String sp : new String[] {"arcsoft", "guodu", "mongate", "ronglian", "alidayu"}) {
            String mobile = newMobile();
            JsonNode sent = post("/sms", "bizNo", "demo_" + sp, "mobile", mobile, "content", "hello " + sp);
            Map<String, Object> row = waitForStatus(sent.path("resultInfo").path("uniqueNumber").asText());
            assertEquals(sp, "SUCCESS", row.get("sms_status"));
            assertTrue(sp, String.valueOf(row.get("sp_message_id")).startsWith(sp + "|" + mobile + "|"));
        }
        // Two mobiles joined by a comma make one batch; the uniqueNumber in the answer is the
        // batch_id of both rows, and the test waits until both rows are SUCCESS.
        JsonNode batch = post("/sms", "bizNo", "demo_mongate", "mobiles", newMobile() + "," + newMobile(), "content", "batch");
        assertEquals(0, batch.path("code").asInt());
        String batchId = batch.path("resultInfo").path("uniqueNumber").asText();
        long deadline = System.currentTimeMillis() + 20000;
        while (template.queryForObject("SELECT count(*) FROM sms_message WHERE batch_id=? AND sms_status='SUCCESS'", Integer.class, batchId) < 2) {
            assertTrue("batch not sent", System.currentTimeMillis() < deadline);
            Thread.sleep(300);
        }
    }

    @Test
    public void recordsEveryChunkOfABatchOverTheSpLimit() throws Exception {
        // Builds a list of 201 comma-separated fresh mobiles; the first one has no leading comma.
        StringBuilder many = new StringBuilder();
        for (int i = 0; i < 201; i++) {
            many.append(i == 0 ? "" : ",").append(newMobile());
        }
        JsonNode sent = post("/sms", "bizNo", "demo_ronglian", "mobiles", many.toString(), "content", "chunks");
        String batchId = sent.path("resultInfo").path("uniqueNumber").asText();
        long deadline = System.currentTimeMillis() + 20000;
        // Passes only once all 201 rows of the batch reach SUCCESS within 20 seconds, so no
        // chunk's results may be lost.
        while (template.queryForObject("SELECT count(*) FROM sms_message WHERE batch_id=? AND sms_status='SUCCESS'", Integer.class, batchId) < 201) {
            assertTrue("chunk results lost", System.currentTimeMillis() < deadline);
            Thread.sleep(300);
        }
    }

    @Test
    public void givesEachGuoDuMessageTheIdOfTheRequestThatCarriedIt() throws Exception {
        // Two of the five sends go to the same mobile with different texts and two go to another
        // mobile with the same text.
        String twice = newMobile();
        String repeated = newMobile();
        String[] sent = {
            post("/sms", "bizNo", "demo_guodu", "mobile", twice, "content", "first text").path("resultInfo").path("uniqueNumber").asText(),
            post("/sms", "bizNo", "demo_guodu", "mobile", twice, "content", "second text").path("resultInfo").path("uniqueNumber").asText(),
            post("/sms", "bizNo", "demo_guodu", "mobile", newMobile(), "content", "third text").path("resultInfo").path("uniqueNumber").asText(),
            post("/sms", "bizNo", "demo_guodu", "mobile", repeated, "content", "same text").path("resultInfo").path("uniqueNumber").asText(),
            post("/sms", "bizNo", "demo_guodu", "mobile", repeated, "content", "same text").path("resultInfo").path("uniqueNumber").asText()};
        java.util.Set<String> requestIds = new java.util.HashSet<String>();
        for (String uniqueNumber : sent) {
            Map<String, Object> row = waitForStatus(uniqueNumber);
            assertEquals(row.toString(), "SUCCESS", row.get("sms_status"));
            String spMessageId = String.valueOf(row.get("sp_message_id"));
            // The tail from the last '|' onwards (the '|' included) identifies the SP request that
            // carried the message; five messages must yield exactly three different tails.
            requestIds.add(spMessageId.substring(spMessageId.lastIndexOf('|')));
        }
        assertEquals("each text to one mobile alone, the rest in one request", 3, requestIds.size());
    }

    @Test
    public void answersErrorsWithTheExceptionViewOrSystemError() {
        // Asks for HTML; an unknown bizNo must still produce a page that names SYSTEM_ERROR.
        HttpHeaders html = new HttpHeaders();
        html.set("Accept", "text/html");
        String page = rest.exchange("/verify?bizNo=no_such_biz&mobile=13800138001", org.springframework.http.HttpMethod.GET,
                new HttpEntity<Void>(html), String.class).getBody();
        assertTrue(page, page.contains("SYSTEM_ERROR"));
    }

    @Test
    public void routesVoiceAndInternationalMessages() throws Exception {
        // A voice form under bizNo demo is routed to sp_ronglian.
        JsonNode voice = post("/sms", "bizNo", "demo", "mobile", newMobile(), "content", "654321", "form", "voice");
        assertEquals("sp_ronglian", waitForStatus(voice.path("resultInfo").path("uniqueNumber").asText()).get("sp_id"));
        // Drops "139" and puts "00852" in front, e.g. 13945678007 becomes 0085245678007.
        // deleteRows matches that same form.
        JsonNode international = post("/sms", "bizNo", "demo_guodu", "mobile", "00852" + newMobile().substring(3), "content", "intl");
        Map<String, Object> row = waitForStatus(international.path("resultInfo").path("uniqueNumber").asText());
        assertEquals("lowest fee SP that serves INTERNATIONAL", "sp_arcsoft", row.get("sp_id"));
    }

    @Test
    public void servesMachineInfoAndReload() throws Exception {
        JsonNode machines = MAPPER.readTree(rest.getForObject("/machineInfo", String.class));
        String machineNumber = machines.path(0).path("machineNumber").asText();
        // Builds a unique number from a fixed 17-digit head, the served machine number and the
        // tail 0001; the lookup must give back the same machine number.
        String uniqueNumber = "20240101000000000" + machineNumber + "0001";
        assertEquals(machineNumber, MAPPER.readTree(rest.getForObject("/machineInfo/uniqueNumber/" + uniqueNumber, String.class))
                .path("machineNumber").asText());
        // A config reload through the admin path must answer code 0.
        assertEquals(0, MAPPER.readTree(rest.getForObject("/admin/config/reload", String.class)).path("code").asInt());
    }

    @Test
    public void oldApiSendsThroughTheSpAndValidatesACode() throws Exception {
        String mobile = newMobile();
        // The old API takes its parameters as a query string. pageCharset is GBK, but the
        // signature is still computed over UTF-8 by sign().
        Map<String, String> old = sign(params("version", "v1.0", "pageCharset", "GBK", "bizNo", "demo_mongate", "mobile", mobile, "content", "old api"));
        assertTrue(oldApi("/sendsms", old, null).contains("<sendresult>00</sendresult>"));
        long deadline = System.currentTimeMillis() + 20000;
        while (!SmsVendorsServer.ACCEPTED.contains("mongate|" + mobile + "|old api")) {
            assertTrue("SP stand-in got nothing", System.currentTimeMillis() < deadline);
            Thread.sleep(300);
        }
        // Reuses the map with a bad signature; the old API answers the error as XML with errcode
        // 211.
        old.put("signMsg", "0123456789ABCDEF0123456789ABCDEF");
        assertTrue(oldApi("/sendsms", old, null).contains("<errcode>211</errcode>"));

        post("/sms", "bizNo", "demo", "mobile", mobile, "content", "code {}", "needCode", "true");
        String code = (String) redis.opsForHash().get("verify_code:demo:" + mobile, "code");
        // Wrong and right codes give the same codes as the new /verify path, 103 and then success,
        // but wrapped in XML.
        String wrong = oldApi("/validate", sign(params("bizNo", "demo", "mobile", mobile, "verifyCode", "x" + code)), MediaType.APPLICATION_XML);
        assertTrue(wrong, wrong.contains("<errcode>103</errcode>"));
        String right = oldApi("/validate", sign(params("bizNo", "demo", "mobile", mobile, "verifyCode", code)), MediaType.APPLICATION_XML);
        assertTrue(right, right.contains("<sendresult>00</sendresult>"));
    }

    @Test
    public void pulledReportsGiveTheDeliveryStatusAndUplinksAreSaved() throws Exception {
        Map<String, String> mobiles = new HashMap<String, String>();
        for (String sp : new String[] {"zhongde", "mongate", "ronglian"}) {
            String mobile = newMobile();
            mobiles.put(sp, mobile);
            // zhongde is served through bizNo demo; the other two through demo_<sp>.
            JsonNode sent = post("/sms", "bizNo", sp.equals("zhongde") ? "demo" : "demo_" + sp, "mobile", mobile, "content", "code {}", "needCode", "true");
            assertEquals("SUCCESS", waitForStatus(sent.path("resultInfo").path("uniqueNumber").asText()).get("sms_status"));
            assertEquals("ok", rest.postForObject("http://127.0.0.1:18300/uplink?vendor=" + sp + "&mobile=" + mobile + "&content=reply" + sp,
                    new HttpEntity<String>(""), String.class));
        }
        String touched = "SELECT count(*) FROM sms_message WHERE mobile IN (?,?,?) AND sms_status='TOUCH'";
        String replies = "SELECT count(*) FROM sms_mo_message WHERE mobile IN (?,?,?) AND content LIKE 'reply%'";
        // The mobiles are used only as an IN list, so the HashMap's order does not matter.
        Object[] three = mobiles.values().toArray();
        // Pulls up to 40 times, stopping early once all three rows are TOUCH and all three replies
        // are stored.
        for (int i = 0; i < 40 && (template.queryForObject(touched, Integer.class, three) < 3 || template.queryForObject(replies, Integer.class, three) < 3); i++) {
            spReportPuller.pull();
        }
        assertEquals(3, template.queryForObject(touched, Integer.class, three).intValue());
        for (Map.Entry<String, String> entry : mobiles.entrySet()) {
            assertEquals("reply" + entry.getKey(), template.queryForObject("SELECT content FROM sms_mo_message WHERE mobile=?", String.class, entry.getValue()));
        }
    }

    @Test
    public void keepsTheWholeMongateUplinkThatHoldsAComma() throws Exception {
        String mobile = newMobile();
        JsonNode sent = post("/sms", "bizNo", "demo_mongate", "mobile", mobile, "content", "code {}", "needCode", "true");
        assertEquals("SUCCESS", waitForStatus(sent.path("resultInfo").path("uniqueNumber").asText()).get("sms_status"));
        assertEquals("ok", rest.postForObject("http://127.0.0.1:18300/uplink?vendor=mongate&mobile=" + mobile + "&content={c}",
                new HttpEntity<String>(""), String.class, "yes, thanks"));
        String reply = "SELECT count(*) FROM sms_mo_message WHERE mobile=?";
        for (int i = 0; i < 40 && template.queryForObject(reply, Integer.class, mobile) == 0; i++) {
            spReportPuller.pull();
        }
        // The whole text, comma included, must arrive as one stored content.
        assertEquals("yes, thanks", template.queryForObject("SELECT content FROM sms_mo_message WHERE mobile=?", String.class, mobile));
    }

    @Test
    public void sendsEachVoiceCodeAndEachFormOfARongLianBatch() throws Exception {
        // The same international form as routesVoiceAndInternationalMessages, so deleteRows
        // removes it.
        String intl = "00852" + newMobile().substring(3);
        String[] sent = {
            post("/sms", "bizNo", "demo_ronglian", "mobile", newMobile(), "content", "654321", "form", "voice").path("resultInfo").path("uniqueNumber").asText(),
            post("/sms", "bizNo", "demo_ronglian", "mobile", newMobile(), "content", "654322", "form", "voice").path("resultInfo").path("uniqueNumber").asText(),
            post("/sms", "bizNo", "demo_ronglian", "mobile", newMobile(), "content", "654323", "extJson", "{\"ronglian\":\"0\"}").path("resultInfo").path("uniqueNumber").asText(),
            post("/sms", "bizNo", "demo_ronglian", "mobile", intl, "content", "intl text").path("resultInfo").path("uniqueNumber").asText()};
        java.util.Set<String> callIds = new java.util.HashSet<String>();
        for (String uniqueNumber : sent) {
            Map<String, Object> row = waitForStatus(uniqueNumber);
            assertEquals(row.toString(), "SUCCESS", row.get("sms_status"));
            String spMessageId = String.valueOf(row.get("sp_message_id"));
            assertTrue(spMessageId, spMessageId.startsWith("ronglian|" + row.get("mobile") + "|"));
            callIds.add(spMessageId.substring(spMessageId.lastIndexOf('|')));
        }
        // Two voice codes, one message with extJson {"ronglian":"0"} and one international message
        // must give four different call ids, one for each row.
        assertEquals("one call or message per row", 4, callIds.size());
    }

    @Test
    public void runsTheChainInItsOrder() {
        // Shows the sorted order built by the manager: the sign check comes first and the SP
        // parameter check comes last.
        List<SmsMessageInterceptor> chain = interceptorManager.getInterceptors();
        assertEquals("SmsMessageCheckSignInterceptor", chain.get(0).getClass().getSimpleName());
        assertEquals("SpParamterCheckInterceptor", chain.get(chain.size() - 1).getClass().getSimpleName());
    }

    @Test
    public void countsEveryMessageThatTheMobileLimiterAcceptsAtOnce() throws Exception {
        // Eight threads wait on one latch and then call the limiter together for the same fresh
        // mobile.
        final String mobile = newMobile();
        final java.util.concurrent.CountDownLatch go = new java.util.concurrent.CountDownLatch(1);
        java.util.concurrent.ExecutorService threads = java.util.concurrent.Executors.newFixedThreadPool(8);
        List<java.util.concurrent.Future<Boolean>> accepted = new java.util.ArrayList<java.util.concurrent.Future<Boolean>>();
        for (int i = 0; i < 8; i++) {
            accepted.add(threads.submit(() -> {
                com.cyvolio.channel.sms.entity.SmsMessageRequest message = new com.cyvolio.channel.sms.entity.SmsMessageRequest();
                message.setMobile(mobile);
                message.setNeedRisk(true);
                go.await();
                return mobileLimiter.acceptedSmsMessage(message);
            }));
        }
        go.countDown();
        for (java.util.concurrent.Future<Boolean> future : accepted) {
            assertTrue(future.get());
        }
        threads.shutdown();
        // Every one of the eight calls must be accepted and counted, so the Redis hash ends with
        // size "8" and the key has an expiry.
        assertEquals("8", redis.opsForHash().get("risk:mobile:" + mobile, "size"));
        assertTrue(redis.getExpire("risk:mobile:" + mobile) > 0);
    }

    @Test
    public void keepsOneLoopAThreadWhenThePoolIsResized() throws Exception {
        final java.util.concurrent.atomic.AtomicInteger running = new java.util.concurrent.atomic.AtomicInteger();
        // Never counted down, so each started loop stays blocked until interrupted and running
        // counts the threads that are really running loops.
        final java.util.concurrent.CountDownLatch release = new java.util.concurrent.CountDownLatch(1);
        com.cyvolio.channel.sms.threadpool.impl.ThreadCallbackHandlerImpl handler = new com.cyvolio.channel.sms.threadpool.impl.ThreadCallbackHandlerImpl();
        com.cyvolio.channel.sms.threadpool.impl.CallableThreadImpl<String> loop = new com.cyvolio.channel.sms.threadpool.impl.CallableThreadImpl<String>(() -> {
            running.incrementAndGet();
            try {
                release.await();
            } catch (InterruptedException e) {
                // Restores the interrupt flag that await cleared, so the thread can still see it
                // was interrupted when the pool is stopped.
                Thread.currentThread().interrupt();
            }
            return "";
        }, data -> { }, handler);
        com.cyvolio.channel.sms.threadpool.impl.ThreadPoolSchedulerImpl<String> scheduler =
                new com.cyvolio.channel.sms.threadpool.impl.ThreadPoolSchedulerImpl<String>(loop, handler, 2, 2, "resize-test-");
        scheduler.start();
        // Resizing to the current size of 2 and then to 3 must leave exactly three loops running.
        scheduler.resetPoolSize(2);
        scheduler.resetPoolSize(3);
        long deadline = System.currentTimeMillis() + 5000;
        while (running.get() < 3 && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        assertEquals(3, running.get());
        // An empty queue means the third loop got its own thread instead of waiting behind a
        // blocked one.
        assertEquals("no loop waits for a thread", 0, scheduler.getThreadPoolContainer().getThreadPool().getQueue().size());
        scheduler.stop();
    }

    // ---- helpers

    private JsonNode post(String path, String... keyValues) throws IOException {
        // Every post is signed, so a test needs the unsigned form only when it sends a bad
        // signature.
        return send(path, sign(params(keyValues)), null);
    }

    /**
     * Sends the parameters as a URL-encoded form and asks for JSON; forwardedFor, when not null,
     * sets the client IP the gateway sees.
     */
    private JsonNode send(String path, Map<String, String> params, String forwardedFor) throws IOException {
        MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            form.add(entry.getKey(), entry.getValue());
        }
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_FORM_URLENCODED);
        headers.setAccept(Collections.singletonList(MediaType.APPLICATION_JSON));
        if (forwardedFor != null) {
            headers.set("X-Forwarded-For", forwardedFor);
        }
        String body = rest.postForObject(path, new HttpEntity<MultiValueMap<String, String>>(form, headers), String.class);
        return MAPPER.readTree(body);
    }

    /**
     * Puts the parameters in the query string and posts an empty body asking for XML; contentType
     * is set only when given.
     */
    private String oldApi(String path, Map<String, String> params, MediaType contentType) {
        org.springframework.web.util.UriComponentsBuilder uri = org.springframework.web.util.UriComponentsBuilder.fromPath(path);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            uri.queryParam(entry.getKey(), entry.getValue());
        }
        HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.APPLICATION_XML));
        if (contentType != null) {
            headers.setContentType(contentType);
        }
        return rest.exchange(uri.build().toUriString(), org.springframework.http.HttpMethod.POST,
                new HttpEntity<String>("", headers), String.class).getBody();
    }

    /**
     * Reads the arguments as key, value pairs; an odd count throws, and a repeated key keeps its
     * last value.
     */
    private static Map<String, String> params(String... keyValues) {
        Map<String, String> params = new HashMap<String, String>();
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        return params;
    }

    /**
     * Leaves signMsg out of the signed fields, so a map that already holds one can be signed
     * again. The map is changed in place and returned.
     */
    private static Map<String, String> sign(Map<String, String> params) {
        params.put("signMsg", SignUtils.sign(params, Collections.singleton("signMsg"), KEY, "UTF-8", true));
        return params;
    }

    /**
     * Polls every 300 ms and fails after 20 seconds if no row with this unique number appears.
     */
    private Map<String, Object> waitForRow(String uniqueNumber) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (template.queryForObject("SELECT count(*) FROM sms_message WHERE unique_number=?", Integer.class, uniqueNumber) == 0) {
            assertTrue("no sms_message " + uniqueNumber, System.currentTimeMillis() < deadline);
            Thread.sleep(300);
        }
        return template.queryForMap("SELECT * FROM sms_message WHERE unique_number=?", uniqueNumber);
    }

    /**
     * The deadline is set before waitForRow, so finding the row and getting its status share one
     * 20-second budget.
     */
    private Map<String, Object> waitForStatus(String uniqueNumber) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        Map<String, Object> row = waitForRow(uniqueNumber);
        while (row.get("sms_status") == null) {
            assertTrue("no SP status for " + uniqueNumber, System.currentTimeMillis() < deadline);
            Thread.sleep(300);
            row = template.queryForMap("SELECT * FROM sms_message WHERE unique_number=?", uniqueNumber);
        }
        assertNotNull(row.get("sp_id"));
        return row;
    }

    private String newMobile() {
        String mobile = PREFIX + String.format("%03d", mobiles++);
        // Clears the mobile's limiter key, so a mobile starts with no count even if one was left
        // from before.
        redis.delete(Collections.singletonList("risk:mobile:" + mobile));
        return mobile;
    }

    @org.junit.After
    public void deleteRows() {
        // Covers both the domestic and the 00852 forms of this run's mobiles.
        template.update("DELETE FROM sms_message WHERE mobile LIKE ? OR mobile LIKE ?", PREFIX + "%", "00852" + PREFIX.substring(3) + "%");
        template.update("DELETE FROM sms_mo_message WHERE mobile LIKE ?", PREFIX + "%");
        // Clears the keys of every mobile issued so far in the run, not only those of the last
        // test.
        for (int i = 0; i < mobiles; i++) {
            String mobile = PREFIX + String.format("%03d", i);
            redis.delete(java.util.Arrays.asList("risk:mobile:" + mobile, "verify_code:demo:" + mobile));
        }
    }

    /**
     * Unlike Runnable, it lets a lambda throw checked exceptions such as BindException.
     */
    private interface Start {
        void start() throws Exception;
    }

    /**
     * Only BindException is ignored; any other start failure still fails class initialization.
     */
    private static void startIfFree(Start start) throws Exception {
        try {
            start.start();
        } catch (BindException e) {
            // a run's stand-in already answers on this port
        }
    }

    /**
     * Binding port 0 lets the system pick a free port, which is read and then released when the
     * socket closes.
     */
    private static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    @Test
    public void routesPastSpRowsWithoutAFormAClassOrASignatureValue() {
        // Has a signature with no value list and no form, so it must not satisfy a voice request.
        com.cyvolio.channel.sms.entity.SpInfo unsigned = new com.cyvolio.channel.sms.entity.SpInfo();
        unsigned.setSpId("sp_unsigned");
        unsigned.setSpClass("mock");
        unsigned.setSignature("{}");
        unsigned.setFee(10);
        com.cyvolio.channel.sms.entity.SpInfo guodu = new com.cyvolio.channel.sms.entity.SpInfo();
        guodu.setSpId("sp_guodu");
        guodu.setSpClass("guodu");
        guodu.setSignature("{\"value\":[\"8001:【网关】\"]}");
        guodu.setFee(30);
        final List<com.cyvolio.channel.sms.entity.SpInfo> rows = java.util.Arrays.asList(unsigned, guodu);
        com.cyvolio.channel.sms.chain.sp.SpecialSpInterceptor special = new com.cyvolio.channel.sms.chain.sp.SpecialSpInterceptor();
        // Replaces the service so the interceptor sees these two rows whatever limit and offset it
        // asks for.
        org.springframework.test.util.ReflectionTestUtils.setField(special, "spInfoService", new com.cyvolio.channel.sms.service.SpInfoService() {
            @Override
            public List<com.cyvolio.channel.sms.entity.SpInfo> getSpInfos(int limit, int offset) {
                return rows;
            }
        });

        com.cyvolio.channel.sms.entity.SmsMessageRequest voice = new com.cyvolio.channel.sms.entity.SmsMessageRequest();
        voice.setMobile("13800138001");
        voice.setForm("voice");
        assertEquals(false, special.isSatisfySpecialSp(unsigned, voice));

        com.cyvolio.channel.sms.entity.SmsMessageRequest signed = new com.cyvolio.channel.sms.entity.SmsMessageRequest();
        signed.setMobile("13800138001");
        signed.setSignatureNumber("8001");
        // A request with signature number 8001 picks the row whose value list has an entry
        // starting with "8001:".
        assertEquals("sp_guodu", special.getSpecialSp(com.google.common.base.Optional.<com.cyvolio.channel.sms.entity.SpInfo>absent(), signed,
                Collections.<com.cyvolio.channel.sms.entity.SmsQueue>emptyList()).get().getSpId());
        // The request's signature number is replaced by that whole matching entry.
        assertEquals("8001:【网关】", signed.getSignatureNumber());

        // Passes only if the very SYSTEM_ERROR instance is returned, because ReturnResult does not
        // override equals.
        assertEquals(com.cyvolio.channel.sms.interceptor.result.InterceptResult.SYSTEM_ERROR,
                new com.cyvolio.channel.sms.chain.sp.SpParamterCheckInterceptor().intercept(signed));
    }

    @Test
    public void keepsTheCarrierPrefixesWhenAReloadFails() {
        final java.util.concurrent.atomic.AtomicBoolean storeDown = new java.util.concurrent.atomic.AtomicBoolean();
        // Config is served by a stub, so the test can make the store fail whenever it chooses.
        com.cyvolio.channel.sms.chain.sp.carriers.CarriersStatementSupport carriers = new com.cyvolio.channel.sms.chain.sp.carriers.CarriersStatementSupport();
        org.springframework.test.util.ReflectionTestUtils.setField(carriers, "mobileCarriersConfigService", new com.cyvolio.channel.sms.carriers.MobileCarriersConfigService() {
            @Override
            public String getCarriersMobileStatementConfig() {
                if (storeDown.get()) {
                    throw new IllegalStateException("config store down");
                }
                return "138,139";
            }

            @Override
            public String getCarriersUnicomStatementConfig() {
                return "130";
            }

            @Override
            public String getCarriersTelecomStatementConfig() {
                return "133";
            }

            @Override
            public String getCarriersInternationalStatementConfig() {
                return "00";
            }
        });
        // The first reload loads "138,139" as the mobile carrier prefixes and reports success.
        assertTrue(carriers.reloadConfig());
        storeDown.set(true);
        // Once the store throws, reloadConfig returns false, and the lookup still finds MOBILE for
        // 138, so a failed reload keeps the prefixes loaded before.
        assertEquals(false, carriers.reloadConfig());
        assertEquals(com.cyvolio.channel.sms.constants.SmsCarriers.MOBILE, carriers.findCarriersByMobile("13800138001").orNull());
    }
}
