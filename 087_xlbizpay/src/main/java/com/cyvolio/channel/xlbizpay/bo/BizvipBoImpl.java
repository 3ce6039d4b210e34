/*
 * Business layer for Biz_vip records: most methods forward straight to the injected IBizvipDao,
 * while moveBizvipToSuccess copies a pending record into a new Biz_vipok and removes the original.
 * That move goes through IFacade.INSTANCE rather than bizvipdao, so it depends on the facade being
 * wired as well. Moves for one order id are serialized on the interned order id string, and an
 * existing Biz_vipok for that id makes the move do nothing but log.
 */
package com.cyvolio.channel.xlbizpay.bo;

import com.cyvolio.channel.xlbizpay.dao.IBizvipDao;
import com.cyvolio.channel.xlbizpay.facade.IFacade;
import com.cyvolio.channel.xlbizpay.util.TimeUtility;
import com.cyvolio.channel.xlbizpay.vo.Biz_vip;
import com.cyvolio.channel.xlbizpay.vo.Biz_vipok;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class BizvipBoImpl extends BaseBo implements IBizvipBo {
	// --Begin Bean define

	private IBizvipDao bizvipdao;

	public IBizvipDao getBizvipdao() {
		return bizvipdao;
	}

	public void setBizvipdao(IBizvipDao bizvipdao) {
		this.bizvipdao = bizvipdao;
	}

	public Biz_vip findBizvip(Biz_vip data) {
		return bizvipdao.findBizvip(data);
	}

	public Biz_vip findBizvipById(long id) {
		return bizvipdao.findBizvipById(id);
	}

	public Sheet<Biz_vip> queryBizvip(Biz_vip data, PagedFliper pager) {

		return bizvipdao.queryBizvip(data, pager);
	}

	public void insertBizvip(Biz_vip data) {
		bizvipdao.insertBizvip(data);
	}

	public void updateBizvip(Biz_vip data) {

		bizvipdao.updateBizvip(data);
	}

	public void deleteBizvip(Biz_vip data) {

		bizvipdao.deleteBizvip(data);

	}

	public void deleteBizvipByIds(long... ids) {

		bizvipdao.deleteBizvipByIds(ids);

	}

	/**
	 * Fetches the pending record for one order id through the DAO.
	 */
	public Biz_vip queryBizvipByOrderid(String orderid) {

		return bizvipdao.queryBizvipByOrderid(orderid);
	}
	
	

	/*
   * (non-Javadoc)
   * 
   * @see
   * com.cyvolio.channel.xlbizpay.bo.IBizvipBo#moveBizvipToSuccess(com.cyvolio.channel
   * .xlbizpay.vo.Biz_vip)
   */

	public void moveBizvipToSuccess(Biz_vip bizvip) {
		logger.info("begin to move bizvip to bizvipok.........");
		// The order id is read before the try block, so a null bizvip or a null order id throws
		// from here or from intern() and reaches the caller instead of being logged.
		String orderid = bizvip.getOrderid();
		// Calls for the same orderid value run this block one at a time.
		synchronized (orderid.intern()) {
			try
			{
				Biz_vipok data = null;
				Biz_vipok query=new Biz_vipok();
				query.setOrderid(orderid);
				// Looks up a success row by order id alone; the copy happens only when none
				// exists, so repeated calls for one order insert at most one row.
				data = IFacade.INSTANCE.findBizvipok(query);
				if (null == data) {
					data = new Biz_vipok();
					data.setAutodeduct(bizvip.getAutodeduct());
					data.setExt1(bizvip.getExt1());
					data.setExt2(bizvip.getExt2());
					data.setIspresent(bizvip.getIspresent());
					data.setIsxf(bizvip.getIsxf());
					data.setMonth(bizvip.getMonth());
					data.setOrderid(orderid);
					data.setPresentxlid(bizvip.getPresentxlid());
					data.setRemark(bizvip.getRemark());
					data.setReqdate(bizvip.getReqdate());
					data.setReqtime(bizvip.getReqtime());
					// The copy is marked open with "Y" and stamped with the current date and time
					// from TimeUtility; all other fields come from the pending record.
					data.setOpenstatus("Y");
					data.setSuccessdate(TimeUtility.dateofnow());
					data.setSuccesstime(TimeUtility.timeofnow());
					data.setType(bizvip.getType());
					data.setUpgradedays(bizvip.getUpgradedays());
					data.setUserid(bizvip.getUserid());
					data.setUsername(bizvip.getUsername());
					// Insert runs before delete, so if the delete fails the order is left in both
					// tables rather than in neither.
					IFacade.INSTANCE.insertBizvipok(data);
					IFacade.INSTANCE.deleteBizvip(bizvip);	
				} else {
					logger.info(orderid+"\t is in bizvipok....");
				}
			}catch (Exception ex){
				// Any exception is caught and logged with its message only; the method returns
				// normally either way.
				logger.info("deal bizvip with exception:"+ex.getMessage());
			}finally{
				logger.info("movebizvipToSuccess end........");
			}
		}

	}

}
