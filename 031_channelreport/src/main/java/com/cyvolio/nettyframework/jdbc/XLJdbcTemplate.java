package com.cyvolio.nettyframework.jdbc;

import java.util.HashMap;
import java.util.List;

import org.springframework.jdbc.core.ColumnMapRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;

/**
 * JdbcTemplate whose column maps are HashMaps keyed by the column labels of the query.
 */
public class XLJdbcTemplate extends JdbcTemplate {

	private final RowMapper<HashMap<String, Object>> hashMapRowMapper = new RowMapper<HashMap<String, Object>>() {
		private final ColumnMapRowMapper columnMapRowMapper = new ColumnMapRowMapper();

		public HashMap<String, Object> mapRow(java.sql.ResultSet rs, int rowNum) throws java.sql.SQLException {
			return new HashMap<String, Object>(columnMapRowMapper.mapRow(rs, rowNum));
		}
	};

	/**
	 * One map per row; an empty list when no row matches.
	 */
	public List<HashMap<String, Object>> queryForMapList(String sql, Object... args) {
		return query(sql, args, hashMapRowMapper);
	}

	/**
	 * The single row of the query; as JdbcTemplate, it throws when the query gives no row or more
	 * than one.
	 */
	@Override
	public HashMap<String, Object> queryForMap(String sql, Object... args) {
		return queryForObject(sql, args, hashMapRowMapper);
	}
}
