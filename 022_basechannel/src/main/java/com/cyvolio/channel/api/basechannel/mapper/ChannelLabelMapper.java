/*
 * Maps one channel-label row, pairing a channel number with a label number and its in-use flag,
 * into a ChannelLabel; text columns keep NULL as null and a NULL id becomes 0.
 */
package com.cyvolio.channel.api.basechannel.mapper;

import com.cyvolio.channel.api.basechannel.entity.ChannelLabel;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * 通道打标扩展类
 * 
 */
public class ChannelLabelMapper implements RowMapper<ChannelLabel> {

	@Override
	public ChannelLabel mapRow(ResultSet resultSet, int i) throws SQLException {
		ChannelLabel channelLabel = new ChannelLabel();
		channelLabel.setId(resultSet.getInt("id"));
		channelLabel.setChannelNo(resultSet.getString("channel_no"));
		channelLabel.setLabelNo(resultSet.getString("label_no"));
		// is_use is kept as raw text; no flag value is interpreted here.
		channelLabel.setIsUse(resultSet.getString("is_use"));
		channelLabel.setRemark(resultSet.getString("remark"));
		channelLabel.setCreateTime(resultSet.getString("create_time"));
		channelLabel.setUpdateTime(resultSet.getString("update_time"));
        return channelLabel;
	}

}
