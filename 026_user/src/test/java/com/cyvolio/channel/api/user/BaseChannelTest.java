package com.cyvolio.channel.api.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.springframework.http.MediaType;

import redis.clients.jedis.Jedis;

/**
 * /basechannel/*: the app-id signed envelope, and each controller's operations on its tables.
 */
public class BaseChannelTest extends ApiTestBase {

    private JSONObject call(String path, Object payload, String secret, Object page) throws Exception {
        JSONObject envelope = new JSONObject();
        envelope.put("timestamp", "1765000000");
        envelope.put("appId", "channeladmin");
        envelope.put("sign", sign(params("timestamp", "1765000000", "appId", "channeladmin"), secret));
        envelope.put("result", JSON.toJSONString(payload));
        if (page != null) {
            envelope.put("page", JSON.toJSONString(page));
        }
        String body = mvc.perform(post("/basechannel/" + path).contentType(MediaType.APPLICATION_JSON).content(envelope.toJSONString()))
                .andReturn().getResponse().getContentAsString();
        return JSON.parseObject(body);
    }

    private JSONObject call(String path, Object payload) throws Exception {
        JSONObject reply = call(path, payload, "channeladmin-secret", path.contains("query_contact") || path.endsWith("order/query")
                || path.startsWith("refund") || path.startsWith("contact_req") ? JSON.parseObject("{\"offset\":0,\"limit\":10}") : null);
        assertEquals(path + " " + reply, 0, reply.getIntValue("is_success"));
        return reply;
    }

    private static JSONObject obj(String json) {
        return JSON.parseObject(json);
    }

    @After
    public void clean() {
        for (String table : new String[]{"service_provider:provider_name", "sign_service:service_name", "account:account_name",
                "biz_line:biz_line_name", "biz:biz_name", "pay_label:label_name", "channel:channel_name", "notice_manager:user_name"}) {
            String[] t = table.split(":");
            gateway.update("DELETE FROM " + t[0] + " WHERE " + t[1] + " LIKE 'zt-%'");
        }
        for (String table : new String[]{"channel_label", "channel_business", "account_sign_service"}) {
            gateway.update("DELETE FROM " + table + " WHERE remark = 'zt'");
        }
        gateway.update("DELETE FROM channel_label WHERE channel_no = 'ZT1'");
        gateway.update("DELETE FROM channel_business WHERE channel_no = 'ZT1'");
        gateway.update("DELETE FROM refund_order_record WHERE xunlei_pay_id = 'zt-xp'");
        gateway.update("DELETE FROM refund_order WHERE xunlei_pay_id = 'zt-xp'");
        gateway.update("DELETE FROM contact_result WHERE sign_no = 'zt-sign'");
        gateway.update("DELETE FROM contact_req WHERE sign_no = 'zt-sign'");
        gateway.update("DELETE FROM channel_auto_pay_result WHERE sign_no = 'zt-other'");
        gateway.update("DELETE FROM merchants WHERE merchants_no = 'ZTM1'");
        try (Jedis redis = new Jedis("127.0.0.1", 6379)) {
            for (String key : redis.keys("config:PayAccountConfig.*_ZT1")) {
                redis.del(key);
            }
        }
    }

    @Test
    public void wrongSignatureIsRefused() throws Exception {
        JSONObject reply = call("service_provider/query", obj("{}"), "not-the-secret", null);
        assertEquals(11, reply.getIntValue("is_success"));
        assertEquals("CHECK_SIGN_ERROR", reply.getString("error_msg"));
    }

    @Test
    public void bizInsertNumbersTheBusinessAndGivesItAKey() throws Exception {
        // the numbering needs numeric biz numbers in the table (rows of other programs may differ)
        assumeTrue(gateway.queryForObject("SELECT COUNT(*) FROM biz WHERE biz_no NOT REGEXP '^[0-9]+$'", Integer.class) == 0);
        call("biz/insert", obj("{bizName:'zt-biz-new',bizLineNo:'1',bizStatus:'Y',type:'1'}"));
        JSONObject biz = call("biz/query", obj("{bizName:'zt-biz-new'}")).getJSONArray("result").getJSONObject(0);
        assertEquals(16, biz.getString("bizKey").length());
        assertTrue(biz.getString("bizNo").matches("000001\\d{3}"));
    }

    @Test
    public void masterDataAndOrderViews() throws Exception {
        gateway.update("INSERT INTO merchants (merchants_no, merchants_name, is_use) VALUES ('ZTM1', 'zt merchant', 'Y')");
        call("service_provider/insert", obj("{providerName:'zt-provider',providerFullName:'zt provider co'}"));
        String provider = call("service_provider/query", obj("{providerName:'zt-provider'}")).getJSONArray("result").getJSONObject(0).getString("providerNo");
        call("service_provider/update", obj("{providerNo:'" + provider + "',providerName:'zt-provider',providerFullName:'zt provider ltd'}"));

        call("sign_service/insert", obj("{serviceName:'zt-service',providerNo:'" + provider + "',type:'API'}"));
        String service = call("sign_service/query", obj("{serviceName:'zt-service'}")).getJSONArray("result").getJSONObject(0).getString("serviceNo");
        call("sign_service/update", obj("{serviceNo:'" + service + "',serviceName:'zt-service',providerNo:'" + provider + "'}"));

        call("account/insert", obj("{providerNo:'" + provider + "',accountName:'zt-account',isUse:'Y',signBodyNo:'ZTM1',cashAccount:'c1',settlementCycle:'T1',remark:'zt'}"));
        JSONObject account = call("account/query", obj("{accountName:'zt-account'}")).getJSONArray("result").getJSONObject(0);
        assertEquals("zt merchant", account.getString("signBodyName"));
        String accountNo = account.getString("accountNo");
        call("account/update", obj("{accountNo:'" + accountNo + "',providerNo:'" + provider + "',accountName:'zt-account',isUse:'Y',signBodyNo:'ZTM1',cashAccount:'c2',settlementCycle:'T1',remark:'zt',deleted:'N'}"));
        call("account/updatestatus", JSONArray.parseArray("[{accountNo:'" + accountNo + "',isUse:'Y'}]"));
        call("sign_service/insert_sign_account", obj("{serviceNo:'" + service + "',accountNo:'" + accountNo + "',rate:0.006,signTime:'2026-01-01',expireTime:'2027-01-01',remark:'zt'}"));
        JSONArray links = call("account_sign_service/query", obj("{serviceNo:'" + service + "'}")).getJSONArray("result");
        assertEquals("zt-account", links.getJSONObject(0).getString("accountName"));

        call("biz_line/insert", obj("{bizLineName:'zt-line',merchantsNo:'ZTM1'}"));
        String line = call("biz_line/query", obj("{bizLineName:'zt-line'}")).getJSONArray("result").getJSONObject(0).getString("bizLineNo");
        // biz numbers come from MAX(biz_no) of the table the gateway shares: the business row is
        // written here, biz/insert has its own test
        gateway.update("INSERT INTO biz (biz_no, biz_name, biz_line_no, biz_status, biz_key, type, contact_name, contact_phone, remark) "
                + "VALUES ('970000001', 'zt-biz', ?, 'Y', 'zt-key', '1', 'n', '1', 'zt')", line);
        String bizNo = call("biz/query", obj("{bizName:'zt-biz'}")).getJSONArray("result").getJSONObject(0).getString("bizNo");
        call("biz/update", obj("{bizNo:'" + bizNo + "',bizName:'zt-biz',bizLineNo:'" + line + "',bizStatus:'Y',type:'1',contactName:'n2',contactPhone:'2',remark:'zt'}"));
        call("biz/updatestatus", JSONArray.parseArray("[{bizNo:'" + bizNo + "',bizStatus:'Y'}]"));

        call("pay_label/insert", obj("{labelName:'zt-label',labelShowNo:'99'}"));
        String label = call("pay_label/query", obj("{labelName:'zt-label'}")).getJSONArray("result").getJSONObject(0).getString("labelNo");
        call("channel/insert", obj("{channelNo:'ZT1',channelName:'zt-channel',serviceNo:'" + service + "',inUse:'Y',type:'1',labelNo:'" + label + "'}"));
        call("channel_label/insert", obj("{channelNo:'ZT1',labelNo:'" + label + "',remark:'zt'}"));
        JSONObject channel = call("channel/query", obj("{channelName:'zt-channel'}")).getJSONArray("result").getJSONObject(0);
        assertEquals("zt-service", channel.getString("serviceName"));
        assertEquals(1, call("pay_label/query", obj("{labelName:'zt-label'}")).getJSONArray("result").getJSONObject(0).getIntValue("channels"));

        call("channel_business/biz_update", JSONArray.parseArray("[{bizNo:'" + bizNo + "',channelNo:'ZT1',providerNo:'" + provider
                + "',serviceNo:'" + service + "',accountNo:'" + accountNo + "',selected:'Y'}]"));
        JSONObject chosen = call("channel_business/query_biz", obj("{bizNo:'" + bizNo + "'}")).getJSONArray("result").getJSONObject(0);
        assertEquals("Y", chosen.getString("selected"));

        call("notice_manager/insert", obj("{userName:'zt-user',type:'MAIL',isUse:'Y'}"));
        call("notice_manager/insert", obj("{userName:'zt-user2',type:'MAIL',isUse:'Y'}"));
        Integer notices = gateway.queryForObject("SELECT COUNT(DISTINCT notice_no) FROM notice_manager WHERE user_name LIKE 'zt-user%'", Integer.class);
        assertEquals(2, notices.intValue());

        call("refund_record/insert", obj("{xunleiPayId:'zt-xp',refundStatus:'W',person:'op'}"));
        call("refund_record/update", obj("{xunleiPayId:'zt-xp',refundStatus:'S',person:'op',recordRemark:'done'}"));
        assertEquals("done", call("refund_record/query", obj("{refundStatus:'S',xunleiPayId:'zt-xp'}")).getJSONObject("result").getJSONArray("result").getJSONObject(0).getString("recordRemark"));
        gateway.update("INSERT INTO refund_order (xunlei_pay_id, biz_no, pay_type, order_amt, refund_amt, refund_status, create_time) VALUES ('zt-xp', ?, 'ZT1', 100, 100, 'S', NOW())", bizNo);
        JSONObject refund = call("refundorder/query", obj("{xunleiPayid:'zt-xp'}")).getJSONObject("result");
        assertEquals("zt-channel", refund.getJSONArray("result").getJSONObject(0).getString("channelName"));
        gateway.update("INSERT INTO contact_req (xunlei_id, sign_no, pay_type, the_type, create_time) VALUES ('zt-u', 'zt-sign', 'ZT1', 'QY', NOW())");
        gateway.update("INSERT INTO channel_auto_pay_result (sign_no, biz_no, order_amt) VALUES ('zt-other', 'zt', 1), ('zt-other', 'zt', 2)");
        gateway.update("INSERT INTO contact_result (xunlei_id, sign_no, pay_type, the_type, biz_order_id, create_time) VALUES ('zt-u', 'zt-sign', 'ZT1', 'QY', 'zt-bo', NOW())");
        assertEquals(1, call("contact_req/query", obj("{signNo:'zt-sign'}")).getJSONObject("result").getIntValue("totalRows"));
        assertEquals(1, call("contact_result/query_contact_order", obj("{bizOrderId:'zt-bo'}")).getJSONObject("result").getIntValue("totalRows"));
        assertEquals(0, call("contact_result/query_quit_contact_order", obj("{bizOrderId:'zt-bo'}")).getJSONObject("result").getIntValue("totalRows"));
        call("payorder/query", obj("{bizNo:'" + bizNo + "'}"));

        call("pay_label/not_connect_channel", JSONArray.parseArray("[{labelNo:'" + label + "',channelNo:'ZT1'}]"));
        call("channel/delete", Collections.singletonList(obj("{channelNo:'ZT1'}")));
        call("biz/delete", Collections.singletonList(obj("{bizNo:'" + bizNo + "'}")));
        call("sign_service/delete", Collections.singletonList(obj("{serviceNo:'" + service + "'}")));
        call("account/delete", Collections.singletonList(obj("{accountNo:'" + accountNo + "'}")));
        assertEquals(0, call("account/query", obj("{accountName:'zt-account'}")).getJSONArray("result").size());
    }
}
