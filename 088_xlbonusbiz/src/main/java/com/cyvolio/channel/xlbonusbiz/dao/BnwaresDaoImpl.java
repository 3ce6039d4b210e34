/*
 * Reads and writes bnwares rows as Bnwares objects, adding two award figures taken from the
 * left-joined bncdkeyinfo row with the same cdkeyno. findBnwares and queryBnwares both build a
 * where clause from the non-empty fields of the passed object. Each runs a count over bnwares
 * alone before the joined select. find returns the single match, and query returns a paged Sheet.
 * Id lookups, inserts, updates and deletes go straight to the BaseDao helpers.
 */
package com.cyvolio.channel.xlbonusbiz.dao;

import com.cyvolio.channel.xlbonusbiz.vo.Bnwares;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

public class BnwaresDaoImpl extends BaseDao implements IBnwaresDao {

	@Override
	public Bnwares findBnwares(Bnwares data) {
		// awardtotal is cdkeycntall and awardrest is cdkeycntall minus cdkeycntused, so 100 keys
		// with 30 used give awardrest 70. A ware with no matching key row still appears, with both
		// figures null.
		String sql = "select A.*,B.cdkeycntall as awardtotal,B.cdkeycntall-B.cdkeycntused as awardrest from bnwares A left join bncdkeyinfo  B on B.cdkeyno=A.cdkeyno ";
		String countsql = "select count(A.seqid) from bnwares as A ";
		StringBuilder where = new StringBuilder(" where 1=1");

		if (null != data) {
			// A positive seqid skips every other filter.
			if (data.getSeqid() > 0) {
				return getBnwaresById(data.getSeqid());
			}
			if (isNotEmpty(data.getWaretype())) {
				where.append(" and A.waretype = '").append(StringTools.escapeSql(data.getWaretype())).append("' ");
			}

			if (!isEmpty(data.getWarestatus())) {
				where.append(" and A.warestatus='").append(StringTools.escapeSql(data.getWarestatus())).append("' ");
			}
			if (!isEmpty(data.getWareno())) {
				where.append(" and A.wareno='").append(StringTools.escapeSql(data.getWareno())).append("' ");
			}
			if (!isEmpty(data.getWareexttype())) {
				where.append(" and A.wareexttype='").append(StringTools.escapeSql(data.getWareexttype())).append("' ");
			}

			if (!isEmpty(data.getCdkeyno())) {
				where.append(" and A.cdkeyno='").append(StringTools.escapeSql(data.getCdkeyno())).append("' ");
			}
			if (!isEmpty(data.getWarename())) {
				where.append(" and warename='").append(StringTools.escapeSql(data.getWarename())).append("' ");
			}
			countsql += where.toString();
			sql += where.toString();
			// A row is returned only when the filters match exactly one ware; zero or several
			// matches, and null input, give null.
			if (getSingleInt(countsql) == 1) {
				// awardtotal and awardrest are named to queryOne as extra columns because they are
				// computed in the select, not stored in bnwares.
				return queryOne(Bnwares.class, sql, new String[]{"awardtotal","awardrest"});
			}
		}
		return null;
	}

	@Override
	public Sheet<Bnwares> queryBnwares(Bnwares data, PagedFliper fliper) {
		String sql = "select A.*,B.cdkeycntall as awardtotal,B.cdkeycntall-B.cdkeycntused as awardrest from bnwares A left join bncdkeyinfo  B on B.cdkeyno=A.cdkeyno ";
		String countsql = "select count(A.seqid) from bnwares as A";
		StringBuilder where = new StringBuilder(" where 1=1 ");

		if (null != data) {
			if (isNotEmpty(data.getWaretype())) {
				where.append(" and A.waretype = '").append(StringTools.escapeSql(data.getWaretype())).append("' ");
			}
			if (!isEmpty(data.getWarestatus())) {
				where.append(" and A.warestatus='").append(StringTools.escapeSql(data.getWarestatus())).append("' ");
			}

			if (!isEmpty(data.getWareno())) {
				where.append(" and A.wareno='").append(StringTools.escapeSql(data.getWareno())).append("' ");
			}
			if (isNotEmpty(data.getWareexttype())) {
				where.append(" and A.wareexttype = '").append(StringTools.escapeSql(data.getWareexttype())).append("' ");
			}
			if (isNotEmpty(data.getCdkeyno())) {
				where.append(" and A.cdkeyno ='").append(StringTools.escapeSql(data.getCdkeyno())).append("' ");
			}
			// vmuse equal to "1" restricts wareexttype to A or B on top of any wareexttype filter.
			// So wareexttype C combined with vmuse "1" yields no rows.
			if (isNotEmpty(data.getVmuse()) && data.getVmuse().equals("1")) {
				where.append(" and A.wareexttype in ('A','B') ");
			}
		}

		countsql += where.toString();
		// The count runs without the join and returns Sheet.EMPTY when nothing matches, so the
		// joined select runs only when there is something to page.
		int rowcount = getSingleInt(countsql);
		if (rowcount <= 0) {
			return Sheet.EMPTY;
		}
		sql += where.toString();
		if (null != fliper) {
			// The sort column is used only when PagedFliper.isSafeSortColumn accepts it.
			if (isNotEmpty(fliper.getSortColumn()) && PagedFliper.isSafeSortColumn(fliper.getSortColumn())) {
				sql += " order by " + fliper.getSortColumn();
			}
			sql += fliper.limitsql(rowcount);
		}
		return new Sheet<Bnwares>(rowcount, query(Bnwares.class, sql, 
				new String[]{ "awardtotal","awardrest"}));
	}

	@Override
	public void deleteBnwares(Bnwares data) {
		// Null input or a seqid of zero or less is ignored without error.
		if (null != data && data.getSeqid() > 0) {
			deleteBnwaresById(data.getSeqid());
		}
	}

	@Override
	public Bnwares getBnwaresById(long seqid) {
		return findObject(Bnwares.class, seqid);
	}

	@Override
	public void insertBnwares(Bnwares data) {
		insertObject(data);
	}

	@Override
	public void updateBnwares(Bnwares data) {
		updateObject(data);
	}

	@Override
	public void deleteBnwaresById(long... seqids) {
		deleteObject("bnwares", seqids);
	}

}
