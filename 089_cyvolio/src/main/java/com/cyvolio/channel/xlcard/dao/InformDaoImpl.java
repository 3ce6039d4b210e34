/*
 * Reads and writes inform rows through the BaseDao helpers. The filter methods escape non-empty
 * status and recipient values with StringTools.escapeSql and append them after " where 1=1", so
 * each condition can begin with " and". The count query always runs first. findInform returns a
 * row only when exactly one matches, and queryInform skips the data query when the count is zero.
 * Id-based methods hand off directly to findObject, insertObject, updateObject and deleteObject.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Inform;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

public class InformDaoImpl extends BaseDao implements IInformDao{

	@Override
	public Inform findInform(Inform data) {
		String sql = "select * from inform";
		String countsql = "select count(1) from inform";
		StringBuilder where = new StringBuilder(" where 1=1");
		if(null!=data){
			// A positive seqid takes precedence, and the status and recipient fields are then
			// ignored.
			if(data.getSeqid()>0){
				return getInformById(data.getSeqid());
			}
			if(isNotEmpty(data.getInformstatus())){
				where.append(" and informstatus = '")
				.append(StringTools.escapeSql(data.getInformstatus())).append("' ");
			}
			if(isNotEmpty(data.getInformto())){
				where.append(" and informto = '")
				.append(StringTools.escapeSql(data.getInformto())).append("' ");
			}
		}else{
			return null;
		}
		countsql+=where.toString();
		sql+=where.toString();
		int rowcount = getSingleInt(countsql);
		// Zero matches and several matches both give null, e.g. two rows sharing an informto with
		// no status set yield null rather than the first row.
		if(rowcount==1){
			return queryOne(Inform.class, sql);
		}else{
			return null;
		}
	}

	@Override
	public Sheet<Inform> queryInform(Inform data, PagedFliper pagedFliper) {
		String sql = "select * from inform";
		String countsql = "select count(1) from inform";
		StringBuilder where = new StringBuilder(" where 1=1 ");
		if(null!=data){
			if(isNotEmpty(data.getInformstatus())){
				where.append(" and informstatus = '")
				.append(StringTools.escapeSql(data.getInformstatus())).append("' ");
			}
			if(isNotEmpty(data.getInformto())){
				where.append(" and informto = '")
				.append(StringTools.escapeSql(data.getInformto())).append("' ");
			}
		}
		countsql+=where.toString();
		int rowcount = getSingleInt(countsql);
		if(rowcount<=0){
			return Sheet.EMPTY;
		}
		sql+=where.toString();
		// Without a pagedFliper, every filtered row is returned unsorted. The sort column is
		// appended only when it passes isSafeSortColumn, and rowcount is handed to limitsql.
		if(null!=pagedFliper){
			if(isNotEmpty(pagedFliper.getSortColumn()) && PagedFliper.isSafeSortColumn(pagedFliper.getSortColumn())){
				sql+=" order by "+pagedFliper.getSortColumn();
			}
			sql += pagedFliper.limitsql(rowcount);
		}
		return new Sheet<Inform>(rowcount, query(Inform.class, sql));
	}

	@Override
	public void deleteInform(Inform data) {
		if(null!=data){
			if(data.getSeqid()>0){
				deleteInformById(data.getSeqid());
			}
		}
	}

	@Override
	public Inform getInformById(long seqid) {
		return findObject(Inform.class, seqid);
	}

	@Override
	public void insertInform(Inform data) {
		insertObject(data);
	}

	@Override
	public void updateInform(Inform data) {
		updateObject(data);
	}

	@Override
	public void deleteInformById(long... seqids) {
		deleteObject("inform", seqids);
	}

}
