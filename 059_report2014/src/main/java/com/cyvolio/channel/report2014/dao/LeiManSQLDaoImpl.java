/*
 * Stores and pages lei_mansql rows, each pairing a paytype with the text of a report SQL
 * statement, using hand-written JdbcTemplate statements. Paging runs two queries with one shared
 * WHERE clause and argument list. The first counts matches, and the second fetches the rows,
 * sorted and limited by the PagedFliper. A caller-supplied sort column reaches the SQL only after
 * it matches SORT_COLUMN_PATTERN.
 */
package com.cyvolio.channel.report2014.dao;

import com.cyvolio.channel.report2014.vo.LeiManSQL;
import com.cyvolio.common.dao.JdbcBaseDao;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.BeanPropertyRowMapper;

public class LeiManSQLDaoImpl extends JdbcBaseDao implements ILeiManSQLDao
{
	private static final Logger logger = LoggerFactory.getLogger(LeiManSQLDaoImpl.class);

	/**
	 * Accepts a comma-separated list of names built from word characters, dots and backticks, each
	 * optionally followed by asc or desc in any case; "paytype desc, seqid" matches, while
	 * "paytype; x" fails on the semicolon.
	 */
	private static final Pattern SORT_COLUMN_PATTERN = Pattern.compile(
			"^\\s*[\\w.`]+(\\s+(?i:asc|desc))?(\\s*,\\s*[\\w.`]+(\\s+(?i:asc|desc))?)*\\s*$");

	private static boolean isValidSortColumn(String sortColumn)
	{
		return sortColumn != null && SORT_COLUMN_PATTERN.matcher(sortColumn).matches();
	}

	/**
	 * 新增
	 */
	@Override
	public void insertLeiManSQL(LeiManSQL data)
	{
		String sql = "INSERT INTO `lei_mansql`(`paytype`,`reportsql`) VALUES(?,?)";
		// Values are bound in the same order as the column list; seqid is not supplied.
		getJdbcTemplate().update(sql, new Object[]
		{ data.getPaytype(), data.getReportsql() });
	}

	/**
	 * 修改
	 */
	@Override
	public void updateLeiManSQL(LeiManSQL data)
	{
		String sql = "UPDATE `lei_mansql` SET `paytype` = ?,`reportsql`=? WHERE seqid = ?";
		// The seqid goes last because it fills the WHERE placeholder.
		getJdbcTemplate().update(sql, new Object[]
		{ data.getPaytype(), data.getReportsql(), data.getSeqid() });
	}

	/**
	 * 删除
	 */
	@Override
	public void deleteLeiManSQL(LeiManSQL data)
	{
		// A null record is ignored; otherwise the delete goes through the id overload.
		if (data != null)
		{
			deleteLeiManSQL(data.getSeqid());
		}
	}

	@Override
	public Sheet<LeiManSQL> queryLeiManSQL(LeiManSQL data, PagedFliper fliper)
	{
		String sql = "select * from `lei_mansql`";
		String countsql = "select count(1) from `lei_mansql`";
		// The always-true "1 = 1" lets each filter be appended as " and ..." without checking
		// whether it is the first.
		StringBuilder where = new StringBuilder(" where 1 = 1 ");
		List<Object> args = new ArrayList<Object>();
		if (data != null)
		{
			if(isNotEmpty(data.getPaytype())){
				where.append(" and paytype=? ");
				args.add(data.getPaytype());
			}
		}
		// Count and data queries reuse the same WHERE text and args, so the total in the Sheet
		// agrees with the rows being paged.
		countsql += where.toString();
		Integer count = getJdbcTemplate().queryForObject(countsql, args.toArray(), Integer.class);
		// A null count is treated as zero.
		int rowcount = count == null ? 0 : count.intValue();
		logger.debug("leiManSQL " + countsql + " " + rowcount);

		// With no matches, the shared Sheet.EMPTY is returned and the data query is skipped.
		if (rowcount <= 0)
		{
			return Sheet.EMPTY;
		}
		sql += where.toString();
		if (fliper != null)
		{
			// A sort column that is empty or fails the pattern is dropped silently, leaving the
			// rows unsorted rather than raising an error.
			if (isNotEmpty(fliper.getSortColumn()) && isValidSortColumn(fliper.getSortColumn()))
			{
				sql += " order by " + fliper.getSortColumn();
			}
			// The limit clause follows any ORDER BY; with a null fliper, every matching row is
			// fetched unsorted.
			sql += fliper.limitsql(rowcount);
		}
		// BeanPropertyRowMapper fills LeiManSQL properties from columns of matching names.
		return new Sheet<LeiManSQL>(rowcount, getJdbcTemplate().query(sql, args.toArray(),
				new BeanPropertyRowMapper<LeiManSQL>(LeiManSQL.class)));
	}

	@Override
	public void deleteLeiManSQL(long seqid)
	{
		// An id with no row deletes nothing and raises no error.
		String sql = "delete from `lei_mansql` where seqid = ?";
		getJdbcTemplate().update(sql, new Object[]
		{ seqid });
	}
}
