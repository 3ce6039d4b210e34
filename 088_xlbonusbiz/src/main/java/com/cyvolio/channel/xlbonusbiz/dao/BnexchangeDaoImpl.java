/*
 * Reads, pages and archives bnexchange rows, which hold a wareno, userid, bonus amounts, an
 * exchange time, an exchangestauts and a balancedate. queryBnexchange counts matching rows first
 * and only then reads a page left-joined to bnwares for the ware name. moveTohistory builds one
 * filter and uses it twice: an insert-select copies the matching rows into bnexchangehis, then a
 * delete removes them from bnexchange. The remaining insert, update, id lookup and delete calls
 * pass through to BaseDao.
 */
package com.cyvolio.channel.xlbonusbiz.dao;

import com.cyvolio.channel.xlbonusbiz.vo.Bnexchange;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

public class BnexchangeDaoImpl extends BaseDao implements IBnexchangeDao{

	@Override
	public Bnexchange findBnexchange(Bnexchange data) {
		String sql = "select * from bnexchange";
		String countsql = "select count(1) from bnexchange";
		StringBuilder where = new StringBuilder(" where 1=1");
		if(null != data) {
			// A positive seqid goes to the id lookup.
			if(data.getSeqid() > 0){
				return getBnexchangeById(data.getSeqid());
			}
			
			// No field of the filter is added to the where clause, so without a seqid a row comes
			// back only when bnexchange holds exactly one row in total.
			countsql = countsql + where.toString();
			sql = sql + where.toString();
			if(getSingleInt(countsql) == 1) {
				return queryOne(Bnexchange.class, sql);
			}
		}
		
		return null;
	}

	@Override
	public Sheet<Bnexchange> queryBnexchange(Bnexchange data, PagedFliper fliper) {
		String sql = "select A.*,B.warename as warename from bnexchange A left join bnwares B on A.wareno=B.wareno";
		// The count skips the bnwares join; the left join adds only warename, which is null for
		// rows with no matching ware.
		String countsql = "select count(1) from bnexchange A";
		StringBuilder where = new StringBuilder(" where 1=1 ");
		if(null != data) {
			// Date-only bounds are widened to whole days with fixed times: a fromdate and todate
			// of the same day span from 00:00:00 to 23:59:59 of that day.
			if(isNotEmpty(data.getFromdate())) {
				where.append(" and exchangetime >= '").append(StringTools.escapeSql(data.getFromdate())).append(" 00:00:00' ");
			}
			if(isNotEmpty(data.getTodate())) {
				where.append(" and exchangetime <= '").append(StringTools.escapeSql(data.getTodate())).append(" 23:59:59' ");
			}
			if(isNotEmpty(data.getWareno())) {
				where.append(" and A.wareno = '").append(StringTools.escapeSql(data.getWareno())).append("' ");
			}
			
			if(isNotEmpty(data.getUserid())){
				where.append(" and userid = '").append(StringTools.escapeSql(data.getUserid())).append("'");
			}
			
			if(isNotEmpty(data.getUsershow())){
				where.append(" and usershow='").append(StringTools.escapeSql(data.getUsershow())).append("' ");
			}
			
			if(isNotEmpty(data.getExchangestauts())){
				where.append(" and exchangestauts = '").append(StringTools.escapeSql(data.getExchangestauts())).append("'");
			}
		}
		countsql = countsql + where.toString();
		int rowcount = getSingleInt(countsql);
		if(rowcount <= 0) {
			return Sheet.EMPTY;
		}
		sql = sql + where.toString();
		if(null != fliper) {
			// The sort column is used only when PagedFliper.isSafeSortColumn accepts it.
			if(isNotEmpty(fliper.getSortColumn()) && PagedFliper.isSafeSortColumn(fliper.getSortColumn())) {
				sql = sql + " order by " + fliper.getSortColumn();
			}
			sql = sql + fliper.limitsql(rowcount);
		}
		return new Sheet<Bnexchange>(rowcount, query(Bnexchange.class, sql,
				new String[] { "warename" }));
	}

	/* (non-Javadoc)
	 * @see com.cyvolio.channel.xlbonusbiz.dao.IBnexchangeDao#deleteBnexchange(com.cyvolio.channel.xlbonusbiz.vo.Bnexchange)
	 */
	@Override
	public void deleteBnexchange(Bnexchange data) {
		if(null != data) {
			// Only a positive seqid triggers a delete.
			if(data.getSeqid() > 0){
				deleteBnexchangeById(data.getSeqid());
			}
			
		}
	}

	
	@Override
	public void moveTohistory(Bnexchange data) {

		StringBuilder sql = new StringBuilder();
		
		StringBuilder where = new StringBuilder();
		
		// Columns are listed explicitly on both sides of the insert-select, and seqid is not among
		// them.
		sql.append("insert into bnexchangehis(wareno,userid,bonusvalue,bonusnum,bonusall,exchangetime,awarddetail,frozeid,");
		sql.append("exchangestauts,balancedate,tradesn,remark,edittime,usershow) ");
		sql.append(" select wareno,userid,bonusvalue,bonusnum,bonusall,exchangetime,awarddetail,frozeid,");
		sql.append("exchangestauts,balancedate,tradesn,remark,edittime,usershow from bnexchange ");
		
		
		where.append(" where 1=1 ");
		
		// With null data the where clause stays ' where 1=1', so every row is copied and then
		// deleted.
		if(data!=null){
			if(!isEmpty(data.getExchangestauts())){
				where.append(" and exchangestauts='").append(StringTools.escapeSql(data.getExchangestauts())).append("' ");
			}
			
			if(!isEmpty(data.getUserid())){
				where.append(" and userid='").append(StringTools.escapeSql(data.getUserid())).append("' ");
			}
			
			if(!isEmpty(data.getWareno())){
				where.append(" and wareno='").append(StringTools.escapeSql(data.getWareno())).append("' ");
			}
			
			// Here the date bounds compare balancedate directly, without the time suffixes used in
			// queryBnexchange.
			if(!isEmpty(data.getFromdate())){
				where.append(" and balancedate>='").append(StringTools.escapeSql(data.getFromdate())).append("' ");
			}
			
			if(!isEmpty(data.getTodate())){
				where.append(" and balancedate<='").append(StringTools.escapeSql(data.getTodate())).append("' ");
			}
			
			if(!isEmpty(data.getBalancedate())){
				where.append(" and balancedate='").append(StringTools.escapeSql(data.getBalancedate())).append("' ");
			}
			
		}
		
		String delsql = "delete from bnexchange ";
		
		logger.info("转移操作sql："+sql.toString()+where.toString());
		
		// The copy must run before the delete; both statements share one where string, so the
		// delete applies the same conditions as the copy.
		execute(sql.toString()+where.toString());
		
		execute(delsql+where.toString());
	}
	
	/* (non-Javadoc)
	 * @see com.cyvolio.channel.xlbonusbiz.dao.IBnexchangeDao#getBnexchangeById(long)
	 */
	@Override
	public Bnexchange getBnexchangeById(long seqid) {
		return findObject(Bnexchange.class, seqid);
	}

	/* (non-Javadoc)
	 * @see com.cyvolio.channel.xlbonusbiz.dao.IBnexchangeDao#insertBnexchange(com.cyvolio.channel.xlbonusbiz.vo.Bnexchange)
	 */
	@Override
	public void insertBnexchange(Bnexchange data) {
		insertObject(data);
	}

	/* (non-Javadoc)
	 * @see com.cyvolio.channel.xlbonusbiz.dao.IBnexchangeDao#updateBnexchange(com.cyvolio.channel.xlbonusbiz.vo.Bnexchange)
	 */
	@Override
	public void updateBnexchange(Bnexchange data) {
		updateObject(data);
	}

	/* (non-Javadoc)
	 * @see com.cyvolio.channel.xlbonusbiz.dao.IBnexchangeDao#deleteBnexchangeById(long...)
	 */
	@Override
	public void deleteBnexchangeById(long... seqids) {
		deleteObject("bnexchange", seqids);
	}

}
