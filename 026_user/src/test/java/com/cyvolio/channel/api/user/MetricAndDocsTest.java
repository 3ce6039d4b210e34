/*
 * Checks the per-minute order metric endpoints against a JSON-lines file of index documents, and
 * checks the generated Swagger listing, all through the inherited mvc. Class setup writes five
 * documents to a temporary file and puts its path in the esclient.data system property before any
 * test runs. Class teardown clears the property and deletes the file.
 */
package com.cyvolio.channel.api.user;

import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.hasItems;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * /order/metric/* over the documents of the Elasticsearch client stand-in, and the Swagger docs.
 */
public class MetricAndDocsTest extends ApiTestBase {

    /**
     * Shared by every test in the class; created in documents and deleted in noDocuments.
     */
    private static File data;

    /**
     * Builds one newline-terminated JSON line: the index and type it belongs to, and a source
     * holding the minute's totals. Only date and totalSuccess vary; totalFail, revenue, delay and
     * successRate are fixed, so any filled minute reports successRate 0.75.
     */
    private static String doc(String index, String type, String date, int success) {
        return "{\"index\":\"" + index + "\",\"type\":\"" + type + "\",\"source\":{\"date\":\"" + date + "\",\"totalSuccess\":"
                + success + ",\"totalFail\":1,\"totalRevenue\":2.5,\"averageDelay\":3.0,\"successRate\":0.75}}\n";
    }

    @BeforeClass
    public static void documents() throws Exception {
        // Takes the current minute in +08:00, zeroes its seconds and goes back five minutes, so
        // the document lands on a whole-minute slot inside the last hour. Pattern xxx writes the
        // offset as +08:00, like the fixed dates.
        String fiveMinutesAgo = ZonedDateTime.now(ZoneId.of("Asia/Shanghai")).truncatedTo(ChronoUnit.MINUTES).minusMinutes(5)
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx"));
        data = File.createTempFile("statistic", ".jsonl");
        // Only the two statistic/AM documents at 10:01 and 10:03 belong to the AM range. The two
        // 10:02 documents differ in type (JD) or index (other), so that minute must stay empty for
        // AM.
        Files.write(data.toPath(), (doc("statistic", "AM", "2026-12-01T10:01:00+08:00", 3)
                + doc("statistic", "AM", "2026-12-01T10:03:00+08:00", 7)
                + doc("statistic", "JD", "2026-12-01T10:02:00+08:00", 9)
                + doc("other", "AM", "2026-12-01T10:02:00+08:00", 9)
                + doc("statistic", "AM", fiveMinutesAgo, 4)).getBytes(StandardCharsets.UTF_8));
        // Set here, at class setup, so the path is in place before the first request.
        System.setProperty("esclient.data", data.getPath());
    }

    @AfterClass
    public static void noDocuments() {
        System.clearProperty("esclient.data");
        data.delete();
    }

    @Test
    public void rangeIsFilledMinuteByMinuteFromTheIndex() throws Exception {
        // From 10:00 to 10:05 yields five slots, 10:00 to 10:04, so the end minute is excluded.
        // Slot 0 has no document (0), slot 1 holds 3, slot 2 stays 0 despite the JD and
        // other-index documents, and slot 3 holds the 7 document with rate 0.75.
        mvc.perform(get("/order/metric/range/AM").param("from", "2026-12-01-10-00").param("to", "2026-12-01-10-05"))
                .andExpect(jsonPath("$.length()").value(5))
                .andExpect(jsonPath("$[0].totalSuccess").value(0))
                .andExpect(jsonPath("$[1].totalSuccess").value(3))
                .andExpect(jsonPath("$[2].totalSuccess").value(0))
                .andExpect(jsonPath("$[2].date").value("2026-12-01T10:02:00+08:00"))
                .andExpect(jsonPath("$[3].successRate").value(0.75));
        // Sixty slots, one of which is the document written five minutes before the current
        // minute, carrying totalSuccess 4.
        mvc.perform(get("/order/metric/last-hour/AM"))
                .andExpect(jsonPath("$.length()").value(60))
                .andExpect(jsonPath("$[*].totalSuccess", hasItem(4)));
    }

    @Test
    public void swaggerListsTheControllers() throws Exception {
        // hasItems only needs each listed controller tag to be present; other tags may appear too.
        // One sign-service path must also be listed.
        mvc.perform(get("/v2/api-docs"))
                .andExpect(jsonPath("$.tags[*].name", hasItems("agreement-controller", "account-controller", "onethingcoinpay-controller",
                        "order-controller", "order-metric-controller", "loss-user-statistics-controller", "fail-user-statistics-controller")))
                .andExpect(jsonPath("$.paths['/basechannel/sign_service/insert_sign_account']").exists());
    }
}
