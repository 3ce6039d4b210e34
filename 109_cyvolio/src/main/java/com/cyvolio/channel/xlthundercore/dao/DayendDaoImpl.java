/*
 * Moves one balance date's records out of working tables into their history tables. For each of
 * thundertransfail, thunderfrozerst and accountitem it copies the rows with that balancedate into
 * the matching history table and then deletes them from the source. All six statements run one
 * after another in list order, each bound to the same date.
 */
package com.cyvolio.channel.xlthundercore.dao;

import com.cyvolio.channel.xlthundercore.util.XLThunderCoreException;

import java.util.ArrayList;
import java.util.List;

public class DayendDaoImpl extends BaseDao implements IDayendDao {

	@Override
	public void doDayendDataTransfer(String theDate) throws XLThunderCoreException {
		List<String> sqlList = new ArrayList<String>();
		try {
			
			// Columns are named on both sides, so each selected source column lands in the history
			// column at the same position in the list.
			sqlList.add("insert into thundertransfailhis(" +
					"transkind, transdirection, transby," +
					"usershow, transto,usershowto, transvalue, transtime, " +
					"applyid, frozeid, bizno, balancedate, code, faildesp" +
					") " +
					"select " +
					"transkind, transdirection, transby," +
					"usershow, transto,usershowto, transvalue, transtime, " +
					"applyid, frozeid, bizno, balancedate, code, faildesp " +
					"from thundertransfail where balancedate = ?");
			// Each delete comes after its insert so that rows are copied to history before they
			// leave the working table.
			sqlList.add("delete from thundertransfail where balancedate = ?");
			
			sqlList.add("insert into thunderfrozersthis(" +
					"bizno, applyid, applyidold, userid,usershow, frozeid, frozevalue, frozetime, commitvalue, " +
					"backvalue, fzoperatetype, fzoperateresult, fzoperatetime, balancedate, balancedateold, remark" +
					") " +
					"select " +
					"bizno, applyid, applyidold, userid,usershow, frozeid, frozevalue, frozetime, commitvalue, " +
					"backvalue, fzoperatetype, fzoperateresult, fzoperatetime, balancedate, balancedateold, remark " +
					"from thunderfrozerst where balancedate = ?");
			sqlList.add("delete from thunderfrozerst where balancedate = ?");
			
			sqlList.add("insert into accountitemhis(" +
					"transkind, transdirection, accounttype, accountno," +
					"usershow, transvalue, transtime, item, " +
					"bizno, applyid, applyidold, frozeid, balancedate, balancedateold, tradesn, edittime, remark" +
					") " +
					"select " +
					"transkind, transdirection, accounttype, accountno," +
					"usershow, transvalue, transtime, item, " +
					"bizno, applyid, applyidold, frozeid, balancedate, balancedateold, tradesn, edittime, remark " +
					"from accountitem where balancedate = ?");
			sqlList.add("delete from accountitem where balancedate = ?");
			
			// each statement takes the balance date as its only parameter
			for (String sql : sqlList) {
				getJdbcTemplate().update(sql, theDate);
			}
		} catch (Exception ex) {
			// A failure in any statement is rethrown as XLThunderCoreException carrying only its
			// message; this method itself does not undo the statements that already ran.
			throw new XLThunderCoreException(ex.getMessage());
		}
	}

}
