/*
 * Checks signed query endpoints over the payproxy and gateway databases, plus one direct check of
 * the agreement builder. Before each test, rows for BIZ_NO are inserted: waiting orders, paid
 * orders, a pay-type display name, one gateway order and daily agreement counts for two pay types.
 * After each test these rows are deleted again, along with a quarterly archive table and
 * copbizinfo rows. Requests are built with params, signed with sign under a key, and sent with
 * signedGet, which takes the signature parameter name each endpoint reads (signMessage, signMsg or
 * sign).
 */
package com.cyvolio.channel.api.user;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.hamcrest.Matchers.hasSize;
import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.cyvolio.channel.api.agreement.builder.AgreementFBuilder;
import com.cyvolio.channel.api.agreement.director.ResultDirector;
import com.cyvolio.channel.api.agreement.entity.Agreement;
import com.cyvolio.channel.api.agreement.entity.AgreementQueryRequest;
import com.cyvolio.channel.api.agreement.query.AgreementQuery;

import java.lang.reflect.Proxy;
import java.time.LocalDate;
import java.util.Collections;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.test.util.ReflectionTestUtils;

/**
 * Signed queries: agreement counts, the @CheckSign and @CheckAppIdSign checks, user statistics and
 * order lookups.
 */
public class SignedQueriesTest extends ApiTestBase {

    @Before
    public void rows() {
        addBizKey();
        // Five waiting orders. t-fail and t-ok fall inside the failed-statistics window on the
        // 10th, but t-ok is also paid below, so only t-fail counts as failed. t-loss has one order
        // on the 4th; t-twice has one on the 4th and another on the 6th.
        payproxy.update("INSERT INTO bizorder (BizNo, PayType, XunleiId, UserShow, XunleiPayId, BizOrderId, OrderAmt, OrderTime, InputTime, OrderStatus) VALUES "
                + "(?, 'AM', 't-fail', 's1', 't-xp-1', 't-bo-1', 9.9, '2026-12-10 10:00:00', '2026-12-10 10:00:00', 'W'),"
                + "(?, 'AM', 't-ok', 's2', 't-xp-2', 't-bo-2', 9.9, '2026-12-10 11:00:00', '2026-12-10 11:00:00', 'W'),"
                + "(?, 'AM', 't-loss', 's3', 't-xp-3', 't-bo-3', 9.9, '2026-12-04 10:00:00', '2026-12-04 10:00:00', 'W'),"
                + "(?, 'AM', 't-twice', 's4', 't-xp-4', 't-bo-4', 9.9, '2026-12-04 10:00:00', '2026-12-04 10:00:00', 'W'),"
                + "(?, 'AM', 't-twice', 's4', 't-xp-5', 't-bo-5', 9.9, '2026-12-06 10:00:00', '2026-12-06 10:00:00', 'W')",
                BIZ_NO, BIZ_NO, BIZ_NO, BIZ_NO, BIZ_NO);
        // t-ok is paid five seconds after ordering. t-three is paid today, so a window ending
        // today finds it; its datetimes are built as today's date plus a fixed time.
        payproxy.update("INSERT INTO bizorderok (BizNo, PayType, XunleiId, UserShow, XunleiPayId, BizOrderId, OrderAmt, OrderTime, SuccessTime, BalanceDate, ProductName) VALUES "
                + "(?, 'AM', 't-ok', 's2', 't-xp-2', 't-bo-2', 9.9, '2026-12-10 11:00:00', '2026-12-10 11:00:05', '2026-12-10', 'vip'),"
                + "(?, 'AM', 't-three', 's5', 't-xp-6', 't-bo-6', 19.99, ?, ?, ?, 'vip month')",
                BIZ_NO, BIZ_NO, LocalDate.now() + " 10:00:00", LocalDate.now() + " 10:00:05", LocalDate.now().toString());
        // Display name for pay type AM, expected later as payTypeDisplay.
        payproxy.update("INSERT IGNORE INTO libclassd (ClassNo, ItemNo, ItemName, ItemValue) VALUES ('PayTypeShow', 'AM', 'alipay monthly', '')");
        // A gateway-only order for t-loss-g on the 4th. It is expected among the direct loss
        // users, and its pay id is only found through the gateway lookup.
        gateway.update("INSERT INTO pay_order (biz_no, pay_type, status, xunlei_id, user_show, xunlei_pay_id, biz_order_id, order_amt, create_time) "
                + "VALUES (?, 'AM', 'W', 't-loss-g', 'g1', 't-gxp-1', 't-gbo-1', 100, '2026-12-04 09:00:00')", BIZ_NO);
        // Counts for AM and W5 on one date. The response spreads them into per-type fields, for
        // example payReqAM 10 and signNumW5 2.
        payproxy.update("INSERT INTO agreement_daily (balanceDate, bizNo, payType, payreq, payok, signnum, unsignnum) VALUES "
                + "('2026-12-01', ?, 'AM', 10, 8, 5, 1), ('2026-12-01', ?, 'W5', 4, 3, 2, 0)", BIZ_NO, BIZ_NO);
    }

    @After
    public void clean() {
        payproxy.update("DELETE FROM bizorder WHERE BizNo = ?", BIZ_NO);
        payproxy.update("DELETE FROM bizorderok WHERE BizNo = ?", BIZ_NO);
        // Filled only by paidOrdersOfAQuarterBefore2012Q3AreFound, but cleaned after every test.
        payproxy.update("DELETE FROM bizorderok_2011Q1 WHERE BizNo = ?", BIZ_NO);
        payproxy.update("DELETE FROM agreement_daily WHERE bizNo = ?", BIZ_NO);
        gateway.update("DELETE FROM pay_order WHERE biz_no = ?", BIZ_NO);
        payproxy.update("DELETE FROM copbizinfo WHERE BizNo = ?", BIZ_NO);
    }

    @Test
    public void agreementCountsOfASignedQuery() throws Exception {
        Map<String, String> p = params("beginDate", "2026-12-01", "endDate", "2026-12-01", "signBizNo", BIZ_NO, "bizNo", BIZ_NO);
        mvc.perform(signedGet("/agreement/queryAgreement", p, "signMessage", sign(p, BIZ_KEY)))
                .andExpect(jsonPath("$.code").value(0))
                .andExpect(jsonPath("$.agreementResult.status").value("T"))
                .andExpect(jsonPath("$.agreementResult.result[0].payReqAM").value(10))
                .andExpect(jsonPath("$.agreementResult.result[0].signNumW5").value(2));
        // Same parameters with a wrong signature give code 11.
        mvc.perform(signedGet("/agreement/queryAgreement", p, "signMessage", "0000"))
                .andExpect(jsonPath("$.code").value(11));
    }

    @Test
    public void operatorMonthlyCountsOfASecondQueryAreItsOwn() {
        // each count query answers one row dated the query's beginDate
        AgreementFBuilder builder = new AgreementFBuilder();
        // Injects a JDK dynamic proxy into the builder's agreementQuery field without Spring.
        // Whatever method is called, it returns one Agreement dated with the request's beginDate.
        ReflectionTestUtils.setField(builder, "agreementQuery", Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {AgreementQuery.class}, (proxy, method, args) -> {
                    Agreement row = new Agreement();
                    row.setBalanceDate(((AgreementQueryRequest) args[0]).getBeginDate());
                    return Collections.singletonList(row);
                }));
        ResultDirector director = new ResultDirector(builder);
        AgreementQueryRequest query = new AgreementQueryRequest();
        query.setBeginDate("2026-12-01");
        query.setEndDate("2026-12-01");
        // The director and the request object are reused. The second construct must key its result
        // by the new date alone, so nothing from the first call may carry over.
        director.construct(query);
        query.setBeginDate("2026-12-02");
        query.setEndDate("2026-12-02");
        assertEquals(Collections.singleton("2026-12-02"), director.construct(query).keySet());
    }

    @Test
    public void checkSignPassesTheRightSignatureAndRefusesAWrongOne() throws Exception {
        Map<String, String> p = params("payTypes", "AM", "bizNos", BIZ_NO, "fromTime", "2026-12-10 09:00:00", "toTime", "2026-12-10 20:00:00");
        // The signature covers only the four query fields; bizNo is added after signing and sent
        // unsigned.
        String signature = sign(p, BIZ_KEY);
        p.put("bizNo", BIZ_NO);
        mvc.perform(signedGet("/user/statistics/failed", p, "signMessage", signature))
                .andExpect(jsonPath("$.code").value(0))
                .andExpect(jsonPath("$.resultInfo[*].xunleiId", contains("t-fail")));
        // An empty payTypes still passes the signature check and gives code 0, with no rows.
        Map<String, String> none = params("payTypes", "", "bizNos", BIZ_NO, "fromTime", "2026-12-10 09:00:00", "toTime", "2026-12-10 20:00:00");
        String noneSignature = sign(none, BIZ_KEY);
        none.put("bizNo", BIZ_NO);
        mvc.perform(signedGet("/user/statistics/failed", none, "signMessage", noneSignature))
                .andExpect(jsonPath("$.code").value(0))
                .andExpect(jsonPath("$.resultInfo", hasSize(0)));
        // Dropping the first character and appending "0" keeps the length but changes the content,
        // giving code 11 and CHECK_SIGN_ERROR.
        mvc.perform(signedGet("/user/statistics/failed", p, "signMessage", signature.substring(1) + "0"))
                .andExpect(jsonPath("$.code").value(11))
                .andExpect(jsonPath("$.message").value("CHECK_SIGN_ERROR"));
    }

    @Test
    public void checkAppIdSignPassesOnlyTheConfiguredAppWithTheRightSignature() throws Exception {
        // Three cases: the configured app with its own secret passes (0), a wrong secret fails
        // (11), and another appId signed with the configured app's secret also fails (11).
        Map<String, String> p = params("timestamp", "1765000000", "appId", "channeladmin");
        mvc.perform(signedGet("/test/appIdSign", p, "sign", sign(p, "channeladmin-secret")))
                .andExpect(jsonPath("$.isSuccess").value(0));
        mvc.perform(signedGet("/test/appIdSign", p, "sign", sign(p, "other-secret")))
                .andExpect(jsonPath("$.isSuccess").value(11));
        Map<String, String> other = params("timestamp", "1765000000", "appId", "someone");
        mvc.perform(signedGet("/test/appIdSign", other, "sign", sign(other, "channeladmin-secret")))
                .andExpect(jsonPath("$.isSuccess").value(11));
    }

    @Test
    public void lossUsersDirectAndTwice() throws Exception {
        // t-twice-g: a gateway user whose failed order of the start day is followed by another is a twice loss only
        gateway.update("INSERT INTO pay_order (biz_no, pay_type, status, xunlei_id, user_show, xunlei_pay_id, biz_order_id, order_amt, create_time) VALUES "
                + "(?, 'AM', 'W', 't-twice-g', 'g2', 't-gxp-2', 't-gbo-2', 100, '2026-12-04 09:00:00'),"
                + "(?, 'AM', 'W', 't-twice-g', 'g2', 't-gxp-3', 't-gbo-3', 100, '2026-12-06 09:00:00')", BIZ_NO, BIZ_NO);
        // One signature serves both endpoints. Direct loss expects the single-order users t-loss
        // and t-loss-g; twice loss expects t-twice and t-twice-g, whose order on the 4th is
        // followed by another.
        Map<String, String> p = params("balanceDate", "2026-12-10", "fromBizNos", BIZ_NO);
        String signature = sign(p, BIZ_KEY);
        p.put("bizNo", BIZ_NO);
        mvc.perform(signedGet("/lossUser/direct", p, "signMessage", signature))
                .andExpect(jsonPath("$.resultInfo[*].xunleiId", containsInAnyOrder("t-loss", "t-loss-g")));
        mvc.perform(signedGet("/lossUser/twice", p, "signMessage", signature))
                .andExpect(jsonPath("$.resultInfo[*].xunleiId", containsInAnyOrder("t-twice", "t-twice-g")));
    }

    @Test
    public void orderLookupsOverPayproxyAndGateway() throws Exception {
        Map<String, String> byOrder = params("bizNo", BIZ_NO, "bizOrderId", "t-bo-1");
        // The stored 9.9 is expected as 990, in hundredths.
        mvc.perform(signedGet("/order/queryOrder", byOrder, "signMessage", sign(byOrder, BIZ_KEY)))
                .andExpect(jsonPath("$.payOrder.xunleiPayId").value("t-xp-1"))
                .andExpect(jsonPath("$.payOrder.orderAmt").value(990))
                .andExpect(jsonPath("$.payOrder.payTypeDisplay").value("alipay monthly"));
        // t-gxp-1 exists only in gateway.pay_order, so this answer comes from the gateway row.
        Map<String, String> byPayId = params("bizNo", BIZ_NO, "xunleiPayId", "t-gxp-1");
        mvc.perform(signedGet("/order/queryOrderByXunleiPayId", byPayId, "signMessage", sign(byPayId, BIZ_KEY)))
                .andExpect(jsonPath("$.payOrder.bizOrderId").value("t-gbo-1"))
                .andExpect(jsonPath("$.payOrder.status").value("W"));
        // The same pay id asked for under business 000001027 with that business's key gives
        // DATA_NOT_EXISTS, because the order belongs to BIZ_NO.
        Map<String, String> otherBiz = params("bizNo", "000001027", "xunleiPayId", "t-gxp-1");
        mvc.perform(signedGet("/order/queryOrderByXunleiPayId", otherBiz, "signMessage", sign(otherBiz, "key-000001027")))
                .andExpect(jsonPath("$.message").value("DATA_NOT_EXISTS"));
        // A window from two days ago to today catches t-three's payment made today. The amount is
        // expected as the string "19.99".
        Map<String, String> ok = params("beginTime", LocalDate.now().minusDays(2).toString(), "endTime", LocalDate.now().toString(), "xunleiId", "t-three");
        mvc.perform(signedGet("/order/queryPayorderOkByPayTypeAndTime", ok, "signMsg", sign(ok, "key-000001027")))
                .andExpect(jsonPath("$.payOrderOK[0].orderAmt").value("19.99"))
                .andExpect(jsonPath("$.payOrderOK[0].productName").value("vip month"));
    }

    @Test
    public void paidOrdersOfAQuarterBefore2012Q3AreFound() throws Exception {
        // The paid row sits only in the 2011 first-quarter table, and the query window lies inside
        // that quarter, so the lookup must reach that table to find it.
        payproxy.update("INSERT INTO bizorderok_2011Q1 (BizNo, PayType, XunleiId, UserShow, XunleiPayId, BizOrderId, OrderAmt, OrderTime, SuccessTime, BalanceDate, ProductName) "
                + "VALUES (?, 'AM', 't-old', 's6', 't-xp-7', 't-bo-7', 5, '2011-02-05 10:00:00', '2011-02-05 10:00:05', '2011-02-05', 'vip old')", BIZ_NO);
        Map<String, String> ok = params("beginTime", "2011-02-01", "endTime", "2011-02-10", "xunleiId", "t-old");
        mvc.perform(signedGet("/order/queryPayorderOkByPayTypeAndTime", ok, "signMsg", sign(ok, "key-000001027")))
                .andExpect(jsonPath("$.payOrderOK[0].productName").value("vip old"));
    }
}
