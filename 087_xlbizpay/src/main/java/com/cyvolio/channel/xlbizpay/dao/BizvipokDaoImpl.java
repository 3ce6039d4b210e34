/*
 * Reads and writes biz_vipok rows through the inherited JdbcBaseDao helpers and lists them with
 * hand-built SQL. queryBizvipok first counts rows under the clause from wheresql and stops on a
 * zero count. It then fetches rows under the same clause, adding the sort and limit taken from the
 * PagedFliper. Quoted text filters go through sqlEscape, and numeric filters are appended bare.
 */
package com.cyvolio.channel.xlbizpay.dao;

import com.cyvolio.channel.xlbizpay.vo.Biz_vipok;
import com.cyvolio.common.dao.JdbcBaseDao;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class BizvipokDaoImpl extends JdbcBaseDao implements IBizvipokDao {

	@Override
	public Biz_vipok findBizvipok(Biz_vipok data) {
		return findObjectByCondition(data);
	}

	@Override
	public Biz_vipok findBizvipokById(long id) {
		// The probe object carries the id in seqid, and every other field keeps its constructor
		// default.
		Biz_vipok data = new Biz_vipok();
		data.setSeqid(id);
		return findObject(data);
	}

	@Override
	public Sheet<Biz_vipok> queryBizvipok(Biz_vipok data, PagedFliper fliper) {
		String sql = "select * from biz_vipok";
		String sqlcount = "select count(1) from biz_vipok";
		sqlcount += wheresql(data);
		logger.info("sql count:" + sqlcount);
		// The count runs first. A zero or negative total returns the shared Sheet.EMPTY without
		// running the row query, and a positive total is later passed to limitsql and to the
		// Sheet.
		int counts = getSingleInt(sqlcount);
		if (counts <= 0) {
			return Sheet.EMPTY;
		}
		// The row query gets the same clause as the count, so the total and the rows describe the
		// same set.
		sql += wheresql(data);
		logger.info("sql:" + sql);
		// With a null fliper, every matching row comes back unsorted and without a limit.
		if (fliper != null) {
			if (isNotEmpty(fliper.getSortColumn())) {
				sql += " order by " + fliper.getSortColumn();
			}
			// limitsql goes last, after any order by.
			sql += fliper.limitsql(counts);
		}
		return new Sheet<Biz_vipok>(counts, query(Biz_vipok.class, sql));
	}

	@Override
	public void insertBizvipok(Biz_vipok data) {
		saveObject(data);
	}

	@Override
	public void updateBizvipok(Biz_vipok data) {
		updateObject(data);

	}

	@Override
	public void deleteBizvipok(Biz_vipok data) {
		deleteObject(data);

	}

	@Override
	public void deleteBizvipokByIds(long... ids) {
		deleteObject("Biz_vipok", ids);
	}

	@Override
	public Biz_vipok queryBizvipokByOrderid(String orderid) {
		StringBuffer sql = new StringBuffer();
		sql.append("select b.* from biz_vipok b where 1=1 ");
		// The orderid is not checked for emptiness here, so a null value throws
		// NullPointerException inside sqlEscape.
		sql.append("and orderid='").append(sqlEscape(orderid)).append("'");
		return queryOne(Biz_vipok.class, sql.toString());
	}

	/**
	 * Doubles every backslash and single quote, so a'b becomes a''b and a\b becomes a\\b. wheresql
	 * calls it only after isNotEmpty passes.
	 */
	private static String sqlEscape(String value) {
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	public String wheresql(Biz_vipok data) {
		// Starting from where 1=1 lets each filter begin with And, whichever filters come before
		// it. With no filter set, the clause matches every row.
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
		// fromdate and todate bound successdate inclusively at both ends.
		if (isNotEmpty(data.getFromdate())) {
			wheresql.append(" And successdate>='");
			wheresql.append(sqlEscape(data.getFromdate())).append("'");
		}
		if (isNotEmpty(data.getTodate())) {
			wheresql.append(" And successdate<='");
			wheresql.append(sqlEscape(data.getTodate())).append("'");
		}
		if (isNotEmpty(data.getOrderid())) {
			wheresql.append(" And orderid='");
			wheresql.append(sqlEscape(data.getOrderid())).append("'");
		}
		if (isNotEmpty(data.getUsername())) {
			wheresql.append(" And username='");
			wheresql.append(sqlEscape(data.getUsername())).append("'");
		}
		if (isNotEmpty(data.getUserid())) {
			wheresql.append(" And userid='");
			wheresql.append(sqlEscape(data.getUserid())).append("'");
		}
		if (isNotEmpty(data.getRemark())) {
			wheresql.append(" And remark='");
			wheresql.append(sqlEscape(data.getRemark())).append("'");
		}
		if (isNotEmpty(data.getAutodeduct())) {
			wheresql.append(" And autodeduct='");
			wheresql.append(sqlEscape(data.getAutodeduct())).append("'");
		}
		if (isNotEmpty(data.getIspresent())) {
			wheresql.append(" And ispresent='");
			wheresql.append(sqlEscape(data.getIspresent())).append("'");
		}
		if (isNotEmpty(data.getIsxf())) {
			wheresql.append(" And isxf='");
			wheresql.append(sqlEscape(data.getIsxf())).append("'");
		}
		if (isNotEmpty(data.getPresentxlid())) {
			wheresql.append(" And presentxlid='");
			wheresql.append(sqlEscape(data.getPresentxlid())).append("'");
		}
		if (isNotEmpty(data.getReqdate())) {
			wheresql.append(" And reqdate='");
			wheresql.append(sqlEscape(data.getReqdate())).append("'");
		}
		if (isNotEmpty(data.getReqtime())) {
			wheresql.append(" And reqtime='");
			wheresql.append(sqlEscape(data.getReqtime())).append("'");
		}
		// upgradedays and month filter only when positive, so 0 or a negative value leaves them
		// out.
		if (data.getUpgradedays() > 0) {
			wheresql.append(" And upgradedays=").append(data.getUpgradedays());
		}
		if (data.getMonth() > 0) {
			wheresql.append(" And month=").append(data.getMonth());
		}
		if (isNotEmpty(data.getType())) {
			wheresql.append(" And type='");
			wheresql.append(sqlEscape(data.getType())).append("'");
		}
		if (isNotEmpty(data.getOpenstatus())) {
			wheresql.append(" And openstatus='");
			wheresql.append(sqlEscape(data.getOpenstatus())).append("'");
		}
		if (isNotEmpty(data.getSuccesstime())) {
			wheresql.append(" And successtime='");
			wheresql.append(sqlEscape(data.getSuccesstime())).append("'");
		}
		// queryBizvipok calls this twice when the count is positive, so the clause is logged
		// twice.
		logger.info("biz_vipok-----wheresql=" + wheresql.toString());
		return wheresql.toString();
	}

}
