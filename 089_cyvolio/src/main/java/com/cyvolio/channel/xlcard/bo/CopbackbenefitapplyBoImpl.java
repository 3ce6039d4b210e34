/*
 * Business layer for partner rebate applications: reads, inserts, deletes and queries pass
 * straight to the injected ICopbackbenefitapplyDao. Only updateCopbackbenefitapply adds logic.
 * Once an application is saved with the approved status and a positive amount, it records a rebate
 * transaction through IFacade. It then raises the matching channel's cash balance or rebate
 * balance by the same amount.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.dao.ICopbackbenefitapplyDao;
import com.cyvolio.channel.xlcard.facade.IFacade;
import com.cyvolio.channel.thundercore.client.util.Arith;
import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.util.Utility;
import com.cyvolio.channel.xlcard.vo.Copbackbenefitapply;
import com.cyvolio.channel.xlcard.vo.Copbizchannel;
import com.cyvolio.channel.xlcard.vo.Copcashtrans;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class CopbackbenefitapplyBoImpl extends BaseBo implements
		ICopbackbenefitapplyBo {
	/**
	 * Injected through the setter and needed by every method.
	 */
	private ICopbackbenefitapplyDao copbackbenefitapplyDao;

	public void deleteCopbackbenefitapplyById(long ...seqids) {
		getCopbackbenefitapplyDao().deleteCopbackbenefitapplyById(seqids);
	}

	public void deleteCopbackbenefitapply(Copbackbenefitapply data) {
		getCopbackbenefitapplyDao().deleteCopbackbenefitapply(data);
	}

	public Copbackbenefitapply findCopbackbenefitapply(Copbackbenefitapply data) {
		return getCopbackbenefitapplyDao().findCopbackbenefitapply(data);
	}

	public Copbackbenefitapply getCopbackbenefitapplyById(long seqid) {
		return getCopbackbenefitapplyDao().getCopbackbenefitapplyById(seqid);
	}

	public void insertCopbackbenefitapply(Copbackbenefitapply data) {
		getCopbackbenefitapplyDao().insertCopbackbenefitapply(data);
	}

	public Sheet<Copbackbenefitapply> queryCopbackbenefitapply(Copbackbenefitapply data, PagedFliper fliper, int top)  {
		return getCopbackbenefitapplyDao().queryCopbackbenefitapply(data, fliper, top);
	}

	public void updateCopbackbenefitapply(Copbackbenefitapply data) {
		// The application is saved first, and channel balances change only when the saved status
		// is the approved one.
		getCopbackbenefitapplyDao().updateCopbackbenefitapply(data);
		//如果审核通过，就更新渠道的专用余额
		if (data.getApplystatus().equals(CardFunctionConstant.COPBACKBENEFIT_APPLY_APPROVE_SUCCEED)) {
			
			Copbizchannel cb = new Copbizchannel();
			cb.setCopartnerid(data.getCopartnerid());
			cb.setBizchanneltype(data.getBizchanneltype());
			// The channel is found by partner id and channel type, then read again using the found
			// record as the key; oldcb is the copy whose balance changes.
			Copbizchannel tembcb = IFacade.INSTANCE.findCopbizchannel(cb);
			Copbizchannel oldcb = IFacade.INSTANCE.findCopbizchannel(tembcb);
			
			if(data.getBackbenefitapply() > 0){//服务费申请提现的时候，如果不大于0,就没有必要增加流水，更新渠道余额了
				//插入代理商服务费返利流水
				Copcashtrans ct = new Copcashtrans();
				// Fields that the application shares with the transaction are copied over, then
				// seqid 0 marks a new row and the partner and type are set explicitly.
				Utility.copyProperties(ct, data);
				ct.setSeqid(0);
				ct.setCopartnerid(data.getCopartnerid());
				ct.setBizchanneltype(data.getBizchanneltype());
				// transbalance is the balance after the rebate. A cash balance of 100.0 plus an
				// application of 25.5 gives 125.5, and the same sum is written to the channel
				// below, so the transaction and the channel agree.
				if(data.getBackbenefittype().equals(CardFunctionConstant.BACKBENEFIT_CASH)){
					ct.setBcaccounttype(CardFunctionConstant.BCACCOUNT_TYPE_BIZCHANNELCASH);		//账户类型：返利计入现金余额
					ct.setTransbalance(Arith.add(oldcb.getCashamt(), data.getBackbenefitapply()));
					
				}else if(data.getBackbenefittype().equals(CardFunctionConstant.BACKBENEFIT_BACK)){
					ct.setBcaccounttype(CardFunctionConstant.BCACCOUNT_TYPE_BIZCHANNELBENEFIT);		//账户类型：返利计入返利余额
					ct.setTransbalance(Arith.add(oldcb.getBackbenefitamt(), data.getBackbenefitapply()));
				}					
				// transamt is the rebate amount itself, which is always positive here.
				ct.setTransamt(data.getBackbenefitapply());
				//流水类型：返利
				ct.setCopcashtranstype(CardFunctionConstant.COPCASH_TRANS_COPBACKBENEFIT);
	            ct.setEdittime(now());
	            ct.setRemark("返利给代理商");
				IFacade.INSTANCE.insertCopcashtrans(ct);
				//更新渠道余额
				if(data.getBackbenefittype().equals(CardFunctionConstant.BACKBENEFIT_CASH)){
					double cashamt = Arith.add(oldcb.getCashamt(), data.getBackbenefitapply());
					oldcb.setCashamt(cashamt);
				}else if(data.getBackbenefittype().equals(CardFunctionConstant.BACKBENEFIT_BACK)){
					double backbenefitamt = Arith.add(oldcb.getBackbenefitamt(), data.getBackbenefitapply());
					oldcb.setBackbenefitamt(backbenefitamt);
				}
				
				IFacade.INSTANCE.updateCopbizchannel(oldcb);
			}
			
		}
	}

	public ICopbackbenefitapplyDao getCopbackbenefitapplyDao() {
		return copbackbenefitapplyDao;
	}

	public void setCopbackbenefitapplyDao(
			ICopbackbenefitapplyDao copbackbenefitapplyDao) {
		this.copbackbenefitapplyDao = copbackbenefitapplyDao;
	}

	public double findbackbenefitsum(Copbackbenefitapply data) {
		return copbackbenefitapplyDao.findbackbenefitsum(data);
	}

}
