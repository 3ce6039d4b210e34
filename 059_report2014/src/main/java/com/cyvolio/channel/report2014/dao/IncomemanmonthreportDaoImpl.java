/*
 * Implements month-report access in two styles: generic CRUD on Income_manmonthreport objects
 * through inherited JdbcBaseDao helpers, and hand-written SQL that deletes and inserts rows in the
 * income_monthreport table. The two SQL methods share the key of balance month, business number
 * and payment type, so deleting a key first and then inserting replaces that key's rows.
 */
package com.cyvolio.channel.report2014.dao;

import com.cyvolio.channel.report2014.vo.Income_manmonthreport;
import com.cyvolio.common.dao.JdbcBaseDao;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class IncomemanmonthreportDaoImpl extends JdbcBaseDao implements IIncomemanmonthreportDao {
	public Income_manmonthreport findIncomemanmonthreport(Income_manmonthreport income_manmonthreport) {
		return findObjectByCondition(income_manmonthreport);
	}

	public Income_manmonthreport findIncomemanmonthreportById(long id) {
		Income_manmonthreport income_manmonthreport = new Income_manmonthreport();
		income_manmonthreport.setSeqid(id);
		return findObject(income_manmonthreport);
	}

	public Sheet<Income_manmonthreport> queryIncomemanmonthreport(Income_manmonthreport income_manmonthreport,
			PagedFliper pagedFliper) {
		return findPagedObjects(income_manmonthreport, null, pagedFliper);
	}

	public void insertIncomemanmonthreport(Income_manmonthreport income_manmonthreport) {
		saveObject(income_manmonthreport);
	}

	public void updateIncomemanmonthreport(Income_manmonthreport income_manmonthreport) {
		updateObject(income_manmonthreport);
	}

	public void deleteIncomemanmonthreport(Income_manmonthreport income_manmonthreport) {
		deleteObject(income_manmonthreport);
	}

	public void deleteIncomemanmonthreportByIds(long... ids) {
		deleteObject("income_manmonthreport", ids);
	}

	@Override
	public void deleteMonthReport(String balancemonth, String bizno, String paytype) {
		// Deletes every row matching all three values; if nothing matches, the update affects zero
		// rows and does not fail.
		getJdbcTemplate().update("delete from income_monthreport where balancemonth=? and bizno=? and paytype=?",
				balancemonth, bizno, paytype);
	}

	@Override
	public void insertMonthReport(Income_manmonthreport mmr) {
		// Binds eight values in column order from the object's getters; no existence check is made
		// here, so repeating a key without calling deleteMonthReport first adds another row.
		String sql = "insert into income_monthreport"
				+ "(balancemonth,bizno,paytype,realpaytype,payamt,settleamt,refundamt,realamt) values (?,?,?,?,?,?,?,?);";
		getJdbcTemplate().update(sql,mmr.getBalancemonth(),mmr.getBizno(),mmr.getPaytype(),mmr.getRealpaytype(),mmr.getPayamt(),mmr.getSettleamt(),mmr.getRefundamt(),mmr.getRealamt());
	}

}
