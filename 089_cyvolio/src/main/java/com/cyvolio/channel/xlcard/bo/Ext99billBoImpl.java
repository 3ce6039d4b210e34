/*
 * Handles Ext99bill order records. CRUD and query calls pass straight to the injected DAO.
 * insertExt99bill first links a matching Yydirectbuy order to the new bill. createExt99billOrderId
 * builds 18-character order ids from the current date, a trade serial and a rolling two-digit
 * counter.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.dao.IExt99billDao;
import com.cyvolio.channel.xlcard.facade.IFacade;
import com.cyvolio.channel.xlcard.util.Utility;
import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Ext99bill;
import com.cyvolio.channel.xlcard.vo.Yydirectbuy;
import com.cyvolio.channel.xlpayproxyutil.common.util.TimeUtil;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

import org.apache.log4j.Logger;

public class Ext99billBoImpl extends BaseBo implements IExt99billBo {

	private IExt99billDao ext99billDao;
	private static Logger logger = Logger.getLogger(Ext99billBoImpl.class);

	public IExt99billDao getExt99billDao() {
		return ext99billDao;
	}

	public void setExt99billDao(IExt99billDao ext99billDao) {
		this.ext99billDao = ext99billDao;
	}

	@Override
	public void insertExt99bill(Ext99bill data) throws XLCardRuntimeException {
		// With a non-empty yyorderid, only the first Yydirectbuy found for it gets this bill's
		// orderid and is updated, before the bill itself is inserted; an empty id skips the
		// lookup.
		if (!data.getYyorderid().equals("")) {
			List<Yydirectbuy> yydirectbuyList = IFacade.INSTANCE.getYydirectbuyByOrderId(data.getYyorderid());
			Yydirectbuy oldyydirectbuy = null;
			if(yydirectbuyList.size() > 0){
				//更新预约订单表
				oldyydirectbuy = yydirectbuyList.get(0);
				oldyydirectbuy.setExt99billorderid(data.getOrderid());
				IFacade.INSTANCE.updateYydirectbuy(oldyydirectbuy);				
			}
		}
		this.getExt99billDao().insertExt99bill(data);

	}

	@Override
	public void updateExt99bill(Ext99bill data) throws XLCardRuntimeException {
		this.getExt99billDao().updateExt99bill(data);

	}

	@Override
	public void deleteExt99bill(long... id) throws XLCardRuntimeException {
		this.getExt99billDao().deleteExt99bill(id);

	}

	@Override
	public Ext99bill findExt99bill(long id) {
		return this.getExt99billDao().findExt99bill(id);
	}

	@Override
	public List<Ext99bill> getExt99billByOrderId(String orderId) {
		return this.getExt99billDao().getExt99billByOrderId(orderId);
	}

	@Override
	public Sheet<Ext99bill> queryExt99bill(Ext99bill idata, PagedFliper fliper) {
		return this.getExt99billDao().queryExt99bill(idata, fliper);
	}

	@Override
	public List<Ext99bill> getLastExt99bill(Ext99bill idata) {
		return this.getExt99billDao().getLastExt99bill(idata);
	}

	/**
	 * Rolling counter appended to each order id; it is reset to 0 once it passes 99, so its values
	 * cycle from 0 to 99 across calls.
	 */
	private static int se = 0;

	@Override
	public synchronized String createExt99billOrderId()
			throws XLCardRuntimeException {
		String nextOrderId = "";
		if (se > 99)
			se = 0;
		// Six characters of the date string and ten of the trade serial, plus the counter from
		// createSerial with length 2, must total 18, or the check below throws. After the call
		// that used 99, se is 100, so the next call resets it to 0 first.
		nextOrderId = TimeUtil.otherdateofnow().substring(2, 8)
				+ Utility.getTradeSn().substring(3, 13)
				+ Utility.createSerial("" + se, 2);
		se++;
		if (nextOrderId.length() != 18)
			throw new XLCardRuntimeException("订单号长度错误[" + nextOrderId + "]");
		return nextOrderId;
	}

}
