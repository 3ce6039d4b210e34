/*
 * Service layer for Sppayapply records, backed by an injected ISppayapplyDao. Most methods pass
 * straight through. Inserts and updates for partner "100004" are split: the submitted record is
 * stored, and two more rows marked billarea "A" and "B" are written or updated. Each of those rows
 * carries its own amount, forecast and balance month, taken from the A- or B-suffixed fields of
 * the input. On update the A and B rows are found again through IFacade.INSTANCE by applynotecd
 * and billarea, so they must share the main record's applynotecd.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.dao.ISppayapplyDao;
import com.cyvolio.channel.xlcard.facade.IFacade;
import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.util.Utility;
import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Sppayapply;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import org.apache.log4j.Logger;

public class SppayapplyBoImpl extends BaseBo implements ISppayapplyBo {

	private static Logger logger = Logger.getLogger(SppayapplyBoImpl.class);
	private ISppayapplyDao sppayapplyDao;

	@Override
	public void deleteSppayapplyById(long... seqids) {
		getSppayapplyDao().deleteSppayapplyById(seqids);
	}

	@Override
	public void deleteSppayapply(Sppayapply data) {
		getSppayapplyDao().deleteSppayapply(data);
	}

	@Override
	public Sppayapply findSppayapply(Sppayapply data) {
		return getSppayapplyDao().findSppayapply(data);
	}

	@Override
	public Sppayapply getSppayapplyById(long seqid) {
		return getSppayapplyDao().getSppayapplyById(seqid);
	}

	@Override
	public void insertSppayapply(Sppayapply data)
			throws XLCardRuntimeException {
//		对合作商的特殊处理(结算月份)
		if(data.getSppartnerid().equals("100004")){
			// Both balance months are required before any insert, so a failed check leaves nothing
			// written.
			if (isEmpty(data.getBalancemontha()) 
					|| isEmpty(data.getBalancemonthb())) {
					throw new XLCardRuntimeException("结算月份必选");
				}
				// For this partner one call writes three rows: the submitted record as given, then
				// the A and B copies.
				getSppayapplyDao().insertSppayapply(data);

				// 北京单取A值
				Sppayapply data2 = new Sppayapply();
				// data2 takes the shared fields from data, then the A-side amount, month and
				// forecast replace the general ones.
				Utility.copyProperties(data2, data);
				data2.setPayamt(data.getPayamta());
				data2.setBalancemonth(data.getBalancemontha());
				data2.setBillarea("A");
				data2.setForecastamt(data.getForecastamta());
				System.out.println("BillArea为A时的预估值为："+data.getForecastamta());
				getSppayapplyDao().insertSppayapply(data2);

				// 非北京单取B值
				Sppayapply data3 = new Sppayapply();
				// Same pattern as the A row, using the B-suffixed fields.
				Utility.copyProperties(data3, data);
				data3.setPayamt(data.getPayamtb());
				data3.setBalancemonth(data.getBalancemonthb());
				data3.setBillarea("B");
				data3.setForecastamt(data.getForecastamtb());
				System.out.println("BillArea为B时的预估值为："+data.getForecastamtb());
				getSppayapplyDao().insertSppayapply(data3);
		}else{
			// 其它合作商正常处理
			getSppayapplyDao().insertSppayapply(data);
		}
	}

	@Override
	public Sheet<Sppayapply> querySppayapply(Sppayapply data, PagedFliper fliper) {
		return getSppayapplyDao().querySppayapply(data, fliper);
	}

	@Override
	public void updateSppayapply(Sppayapply data)
			throws XLCardRuntimeException {
//		对合作商的特殊处理(结算月份)
		if(data.getSppartnerid().equals("100004")){
			// 仅当审核结果为0时,结算月份必选
			if (isEmpty(data.getBalancemontha())
					|| isEmpty(data.getBalancemonthb())) {
				
				// A missing balance month is rejected only when check1result equals
				// CHECK_RESULT_INIT. In that case check1result must be non-null.
				if(data.getCheck1result().equals(CardFunctionConstant.CHECK_RESULT_INIT)){
					throw new XLCardRuntimeException("结算月份必选");
				}
			}
			
			getSppayapplyDao().updateSppayapply(data);

			// One query object is reused for both lookups: applynotecd stays fixed and only
			// billarea changes from "A" to "B".
			Sppayapply qdata = new Sppayapply();
			qdata.setApplynotecd(data.getApplynotecd());

			// 北京单取A值
			qdata.setBillarea("A");
			Sppayapply sa = IFacade.INSTANCE.findSppayapply(qdata);
			// If no A row exists, that part is skipped without error and the B lookup still runs.
			if (sa != null) {
				sa.setPayamt(data.getPayamta());
				sa.setForecastamt(data.getForecastamta());
				System.out.println("----------修改北京预估值为："+sa.getForecastamt());
				sa.setBalancemonth(data.getBalancemontha());
				sa.setCheck1by(data.getCheck1by());
				sa.setCheck1time(data.getCheck1time());
				sa.setCheck1ip(data.getCheck1ip());
				sa.setCheck1remark(data.getCheck1remark());
				sa.setCashdate(data.getCashdate()); // 更新实际到账日期
				sa.setCheck1result(data.getCheck1result());
				sa.setApplystatus(data.getApplystatus());

				getSppayapplyDao().updateSppayapply(sa);
			}
			
			// 非北京单取B值
			qdata.setBillarea("B");
			Sppayapply sb = IFacade.INSTANCE.findSppayapply(qdata);
			// The same review fields are copied to the B row, so both rows end up with the main
			// record's review and status values.
			if (sb != null) {
				sb.setPayamt(data.getPayamtb());
				sb.setForecastamt(data.getForecastamtb());
				System.out.println("----------修改非北京预估值为："+sb.getForecastamt());
				sb.setBalancemonth(data.getBalancemonthb());
				sb.setCheck1by(data.getCheck1by());
				sb.setCheck1time(data.getCheck1time());
				sb.setCheck1ip(data.getCheck1ip());
				sb.setCheck1remark(data.getCheck1remark());
				sb.setCashdate(data.getCashdate()); // 更新实际到账日期
				sb.setCheck1result(data.getCheck1result());
				sb.setApplystatus(data.getApplystatus());

				getSppayapplyDao().updateSppayapply(sb);
				
			}

		}else{
			// 其它合作商正常处理
			getSppayapplyDao().updateSppayapply(data);
		}
		if(data.getApplystatus().equals("2"))
		{
		}
	}
	
	public ISppayapplyDao getSppayapplyDao() {
		return sppayapplyDao;
	}

	public void setSppayapplyDao(ISppayapplyDao sppayapplyDao) {
		this.sppayapplyDao = sppayapplyDao;
	}

	@Override
	public double getSumPayamtForquerySppayapply(Sppayapply data) {
		logger.debug("enter getSumPayamtForquerySppayapply");
		// The sum is computed by the DAO for the same filter object used by querySppayapply.
		return getSppayapplyDao().getSumPayamtForquerySppayapply(data);
		
	}

	@Override
	public Sheet<Sppayapply> isExistSppayapply(Sppayapply data, PagedFliper fliper)
	{
		return getSppayapplyDao().isExistSppayapply(data, fliper);
	}




}
