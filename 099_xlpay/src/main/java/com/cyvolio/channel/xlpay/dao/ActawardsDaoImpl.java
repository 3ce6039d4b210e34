/*
 * Reads and writes actawards rows with the same count-then-select pattern as the other DAOs here.
 * A query can filter by user id given directly, or by a user name that UserUtility turns into an
 * id. The built select is logged at debug level before it runs.
 */
package com.cyvolio.channel.xlpay.dao;

import com.cyvolio.channel.util.UserUtility;
import com.cyvolio.channel.xlpay.vo.Actawards;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

import org.apache.log4j.Logger;

public class ActawardsDaoImpl extends BaseDao implements IActawardsDao {
	private static Logger logger = Logger.getLogger(ActawardsDaoImpl.class);
	@Override
	public Actawards findActawards(Actawards data) {
		String sql = "select * from actawards";
		String countsql = "select count(1) from actawards";
		StringBuilder where = new StringBuilder(" where 1=1");
		
		if (null == data) {
			return null;
		}
		// Apart from seqid, no field of data narrows this lookup. It returns a row only when the
		// whole table holds exactly one.
		if (data.getSeqid()>0) {
			return getActawardsById(data.getSeqid());
		}
		
		countsql += where.toString();
		sql += where.toString();
		int rowcount = getSingleInt(countsql);
		if (rowcount!=1) {
			return null;
		}
		return queryOne(Actawards.class, sql);
	}

	@Override
	public Sheet<Actawards> queryActawards(Actawards data, PagedFliper fliper) {
		String sql = "select * from actawards";
		String countsql = "select count(1) from actawards";
		StringBuilder where = new StringBuilder(" where 1=1 ");
		
		if (null != data) {
			// userid
			if (isNotEmpty(data.getUserid())) {
				where.append(" and userid = '").append(StringTools.escapeSql(data.getUserid()))
						.append("' ");
			}
			//usershow
			if(isNotEmpty(data.getUsershow())){
				// The name is resolved to an id before it joins the condition. If userid is also
				// set, both conditions are ANDed, so rows come back only when the two ids are
				// equal.
				String usrid = UserUtility.getUserIdByUserName(data.getUsershow());
				where.append(" and userid = '").append(usrid)
				 		.append("' ");
			}
			
		}
		
		countsql += where.toString();
		int rowcount = getSingleInt(countsql);
		// A zero count skips the select and returns the shared empty sheet.
		if (rowcount<=0) {
			return Sheet.EMPTY;
		}

		sql += where.toString();
		if (null!=fliper) {
			if (isNotEmpty(fliper.getSortColumn())) {
				sql += " order by " + fliper.getSortColumn();
			}
			// The limit clause is built from the total row count and follows any order by.
			sql += fliper.limitsql(rowcount);
		}
		logger.debug("sql ="+sql);
		return new Sheet(rowcount, query(Actawards.class, sql));
	}

	@Override
	public void deleteActawards(Actawards data) {
		// Null input or a non-positive seqid makes this a no-op.
		if (null == data || data.getSeqid()<=0) {
			return ;
		}
		deleteActawardsById(data.getSeqid());
	}

	@Override
	public Actawards getActawardsById(long seqid) {
		return findObject(Actawards.class, seqid);
	}

	@Override
	public void insertActawards(Actawards data) {
		insertObject(data);
	}

	@Override
	public void updateActawards(Actawards data) {
		updateObject(data);
	}

	@Override
	public void deleteActawardsById(long... seqids) {
		deleteObject("actawards", seqids);
	}

}
