/*
 * Looks up one gateway payment order by business number plus business order id, by pay id alone,
 * or by business number plus pay id, and maps the row into a PayOrder. Each query joins the
 * pay_order row to its PayTypeShow entry in libclassd for the display name and to copbizinfo for
 * the business name. An order lacking either match is therefore not returned. Every lookup passes
 * this class as its own RowMapper and keeps only the first row of the id-ordered result.
 */
package com.cyvolio.channel.api.order.dao;

import com.cyvolio.channel.api.dao.GatewayBaseDao;
import com.cyvolio.channel.api.order.entity.PayOrder;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;
import org.springframework.util.CollectionUtils;

@Repository
public class GatewayPayOrderDao extends GatewayBaseDao<PayOrder> implements
		RowMapper<PayOrder> {

	/**
	 * The comma joins act as inner joins. ORDER BY p.id puts the lowest id first when several rows
	 * match, and that is the row callers keep.
	 */
	public static final String QUERY_SQL = "SELECT p.id,p.create_time,p.version,p.xunlei_pay_id,p.page_url,p.notify_url,p.biz_no,b.BizName,p.biz_order_id,p.pay_type,c.itemName,p.order_amt,p.order_group,p.xunlei_id,p.user_show,p.product_name,p.product_desc,p.biz_ext,p.order_ip,p.order_type,p.peer_id,p.status,p.channel_order_id,p.product_id,p.phone,p.extra_json FROM gateway.pay_order p, xlpayproxy.libclassd c, xlpayproxy.copbizinfo b WHERE p.biz_no=? AND p.biz_order_id=? AND p.pay_type=c.ItemNo AND c.ClassNo='PayTypeShow' AND p.biz_no=b.BizNo ORDER BY p.id";

	@SuppressWarnings("unchecked")
	public PayOrder queryPayOrderByBizNoAndBizOrderId(String bizNo,
			String bizOrderId) {
		// Parameters bind in placeholder order: bizNo for p.biz_no, then bizOrderId for
		// p.biz_order_id.
		List<PayOrder> payOrders = this.jdbcTemplate.query(QUERY_SQL, this,
				bizNo, bizOrderId);
		// No matching order, or no matching row in a joined table, yields null rather than an
		// exception.
		if (CollectionUtils.isEmpty(payOrders)) {
			return null;
		}
		// Any further rows with higher ids are ignored.
		return payOrders.iterator().next();
	}

	@Override
	public PayOrder mapRow(ResultSet rs, int rowNum) throws SQLException {
		PayOrder payOrder = new PayOrder();
		long seqId = rs.getLong("id");
		// The numeric key is exposed as its decimal string, e.g. 42 becomes "42".
		payOrder.setId(seqId + "");
		payOrder.setVersion(rs.getString("version"));
		payOrder.setXunleiPayId(rs.getString("xunlei_pay_id"));
		payOrder.setPageUrl(rs.getString("page_url"));
		payOrder.setNotifyUrl(rs.getString("notify_url"));
		payOrder.setBizNo(rs.getString("biz_no"));
		payOrder.setBizName(rs.getString("BizName"));
		payOrder.setBizOrderId(rs.getString("biz_order_id"));
		payOrder.setPayType(rs.getString("pay_type"));

		// itemName comes from the libclassd join and holds the display text for pay_type.
		payOrder.setPayTypeDisplay(rs.getString("itemName"));

		// getInt returns 0 for SQL NULL, so a missing amount reads as zero. The same holds for
		// product_id through getLong below.
		payOrder.setOrderAmt(rs.getInt("order_amt"));
		payOrder.setOrderGroup(rs.getString("order_group"));
		payOrder.setXunleiId(rs.getString("xunlei_id"));
		payOrder.setUserShow(rs.getString("user_show"));
		payOrder.setProductName(rs.getString("product_name"));
		payOrder.setProductDesc(rs.getString("product_desc"));
		payOrder.setStatus(rs.getString("status"));
		payOrder.setBizExt(rs.getString("biz_ext"));
		payOrder.setOrderIp(rs.getString("order_ip"));
		payOrder.setOrderType(rs.getString("order_type"));
		payOrder.setPeerId(rs.getString("peer_id"));
		// 请求时间
		payOrder.setReqTime(rs.getString("create_time"));
		payOrder.setChannelOrderId(rs.getString("channel_order_id"));
		payOrder.setProductId(rs.getLong("product_id"));
		payOrder.setPhone(rs.getString("phone"));
		payOrder.setExtraJson(rs.getString("extra_json"));
		return payOrder;
	}

	public static final String QUERY_SQL_XUNLEI_PAY_ID = "SELECT p.id,p.create_time,p.version,p.xunlei_pay_id,p.page_url,p.notify_url,p.biz_no,b.BizName,p.biz_order_id,p.pay_type,c.itemName,p.order_amt,p.order_group,p.xunlei_id,p.user_show,p.product_name,p.product_desc,p.biz_ext,p.order_ip,p.order_type,p.peer_id,p.status,p.channel_order_id,p.product_id,p.phone,p.extra_json FROM gateway.pay_order p, xlpayproxy.libclassd c, xlpayproxy.copbizinfo b WHERE p.xunlei_pay_id=? AND p.pay_type=c.ItemNo AND c.ClassNo='PayTypeShow' AND p.biz_no=b.BizNo ORDER BY p.id";

	@SuppressWarnings("unchecked")
	public PayOrder queryPayOrderByBizNoAndXunleiPayId(String bizNo,
			String xunleiPayId) {
		// Uses the biz-number-and-pay-id statement declared at the end of the class, binding bizNo
		// and then xunleiPayId.
		List<PayOrder> payOrders = this.jdbcTemplate.query(
				QUERY_SQL_BIZ_NO_XUNLEI_PAY_ID, this, bizNo, xunleiPayId);
		if (CollectionUtils.isEmpty(payOrders)) {
			return null;
		}
		return payOrders.iterator().next();
	}

	/**
	 * Matches on the pay id only, so the order may belong to any business number.
	 */
	public PayOrder queryPayOrderByXunleiPayId(String xunleiPayId) {
		List<PayOrder> payOrders = this.jdbcTemplate.query(
				QUERY_SQL_XUNLEI_PAY_ID, this, xunleiPayId);
		if (CollectionUtils.isEmpty(payOrders)) {
			return null;
		}
		return payOrders.iterator().next();
	}

	public static final String QUERY_SQL_BIZ_NO_XUNLEI_PAY_ID = "SELECT p.id,p.create_time,p.version,p.xunlei_pay_id,p.page_url,p.notify_url,p.biz_no,b.BizName,p.biz_order_id,p.pay_type,c.itemName,p.order_amt,p.order_group,p.xunlei_id,p.user_show,p.product_name,p.product_desc,p.biz_ext,p.order_ip,p.order_type,p.peer_id,p.status,p.channel_order_id,p.product_id,p.phone,p.extra_json FROM gateway.pay_order p, xlpayproxy.libclassd c, xlpayproxy.copbizinfo b WHERE p.biz_no=? AND p.xunlei_pay_id=? AND p.pay_type=c.ItemNo AND c.ClassNo='PayTypeShow' AND p.biz_no=b.BizNo ORDER BY p.id";

}
