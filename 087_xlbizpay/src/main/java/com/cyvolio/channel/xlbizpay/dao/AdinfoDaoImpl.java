/*
 * Gives JDBC access to the adinfo table. Single-row lookups and writes go through JdbcBaseDao's
 * object mapping, while queryAdinfo assembles SQL text from the filter built by wheresql. The
 * paged query counts matching rows first and only then fetches the page. The count both sizes the
 * limit clause and short-circuits empty results.
 */
package com.cyvolio.channel.xlbizpay.dao;

import com.cyvolio.channel.xlbizpay.vo.Adinfo;
import com.cyvolio.common.dao.JdbcBaseDao;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

public class AdinfoDaoImpl extends JdbcBaseDao implements IAdinfoDao {

	public Adinfo findAdinfo(Adinfo data) {
		return findObjectByCondition(data);
	}

	/**
	 * Builds a probe holding only seqid and lets findObject resolve it.
	 */
	public Adinfo findAdinfoById(long id) {
		Adinfo data = new Adinfo();
		data.setSeqid(id);
		return findObject(data);
	}

	public Sheet<Adinfo> queryAdinfo(Adinfo data, PagedFliper fliper) {
		String sql = "select * from adinfo";
		String sqlcount = "select count(1) from adinfo";
		sqlcount += wheresql(data);
		logger.info("sql count:" + sqlcount);

		// A count of zero or less returns the shared Sheet.EMPTY without running the row query.
		int counts = getSingleInt(sqlcount);
		if (counts <= 0) {
			return Sheet.EMPTY;
		}

		// wheresql runs a second time with the same data, so the filter is logged twice and both
		// statements carry identical conditions.
		sql += wheresql(data);
		logger.info("sql:" + sql);

		if (fliper != null) {
			// The sort column is appended only when it is non-empty and accepted by
			// PagedFliper.isSafeSortColumn; otherwise rows come back in database order.
			if (isNotEmpty(fliper.getSortColumn()) && PagedFliper.isSafeSortColumn(fliper.getSortColumn())) {
				sql += " order by " + fliper.getSortColumn();
			}
			// The limit clause is derived from the total count and must follow any order by. With
			// a null fliper, every matching row is returned.
			sql += fliper.limitsql(counts);
		}

		return new Sheet<Adinfo>(counts, query(Adinfo.class, sql));
	}

	public void insertAdinfo(Adinfo data) {
		saveObject(data);
	}

	public void updateAdinfo(Adinfo data) {
		updateObject(data);
	}

	public void deleteAdinfo(Adinfo data) {
		deleteObject(data);
	}

	public void deleteAdinfoByIds(long... ids) {
		deleteObject("adinfo", ids);
	}

	public String wheresql(Adinfo data) {
		// Starting with 1=1 lets every condition be appended with And. With no filters set, the
		// clause matches all rows.
		StringBuffer wheresql = new StringBuffer(" where 1=1");
		// A seqid of 0 counts as unset, so an id of zero can never be used as a filter.
		if (data.getSeqid() != 0)
			wheresql.append(" And seqid=").append(data.getSeqid());
		// Each non-empty string field adds one exact-match condition, with its value escaped by
		// StringTools.escapeSql and single-quoted.
		if (isNotEmpty(data.getExt1()))
			wheresql.append(" And ext1='").append(StringTools.escapeSql(data.getExt1())).append("'");
		if (isNotEmpty(data.getExt2()))
			wheresql.append(" And ext2='").append(StringTools.escapeSql(data.getExt2())).append("'");

		// Dates are padded to whole days: given both bounds, the range runs from the first second
		// of fromdate to the last second of todate, inclusive.
		if (isNotEmpty(data.getFromdate()))
			wheresql.append(" And modifytime>='").append(StringTools.escapeSql(data.getFromdate()))
					.append(" 00:00:00'");
		if (isNotEmpty(data.getTodate()))
			wheresql.append(" And modifytime<='").append(StringTools.escapeSql(data.getTodate()))
					.append(" 23:59:59'");

		if (isNotEmpty(data.getRemark()))
			wheresql.append(" And remark='").append(StringTools.escapeSql(data.getRemark()))
					.append("'");
		if (isNotEmpty(data.getCreateby()))
			wheresql.append(" And createby='").append(StringTools.escapeSql(data.getCreateby()))
					.append("'");
		if (isNotEmpty(data.getCreatetime()))
			wheresql.append(" And createtime='").append(StringTools.escapeSql(data.getCreatetime()))
					.append("'");
		if (isNotEmpty(data.getIsuse()))
			wheresql.append(" And isuse='").append(StringTools.escapeSql(data.getIsuse())).append("'");
		if (isNotEmpty(data.getModifyby()))
			wheresql.append(" And modifyby='").append(StringTools.escapeSql(data.getModifyby()))
					.append("'");
		if (isNotEmpty(data.getAdname()))
			wheresql.append(" And adname='").append(StringTools.escapeSql(data.getAdname()))
					.append("'");
		if (isNotEmpty(data.getAdno()))
			wheresql.append(" And adno='").append(StringTools.escapeSql(data.getAdno())).append("'");
		if (isNotEmpty(data.getAdtype()))
			wheresql.append(" And adtype='").append(StringTools.escapeSql(data.getAdtype()))
					.append("'");
		if (isNotEmpty(data.getAdurl()))
			wheresql.append(" And adurl='").append(StringTools.escapeSql(data.getAdurl())).append("'");
		if (isNotEmpty(data.getAdpiclocation()))
			wheresql.append(" And adpiclocation='")
					.append(StringTools.escapeSql(data.getAdpiclocation())).append("'");
		if (isNotEmpty(data.getAdtext()))
			wheresql.append(" And adtext='").append(StringTools.escapeSql(data.getAdtext()))
					.append("'");
		logger.info("adinfo-----wheresql=" + wheresql.toString());
		return wheresql.toString();
	}
}
