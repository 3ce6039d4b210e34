/*
 * Manages card-cancellation applications. An application is built or edited from a set of frozen
 * cards: each card is stamped with the application's note code, and the card count and amount
 * totals are kept on the application. On approval, doUpdateCopbizchannel credits the partner's
 * card-channel cash balance and writes a cash transaction. Application rows are read and written
 * through the injected DAO, while cards, partners, channels and cash records go through
 * IFacade.INSTANCE. The two query methods turn a partner-name filter into a list of quoted partner
 * ids before calling the DAO.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.dao.ICopcardcancelapplyDao;
import com.cyvolio.channel.xlcard.facade.IFacade;
import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.util.Utility;
import com.cyvolio.channel.xlcard.vo.Copartners;
import com.cyvolio.channel.xlcard.vo.Copbizchannel;
import com.cyvolio.channel.xlcard.vo.Copcardcancelapply;
import com.cyvolio.channel.xlcard.vo.Copcardfroze;
import com.cyvolio.channel.xlcard.vo.Copcashtrans;
import com.cyvolio.channel.xlpayproxyutil.common.util.TimeUtil;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.Collection;

public class CopcardcancelapplyBoImpl extends BaseBo implements ICopcardcancelapplyBo {
	
	/**
	 * Every id is looked up, and each application's frozen cards are released before
	 * all the given ids are deleted. An empty call releases no cards. The lookup must come before
	 * the delete, because the note code cannot be read once the row is gone.
	 */
	public void deleteCopcardcancelapplyById(long... seqids) {
		for(long seqid : seqids) {
			Copcardcancelapply copcardcancelapply = getCopcardcancelapplyById(seqid);
			// Frozen cards tagged with this application's note code have the tag cleared and
			// isapplycancel set back to N, so they can be put on a new application.
			IFacade.INSTANCE.setFrozeNotApplyStatus(copcardcancelapply.getApplynotecd());
		}
		getCopcardcancelapplyDao().deleteCopcardcancelapplyById(seqids);
	}

	public void deleteCopcardcancelapply(Copcardcancelapply data) {
		getCopcardcancelapplyDao().deleteCopcardcancelapply(data);
	}

	public Copcardcancelapply findCopcardcancelapply(Copcardcancelapply data) {
		return getCopcardcancelapplyDao().findCopcardcancelapply(data);
	}

	public Copcardcancelapply getCopcardcancelapplyById(long seqid) {
		return getCopcardcancelapplyDao().getCopcardcancelapplyById(seqid);
	}

	public void insertCopcardcancelapply(Copcardcancelapply data) {
		getCopcardcancelapplyDao().insertCopcardcancelapply(data);
	}
	
	public Sheet<Copcardcancelapply> queryCopcardcancelapply(Copcardcancelapply data, PagedFliper fliper) {
		// Stays empty when no partner filter is given or the partner lookup returns null data, and
		// the DAO then receives an empty string.
		StringBuffer copartnerids = new StringBuffer();
		// Here copartnerid holds a partner name typed as a filter; it is matched against partner
		// names to collect the real partner ids.
		if(isNotEmpty(data.getCopartnerid())) {
			Copartners idata = new Copartners();
			idata.setCopartnername(data.getCopartnerid());
			// A fresh PagedFliper is passed, so the partner lookup runs with that object's default
			// paging.
			Sheet<Copartners> copartners = IFacade.INSTANCE.queryCopartners(idata, new PagedFliper());
			if(copartners.getDatas() != null) {
				for(Copartners c:copartners.getDatas()) {
					copartnerids.append("'").append(c.getCopartnerid()).append("',");
				}
				// The empty quoted item after the loop closes the last comma: partners A and B
				// give 'A','B',''. An empty result list gives just ''.
				copartnerids.append("''");
			}
		}
		return getCopcardcancelapplyDao().queryCopcardcancelapply(data, copartnerids.toString(), fliper);
	}
	
	public Copcardcancelapply queryCopcardcancelapplySum(Copcardcancelapply data) {
		StringBuffer copartnerids = new StringBuffer();
		// Builds the same quoted id list as queryCopcardcancelapply, so the totals and the paged
		// list use the same partner filter.
		if(isNotEmpty(data.getCopartnerid())) {
			Copartners idata = new Copartners();
			idata.setCopartnername(data.getCopartnerid());
			Sheet<Copartners> copartners = IFacade.INSTANCE.queryCopartners(idata, new PagedFliper());
			if(copartners.getDatas() != null) {
				for(Copartners c:copartners.getDatas()) {
					copartnerids.append("'").append(c.getCopartnerid()).append("',");
				}
				copartnerids.append("''");
			}
		}
		return getCopcardcancelapplyDao().queryCopcardcancelapplySum(data, copartnerids.toString());
	}

	public void updateCopcardcancelapply(Copcardcancelapply data) throws Exception {
		getCopcardcancelapplyDao().updateCopcardcancelapply(data);
	}

	public ICopcardcancelapplyDao getCopcardcancelapplyDao() {
		return copcardcancelapplyDao;
	}

	public void setCopcardcancelapplyDao(ICopcardcancelapplyDao copcardcancelapplyDao) {
		this.copcardcancelapplyDao = copcardcancelapplyDao;
	}
	
	public void doCopcardcancelapply(Copcardcancelapply data, Collection<Copcardfroze> beCancelDatas) throws Exception {
		// A new note code is made for every application, and every card in beCancelDatas is
		// stamped with it so later steps can find the cards by that code.
		String applyNoteCd = IFacade.INSTANCE.createApplyNoteCd("H");
		int cardNum = 0;
		int parValueSum = 0;
		double returnAmtSum = 0.0;
		data.setApplynotecd(applyNoteCd);
		data.setApplystatus(CardFunctionConstant.COPCARD_CANCEL_APPLY_INIT);
		// Each card is updated inside the loop, before the application row is inserted. Example:
		// cards with par values 50 and 100 and card amounts 48.5 and 97.0 give cardNum 2,
		// parValueSum 150 and returnAmtSum 145.5.
		for(Copcardfroze cf : beCancelDatas) {
			cardNum = cardNum + 1;
			parValueSum = parValueSum + cf.getParvalue();//面值的累加
			returnAmtSum = returnAmtSum + cf.getCardamt();//实际返款金额累加
			cf.setApplynotecdnew(applyNoteCd);
			cf.setIsapplycancel("Y");
			IFacade.INSTANCE.updateCopcardfroze(cf);
		}
		data.setIsreturnamt(CardFunctionConstant.COPCARD_CANCLE_RETURNAMT_YES);
		//设置为默认字符串
		data.setChannelno(CardFunctionConstant.CHANNEL_NO_ADMIN);
		data.setTradesn(Utility.getTradeSn());
		data.setCardnum(cardNum);
		data.setParvaluesum(parValueSum);
		data.setReturnamtsum(returnAmtSum);
		// The actual amount starts equal to the return total, and doUpdateCopbizchannel later
		// credits factamtsum, not returnamtsum.
		data.setFactamtsum(returnAmtSum);
		insertCopcardcancelapply(data);
	}
	
	/**
	 * Recomputes an existing application from the given cards, keeping its note code and resetting
	 * its status to the initial value. Channel number and trade serial number are not set here,
	 * and only the cards passed in are tagged.
	 */
	public void doSaveEditCopcardcancelapply(Copcardcancelapply data, Collection<Copcardfroze> beCancelDatas) throws Exception {
		int cardNum = 0;
		int parValueSum = 0;
		double returnAmtSum = 0.0;
		String applyNoteCd = data.getApplynotecd();
		data.setApplystatus(CardFunctionConstant.COPCARD_CANCEL_APPLY_INIT);
		// Totals start from zero, so they count only the cards passed in this call.
		for(Copcardfroze cf : beCancelDatas) {
			cardNum = cardNum + 1;
			parValueSum = parValueSum + cf.getParvalue();//面值的累加
			returnAmtSum = returnAmtSum + cf.getCardamt();//实际返款金额累加
			cf.setApplynotecdnew(applyNoteCd);
			cf.setIsapplycancel("Y");
			IFacade.INSTANCE.updateCopcardfroze(cf);
		}
		data.setIsreturnamt(CardFunctionConstant.COPCARD_CANCLE_RETURNAMT_YES);
		data.setCardnum(cardNum);
		data.setParvaluesum(parValueSum);
		data.setReturnamtsum(returnAmtSum);
		data.setFactamtsum(returnAmtSum);
		updateCopcardcancelapply(data);
	}
	
	/**
	 * Bizchanneltype都是"00"
	 */
	public void doUpdateCopbizchannel(Copcardcancelapply copcardcancelapply) throws Exception {
		// isreturnamt must be set, because equals is called on it. When it does not equal the yes
		// constant, no balance or transaction is written.
		if(copcardcancelapply.getIsreturnamt().equals(CardFunctionConstant.COPCARD_CANCLE_RETURNAMT_YES)){	
			//更新合作伙伴的信息
			Copbizchannel channel = new Copbizchannel();
			channel.setCopartnerid(copcardcancelapply.getCopartnerid());
			channel.setBizchanneltype(CardFunctionConstant.BIZCHANNEL_TYPE_CARD);			
			// The partner's card-type channel row is found by partner id and type, and the probe
			// object is replaced by the record that is found.
			channel = IFacade.INSTANCE.findCopbizchannel(channel);
			// The balance is raised before the transaction is built, so transbalance holds the new
			// balance: 200 in cash plus a factamtsum of 145.5 gives 345.5.
			channel.setCashamt(channel.getCashamt() + copcardcancelapply.getFactamtsum());
			IFacade.INSTANCE.updateCopbizchannel(channel);
			
			//写一条结算记录	
			Copcashtrans copcashtrans = new Copcashtrans();
			copcashtrans.setCopartnerid(copcardcancelapply.getCopartnerid());
			copcashtrans.setBizchanneltype(CardFunctionConstant.BIZCHANNEL_TYPE_CARD);
			copcashtrans.setBcaccounttype(CardFunctionConstant.BCACCOUNT_TYPE_BIZCHANNELCASH);
			copcashtrans.setTransamt(copcardcancelapply.getFactamtsum());
			copcashtrans.setTransbalance(channel.getCashamt());
			copcashtrans.setCopcashtranstype(CardFunctionConstant.COPCASH_TRANS_CARDCANCEL);
			
			// The cash transaction gets its own newly created note code, not the application's
			// code.
			String applynotecd = IFacade.INSTANCE.createApplyNoteCd("H");
			copcashtrans.setApplynotecd(applynotecd);
			copcashtrans.setChannelno(CardFunctionConstant.CHANNEL_NO_ADMIN);
			copcashtrans.setTradesn(Utility.getTradeSn());
			copcashtrans.setBalancedate(TimeUtil.dateofnow());
			// The person stored in perform2by on the application is recorded as the requester of
			// the transaction.
			copcashtrans.setApplyby(copcardcancelapply.getPerform2by());
			copcashtrans.setApplytime(now());
			copcashtrans.setEdittime(now());
			copcashtrans.setRemark("点卡作废");
			IFacade.INSTANCE.insertCopcashtrans(copcashtrans);
		}
	}
	
	/**
	 * Set through setCopcardcancelapplyDao and used for all reads and writes of application rows.
	 */
	private ICopcardcancelapplyDao copcardcancelapplyDao;

}
