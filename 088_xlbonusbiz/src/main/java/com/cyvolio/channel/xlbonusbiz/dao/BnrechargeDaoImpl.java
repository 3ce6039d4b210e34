/*
 * Reads and writes rows of the bnrecharge table as Bnrecharge objects over the BaseDao helpers.
 * The filtered reads build a where clause from the non-empty fields of the passed object.
 * findBnrecharge returns a row only when that clause matches exactly one. queryBnrecharge counts
 * first and returns Sheet.EMPTY before the paged select when nothing matches.
 * deleteBnrechargeToDate removes rows in bulk by balancedate, while the other deletes go by seqid.
 */
package com.cyvolio.channel.xlbonusbiz.dao;

import com.cyvolio.channel.xlbonusbiz.vo.Bnrecharge;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

public class BnrechargeDaoImpl extends BaseDao implements IBnrechargeDao {

	@Override
	public Bnrecharge findBnrecharge(Bnrecharge data) {
		String sql = "select * from bnrecharge";
		String countsql = "select count(1) from bnrecharge";
		StringBuilder where = new StringBuilder(" where 1=1");

		// A positive seqid wins over thundertime and userid. Otherwise the present filters must
		// match a single row, or null comes back.
		if (null != data) {
			if (data.getSeqid() > 0) {
				return getBnrechargeById(data.getSeqid());
			}
			if (!isEmpty(data.getThundertime())) {
				where.append(" and thundertime='").append(StringTools.escapeSql(data.getThundertime())).append("' ");
			}

			if (!isEmpty(data.getUserid())) {
				where.append(" and userid='").append(StringTools.escapeSql(data.getUserid())).append("' ");
			}

			countsql += where.toString();
			sql += where.toString();
			if (getSingleInt(countsql) == 1) {
				return queryOne(Bnrecharge.class, sql);
			}
		}
		return null;
	}

	@Override
	public Sheet<Bnrecharge> queryBnrecharge(Bnrecharge data, PagedFliper fliper) {
		String sql = "select * from bnrecharge";
		String countsql = "select count(1) from bnrecharge";
		StringBuilder where = new StringBuilder(" where 1=1 ");

		if (null != data) {
			if (!isEmpty(data.getThundertime())) {
				where.append(" and thundertime='").append(StringTools.escapeSql(data.getThundertime())).append("' ");
			}
			
			if (!isEmpty(data.getUserid())) {
				where.append(" and userid='").append(StringTools.escapeSql(data.getUserid())).append("' ");
			}
			
			if (!isEmpty(data.getRemark())) {
				where.append(" and remark='").append(StringTools.escapeSql(data.getRemark())).append("' ");
			}
			
			// bonusvalue is compared as a bare number without quotes, and only when the wrapper is
			// non-null, so a value of zero still filters on zero.
			if(data.getNullbonusvalue()!=null) 
				where.append(" and bonusvalue=").append(data.getNullbonusvalue());
		}

		countsql += where.toString();
		int rowcount = getSingleInt(countsql);
		if (rowcount <= 0) {
			return Sheet.EMPTY;
		}
		sql += where.toString();
		// Sorting and the limit clause apply only when a fliper is passed; without one every
		// matching row is returned.
		if (null != fliper) {
			if (isNotEmpty(fliper.getSortColumn())) {
				sql += " order by " + fliper.getSortColumn();
			}
			sql += fliper.limitsql(rowcount);
		}
		return new Sheet<Bnrecharge>(rowcount, query(Bnrecharge.class, sql));
	}

	@Override
	public void deleteBnrecharge(Bnrecharge data) {
		// Null input or a seqid of zero or less is ignored without error.
		if (null != data && data.getSeqid() > 0) {
			deleteBnrechargeById(data.getSeqid());
		}
	}

	@Override
	public int deleteBnrechargeToDate(String todate) {
		// Removes every row whose balancedate compares less than or equal to todate, so rows equal
		// to the cut-off are removed too; the value from executeUpdate is returned as is.
		String sql = "delete from bnrecharge where balancedate<='"+todate+"'";
		return executeUpdate(sql);
	}

	@Override
	public Bnrecharge getBnrechargeById(long seqid) {
		return findObject(Bnrecharge.class, seqid);
	}

	@Override
	public void insertBnrecharge(Bnrecharge data) {
		insertObject(data);
	}

	@Override
	public void updateBnrecharge(Bnrecharge data) {
		updateObject(data);
	}

	@Override
	public void deleteBnrechargeById(long... seqids) {
		deleteObject("bnrecharge", seqids);
	}

}
