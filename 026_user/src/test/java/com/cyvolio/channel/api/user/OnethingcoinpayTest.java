/*
 * Checks the coin-payment endpoints: wallet balances per business, copying a wallet's transfer
 * records into the local transfer-order table, and paid transfer-order views. Before each test a
 * wallet JSON file is rewritten with one account, 0xzt1, holding a hex balance and two records.
 * Payproxy rows are also inserted tying business zt-biz to that account and adding one paid
 * transfer order. After each test every such row is deleted, including the copied transfer orders,
 * so each test starts from the same state.
 */
package com.cyvolio.channel.api.user;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * /onethingcoinpay/*: wallet balances and transfer records through the wallet stand-in, and the
 * order views over the payproxy database.
 */
public class OnethingcoinpayTest extends ApiTestBase {

    /**
     * Amounts and costs are hex strings and record timestamps are in seconds. The test below
     * multiplies the first timestamp by 1000 to compare it with the stored successTime.
     */
    @Before
    public void rows() throws Exception {
        // balance 2 * 10^18; records of 1 and 0.5 (cost 0.01)
        Files.write(WALLET_DATA.toPath(), ("{\"accounts\":{\"0xzt1\":{\"balance\":\"0x1bc16d674ec80000\",\"records\":["
                + "{\"timestamp\":\"1765000000\",\"type\":\"0\",\"tradeAccount\":\"0xzt2\",\"amount\":\"0xde0b6b3a7640000\",\"cost\":\"0x2386f26fc10000\",\"hash\":\"0xzth1\",\"orderId\":\"zt-o1\",\"nonce\":\"1\"},"
                + "{\"timestamp\":\"1765100000\",\"type\":\"1\",\"tradeAccount\":\"0xzt3\",\"amount\":\"0x6f05b59d3b20000\",\"cost\":\"0x0\",\"hash\":\"0xzth2\",\"orderId\":\"zt-o2\",\"nonce\":\"2\"}]}}}")
                .getBytes(StandardCharsets.UTF_8));
        // The ItemValue ties item zt-biz of class OneThingCoinTransfer to wallet account 0xzt1,
        // whose balance the first test expects. INSERT IGNORE keeps a leftover row from failing
        // setup.
        payproxy.update("INSERT IGNORE INTO libclassd (ClassNo, ItemNo, ItemName, ItemValue) VALUES ('OneThingCoinTransfer', 'zt-biz', 'zt transfer', '0xzt1')");
        // ChannelOrderId equals the hash of the first wallet record. Value holds 1.5 coins in
        // smallest units, matching OrderAmt 1.5. AddressTo is the address later expected in masked
        // form.
        payproxy.update("INSERT INTO extonethingcoinpayok (XunleiPayId, BizNo, BizOrderId, PayType, XunleiId, ProductName, OrderAmt, ChannelOrderId, AddressFrom, AddressTo, Value, InputTime, SuccessTime) "
                + "VALUES ('zt-cxp', ?, 'zt-cbo', 'OT', 'zt-coin-user', 'coin transfer', 1.5, '0xzth1', '0xzt1', '0xzt2000000000', '1500000000000000000', NOW(), NOW())", BIZ_NO);
        // addBizKey comes from the base class; clean deletes the copbizinfo rows of BIZ_NO
        // afterwards.
        addBizKey();
    }

    @After
    public void clean() {
        payproxy.update("DELETE FROM libclassd WHERE ItemNo = 'zt-biz'");
        payproxy.update("DELETE FROM extonethingcoinpayok WHERE BizNo = ?", BIZ_NO);
        // The pocket endpoint copies wallet records into this table, so the copies must be removed
        // here or the next run would start with them.
        payproxy.update("DELETE FROM onethingcoinpaytransferorder WHERE fromAccount = '0xzt1'");
        payproxy.update("DELETE FROM copbizinfo WHERE BizNo = ?", BIZ_NO);
    }

    @Test
    public void walletBalanceOfEachBusiness() throws Exception {
        // isSuccess 0 means success. The filter yields a list, and value() unwraps it only when
        // exactly one element matches, so zt-biz must appear once; its balance is shown with eight
        // decimals.
        mvc.perform(get("/onethingcoinpay/queryOnethingCoinPayBiz"))
                .andExpect(jsonPath("$.isSuccess").value(0))
                .andExpect(jsonPath("$.result[?(@.bizNO == 'zt-biz')].balance").value("2.00000000"));
        mvc.perform(get("/onethingcoinpay/queryOnethingCoinPaySelectBizItem"))
                .andExpect(jsonPath("$.result[?(@.bizNO == 'zt-biz')].bizName").value("zt transfer"));
    }

    @Test
    public void pocketCopiesTheWalletRecordsOnce() throws Exception {
        // Runs twice: both calls report two rows, and the count check below shows the second call
        // added no duplicates.
        for (int i = 0; i < 2; i++) {
            mvc.perform(get("/onethingcoinpay/queryOnethingCoinPayOrderPocket").param("account", "0xzt1")
                    .param("beginTime", "2025-01-01").param("endTime", "2026-12-31").param("offset", "0").param("limit", "10"))
                    .andExpect(jsonPath("$.result.totalRows").value(2))
                    .andExpect(jsonPath("$.result.result[?(@.account == '0xzt2')].status").value("S"));
        }
        // Expected in record order: the first copy has amount 1 and cost 0.01, the second amount
        // 0.5, stored as decimal strings in whole coins.
        List<Map<String, Object>> rows = payproxy.queryForList(
                "SELECT amount, cost, type, successTime FROM onethingcoinpaytransferorder WHERE fromAccount = '0xzt1' ORDER BY orderId");
        assertEquals(2, rows.size());
        assertEquals("1", rows.get(0).get("amount"));
        assertEquals("0.01", rows.get(0).get("cost"));
        // Seconds times 1000 gives milliseconds. Both sides are formatted with the same pattern in
        // the JVM default zone, so the check holds in any zone and ignores sub-second parts.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(1765000000000L)),
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(rows.get(0).get("successTime")));
        assertEquals("0.5", rows.get(1).get("amount"));
    }

    @Test
    public void pocketCopiesNothingWhenTheLocalRecordsOutnumberTheWallet() throws Exception {
        // Three local rows against two wallet records. The response is not checked; only the count
        // below, which must stay 3.
        payproxy.update("INSERT INTO onethingcoinpaytransferorder (fromAccount, type, orderId, successTime) VALUES "
                + "('0xzt1', '0', 'zt-l1', NOW()), ('0xzt1', '0', 'zt-l2', NOW()), ('0xzt1', '0', 'zt-l3', NOW())");
        mvc.perform(get("/onethingcoinpay/queryOnethingCoinPayOrderPocket").param("account", "0xzt1")
                .param("beginTime", "2025-01-01").param("endTime", "2026-12-31").param("offset", "0").param("limit", "10"));
        assertEquals(Integer.valueOf(3), payproxy.queryForObject("SELECT COUNT(*) FROM onethingcoinpaytransferorder WHERE fromAccount = '0xzt1'", Integer.class));
    }

    @Test
    public void transferOrders() throws Exception {
        // The wide date bounds take in the paid row inserted in setup, whose times are NOW().
        mvc.perform(get("/onethingcoinpay/queryOnethingCoinPayTransferOrder").param("bizNo", BIZ_NO)
                .param("beginTime", "2020-01-01").param("endTime", "2099-12-31").param("offset", "0").param("limit", "10"))
                .andExpect(jsonPath("$.result.totalRows").value(1))
                .andExpect(jsonPath("$.result.result[0].xunleiId").value("zt-coin-user"));
        // Today's date because InputTime and SuccessTime were set with NOW(); begin and end are
        // the same day.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        Map<String, String> p = params("beginTime", today, "endTime", today, "xunleiId", "zt-coin-user");
        // Signed under signMsg with key-000001001. The expected address keeps the first four and
        // last six characters of the stored AddressTo, with "..." between.
        mvc.perform(signedGet("/order/queryOnethingcoinpayTransferOrder", p, "signMsg", sign(p, "key-000001001")))
                .andExpect(jsonPath("$.payOrderOK[0].addressTo").value("0xzt...000000"));
    }
}
