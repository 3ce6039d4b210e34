/*
 * Maps one configuration row, a group id with a property key, value and in-use flag, into a
 * ConfigInfo; values are copied as text and NULL stays null.
 */
package com.cyvolio.channel.api.basechannel.mapper;

import com.cyvolio.channel.api.basechannel.entity.ConfigInfo;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class ConfigInfoMapper implements RowMapper<ConfigInfo> {

	@Override
	public ConfigInfo mapRow(ResultSet rs, int i) throws SQLException {
		ConfigInfo object = new ConfigInfo();
		object.setId(rs.getInt("id"));
		object.setGroupId(rs.getString("group_id"));
		object.setPropertyKey(rs.getString("property_key"));
		// property_value is stored as raw text; any parsing is left to the caller.
		object.setPropertyValue(rs.getString("property_value"));
		object.setInUse(rs.getString("in_use"));
		object.setCreateTime(rs.getString("create_time"));
		object.setUpdateTime(rs.getString("update_time"));
		return object;
	}
}
