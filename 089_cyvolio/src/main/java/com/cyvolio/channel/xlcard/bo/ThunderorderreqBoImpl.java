/*
 * Service layer for Thunderorderreq records that delegates plain lookups, queries and deletes to
 * the injected IThunderorderreqDao. Its one real operation, moveThunderorderreqToSuccess, moves a
 * request identified by orderid into the Thunderorderok table. It goes through IFacade.INSTANCE
 * for the lookups and the insert, then deletes the request row through its own DAO. That method
 * first refuses an orderid already present in Thunderorderok, then requires the request to exist,
 * then inserts before deleting.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.dao.IThunderorderreqDao;
import com.cyvolio.channel.xlcard.facade.IFacade;
import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Thunderorderok;
import com.cyvolio.channel.xlcard.vo.Thunderorderreq;
import com.cyvolio.common.util.DatetimeUtil;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.XLRuntimeException;

public class ThunderorderreqBoImpl extends BaseBo implements IThunderorderreqBo {
	private IThunderorderreqDao thunderorderreqDao;

	public IThunderorderreqDao getThunderorderreqDao() {
		return thunderorderreqDao;
	}

	public void setThunderorderreqDao(IThunderorderreqDao thunderorderreqDao) {
		this.thunderorderreqDao = thunderorderreqDao;
	}

	@Override
	public Thunderorderreq findThunderorderreq(Thunderorderreq data) {
		return thunderorderreqDao.findThunderorderreq(data);
	}

	@Override
	public Thunderorderreq findThunderorderreqById(long id) {
		return thunderorderreqDao.findThunderorderreqById(id);
	}

	@Override
	public Sheet<Thunderorderreq> queryThunderorderreq(Thunderorderreq data, PagedFliper fliper) {
		return thunderorderreqDao.queryThunderorderreq(data, fliper);
	}

	@Override
	public void insertThunderorderreq(Thunderorderreq data) {
		thunderorderreqDao.insertThunderorderreq(data);	
	}

	@Override
	public void updateThunderorderreq(Thunderorderreq data) {
		thunderorderreqDao.updateThunderorderreq(data);	
	}

	@Override
	public void deleteThunderorderreq(Thunderorderreq data) {
		thunderorderreqDao.deleteThunderorderreq(data);	
	}
	
	@Override
	public void deleteThunderorderreqByIds(long... ids) {
		thunderorderreqDao.deleteThunderorderreqByIds(ids);
	}

	@Override
	public int deleteThunderorderreqTodate(String todate) {
		return thunderorderreqDao.deleteThunderorderreqTodate(todate);
	}

	@Override
	public void moveThunderorderreqToSuccess(String orderid) {
		logger.debug("要移动的记录是:"+orderid);
		Thunderorderok thunderorderokFQ = new Thunderorderok();
		thunderorderokFQ.setOrderid(orderid);
		
		// The duplicate check comes first, so an orderid already in the success table stops the
		// move before the request is even read.
		Thunderorderok thunderorderok = IFacade.INSTANCE.findThunderorderok(thunderorderokFQ );
		if(thunderorderok!=null){
			throw new XLCardRuntimeException("商户订单号为"+orderid+"的业务订单已经存在雷点订单成功表");
		}
		
		Thunderorderreq thunderorderreqFQ  = new Thunderorderreq();
		thunderorderreqFQ.setOrderid(orderid);
		Thunderorderreq thunderorderreq = IFacade.INSTANCE.findThunderorderreq(thunderorderreqFQ );
		// A missing request raises XLRuntimeException, not the XLCardRuntimeException used for the
		// duplicate case.
		if(thunderorderreq == null){
			throw new XLRuntimeException("不存在的迅雷支付交易号");
		}
		
		// The success record copies the request's user, partner, product, rate, amount and pay
		// fields. Recharge status starts as CARD_THUNDER_RECHATGE_NOTYET, the result, pay and IP
		// strings start empty, and factamt and fareamt start at zero.
		thunderorderok = new Thunderorderok();
		thunderorderok.setXunleiid(thunderorderreq.getXunleiid());
		thunderorderok.setUsershow(thunderorderreq.getUsershow());
		thunderorderok.setCopartnerid(thunderorderreq.getCopartnerid());
		thunderorderok.setExchangerate(thunderorderreq.getExchangerate());
		thunderorderok.setExtproductno(thunderorderreq.getExtproductno());
		thunderorderok.setOrderid(orderid);
		// The input time is the moment of the move, not the request's own time.
		thunderorderok.setInputtime(DatetimeUtil.now());
		thunderorderok.setPayedvalue(thunderorderreq.getPayedvalue());
		thunderorderok.setPaytype(thunderorderreq.getPaytype());
		thunderorderok.setOrderamt(thunderorderreq.getOrderamt());
		thunderorderok.setRechargestatus(CardFunctionConstant.CARD_THUNDER_RECHATGE_NOTYET);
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
		// The insert runs before the delete, so the request is removed only after its success row
		// has been written. If the insert throws, the request stays in place.
		IFacade.INSTANCE.insertThunderorderok(thunderorderok);
		
		logger.debug("删除orderid为："+orderid+"的thunderorderreq表中的记录");
		// The delete uses the seqid of the row found above, not the orderid, so only that one
		// request row is removed.
		getThunderorderreqDao().deleteThunderorderreqById(thunderorderreq.getSeqid());
		
		logger.debug("移动thunderorderreq表到thunderorderok表完成");
		
	}
}
