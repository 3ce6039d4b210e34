/*
 * Maps one row linking a business number to channel, provider, service, account and sign-body
 * numbers, plus three status columns, into a ChannelBusiness; every column is read as text and
 * NULL stays null.
 */
package com.cyvolio.channel.api.basechannel.mapper;

import com.cyvolio.channel.api.basechannel.entity.ChannelBusiness;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class ChannelBusinessMapper implements RowMapper<ChannelBusiness> {

	@Override
	public ChannelBusiness mapRow(ResultSet resultSet, int i) throws SQLException {
		ChannelBusiness channelBusiness = new ChannelBusiness();
		// No id column is read, so the query only needs the thirteen labels below; any missing one
		// makes getString throw SQLException.
		channelBusiness.setBizNo(resultSet.getString("biz_no"));
		channelBusiness.setChannelNo(resultSet.getString("channel_no"));
		channelBusiness.setProviderNo(resultSet.getString("provider_no"));
		channelBusiness.setServiceNo(resultSet.getString("service_no"));
		channelBusiness.setAccountNo(resultSet.getString("account_no"));
		channelBusiness.setSignBodyNo(resultSet.getString("sign_body_no"));
		channelBusiness.setSelected(resultSet.getString("selected"));
		channelBusiness.setCreateTime(resultSet.getString("create_time"));
		channelBusiness.setUpdateTime(resultSet.getString("update_time"));
		channelBusiness.setRemark(resultSet.getString("remark"));
		channelBusiness.setBizStatus(resultSet.getString("biz_status"));
		channelBusiness.setChannelStatus(resultSet.getString("channel_status"));
		channelBusiness.setAccountStatus(resultSet.getString("account_status"));
		return channelBusiness;
	}

}
