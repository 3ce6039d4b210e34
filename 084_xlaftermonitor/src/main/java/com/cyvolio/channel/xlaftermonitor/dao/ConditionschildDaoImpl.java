/*
 * Persists condition-child rows in conditionschild, looked up by seqid or listed per activity
 * number with paging. The listing first counts the rows matching the actno filter and returns
 * Sheet.EMPTY on zero. It then appends an optional order by and the page clause from
 * fliper.limitsql. Writes go to the generic helpers inherited from BaseDao.
 */
package com.cyvolio.channel.xlaftermonitor.dao;

import com.cyvolio.channel.xlaftermonitor.vo.Conditionschild;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

public class ConditionschildDaoImpl extends BaseDao implements IConditionschildDao {

	@Override
	public Conditionschild findConditionschild(Conditionschild data) {
		// No filter fields are read when seqid is not positive. A row comes back only if the whole
		// table has exactly one; otherwise the result is null.
		String sql = "select * from conditionschild";
		String countsql = "select count(1) from conditionschild";
		StringBuilder where = new StringBuilder(" where 1=1");
		if (null != data) {
			if (data.getSeqid() > 0) {
				return this.getConditionschildById(data.getSeqid());
			}else{
				countsql += where.toString();
				sql += where.toString();
				if (this.getSingleInt(countsql) == 1) {
				    return queryOne(Conditionschild.class, sql);
				 }
			}
		}
		return null;
	}
	
	@Override
	public Sheet<Conditionschild> queryConditionschild(Conditionschild data, PagedFliper fliper){
		String sql = "select * from conditionschild";
		String countsql = "select count(1) from conditionschild";
		StringBuilder where = new StringBuilder(" where 1=1 ");
		if (null != data) {
			if (this.isNotEmpty(data.getActno())) {
				where.append(" and actno = '").append(StringTools.escapeSql(data.getActno())).append("' ");
			}
			
		}
		countsql += where.toString();
		int rowcount = this.getSingleInt(countsql);
		if (rowcount <= 0) {
			return Sheet.EMPTY;
		}
		sql += where.toString();
		if (null != fliper) {
			// The sort column goes in unquoted after order by whenever it is non-empty.
			if (this.isNotEmpty(fliper.getSortColumn())) {
				sql += " order by " + fliper.getSortColumn();
			}
			sql += fliper.limitsql(rowcount);
		}
		return new Sheet<Conditionschild>(rowcount, query(Conditionschild.class, sql));
	}
	
	

	@Override
	public void deleteConditionschild(Conditionschild data) {
		// Null data or a non-positive seqid deletes nothing.
		if (null != data && data.getSeqid() > 0) {
			this.deleteConditionschildById(data.getSeqid());
		}
	}

	@Override
	public Conditionschild getConditionschildById(long seqid) {
		return this.findObject(Conditionschild.class, seqid);
	}

	@Override
	public void insertConditionschild(Conditionschild data) {
		this.insertObject(data);
		
	}

	@Override
	public void updateConditionschild(Conditionschild data) {
		this.updateObject(data);
	}
	
	@Override
	public void deleteConditionschildById(long... seqids) {
		this.deleteObject("conditionschild", seqids);
		
	}
	
}
