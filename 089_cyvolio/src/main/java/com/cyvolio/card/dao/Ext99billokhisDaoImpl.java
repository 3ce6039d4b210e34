/*
 * Provides data access for the ext99billokhis table through BaseDao's generic insert, update,
 * delete and find helpers. queryExt99billokhis adds an equality or date-range condition for each
 * non-empty field of the filter object. It counts the matches first, returning Sheet.EMPTY when
 * there are none, and only then fetches the rows, with optional sorting and paging.
 * findExt99billokhis prefers a primary-key lookup whenever a positive seqid is set. The
 * delete-by-object method forwards to the varargs delete-by-id method.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Ext99billokhis;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class Ext99billokhisDaoImpl extends BaseDao implements IExt99billokhisDao {

	@Override
	public Ext99billokhis findExt99billokhis(Ext99billokhis data) {
		String sql = "select * from ext99billokhis";
		String countsql = "select count(1) from ext99billokhis";
		StringBuilder where = new StringBuilder(" where 1=1");

		if (data != null) {
			// A positive seqid short-circuits into a primary-key lookup, and every other field of
			// data is ignored.
			if (data.getSeqid() > 0L) {
				return this.getExt99billokhisById(data.getSeqid());
			}

			// No conditions are added to where on this path, so the count covers the whole table.
			// A single object comes back only when that count is exactly 1; otherwise, and for
			// null data, the result is null.
			countsql += where.toString();
			sql += where.toString();
			if (this.getSingleInt(countsql) == 1)
				return (Ext99billokhis) super.queryOne(Ext99billokhis.class , sql);
		}

		return null;
	}

	@Override
	public Sheet<Ext99billokhis> queryExt99billokhis(Ext99billokhis data, PagedFliper fliper) {
		String sql = "select * from ext99billokhis";
		String countsql = "select count(1) from ext99billokhis";
		StringBuilder where = new StringBuilder(" where 1=1 ");

		if (data != null) {
			if (this.isNotEmpty(data.getCopartnerid()))
				where.append(" and copartnerid = '").append(data.getCopartnerid()).append("' ");
			if (this.isNotEmpty(data.getPayedby()))
				where.append(" and payedby = '").append(data.getPayedby()).append("' ");
			if (this.isNotEmpty(data.getUsershow()))
				where.append(" and usershow = '").append(data.getUsershow()).append("' ");
			if (this.isNotEmpty(data.getCurrtype()))
				where.append(" and currtype = '").append(data.getCurrtype()).append("' ");
			if (this.isNotEmpty(data.getExtproductno()))
				where.append(" and extproductno = '").append(data.getExtproductno()).append("' ");
			if (this.isNotEmpty(data.getOrderid()))
				where.append(" and orderid = '").append(data.getOrderid()).append("' ");
			if (this.isNotEmpty(data.getBalancedate()))
				where.append(" and balancedate ='").append(data.getBalancedate()).append("' ");
			if (this.isNotEmpty(data.getChannelno()))
				where.append(" and channelno = '").append(data.getChannelno()).append("' ");
			if (this.isNotEmpty(data.getResultfrom()))
				where.append(" and resultfrom = '").append(data.getResultfrom()).append("' ");
			if (this.isNotEmpty(data.getFromdate()))
				where.append(" and resulttime >= '").append(data.getFromdate()).append(" 00:00:00' ");
			if (this.isNotEmpty(data.getTodate()))
				where.append(" and resulttime <= '").append(data.getTodate()).append(" 23:59:59' ");
			if (this.isNotEmpty(data.getDealid()))
				where.append(" and dealid = '").append(data.getDealid()).append("' ");
			if (this.isNotEmpty(data.getCardnumber()))
				where.append(" and cardnumber = '").append(data.getCardnumber()).append("' ");
			if (this.isNotEmpty(data.getBankdealid()))
				where.append(" and bankdealid = '").append(data.getBankdealid()).append("' ");
		}
		countsql += where.toString();
		int rowcount = getSingleInt(countsql);
		// Checking for a count of zero or less before building the row query avoids a second round
		// trip when nothing matches.
		if (rowcount <= 0) {
			return Sheet.EMPTY;
		}

		sql += where.toString();
		if (fliper != null) {
			// With no sort column there is no default ordering, unlike the ext99billok query. The
			// paging clause is still appended whenever a fliper is present.
			if (this.isNotEmpty(fliper.getSortColumn()))
				sql += " order by " + fliper.getSortColumn();
			sql += fliper.limitsql(rowcount);
		}
		
		return new Sheet<Ext99billokhis>(rowcount, super.query(Ext99billokhis.class , sql));
	}

	@Override
	public void deleteExt99billokhis(Ext99billokhis data) {
		// Only a positive seqid leads to a delete; null data or a seqid of 0 or less does nothing,
		// with no error.
		if (data != null && data.getSeqid() > 0L) {
			deleteExt99billokhisById(data.getSeqid());
		}
	}

	@Override
	public Ext99billokhis getExt99billokhisById(long seqid) {
		return (Ext99billokhis) findObject(Ext99billokhis.class, seqid);
	}

	@Override
	public void insertExt99billokhis(Ext99billokhis data) {
		insertObject(data);
	}

	@Override
	public void updateExt99billokhis(Ext99billokhis data) {
		updateObject(data);
	}

	@Override
	public void deleteExt99billokhisById(long... seqids) {
		deleteObject("ext99billokhis" , seqids);
	}
}
