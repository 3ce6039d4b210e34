/*
 * Spring test context with a class-proxying sign-check aspect around OrderService and a BaseDao
 * subclass on a local MySQL database. The aspect's SignService accepts a request only when its
 * signMessage is "sig-" plus its bizNo. OrderService counts how often its method bodies run, so a
 * test can tell that the aspect refused a call before the body was reached.
 */
package com.cyvolio.channel.common.platform.spring.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyvolio.channel.common.platform.entity.BizRequestBase;
import com.cyvolio.channel.common.platform.entity.ResponseResult;
import com.cyvolio.channel.common.platform.entity.ReturnResult;
import com.cyvolio.channel.common.platform.spring.annotation.CheckSign;
import com.cyvolio.channel.common.platform.spring.aop.CheckSignAspect;

import java.util.List;

import javax.sql.DataSource;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.EnableAspectJAutoProxy;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * The sign-check aspect around a service method, with the SignService its caller hands in, and a DAO on
 * BaseDao over the gateway's config_info table.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(classes = PlatformTest.Context.class)
public class PlatformTest {

    public static class OrderService {
        /**
         * Counts the method bodies that actually ran; the aspect's refusals leave it unchanged.
         */
        int calls;

        /**
         * Declared as ReturnResult but returns a ResponseResult, which the first test casts back
         * to read the result info.
         */
        public ReturnResult query(@CheckSign BizRequestBase request) {
            calls++;
            return ResponseResult.newResult("paid");
        }

        /**
         * Declared as ResponseResult, so the second test's assignment needs the aspect's refusal
         * to be a ResponseResult too.
         */
        public ResponseResult<String> info(@CheckSign BizRequestBase request) {
            calls++;
            return ResponseResult.newResult("info");
        }

        public int getCalls() {
            return calls;
        }
    }

    /**
     * Bean whose property names match the :groupId, :propertyKey and :propertyValue parameters in
     * the DAO test's SQL.
     */
    public static class ConfigRow {
        private String groupId;
        private String propertyKey;
        private String propertyValue;

        public String getGroupId() { return groupId; }
        public void setGroupId(String groupId) { this.groupId = groupId; }
        public String getPropertyKey() { return propertyKey; }
        public void setPropertyKey(String propertyKey) { this.propertyKey = propertyKey; }
        public String getPropertyValue() { return propertyValue; }
        public void setPropertyValue(String propertyValue) { this.propertyValue = propertyValue; }
    }

    /**
     * Both template getters share one JdbcTemplate, so every query and update goes to the same
     * DataSource; the named-parameter template is rebuilt around it on each call.
     */
    public static class ConfigRowDao extends BaseDao<ConfigRow> {
        private final JdbcTemplate jdbc;

        ConfigRowDao(DataSource ds) {
            jdbc = new JdbcTemplate(ds);
        }

        JdbcTemplate getJdbcTemplate() {
            return jdbc;
        }

        NamedParameterJdbcTemplate getNamedParameterJdbcTemplate() {
            return new NamedParameterJdbcTemplate(jdbc);
        }
    }

    /**
     * proxyTargetClass makes Spring subclass OrderService, which has no interface, so the aspect
     * can wrap its methods.
     */
    @Configuration
    @EnableAspectJAutoProxy(proxyTargetClass = true)
    static class Context {
        @Bean
        public CheckSignAspect checkSignAspect() {
            CheckSignAspect aspect = new CheckSignAspect();
            // For bizNo 000001 the only accepted signature is "sig-000001", so "forged" fails.
            aspect.setSignService(request -> ("sig-" + request.getBizNo()).equals(request.getSignMessage()));
            return aspect;
        }

        @Bean
        public OrderService orderService() {
            return new OrderService();
        }

        @Bean
        public ConfigRowDao configRowDao() {
            // Needs a MySQL server on the local host with a gateway database that holds
            // config_info.
            return new ConfigRowDao(new DriverManagerDataSource("jdbc:mysql://127.0.0.1:3306/gateway?useSSL=false&characterEncoding=utf8", "root", ""));
        }
    }

    @Autowired
    private OrderService orderService;
    @Autowired
    private ConfigRowDao dao;

    @After
    public void clean() {
        // Removes the T034 rows after each test, so the DAO test's single-row assertion still
        // holds on the next run.
        dao.getJdbcTemplate().update("DELETE FROM config_info WHERE group_id = 'T034'");
    }

    @Test
    public void wrongSignIsRefusedBeforeTheMethodRuns() {
        BizRequestBase request = new BizRequestBase();
        request.setBizNo("000001");
        request.setSignMessage("forged");
        ReturnResult refused = orderService.query(request);
        assertEquals(Integer.valueOf(ReturnResult.CODE_CHECK_SIGN_ERROR), refused.getCode());
        // Zero because the aspect refused before the body ran. The other sign test never lets a
        // body run, so this count holds whichever test runs first.
        assertEquals(0, orderService.getCalls());

        request.setSignMessage("sig-000001");
        ReturnResult result = orderService.query(request);
        assertTrue(result.isSuccess());
        // The cast works because the body's own ResponseResult came back through the aspect.
        assertEquals("paid", ((ResponseResult<?>) result).getResultInfo());
        assertEquals(1, orderService.getCalls());
    }

    @Test
    public void wrongSignIsRefusedByAMethodDeclaringResponseResult() {
        BizRequestBase request = new BizRequestBase();
        request.setBizNo("000001");
        request.setSignMessage("forged");
        // Reads the count first rather than assuming zero, since the OrderService bean is shared
        // by the tests.
        int calls = orderService.getCalls();
        ResponseResult<String> refused = orderService.info(request);
        assertEquals(Integer.valueOf(ReturnResult.CODE_CHECK_SIGN_ERROR), refused.getCode());
        assertEquals(calls, orderService.getCalls());
    }

    @Test
    public void daoWritesAndReadsRowsOfItsType() {
        ConfigRow row = new ConfigRow();
        row.setGroupId("T034");
        row.setPropertyKey("pay_url");
        row.setPropertyValue("http://127.0.0.1/pay");
        // The named parameters come from row's properties, and the generated key must be a
        // positive id.
        Number id = dao.updateAndReturnGeneratedKeyHolder(
                "INSERT INTO config_info (group_id, property_key, property_value) VALUES (:groupId, :propertyKey, :propertyValue)", row).getKey();
        assertTrue(id.longValue() > 0);

        row.setPropertyValue("http://127.0.0.1/pay2");
        // update returns the affected row count: exactly one T034 row has key pay_url.
        assertEquals(1, dao.update("UPDATE config_info SET property_value = :propertyValue WHERE group_id = :groupId AND property_key = :propertyKey", row));
        List<ConfigRow> rows = dao.query("SELECT * FROM config_info WHERE group_id = ?", "T034");
        assertEquals(1, rows.size());
        assertEquals("http://127.0.0.1/pay2", rows.get(0).getPropertyValue());
        // An unmatched group gives null here rather than an exception.
        assertEquals(null, dao.queryForObject("SELECT * FROM config_info WHERE group_id = ?", "T034-none"));
        // The same query, with :groupId filled from row's groupId, finds the row.
        assertFalse(dao.queryByParameterType("SELECT * FROM config_info WHERE group_id = :groupId", row).isEmpty());
    }
}
