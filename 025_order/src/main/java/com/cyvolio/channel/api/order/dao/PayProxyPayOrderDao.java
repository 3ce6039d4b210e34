/*
 * Reads one pay order from the xlpayproxy schema, searching the open order table (bizorder) and
 * the success table (bizorderok) in a single query. Each public method binds its keys twice, once
 * for each UNION branch, and runs the SQL through the jdbcTemplate inherited from the read-only
 * base DAO. The class is its own RowMapper, so every row passes through mapRow. Rows from the
 * success table get the SUCCESS status constant and their OrderTime as InputTime, so both branches
 * yield the same columns. Each method returns the row with the lowest SeqId, or null when nothing
 * matches.
 */
package com.cyvolio.channel.api.order.dao;

import com.cyvolio.channel.api.dao.PayproxyReadOnlyBaseDao;
import com.cyvolio.channel.api.order.entity.OrderStatus;
import com.cyvolio.channel.api.order.entity.PayOrder;
import com.cyvolio.channel.api.util.AmountUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;
import org.springframework.util.CollectionUtils;

@Repository
public class PayProxyPayOrderDao extends PayproxyReadOnlyBaseDao implements RowMapper<PayOrder> {
    private static final Logger logger = LoggerFactory.getLogger(PayProxyPayOrderDao.class);
    
    /**
     * Looks up an order by BizNo and BizOrderId in both tables. It joins libclassd rows of class
     * PayTypeShow to get the pay type display name, and copbizinfo to get BizName. These are inner
     * joins, so an order whose PayType has no PayTypeShow entry, or whose BizNo is missing from
     * copbizinfo, is not returned. UNION drops rows that come out identical from both branches.
     */
    private static final String QUERY_SQL = "SELECT p.SeqId, p.Version, p.XunleiPayId, p.BgUrl, p.FgUrl, p.BizNo,b.BizName, p.BizOrderId, p.PayType,"
                + "c.ItemName, p.OrderAmt, p.ExtPayCompany, p.ExtPayOrderId, p.OrderTime,"
                + "p.InputTime, p.BankNo, p.UserShow, p.ProductName, p.ProductDesc,  p.XunleiId,  "
                + " p.OrderStatus, p.OrderGroup, p.Ext1, p.Ext2, p.OrderIp, p.Type, p.PeerId, p.SendNoticeStatus "
                + "FROM (SELECT SeqId, Version, XunleiPayId, BgUrl, FgUrl, BizNo, BizOrderId, PayType,"
                + "OrderAmt, ExtPayCompany, ExtPayOrderId, OrderTime,"
                + "InputTime, BankNo, UserShow, ProductName, ProductDesc,  XunleiId,  "
                + " OrderStatus, OrderGroup, Ext1, Ext2, OrderIp, Type, PeerId, SendNoticeStatus          " 
                + "from xlpayproxy.bizorder WHERE BizNo=? AND BizOrderId=? "
                + "     UNION "
                + "     SELECT SeqId, Version, XunleiPayId, BgUrl, FgUrl, BizNo, BizOrderId, PayType,"
                + "OrderAmt, ExtPayCompany, ExtPayOrderId, OrderTime,"
                + "OrderTime AS InputTime, BankNo, UserShow, ProductName, ProductDesc,  XunleiId, '" + OrderStatus.SUCCESS.getStatus() + "' AS OrderStatus, OrderGroup, Ext1, Ext2, OrderIp, Type, PeerId, SendNoticeStatus   "
                + "    from xlpayproxy.bizorderok WHERE BizNo=? AND BizOrderId=?  " 
                + "   ) as p, xlpayproxy.libclassd c, xlpayproxy.copbizinfo b WHERE p.PayType=c.ItemNo AND c.ClassNo='PayTypeShow' AND p.BizNo=b.BizNo  ORDER by p.SeqId";
    
    /**
     * Same shape as QUERY_SQL, but filtered only on XunleiPayId, so it can match orders of any
     * BizNo.
     */
    private static final String QUERY_SQL_XUNLEI_PAY_ID 
            = "SELECT p.SeqId, p.Version, p.XunleiPayId, p.BgUrl, p.FgUrl, p.BizNo,b.BizName, p.BizOrderId, p.PayType,"
                + "c.ItemName, p.OrderAmt, p.ExtPayCompany, p.ExtPayOrderId, p.OrderTime,"
                + "p.InputTime, p.BankNo, p.UserShow, p.ProductName, p.ProductDesc,  p.XunleiId,  "
                + " p.OrderStatus, p.OrderGroup, p.Ext1, p.Ext2, p.OrderIp, p.Type, p.PeerId, p.SendNoticeStatus "
                + "FROM (SELECT SeqId, Version, XunleiPayId, BgUrl, FgUrl, BizNo, BizOrderId, PayType,"
                + "OrderAmt, ExtPayCompany, ExtPayOrderId, OrderTime,"
                + "InputTime, BankNo, UserShow, ProductName, ProductDesc,  XunleiId,  "
                + " OrderStatus, OrderGroup, Ext1, Ext2, OrderIp, Type, PeerId, SendNoticeStatus          " 
                + "from xlpayproxy.bizorder WHERE XunleiPayId=? "
                + "     UNION "
                + "     SELECT SeqId, Version, XunleiPayId, BgUrl, FgUrl, BizNo, BizOrderId, PayType,"
                + "OrderAmt, ExtPayCompany, ExtPayOrderId, OrderTime,"
                + "OrderTime AS InputTime, BankNo, UserShow, ProductName, ProductDesc,  XunleiId, '" + OrderStatus.SUCCESS.getStatus() + "' AS OrderStatus, OrderGroup, Ext1, Ext2, OrderIp, Type, PeerId, SendNoticeStatus   "
                + "    from xlpayproxy.bizorderok WHERE XunleiPayId=?  " 
                + "   ) as p, xlpayproxy.libclassd c, xlpayproxy.copbizinfo b WHERE p.PayType=c.ItemNo AND c.ClassNo='PayTypeShow' AND p.BizNo=b.BizNo  ORDER by p.SeqId";
    
    /**
     * Same shape as QUERY_SQL, filtered on both BizNo and XunleiPayId.
     */
    private static final String QUERY_SQL_BIZ_NO_AND_XUNLEI_PAY_ID 
        = "SELECT p.SeqId, p.Version, p.XunleiPayId, p.BgUrl, p.FgUrl, p.BizNo,b.BizName, p.BizOrderId, p.PayType,"
            + "c.ItemName, p.OrderAmt, p.ExtPayCompany, p.ExtPayOrderId, p.OrderTime,"
            + "p.InputTime, p.BankNo, p.UserShow, p.ProductName, p.ProductDesc,  p.XunleiId,  "
            + " p.OrderStatus, p.OrderGroup, p.Ext1, p.Ext2, p.OrderIp, p.Type, p.PeerId, p.SendNoticeStatus "
            + "FROM (SELECT SeqId, Version, XunleiPayId, BgUrl, FgUrl, BizNo, BizOrderId, PayType,"
            + "OrderAmt, ExtPayCompany, ExtPayOrderId, OrderTime,"
            + "InputTime, BankNo, UserShow, ProductName, ProductDesc,  XunleiId,  "
            + " OrderStatus, OrderGroup, Ext1, Ext2, OrderIp, Type, PeerId, SendNoticeStatus          " 
            + "from xlpayproxy.bizorder WHERE BizNo=? AND XunleiPayId=? "
            + "     UNION "
            + "     SELECT SeqId, Version, XunleiPayId, BgUrl, FgUrl, BizNo, BizOrderId, PayType,"
            + "OrderAmt, ExtPayCompany, ExtPayOrderId, OrderTime,"
            + "OrderTime AS InputTime, BankNo, UserShow, ProductName, ProductDesc,  XunleiId, '" + OrderStatus.SUCCESS.getStatus() + "' AS OrderStatus, OrderGroup, Ext1, Ext2, OrderIp, Type, PeerId, SendNoticeStatus   "
            + "    from xlpayproxy.bizorderok WHERE BizNo=? AND XunleiPayId=?  " 
            + "   ) as p, xlpayproxy.libclassd c, xlpayproxy.copbizinfo b WHERE p.PayType=c.ItemNo AND c.ClassNo='PayTypeShow' AND p.BizNo=b.BizNo  ORDER by p.SeqId";
    
    /**
     * 查询订单
     * @param bizNo 业务编号
     * @param bizOrderId 订单id
     * @return 订单信息
     */
    public PayOrder queryPayOrderByBizNoAndBizOrderId(String bizNo, String bizOrderId) {
        // The arguments follow the placeholders in order: bizNo and bizOrderId for the bizorder
        // branch, then the same pair again for the bizorderok branch.
        List<PayOrder> payOrders = this.jdbcTemplate.query(
            QUERY_SQL, this, bizNo, bizOrderId, bizNo, bizOrderId);
        if (CollectionUtils.isEmpty(payOrders)) {
            return null;
        }
        // If several rows match, for example one in each table, the lowest SeqId wins because of
        // the ORDER BY, and the other rows are discarded.
        return payOrders.iterator().next();
    }
    
    /**
     * 查询订单
     * @param bizNo 业务编号
     * @param xunleiPayId 迅雷支付流水号
     * @return 订单信息
     */
    public PayOrder queryPayOrderByBizNoAndXunleiPayId(String bizNo, String xunleiPayId) {
        // Four arguments, in placeholder order: bizNo and xunleiPayId, repeated for the second
        // branch.
        List<PayOrder> payOrders = this.jdbcTemplate.query(
            QUERY_SQL_BIZ_NO_AND_XUNLEI_PAY_ID, this, bizNo, xunleiPayId, bizNo, xunleiPayId);
        if (CollectionUtils.isEmpty(payOrders)) {
            return null;
        }
        return payOrders.iterator().next();
    }
    
    /**
     * 查询订单
     * @param xunleiPayId 迅雷支付流水号
     * @return 订单信息
     */
    public PayOrder queryPayOrderByXunleiPayId(String xunleiPayId) {
        // Only one placeholder per branch, so xunleiPayId is passed twice.
        List<PayOrder> payOrders = this.jdbcTemplate.query(
            QUERY_SQL_XUNLEI_PAY_ID, this, xunleiPayId, xunleiPayId);
        if (CollectionUtils.isEmpty(payOrders)) {
            return null;
        }
        return payOrders.iterator().next();
    }
    
    /**
     * Prints the assembled QUERY_SQL, including the inlined success status literal, to standard
     * output.
     */
    public static void main(String[] args) {
        System.out.println(QUERY_SQL);
        
    }

    /**
     * Copies one joined row into a PayOrder. The id is always prefixed "xlpayproxy.bizorder-",
     * even for rows that came from bizorderok; SeqId 42 gives "xlpayproxy.bizorder-42". FgUrl
     * becomes the page URL and BgUrl the notify URL. OrderAmt is read as a string and converted by
     * AmountUtil.doubleYuanToIntFen.
     */
    @Override
    public PayOrder mapRow(ResultSet rs, int rowNum) throws SQLException {
        PayOrder payOrderReportData = new PayOrder();
        long seqId = rs.getLong("SeqId");
        payOrderReportData.setId("xlpayproxy.bizorder" + "-" + seqId);
        payOrderReportData.setVersion(rs.getString("Version"));
        payOrderReportData.setXunleiPayId(rs.getString("XunleiPayId"));
        payOrderReportData.setPageUrl(rs.getString("FgUrl"));
        payOrderReportData.setNotifyUrl(rs.getString("BgUrl"));
        payOrderReportData.setBizNo(rs.getString("BizNo"));
        payOrderReportData.setBizName(rs.getString("BizName"));
        payOrderReportData.setBizOrderId(rs.getString("BizOrderId"));
        payOrderReportData.setPayType(rs.getString("PayType"));
        payOrderReportData.setPayTypeDisplay(rs.getString("ItemName"));
        //支付金额
        payOrderReportData.setOrderAmt(AmountUtil.doubleYuanToIntFen(rs.getString("OrderAmt")));
        payOrderReportData.setOrderGroup(rs.getString("OrderGroup"));
        payOrderReportData.setXunleiId(rs.getString("XunleiId"));
        payOrderReportData.setUserShow(rs.getString("UserShow"));
        payOrderReportData.setProductName(rs.getString("ProductName"));
        payOrderReportData.setProductDesc(rs.getString("ProductDesc"));
        payOrderReportData.setBankNo(rs.getString("BankNo"));
        payOrderReportData.setStatus(rs.getString("OrderStatus"));
        // Joins Ext1 and Ext2 with a dash. String concatenation turns a null column into the text
        // "null", so Ext1 "a" with a null Ext2 gives "a-null".
        payOrderReportData.setBizExt(rs.getString("Ext1") + "-" + rs.getString("Ext2"));
        payOrderReportData.setOrderIp(rs.getString("OrderIp"));
        payOrderReportData.setOrderType(rs.getString("Type"));
        payOrderReportData.setPeerId(rs.getString("PeerId"));
        payOrderReportData.setSendNoticeStatus(rs.getString("SendNoticeStatus"));
        // For rows from the success table this value is the OrderTime alias set in the SQL.
        payOrderReportData.setReqTime(rs.getString("InputTime"));
        return payOrderReportData;
    }
}
