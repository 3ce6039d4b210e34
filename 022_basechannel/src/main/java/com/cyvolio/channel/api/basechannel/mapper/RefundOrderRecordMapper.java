/*
 * Maps one refund history row, keyed by xunlei_pay_id, to a RefundOrderRecord holding the person,
 * refund status and record remark.
 */
package com.cyvolio.channel.api.basechannel.mapper;

import com.cyvolio.channel.api.basechannel.entity.RefundOrderRecord;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * 退款记录Mapper
 *
 */
public class RefundOrderRecordMapper implements RowMapper<RefundOrderRecord>{

	@Override
	public RefundOrderRecord mapRow(ResultSet rs, int rowNum) throws SQLException {
		RefundOrderRecord refundOrderRecord = new RefundOrderRecord();
		
		// All six columns are strings, so NULL stays null; no id column is read.
		refundOrderRecord.setXunleiPayId(rs.getString("xunlei_pay_id"));
		
		refundOrderRecord.setPerson(rs.getString("person"));
		
		refundOrderRecord.setRefundStatus(rs.getString("refund_status"));
		
		refundOrderRecord.setRecordRemark(rs.getString("record_remark"));
		
		refundOrderRecord.setCreateTime(rs.getString("create_time"));
		
		refundOrderRecord.setUpdateTime(rs.getString("update_time"));
		
		return refundOrderRecord;
	}

}
