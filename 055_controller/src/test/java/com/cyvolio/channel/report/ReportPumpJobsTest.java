/*
 * Runs the pump's report tasks end to end: a static block starts a Kafka broker and the machine
 * agent before the Spring context is built, and points the pump at them through system properties.
 * Each test first moves a task's id offset to the table's current last row, inserts rows whose
 * business number is TAG, and calls the task's execute. It then reads the topic with a consumer
 * placed at its end. @Before adds the lookup rows the pay order reports join with, and @After
 * deletes every row carrying TAG.
 */
package com.cyvolio.channel.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyvolio.channel.report.dao.GatewayPayOrderDao;
import com.cyvolio.channel.report.id.IdOffsetRepository;
import com.cyvolio.channel.report.pojo.ReportData;
import com.cyvolio.channel.report.pojo.ReportDataSet;
import com.cyvolio.channel.report.pojo.pay.PayOrderReportData;
import com.cyvolio.channel.report.pojo.pay.PayOrderReportDataSet;
import com.cyvolio.channel.report.producer.impl.KafkaDataReporter;
import com.cyvolio.channel.report.record.impl.PayOrderFailedRecordFileRepository;
import com.cyvolio.channel.report.service.pay.GatewayPayOrderReportService;
import com.cyvolio.channel.report.task.impl.ConfigurableReportTask;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.net.BindException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.common.PartitionInfo;
import org.apache.kafka.common.TopicPartition;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit4.SpringRunner;

import com.sun.net.httpserver.HttpServer;

import stub.kafka.KafkaLauncher;
import stub.machineagent.MachineAgentServer;

/**
 * The pump's jobs through its own start (ReportApplication, report-context.xml) against the machine's
 * MariaDB (sql/gateway.sql, sql/xlpayproxy.sql), an in-process Kafka broker and the machine agent
 * stand-in on the port of config/machine/machineInfo.properties. The scheduled runs wait a day; the tests
 * run the context's tasks themselves.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = ReportApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public class ReportPumpJobsTest {
    /**
     * Shared by every test to parse each record's JSON value.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();
    /**
     * A new topic name for each JVM run, so this run's consumer never sees records written by an
     * earlier run.
     */
    private static final String TOPIC = "channel-report-test-" + System.nanoTime();
    /**
     * Business number and pay type of every inserted row, and the prefix of each pay id; nanoTime
     * 123456789012 gives 123456789012 % 100000000 = 56789012 and so "R1856789012".
     */
    private static final String TAG = "R18" + System.nanoTime() % 100000000;
    /**
     * Both ports are kept so the broker-down test can start a new broker on the same address the
     * pump's producer already uses.
     */
    private static int kafkaPort;
    private static int zookeeperPort;
    private static KafkaLauncher kafka;
    /**
     * Stays null when another run's agent already holds port 18188, so stop() leaves that agent
     * running.
     */
    private static HttpServer agent;

    static {
        // These properties must be set before the Spring context reads them at startup, which is
        // why they are set in class initialisation and not in @Before.
        try {
            kafkaPort = freePort();
            zookeeperPort = freePort();
            kafka = KafkaLauncher.start(kafkaPort, zookeeperPort);
            System.setProperty("report.kafka.brokers", "127.0.0.1:" + kafkaPort);
            System.setProperty("report.kafka.topic", TOPIC);
            // A fresh directory for each run, so no offset or failed-record file from another run
            // carries over; the failed-record file is read from here in the broker-down test.
            System.setProperty("id.directoryPath", Files.createTempDirectory("report-ids").toString());
            // 86400000 ms is 24 hours, so no scheduled round competes with the rounds the tests
            // start through execute.
            System.setProperty("report.task.initial-delay", "86400000");
            try {
                agent = MachineAgentServer.start(18188);
            } catch (BindException e) {
                // a run's agent already answers on this port
            }
        } catch (Exception e) {
            // Any startup failure fails class initialisation, and with it every test in the class.
            throw new IllegalStateException(e);
        }
    }

    @Autowired
    private TestRestTemplate rest;
    @Autowired
    private JdbcTemplate jdbc;
    @Autowired
    private IdOffsetRepository offsets;
    @Autowired
    private GatewayPayOrderDao payOrderDao;
    @Autowired
    private PayOrderFailedRecordFileRepository failedRecords;
    /**
     * The report tasks share one type, so each field picks its bean by name.
     */
    @Autowired
    @Qualifier("gatewayPayOrderReportTask")
    private ConfigurableReportTask payOrderTask;
    @Autowired
    @Qualifier("gatewayPayOrderOKReportTask")
    private ConfigurableReportTask payOrderOkTask;
    @Autowired
    @Qualifier("payProxyPayOrderReportTask")
    private ConfigurableReportTask bizOrderTask;
    @Autowired
    @Qualifier("payProxyPayOrderOKReportTask")
    private ConfigurableReportTask bizOrderOkTask;
    @Autowired
    @Qualifier("machineReportTask")
    private ConfigurableReportTask machineTask;

    private KafkaConsumer<String, String> consumer;

    @Before
    public void rowsAndConsumer() {
        // INSERT IGNORE turns an insert with an existing key into a no-op rather than an error;
        // these rows supply payTypeDisplay and bizName, which are checked in the gateway test.
        jdbc.update("INSERT IGNORE INTO xlpayproxy.libclassd (ClassNo, ItemNo, ItemName) VALUES ('PayTypeShow', ?, 'report test')", TAG);
        jdbc.update("INSERT IGNORE INTO xlpayproxy.copbizinfo (BizNo, BizName) VALUES (?, 'report test biz')", TAG);
        // Made after the inserts and placed at the topic's end, so records from earlier tests are
        // skipped.
        consumer = consumer();
    }

    @After
    public void removeRows() {
        // Closes whichever consumer is current, including the one rebuilt after the broker
        // restart.
        consumer.close();
        jdbc.update("DELETE FROM gateway.pay_order WHERE biz_no=?", TAG);
        jdbc.update("DELETE FROM gateway.pay_order_ok WHERE biz_no=?", TAG);
        jdbc.update("DELETE FROM xlpayproxy.bizorder WHERE BizNo=?", TAG);
        jdbc.update("DELETE FROM xlpayproxy.bizorderok WHERE BizNo=?", TAG);
        jdbc.update("DELETE FROM xlpayproxy.libclassd WHERE ClassNo='PayTypeShow' AND ItemNo=?", TAG);
        jdbc.update("DELETE FROM xlpayproxy.copbizinfo WHERE BizNo=?", TAG);
    }

    @AfterClass
    public static void stop() {
        kafka.close();
        // Only the agent this run started is stopped.
        if (agent != null) {
            agent.stop(0);
        }
    }

    @Test
    public void newGatewayOrdersReachKafkaOnce() throws Exception {
        // With the offset at the current maximum id, a round reads only rows inserted after this
        // point.
        startAfterLastRow("gateway-payorder.properties", "SELECT max(id) FROM gateway.pay_order");
        startAfterLastRow("gateway-payorderok.properties", "SELECT max(id) FROM gateway.pay_order_ok");
        long orderId = insertPayOrder("PO1");
        // The OK row's fact amount is 300 - 3 fare = 297, which is checked below.
        jdbc.update("INSERT INTO gateway.pay_order_ok (biz_no, pay_type, order_type, biz_order_id, xunlei_pay_id, order_amt, fact_amt, fare_amt,"
                + " balance_date, req_time, send_notice_status) VALUES (?, ?, 'A', 'OK1', ?, 300, 297, 3, CURDATE(), NOW(), 'S')", TAG, TAG, TAG + "OK1");
        long okId = jdbc.queryForObject("SELECT id FROM gateway.pay_order_ok WHERE biz_no=?", Long.class, TAG);

        // Each execute runs one round of the task, reading from its stored offset and sending what
        // it reads.
        payOrderTask.execute();
        payOrderOkTask.execute();
        Map<String, JsonNode> sent = awaitRecords("PO1", "OK1");
        JsonNode order = sent.get("PO1");
        // A gateway record's id is the bare row id, with no table prefix.
        assertEquals(String.valueOf(orderId), order.path("id").asText());
        assertEquals("report test", order.path("payTypeDisplay").asText());
        assertEquals("report test biz", order.path("bizName").asText());
        assertEquals(100, order.path("orderAmt").asInt());
        assertEquals("W", order.path("status").asText());
        JsonNode ok = sent.get("OK1");
        assertEquals(String.valueOf(okId), ok.path("id").asText());
        assertEquals("S", ok.path("status").asText());
        assertEquals(297, ok.path("factAmt").asInt());
        // The check is ≥ rather than equality, because rows from other programs inserted in the
        // meantime may carry the offset further.
        assertTrue(offsets.currentId("gateway-payorder.properties") >= orderId);
        assertTrue(offsets.currentId("gateway-payorderok.properties") >= okId);

        // A second round must send nothing for TAG; with no names given, awaitRecords listens for
        // the full 10 s.
        payOrderTask.execute();
        payOrderOkTask.execute();
        assertTrue(awaitRecords().isEmpty());
    }

    @Test
    public void newPayProxyOrdersReachKafkaOnce() throws Exception {
        startAfterLastRow("xlpayproxy-bizorder.properties", "SELECT max(SeqId) FROM xlpayproxy.bizorder");
        startAfterLastRow("xlpayproxy-bizorderok.properties", "SELECT max(SeqId) FROM xlpayproxy.bizorderok");
        // The decimal amount 1.50 should arrive as orderAmt 150, and Ext1 and Ext2 should be
        // joined as "e1-e2".
        jdbc.update("INSERT INTO xlpayproxy.bizorder (BizNo, PayType, Type, BizOrderId, XunleiPayId, OrderAmt, OrderTime, InputTime, OrderStatus, Ext1, Ext2)"
                + " VALUES (?, ?, 'A', 'BO1', ?, 1.50, NOW(), NOW(), 'W', 'e1', 'e2')", TAG, TAG, TAG + "BO1");
        long reqId = jdbc.queryForObject("SELECT SeqId FROM xlpayproxy.bizorder WHERE BizNo=?", Long.class, TAG);
        // factAmt is expected from DivideAmt (1.98 → 198) and fareAmt from FareAmt (0.02 → 2).
        jdbc.update("INSERT INTO xlpayproxy.bizorderok (BizNo, PayType, Type, BizOrderId, XunleiPayId, OrderAmt, FareAmt, DivideAmt, OrderTime, BalanceDate)"
                + " VALUES (?, ?, 'A', 'BOK1', ?, 2.00, 0.02, 1.98, NOW(), CURDATE())", TAG, TAG, TAG + "BOK1");
        long okId = jdbc.queryForObject("SELECT SeqId FROM xlpayproxy.bizorderok WHERE BizNo=?", Long.class, TAG);

        bizOrderTask.execute();
        bizOrderOkTask.execute();
        Map<String, JsonNode> sent = awaitRecords("BO1", "BOK1");
        JsonNode order = sent.get("BO1");
        // Pay proxy ids are the table name, a dash and the SeqId, e.g. "xlpayproxy.bizorder-42".
        assertEquals("xlpayproxy.bizorder-" + reqId, order.path("id").asText());
        assertEquals(150, order.path("orderAmt").asInt());
        assertEquals("W", order.path("status").asText());
        assertEquals("e1-e2", order.path("bizExt").asText());
        JsonNode ok = sent.get("BOK1");
        assertEquals("xlpayproxy.bizorderok-" + okId, ok.path("id").asText());
        assertEquals(198, ok.path("factAmt").asInt());
        assertEquals(2, ok.path("fareAmt").asInt());
        assertTrue(offsets.currentId("xlpayproxy-bizorder.properties") >= reqId);
        assertTrue(offsets.currentId("xlpayproxy-bizorderok.properties") >= okId);

        bizOrderTask.execute();
        bizOrderOkTask.execute();
        assertTrue(awaitRecords().isEmpty());
    }

    @Test
    public void recordRefusedWhileBrokerIsDownIsSentOnTheNextRun() throws Exception {
        startAfterLastRow("gateway-payorder.properties", "SELECT max(id) FROM gateway.pay_order");
        insertPayOrder("DOWN0");
        // DOWN0 first shows the chain works before the broker is taken away.
        payOrderTask.execute();
        assertTrue(awaitRecords("DOWN0").containsKey("DOWN0"));

        // The consumer is closed with the broker and rebuilt once the broker is back.
        consumer.close();
        kafka.close();
        long orderId = insertPayOrder("DOWN1");
        payOrderTask.execute();
        File failed = new File(System.getProperty("id.directoryPath"), "gateway-payorder-failed-records.json");
        // The record that could not be sent is written to the failed-record file in the id
        // directory.
        assertTrue(new String(Files.readAllBytes(failed.toPath()), "UTF-8").contains("\"bizOrderId\":\"DOWN1\""));
        // The offset still moves past the unsent row, so the next round must resend it from the
        // file and not by reading the row again.
        assertTrue(offsets.currentId("gateway-payorder.properties") >= orderId);

        // Same ports as before, so the producer's configured address reaches the new broker.
        kafka = KafkaLauncher.start(kafkaPort, zookeeperPort);
        consumer = consumer();
        payOrderTask.execute();
        assertEquals(String.valueOf(orderId), awaitRecords("DOWN1").get("DOWN1").path("id").asText());
        // The file is gone once its records have been sent.
        assertFalse(failed.exists());
    }

    @Test
    public void orderInsertedWhileARoundRunsComesInTheNextRound() {
        // Built by hand rather than taken from the context so its DAO can be replaced; it gets its
        // own offset key and failed-record file, which leaves the context tasks' state untouched.
        GatewayPayOrderReportService service = new GatewayPayOrderReportService();
        service.setIdOffsetRepository(offsets);
        service.setPayOrderFailedRecordRepository(failedRecords);
        service.setPayorderokIdOffsetFile("race-payorder.properties");
        service.setPayorderokFailedRecordsFile("race-payorder-failed-records.json");
        // another program inserts an order after the round has read its rows
        service.setPayOrderDao(new GatewayPayOrderDao() {
            @Override
            public Long queryMaxId(long minSeqId, long maxSize) {
                return payOrderDao.queryMaxId(minSeqId, maxSize);
            }

            @Override
            public List<PayOrderReportData> queryGatewayOrders(long minSeqId, long maxId) {
                List<PayOrderReportData> rows = payOrderDao.queryGatewayOrders(minSeqId, maxId);
                if (jdbc.queryForObject("SELECT count(*) FROM gateway.pay_order WHERE xunlei_pay_id=?", Integer.class, TAG + "RACE2") == 0) {
                    insertPayOrder("RACE2");
                }
                return rows;
            }
        });
        startAfterLastRow("race-payorder.properties", "SELECT max(id) FROM gateway.pay_order");
        insertPayOrder("RACE1");
        // Round one sees RACE1; round two must still see RACE2, so the offset may move only to the
        // end of the rows actually read and never to the table's maximum after the read.
        assertTrue(bizOrderIds(service.nextDataSet()).contains("RACE1"));
        assertTrue(bizOrderIds(service.nextDataSet()).contains("RACE2"));
    }

    @Test
    public void bizorderAndBizorderokRowsOfOneSeqIdGetTheirOwnIds() throws Exception {
        // One SeqId above the largest in either table, so both tables get a row with the same
        // SeqId; coalesce turns an empty table's null max into 0.
        long seqId = jdbc.queryForObject("SELECT greatest(coalesce((SELECT max(SeqId) FROM xlpayproxy.bizorder), 0),"
                + " coalesce((SELECT max(SeqId) FROM xlpayproxy.bizorderok), 0)) + 1", Long.class);
        // Offset seqId - 1 makes this SeqId the next one read.
        offsets.setCurrentId("xlpayproxy-bizorder.properties", seqId - 1);
        jdbc.update("INSERT INTO xlpayproxy.bizorder (SeqId, BizNo, PayType, Type, BizOrderId, XunleiPayId, OrderAmt, OrderTime, InputTime, OrderStatus)"
                + " VALUES (?, ?, ?, 'A', 'SAME1', ?, 1.00, NOW(), NOW(), 'W')", seqId, TAG, TAG, TAG + "SAME1");
        jdbc.update("INSERT INTO xlpayproxy.bizorderok (SeqId, BizNo, PayType, Type, BizOrderId, XunleiPayId, OrderAmt, FareAmt, DivideAmt, OrderTime, BalanceDate)"
                + " VALUES (?, ?, ?, 'A', 'SAME2', ?, 2.00, 0.02, 1.98, NOW(), CURDATE())", seqId, TAG, TAG, TAG + "SAME2");

        // Only the bizorder task runs, yet both rows are expected; their ids differ by table
        // prefix, so the shared SeqId gives two distinct record keys.
        bizOrderTask.execute();
        Map<String, JsonNode> sent = awaitRecords("SAME1", "SAME2");
        assertEquals("xlpayproxy.bizorder-" + seqId, sent.get("SAME1").path("id").asText());
        assertEquals("xlpayproxy.bizorderok-" + seqId, sent.get("SAME2").path("id").asText());
    }

    @Test
    public void recordsThatCannotBeSentAreReturnedAsFailed() {
        // the producer never started (initKafka not run or failed): each send throws
        KafkaDataReporter reporter = new KafkaDataReporter();
        reporter.setTopic(TOPIC);
        PayOrderReportData record = new PayOrderReportData();
        record.setId("NOPRODUCER1");
        PayOrderReportDataSet dataSet = new PayOrderReportDataSet();
        dataSet.setPayOrderReportDatas(Collections.<ReportData>singletonList(record));
        // report doesn't throw; the record comes back in the data set's failed records.
        reporter.report(dataSet);
        assertEquals(Collections.singleton(record), dataSet.getFailedRecords());
    }

    @Test
    public void eachAgentOfMachineInfoIsAskedAndItsMetricsReachKafka() throws Exception {
        // The record is found by machineNo "machine01", and the loop waits up to 20 s for it.
        machineTask.execute();
        JsonNode machine = null;
        long deadline = System.currentTimeMillis() + 20000;
        while (machine == null && System.currentTimeMillis() < deadline) {
            for (ConsumerRecord<String, String> record : consumer.poll(500)) {
                JsonNode json = MAPPER.readTree(record.value());
                if ("machine01".equals(json.path("machineNo").asText())) {
                    machine = json;
                }
            }
        }
        assertTrue(machine.path("success").asBoolean());
        // The default of -1 makes a missing field fail the 0 to 100 range check.
        double cpu = machine.path("cpuUsage").asDouble(-1);
        assertTrue(cpu >= 0 && cpu <= 100);
        assertTrue(machine.path("memUsage").asDouble() > 0);
        assertTrue(machine.path("ioUsage").isNumber());
        // The timestamp must be within a minute of now, so it comes from this round and not from a
        // stale reading.
        assertTrue(Math.abs(machine.path("timestamp").asLong() - System.currentTimeMillis()) < 60000);
    }

    @Test
    public void taskStatusShowsTheScheduler() {
        // TestRestTemplate resolves the relative path against the application's random port.
        String page = rest.getForObject("/task/status", String.class);
        assertTrue(page, page.contains("<h1>myScheduler-</h1>"));
        assertTrue(page, page.contains("<td>pool size</td><td>"));
        // the five report tasks wait for their first run
        assertTrue(page, page.contains("<td>scheduled</td><td>5</td>"));
    }

    /**
     * Every row gets status W and amount 100; the id is looked up through the pay id TAG +
     * bizOrderId, so each name is used only once within a test.
     */
    private long insertPayOrder(String bizOrderId) {
        jdbc.update("INSERT INTO gateway.pay_order (biz_no, pay_type, order_type, status, biz_order_id, xunlei_pay_id, order_amt, create_time)"
                + " VALUES (?, ?, 'A', 'W', ?, ?, 100, NOW())", TAG, TAG, bizOrderId, TAG + bizOrderId);
        return jdbc.queryForObject("SELECT id FROM gateway.pay_order WHERE xunlei_pay_id=?", Long.class, TAG + bizOrderId);
    }

    /**
     * Only valid for data sets of PayOrderReportData.
     */
    private static List<String> bizOrderIds(ReportDataSet dataSet) {
        List<String> ids = new ArrayList<String>();
        for (ReportData data : dataSet.dataSet()) {
            ids.add(((PayOrderReportData) data).getBizOrderId());
        }
        return ids;
    }

    /** Other programs' rows stay out of the test's batches: the offset starts at the table's last row. */
    private void startAfterLastRow(String offsetKey, String maxIdSql) {
        // On an empty table max is null, and the offset starts at 0.
        Long max = jdbc.queryForObject(maxIdSql, Long.class);
        offsets.setCurrentId(offsetKey, max == null ? 0L : max);
    }

    /**
     * The records of this test's business by bizOrderId, read until all the orders came or 10 s have
     * passed (with none named, everything that came in 10 s). Each record's key is its id.
     */
    private Map<String, JsonNode> awaitRecords(String... bizOrderIds) throws IOException {
        // Keyed by bizOrderId, so a later record with the same bizOrderId replaces an earlier one.
        Map<String, JsonNode> records = new HashMap<>();
        long deadline = System.currentTimeMillis() + 10000;
        // With names given, the loop ends once all of them have come or the 10 s are up; with
        // none, it always runs the full 10 s.
        while ((bizOrderIds.length == 0 || !records.keySet().containsAll(Arrays.asList(bizOrderIds))) && System.currentTimeMillis() < deadline) {
            for (ConsumerRecord<String, String> record : consumer.poll(500)) {
                JsonNode json = MAPPER.readTree(record.value());
                // Records of other businesses are skipped.
                if (TAG.equals(json.path("bizNo").asText())) {
                    // The Kafka key must equal the JSON id.
                    assertEquals(json.path("id").asText(), record.key());
                    records.put(json.path("bizOrderId").asText(), json);
                }
            }
        }
        return records;
    }

    /** A consumer at the end of the topic (created here when the broker doesn't have it yet). */
    private static KafkaConsumer<String, String> consumer() {
        Properties properties = new Properties();
        properties.put("bootstrap.servers", "127.0.0.1:" + kafkaPort);
        properties.put("group.id", "report-test");
        // The partition is assigned by hand below, so the group id does no balancing and no
        // offsets are committed.
        properties.put("enable.auto.commit", "false");
        properties.put("key.deserializer", "org.apache.kafka.common.serialization.StringDeserializer");
        properties.put("value.deserializer", "org.apache.kafka.common.serialization.StringDeserializer");
        KafkaConsumer<String, String> consumer = new KafkaConsumer<>(properties);
        // The loop repeats the request until partition 0 has a leader or 20 s have passed.
        List<PartitionInfo> partitions = consumer.partitionsFor(TOPIC);
        long deadline = System.currentTimeMillis() + 20000;
        while ((partitions == null || partitions.isEmpty() || partitions.get(0).leader() == null) && System.currentTimeMillis() < deadline) {
            partitions = consumer.partitionsFor(TOPIC);
        }
        TopicPartition partition = new TopicPartition(TOPIC, 0);
        consumer.assign(Collections.singletonList(partition));
        consumer.seekToEnd(Collections.singletonList(partition));
        // seekToEnd is lazy; asking for the position here fixes the end now, so records sent after
        // this call are read and not skipped by a seek made at the first poll.
        consumer.position(partition);
        return consumer;
    }

    private static int freePort() throws IOException {
        // Port 0 lets the OS choose a port; the socket is closed on return so the broker or
        // ZooKeeper can bind it.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
