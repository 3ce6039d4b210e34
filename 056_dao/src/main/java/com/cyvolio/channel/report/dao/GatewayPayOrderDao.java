/*
 * Reads gateway.pay_order in id-ordered batches for reporting. A caller asks queryMaxId for the
 * highest id among the next maxSize ids above its cursor. It then passes the cursor and that id to
 * queryGatewayOrders, which maps each row in that range to a PayOrderReportData. The returned id
 * becomes the next cursor.
 */
package com.cyvolio.channel.report.dao;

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
public class GatewayPayOrderDao {

	private static final Logger logger = LoggerFactory.getLogger(GatewayPayOrderDao.class);
	
	/**
	 * The lower bound is excluded and the upper bound included. The inner joins keep only orders
	 * whose pay_type has a 'PayTypeShow' entry in libclassd and whose biz_no exists in copbizinfo,
	 * so other orders in the range drop out.
	 */
	public static final String QUERY_SQL = "SELECT p.id,p.create_time,p.version,"
			+ "p.xunlei_pay_id,p.page_url,p.notify_url,"
			+ "p.biz_no,b.BizName,p.biz_order_id,"
			+ "p.pay_type,c.itemName,p.order_amt,"
			+ "p.order_group,p.xunlei_id,p.user_show,"
			+ "p.product_name,p.product_desc,p.biz_ext,"
			+ "p.order_ip,p.order_type,p.peer_id,"
			+ "p.status,p.channel_order_id,p.product_id,"
			+ "p.phone,p.extra_json "
			+ "FROM gateway.pay_order p, xlpayproxy.libclassd c, xlpayproxy.copbizinfo b "
			+ "WHERE p.id > ? AND p.id <= ?  "
			+ "AND p.pay_type=c.ItemNo AND c.ClassNo='PayTypeShow' AND p.biz_no=b.BizNo "
			+ "ORDER BY p.id";

	/**
	 * Takes at most the second parameter's count of ids above the first parameter, in ascending
	 * order, and returns the largest. Example: ids 5, 6, 9, 12 with parameters 5 and 2 give 6 and
	 * 9, so the result is 9. With no id above the bound, max gives NULL.
	 */
	public static final String QUERY_MAX_ID_SQL = "SELECT max(id) FROM "+
						"(SELECT id FROM gateway.pay_order WHERE id>? ORDER by id limit ?) p";
	
	@Autowired     
    private JdbcTemplate jdbcTemplate;     
	    
	public List<PayOrderReportData> queryGatewayOrders(long minSeqId,long maxId){
		final List<PayOrderReportData> payOrderReportDataList = new ArrayList<PayOrderReportData>();
		// Rows arrive ordered by id and are appended in that order; an empty range yields an empty
		// list.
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
						// getInt and getLong return 0 for SQL NULL, so a missing amount or product
						// id reads as 0.
						payOrderReportData.setOrderAmt(rs.getInt("order_amt"));
						payOrderReportData.setOrderGroup(rs.getString("order_group"));
						payOrderReportData.setXunleiId(rs.getString("xunlei_id"));
						payOrderReportData.setUserShow(rs.getString("user_show"));
						payOrderReportData.setProductName(rs.getString("product_name"));
						payOrderReportData.setProductDesc(rs.getString("product_desc"));
						payOrderReportData.setStatus(rs.getString("status"));
						payOrderReportData.setBizExt(rs.getString("biz_ext"));
						payOrderReportData.setOrderIp(rs.getString("order_ip"));
						payOrderReportData.setOrderType(rs.getString("order_type"));
						payOrderReportData.setPeerId(rs.getString("peer_id"));
						payOrderReportData.setReqTime(rs.getString("create_time"));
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
	 * Returns null when no id lies above minSeqId, so the caller must check before using the
	 * result as the upper bound for queryGatewayOrders.
	 */
	public Long queryMaxId(long minSeqId,long maxSize){
		return this.jdbcTemplate.queryForObject(QUERY_MAX_ID_SQL, 
				new Long[]{minSeqId,maxSize}, 
				new int[]{Types.BIGINT, Types.BIGINT},
				Long.class);
	}
}
