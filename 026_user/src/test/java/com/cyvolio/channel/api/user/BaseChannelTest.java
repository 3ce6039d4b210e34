/*
 * Posts each request to a /basechannel endpoint through MockMvc and checks the effect straight in
 * the gateway tables, or through a later query. The two-argument call fails the test unless
 * is_success is 0; tests that expect a refusal use the four-argument form and check the code
 * themselves. first, rows and value read results back from replies or SQL. Rows are cleared after
 * each test by a zt prefix and Redis keys by an _ZT1 suffix; the one test that needs an empty biz
 * table instead works inside a transaction that is rolled back.
 */
package com.cyvolio.channel.api.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cyvolio.predefine.config.account.PayAccountConfig;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.transaction.TransactionStatus;

import redis.clients.jedis.Jedis;

/**
 * /basechannel/*: the app-id signed envelope, and each controller's job on its tables (rows marked zt).
 */
public class BaseChannelTest extends ApiTestBase {

    /**
     * Read directly to see a business's account choice outside the gateway tables.
     */
    @Autowired
    private PayAccountConfig payAccountConfig;

    /**
     * Only appId and timestamp are signed: sign orders them as
     * appId=channeladmin&timestamp=1765000000 and hashes that with the secret, so payload and page
     * are not covered and one signature serves every call made with the same secret. result and
     * page go into the envelope as JSON strings, not as nested objects.
     */
    private JSONObject call(String path, Object payload, String secret, Object page) throws Exception {
        JSONObject envelope = new JSONObject();
        envelope.put("timestamp", "1765000000");
        envelope.put("appId", "channeladmin");
        envelope.put("sign", sign(params("timestamp", "1765000000", "appId", "channeladmin"), secret));
        envelope.put("result", JSON.toJSONString(payload));
        if (page != null) {
            envelope.put("page", JSON.toJSONString(page));
        }
        // The body is parsed whatever the HTTP status is; success or refusal is judged only from
        // is_success.
        String body = mvc.perform(post("/basechannel/" + path).contentType(MediaType.APPLICATION_JSON).content(envelope.toJSONString()))
                .andReturn().getResponse().getContentAsString();
        return JSON.parseObject(body);
    }

    private JSONObject call(String path, Object payload) throws Exception {
        // A page {offset:0,limit:10} is sent when the path contains query_contact, ends in
        // order/query (payorder, refundorder) or starts with refund or contact_req; so
        // refund_record/insert and update also get one, while sign_service/query does not.
        JSONObject reply = call(path, payload, "channeladmin-secret", path.contains("query_contact") || path.endsWith("order/query")
                || path.startsWith("refund") || path.startsWith("contact_req") ? JSON.parseObject("{\"offset\":0,\"limit\":10}") : null);
        // The failure message holds the path and the whole reply.
        assertEquals(path + " " + reply, 0, reply.getIntValue("is_success"));
        return reply;
    }

    /** the first row of a query's result list */
    private JSONObject first(String path, String payload) throws Exception {
        // Only for unpaged queries, whose result is an array; an empty array ends the test with an
        // exception from getJSONObject(0), not with an assertion message.
        return call(path, obj(payload)).getJSONArray("result").getJSONObject(0);
    }

    /** totalRows of a paged query */
    private int rows(String path, String payload) throws Exception {
        // Paged replies put an object under result, and the count is read from that object, not
        // from the row list.
        return call(path, obj(payload)).getJSONObject("result").getIntValue("totalRows");
    }

    private String value(String sql, Object... args) {
        // First column of the first row as a String, or null when no row matches; a null after a
        // delete shows the row is gone from the table, not merely flagged.
        return gateway.query(sql, rs -> rs.next() ? rs.getString(1) : null, args);
    }

    private static JSONObject obj(String json) {
        return JSON.parseObject(json);
    }

    private static Object list(String json) {
        return JSONArray.parseArray(json);
    }

    /**
     * Runs after every test, failed ones too, so no zt rows are left for the next test.
     */
    @After
    public void clean() {
        // Each entry is "table column", and rows whose column starts with zt are deleted.
        // Upper-case values such as ZT1, ZTM1 or ZTPO in channel_label, merchants,
        // channel_business, pay_order and pay_order_ok are removed only if those columns compare
        // without regard to case.
        for (String row : new String[]{"service_provider provider_name", "sign_service service_name", "account account_name",
                "biz_line biz_line_name", "biz biz_name", "pay_label label_name", "channel channel_name", "notice_manager user_name",
                "merchants merchants_no", "channel_label channel_no", "channel_business channel_no", "account_sign_service remark",
                "refund_order_record person", "refund_order xunlei_pay_id", "contact_req sign_no", "contact_result sign_no",
                "channel_auto_pay_result sign_no", "channel_auto_pay_quit sign_no", "pay_order biz_no", "pay_order_ok biz_no"}) {
            String[] t = row.split(" ");
            gateway.update("DELETE FROM " + t[0] + " WHERE " + t[1] + " LIKE 'zt%'");
        }
        try (Jedis redis = new Jedis("127.0.0.1", 6379)) {
            for (String key : redis.keys("config:PayAccountConfig.*_ZT1")) {
                redis.del(key);
            }
        }
    }

    @Test
    public void wrongSignatureIsRefused() throws Exception {
        // Same envelope signed with a wrong secret; the four-argument call skips the is_success
        // check that would fail the test.
        JSONObject reply = call("service_provider/query", obj("{}"), "not-the-secret", null);
        assertEquals(11, reply.getIntValue("is_success"));
        assertEquals("CHECK_SIGN_ERROR", reply.getString("error_msg"));
    }

    @Test
    public void bizInsertNumbersTheBusinessAndGivesItAKey() throws Exception {
        // the number follows MAX(biz_no) of the table the gateway shares: set it in a transaction that is rolled back
        DataSourceTransactionManager transactions = new DataSourceTransactionManager(gateway.getDataSource());
        // getTransaction(null) uses the default definition. MockMvc runs the request on this
        // thread, so application code that reaches the same DataSource through Spring's JDBC
        // support joins this transaction, and its writes are rolled back too.
        TransactionStatus tx = transactions.getTransaction(null);
        try {
            // With the table emptied, 000001041 is the highest biz_no, so the expected number is
            // 1041 + 1 = 1042, which the assertion expects written with nine digits as 000001042.
            gateway.update("DELETE FROM biz");
            gateway.update("INSERT INTO biz (biz_no, biz_name, biz_status) VALUES ('000001041', 'zt-biz-old', 'Y')");
            call("biz/insert", obj("{bizName:'zt-biz-new',bizLineNo:'1',bizStatus:'Y',type:'1'}"));
            JSONObject biz = first("biz/query", "{bizName:'zt-biz-new'}");
            assertEquals("000001042", biz.getString("bizNo"));
            assertEquals(16, biz.getString("bizKey").length());
        } finally {
            // The rollback sits in finally, so the deleted biz rows return even when an assertion
            // fails.
            transactions.rollback(tx);
        }
    }

    @Test
    public void bizUpdateStatusAndDelete() throws Exception {
        // Every column is filled because biz/update is sent a full record; only contactName and
        // contactPhone change, and contact_name is checked.
        gateway.update("INSERT INTO biz (biz_no, biz_name, biz_line_no, biz_status, biz_key, type, contact_name, contact_phone, remark) "
                + "VALUES ('970000001', 'zt-biz', 'ZTL1', 'Y', 'zt-key', '1', 'n', '1', 'zt')");
        call("biz/update", obj("{bizNo:'970000001',bizName:'zt-biz',bizLineNo:'ZTL1',bizStatus:'Y',type:'1',contactName:'n2',contactPhone:'2',remark:'zt'}"));
        assertEquals("n2", value("SELECT contact_name FROM biz WHERE biz_no = '970000001'"));
        // updatestatus and delete take a JSON array of records, not a single object.
        call("biz/updatestatus", list("[{bizNo:'970000001',bizStatus:'N'}]"));
        assertEquals("N", value("SELECT biz_status FROM biz WHERE biz_no = '970000001'"));
        call("biz/delete", list("[{bizNo:'970000001'}]"));
        assertEquals(null, value("SELECT biz_no FROM biz WHERE biz_no = '970000001'"));
    }

    @Test
    public void bizUpdateRefusedForAnotherBusinessNameKeepsItsChannels() throws Exception {
        gateway.update("INSERT INTO biz (biz_no, biz_name, biz_line_no, biz_status, type) VALUES ('970000001', 'zt-biz', 'ZTL1', 'Y', '1'),"
                + " ('970000002', 'zt-biz2', 'ZTL1', 'Y', '1')");
        gateway.update("INSERT INTO channel_business (biz_no, channel_no) VALUES ('970000001', 'ZT1')");
        // 970000001 is renamed to zt-biz2, a name 970000002 already holds, with a new bizLineNo as
        // well; the reply must be is_success 1, and the ZT1 link in channel_business must stay.
        JSONObject reply = call("biz/update", obj("{bizNo:'970000001',bizName:'zt-biz2',bizLineNo:'ZTL2',bizStatus:'Y',type:'1'}"), "channeladmin-secret", null);
        assertEquals(1, reply.getIntValue("is_success"));
        assertEquals("ZT1", value("SELECT channel_no FROM channel_business WHERE biz_no = '970000001'"));
    }

    @Test
    public void serviceProviderInsertUpdateDelete() throws Exception {
        // No providerNo is sent; the test reads the assigned number back by name before update and
        // delete.
        call("service_provider/insert", obj("{providerName:'zt-provider',providerFullName:'zt provider co'}"));
        String provider = first("service_provider/query", "{providerName:'zt-provider'}").getString("providerNo");
        call("service_provider/update", obj("{providerNo:'" + provider + "',providerName:'zt-provider',providerFullName:'zt provider ltd'}"));
        assertEquals("zt provider ltd", value("SELECT provider_full_name FROM service_provider WHERE provider_no = ?", provider));
        call("service_provider/delete", list("[{providerNo:'" + provider + "'}]"));
        assertEquals(null, value("SELECT provider_no FROM service_provider WHERE provider_no = ?", provider));
    }

    @Test
    public void signServiceUpdateWritesRemarkAndType() throws Exception {
        call("sign_service/insert", obj("{serviceName:'zt-service',providerNo:'ZTP1',type:'API',remark:'r1'}"));
        String service = first("sign_service/query", "{serviceName:'zt-service'}").getString("serviceNo");
        call("sign_service/update", obj("{serviceNo:'" + service + "',serviceName:'zt-service',providerNo:'ZTP1',type:'SDK',remark:'r2'}"));
        // CONCAT checks type and remark in one value: SDK and r2 give "SDK r2".
        assertEquals("SDK r2", value("SELECT CONCAT(type, ' ', remark) FROM sign_service WHERE service_no = ?", service));
        call("sign_service/delete", list("[{serviceNo:'" + service + "'}]"));
        assertEquals(null, value("SELECT service_no FROM sign_service WHERE service_no = ?", service));
    }

    @Test
    public void signedAccountsOfAServiceAndTheirRate() throws Exception {
        gateway.update("INSERT INTO account (account_no, account_name, is_use) VALUES ('ZTA1', 'zt-account', 'Y')");
        gateway.update("INSERT INTO sign_service (service_no, service_name) VALUES ('ZTS1', 'zt-service')");
        // The account and the service exist first, so the link query can report both names; the
        // link is then found by serviceNo and updated and deleted by its generated id.
        call("sign_service/insert_sign_account", obj("{serviceNo:'ZTS1',accountNo:'ZTA1',rate:0.006,signTime:'2026-01-01',expireTime:'2027-01-01',remark:'zt'}"));
        JSONObject link = first("account_sign_service/query", "{serviceNo:'ZTS1'}");
        assertEquals("zt-account zt-service", link.getString("accountName") + " " + link.getString("serviceName"));
        call("sign_service/update_sign_account", obj("{id:" + link.getIntValue("id")
                + ",serviceNo:'ZTS1',accountNo:'ZTA1',rate:0.01,signTime:'2026-01-01',expireTime:'2027-01-01',remark:'zt'}"));
        assertEquals("0.01", value("SELECT rate FROM account_sign_service WHERE id = ?", link.getIntValue("id")));
        call("sign_service/delete_sign_account", obj("{id:" + link.getIntValue("id") + "}"));
        assertEquals(null, value("SELECT id FROM account_sign_service WHERE id = ?", link.getIntValue("id")));
    }

    @Test
    public void accountInsertUpdateStatusDelete() throws Exception {
        gateway.update("INSERT INTO merchants (merchants_no, merchants_name, is_use) VALUES ('ZTM1', 'zt merchant', 'Y')");
        // signBodyNo ZTM1 points at the merchant inserted above, and the query must return that
        // merchant's name as signBodyName.
        call("account/insert", obj("{providerNo:'ZTP1',accountName:'zt-account',isUse:'Y',signBodyNo:'ZTM1',cashAccount:'c1',settlementCycle:'T1',remark:'zt'}"));
        JSONObject account = first("account/query", "{accountName:'zt-account'}");
        assertEquals("zt merchant", account.getString("signBodyName"));
        String accountNo = account.getString("accountNo");
        call("account/update", obj("{accountNo:'" + accountNo + "',providerNo:'ZTP1',accountName:'zt-account',isUse:'Y',signBodyNo:'ZTM1',cashAccount:'c2',settlementCycle:'T1',remark:'zt',deleted:'N'}"));
        assertEquals("c2", value("SELECT cash_account FROM account WHERE account_no = ?", accountNo));
        call("account/updatestatus", list("[{accountNo:'" + accountNo + "',isUse:'N'}]"));
        assertEquals("N", value("SELECT is_use FROM account WHERE account_no = ?", accountNo));
        // A singleton list of a JSONObject serialises to the same one-element array that list()
        // would give.
        call("account/delete", Collections.singletonList(obj("{accountNo:'" + accountNo + "'}")));
        // Checked through account/query rather than the table, so it passes whether the delete
        // removes the row or only hides it from queries.
        assertEquals(0, call("account/query", obj("{accountName:'zt-account'}")).getJSONArray("result").size());
    }

    @Test
    public void bizLineInsertUpdateDelete() throws Exception {
        call("biz_line/insert", obj("{bizLineName:'zt-line',merchantsNo:'ZTM1',contract:'k1',phone:'1',contractInfo:'i',remark:'r'}"));
        // The business line number is assigned on insert and read back by name.
        String line = first("biz_line/query", "{bizLineName:'zt-line'}").getString("bizLineNo");
        call("biz_line/update", obj("{bizLineNo:'" + line + "',bizLineName:'zt-line',merchantsNo:'ZTM1',contract:'k2',phone:'1',contractInfo:'i',remark:'r'}"));
        assertEquals("k2", value("SELECT contract FROM biz_line WHERE biz_line_no = ?", line));
        call("biz_line/delete", list("[{bizLineNo:'" + line + "'}]"));
        assertEquals(null, value("SELECT biz_line_no FROM biz_line WHERE biz_line_no = ?", line));
    }

    @Test
    public void payLabelUpdateConnectAndDelete() throws Exception {
        call("pay_label/insert", obj("{labelName:'zt-label',labelShowNo:'99',remark:'r1'}"));
        String label = first("pay_label/query", "{labelName:'zt-label'}").getString("labelNo");
        call("pay_label/update", obj("{labelNo:'" + label + "',labelName:'zt-label',labelShowNo:'99',remark:'r2'}"));
        assertEquals("r2", value("SELECT remark FROM pay_label WHERE label_no = ?", label));
        // channelNo is a comma-separated list: "ZT1,ZT2" links two channels, which the query
        // reports as channels 2, though neither channel has a row in this test.
        call("pay_label/connect_channel", obj("{labelNo:'" + label + "',channelNo:'ZT1,ZT2'}"));
        assertEquals(2, first("pay_label/query", "{labelName:'zt-label'}").getIntValue("channels"));
        call("pay_label/not_connect_channel", list("[{labelNo:'" + label + "'}]"));
        // not_connect_channel is judged by the label row itself disappearing.
        assertEquals(null, value("SELECT label_no FROM pay_label WHERE label_no = ?", label));
    }

    @Test
    public void channelInsertUpdateInUseAndDelete() throws Exception {
        gateway.update("INSERT INTO sign_service (service_no, service_name) VALUES ('ZTS1', 'zt-service')");
        gateway.update("INSERT INTO pay_label (label_no, label_name) VALUES ('ZTLB', 'zt-lb')");
        // Channel ZT2 already uses label ZTLB, so the delete further down can show that only ZT1's
        // link goes.
        gateway.update("INSERT INTO channel_label (channel_no, label_no, is_use) VALUES ('ZT2', 'ZTLB', 'Y')");
        // The query must then report the label together with the service name of ZTS1.
        call("channel/insert", obj("{channelNo:'ZT1',channelName:'zt-channel',serviceNo:'ZTS1',inUse:'Y',type:'1',labelNo:'ZTLB'}"));
        JSONObject channel = first("channel/query", "{channelName:'zt-channel'}");
        assertEquals("zt-service ZTLB", channel.getString("serviceName") + " " + channel.getString("labelNo"));
        call("channel/update", obj("{id:" + channel.getIntValue("id") + ",channelNo:'ZT1',channelName:'zt-channel',serviceNo:'ZTS1',inUse:'Y',type:'1',labelNo:'ZTLB',remark:'r2'}"));
        assertEquals("r2", value("SELECT remark FROM channel WHERE channel_no = 'ZT1'"));
        // is_use takes an array of channelNo and inUse pairs.
        call("channel/is_use", list("[{channelNo:'ZT1',inUse:'N'}]"));
        assertEquals("N", value("SELECT in_use FROM channel WHERE channel_no = 'ZT1'"));
        // the delete unlinks the label from this channel only
        call("channel/delete", list("[{channelNo:'ZT1',labelNo:'ZTLB'}]"));
        // GROUP_CONCAT over the label's remaining links gives exactly "ZT2" only if ZT1's link
        // went and ZT2's stayed; null would mean ZT2's was removed too, and any list holding ZT1
        // that its link survived.
        assertEquals("ZT2", value("SELECT GROUP_CONCAT(channel_no) FROM channel_label WHERE label_no = 'ZTLB'"));
        assertEquals(null, value("SELECT channel_no FROM channel WHERE channel_no = 'ZT1'"));
    }

    @Test
    public void channelUpdateWithoutLabelNoKeepsTheLabels() throws Exception {
        gateway.update("INSERT INTO channel (channel_no, channel_name, in_use, type) VALUES ('ZT1', 'zt-channel', 'Y', '1')");
        gateway.update("INSERT INTO channel_label (channel_no, label_no, is_use) VALUES ('ZT1', 'ZTLB', 'Y')");
        // id comes back as a String and is pasted unquoted into the JSON, where it parses as a
        // number.
        String id = value("SELECT id FROM channel WHERE channel_no = 'ZT1'");
        // No labelNo is sent, so the existing ZT1 link to ZTLB must survive the update.
        call("channel/update", obj("{id:" + id + ",channelNo:'ZT1',channelName:'zt-channel',inUse:'Y',type:'1',remark:'r2'}"));
        assertEquals("r2", value("SELECT remark FROM channel WHERE channel_no = 'ZT1'"));
        assertEquals("ZTLB", value("SELECT label_no FROM channel_label WHERE channel_no = 'ZT1'"));
    }

    @Test
    public void channelUpdateRefusesTheNameOfAnotherChannel() throws Exception {
        gateway.update("INSERT INTO channel (channel_no, channel_name, in_use, type) VALUES ('ZT1', 'zt-channel', 'Y', '1'), ('ZT2', 'zt-channel2', 'Y', '1')");
        String id = value("SELECT id FROM channel WHERE channel_no = 'ZT1'");
        // Both channelNo (ZT3) and channelName (zt-channel2, held by ZT2) change; the refusal
        // (is_success 1) must leave the row with this id under its old name.
        JSONObject reply = call("channel/update", obj("{id:" + id + ",channelNo:'ZT3',channelName:'zt-channel2',inUse:'Y',type:'1'}"), "channeladmin-secret", null);
        assertEquals(1, reply.getIntValue("is_success"));
        assertEquals("zt-channel", value("SELECT channel_name FROM channel WHERE id = ?", id));
    }

    @Test
    public void channelLabelInsertLinksALabel() throws Exception {
        call("channel_label/insert", obj("{channelNo:'ZT1',labelNo:'ZTLB',remark:'zt'}"));
        // No isUse is sent, yet the new link must read Y.
        assertEquals("ZTLB Y", value("SELECT CONCAT(label_no, ' ', is_use) FROM channel_label WHERE channel_no = 'ZT1'"));
    }

    @Test
    public void channelBusinessChoosesTheAccountOfABusiness() throws Exception {
        // Builds the whole chain a business-to-account choice needs: merchant, business line,
        // business, provider, signed service, account, account-service link and a channel on that
        // service.
        gateway.update("INSERT INTO merchants (merchants_no, merchants_name, is_use) VALUES ('ZTM1', 'zt merchant', 'Y')");
        gateway.update("INSERT INTO biz_line (biz_line_no, biz_line_name, merchants_no) VALUES ('ZTL1', 'zt-line', 'ZTM1')");
        gateway.update("INSERT INTO biz (biz_no, biz_name, biz_line_no, biz_status) VALUES ('970000001', 'zt-biz', 'ZTL1', 'Y')");
        gateway.update("INSERT INTO service_provider (provider_no, provider_name) VALUES ('ZTP1', 'zt-provider')");
        gateway.update("INSERT INTO sign_service (service_no, service_name, provider_no) VALUES ('ZTS1', 'zt-service', 'ZTP1')");
        gateway.update("INSERT INTO account (account_no, account_name, provider_no, merchants_no, is_use) VALUES ('ZTA1', 'zt-account', 'ZTP1', 'ZTM1', 'Y')");
        gateway.update("INSERT INTO account_sign_service (account_no, service_no, remark) VALUES ('ZTA1', 'ZTS1', 'zt')");
        gateway.update("INSERT INTO channel (channel_no, channel_name, service_no, in_use) VALUES ('ZT1', 'zt-channel', 'ZTS1', 'Y')");
        // biz_update takes an array; selected Y marks ZTA1 as the chosen account of business
        // 970000001 on channel ZT1.
        call("channel_business/biz_update", list("[{bizNo:'970000001',channelNo:'ZT1',providerNo:'ZTP1',serviceNo:'ZTS1',accountNo:'ZTA1',selected:'Y'}]"));
        JSONObject chosen = first("channel_business/query_biz", "{bizNo:'970000001'}");
        assertEquals("ZT1 ZTA1 Y", chosen.getString("channelNo") + " " + chosen.getString("accountNo") + " " + chosen.getString("selected"));
        // Beyond the table, the choice must appear through PayAccountConfig for the same business
        // and channel, as a one-element list.
        assertEquals(Collections.singletonList("ZTA1"), payAccountConfig.getAccountList("970000001", "ZT1").val());
    }

    @Test
    public void noticeManagerNumbersEachNotice() throws Exception {
        call("notice_manager/insert", obj("{userName:'zt-user',type:'MAIL',isUse:'Y'}"));
        call("notice_manager/insert", obj("{userName:'zt-user2',type:'MAIL',isUse:'Y'}"));
        // Two inserts must give two different notice_no values; the COUNT comes back as the string
        // 2.
        assertEquals("2", value("SELECT COUNT(DISTINCT notice_no) FROM notice_manager WHERE user_name LIKE 'zt-user%'"));
        // The unfiltered query may return other rows too, so only the presence of the second user
        // is checked.
        assertTrue(call("notice_manager/query", obj("{}")).getJSONArray("result").toJSONString().contains("zt-user2"));
    }

    @Test
    public void refundRecordInsertUpdateQuery() throws Exception {
        // refund_record paths start with refund, so call sends a page even to insert and update.
        call("refund_record/insert", obj("{xunleiPayId:'zt-xp',refundStatus:'W',person:'zt-op'}"));
        call("refund_record/update", obj("{xunleiPayId:'zt-xp',refundStatus:'S',person:'zt-op',recordRemark:'done'}"));
        // The paged reply nests its row list as result inside result.
        JSONObject record = call("refund_record/query", obj("{refundStatus:'S',xunleiPayId:'zt-xp'}")).getJSONObject("result");
        assertEquals("done", record.getJSONArray("result").getJSONObject(0).getString("recordRemark"));
    }

    @Test
    public void refundOrderQueryNamesTheChannel() throws Exception {
        gateway.update("INSERT INTO channel (channel_no, channel_name, in_use) VALUES ('ZT1', 'zt-channel', 'Y')");
        // pay_type ZT1 equals the channel_no inserted above, and the query must report that
        // channel's name.
        gateway.update("INSERT INTO refund_order (xunlei_pay_id, biz_no, pay_type, order_amt, refund_amt, refund_status, create_time) VALUES ('zt-xp', 'ZTB', 'ZT1', 100, 100, 'S', NOW())");
        // The filter key is written xunleiPayid, with a lower-case id.
        JSONObject refund = call("refundorder/query", obj("{xunleiPayid:'zt-xp'}")).getJSONObject("result");
        assertEquals("zt-channel", refund.getJSONArray("result").getJSONObject(0).getString("channelName"));
    }

    @Test
    public void contactReqQuery() throws Exception {
        gateway.update("INSERT INTO contact_req (xunlei_id, sign_no, pay_type, the_type, create_time) VALUES ('zt-u', 'zt-sign', 'ZT1', 'QY', NOW())");
        // 1 for the inserted sign_no and 0 for one that matches nothing; contact_req paths are
        // paged, so the count is read.
        assertEquals(1, rows("contact_req/query", "{signNo:'zt-sign'}"));
        assertEquals(0, rows("contact_req/query", "{signNo:'zt-none'}"));
    }

    @Test
    public void contactResultFiltersOfSigningsAndCancellations() throws Exception {
        gateway.update("INSERT INTO biz (biz_no, biz_name, biz_status) VALUES ('970000001', 'zt-biz', 'Y')");
        // Both auto-pay results belong to business 970000001, but only zt-sign also has a quit
        // row.
        gateway.update("INSERT INTO channel_auto_pay_result (sign_no, biz_no, order_amt) VALUES ('zt-sign', '970000001', 1), ('zt-other', '970000001', 2)");
        gateway.update("INSERT INTO channel_auto_pay_quit (sign_no, biz_no) VALUES ('zt-sign', '970000001')");
        String columns = "(xunlei_id, use_show, thirdparty_account, biz_no, sign_no, pay_type, the_type, biz_order_id, create_time)";
        // Two contact_result rows share zt-sign and differ only in the_type, QY and JY; each path
        // below must still count exactly one row per filter.
        gateway.update("INSERT INTO contact_result " + columns + " VALUES ('zt-u', 'zt-show', 'zt-acct', '970000001', 'zt-sign', 'ZT1', 'QY', 'zt-bo', NOW()),"
                + " ('zt-u', 'zt-show', 'zt-acct', '970000001', 'zt-sign', 'ZT1', 'JY', 'zt-bo', NOW())");
        for (String path : new String[]{"contact_result/query_contact_order", "contact_result/query_quit_contact_order"}) {
            // bizName exists only in the biz row, so that filter can match only through business
            // 970000001.
            for (String filter : new String[]{"bizOrderId:'zt-bo'", "xunleiId:'zt-u'", "useShow:'zt-show'", "thirdpartyAccount:'zt-acct'",
                    "bizNo:'970000001'", "bizName:'zt-biz'"}) {
                assertEquals(path + " " + filter, 1, rows(path, "{" + filter + "}"));
                // replaceFirst puts x just inside the opening quote: bizOrderId:'zt-bo' becomes
                // bizOrderId:'xzt-bo', which no stored value equals, starts with or contains, so
                // the 0 holds for exact and LIKE matching alike.
                assertEquals(path + " " + filter, 0, rows(path, "{" + filter.replaceFirst("'", "'x") + "}"));
            }
        }
    }

    @Test
    public void payOrderQueryFiltersByStatus() throws Exception {
        // Only the S order has a pay_order_ok row; the query counts both orders for bizNo ZTPO,
        // and the status filter splits them one and one.
        gateway.update("INSERT INTO pay_order (xunlei_pay_id, biz_no, biz_order_id, status, create_time) VALUES ('zt-po-w', 'ZTPO', 'w', 'W', NOW()),"
                + " ('zt-po-s', 'ZTPO', 's', 'S', NOW())");
        gateway.update("INSERT INTO pay_order_ok (xunlei_pay_id, biz_no, biz_order_id, create_time) VALUES ('zt-po-s', 'ZTPO', 's', NOW())");
        assertEquals(2, rows("payorder/query", "{bizNo:'ZTPO'}"));
        for (String status : new String[]{"W", "S"}) {
            JSONObject orders = call("payorder/query", obj("{bizNo:'ZTPO',status:'" + status + "'}")).getJSONObject("result");
            assertEquals(status, 1, orders.getIntValue("totalRows"));
            // The expected id comes from the status: S gives zt-po-s and W gives zt-po-w.
            assertEquals("zt-po-" + status.toLowerCase(), orders.getJSONArray("result").getJSONObject(0).getString("xunleiPayId"));
        }
    }

    @Test
    public void payOrderQueryListsTheNewestOrderFirst() throws Exception {
        // The older order is a day earlier and has status S with a pay_order_ok row, the newer one
        // is W; the newer must still come first.
        gateway.update("INSERT INTO pay_order (xunlei_pay_id, biz_no, biz_order_id, status, create_time) VALUES ('zt-po-old', 'ZTPO', 'o', 'S', NOW() - INTERVAL 1 DAY),"
                + " ('zt-po-new', 'ZTPO', 'n', 'W', NOW())");
        gateway.update("INSERT INTO pay_order_ok (xunlei_pay_id, biz_no, biz_order_id, create_time) VALUES ('zt-po-old', 'ZTPO', 'o', NOW() - INTERVAL 1 DAY)");
        JSONObject orders = call("payorder/query", obj("{bizNo:'ZTPO'}")).getJSONObject("result");
        assertEquals("zt-po-new", orders.getJSONArray("result").getJSONObject(0).getString("xunleiPayId"));
    }
}
