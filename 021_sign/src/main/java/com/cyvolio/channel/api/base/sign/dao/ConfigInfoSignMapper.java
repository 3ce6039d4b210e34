/*
 * Row mapper that copies the columns of one config_info row into a new ConfigInfoSign, reading id
 * as an int and every other column, the two time columns included, as strings.
 */
package com.cyvolio.channel.api.base.sign.dao;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * 通用业务配置信息表rowMapper
 */
public class ConfigInfoSignMapper implements RowMapper<ConfigInfoSign>{

	@Override
	public ConfigInfoSign mapRow(ResultSet rs, int i) throws SQLException {
		ConfigInfoSign object = new ConfigInfoSign();
		object.setId(rs.getInt("id"));
		object.setGroupId(rs.getString("group_id"));
		object.setPropertyKey(rs.getString("property_key"));

		object.setPropertyValue(rs.getString("property_value"));
		object.setInUse(rs.getString("in_use"));
		object.setCreateTime(rs.getString("create_time"));
		object.setUpdateTime(rs.getString("update_time"));
		
		return object;
	}
	

}
