/*
 * Stores rebate applications through an injected DAO. Once an application is saved with status
 * "2", it also credits the rebate to the agent's channel. That credit adds a cash transaction
 * record and raises either the channel's cash or its rebate balance, depending on the rebate type.
 * The remaining methods delegate to the DAO directly.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.dao.ICopbackbenefitapplyDao;
import com.cyvolio.card.facade.IFacade;
import com.cyvolio.card.util.Arith;
import com.cyvolio.card.util.Utility;
import com.cyvolio.card.vo.Copbackbenefitapply;
import com.cyvolio.card.vo.Copbizchannel;
import com.cyvolio.card.vo.Copcashtrans;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class CopbackbenefitapplyBoImpl extends BaseBo implements ICopbackbenefitapplyBo{

	private ICopbackbenefitapplyDao copbackbenefitapplyDao;

	@Override
	public void deleteCopbackbenefitapplyById(long... seqids) {
		getCopbackbenefitapplyDao().deleteCopbackbenefitapplyById(seqids);
	}

	@Override
	public void deleteCopbackbenefitapply(Copbackbenefitapply data) {
		getCopbackbenefitapplyDao().deleteCopbackbenefitapply(data);
	}

	@Override
	public Copbackbenefitapply findCopbackbenefitapply(Copbackbenefitapply data) {
		return getCopbackbenefitapplyDao().findCopbackbenefitapply(data);
	}

	@Override
	public Copbackbenefitapply getCopbackbenefitapplyById(long seqid) {
		return getCopbackbenefitapplyDao().getCopbackbenefitapplyById(seqid);
	}

	@Override
	public void insertCopbackbenefitapply(Copbackbenefitapply data) {
		getCopbackbenefitapplyDao().insertCopbackbenefitapply(data);
	}

	@Override
	public Sheet<Copbackbenefitapply> queryCopbackbenefitapply(Copbackbenefitapply data, PagedFliper fliper,int top) {
		return getCopbackbenefitapplyDao().queryCopbackbenefitapply(data, fliper,top);
	}

	@Override
	public void updateCopbackbenefitapply(Copbackbenefitapply data) {
		// The application is saved first in every case. The channel credit below runs only for
		// status "2", so saving any other status changes no balances.
		getCopbackbenefitapplyDao().updateCopbackbenefitapply(data);
		// 返利分配到渠道线上
		if (data.getApplystatus().equals("2")) {
			Copbizchannel cb = new Copbizchannel();
			cb.setCopartnerid(data.getCopartnerid());
			cb.setBizchanneltype(data.getBizchanneltype());
			// The channel is found by copartnerid and bizchanneltype. Then findCopbizchannel is
			// called again with that result, and the second result is the one read and updated.
			Copbizchannel tembcb = IFacade.INSTANCE.findCopbizchannel(cb);
			Copbizchannel oldcb = IFacade.INSTANCE.findCopbizchannel(tembcb);
			// A zero or negative amount writes neither a transaction nor a channel change.
			if (data.getBackbenefitapply() > 0) {
				Copcashtrans ct = new Copcashtrans();
				Utility.copyProperties(ct, data);
				ct.setSeqid(0);
				ct.setCopartnerid(data.getCopartnerid());
				ct.setBizchanneltype(data.getBizchanneltype());
				// Type "0" posts to cash (account type "B") and type "1" posts to rebate (account
				// type "D"). For example, cashamt 100 plus rebate 30 gives transbalance 130. Any
				// other type leaves both fields unset, but the transaction is still inserted.
				if(data.getBackbenefittype().equals("0")){
					ct.setBcaccounttype("B");
					ct.setTransbalance( Arith.add(oldcb.getCashamt(),data.getBackbenefitapply()));
				}else if (data.getBackbenefittype().equals("1")){
					ct.setBcaccounttype("D");
					ct.setTransbalance( Arith.add(oldcb.getBackbenefitamt(),data.getBackbenefitapply()));
				}
				ct.setTransamt(data.getBackbenefitapply());
				ct.setCopcashtranstype("02");
				// The transaction takes its other fields from the application via copyProperties.
				// Seqid is reset to 0 so that it is inserted as a new row.
				ct.setEdittime(now());
				ct.setRemark("返利给代理商");
				IFacade.INSTANCE.insertCopcashtrans(ct);

				// This recomputes the same sum used for transbalance and stores it on the channel,
				// so the transaction's balance and the channel's balance agree. In the example
				// above, cashamt becomes 130.
				if(data.getBackbenefittype().equals("0")){
					double cashamt = Arith.add(oldcb.getCashamt(),data.getBackbenefitapply());
					oldcb.setCashamt(cashamt);
				}else if (data.getBackbenefittype().equals("1")){
					double backbenefitamt = Arith.add(oldcb.getBackbenefitamt(),data.getBackbenefitapply());
					oldcb.setBackbenefitamt(backbenefitamt);
				}
				IFacade.INSTANCE.updateCopbizchannel(oldcb);
			}
		}
	}

	public ICopbackbenefitapplyDao getCopbackbenefitapplyDao() {
		return copbackbenefitapplyDao;
	}

	public void setCopbackbenefitapplyDao(ICopbackbenefitapplyDao copbackbenefitapplyDao) {
		this.copbackbenefitapplyDao = copbackbenefitapplyDao;
	}

	@Override
	public double findbackbenefitsum(Copbackbenefitapply data) {
		return copbackbenefitapplyDao.findbackbenefitsum(data);
	}
}
