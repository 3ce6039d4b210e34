/*
 * Reads and writes the spreceivables table. querySpreceivables builds a filtered, paged select
 * from a Spreceivables probe, while the other methods hand a probe or ids to BaseDao's generic
 * find, save, update and delete helpers.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Spreceivables;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

import java.math.BigDecimal;

import org.springframework.stereotype.Component;

@Component
public class SpreceivablesDaoImpl extends BaseDao implements ISpreceivablesDao {

	@Override
	public Spreceivables findSpreceivables(Spreceivables data) {
		return findObjectByCondition(data);
	}

	@Override
	public Spreceivables findSpreceivablesById(long id) {
		// findObject receives a probe that carries only the seqid.
		Spreceivables data = new Spreceivables();
		data.setSeqid(id);
		return findObject(data);
	}

	@Override
	public Sheet<Spreceivables> querySpreceivables(Spreceivables data,
			PagedFliper fliper) {
		String sql = "select * from spreceivables spr";
		String countSql = "select count(1) from spreceivables spr";
		StringBuilder where = new StringBuilder(" where 1=1 ");
		if (null != data) {
			// The frompayamt and topayamt bounds filter the finalamt column. They are parsed
			// through BigDecimal, so non-numeric text throws NumberFormatException before any SQL
			// is built.
			if(isNotEmpty(data.getFrompayamt())){
				where.append(" and spr.finalamt >= ").append(new BigDecimal(data.getFrompayamt().trim()).toPlainString()).append(" ");
			}
			if(isNotEmpty(data.getTopayamt())){
				where.append(" and spr.finalamt <= ").append(new BigDecimal(data.getTopayamt().trim()).toPlainString()).append(" ");
			}
			if (isNotEmpty(data.getSppartnerid())) {
				where.append(" and spr.sppartnerid = '").append(StringTools.escapeSql(data.getSppartnerid())).append("' ");
			}
			if (isNotEmpty(data.getBalancemonth())) {
				where.append(" and spr.balancemonth = '").append(StringTools.escapeSql(data.getBalancemonth())).append("' ");
			}			
			
			if (isNotEmpty(data.getInputby())) {
				where.append(" and spr.inputby = '").append(StringTools.escapeSql(data.getInputby())).append("' ");
			}
			if (isNotEmpty(data.getEditby())) {
				where.append(" and spr.editby = '").append(StringTools.escapeSql(data.getEditby())).append("' ");
			}
		}
		
		countSql += where.toString();
		// A zero count returns Sheet.EMPTY without running the select.
		int rowcount = this.getSingleInt(countSql);
		if (rowcount <= 0) {
			return Sheet.EMPTY;
		}
		sql += where.toString();
		if (null != fliper) {
			// The sort column is appended only when PagedFliper.isSafeSortColumn accepts it. A
			// rejected column drops the ordering, but the paging clause is still added.
			if (isNotEmpty(fliper.getSortColumn()) && PagedFliper.isSafeSortColumn(fliper.getSortColumn())) {
				sql += " order by " + fliper.getSortColumn();
			}
			sql += fliper.limitsql(rowcount);
		}
		return new Sheet<Spreceivables>(rowcount, this.query(Spreceivables.class, sql));
	}

	@Override
	public void insertSpreceivables(Spreceivables data) {
		this.saveObject(data);
	}

	@Override
	public void updateSpreceivables(Spreceivables data) {
		this.updateObject(data);
	}

	@Override
	public void deleteSpreceivables(Spreceivables data) {
		this.deleteObject(data);
	}

	@Override
	public void deleteSpreceivablesByIds(long... ids) {
		this.deleteObject("spreceivables", ids);
	}
	
	/**
	 * Looks a record up by balance month alone, using a probe with only balancemonth set; what
	 * happens with several matches depends on findObjectByCondition.
	 */
	public Spreceivables querySpreceivablesByBalanceMonth(String balanceMonth){
		Spreceivables data = new Spreceivables();
		data.setBalancemonth(balanceMonth);
		return findObjectByCondition(data);
	}

}
