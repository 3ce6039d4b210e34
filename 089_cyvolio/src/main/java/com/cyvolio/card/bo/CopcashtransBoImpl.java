/*
 * Handles partner cash-transaction records and the purchase debit that draws on a channel's funds.
 * The CRUD and query methods pass straight to the injected DAO. doCopcashconsume reads the channel
 * and partner through IFacade and checks their combined funds and the channel's frozen amount. It
 * then splits the purchase across rebate, channel cash, partner cash and usable credit in that
 * order, writes one transaction record per debited account, and saves the updated partner and
 * channel. Rule failures do not propagate from that method; they come back as a result code in the
 * returned message.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.dao.ICopcashtransDao;
import com.cyvolio.card.facade.IFacade;
import com.cyvolio.card.util.Arith;
import com.cyvolio.card.util.Utility;
import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Copartners;
import com.cyvolio.card.vo.Copbizchannel;
import com.cyvolio.card.vo.Copcashmessage;
import com.cyvolio.card.vo.Copcashtrans;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.vo.LibClassM;

import org.apache.log4j.Logger;

public class CopcashtransBoImpl extends BaseBo implements ICopcashtransBo {
	private static Logger logger = Logger
			.getLogger(CopcashtransBoImpl.class);

	public void deleteCopcashtransById(long... seqids) {
		this.getCopcashtransDao().deleteCopcashtransById(seqids);
	}

	public void deleteCopcashtrans(Copcashtrans data) {
		this.getCopcashtransDao().deleteCopcashtrans(data);
	}

	public Copcashtrans findCopcashtrans(Copcashtrans data) {
		return this.getCopcashtransDao().findCopcashtrans(data);
	}

	public Copcashtrans getCopcashtransById(long seqid) {
		return this.getCopcashtransDao().getCopcashtransById(seqid);
	}

	public void insertCopcashtrans(Copcashtrans data) {
		this.getCopcashtransDao().insertCopcashtrans(data);
	}

	public Sheet<Copcashtrans> queryCopcashtrans(Copcashtrans data,PagedFliper fliper) {
		return this.getCopcashtransDao().queryCopcashtrans(data,fliper);
	}

	public void updateCopcashtrans(Copcashtrans data) {
		this.getCopcashtransDao().updateCopcashtrans(data);
	}
	

	/**
	 * DAO behind every delegating method here; it stays null until setCopcashtransDao is called,
	 * so it must be wired before any call.
	 */
	private ICopcashtransDao copcashtransDao;

	public ICopcashtransDao getCopcashtransDao() {
		return copcashtransDao;
	}

	public void setCopcashtransDao(
			ICopcashtransDao copcashtransDao) {
		this.copcashtransDao = copcashtransDao;
	}


	public double queryFinancetat(Copcashtrans data) {
		return this.getCopcashtransDao().queryFinancetat(data);
	}
	/**
	 * Debits a purchase of data.getTransamt() for one partner channel and returns the amount taken
	 * from each source. Result codes: 00 success, 01 no channel found, 02 channel status F, 03
	 * total funds below the amount, 04 amount above the frozen amount, 05 a remainder left after
	 * all four sources, 99 any other exception.
	 */
	public Copcashmessage doCopcashconsume(Copcashtrans data) {
		logger.debug("doCopcashconsume 001");
		// Each rule sets code before it throws, so the XLCardRuntimeException handler can report
		// which rule failed.
		String code = "00";
		Copcashmessage rtn = new Copcashmessage();
		// 取得渠道信息
		try {
			Copbizchannel copbizchn = new Copbizchannel();
			copbizchn.setCopartnerid(data.getCopartnerid());
			copbizchn.setBizchanneltype(data.getBizchanneltype());
			Copbizchannel copbizchn2 = IFacade.INSTANCE.findCopbizchannel(copbizchn);
			if(copbizchn2==null){
				code = "01";
				throw new XLCardRuntimeException("代理商["+copbizchn.getCopartnerid()+"]无渠道信息["+copbizchn.getBizchanneltype()+"]");
			}
			logger.debug("doCopcashconsume 002");
			if(copbizchn2.getBizchannelstatus().equals("F")){
				code = "02";
				throw new XLCardRuntimeException("代理商["+copbizchn.getCopartnerid()+"]渠道["+copbizchn.getBizchanneltype()+"]被冻结");
			}
			// 取得代理商信息
			Copartners cop = new Copartners();
			cop.setCopartnerid(data.getCopartnerid());
			Copartners cop2 = IFacade.INSTANCE.findCopartners(cop);
			logger.debug("doCopcashconsume 003");
			// 计算所有存量
			double allcopamt = 0;
			// Total funds are partner cash plus the channel's cash, rebate and usable credit; the
			// purchase must not exceed this sum.
			allcopamt = Arith.add(cop2.getCopcashamt(), copbizchn2.getCashamt());
			allcopamt = Arith.add(allcopamt, copbizchn2.getBackbenefitamt());
			allcopamt = Arith.add(allcopamt, copbizchn2.getUsecreditamt());
			logger.debug("doCopcashconsume 004 allcopamt="+allcopamt);
			// 判断所有存量-购买金额
			if(Arith.sub(allcopamt, data.getTransamt())<0){
				code = "03";
				throw new XLCardRuntimeException("购买金额("+data.getTransamt()+")大于存量金额("+allcopamt+")");
			}
			// 判断冻结金额-购买金额
			if(Arith.sub(copbizchn2.getFrozeamt(), data.getTransamt())<0){
				// The purchase must already be covered by the channel's frozen amount, which is
				// reduced by the purchase on success.
				code = "04";
				throw new XLCardRuntimeException("购买金额("+data.getTransamt()+")大于渠道冻结金额("+copbizchn2.getFrozeamt()+")");
			}
			logger.debug("doCopcashconsume 005");
			// 计算各帐户消耗金额，依次使用返利、渠道现金、总现金、信用
			double amtbackbenefit = 0;
			double amtchannelcash = 0;
			double amtcopcash = 0;
			double amtcredit = 0;
			// Worked example: amount 100 with rebate 30, channel cash 50, partner cash 10 and
			// credit 40 takes 30, then 50, then 10, then 10 of credit, leaving 0. A source that is
			// not positive is skipped.
			double amtleave = data.getTransamt();
			if (amtleave > 0 && copbizchn2.getBackbenefitamt()>0) {
				if(Arith.sub(copbizchn2.getBackbenefitamt(), amtleave)>=0){
					amtbackbenefit = amtleave;
					amtleave = 0;
				}else{
					amtbackbenefit = copbizchn2.getBackbenefitamt();
					amtleave = Arith.sub(amtleave, amtbackbenefit);
				}
				logger.debug("doCopcashconsume 006 amtbackbenefit="+amtbackbenefit+", amtleave="+amtleave);
			}
			if (amtleave > 0 && copbizchn2.getCashamt()>0) {
				if(Arith.sub(copbizchn2.getCashamt(), amtleave)>=0){
					amtchannelcash = amtleave;
					amtleave = 0;
				}else {
					amtchannelcash = copbizchn2.getCashamt();
					amtleave = Arith.sub(amtleave, amtchannelcash);
				}
				logger.debug("doCopcashconsume 006 amtchannelcash="+amtchannelcash+", amtleave="+amtleave);
			}
			if (amtleave > 0 && cop2.getCopcashamt()>0) {
				if (Arith.sub(cop2.getCopcashamt(), amtleave)>=0) {
					amtcopcash = amtleave;
					amtleave = 0;
				}else {
					amtcopcash = cop2.getCopcashamt();
					amtleave = Arith.sub(amtleave, amtcopcash);
				}
				logger.debug("doCopcashconsume 006 amtcopcash="+amtcopcash+", amtleave="+amtleave);
			}
			double canuse = copbizchn2.getUsecreditamt();
			if(amtleave > 0 && canuse>0){
				if (Arith.sub(canuse, amtleave)>=0) {
					amtcredit = amtleave;
					amtleave = 0;
				}else{
					amtcredit = canuse;
					amtleave = Arith.sub(amtleave, amtcredit);
				}
				logger.debug("doCopcashconsume 006 amtcredit="+amtcredit+", amtleave="+amtleave);
			}
			// Guards against any amount still uncovered once all four sources have been drawn.
			if (amtleave > 0) {
				code = "05";
				throw new XLCardRuntimeException("存量金额不足2");
			}
			// 总现金转账
			if(amtcopcash>0){
				// Partner cash that is used is first recorded as a transfer. A negative entry goes
				// on account A under channel type 99 and a matching positive entry on account B
				// for this channel, each with its balance after the move. In the example, 10
				// leaves partner cash (balance 0) and channel cash goes from 50 to 60.
				Copcashtrans trans1 = new Copcashtrans();
				trans1.setCopartnerid(data.getCopartnerid());
				trans1.setBizchanneltype("99"); // 99总现金
				trans1.setBcaccounttype("A"); // 总现金
				trans1.setTransamt(Arith.sub(0, amtcopcash));
				trans1.setTransbalance(Arith.sub(cop2.getCopcashamt(), amtcopcash));
				trans1.setCopcashtranstype("01");
				trans1.setApplynotecd(data.getApplynotecd());
				trans1.setChannelno("0000");
				trans1.setTradesn(Utility.getTradeSn());
				trans1.setBalancedate(Utility.dateofnow());
				trans1.setApplyby(data.getApplyby());
				trans1.setApplytime(data.getApplytime());
				trans1.setEdittime(this.now());
				trans1.setRemark("总现金下划渠道现金 "+LibClassM.getLibClassDVo("BizChannelType", data.getBizchanneltype()).getItemname());
				Copcashtrans trans2 = new Copcashtrans();
				trans2.setCopartnerid(data.getCopartnerid());
				trans2.setBizchanneltype(data.getBizchanneltype()); 
				trans2.setBcaccounttype("B"); // 渠道现金
				trans2.setTransamt(amtcopcash);
				trans2.setTransbalance(Arith.add(copbizchn2.getCashamt(), amtcopcash));
				trans2.setCopcashtranstype("01");
				trans2.setApplynotecd(data.getApplynotecd());
				trans2.setChannelno("0000");
				trans2.setTradesn(Utility.getTradeSn());
				trans2.setBalancedate(Utility.dateofnow());
				trans2.setApplyby(data.getApplyby());
				trans2.setApplytime(data.getApplytime());
				trans2.setEdittime(this.now());
				trans2.setRemark("总现金下划渠道现金");
				// The in-memory balances move as well, so the loop below debits channel cash from
				// the raised balance; in the example it debits 60 and leaves 0. Only the partner
				// is saved here; the channel is saved once at the end.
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
			// Pass 0 debits rebate (account D, type 05). Pass 1 debits channel cash, including the
			// transferred partner cash (B, 04). Pass 2 debits credit (C, 06). Each record stores
			// the negative amount and the balance afterwards, and the channel object is set to
			// that balance.
			for (int i = 0; i < 3; i++) {
				logger.debug("doCopcashconsume 008 i="+i);
				double tmpamt = 0;
				double tmpbalance = 0;
				double tmptransamt = 0;
				String bcaccounttype = "";
				String copcashtranstype = "";
				String remark = "";
				if(i==0&&amtbackbenefit>0){
					tmpamt = amtbackbenefit;
					tmpbalance = Arith.sub(copbizchn2.getBackbenefitamt(), tmpamt);
					bcaccounttype = "D"; // 返利
					copcashtranstype = "05"; // 返利消耗
					remark = "渠道返利消费";
					copbizchn2.setBackbenefitamt(tmpbalance);
					tmptransamt = Arith.sub(0, tmpamt); // 转成负数
				}else if(i==1&&Arith.add(amtchannelcash, amtcopcash)>0){
					tmpamt = Arith.add(amtchannelcash, amtcopcash);
					tmpbalance = Arith.sub(copbizchn2.getCashamt(), tmpamt);
					bcaccounttype = "B"; // 渠道现金
					copcashtranstype = "04"; // 现金消耗
					remark = "渠道现金消费";
					copbizchn2.setCashamt(tmpbalance);
					tmptransamt = Arith.sub(0, tmpamt); // 转成负数
				}else if(i==2&&amtcredit>0){
					tmpamt = amtcredit;
					tmpbalance = Arith.sub(copbizchn2.getUsecreditamt(), tmpamt);
					bcaccounttype = "C"; // 可透支额
					copcashtranstype = "06"; // 信用消耗
					remark = "渠道信用消费";
					copbizchn2.setUsecreditamt(tmpbalance);
					tmptransamt = Arith.sub(0, tmpamt); // 转成负数
				}
				// A pass whose source was not used leaves tmpamt at 0 and writes no record.
				if(tmpamt>0){
					logger.debug("doCopcashconsume 008-1");
					Copcashtrans tmptrans = new Copcashtrans();
					tmptrans.setCopartnerid(data.getCopartnerid());
					tmptrans.setBizchanneltype(data.getBizchanneltype());
					tmptrans.setBcaccounttype(bcaccounttype);
					tmptrans.setTransamt(tmptransamt);
					tmptrans.setTransbalance(tmpbalance);
					tmptrans.setCopcashtranstype(copcashtranstype);
					tmptrans.setApplynotecd(data.getApplynotecd());
					tmptrans.setChannelno("0000");
					tmptrans.setTradesn(Utility.getTradeSn());
					tmptrans.setBalancedate(Utility.dateofnow());
					tmptrans.setApplyby(data.getApplyby());
					tmptrans.setApplytime(data.getApplytime());
					tmptrans.setEdittime(this.now());
					tmptrans.setRemark(remark);
					IFacade.INSTANCE.insertCopcashtrans(tmptrans);
					logger.debug("doCopcashconsume 008-2");
				}
			}
			// 更新渠道冻结金额和渠道余量（返回购买卡数量）
			int bizchannelbal = 0;
			// The channel balance rises by transvalue, an integer count kept apart from the money
			// amounts, and the new value is returned to the caller.
			bizchannelbal = copbizchn2.getBizchannelbal() + data.getTransvalue();
			copbizchn2.setBizchannelbal(copbizchn2.getBizchannelbal() + data.getTransvalue());
			copbizchn2.setFrozeamt(Arith.sub(copbizchn2.getFrozeamt(), data.getTransamt()));
			IFacade.INSTANCE.updateCopbizchannel(copbizchn2);
			logger.debug("doCopcashconsume 009");

			// The reported cash is channel plus partner cash, because both were spent from channel
			// cash in pass 1.
			rtn.setCode("00");
			rtn.setBackbenefitamt(amtbackbenefit);
			rtn.setCashamt(Arith.add(amtchannelcash, amtcopcash));
			rtn.setCreditamt(amtcredit);
			rtn.setBizchannelbal(bizchannelbal);
			return rtn;
		}catch(XLCardRuntimeException e){
			// A rule failure is logged and falls through with the code that was set before the
			// throw.
			logger.error("doCopcashconsume code="+code);
		}catch(Exception e){
			// Any other exception, such as one from a null lookup result or a null status, maps to
			// 99.
			code = "99";
			logger.error("doCopcashconsume "+e);
		}
		// On failure only the code is set; the amount fields of the message are left unset.
		rtn.setCode(code);
		return rtn;
	}
}
