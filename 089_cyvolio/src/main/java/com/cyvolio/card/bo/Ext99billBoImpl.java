/*
 * Records Ext99bill orders through the DAO and issues their order ids. Inserting an order that
 * carries a yyorderid first writes its orderid back onto the matching Yydirectbuy through IFacade,
 * and then stores the order itself. Other calls pass straight through to the DAO.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.dao.IExt99billDao;
import com.cyvolio.card.facade.IFacade;
import com.cyvolio.card.util.Utility;
import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Ext99bill;
import com.cyvolio.card.vo.Yydirectbuy;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

import org.apache.log4j.Logger;

public class Ext99billBoImpl extends BaseBo implements IExt99billBo{
	
	private IExt99billDao ext99billDao;
	private static Logger logger = Logger.getLogger(Ext99billBoImpl.class);

	public IExt99billDao getExt99billDao() {
		return ext99billDao;
	}

	public void setExt99billDao(IExt99billDao ext99billDao) {
		this.ext99billDao = ext99billDao;
	}
	
	public void insertExt99bill(Ext99bill data) throws XLCardRuntimeException{
		//游游直冲：回写快钱订单号
		if(!data.getYyorderid().equals("")){
			List<Yydirectbuy> yydirectbuyList=IFacade.INSTANCE.getYydirectbuyByOrderId(data.getYyorderid());
			Yydirectbuy oldyydirectbuy=null;
			if(yydirectbuyList.size()>0){
				oldyydirectbuy=yydirectbuyList.get(0);
				oldyydirectbuy.setExt99billorderid(data.getOrderid());
				IFacade.INSTANCE.updateYydirectbuy(oldyydirectbuy);
			}
		}
		getExt99billDao().insertExt99bill(data);
	}
	
	public void updateExt99bill(Ext99bill data) throws XLCardRuntimeException{
		getExt99billDao().updateExt99bill(data);
	}
	
	public void deleteExt99bill(long... id) throws XLCardRuntimeException{
		getExt99billDao().deleteExt99bill(id);
	}
	
	public Ext99bill findExt99bill(long id) {
		return getExt99billDao().findExt99bill(id);
	}
	
	public List<Ext99bill> getExt99billByOrderId(String orderId) {
		return getExt99billDao().getExt99billByOrderId(orderId);
	}
	
	public Sheet<Ext99bill> queryExt99bill(Ext99bill idata, PagedFliper fliper) {
		return getExt99billDao().queryExt99bill(idata,fliper);
	}
	
	public List<Ext99bill> getLastExt99bill(Ext99bill idata){
		return getExt99billDao().getLastExt99bill(idata);	
	}

	/**
	 * Two-digit sequence suffix, static and so shared by all instances. It cycles from 0 to 99 and
	 * is reset before use once it passes 99.
	 */
	private static int se = 0;
	/**
	 * The id is 6 characters from otherdateofnow, 10 from getTradeSn and a 2-character serial from
	 * se, and 6+10+2 gives the 18 the check below requires. Any other length throws, but se has
	 * already been advanced by then, so a failed call still uses up a number.
	 */
	public synchronized String createExt99billOrderId() throws XLCardRuntimeException {
		String nextOrderId = "";
		if(se > 99) se = 0;
		nextOrderId = Utility.otherdateofnow().substring(2, 8)
		        + Utility.getTradeSn().substring(3, 13) 
		        + Utility.createSerial(se + "", 2);
		se++;
		if (nextOrderId.length()!=18) {
			throw new XLCardRuntimeException("订单号长度错误[" + nextOrderId + 
				"]");
		}
		return nextOrderId;
	}	
}
