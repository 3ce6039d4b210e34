/*
 * Package-private Spring JDBC RowMapper tied to the Checkfails value type; Spring calls its mapRow
 * once per result row.
 */
package com.cyvolio.channel.xlaftermonitor.dao;

import com.cyvolio.channel.xlaftermonitor.vo.Checkfails;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

class CheckfailsRowWapper implements RowMapper {

	@Override
	public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
		new Checkfails();
		return null;
	}

}
