/*
 * Reads gateway.pay_order_ok in id-ordered batches for reporting, in the same way as the pay_order
 * reader. queryMaxId finds the highest id among the next maxSize ids above a cursor, and
 * queryGatewayOrders fetches the rows in (cursor, that id] and maps each one to a
 * PayOrderReportData. Rows here carry no status column, so each record gets a fixed success
 * status. Each record also gets fact and fare amounts, a balance date and a notice status, which
 * the pay_order reader does not fill.
 */
package com.cyvolio.channel.report.dao;

import com.cyvolio.channel.report.common.Constants;
import com.cyvolio.channel.report.pojo.pay.PayOrderReportData;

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
public class GatewayPayOrderOKDao {

	private static final Logger logger = LoggerFactory.getLogger(GatewayPayOrderOKDao.class);
	
	/**
	 * The lower bound is excluded and the upper bound included. Orders whose pay_type lacks a
	 * 'PayTypeShow' entry, or whose biz_no lacks a copbizinfo row, drop out through the inner
	 * joins.
	 */
	public static final String QUERY_SQL = "SELECT p.id,p.version,"
			+ "p.xunlei_pay_id,p.page_url,p.notify_url,"
			+ "p.biz_no,b.BizName,p.biz_order_id,"
			+ "p.pay_type,c.itemName,p.order_amt,"
			+ "p.order_group,p.xunlei_id,p.user_show,"
			+ "p.product_name,p.product_desc,p.fact_amt,"
			+ "p.fare_amt,p.biz_ext,p.order_ip,"
			+ "p.order_type,p.peer_id,p.balance_date,"
			+ "p.send_notice_status,p.req_time,p.channel_order_id,"
			+ "p.product_id,p.phone,p.extra_json "
			+ "FROM gateway.pay_order_ok p, xlpayproxy.libclassd c, xlpayproxy.copbizinfo b "
			+ "WHERE p.id > ? AND p.id <= ? "
			+ "AND p.pay_type=c.ItemNo AND c.ClassNo='PayTypeShow' AND p.biz_no=b.BizNo "
			+ "ORDER BY p.id";

	/**
	 * Returns the largest of at most the second parameter's count of ids above the first
	 * parameter, in ascending order, or NULL when there is none. Example: ids 20, 21, 30 with
	 * parameters 20 and 5 give 30.
	 */
	public static final String QUERY_MAX_ID_SQL = "SELECT max(id) FROM "+
							"(SELECT id FROM gateway.pay_order_ok WHERE id>? ORDER by id limit ?) p";
		
	@Autowired     
    private JdbcTemplate jdbcTemplate;     
	    
	public List<PayOrderReportData> queryGatewayOrders(long minSeqId,long maxId){
		final List<PayOrderReportData> payOrderReportDataList = new ArrayList<PayOrderReportData>();
		// Rows arrive ordered by id and are appended in that order; an empty range leaves the list
		// empty.
		this.jdbcTemplate.query(QUERY_SQL, 
				new Long[]{minSeqId,maxId}, 
				new int[]{Types.BIGINT, Types.BIGINT},
				new RowCallbackHandler(){

					@Override
					public void processRow(ResultSet rs) throws SQLException {
						PayOrderReportData payOrderReportData = new PayOrderReportData();
						long seqId = rs.getLong("id");
						payOrderReportData.setId(seqId+"");
						
						payOrderReportData.setVersion(rs.getString("version"));
						payOrderReportData.setXunleiPayId(rs.getString("xunlei_pay_id"));
						payOrderReportData.setPageUrl(rs.getString("page_url"));
						payOrderReportData.setNotifyUrl(rs.getString("notify_url"));
						payOrderReportData.setBizNo(rs.getString("biz_no"));
						payOrderReportData.setBizName(rs.getString("BizName"));
						payOrderReportData.setBizOrderId(rs.getString("biz_order_id"));
						payOrderReportData.setPayType(rs.getString("pay_type"));
						payOrderReportData.setPayTypeDisplay(rs.getString("itemName"));
						// getInt reads SQL NULL as 0, which also holds for fact_amt, fare_amt and
						// product_id below.
						payOrderReportData.setOrderAmt(rs.getInt("order_amt"));
						payOrderReportData.setOrderGroup(rs.getString("order_group"));
						payOrderReportData.setXunleiId(rs.getString("xunlei_id"));
						payOrderReportData.setUserShow(rs.getString("user_show"));
						payOrderReportData.setProductName(rs.getString("product_name"));
						payOrderReportData.setProductDesc(rs.getString("product_desc"));
						payOrderReportData.setStatus(Constants.ORDER_STATUS_SUCCESS);//这里设置为支付成功
						payOrderReportData.setFactAmt(rs.getInt("fact_amt"));
						payOrderReportData.setFareAmt(rs.getInt("fare_amt"));
						payOrderReportData.setBizExt(rs.getString("biz_ext"));
						payOrderReportData.setOrderIp(rs.getString("order_ip"));
						payOrderReportData.setOrderType(rs.getString("order_type"));
						payOrderReportData.setPeerId(rs.getString("peer_id"));
						payOrderReportData.setBalanceDate(rs.getString("balance_date"));
						payOrderReportData.setSendNoticeStatus(rs.getString("send_notice_status"));
						// The request time comes from the req_time column, not from a creation
						// time.
						payOrderReportData.setReqTime(rs.getString("req_time"));
						payOrderReportData.setChannelOrderId(rs.getString("channel_order_id"));
						payOrderReportData.setProductId(rs.getLong("product_id"));
						payOrderReportData.setPhone(rs.getString("phone"));
						payOrderReportData.setExtraJson(rs.getString("extra_json"));
						
						payOrderReportDataList.add(payOrderReportData);
					}
		});
		return payOrderReportDataList;
	}
	
	/**
	 * Returns null when no id exceeds minSeqId, so the caller needs that check before passing the
	 * result on as the upper bound.
	 */
	public Long queryMaxId(long minSeqId,long maxSize){
		return this.jdbcTemplate.queryForObject(QUERY_MAX_ID_SQL, 
				new Long[]{minSeqId,maxSize}, 
				new int[]{Types.BIGINT, Types.BIGINT},
				Long.class);
	}
}
