/*
 * Runs one SQL query twice through a JdbcTemplate: first to count every row of the full result,
 * then with ORDER BY and a LIMIT offset,count appended to fetch one page mapped by the RowMapper.
 * All work happens in the constructor; the getters only return what it stored.
 */
package com.cyvolio.channel.api.basechannel.jdbc;

import java.sql.ResultSet;
import java.util.List;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowCallbackHandler;
import org.springframework.jdbc.core.RowMapper;

/**
 * 分页查询: 先数总行数, 再按排序与 limit offset,limit 取当前页
 */
public class Pagination {

	/**
	 * 当前页结果
	 */
	private List<?> result;
	/**
	 * 总页数
	 */
	private int totalPages;
	/**
	 * 总行数
	 */
	private int totalRows;

	public <T> Pagination(String sql, Object[] args, PageParam pageParam, RowMapper<T> rowMapper, JdbcTemplate jdbcTemplate) {
		// A null pageParam becomes a default one with no sort and limit 0, so the whole result
		// comes back as a single page.
		if (pageParam == null) {
			pageParam = new PageParam();
		}
		// 总行数按查询本身的结果行数计(查询可含重名列或union, 不便包成子查询)
		final int[] rows = new int[1];
		jdbcTemplate.query(sql, args, new RowCallbackHandler() {
			@Override
			public void processRow(ResultSet rs) {
				rows[0]++;
			}
		});
		this.totalRows = rows[0];
		StringBuilder pageSql = new StringBuilder(sql);
		// The sort name is pasted into the SQL, so only letters, digits, underscores and dots
		// pass; "a.create_time" is accepted, while "name desc" fails the match and leaves the
		// query unsorted.
		if (pageParam.getSort() != null && pageParam.getSort().matches("[\\w.]+")) {
			pageSql.append(" ORDER BY ").append(pageParam.getSort());
			pageSql.append("desc".equalsIgnoreCase(pageParam.getDir()) ? " DESC" : " ASC");
		}
		if (pageParam.getLimit() > 0) {
			// Ceiling division: 25 rows at limit 10 give (25 + 9) / 10 = 3 pages.
			this.totalPages = (totalRows + pageParam.getLimit() - 1) / pageParam.getLimit();
			// The clauses are appended to sql as given, so sql must not already end in ORDER BY or
			// LIMIT; the same args bind both executions.
			pageSql.append(" LIMIT ").append(Math.max(pageParam.getOffset(), 0)).append(",").append(pageParam.getLimit());
		} else {
			// Without a limit there is one page when any row exists, and 0 pages for an empty
			// result.
			this.totalPages = totalRows > 0 ? 1 : 0;
		}
		this.result = jdbcTemplate.query(pageSql.toString(), args, rowMapper);
	}

	public List<?> getResult() {
		return result;
	}

	public int getTotalPages() {
		return totalPages;
	}

	public int getTotalRows() {
		return totalRows;
	}
}
