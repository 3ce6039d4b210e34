/*
 * Business layer for daily per-item balance records. CRUD and sum calls pass straight to the
 * injected IDayitemDao. generateDayitem builds a day's record from the previous day's stored
 * closing balance and that day's debit and credit totals, which it fetches through IFacade.
 * setDayitemDao must be called before any data call, because getDayitemDao returns the field
 * unchecked.
 */
package com.cyvolio.channel.xlthundercore.bo;

import com.cyvolio.channel.xlthundercore.dao.IDayitemDao;
import com.cyvolio.channel.xlthundercore.facade.IFacade;
import com.cyvolio.channel.xlthundercore.util.Utility;
import com.cyvolio.channel.xlthundercore.util.ThundercoreConstant;
import com.cyvolio.channel.xlthundercore.vo.Accountitem;
import com.cyvolio.channel.xlthundercore.vo.Dayitem;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.Collection;
import java.util.Iterator;

public class DayitemBoImpl extends BaseBo implements IDayitemBo{
	private IDayitemDao dayitemDao;

	public void deleteDayitemById(long... seqids) {
		getDayitemDao().deleteDayitemById(seqids);
	}

	public void deleteDayitem(Dayitem data) {
		getDayitemDao().deleteDayitem(data);
	}

	public Dayitem findDayitem(Dayitem data) {
		return getDayitemDao().findDayitem(data);
	}

	public Dayitem getDayitemById(long seqid) {
		return getDayitemDao().getDayitemById(seqid);
	}

	public void insertDayitem(Dayitem data) {
		getDayitemDao().insertDayitem(data);
	}

	public Sheet<Dayitem> queryDayitem(Dayitem data, PagedFliper fliper) {
		return getDayitemDao().queryDayitem(data, fliper);
	}

	public void updateDayitem(Dayitem data) {
		getDayitemDao().updateDayitem(data);
	}

	public IDayitemDao getDayitemDao() {
		return dayitemDao;
	}

	public void setDayitemDao(IDayitemDao dayitemDao) {
		this.dayitemDao = dayitemDao;
	}

	public double sumDayitem(Dayitem idata) {
		return getDayitemDao().sumDayitem(idata);
	}
	
	/**
	 * Computes the record for theDate and itemNo but does not save it. The caller must choose
	 * insertDayitem or updateDayitem to store the result.
	 */
	public Dayitem generateDayitem(String theDate,String itemNo) throws Exception{
		// Steps back one day so that yesterday's closing balance can be carried forward as today's
		// opening balance.
		String lastDate=Utility.addDate(theDate,"D",-1);
		Dayitem lastDayitem = null;
		Dayitem curDayitem =new Dayitem();
		curDayitem.setBalancedate(theDate);
		// The opening balance stays at zero when no row exists for the previous day and item.
		curDayitem.setLastbalance(0.0);
		curDayitem.setItemno(itemNo);
		curDayitem.setEdittime(Utility.timeofnow());
		Dayitem data = new Dayitem();
		data.setBalancedate(lastDate);
		data.setItemno(itemNo);
		PagedFliper fliper = new PagedFliper(0,0,"");
		Sheet<Dayitem> sheetLast = queryDayitem(data,fliper);
		// Only the first row returned is read, so any further rows for the same date and item are
		// ignored.
		if(sheetLast.getRowcount() >0){
			Collection coll = sheetLast.getDatas();
			Iterator it = coll.iterator();
			if(it.hasNext()){
			   lastDayitem = (Dayitem)it.next();
		       curDayitem.setLastbalance(lastDayitem.getTodaybalance());
			}
		}
		
		Accountitem accountitem = new Accountitem();
		accountitem.setBalancedate(theDate);
		accountitem.setItem(itemNo);
		
		// One Accountitem filter is reused for both sums, so its direction must be switched
		// between the two calls. Math.abs makes both totals non-negative whatever sign the stored
		// sums carry.
		accountitem.setTransdirection(ThundercoreConstant.TRANS_DIRECTION_DEBIT);
		curDayitem.setDebitsum(Math.abs(IFacade.INSTANCE.getTmpAccountitemSum(accountitem)));
		
		accountitem.setTransdirection(ThundercoreConstant.TRANS_DIRECTION_CREDIT);
		curDayitem.setCreditsum(Math.abs(IFacade.INSTANCE.getTmpAccountitemSum(accountitem)));
		
		//当日发生额=贷方-借方，当日余额=上日余额+当日发生额
		curDayitem.setTodaysum(curDayitem.getCreditsum()-curDayitem.getDebitsum());
		// Example: opening 100.0, debit sum -30.0 taken as 30.0, credit 50.0 gives todaysum 20.0
		// and todaybalance 120.0.
		curDayitem.setTodaybalance(curDayitem.getLastbalance()+curDayitem.getTodaysum());
		return curDayitem;
	}
}
