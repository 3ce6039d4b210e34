/*
 * Builds and reads per-day balance records for a copartner, batch and item, and most calls go
 * straight to the injected DAO. generateDayitemcopartnerbatch turns one Accountitem into a record
 * for a given date. It carries forward the previous day's todaybalance, found through IFacade, and
 * adds the day's signed debit or credit amount. It only builds the object, so storing it is left
 * to the caller, for example through insertDayitemcopartnerbatch.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.dao.IDayitemcopartnerbatchDao;
import com.cyvolio.card.facade.IFacade;
import com.cyvolio.card.util.Utility;
import com.cyvolio.card.vo.Accountitem;
import com.cyvolio.card.vo.Dayitemcopartnerbatch;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.Collection;
import java.util.Iterator;

/**
 * Dayitemcopartnerbatch bo implementation
 */
public class DayitemcopartnerbatchBoImpl extends BaseBo implements
		IDayitemcopartnerbatchBo {
	
	/**
	 * Set through setDayitemcopartnerbatchDao. The delegating methods read it through the getter,
	 * so each of them throws NullPointerException until it is set.
	 */
	private IDayitemcopartnerbatchDao dayitemcopartnerbatchDao;
	
	public void deleteDayitemcopartnerbatchById(long... seqids) {
		getDayitemcopartnerbatchDao().deleteDayitemcopartnerbatchById(seqids);
	}
	
	public void deleteDayitemcopartnerbatch(Dayitemcopartnerbatch data) {
		getDayitemcopartnerbatchDao().deleteDayitemcopartnerbatch(data);
	}
	
	public Dayitemcopartnerbatch findDayitemcopartnerbatch(
			Dayitemcopartnerbatch data) {
		return getDayitemcopartnerbatchDao().findDayitemcopartnerbatch(data);
	}
	
	public Dayitemcopartnerbatch getDayitemcopartnerbatchById(long seqid) {
		return getDayitemcopartnerbatchDao().getDayitemcopartnerbatchById(seqid);
	}
	
	public void insertDayitemcopartnerbatch(Dayitemcopartnerbatch data) {
		getDayitemcopartnerbatchDao().insertDayitemcopartnerbatch(data);
	}
	
	public Sheet<Dayitemcopartnerbatch> queryDayitemcopartnerbatch(
			Dayitemcopartnerbatch data, PagedFliper fliper) {
		return getDayitemcopartnerbatchDao().queryDayitemcopartnerbatch(data,fliper);
	}
	
	public void updateDayitemcopartnerbatch(Dayitemcopartnerbatch data) {
		getDayitemcopartnerbatchDao().updateDayitemcopartnerbatch(data);
	}

	/**
	 * @return Returns the dayitemcopartnerbatchDao.
	 */
	public IDayitemcopartnerbatchDao getDayitemcopartnerbatchDao() {
		return dayitemcopartnerbatchDao;
	}
	/**
	 * @param dayitemcopartnerbatchDao The dayitemcopartnerbatchDao to set.
	 */
	public void setDayitemcopartnerbatchDao(
			IDayitemcopartnerbatchDao dayitemcopartnerbatchDao) {
		this.dayitemcopartnerbatchDao = dayitemcopartnerbatchDao;
	}
	/**
	 * The new record starts with every sum at 0.0. A direction other than D or C, or a type other
	 * than N or C, therefore leaves todaybalance equal to the carried yesterday balance.
	 */
	public Dayitemcopartnerbatch generateDayitemcopartnerbatch(String theDate, Accountitem accountitem) {
		Dayitemcopartnerbatch curDayitemcopartnerbatch = new Dayitemcopartnerbatch();
		curDayitemcopartnerbatch.setBalancedate(theDate);
		curDayitemcopartnerbatch.setCopartnerid(accountitem.getCopartnerid());
		curDayitemcopartnerbatch.setBatchno(accountitem.getAccountno());
		curDayitemcopartnerbatch.setItemno(accountitem.getItemno());
		curDayitemcopartnerbatch.setYesterdaybalance(0.0);
		curDayitemcopartnerbatch.setDebitsum(0.0);
		curDayitemcopartnerbatch.setDebitcancelsum(0.0);
		curDayitemcopartnerbatch.setCreditsum(0.0);
		curDayitemcopartnerbatch.setCreditcancelsum(0.0);
		curDayitemcopartnerbatch.setEdittime(Utility.timeofnow());
		
		// The previous calendar day of theDate, from Utility.addDate with unit D and offset -1, is
		// the key for carrying the balance forward.
		String lastDate = Utility.addDate(theDate, "D",
				-1);
		// The query example uses the same copartner, batch number (taken from the account number)
		// and item as the new record, with only the date moved back one day.
		Dayitemcopartnerbatch qdata = new Dayitemcopartnerbatch();
		qdata.setBalancedate(lastDate);
		qdata.setCopartnerid(accountitem.getCopartnerid());
		qdata.setBatchno(accountitem.getAccountno());
		qdata.setItemno(accountitem.getItemno());
		PagedFliper fliper = new PagedFliper(0,0,null);
		Sheet<Dayitemcopartnerbatch> lastSheet = IFacade.INSTANCE.queryDayitemcopartnerbatch(qdata, fliper);
		
		//如果存在，把昨日的放在这里，如果是昨天不存在，不改动里面的昨日数据
		if (lastSheet.getRowcount() > 0) {
			Collection coll = lastSheet.getDatas();
			Iterator it = coll.iterator();
			// Only the first row of the sheet is used, even if the query returned more.
			Dayitemcopartnerbatch batch = (Dayitemcopartnerbatch)it.next();
			curDayitemcopartnerbatch.setYesterdaybalance(batch.getTodaybalance());
		}
		if (accountitem.getTransdirection().equals("D")) { 
			// Appending an empty string turns transtype into a String whatever its declared type,
			// so the equals test compares its text.
			if ((accountitem.getTranstype() + "").equals("N")) {
				// Math.abs stores the amount unsigned, and the sign comes back only through the
				// todaysum formula below.
				curDayitemcopartnerbatch.setDebitsum(Math.abs(accountitem.getTransqty()));
			} else if ((accountitem.getTranstype() + "").equals("C")) {
				curDayitemcopartnerbatch.setDebitcancelsum(Math.abs(accountitem.getTransqty()));
			}
		} else if (accountitem.getTransdirection().equals("C")) { 
			if ((accountitem.getTranstype() + "").equals("N")) {
				curDayitemcopartnerbatch.setCreditsum(Math.abs(accountitem.getTransqty()));		
			} else if ((accountitem.getTranstype() + "").equals("C")) {
				curDayitemcopartnerbatch.setCreditcancelsum(Math.abs(accountitem.getTransqty()));		
			}
		}
		// Credits add and debits subtract, cancellations included. For a D/N item with transqty
		// -30, debitsum is 30 and todaysum is -30.
		curDayitemcopartnerbatch.setTodaysum(curDayitemcopartnerbatch.getCreditsum()+curDayitemcopartnerbatch.getCreditcancelsum()-curDayitemcopartnerbatch.getDebitsum()-curDayitemcopartnerbatch.getDebitcancelsum());
		// Continuing the example, a yesterday balance of 100 gives a todaybalance of 70. With no
		// previous-day record the yesterday balance stays 0.0, so todaybalance equals todaysum.
		curDayitemcopartnerbatch.setTodaybalance(curDayitemcopartnerbatch.getYesterdaybalance()+curDayitemcopartnerbatch.getTodaysum());		
		
		return curDayitemcopartnerbatch;
	}
	/**
	 * Passes the date to the DAO unchanged, and which rows come out of it is decided there.
	 */
	@Override
	public void generateCurNoTrans(String theDate) {
		getDayitemcopartnerbatchDao().generateCurNoTrans(theDate);
	}
	
}
