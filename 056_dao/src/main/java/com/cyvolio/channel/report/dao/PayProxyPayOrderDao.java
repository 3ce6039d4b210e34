/*
 * Reads the pay proxy's two order tables, xlpayproxy.bizorder and xlpayproxy.bizorderok, for
 * reporting, each with its own SeqId cursor. A caller uses queryMaxId and queryMaxOkId to find the
 * upper SeqId of the next batch in each table. It then passes both ranges to
 * queryPayProxyOrderList, which fetches the union of the two ranges in one query and maps each row
 * to a PayOrderReportData.
 */
package com.cyvolio.channel.report.dao;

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

@Repository
public class PayProxyPayOrderDao {

	private static final Logger logger = LoggerFactory.getLogger(PayProxyPayOrderDao.class);
	
	@Autowired
    private JdbcTemplate jdbcTemplate;  
    
    /**
     * The four placeholders bind in this order: the bizorder lower and upper bounds, then the
     * bizorderok lower and upper bounds. Each range excludes its lower value and includes its
     * upper one. bizorderok rows get the constant status 'S' and their OrderTime as InputTime.
     * Because SrcTable differs between the two branches, UNION never merges a bizorder row with a
     * bizorderok row.
     */
    private static final String QUERY_SQL = "SELECT p.SeqId, p.Version, p.XunleiPayId, p.BgUrl, p.FgUrl, p.BizNo,"
			+ "b.BizName, p.BizOrderId, p.PayType,"
			+ "c.ItemName, p.OrderAmt, p.ExtPayCompany, p.ExtPayOrderId, p.OrderTime,"
			+ "p.InputTime, p.BankNo, p.UserShow, p.ProductName, p.ProductDesc, "
			+ " p.XunleiId, "
			+ "  p.OrderStatus, p.OrderGroup, p.Ext1, p.Ext2, p.OrderIp, p.Type, p.PeerId, p.SendNoticeStatus, p.SrcTable "
			+ "FROM (SELECT SeqId, Version, XunleiPayId, BgUrl, FgUrl, BizNo, BizOrderId, PayType,"
				+ "OrderAmt, ExtPayCompany, ExtPayOrderId, OrderTime,"
				+ "InputTime, BankNo, UserShow, ProductName, ProductDesc, "
				+ " XunleiId, "
				+ "  OrderStatus, OrderGroup, Ext1, Ext2, OrderIp, Type, PeerId, SendNoticeStatus, 'bizorder' AS SrcTable "
				+ "         from xlpayproxy.bizorder WHERE SeqId>? AND SeqId<=? "
							+ "     UNION "
				+ "     SELECT SeqId, Version, XunleiPayId, BgUrl, FgUrl, BizNo, BizOrderId, PayType,"
				+ "OrderAmt, ExtPayCompany, ExtPayOrderId, OrderTime,"
				+ "OrderTime AS InputTime, BankNo, UserShow, ProductName, ProductDesc, "
				+ " XunleiId, "
				+ "'S' AS OrderStatus, OrderGroup, Ext1, Ext2, OrderIp, Type, PeerId, SendNoticeStatus, 'bizorderok' AS SrcTable "
				+ "      from xlpayproxy.bizorderok WHERE SeqId>? AND SeqId<=?     "
			+ ") as p, xlpayproxy.libclassd c, xlpayproxy.copbizinfo b "
			+ "WHERE p.PayType=c.ItemNo AND c.ClassNo='PayTypeShow' AND p.BizNo=b.BizNo "
			+ " ORDER by p.SeqId";
    
    /**
     * Returns the largest SeqId among at most the second parameter's count of bizorder SeqIds
     * above the first parameter, or NULL when there are none.
     */
    private static final String QUERY_MAX_ID_SQL = "SELECT max(SeqId) FROM "+
							"(SELECT seqid FROM xlpayproxy.bizorder WHERE SeqId>? ORDER by SeqId limit ?) p";
    
    /**
     * Does the same for bizorderok, so each table's batch bound is found separately.
     */
    private static final String QUERY_MAX_OK_ID_SQL = "SELECT max(SeqId) FROM "+
					"(SELECT seqid FROM xlpayproxy.bizorderok WHERE SeqId>? ORDER by SeqId limit ?) p ";
    
    /**
     * Example: ranges (100, 150] for bizorder and (40, 60] for bizorderok return bizorderok 41 to
     * 60 first, then bizorder 101 to 150, since the whole union is sorted by SeqId. Rows that fail
     * the pay type or business joins are left out.
     */
    public List<PayOrderReportData> queryPayProxyOrderList(long reqMinSeqId,long reqMaxId,long okMinSeqId,long okMaxId){
    	final List<PayOrderReportData> payOrderReportDataList = new ArrayList<PayOrderReportData>();
    	this.jdbcTemplate.query(QUERY_SQL, 
				new Long[]{reqMinSeqId,reqMaxId,okMinSeqId,okMaxId}, 
				new int[]{Types.BIGINT, Types.BIGINT, Types.BIGINT, Types.BIGINT},
				new RowCallbackHandler(){

					@Override
					public void processRow(ResultSet rs) throws SQLException {
						PayOrderReportData payOrderReportData = new PayOrderReportData();
						long seqId = rs.getLong("SeqId");
						// The prefix names the table a row came from, so an equal SeqId in both
						// tables gives different ids.
						payOrderReportData.setId("xlpayproxy."+rs.getString("SrcTable")+"-"+seqId);
						payOrderReportData.setVersion(rs.getString("Version"));
						payOrderReportData.setXunleiPayId(rs.getString("XunleiPayId"));
						// FgUrl feeds the page URL and BgUrl the notify URL.
						payOrderReportData.setPageUrl(rs.getString("FgUrl"));
						payOrderReportData.setNotifyUrl(rs.getString("BgUrl"));
						payOrderReportData.setBizNo(rs.getString("BizNo"));
						payOrderReportData.setBizName(rs.getString("BizName"));
						payOrderReportData.setBizOrderId(rs.getString("BizOrderId"));
						payOrderReportData.setPayType(rs.getString("PayType"));
						payOrderReportData.setPayTypeDisplay(rs.getString("ItemName"));
						// OrderAmt is read as text and converted by AmountUtil.doubleYuanToIntFen,
						// unlike the gateway readers, which take an int straight from the row.
						payOrderReportData.setOrderAmt(AmountUtil.doubleYuanToIntFen(rs.getString("OrderAmt")));
						payOrderReportData.setOrderGroup(rs.getString("OrderGroup"));
						payOrderReportData.setXunleiId(rs.getString("XunleiId"));
						payOrderReportData.setUserShow(rs.getString("UserShow"));
						payOrderReportData.setProductName(rs.getString("ProductName"));
						payOrderReportData.setProductDesc(rs.getString("ProductDesc"));
						payOrderReportData.setBankNo(rs.getString("BankNo"));
						payOrderReportData.setStatus(rs.getString("OrderStatus"));
						// String concatenation turns a NULL Ext1 or Ext2 into the text "null",
						// giving for example "null-abc".
						payOrderReportData.setBizExt(rs.getString("Ext1")+"-"+ rs.getString("Ext2"));//此字段设置为Ext1-Ext2的拼装
						payOrderReportData.setOrderIp(rs.getString("OrderIp"));
						payOrderReportData.setOrderType(rs.getString("Type"));
						payOrderReportData.setPeerId(rs.getString("PeerId"));
						payOrderReportData.setReqTime(rs.getString("InputTime"));
					
						payOrderReportDataList.add(payOrderReportData);
					}
		});
		return payOrderReportDataList;
    }
    
    /**
     * Returns null when bizorder has no SeqId above minSeqId.
     */
    public Long queryMaxId(long minSeqId,long maxSize){
		return this.jdbcTemplate.queryForObject(QUERY_MAX_ID_SQL, 
				new Long[]{minSeqId,maxSize}, 
				new int[]{Types.BIGINT, Types.BIGINT},
				Long.class);
	}
    
    /**
     * Returns null when bizorderok has no SeqId above minSeqId.
     */
    public Long queryMaxOkId(long minSeqId,long maxSize){
		return this.jdbcTemplate.queryForObject(QUERY_MAX_OK_ID_SQL, 
				new Long[]{minSeqId,maxSize}, 
				new int[]{Types.BIGINT, Types.BIGINT},
				Long.class);
	}
	
}
