/*
 * Reads and writes myinforms rows by delegating to generic BaseDao helpers, except for the paged
 * query, which builds its own SQL from escaped exact-match filters on title, informtype, usershow
 * and xunleiid.
 */
package com.cyvolio.channel.xlpay.dao;

import com.cyvolio.channel.xlpay.vo.Myinforms;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

public class MyinformsDaoImpl extends BaseDao implements IMyinformsDao {
	@Override
	public Myinforms findMyinforms(Myinforms data) {
		return findObjectByCondition(data);
	}

	@Override
	public Myinforms findMyinformsById(long id) {
		Myinforms data = new Myinforms();
		data.setSeqid(id);
		return findObject(data);
	}

	@Override
	public Sheet<Myinforms> queryMyinforms(
			Myinforms data, PagedFliper fliper) {
		String sql = "select * from myinforms ";
		String countsql = "select count(1) from myinforms ";
		StringBuilder where = new StringBuilder(" where 1=1 ");
		// A null data applies no filter; each non-empty field adds an exact-match condition.
		if(data != null){
			if(this.isNotEmpty(data.getTitle())){
				where.append(" and title='").append(StringTools.escapeSql(data.getTitle())).append("' ");
			}
			if(this.isNotEmpty(data.getInformtype())){
				where.append(" and informtype='").append(StringTools.escapeSql(data.getInformtype())).append("' ");
			}
			if(this.isNotEmpty(data.getUsershow())){
				where.append(" and usershow='").append(StringTools.escapeSql(data.getUsershow())).append("' ");
			}
			if(this.isNotEmpty(data.getXunleiid())){
				where.append(" and xunleiid='").append(StringTools.escapeSql(data.getXunleiid())).append("' ");
			}
		}
		countsql += where.toString();
		int rowcount = getSingleInt(countsql);
		// A zero count returns the shared Sheet.EMPTY without running the page query.
		if(rowcount<=0){
			return Sheet.EMPTY;
		}
		sql += where.toString();
		// With a fliper, a sort column accepted by isSafeSortColumn and then the
		// limitsql(rowcount) fragment are appended; without one all matches are returned.
		if(null!=fliper){
			if(this.isNotEmpty(fliper.getSortColumn()) && PagedFliper.isSafeSortColumn(fliper.getSortColumn())){
				sql += " order by " + fliper.getSortColumn();
			}
			sql += fliper.limitsql(rowcount);
		}
		return new Sheet<Myinforms>(rowcount, query(Myinforms.class, sql));
	}

	@Override
	public void insertMyinforms(Myinforms data) {
		saveObject(data);
	}

	@Override
	public void updateMyinforms(Myinforms data) {
		updateObject(data);
	}

	@Override
	public void deleteMyinforms(Myinforms data) {
		deleteObject(data);
	}

	@Override
	public void deleteMyinformsByIds(long... ids) {
		// The varargs ids go to BaseDao with the table name; a call with no ids passes an empty
		// array.
		deleteObject("myinforms", ids);
	}
}
