/*
 * Reads and writes rows of the single thundertransfail table, leaving lookup by id, insert, update
 * and delete to generic BaseDao helpers. findThundertransfail and queryThundertransfail both build
 * their filters through appendWhere, so a filter added there applies to both.
 */
package com.cyvolio.channel.xlthundercore.dao;

import com.cyvolio.channel.xlthundercore.vo.Thundertransfail;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

/**
 * 交易失败
 */
public class ThundertransfailDaoImpl extends BaseDao  implements IThundertransfailDao {

	/**
	 * A positive seqid returns the row by id. Otherwise the method counts the filtered rows and
	 * returns one only when exactly one matches. Zero matches, several matches, or a null data all
	 * give null.
	 */
	public Thundertransfail findThundertransfail(Thundertransfail data) {
		String sql = "select * from thundertransfail";
        String countsql = "select count(1) from thundertransfail";
        StringBuilder where = new StringBuilder(" where 1=1" );
        
		if (null != data) {
			if (data.getSeqid() > 0) {
				return getThundertransfailById(data.getSeqid());
			}
			appendWhere(where, data);
			
			countsql += where.toString();
			sql += where.toString();
			if (getSingleInt(countsql) == 1) {
				return queryOne(Thundertransfail.class, sql);
			}
		}
		return null;
    }
    
	/**
	 * Counts first and returns Sheet.EMPTY when nothing matches. A null data leaves only "where
	 * 1=1", so every row in the table is counted and paged.
	 */
	public Sheet<Thundertransfail> queryThundertransfail(Thundertransfail data, PagedFliper fliper) {
    	
        String sql = "select * from thundertransfail";
        String countsql = "select count(1) from thundertransfail";
        StringBuilder where = new StringBuilder(" where 1=1 ");
        
		if (null != data) {
			appendWhere(where, data);
		}
		countsql += where.toString();
		int rowcount = getSingleInt(countsql);
		if (rowcount <= 0) {
			return Sheet.EMPTY;
		}
		sql += where.toString();
		// The sort column goes in before the paging text from limitsql. Without a fliper, every
		// matching row is returned.
		if (null != fliper) {
			if (isNotEmpty(fliper.getSortColumn())) {
				sql += " order by " + fliper.getSortColumn();
			}
			sql += fliper.limitsql(rowcount);
		}
		return new Sheet<Thundertransfail>(rowcount, query(Thundertransfail.class, sql));
    }
	
	/**
	 * Does nothing unless data is non-null and has a positive seqid.
	 */
	public void deleteThundertransfail(Thundertransfail data) {
		if (null != data && data.getSeqid() > 0) {
			deleteThundertransfailById(data.getSeqid());
		}
	}
	
	public Thundertransfail getThundertransfailById(long seqid) {
		return findObject(Thundertransfail.class, seqid);
	}

	public void insertThundertransfail(Thundertransfail data) {
		insertObject(data);
	}
	
	public void updateThundertransfail(Thundertransfail data) {
		updateObject(data);
	}
	
	public void deleteThundertransfailById(long... seqids) {
		deleteObject("thundertransfail", seqids);
	}
	/**
	 * Adds one quoted, escaped equality test for each non-empty field, with fromdate and todate
	 * bounding balancedate inclusively. The caller's "where 1=1" lets every clause begin with
	 * "and".
	 */
	private void appendWhere(StringBuilder where, Thundertransfail data) {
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

}
