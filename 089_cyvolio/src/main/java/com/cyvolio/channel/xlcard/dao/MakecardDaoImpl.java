/*
 * Manages makecard rows and lists them joined with parvaluetype, copartners and cardtype, so each
 * listed row also carries parvalue, copartnername and cardtypename. queryMakecard's where clause
 * begins with the three join conditions, and the optional filters on makeid, batchno, copartnerid,
 * cardtypeno, balancedate, applynotecd and parno narrow the joined rows. getBatchNumUsed totals
 * the card quantity already allotted within a batch.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Makecard;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

import java.util.List;

public class MakecardDaoImpl extends BaseDao implements IMakecardDao {

	@Override
	public void insertMakecard(Makecard data) throws XLCardRuntimeException {
		insertObject(data);
	}

	@Override
	public void updateMakecard(Makecard data) throws XLCardRuntimeException {
		updateObject(data);
	}

	@Override
	public void deleteMakecard(long... id) {
		deleteObject("makecard", id);
	}

	@Override
	public Makecard findMakecard(long id) {
		return findObject(Makecard.class, id);
	}

	@Override
	public List getMakecardByMakeId(String makeid)  {
		String sql = "select p from Makecard as p where p.makeid = ?";
		return this.getHibernateTemplate().find(sql, makeid);
	}

	public Sheet<Makecard> queryMakecard(Makecard idata,PagedFliper pf) {
		// These are inner joins written in the where clause, so a makecard row lacking a match in
		// any of the three other tables drops out of both the count and the listing.
		StringBuffer where = new StringBuffer(" where a.parno = b.parno and a.copartnerid = c.copartnerid and a.cardtypeno = d.cardtypeno ");
		if(idata!=null){
			if(isNotEmpty(idata.getMakeid())){
				where.append(" and a.makeid = '").append(StringTools.escapeSql(idata.getMakeid())).append("' ");
			}
			if(isNotEmpty(idata.getBatchno())){
				where.append(" and a.batchno = '").append(StringTools.escapeSql(idata.getBatchno())).append("' ");
			}
			if(isNotEmpty(idata.getCopartnerid())){
				where.append(" and a.copartnerid = '").append(StringTools.escapeSql(idata.getCopartnerid())).append("' ");
			}
			if(isNotEmpty(idata.getCardtypeno())){
				where.append(" and a.cardtypeno = '").append(StringTools.escapeSql(idata.getCardtypeno())).append("' ");
			}
			if(isNotEmpty(idata.getBalancedate())){
				where.append(" and a.balancedate ='").append(StringTools.escapeSql(idata.getBalancedate())).append("' ");
			}
			if(isNotEmpty(idata.getApplynotecd())){
				where.append(" and a.applynotecd = '").append(StringTools.escapeSql(idata.getApplynotecd())).append("' ");
			}
			if (isNotEmpty(idata.getParno())){
				where.append(" and a.parno='").append(StringTools.escapeSql(idata.getParno())).append("' ");
			}
		}
		// The count uses the same tables and joins as the listing, so the total shown matches the
		// rows that can be paged.
		String countsql = "select count(*) from makecard a, parvaluetype b, copartners c, cardtype d "+where.toString();
		int rowcount = super.getSingleInt(countsql);
		if(rowcount==0)
			return Sheet.EMPTY;
		String sql = "select a.*, b.parvalue, c.copartnername, d.cardtypename from makecard a, parvaluetype b, copartners c, cardtype d "+where;
		// With a pager, rows are ordered by the given sort column or by a.makeid when none is set,
		// and rowcount goes to limitsql.
		if(pf!=null){
			if(pf.isNotEmptySortColumn())
				sql+=" order by "+pf.getSortColumn();
			else 
				sql+="order by a.makeid ";
			sql+=pf.limitsql(rowcount);
		}
		return new Sheet<Makecard>(rowcount,query(Makecard.class, sql));
	}

	/**
	 * Sums cardqty over a batch, optionally excluding one row by seqid. For example, rows of 100
	 * and 50 with seqIdexcept pointing at the 50-row give 100, the quantity held by the batch's
	 * other rows.
	 */
	public int getBatchNumUsed(String batchNo,long seqIdexcept){
		String sql = "select sum(cardqty) from makecard where batchno = ?";
		if(seqIdexcept>0){
			sql += " and seqid != " + seqIdexcept;
		}
		Integer used = this.getJdbcTemplate().queryForObject(sql, Integer.class, batchNo);
		// SUM yields SQL NULL when no row matches, so an unused batch reports 0 instead of null.
		return used == null ? 0 : used;
	}
}
