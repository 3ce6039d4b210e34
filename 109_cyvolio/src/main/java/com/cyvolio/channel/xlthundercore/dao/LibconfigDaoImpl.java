/*
 * Implements Libconfig persistence on BaseDao by building SQL from the example's configno and
 * configname, plus an HQL lookup by configno. findLibconfig uses seqid when positive, otherwise
 * returns a row only when the exact filters match one. queryLibconfig counts first, returns the
 * shared empty sheet on zero, and otherwise adds sorting and paging; getLibConfigByConfigNo
 * returns every row for a configno.
 */
package com.cyvolio.channel.xlthundercore.dao;

import com.cyvolio.channel.xlthundercore.vo.Libconfig;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

import java.util.List;

public class LibconfigDaoImpl extends BaseDao implements ILibconfigDao {
	@Override
	public Libconfig findLibconfig(Libconfig data) {
		String sql = "select * from libconfig";
		String countsql = "select count(1) from libconfig";
		StringBuilder where = new StringBuilder(" where 1=1");
		if (null != data) {
			if (data.getSeqid() > 0) {
				return this.getLibconfigById(data.getSeqid());
			}
			// Configno is matched exactly and escaped with StringTools before being placed inside
			// the quotes.
			if (isNotEmpty(data.getConfigno())) {
				where.append(" and configno='").append(StringTools.escapeSql(data.getConfigno()))
						.append("'");
				System.out.println(where);
			}
			if (isNotEmpty(data.getConfigname())) {
				where.append(" and configname = '").append(StringTools.escapeSql(data.getConfigname()))
						.append("'");
			}
			countsql += where.toString();
			sql += where.toString();

			// Several rows sharing a configno give a count above one and null here;
			// getLibConfigByConfigNo returns them all instead.
			if (getSingleInt(countsql) == 1) {
				return queryOne(Libconfig.class, sql);
			}
		}
		return null;
	}

	@Override
	public Sheet<Libconfig> queryLibconfig(Libconfig data, PagedFliper fliper) {
		String sql = "select * from libconfig";
		String countsql = "select count(1) from libconfig";
		StringBuilder where = new StringBuilder(" where 1=1 ");
		if (null != data) {
			if (isNotEmpty(data.getConfigno())) {
				where.append(" and configno='").append(StringTools.escapeSql(data.getConfigno()))
						.append("'");
			}
			// Configname is a substring match, broader than the exact match in findLibconfig.
			if (isNotEmpty(data.getConfigname())) {
				where.append(" and configname like '%")
						.append(StringTools.escapeSql(data.getConfigname())).append("%'");
			}
		}

		countsql += where.toString();
		int rowcount = getSingleInt(countsql);
		if (rowcount <= 0) {
			return Sheet.EMPTY;
		}
		sql += where.toString();
		if (null != fliper) {
			// The sort column is appended as given, then the limit clause derived from rowcount.
			if (isNotEmpty(fliper.getSortColumn())) {
				sql += " order by " + fliper.getSortColumn();
			}
			sql += fliper.limitsql(rowcount);
		}
		return new Sheet<Libconfig>(rowcount, query(Libconfig.class, sql));
	}

	@Override
	public void deleteLibconfig(Libconfig data) {
		// Only a positive seqid triggers deletion; other example fields are not used.
		if (null != data && data.getSeqid() > 0) {
			this.deleteLibconfigById(data.getSeqid());
		}
	}

	@Override
	public Libconfig getLibconfigById(long seqid) {
		return this.findObject(Libconfig.class, seqid);
	}

	@Override
	public List<Libconfig> getLibConfigByConfigNo(String configno) {
		// HQL over the Libconfig entity with configno bound as a positional parameter, returning
		// all matches unsorted.
		String sql = "from Libconfig as lc  where lc.configno = ?";
		return (List<Libconfig>) this.getHibernateTemplate().find(sql, configno);

	}

	@Override
	public void insertLibconfig(Libconfig data) {
		this.insertObject(data);

	}

	@Override
	public void updateLibconfig(Libconfig data) {
		this.updateObject(data);
	}

	@Override
	public void deleteLibconfigById(long... seqid) {
		this.deleteObject("libconfig", seqid);
	}
}
