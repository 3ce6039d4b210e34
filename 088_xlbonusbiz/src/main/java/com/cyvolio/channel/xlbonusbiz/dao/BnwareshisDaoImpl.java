/*
 * Reads and writes bnwareshis rows as Bnwareshis objects over the BaseDao helpers. Neither
 * findBnwareshis nor queryBnwareshis uses any field of the passed object except seqid. find
 * therefore returns a row by id, or the table's only row when it holds exactly one. query pages
 * through the whole table after counting it.
 */
package com.cyvolio.channel.xlbonusbiz.dao;

import com.cyvolio.channel.xlbonusbiz.vo.Bnwareshis;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class BnwareshisDaoImpl extends BaseDao implements IBnwareshisDao {

	@Override
	public Bnwareshis findBnwareshis(Bnwareshis data) {
		String sql = "select * from bnwareshis";
		String countsql = "select count(1) from bnwareshis";
		StringBuilder where = new StringBuilder(" where 1=1");

		if (null != data) {
			if (data.getSeqid() > 0) {
				return getBnwareshisById(data.getSeqid());
			}
			countsql += where.toString();
			sql += where.toString();
			if (getSingleInt(countsql) == 1) {
				return queryOne(Bnwareshis.class, sql);
			}
		}
		return null;
	}

	@Override
	public Sheet<Bnwareshis> queryBnwareshis(Bnwareshis data, PagedFliper fliper) {
		String sql = "select * from bnwareshis";
		String countsql = "select count(1) from bnwareshis";
		StringBuilder where = new StringBuilder(" where 1=1 ");

		// The count runs first, so an empty table returns Sheet.EMPTY without running the select.
		countsql += where.toString();
		int rowcount = getSingleInt(countsql);
		if (rowcount <= 0) {
			return Sheet.EMPTY;
		}
		sql += where.toString();
		if (null != fliper) {
			if (isNotEmpty(fliper.getSortColumn())) {
				sql += " order by " + fliper.getSortColumn();
			}
			sql += fliper.limitsql(rowcount);
		}
		return new Sheet<Bnwareshis>(rowcount, query(Bnwareshis.class, sql));
	}

	@Override
	public void deleteBnwareshis(Bnwareshis data) {
		// Null input or a seqid of zero or less is ignored.
		if (null != data && data.getSeqid() > 0) {
			deleteBnwareshisById(data.getSeqid());
		}
	}

	@Override
	public Bnwareshis getBnwareshisById(long seqid) {
		return findObject(Bnwareshis.class, seqid);
	}

	@Override
	public void insertBnwareshis(Bnwareshis data) {
		insertObject(data);
	}

	@Override
	public void updateBnwareshis(Bnwareshis data) {
		updateObject(data);
	}

	@Override
	public void deleteBnwareshisById(long... seqids) {
		deleteObject("bnwareshis", seqids);
	}

}
