/*
 * Reads and writes rows of the single thundertransfailhis table, leaving lookup by id, insert,
 * update and delete to BaseDao helpers. The paged query writes its filters inline, and the
 * single-row finder uses only seqid from its argument.
 */
package com.cyvolio.channel.xlthundercore.dao;

import com.cyvolio.channel.xlthundercore.vo.Thundertransfailhis;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

/**
 * 交易历史失败
 */
public class ThundertransfailhisDaoImpl extends BaseDao  implements IThundertransfailhisDao {

	/**
	 * A positive seqid fetches the row by id. Otherwise no filter from data is added, so the count
	 * covers the whole table, and a row is returned only when the table holds exactly one. A null
	 * data also gives null.
	 */
	public Thundertransfailhis findThundertransfailhis(Thundertransfailhis data) {
		String sql = "select * from thundertransfailhis";
        String countsql = "select count(1) from thundertransfailhis";
        StringBuilder where = new StringBuilder(" where 1=1" );
        
		if (null != data) {
			if (data.getSeqid() > 0) {
				return getThundertransfailhisById(data.getSeqid());
			}
			
			countsql += where.toString();
			sql += where.toString();
			if (getSingleInt(countsql) == 1) {
				return queryOne(Thundertransfailhis.class, sql);
			}
		}
		return null;
    }
    
	/**
	 * Each non-empty field adds a quoted, escaped equality test, with fromdate and todate bounding
	 * balancedate inclusively. A count of zero or less returns Sheet.EMPTY before the select runs,
	 * and a null data counts and pages every row.
	 */
	public Sheet<Thundertransfailhis> queryThundertransfailhis(Thundertransfailhis data, PagedFliper fliper) {
    	
        String sql = "select * from thundertransfailhis";
        String countsql = "select count(1) from thundertransfailhis";
        StringBuilder where = new StringBuilder(" where 1=1 ");
        
		if (null != data) {
			if (isNotEmpty(data.getBalancedate())) {
				where.append(" and balancedate = '").append(StringTools.escapeSql(data.getBalancedate())).append("' ");
			}
			if (isNotEmpty(data.getTransby())) {
				where.append(" and TransBy = '").append(StringTools.escapeSql(data.getTransby())).append("' ");
			}
			if (isNotEmpty(data.getUsershow())) {
				where.append(" and usershow = '").append(StringTools.escapeSql(data.getUsershow())).append("' ");
			}
			if (isNotEmpty(data.getTransto())) {
				where.append(" and TransTo = '").append(StringTools.escapeSql(data.getTransto())).append("' ");
			}
			if (isNotEmpty(data.getUsershowto())) {
				where.append(" and usershowto = '").append(StringTools.escapeSql(data.getUsershowto())).append("' ");
			}
			if (isNotEmpty(data.getTranskind())) {
				where.append(" and TransKind = '").append(StringTools.escapeSql(data.getTranskind())).append("' ");
			}
			if (isNotEmpty(data.getTransdirection())) {
				where.append(" and TransDirection = '").append(StringTools.escapeSql(data.getTransdirection())).append("' ");
			}
			if (isNotEmpty(data.getBizno())) {
				where.append(" and BizNo = '").append(StringTools.escapeSql(data.getBizno())).append("' ");
			}
			if (isNotEmpty(data.getApplyid())) {
				where.append(" and ApplyId = '").append(StringTools.escapeSql(data.getApplyid())).append("' ");
			}
			if (isNotEmpty(data.getFromdate())) {
				where.append(" and balancedate >= '").append(StringTools.escapeSql(data.getFromdate())).append("' ");
			}
			if (isNotEmpty(data.getTodate())) {
				where.append(" and balancedate <= '").append(StringTools.escapeSql(data.getTodate())).append("' ");
			}
		}
		countsql += where.toString();
		int rowcount = getSingleInt(countsql);
		if (rowcount <= 0) {
			return Sheet.EMPTY;
		}
		sql += where.toString();
		// The ORDER BY text goes in before the paging text from limitsql. Without a fliper, every
		// matching row is returned.
		if (null != fliper) {
			if (isNotEmpty(fliper.getSortColumn())) {
				sql += " order by " + fliper.getSortColumn();
			}
			sql += fliper.limitsql(rowcount);
		}
		return new Sheet<Thundertransfailhis>(rowcount, query(Thundertransfailhis.class, sql));
    }
	
	/**
	 * Deletes only when data is non-null and its seqid is positive.
	 */
	public void deleteThundertransfailhis(Thundertransfailhis data) {
		if (null != data && data.getSeqid() > 0) {
			deleteThundertransfailhisById(data.getSeqid());
		}
	}
	
	public Thundertransfailhis getThundertransfailhisById(long seqid) {
		return findObject(Thundertransfailhis.class, seqid);
	}

	public void insertThundertransfailhis(Thundertransfailhis data) {
		insertObject(data);
	}
	
	public void updateThundertransfailhis(Thundertransfailhis data) {
		updateObject(data);
	}
	
	/**
	 * Accepts any number of ids and passes them all, with the table name, to deleteObject.
	 */
	public void deleteThundertransfailhisById(long... seqids) {
		deleteObject("thundertransfailhis", seqids);
	}
}
