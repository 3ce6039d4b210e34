/*
 * Maps one channel row into a Channel, turning every NULL text column into an empty string; only
 * the integer id bypasses this and reads NULL as 0.
 */
package com.cyvolio.channel.api.basechannel.mapper;

import com.cyvolio.channel.api.basechannel.entity.Channel;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class ChannelMapper implements RowMapper<Channel> {

	@Override
	public Channel mapRow(ResultSet rs, int i) throws SQLException {
		Channel channel=new Channel();
		channel.setId(rs.getInt("id"));
		// Each guarded field calls getString twice, once to test for NULL and once to store the
		// value, so a channel_no of "C01" is read twice and stored as "C01".
		channel.setChannelNo(rs.getString("channel_no")==null?"":rs.getString("channel_no"));
		channel.setChannelName(rs.getString("channel_name")==null?"":rs.getString("channel_name"));
		channel.setInUse(rs.getString("in_use")==null?"":rs.getString("in_use"));
		channel.setServiceNo(rs.getString("service_no")==null?"":rs.getString("service_no"));
		channel.setDeleted(rs.getString("deleted")==null?"":rs.getString("deleted"));
		channel.setRemark(rs.getString("remark")==null?"":rs.getString("remark"));
		channel.setCreateTime(rs.getString("create_time")==null?"":rs.getString("create_time"));
		channel.setUpdateTime(rs.getString("update_time")==null?"":rs.getString("update_time"));
		
		return channel;
	}

}
