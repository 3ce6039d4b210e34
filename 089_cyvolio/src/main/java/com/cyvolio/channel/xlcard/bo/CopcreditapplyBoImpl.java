/*
 * Forwards CRUD and paged queries on credit applications to an injected DAO; when an application
 * is updated to the approved status, the partner channel's credit limit is also changed through
 * IFacade.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.dao.ICopcreditapplyDao;
import com.cyvolio.channel.xlcard.facade.IFacade;
import com.cyvolio.channel.thundercore.client.util.Arith;
import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.vo.Copbizchannel;
import com.cyvolio.channel.xlcard.vo.Copcreditapply;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import org.apache.log4j.Logger;

public class CopcreditapplyBoImpl extends BaseBo implements ICopcreditapplyBo {
	
	private Logger logger = Logger.getLogger(CopcreditapplyBoImpl.class);
	
	private ICopcreditapplyDao copcreditapplyDao;
	
	public void deleteCopcreditapplyById(long... seqid) {
		getCopcreditapplyDao().deleteCopcreditapplyById(seqid);
	}
	
	public void deleteCopcreditapply(Copcreditapply data) {
		getCopcreditapplyDao().deleteCopcreditapply(data);
	}
	
	public Copcreditapply findCopcreditapply(Copcreditapply data) {
		return getCopcreditapplyDao().findCopcreditapply(data);
	}
	
	public Copcreditapply getCopcreditapplyById(long seqid) {
		return getCopcreditapplyDao().getCopcreditapplyById(seqid);
	}
	
	public void insertCopcreditapply(Copcreditapply data) {
		getCopcreditapplyDao().insertCopcreditapply(data);
	}
	
	public Sheet<Copcreditapply> queryCopcreditapply(Copcreditapply data,
			PagedFliper fliper) {
		return getCopcreditapplyDao().queryCopcreditapply(data, fliper);
	}
	
	/**
	 * The application row is written first, and only an approved status then changes the channel;
	 * a null status throws NullPointerException after the row has been written.
	 */
	public void updateCopcreditapply(Copcreditapply data) {
		getCopcreditapplyDao().updateCopcreditapply(data);
		//成功则更新渠道信息
		if(data.getApplystatus().equals(CardFunctionConstant.COPCREDIT_APPLY_APPROVE_SUCCEED)){
			Copbizchannel cb = new Copbizchannel();
			cb.setCopartnerid(data.getCopartnerid());
			cb.setBizchanneltype(data.getBizchanneltype());
			Copbizchannel tembcb = IFacade.INSTANCE.findCopbizchannel(cb);
			// The second lookup uses the row just found as its key, and oldcb is the record that
			// is changed and saved.
			Copbizchannel oldcb = IFacade.INSTANCE.findCopbizchannel(tembcb);
			//变动的金额 新申请的金额 - 之前的金额
			double variety = Arith.sub(data.getCreditamt(), oldcb.getCreditamt());
			oldcb.setCreditamt(data.getCreditamt());
			double newusecreditamt = Arith.add(oldcb.getUsecreditamt(), variety);
			oldcb.setUsecreditamt(newusecreditamt);
			logger.info(oldcb.getCreditamt()+", "+oldcb.getUsecreditamt());
			IFacade.INSTANCE.updateCopbizchannel(oldcb);
		}
	}

	public ICopcreditapplyDao getCopcreditapplyDao() {
		return copcreditapplyDao;
	}

	public void setCopcreditapplyDao(ICopcreditapplyDao copcreditapplyDao) {
		this.copcreditapplyDao = copcreditapplyDao;
	}

}
