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

	/**
	 * Maps a refund row that also carries channel_name and biz_name. No id column is read.
	 * order_amt and refund_amt use getInt, so NULL becomes 0.
	 */
	@Override
	public RefundOrder mapRow(ResultSet resultSet, int rowNum) throws SQLException {
		RefundOrder temp = new RefundOrder();
		
		temp.setXunleiPayid(resultSet.getString("xunlei_pay_id"));
		
		temp.setBizorderId(resultSet.getString("biz_order_id"));
		
		temp.setChannelOrderId(resultSet.getString("channel_order_id"));
		
		temp.setPayType(resultSet.getString("pay_type"));
		
		temp.setXunleiId(resultSet.getString("xunlei_id"));
		
		temp.setUserShow(resultSet.getString("user_show"));
		
		temp.setOrderAmt(resultSet.getInt("order_amt"));
		
		temp.setRefundAmt(resultSet.getInt("refund_amt"));
		
		temp.setRefundStatus(resultSet.getString("refund_status"));
		
		temp.setAppId(resultSet.getString("app_id"));
		
		temp.setMchId(resultSet.getString("mch_id"));
		
		temp.setRefundOrderId(resultSet.getString("refund_order_id"));
		
		temp.setBizNo(resultSet.getString("biz_no"));
		
		temp.setRemark(resultSet.getString("remark"));
		
		temp.setProductId(resultSet.getString("product_id"));
		
		temp.setProductName(resultSet.getString("product_name"));
		
		temp.setCreateTime(resultSet.getString("create_time"));
		
		temp.setUpdateTime(resultSet.getString("update_time"));
		
		// Times, including refund_time and rule_time, are read as strings and stay null when the
		// column is NULL.
		temp.setRefundTime(resultSet.getString("refund_time"));
		temp.setRuleTime(resultSet.getString("rule_time"));
		
		temp.setChannelName(resultSet.getString("channel_name"));
		temp.setBizName(resultSet.getString("biz_name"));
		
		
		return temp;
	}

}
