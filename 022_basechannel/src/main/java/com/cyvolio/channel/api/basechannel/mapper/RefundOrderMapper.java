/*
 * Copies one refund-order row into a RefundOrder for JdbcTemplate, mostly as strings, with
 * order_amt and refund_amt read as ints. The query must return every labelled column, including
 * channel_name and biz_name, or SQLException is thrown.
 */
package com.cyvolio.channel.api.basechannel.mapper;

import com.cyvolio.channel.api.basechannel.entity.RefundOrder;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * 退款订单Mapper 
 *
 */
public class RefundOrderMapper  implements RowMapper<RefundOrder> {

	@Override
	public RefundOrder mapRow(ResultSet resultSet, int rowNum) throws SQLException {
		RefundOrder refundOrder = new RefundOrder();
		
		// Unlike the payment mappers, this one reads no id column, so a refund is identified here
		// by xunlei_pay_id and refund_order_id.
		refundOrder.setXunleiPayid(resultSet.getString("xunlei_pay_id"));
		
		refundOrder.setBizorderId(resultSet.getString("biz_order_id"));
		
		refundOrder.setChannelOrderId(resultSet.getString("channel_order_id"));
		
		refundOrder.setPayType(resultSet.getString("pay_type"));
		
		refundOrder.setXunleiId(resultSet.getString("xunlei_id"));
		
		refundOrder.setUserShow(resultSet.getString("user_show"));
		
		// Both amounts use getInt, so NULL becomes 0; a refund of 0 and a missing refund_amt look
		// the same.
		refundOrder.setOrderAmt(resultSet.getInt("order_amt"));
		
		refundOrder.setRefundAmt(resultSet.getInt("refund_amt"));
		
		refundOrder.setRefundStatus(resultSet.getString("refund_status"));
		
		refundOrder.setAppId(resultSet.getString("app_id"));
		
		refundOrder.setMchId(resultSet.getString("mch_id"));
		
		refundOrder.setRefundOrderId(resultSet.getString("refund_order_id"));
		
		refundOrder.setBizNo(resultSet.getString("biz_no"));
		
		refundOrder.setRemark(resultSet.getString("remark"));
		
		refundOrder.setProductId(resultSet.getString("product_id"));
		
		refundOrder.setProductName(resultSet.getString("product_name"));
		
		refundOrder.setCreateTime(resultSet.getString("create_time"));
		
		refundOrder.setUpdateTime(resultSet.getString("update_time"));
		
		refundOrder.setRefundTime(resultSet.getString("refund_time"));
		// refund_time and rule_time are separate columns copied as text without parsing.
		refundOrder.setRuleTime(resultSet.getString("rule_time"));
		
		refundOrder.setChannelName(resultSet.getString("channel_name"));
		refundOrder.setBizName(resultSet.getString("biz_name"));
		
		
		return refundOrder;
	}

}
