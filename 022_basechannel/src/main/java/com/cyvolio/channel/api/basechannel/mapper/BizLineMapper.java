/*
 * Builds a BizLine from one business-line row, copying each listed column straight into its
 * setter; null text columns stay null.
 */
package com.cyvolio.channel.api.basechannel.mapper;

import com.cyvolio.channel.api.basechannel.entity.BizLine;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * 业务线参数实体对象
 */
public class BizLineMapper implements RowMapper<BizLine> {

	@Override
	public BizLine mapRow(ResultSet resultSet, int i) throws SQLException {
		BizLine businessLine = new BizLine();
		// getInt gives 0 for a NULL id, so callers cannot tell a missing id from zero.
		businessLine.setId(resultSet.getInt("id"));
		businessLine.setBizLineNo(resultSet.getString("biz_line_no"));
		businessLine.setBizLineName(resultSet.getString("biz_line_name"));
		// Each column label here must appear in the query's select list, or getString throws
		// SQLException for the unknown label.
		businessLine.setMerchantsNo(resultSet.getString("merchants_no"));
		businessLine.setSource(resultSet.getString("source"));
		businessLine.setContract(resultSet.getString("contract"));
		businessLine.setPhone(resultSet.getString("phone"));
		businessLine.setContractInfo(resultSet.getString("contract_info"));
		businessLine.setRemark(resultSet.getString("remark"));
		businessLine.setCreateTime(resultSet.getString("create_time"));
		businessLine.setUpdateTime(resultSet.getString("update_time"));
		
		return businessLine;
	}

}
