/*
 * Reads completed pay-proxy orders from xlpayproxy.bizorderok in batches keyed by SeqId and turns
 * them into PayOrderReportData. queryMaxId finds the upper SeqId bound of the next batch of at
 * most maxSize rows after a starting SeqId. queryPayProxyOrderList takes that bound as maxId and
 * reads the rows in that range. It joins in the pay type display name and the business name, and
 * maps each row to one report record.
 */
package com.cyvolio.channel.report.dao;

import com.cyvolio.channel.report.common.Constants;
import com.cyvolio.channel.report.pojo.pay.PayOrderReportData;
import com.cyvolio.channel.util.AmountUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowCallbackHandler;
import org.springframework.stereotype.Repository;
import org.springframework.util.StringUtils;

@Repository
public class PayProxyPayOrderOKDao {    //xlpayproxy.bizorderok中数据导入
	
	private static final Logger logger = LoggerFactory.getLogger(PayProxyPayOrderOKDao.class);
	
	@Autowired
	private JdbcTemplate jdbcTemplate;
	
    /**
     * Blank input or a parse failure gives 0, and a failure is also logged. The cast truncates
     * rather than rounds, so "5.5" gives 550 and "0.019" gives 1.
     */
    private static int parsePayProxyAmount(String amt) {    //带小数点的元金额转为分，空值或解析失败返回0
        if(!StringUtils.hasText(amt)) {
            return 0;
        }
        try {
            double amount = Double.parseDouble(amt);
            return (int)(amount * 100);
        } catch (Exception e) {
            logger.error("Parsing string amt error:  " + amt + " message: " + e.getMessage(), e);
            return 0;
        }
    }
	
	/**
	 * The range is exclusive at the low end and inclusive at the high end. The comma joins are
	 * inner joins, so an order is left out if its PayType has no 'PayTypeShow' entry in libclassd
	 * or its BizNo has no row in copbizinfo.
	 */
	private final static String QUERY_SQL =
			"SELECT p.SeqId, p.Version, p.XunleiPayId, p.BgUrl, p.FgUrl, p.BizNo,b.BizName, p.BizOrderId, p.PayType,c.ItemName, p.OrderAmt, " +
			"p.ExtPayCompany, p.ExtPayOrderId, p.OrderTime, p.BankNo, p.UserShow, p.ProductName, p.ProductDesc, p.SuccessTime, " +
			"p.XunleiId, p.BalanceDate, p.FareAmt, p.DivideAmt, p.OrderGroup, p.Ext1, p.Ext2, p.OrderIp, p.Type, p.PeerId, p.SendNoticeStatus FROM xlpayproxy.bizorderok p, xlpayproxy.libclassd c, xlpayproxy.copbizinfo b  WHERE p.SeqId>? AND p.SeqId<=? AND p.PayType=c.ItemNo AND c.ClassNo='PayTypeShow' AND p.BizNo=b.BizNo  " +
            "ORDER by p.SeqId ";

    public List<PayOrderReportData> queryPayProxyOrderList(long minSeqId, long maxId) {
    	
    	// The list is final so the anonymous callback can add to it; rows are appended in SeqId
    	// order.
    	final List<PayOrderReportData> payOrderReportDataList = new ArrayList<PayOrderReportData>();
    	jdbcTemplate.query(QUERY_SQL, new Long[]{minSeqId, maxId},
                new int[] {Types.BIGINT, Types.BIGINT}, new RowCallbackHandler() {
    		
			@Override
			public void processRow(ResultSet rs) throws SQLException {
                PayOrderReportData payOrderReportData = new PayOrderReportData();
				long seqId = rs.getLong("SeqId");
                // The id joins the source table name and SeqId, so SeqId 42 becomes
                // "xlpayproxy.bizorderok-42".
                payOrderReportData.setId("xlpayproxy.bizorderok-" + seqId);
                payOrderReportData.setVersion(rs.getString("Version"));
                payOrderReportData.setXunleiPayId(rs.getString("XunleiPayId"));
                // FgUrl fills the page URL and BgUrl fills the notify URL.
                payOrderReportData.setPageUrl(rs.getString("FgUrl"));
                payOrderReportData.setNotifyUrl(rs.getString("BgUrl"));
                payOrderReportData.setBizNo(rs.getString("BizNo"));
                payOrderReportData.setBizName(rs.getString("BizName"));
                payOrderReportData.setBizOrderId(rs.getString("BizOrderId"));
                payOrderReportData.setPayType(rs.getString("PayType"));
                payOrderReportData.setPayTypeDisplay(rs.getString("ItemName"));
                payOrderReportData.setOrderAmt(AmountUtil.doubleYuanToIntFen(rs.getString("OrderAmt")));
                payOrderReportData.setOrderGroup(rs.getString("OrderGroup"));
                payOrderReportData.setXunleiId(rs.getString("XunleiId"));
                payOrderReportData.setUserShow(rs.getString("UserShow"));
                payOrderReportData.setProductName(rs.getString("ProductName"));
                payOrderReportData.setProductDesc(rs.getString("ProductDesc"));
                payOrderReportData.setBankNo(rs.getString("BankNo"));
                // Status is fixed to success for every row rather than read from a column.
                payOrderReportData.setStatus(Constants.ORDER_STATUS_SUCCESS);
                // The fact amount comes from DivideAmt, converted from yuan to fen like OrderAmt.
                payOrderReportData.setFactAmt(AmountUtil.doubleYuanToIntFen(rs.getString("DivideAmt")));
                payOrderReportData.setFareAmt(AmountUtil.doubleYuanToIntFen(rs.getString("FareAmt")));//此项表示手续费
                // A null Ext1 or Ext2 appears as the text "null" after string concatenation.
                payOrderReportData.setBizExt(rs.getString("Ext1") + "-" + rs.getString("Ext2"));
                payOrderReportData.setOrderIp(rs.getString("OrderIp"));
                payOrderReportData.setOrderType(rs.getString("Type"));
                payOrderReportData.setPeerId(rs.getString("PeerId"));
                payOrderReportData.setBalanceDate(rs.getString("BalanceDate"));
                payOrderReportData.setSendNoticeStatus(rs.getString("SendNoticeStatus"));
                payOrderReportData.setReqTime(rs.getString("OrderTime"));
				payOrderReportDataList.add(payOrderReportData);
			}
                });
    	
		return payOrderReportDataList;
    }
    
	private final static String QUERY_MAX_ID_SQL =
			"SELECT max(SeqId) FROM (SELECT seqid FROM xlpayproxy.bizorderok WHERE SeqId>? ORDER by SeqId limit ?) p ";    
	
    /**
     * Returns the largest of the first maxSize SeqIds above minSeqId. For example, with minSeqId
     * 100, maxSize 500 and ids 101 to 1000, it returns 600. With no rows above minSeqId, max
     * yields SQL NULL and the result is null.
     */
    public Long queryMaxId(long minSeqId,long maxSize) {

		return jdbcTemplate.queryForObject(QUERY_MAX_ID_SQL,new Long[] { minSeqId,maxSize }, new int[] {
				Types.BIGINT, Types.BIGINT },Long.class);
    }
    
}
