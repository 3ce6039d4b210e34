/*
 * Gives JDBC access to the biz_vip table, with object-mapped lookups and writes. It also offers a
 * count-then-page query over a dynamically built filter and a direct lookup by order id. wheresql
 * turns every set field of a Biz_vip probe into an exact-match And condition. It uses reqdate for
 * the date range, and numeric fields count only when positive.
 */
package com.cyvolio.channel.xlbizpay.dao;

import com.cyvolio.channel.xlbizpay.vo.Biz_vip;
import com.cyvolio.common.dao.JdbcBaseDao;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

public class BizvipDaoImpl extends JdbcBaseDao implements IBizvipDao {

	/**
	 * Adds only an orderid condition, escaping and quoting the value before handing the text to
	 * queryOne.
	 */
	public Biz_vip queryBizvipByOrderid(String orderid) {
		StringBuffer sql = new StringBuffer();
		sql.append("select b.* from biz_vip b where 1=1 and orderid='").append(StringTools.escapeSql(orderid)).append("'");
		return queryOne(Biz_vip.class, sql.toString());
	}

	public Biz_vip findBizvip(Biz_vip data) {
		return findObjectByCondition(data);
	}

	public Biz_vip findBizvipById(long id) {
		Biz_vip data = new Biz_vip();
		data.setSeqid(id);
		// Probe carries only seqid; findObject resolves the row from it.
		return findObject(data);
	}

	public Sheet<Biz_vip> queryBizvip(Biz_vip data, PagedFliper fliper) {
		String sql = "select * from biz_vip";
		String sqlcount = "select count(1) from biz_vip";
		sqlcount += wheresql(data);
		logger.info("sql count:" + sqlcount);

		// A count of zero or less returns Sheet.EMPTY before the row query runs.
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
			// The limit clause is computed from the total count. Without a fliper, all matching
			// rows are returned unsorted.
			sql += fliper.limitsql(counts);
		}

		return new Sheet<Biz_vip>(counts, query(Biz_vip.class, sql));
	}

	public void insertBizvip(Biz_vip data) {
		saveObject(data);
	}

	public void updateBizvip(Biz_vip data) {
		updateObject(data);
	}

	public void deleteBizvip(Biz_vip data) {
		deleteObject(data);
	}

	public void deleteBizvipByIds(long... ids) {
		deleteObject("biz_vip", ids);
	}

	public String wheresql(Biz_vip data) {
		// The 1=1 base lets each optional filter start with And; an empty probe matches every row.
		StringBuffer wheresql = new StringBuffer(" where 1=1");
		// A seqid of 0 is treated as unset and adds no condition.
		if (data.getSeqid() != 0)
			wheresql.append(" And seqid=").append(data.getSeqid());
		if (isNotEmpty(data.getExt1()))
			wheresql.append(" And ext1='").append(StringTools.escapeSql(data.getExt1())).append("'");
		if (isNotEmpty(data.getExt2()))
			wheresql.append(" And ext2='").append(StringTools.escapeSql(data.getExt2())).append("'");
		// Here the date range compares reqdate against the raw fromdate and todate strings, with
		// no time of day appended, so the bounds are exactly the text the caller supplies.
		if (isNotEmpty(data.getFromdate()))
			wheresql.append(" And reqdate>='").append(StringTools.escapeSql(data.getFromdate())).append("'");
		if (isNotEmpty(data.getTodate()))
			wheresql.append(" And reqdate<='").append(StringTools.escapeSql(data.getTodate())).append("'");
		// Each non-empty string field becomes an exact, escaped, single-quoted match; null or
		// empty values are skipped.
		if (isNotEmpty(data.getOrderid()))
			wheresql.append(" And orderid='").append(StringTools.escapeSql(data.getOrderid()))
					.append("'");
		if (isNotEmpty(data.getUsername()))
			wheresql.append(" And username='").append(StringTools.escapeSql(data.getUsername()))
					.append("'");
		if (isNotEmpty(data.getUserid()))
			wheresql.append(" And userid='").append(StringTools.escapeSql(data.getUserid()))
					.append("'");
		if (isNotEmpty(data.getRemark()))
			wheresql.append(" And remark='").append(StringTools.escapeSql(data.getRemark()))
					.append("'");
		if (isNotEmpty(data.getAutodeduct()))
			wheresql.append(" And autodeduct='").append(StringTools.escapeSql(data.getAutodeduct()))
					.append("'");
		if (isNotEmpty(data.getIspresent()))
			wheresql.append(" And ispresent='").append(StringTools.escapeSql(data.getIspresent()))
					.append("'");
		if (isNotEmpty(data.getIsxf()))
			wheresql.append(" And isxf='").append(StringTools.escapeSql(data.getIsxf())).append("'");
		if (isNotEmpty(data.getPresentxlid()))
			wheresql.append(" And presentxlid='")
					.append(StringTools.escapeSql(data.getPresentxlid())).append("'");
		if (isNotEmpty(data.getReqtime()))
			wheresql.append(" And reqtime='").append(StringTools.escapeSql(data.getReqtime()))
					.append("'");
		// Numeric filters treat only positive values as set. An upgradedays or month of 0 or below
		// adds nothing, while a month of 3 adds And month=3, unquoted.
		if (data.getUpgradedays() > 0)
			wheresql.append(" And upgradedays=").append(data.getUpgradedays());
		if (data.getMonth() > 0)
			wheresql.append(" And month=").append(data.getMonth());
		if (isNotEmpty(data.getType()))
			wheresql.append(" And type='").append(StringTools.escapeSql(data.getType())).append("'");
		if (isNotEmpty(data.getStatus()))
			wheresql.append(" And status='").append(StringTools.escapeSql(data.getStatus()))
					.append("'");
		// The log shows the full clause before it is returned; queryBizvip calls this twice, so
		// each query logs it twice.
		logger.info("biz_vip-----wheresql=" + wheresql.toString());

		return wheresql.toString();
	}
}
