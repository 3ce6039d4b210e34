/*
 * Manages partner credit applications by delegating CRUD and paged queries to the injected DAO.
 * Updating an application to status 2 also applies its credit amount to the matching channel.
 * Usable credit is shifted by the same change, so credit already used stays consumed.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.dao.ICopcreditapplyDao;
import com.cyvolio.card.facade.IFacade;
import com.cyvolio.card.util.Arith;
import com.cyvolio.card.vo.Copbizchannel;
import com.cyvolio.card.vo.Copcreditapply;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import org.apache.log4j.Logger;

public class CopcreditapplyBoImpl extends BaseBo implements ICopcreditapplyBo {
	private Logger logger=Logger.getLogger(CopcreditapplyBoImpl.class);
	public void deleteCopcreditapplyById(long... seqids) {
		this.getCopcreditapplyDao().deleteCopcreditapplyById(seqids);
	}

	public void deleteCopcreditapply(Copcreditapply data) {
		this.getCopcreditapplyDao().deleteCopcreditapply(data);
	}

	public Copcreditapply findCopcreditapply(Copcreditapply data) {
		return this.getCopcreditapplyDao().findCopcreditapply(data);
	}

	public Copcreditapply getCopcreditapplyById(long seqid) {
		return this.getCopcreditapplyDao().getCopcreditapplyById(seqid);
	}

	public void insertCopcreditapply(Copcreditapply data) {
		this.getCopcreditapplyDao().insertCopcreditapply(data);
	}

	public Sheet<Copcreditapply> queryCopcreditapply(Copcreditapply data,
			PagedFliper fliper) {
		return this.getCopcreditapplyDao().queryCopcreditapply(data, fliper);
	}

	public void updateCopcreditapply(Copcreditapply data) {
		this.getCopcreditapplyDao().updateCopcreditapply(data);
		//申请状态为"2"时，按新的信用额度调整渠道的信用额度和可用信用额度
		if(data.getApplystatus().equals("2")){
			// This runs after the DAO update, so the application is saved before the channel is
			// looked up or changed.
			Copbizchannel cb=new Copbizchannel();
			cb.setCopartnerid(data.getCopartnerid());
			cb.setBizchanneltype(data.getBizchanneltype());
			Copbizchannel  tembcb=IFacade.INSTANCE.findCopbizchannel(cb);
			// The channel found by partner id and channel type is itself passed as the criteria
			// for a second lookup, and that result is the one modified and saved.
			Copbizchannel oldcb=IFacade.INSTANCE.findCopbizchannel(tembcb);
			//为修改后本次更改的信用额度
			double variety = Arith.sub(data.getCreditamt(), oldcb.getCreditamt());
			//设置最新的信用额度
			oldcb.setCreditamt(data.getCreditamt());
			// Example: old credit 1000, usable 400, approved 1500 gives a change of 500 and usable
			// credit of 900; a lower approval reduces usable credit by the difference.
			double newusecreditamt=Arith.add(oldcb.getUsecreditamt(), variety);
			oldcb.setUsecreditamt(newusecreditamt);
			logger.info(oldcb.getCreditamt()+", "+ oldcb.getUsecreditamt());
			IFacade.INSTANCE.updateCopbizchannel(oldcb);
		}
	}

	private ICopcreditapplyDao copcreditapplyDao;

	public ICopcreditapplyDao getCopcreditapplyDao() {
		return copcreditapplyDao;
	}

	public void setCopcreditapplyDao(ICopcreditapplyDao copcreditapplyDao) {
		this.copcreditapplyDao = copcreditapplyDao;
	}

}
