package com.cyvolio.channel.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyvolio.channel.db.dao.ConfigInfoDAO;
import com.cyvolio.channel.db.dao.CustomOrderDAO;
import com.cyvolio.channel.db.dao.PayNoticeDAO;
import com.cyvolio.channel.db.dao.PayOrderDAO;
import com.cyvolio.channel.db.dao.PayOrderOkDAO;
import com.cyvolio.channel.db.pojo.ConfigInfo;
import com.cyvolio.channel.db.pojo.CustomOrder;
import com.cyvolio.channel.db.pojo.PayNotice;
import com.cyvolio.channel.db.pojo.PayOrder;
import com.cyvolio.channel.db.pojo.PayOrderOk;
import com.cyvolio.channel.newdb.dao.RedirectDAO;
import com.cyvolio.channel.newdb.pojo.Redirect;

import java.util.Date;

import javax.sql.DataSource;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mybatis.spring.SqlSessionFactoryBean;
import org.mybatis.spring.mapper.MapperScannerConfigurer;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * The DAOs as the gateway wires them: one SqlSessionFactory per database, mappers scanned with
 * their XMLs beside them (loading the context parses every mapper XML).
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(classes = GatewayDaoTest.Context.class)
public class GatewayDaoTest {

    @Configuration
    @EnableTransactionManagement
    @ComponentScan({"com.cyvolio.channel.db.dao.impl", "com.cyvolio.channel.newdb.dao.impl"})
    static class Context {
        static DataSource ds(String db) {
            return new DriverManagerDataSource("jdbc:mysql://127.0.0.1:3306/" + db + "?useSSL=false&characterEncoding=utf8", "root", "");
        }

        @Bean
        public DataSource dataSource() {
            return ds("gateway");
        }

        @Bean
        public DataSourceTransactionManager transactionManager() {
            return new DataSourceTransactionManager(dataSource());
        }

        @Bean
        public SqlSessionFactoryBean sqlSessionFactory() {
            SqlSessionFactoryBean f = new SqlSessionFactoryBean();
            f.setDataSource(dataSource());
            return f;
        }

        @Bean
        public SqlSessionFactoryBean newdbSqlSessionFactory() {
            SqlSessionFactoryBean f = new SqlSessionFactoryBean();
            f.setDataSource(ds("newdb"));
            return f;
        }

        @Bean
        public static MapperScannerConfigurer dbMappers() {
            MapperScannerConfigurer c = new MapperScannerConfigurer();
            c.setBasePackage("com.cyvolio.channel.db.orm");
            c.setSqlSessionFactoryBeanName("sqlSessionFactory");
            return c;
        }

        @Bean
        public static MapperScannerConfigurer newdbMappers() {
            MapperScannerConfigurer c = new MapperScannerConfigurer();
            c.setBasePackage("com.cyvolio.channel.newdb.orm");
            c.setSqlSessionFactoryBeanName("newdbSqlSessionFactory");
            return c;
        }
    }

    private final String id = "T002" + System.nanoTime();

    @Autowired
    private PayOrderDAO payOrderDAO;
    @Autowired
    private PayOrderOkDAO payOrderOkDAO;
    @Autowired
    private PayNoticeDAO payNoticeDAO;
    @Autowired
    private CustomOrderDAO customOrderDAO;
    @Autowired
    private ConfigInfoDAO configInfoDAO;
    @Autowired
    private RedirectDAO redirectDAO;

    @After
    public void clean() {
        JdbcTemplate t = new JdbcTemplate(Context.ds("gateway"));
        for (String table : new String[]{"pay_order", "pay_order_ok", "pay_notice", "custom_order"}) {
            t.update("DELETE FROM " + table + " WHERE xunlei_pay_id = ?", id);
        }
        t.update("DELETE FROM config_info WHERE group_id = ?", id);
        new JdbcTemplate(Context.ds("newdb")).update("DELETE FROM redirect WHERE order_id = ?", id);
    }

    @Test
    public void payOrderToPaidOrderAndNotice() {
        PayOrder o = new PayOrder();
        o.setXunleiPayId(id);
        o.setBizNo("T002BIZ");
        o.setBizOrderId(id);
        o.setOrderAmt(100);
        o.setProductId(7L);
        o.setStatus("W");
        payOrderDAO.savePayOrder(o);
        assertEquals(1, payOrderDAO.getCountByBizNoAndBizOrderId("T002BIZ", id));
        assertEquals(0, payOrderDAO.getCountByBizNoAndBizOrderId("T002BIZ", id + "x"));

        payOrderDAO.updatePayOrderStatusAndChannelId(id, "S", "CH1");
        payOrderDAO.updatePayOrderRemark(id, "renew1");
        PayOrder saved = payOrderDAO.getPayOrder(id);
        assertEquals("S", saved.getStatus());
        assertEquals("CH1", saved.getChannelOrderId());
        assertEquals("renew1", saved.getRemark());
        assertEquals(Integer.valueOf(100), saved.getOrderAmt());
        assertEquals(1, payOrderDAO.getPayOrderByMinIdAndStatus(saved.getId() - 1, new String[]{"S", "F"}, 10).size());
        assertTrue(payOrderDAO.getPayOrderByMinIdAndStatus(saved.getId() - 1, new String[]{"W"}, 10).isEmpty());

        PayOrderOk ok = new PayOrderOk();
        ok.setXunleiPayId(id);
        ok.setBizNo("T002BIZ");
        ok.setXunleiId(id);
        ok.setOrderAmt(100);
        ok.setBalanceDate("2020-01-02");
        payOrderOkDAO.savePayOrderOk(ok);
        Date from = new Date(System.currentTimeMillis() - 60000);
        Date to = new Date(System.currentTimeMillis() + 60000);
        assertTrue(payOrderOkDAO.listUnsuccessNoticeXunleiPayId(from, to).contains(id));
        assertEquals(100, payOrderOkDAO.getSumPayAmountByXunleiIdBizNoAndDate(id, "T002BIZ", from, to));
        assertEquals(0, payOrderOkDAO.getSumPayAmountByXunleiIdBizNoAndDate(id, "NONE", from, to));
        payOrderOkDAO.updateSendNoticeStatus(id, "S");
        assertEquals("S", payOrderOkDAO.getPayOrderOkSendNoticeStatus(id));
        assertFalse(payOrderOkDAO.listUnsuccessNoticeXunleiPayId(from, to).contains(id));
    }

    @Test
    public void failedNoticesAreListedByTierAndAge() {
        PayNotice n = new PayNotice();
        n.setXunleiPayId(id);
        n.setStatus("F");
        n.setFailTimes(10);
        n.setNoticeTime(new Date(System.currentTimeMillis() - 600000));
        payNoticeDAO.savePayNotice(n);
        Date now = new Date();
        assertTrue(payNoticeDAO.getPayNoticeList("F", now, 10, 14).stream().anyMatch(p -> id.equals(p.getXunleiPayId())));
        assertFalse(payNoticeDAO.getPayNoticeList("F", now, 0, 9).stream().anyMatch(p -> id.equals(p.getXunleiPayId())));
        assertFalse(payNoticeDAO.getPayNoticeList("F", new Date(now.getTime() - 3600000), 10, 14).stream()
                .anyMatch(p -> id.equals(p.getXunleiPayId())));
        n.setStatus("S");
        n.setFailTimes(11);
        payNoticeDAO.updatePayNotice(n);
        assertEquals(Integer.valueOf(11), payNoticeDAO.getPayNotice(id).getFailTimes());
    }

    @Test
    public void repairOrdersWaitUntilMarked() {
        CustomOrder c = new CustomOrder();
        c.setXunleiPayId(id);
        c.setType("R");
        c.setStatus("W");
        customOrderDAO.saveCustomOrder(c);
        assertTrue(customOrderDAO.listWaitedXunleiPayId().contains(id));
        customOrderDAO.customOrderfailed(id, "test");
        assertFalse(customOrderDAO.listWaitedXunleiPayId().contains(id));
        assertEquals("F", customOrderDAO.getCustomOrder(id).getStatus());
    }

    @Test
    public void configGroupQueryAndRedirectRow() {
        ConfigInfo c = new ConfigInfo();
        c.setGroupId(id);
        c.setPropertyKey("pay_url");
        c.setPropertyValue("http://127.0.0.1/pay");
        configInfoDAO.saveConfigInfo(c);
        ConfigInfo q = new ConfigInfo();
        q.setGroupId(id);
        assertEquals("http://127.0.0.1/pay", configInfoDAO.getConfigInfo(q).get(0).getPropertyValue());

        Redirect r = new Redirect();
        r.setOrderId(id);
        r.setIp("127.0.0.1");
        redirectDAO.addRedirect(r);
        assertEquals(Integer.valueOf(1), new JdbcTemplate(Context.ds("newdb"))
                .queryForObject("SELECT COUNT(*) FROM redirect WHERE order_id = ?", Integer.class, id));
    }
}
