/*
 * Business layer for pending order requests that forwards CRUD calls to the DAO injected through
 * setThunderorderreqDao. Its own logic promotes a request into the success table by order id. It
 * first rejects the order if a success row already exists, then loads the pending request, and
 * rejects that if it is absent. It next builds a fresh success record from the request's fields,
 * inserts it through IFacade.INSTANCE, and only then deletes the request row by its seqid.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.dao.IThunderorderreqDao;
import com.cyvolio.card.facade.IFacade;
import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Thunderorderok;
import com.cyvolio.card.vo.Thunderorderreq;
import com.cyvolio.common.util.DatetimeUtil;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.XLRuntimeException;

public class ThunderorderreqBoImpl extends BaseBo implements
		IThunderorderreqBo {
	
	private IThunderorderreqDao thunderorderreqDao;

	public IThunderorderreqDao getThunderorderreqDao() {
		return thunderorderreqDao;
	}

	public void setThunderorderreqDao(IThunderorderreqDao thunderorderreqDao) {
		this.thunderorderreqDao = thunderorderreqDao;
	}

	public Thunderorderreq findThunderorderreq(Thunderorderreq data) {
		return thunderorderreqDao.findThunderorderreq(data);
	}

	public Thunderorderreq findThunderorderreqById(long id) {
		return thunderorderreqDao.findThunderorderreqById(id);
	}

	public Sheet<Thunderorderreq> queryThunderorderreq(Thunderorderreq data,
			PagedFliper fliper) {
		return thunderorderreqDao.queryThunderorderreq(data, fliper);
	}
	
	public void insertThunderorderreq(Thunderorderreq data){
		thunderorderreqDao.insertThunderorderreq(data);
	}
	
	public void updateThunderorderreq(Thunderorderreq data){
		thunderorderreqDao.updateThunderorderreq(data);
	}

	public void deleteThunderorderreq(Thunderorderreq data) {
		thunderorderreqDao.deleteThunderorderreq(data);
	}

	public void deleteThunderorderreqByIds(long... ids) {
		thunderorderreqDao.deleteThunderorderreqByIds(ids);
	}

	/**
	 * Returns the count the DAO reports as deleted for the given date string.
	 */
	public int deleteThunderorderreqTodate(String todate) {
		return thunderorderreqDao.deleteThunderorderreqTodate(todate);
	}

	public void moveThunderorderreqToSuccess(String orderid) {
		logger.debug("要移动的记录是:"+orderid);
		//判断是否已经存在于thunderorderok表
		Thunderorderok thunderorderokFQ = new Thunderorderok();
		thunderorderokFQ.setOrderid(orderid);
		// Checking the success table first means a second call with the same orderid throws
		// instead of writing a duplicate success row.
		Thunderorderok thunderorderok = IFacade.INSTANCE.findThunderorderok(thunderorderokFQ);
		if(thunderorderok!=null){
			throw new XLCardRuntimeException("商户订单号为"+orderid+"的业务订单已经存在雷点订单成功表");
		}
		//获取相关记录
		Thunderorderreq thunderorderreqFQ = new Thunderorderreq();
		thunderorderreqFQ.setOrderid(orderid);
		// The request is looked up by orderid through the facade, not through this class's DAO.
		Thunderorderreq thunderorderreq = IFacade.INSTANCE.findThunderorderreq(thunderorderreqFQ);
		if(thunderorderreq == null){
			throw new XLRuntimeException("不存在的迅雷支付交易号");
		}
		//构造新记录
		thunderorderok = new Thunderorderok();
		thunderorderok.setXunleiid(thunderorderreq.getXunleiid());
		thunderorderok.setUsershow(thunderorderreq.getUsershow());
		thunderorderok.setCopartnerid(thunderorderreq.getCopartnerid());
		thunderorderok.setExchangerate(thunderorderreq.getExchangerate());
		thunderorderok.setExtproductno(thunderorderreq.getExtproductno());
		thunderorderok.setOrderid(orderid);
		// Input time is the moment of the move, not the request's own time.
		thunderorderok.setInputtime(DatetimeUtil.now());
		thunderorderok.setPayedvalue(thunderorderreq.getPayedvalue());
		thunderorderok.setPaytype(thunderorderreq.getPaytype());
		thunderorderok.setOrderamt(thunderorderreq.getOrderamt());
		// A new success row starts unrecharged: status "N", empty result, payment id, payment time
		// and IP, and zero fact and fare amounts.
		thunderorderok.setRechargestatus("N");
		thunderorderok.setResulttime("");
		thunderorderok.setXlpayid("");
		thunderorderok.setXlpaytime("");
		thunderorderok.setInputip("");
		thunderorderok.setFactamt(0d);
		thunderorderok.setFareamt(0d);
		thunderorderok.setResulttime("");
		thunderorderok.setOther1(thunderorderreq.getOther1());
		thunderorderok.setOther2(thunderorderreq.getOther2());
		thunderorderok.setRemark(thunderorderreq.getRemark());
		logger.debug("将记录插入到thunderorderok表");
		// The insert comes before the delete, so if it throws, the request row is still there.
		IFacade.INSTANCE.insertThunderorderok(thunderorderok);
		logger.debug("删除orderid为："+orderid+"的thunderorderreq表中的记录");
		// Deletes by the loaded request's seqid, so only that single row is removed even if the
		// DAO holds others with the same orderid.
		getThunderorderreqDao().deleteThunderorderreqById(thunderorderreq.getSeqid());
		logger.debug("移动thunderorderreq表到thunderorderok表完成");
	}

}
