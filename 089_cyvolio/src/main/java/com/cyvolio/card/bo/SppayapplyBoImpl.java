/*
 * Business layer for payment-apply records that forwards persistence to a DAO injected through
 * setSppayapplyDao. Inserts and updates for partner "100004" fan out into one parent row plus
 * child rows tagged with bill area "A" and "B". Each child carries its own amount and balance
 * month, taken from the A/B fields of the incoming record. Updates find those children through
 * IFacade.INSTANCE by apply note code and area, then copy the first-check fields onto them. All
 * other partners, and the remaining operations, pass straight to the DAO.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.dao.ISppayapplyDao;
import com.cyvolio.card.facade.IFacade;
import com.cyvolio.card.util.Utility;
import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Sppayapply;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import org.apache.log4j.Logger;

public class SppayapplyBoImpl extends BaseBo implements ISppayapplyBo {

	private static Logger logger = Logger.getLogger(SppayapplyBoImpl.class);
	
	private ISppayapplyDao sppayapplyDao;
	
	public void deleteSppayapplyById(long... seqids) {
		getSppayapplyDao().deleteSppayapplyById(seqids);
	}

	public void deleteSppayapply(Sppayapply data) {
		getSppayapplyDao().deleteSppayapply(data);
	}

	/**
	 * Returns whatever the DAO matches for the filled-in fields of data.
	 */
	public Sppayapply findSppayapply(Sppayapply data) {
		return getSppayapplyDao().findSppayapply(data);
	}

	public Sppayapply getSppayapplyById(long seqid) {
		return getSppayapplyDao().getSppayapplyById(seqid);
	}

	public void insertSppayapply(Sppayapply data) throws XLCardRuntimeException {
		// getSppartnerid must be non-null, since equals is called on it. Both balance months are
		// checked before any DAO call, so an empty A or B month throws and writes no row at all.
		if(data.getSppartnerid().equals("100004")){//该代理商按A、B两区分别记录
			if(isEmpty(data.getBalancemontha()) ||isEmpty(data.getBalancemonthb())  ){//未勾选结算月份
				throw new XLCardRuntimeException("结算月份必选");
			}
			// The parent row is stored exactly as received; the two area rows follow it.
			getSppayapplyDao().insertSppayapply(data);
			
			Sppayapply data2=new Sppayapply();
			Utility.copyProperties(data2,data);
			// After the copy, each child gets its own area amount, month and bill area, so parent,
			// A and B rows share every other field.
			data2.setPayamt(data.getPayamta());
			data2.setBalancemonth(data.getBalancemontha());
			data2.setBillarea("A");
			getSppayapplyDao().insertSppayapply(data2);
			
			Sppayapply data3=new Sppayapply();
			Utility.copyProperties(data3,data);
			data3.setPayamt(data.getPayamtb());
			data3.setBalancemonth(data.getBalancemonthb());
			data3.setBillarea("B");
			getSppayapplyDao().insertSppayapply(data3);
		}else{
			getSppayapplyDao().insertSppayapply(data);
		}
	}

	public Sheet<Sppayapply> querySppayapply(Sppayapply data, PagedFliper fliper) {
		return getSppayapplyDao().querySppayapply(data, fliper);
	}

	public void updateSppayapply(Sppayapply data) throws XLCardRuntimeException {
		if(data.getSppartnerid().equals("100004")){//该代理商按A、B两区分别记录
			// Missing months block the update only while check1result is "0". For example,
			// check1result "1" with an empty B month still updates all three rows.
			if( (isEmpty(data.getBalancemontha()) ||isEmpty(data.getBalancemonthb()))  && data.getCheck1result().equals("0") ){//未勾选结算月份
				throw new XLCardRuntimeException("结算月份必选");
			}
			getSppayapplyDao().updateSppayapply(data);
			// One query template is reused, with billarea switched from "A" to "B" between the two
			// lookups; both look up by applynotecd.
			Sppayapply qdata = new Sppayapply();
			qdata.setApplynotecd(data.getApplynotecd());
			//更新子记录A
			qdata.setBillarea("A");
			// A missing child row is skipped without error, so a parent with no A or B row still
			// updates.
			Sppayapply sa = IFacade.INSTANCE.findSppayapply(qdata);
			if(sa !=null){
				// Only amount, month, the check1 fields and applystatus are pushed to the child;
				// its other stored fields stay as loaded.
				sa.setPayamt(data.getPayamta());
				sa.setBalancemonth(data.getBalancemontha());
				sa.setCheck1by(data.getCheck1by());
				sa.setCheck1time(data.getCheck1time());
				sa.setCheck1ip(data.getCheck1ip());
				sa.setCheck1remark(data.getCheck1remark());
				sa.setCheck1result(data.getCheck1result());
				sa.setApplystatus(data.getApplystatus());
				getSppayapplyDao().updateSppayapply(sa);
			}
			//更新子记录B
			qdata.setBillarea("B");
			Sppayapply sb = IFacade.INSTANCE.findSppayapply(qdata);
			if(sb !=null){
				sb.setPayamt(data.getPayamtb());
				sb.setBalancemonth(data.getBalancemonthb());
				sb.setCheck1by(data.getCheck1by());
				sb.setCheck1time(data.getCheck1time());
				sb.setCheck1ip(data.getCheck1ip());
				sb.setCheck1remark(data.getCheck1remark());
				sb.setCheck1result(data.getCheck1result());
				sb.setApplystatus(data.getApplystatus());
				getSppayapplyDao().updateSppayapply(sb);
			}
		}else{
			getSppayapplyDao().updateSppayapply(data);
		}
		if(data.getApplystatus().equals("2")){
			
		}
	}

	/**
	 * Every method reaches the DAO through this getter rather than the field.
	 */
	public ISppayapplyDao getSppayapplyDao() {
		return sppayapplyDao;
	}

	public void setSppayapplyDao(ISppayapplyDao sppayapplyDao) {
		this.sppayapplyDao = sppayapplyDao;
	}

	/**
	 * Sums the pay amount over records matching the same filter as querySppayapply, as computed by
	 * the DAO.
	 */
	public double getSumPayamtForquerySppayapply(Sppayapply data) {
		logger.debug("enter getSumPayamtForquerySppayapply");
		return getSppayapplyDao().getSumPayamtForquerySppayapply(data);
	}
	
}
