/*
 * Provides create, read, update, delete and paged-query calls on cash transaction records by
 * forwarding them to an injected DAO, and carries out a purchase deduction that spends a partner's
 * channel funds. doCopcashconsume looks up the partner's channel and partner record through
 * IFacade, checks the channel status and balances, then takes the purchase amount from rebate,
 * channel cash, partner total cash and available credit in that order. Partner total cash is first
 * moved into channel cash with a pair of ledger rows. Then one negative ledger row is written for
 * each pot used, and the partner and channel records are saved. The outcome comes back as a code
 * in a Copcashmessage rather than as an exception.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.dao.ICopcashtransDao;
import com.cyvolio.channel.xlcard.facade.IFacade;
import com.cyvolio.channel.thundercore.client.util.Arith;
import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.util.Utility;
import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Copartners;
import com.cyvolio.channel.xlcard.vo.Copbizchannel;
import com.cyvolio.channel.xlcard.vo.Copcashmessage;
import com.cyvolio.channel.xlcard.vo.Copcashtrans;
import com.cyvolio.channel.xlpayproxyutil.common.util.TimeUtil;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.vo.LibClassM;

import org.apache.log4j.Logger;

public class CopcashtransBoImpl extends BaseBo implements ICopcashtransBo {
	
	private static Logger logger = Logger.getLogger(CopcashtransBoImpl.class);
	
	/**
	 * Set by setCopcashtransDao, and each of the CRUD and query methods forwards straight to it,
	 * so calling them before injection throws NullPointerException.
	 */
	private ICopcashtransDao copcashtransDao;
	
	public void deleteCopcashtransById(long... seqid) {
		getCopcashtransDao().deleteCopcashtransById(seqid);
	}

	public void deleteCopcashtrans(Copcashtrans data) {
		getCopcashtransDao().deleteCopcashtrans(data);
	}
	public Copcashtrans findCopcashtrans(Copcashtrans data) {
		return getCopcashtransDao().findCopcashtrans(data);
	}

	public Copcashtrans getCopcashtransById(long seqid) {
		return getCopcashtransDao().getCopcashtransById(seqid);
	}

	public void insertCopcashtrans(Copcashtrans data) {
		getCopcashtransDao().insertCopcashtrans(data);
	}

	public Sheet<Copcashtrans> queryCopcashtrans(Copcashtrans data,
			PagedFliper fliper) {
		return getCopcashtransDao().queryCopcashtrans(data, fliper);
	}

	public void updateCopcashtrans(Copcashtrans data) {
		getCopcashtransDao().updateCopcashtrans(data);
	}

	public ICopcashtransDao getCopcashtransDao() {
		return copcashtransDao;
	}

	public void setCopcashtransDao(ICopcashtransDao copcashtransDao) {
		this.copcashtransDao = copcashtransDao;
	}

	public double queryFinancetat(Copcashtrans data) {
		return getCopcashtransDao().queryFinancetat(data);
	}

	/**
	 * Exceptions do not leave this method, so callers must read the returned code; the amount
	 * fields of the result are filled in only when the whole deduction succeeds.
	 */
	public Copcashmessage doCopcashconsume(Copcashtrans data) {
		logger.debug("doCopcashconsume 001");
		String code="00";//00:成功,01:渠道不存在,02:渠道被冻结,03:余额不足,04:渠道冻结金额不足,05:存量金额不足,99:其他错误
		Copcashmessage rtn = new Copcashmessage();
		try{
			Copbizchannel copbizchn = new Copbizchannel();
			copbizchn.setCopartnerid(data.getCopartnerid());
			copbizchn.setBizchanneltype(data.getBizchanneltype());
			// The channel lookup is keyed only by partner id and channel type.
			Copbizchannel copbizchn2 = IFacade.INSTANCE.findCopbizchannel(copbizchn);
			if(copbizchn2==null){
				code="01";
				throw new XLCardRuntimeException("代理商["+copbizchn.getCopartnerid()+"]无渠道信息["+copbizchn.getBizchanneltype()+"]");
			}
			logger.debug("doCopcashconsume 002");
			// The status is compared with equals on the stored value, so a null status throws
			// NullPointerException and ends as code 99 in the generic catch.
			if(copbizchn2.getBizchannelstatus().equals(CardFunctionConstant.BIZCHANNEL_STATUS_FROZE)){
				code="02";
				throw new XLCardRuntimeException("代理商["+copbizchn.getCopartnerid()+"]渠道["+copbizchn.getBizchanneltype()+"]被冻结");
			}
			Copartners cop  = new Copartners();
			cop.setCopartnerid(data.getCopartnerid());
			// If no partner row comes back, reading its cash below throws NullPointerException,
			// which the generic catch turns into code 99.
			Copartners cop2 = IFacade.INSTANCE.findCopartners(cop);
			logger.debug("doCopcashconsume 003");
			// The spendable total is the sum of four pots: partner total cash, channel cash,
			// rebate and available credit; e.g. 40+20+30+50 = 140 covers a purchase of 100.
			double allcopamt = Arith.add(cop2.getCopcashamt(), copbizchn2.getCashamt());
			allcopamt = Arith.add(allcopamt, copbizchn2.getBackbenefitamt());
			allcopamt = Arith.add(allcopamt, copbizchn2.getUsecreditamt());
			logger.debug("doCopcashconsume 004 allcopamt="+allcopamt);
			if(Arith.sub(allcopamt, data.getTransamt())<0){
				code="03";
				throw new XLCardRuntimeException("购买金额("+data.getTransamt()+")大于存量金额("+allcopamt+")");
			}
			// The channel's frozen amount must also cover the purchase, because the full purchase
			// amount is released from it at the end.
			if(Arith.sub(copbizchn2.getFrozeamt(), data.getTransamt())<0){
				code="04";
				throw new XLCardRuntimeException("购买金额("+data.getTransamt()+")大于渠道冻结金额("+copbizchn2.getFrozeamt()+")");
			}
			logger.debug("doCopcashconsume 005");
			double amtbackbenefit=0;//返利消费
			double amtchannelcash=0;//渠道金额消费
			double amtcopcash=0;//总现金消费
			double amtcredit=0;//信用消费
			// amtleave holds what is still unpaid, and each block below takes min(pot, amtleave)
			// from one pot, skipping pots at zero or below; tracing 100 with rebate 30, channel
			// cash 20, partner cash 40 and credit 50: rebate takes 30 leaving 70, channel cash 20
			// leaving 50, partner cash 40 leaving 10, credit 10 leaving 0.
			double amtleave = data.getTransamt();
			if(amtleave>0 && copbizchn2.getBackbenefitamt()>0){
				if(Arith.sub(copbizchn2.getBackbenefitamt(),amtleave)>=0){
					amtbackbenefit = amtleave;
					amtleave = 0;
				}else{
					amtbackbenefit = copbizchn2.getBackbenefitamt();
					amtleave = Arith.sub(amtleave, amtbackbenefit);
				}
				logger.debug("doCopcashconsume 006 amtbackbenefit="+amtbackbenefit+", amtleave="+amtleave);
			}
			if(amtleave>0 && copbizchn2.getCashamt()>0){
				if(Arith.sub(copbizchn2.getCashamt(),amtleave)>=0){
					amtchannelcash = amtleave;
					amtleave = 0;
				}else{
					amtchannelcash = copbizchn2.getCashamt();
					amtleave = Arith.sub(amtleave, amtchannelcash);
				}
				logger.debug("doCopcashconsume 006 amtchannelcash="+amtchannelcash+", amtleave="+amtleave);
			}
			if(amtleave>0 && cop2.getCopcashamt()>0){
				if(Arith.sub(cop2.getCopcashamt(),amtleave)>=0){
					amtcopcash = amtleave;
					amtleave = 0;
				}else{
					amtcopcash = cop2.getCopcashamt();
					amtleave = Arith.sub(amtleave, amtcopcash);
				}
				logger.debug("doCopcashconsume 006 amtcopcash="+amtcopcash+", amtleave="+amtleave);
			}
			double canuse = copbizchn2.getUsecreditamt();//可用信用
			if(amtleave>0 && canuse>0){
				if(Arith.sub(canuse,amtleave)>=0){
					amtcredit = amtleave;
					amtleave = 0;
				}else{
					amtcredit = canuse;
					amtleave = Arith.sub(amtleave, amtcredit);
				}
				logger.debug("doCopcashconsume 006 amtcredit="+amtcredit+", amtleave="+amtleave);
			}
			// Any amount still unpaid after all four pots stops the purchase before any ledger row
			// or balance is written.
			if(amtleave>0){
				code="05";
				throw new XLCardRuntimeException("存量金额不足2");
			}
			// Partner total cash is not debited directly: it is first moved into channel cash,
			// with a negative row on the partner account and a positive row on the channel, so the
			// channel cash row in the loop below can debit channel and moved cash together; in the
			// trace, partner cash goes from 40 to 0 and channel cash from 20 to 60.
			if(amtcopcash>0){
				//新建代理商事务(99)-负数
				Copcashtrans trans1 = new Copcashtrans();
				trans1.setCopartnerid(data.getCopartnerid());
				trans1.setBizchanneltype(CardFunctionConstant.BIZCHANNEL_TYPE_COPCASH);
				trans1.setBcaccounttype(CardFunctionConstant.BCACCOUNT_TYPE_COPCASH);
				trans1.setTransamt(Arith.sub(0, amtcopcash));
				trans1.setTransbalance(Arith.sub(cop2.getCopcashamt(), amtcopcash));
				trans1.setCopcashtranstype(CardFunctionConstant.COPCASH_TRANS_CHANNELCASH);
				trans1.setApplynotecd(data.getApplynotecd());
				trans1.setChannelno(CardFunctionConstant.CHANNEL_NO_ADMIN);
				trans1.setTradesn(Utility.getTradeSn());
				trans1.setBalancedate(TimeUtil.dateofnow());
				trans1.setApplyby(data.getApplyby());
				trans1.setApplytime(data.getApplytime());
				trans1.setEdittime(now());
				trans1.setRemark("总现金下划渠道现金 "+LibClassM.getLibClassDVo(CardFunctionConstant.LIBCLASS_BIZCHANNEL_TYPE, data.getBizchanneltype()).getItemname());
				//新建渠道事务(B)-正数
				Copcashtrans trans2 = new Copcashtrans();
				trans2.setCopartnerid(data.getCopartnerid());
				trans2.setBizchanneltype(data.getBizchanneltype());
				trans2.setBcaccounttype(CardFunctionConstant.BCACCOUNT_TYPE_BIZCHANNELCASH);
				trans2.setTransamt(amtcopcash);
				trans2.setTransbalance(Arith.add(copbizchn2.getCashamt(), amtcopcash));
				trans2.setCopcashtranstype(CardFunctionConstant.COPCASH_TRANS_CHANNELCASH);
				trans2.setApplynotecd(data.getApplynotecd());
				trans2.setChannelno(CardFunctionConstant.CHANNEL_NO_ADMIN);
				trans2.setTradesn(Utility.getTradeSn());
				trans2.setBalancedate(TimeUtil.dateofnow());
				trans2.setApplyby(data.getApplyby());
				trans2.setApplytime(data.getApplytime());
				trans2.setEdittime(now());
				trans2.setRemark("总现金下划渠道现金");
				// The in-memory balances are changed here because the loop below reads them; only
				// the partner record is saved in this block, and the channel is saved after the
				// loop.
				cop2.setCopcashamt(Arith.sub(cop2.getCopcashamt(), amtcopcash));
				copbizchn2.setCashamt(Arith.add(copbizchn2.getCashamt(), amtcopcash));
				logger.debug("doCopcashconsume 007");
				IFacade.INSTANCE.insertCopcashtrans(trans1);
				logger.debug("doCopcashconsume 007-1");
				IFacade.INSTANCE.insertCopcashtrans(trans2);
				logger.debug("doCopcashconsume 007-2");
				IFacade.INSTANCE.updateCopartners(cop2);
				logger.debug("doCopcashconsume 007-3");
			}
			
			// Writes at most one negative ledger row per pot, taking each balance from the
			// in-memory channel values and updating them for the final channel save; in the trace:
			// rebate -30 with balance 0, cash -60 (20+40) with balance 0, credit -10 with balance
			// 40.
			for(int i=0;i<3;i++){//0:返利,1:现金,2:信用
				logger.debug("doCopcashconsume 008 i="+i);
				double tmpamt = 0;
				double tmpbalance = 0;
				double tmptransamt = 0;
				String bcaccounttype = "";
				String copcashtranstype = "";
				String remark = "";
				if(i==0 && amtbackbenefit>0){//返利
					tmpamt = amtbackbenefit;
					tmpbalance = Arith.sub(copbizchn2.getBackbenefitamt(), tmpamt);
					bcaccounttype = "D";
					copcashtranstype = "05";
					remark = "渠道返利消费";
					copbizchn2.setBackbenefitamt(tmpbalance);
					tmptransamt=Arith.sub(0, tmpamt);
				}else if(i==1 && Arith.add(amtchannelcash,amtcopcash)>0){//现金
					tmpamt = Arith.add(amtchannelcash ,amtcopcash);
					tmpbalance = Arith.sub(copbizchn2.getCashamt(), tmpamt);
					bcaccounttype = "B";
					copcashtranstype = "04";
					remark = "渠道现金消费";
					copbizchn2.setCashamt(tmpbalance);
					tmptransamt=Arith.sub(0, tmpamt);
				}else if(i==2 && amtcredit>0){//信用
					tmpamt = amtcredit;
					tmpbalance = Arith.sub(copbizchn2.getUsecreditamt(), tmpamt);
					bcaccounttype = "C";
					copcashtranstype = "06";
					remark = "渠道信用消费";
					copbizchn2.setUsecreditamt(tmpbalance);
					tmptransamt=Arith.sub(0, tmpamt);
				}
				// Only pots that were drawn on produce a row; when an iteration's condition does
				// not match, tmpamt stays 0 and nothing is inserted.
				if(tmpamt>0){
					//插入账户流水表
					logger.debug("doCopcashconsume 008-1");
					Copcashtrans tmptrans = new Copcashtrans();
					tmptrans.setCopartnerid(data.getCopartnerid());
					tmptrans.setBizchanneltype(data.getBizchanneltype());
					tmptrans.setBcaccounttype(bcaccounttype);
					tmptrans.setTransamt(tmptransamt);
					tmptrans.setTransbalance(tmpbalance);
					tmptrans.setCopcashtranstype(copcashtranstype);
					tmptrans.setApplynotecd(data.getApplynotecd());
					tmptrans.setChannelno(CardFunctionConstant.CHANNEL_NO_ADMIN);
					tmptrans.setTradesn(Utility.getTradeSn());
					tmptrans.setBalancedate(TimeUtil.dateofnow());
					tmptrans.setApplyby(data.getApplyby());
					tmptrans.setApplytime(data.getApplytime());
					tmptrans.setEdittime(now());
					tmptrans.setRemark(remark);
					IFacade.INSTANCE.insertCopcashtrans(tmptrans);
					logger.debug("doCopcashconsume 008-2");
				}
			}
			//更新渠道余量
			int bizchannelbal = 0;
			// Kept in a local only so it can be returned; bizchannelbal is raised by transvalue, a
			// figure separate from the money amount transamt.
			bizchannelbal = copbizchn2.getBizchannelbal()+data.getTransvalue();
			copbizchn2.setBizchannelbal(copbizchn2.getBizchannelbal()+data.getTransvalue());
			// Releases the full purchase amount from the frozen amount, which the earlier check
			// required to be at least that large.
			copbizchn2.setFrozeamt(Arith.sub(copbizchn2.getFrozeamt(), data.getTransamt()));
			//更新渠道
			IFacade.INSTANCE.updateCopbizchannel(copbizchn2);
			logger.debug("doCopcashconsume 009");
			//00:成功
			rtn.setCode("00");
			rtn.setBackbenefitamt(amtbackbenefit);
			rtn.setCashamt(Arith.add(amtchannelcash, amtcopcash));
			rtn.setCreditamt(amtcredit);
			rtn.setBizchannelbal(bizchannelbal);
		}catch(XLCardRuntimeException e){
			// A specific code set just before the throw is kept; an XLCardRuntimeException raised
			// elsewhere, for instance inside a facade call, while code is still 00 is reported as
			// 99.
			if("00".equals(code)){
				code="99";
			}
			logger.error("doCopcashconsume code="+code+" "+e);
		}catch(Exception e){
			code="99";
			logger.error("doCopcashconsume "+e);
		}
		// On success code is still 00, so this gives the same value that was set on the success
		// path.
		rtn.setCode(code);
		return rtn;
	}

}
