/*
 * Reads and writes help rows through the inherited JdbcBaseDao helpers and lists them with
 * hand-built SQL. queryHelp and queryHelpNoLimit follow one path: count rows under the clause from
 * wheresql, return Sheet.EMPTY on a zero count, then fetch rows under the same clause with an
 * optional order by. Only queryHelp appends the limit from the PagedFliper.
 */
package com.cyvolio.channel.xlbizpay.dao;

import com.cyvolio.channel.xlbizpay.vo.Help;
import com.cyvolio.common.dao.JdbcBaseDao;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class HelpDaoImpl extends JdbcBaseDao implements IHelpDao {

	@Override
	public Help findHelp(Help data) {
		return findObjectByCondition(data);
	}

	@Override
	public Help findHelpById(long id) {
		Help data = new Help();
		data.setSeqid(id);
		return findObject(data);
	}

	@Override
	public Sheet<Help> queryHelp(Help data, PagedFliper fliper) {
		String sql = "select * from help";
		String sqlcount = "select count(1) from help";

		sqlcount += wheresql(data);
		logger.info("sql count:" + sqlcount);
		// A zero or negative count returns the shared Sheet.EMPTY before any row query runs.
		int counts = getSingleInt(sqlcount);
		if (counts <= 0) {
			return Sheet.EMPTY;
		}
		sql += wheresql(data);
		logger.info("sql:" + sql);
		if (fliper != null) {
			if (isNotEmpty(fliper.getSortColumn())) {
				sql += " order by " + fliper.getSortColumn();
			}
			// The total count feeds limitsql. With a null fliper, all matching rows come back
			// unsorted.
			sql += fliper.limitsql(counts);
		}
		return new Sheet<Help>(counts, query(Help.class, sql));
	}

	@Override
	public void insertHelp(Help data) {
		saveObject(data);
	}

	@Override
	public void updateHelp(Help data) {
		updateObject(data);

	}

	@Override
	public void deleteHelp(Help data) {
		deleteObject(data);

	}

	@Override
	public void deleteHelpByIds(long... ids) {
		deleteObject("help", ids);
	}

	/**
	 * Doubles backslashes and single quotes, so it's becomes it''s. Callers pass only values that
	 * passed isNotEmpty.
	 */
	private static String sqlEscape(String value) {
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	public String wheresql(Help data) {
		// where 1=1 lets every filter start with And. With nothing set, the clause matches all
		// rows.
		StringBuffer wheresql = new StringBuffer(" where 1=1");
		if (data.getSeqid() != 0) {
			wheresql.append(" And seqid=").append(data.getSeqid());
		}
		if (isNotEmpty(data.getExt1())) {
			wheresql.append(" And ext1='");
			wheresql.append(sqlEscape(data.getExt1())).append("'");
		}
		if (isNotEmpty(data.getExt2())) {
			wheresql.append(" And ext2='");
			wheresql.append(sqlEscape(data.getExt2())).append("'");
		}
		// fromdate and todate are taken as date-only text. A fixed time suffix is added inside the
		// quotes before comparing with modifytime, inclusive at both ends.
		if (isNotEmpty(data.getFromdate())) {
			wheresql.append(" And modifytime>='");
			wheresql.append(sqlEscape(data.getFromdate())).append(" 00:00:00'");
		}
		if (isNotEmpty(data.getTodate())) {
			wheresql.append(" And modifytime<='");
			wheresql.append(sqlEscape(data.getTodate())).append(" 59:59:59'");
		}
		if (isNotEmpty(data.getRemark())) {
			wheresql.append(" And remark='");
			wheresql.append(sqlEscape(data.getRemark())).append("'");
		}
		if (isNotEmpty(data.getAnswer())) {
			wheresql.append(" And answer='");
			wheresql.append(sqlEscape(data.getAnswer())).append("'");
		}
		if (isNotEmpty(data.getCreateby())) {
			wheresql.append(" And createby='");
			wheresql.append(sqlEscape(data.getCreateby())).append("'");
		}
		if (isNotEmpty(data.getCreatetime())) {
			wheresql.append(" And createtime='");
			wheresql.append(sqlEscape(data.getCreatetime())).append("'");
		}
		if (isNotEmpty(data.getIsuse())) {
			wheresql.append(" And isuse='");
			wheresql.append(sqlEscape(data.getIsuse())).append("'");
		}
		if (isNotEmpty(data.getModifyby())) {
			wheresql.append(" And modifyby='");
			wheresql.append(sqlEscape(data.getModifyby())).append("'");
		}
		if (isNotEmpty(data.getNo())) {
			wheresql.append(" And no='");
			wheresql.append(sqlEscape(data.getNo())).append("'");
		}
		if (isNotEmpty(data.getPcontent())) {
			wheresql.append(" And pcontent='");
			wheresql.append(sqlEscape(data.getPcontent())).append("'");
		}
		if (isNotEmpty(data.getPno())) {
			wheresql.append(" And pno='");
			wheresql.append(sqlEscape(data.getPno())).append("'");
		}
		if (isNotEmpty(data.getQuestion())) {
			wheresql.append(" And question='");
			wheresql.append(sqlEscape(data.getQuestion())).append("'");
		}
		logger.info("help-----wheresql=" + wheresql.toString());
		return wheresql.toString();
	}

	/**
	 * Follows the same count and filter path as queryHelp but skips limitsql, so every matching
	 * row comes back in one Sheet, sorted when the fliper names a column.
	 */
	@Override
	public Sheet<Help> queryHelpNoLimit(Help data, PagedFliper fliper) {
		String sql = "select * from help";
		String sqlcount = "select count(1) from help";

		sqlcount += wheresql(data);
		logger.info("sql count:" + sqlcount);
		int counts = getSingleInt(sqlcount);
		if (counts <= 0) {
			return Sheet.EMPTY;
		}
		sql += wheresql(data);
		logger.info("sql:" + sql);
		if (fliper != null){
			if (isNotEmpty(fliper.getSortColumn())) {
				sql += " order by " + fliper.getSortColumn();
			}
		}
			
		return new Sheet<Help>(counts, query(Help.class, sql));
	}

}
