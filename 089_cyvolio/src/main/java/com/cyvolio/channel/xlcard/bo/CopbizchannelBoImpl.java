/*
 * Business layer for partner business channels: create, read, update and delete calls forward to
 * the injected ICopbizchannelDao. The other methods work on a channel found through IFacade by
 * partner id and channel type. getCopbizchannelMaxcanuse totals what a channel can spend. The two
 * doCopbizchannelThunder methods validate a top-up, compute the reduced balance on the returned
 * object and report the outcome as a two-digit code instead of throwing. Neither Thunder method
 * saves anything, so the caller must persist the returned channel for the deduction to take
 * effect.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.dao.ICopbizchannelDao;
import com.cyvolio.channel.xlcard.facade.IFacade;
import com.cyvolio.channel.thundercore.client.util.Arith;
import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.util.Utility;
import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Copartners;
import com.cyvolio.channel.xlcard.vo.Copbizchannel;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import org.apache.log4j.Logger;

public class CopbizchannelBoImpl extends BaseBo implements ICopbizchannelBo {
	private static Logger logger = Logger.getLogger(CopbizchannelBoImpl.class); 
	private ICopbizchannelDao copbizchannelDao;

	public void deleteCopbizchannelById(long ...seqids) {
		getCopbizchannelDao().deleteCopbizchannelById(seqids);
	}

	public void deleteCopbizchannel(Copbizchannel data) {
		getCopbizchannelDao().deleteCopbizchannel(data);
	}

	public Copbizchannel findCopbizchannel(Copbizchannel data) {
		return getCopbizchannelDao().findCopbizchannel(data);
	}

	public Copbizchannel getCopbizchannelById(long seqid) {
		return getCopbizchannelDao().getCopbizchannelById(seqid);
	}

	public void insertCopbizchannel(Copbizchannel data)  {
		getCopbizchannelDao().insertCopbizchannel(data);
	}

	public Sheet<Copbizchannel> queryCopbizchannel(Copbizchannel data, PagedFliper fliper)  {
		return getCopbizchannelDao().queryCopbizchannel(data, fliper);
	}

	public void updateCopbizchannel(Copbizchannel data) {
		getCopbizchannelDao().updateCopbizchannel(data);
	}

	/**
	 * Loads the stored channel by seqid, passes it with data to Utility.copyProperties and saves
	 * the stored copy; doChangePwd below runs the same steps.
	 */
	public void doBizchannelFreeze( Copbizchannel data ){
		Copbizchannel olddata = IFacade.INSTANCE.getCopbizchannelById(data.getSeqid());
		Utility.copyProperties(olddata, data);
		getCopbizchannelDao().updateCopbizchannel(olddata);
	}
	
	public void doChangePwd( Copbizchannel data ){
		Copbizchannel olddata = IFacade.INSTANCE.getCopbizchannelById(data.getSeqid());
		Utility.copyProperties(olddata, data);
		getCopbizchannelDao().updateCopbizchannel(olddata);
	}
	
	public ICopbizchannelDao getCopbizchannelDao() {
		return copbizchannelDao;
	}

	public void setCopbizchannelDao(ICopbizchannelDao copbizchannelDao) {
		this.copbizchannelDao = copbizchannelDao;
	}

	/**
	 * Spendable total = partner cash + channel cash + rebate balance + usable credit − frozen
	 * amount, so 100 + 50 + 20 + 30 − 10 = 190. A missing channel or partner causes a
	 * NullPointerException.
	 */
	public double getCopbizchannelMaxcanuse(Copbizchannel data) {
		Copbizchannel copbizchannelqry = new Copbizchannel();
		copbizchannelqry.setCopartnerid(data.getCopartnerid());
		copbizchannelqry.setBizchanneltype(data.getBizchanneltype());
		Copbizchannel copbizchannel = IFacade.INSTANCE.findCopbizchannel(copbizchannelqry);
		Copartners cop = new Copartners();
		cop.setCopartnerid(data.getCopartnerid());
		Copartners cop2 = IFacade.INSTANCE.findCopartners(cop);
		double allcopamt = Arith.add(cop2.getCopcashamt(),copbizchannel.getCashamt());
		allcopamt = Arith.add(allcopamt,copbizchannel.getBackbenefitamt());
		allcopamt = Arith.add(allcopamt,copbizchannel.getUsecreditamt());
		allcopamt = Arith.sub(allcopamt, copbizchannel.getFrozeamt());
		logger.debug("Copcashamt="+cop2.getCopcashamt()+", Cashamt="+copbizchannel.getCashamt()+", Backbenefitamt="+copbizchannel.getBackbenefitamt()+", Creditamt="+copbizchannel.getCreditamt()+", Usecreditamt="+copbizchannel.getUsecreditamt()+", Frozeamt="+copbizchannel.getFrozeamt()+", Maxcanuse="+allcopamt);
		return allcopamt;
	}
	
	/**
	 * 充值预消费：校验渠道并计算扣减后的余额，结果码写入返回对象的code
	 * 00-成功 01-渠道不存在 02-渠道正被禁用 03-渠道密码错误 08-渠道可用授信不足以支付本次交易 09-渠道余额不足 99-其他错误
	 */
	public Copbizchannel doCopbizchannelThunder( Copbizchannel data ) {
		// code starts at 99, and each failed check overwrites it before throwing
		// XLCardRuntimeException. The catch below uses that exception only to end the checks
		// early.
		String code = "99";
		Copbizchannel copbizchannel =new Copbizchannel();
		try {
			Copbizchannel copbizchannelqry = new Copbizchannel();
			copbizchannelqry.setCopartnerid(data.getCopartnerid());
			copbizchannelqry.setBizchanneltype(data.getBizchanneltype());
			copbizchannel = IFacade.INSTANCE.findCopbizchannel(copbizchannelqry);
			// When no channel is found, a blank Copbizchannel is returned so the caller still gets
			// an object carrying code 01.
			if (copbizchannel==null) {
				copbizchannel = new Copbizchannel();
				code = "01";
				throw new XLCardRuntimeException();
			}

			if ( copbizchannel.getBizchannelstatus().equals(CardFunctionConstant.BIZCHANNEL_STATUS_FROZE)) {
				code = "02";
				throw new XLCardRuntimeException();
			}

			// The password is compared only for the direct channel type; other types skip this
			// check.
			if (data.getBizchanneltype().equals(CardFunctionConstant.BIZCHANNEL_TYPE_DIRECT)&&!copbizchannel.getBizchannelpwd().equals(data.getBizchannelpwd())) {
				code = "03";
				throw new XLCardRuntimeException();
			}
			//授信相关
			if((data.getBizchanneltype().equals(CardFunctionConstant.BIZCHANNEL_TYPE_BANK))||(data.getBizchanneltype().equals(CardFunctionConstant.BIZCHANNEL_TYPE_SZX))||(data.getBizchanneltype().equals(CardFunctionConstant.BIZCHANNEL_TYPE_LIANTONG))){
				double oldbalance = copbizchannel.getUsecreditamt();
				double payedamt = data.getPayedamt();
				double newbalance = Arith.sub(oldbalance,payedamt);			
				if ( newbalance >= 0 ) {
					copbizchannel.setUsecreditamt(newbalance);
					code = "00";
				}else{
					code = "08";
					throw new XLCardRuntimeException();
				}

			}else{
				// Other types spend the integer channel balance by transvalue. 1000 − 300 = 700
				// passes, while 200 − 300 = −100 returns 09 and leaves the balance as stored.
				int oldbalance = copbizchannel.getBizchannelbal();
				int transvalue = data.getTransvalue();
				int newbalance = oldbalance - transvalue;			
				if ( newbalance < 0 ) {
					code = "09";
					throw new XLCardRuntimeException();
				}
				copbizchannel.setBizchannelbal(newbalance);
				code = "00";
			}
		
		} catch ( XLCardRuntimeException e ) {
			logger.warn("doCopbizchannelThunder code="+code);
		} catch ( Exception e ) {
			// Any other exception, such as a NullPointerException from a missing status, type or
			// password, resets the code to 99.
			code = "99";
			logger.error("doCopbizchannelThunder "+e);
		}
		// After a failed check past the lookup, the returned object is the stored channel with
		// unchanged balances, so only code tells success from failure.
		copbizchannel.setCode(code);
		return copbizchannel;
	}
	/**
	 * 批量充值预消费：与doCopbizchannelThunder相同，但授信类渠道不校验、不扣减授信额度
	 * 00-成功 01-渠道不存在 02-渠道正被禁用 03-渠道密码错误 09-渠道余额不足 99-其他错误
	 */
	public Copbizchannel doCopbizchannelThunder2( Copbizchannel data ) {
		String code = "99";
		Copbizchannel copbizchannel =new Copbizchannel();
		try {
			Copbizchannel copbizchannelqry = new Copbizchannel();
			copbizchannelqry.setCopartnerid(data.getCopartnerid());
			copbizchannelqry.setBizchanneltype(data.getBizchanneltype());
			copbizchannel  = IFacade.INSTANCE.findCopbizchannel(copbizchannelqry);
			if (copbizchannel==null) {
				copbizchannel = new Copbizchannel();
				code = "01";
				throw new XLCardRuntimeException();
			}

			if ( copbizchannel.getBizchannelstatus().equals(CardFunctionConstant.BIZCHANNEL_STATUS_FROZE)) {
				code = "02";
				throw new XLCardRuntimeException();
			}

			if (data.getBizchanneltype().equals(CardFunctionConstant.BIZCHANNEL_TYPE_DIRECT)&&!copbizchannel.getBizchannelpwd().equals(data.getBizchannelpwd())) {
				code = "03";
				throw new XLCardRuntimeException();
			}
			//授信相关
			if((data.getBizchanneltype().equals(CardFunctionConstant.BIZCHANNEL_TYPE_BANK))||(data.getBizchanneltype().equals(CardFunctionConstant.BIZCHANNEL_TYPE_SZX))||(data.getBizchanneltype().equals(CardFunctionConstant.BIZCHANNEL_TYPE_LIANTONG))){
				// Credit channels pass without touching usecreditamt, so the returned object holds
				// the stored credit.
				code = "00";

			}else{
				int oldbalance = copbizchannel.getBizchannelbal();
				int transvalue = data.getTransvalue();
				int newbalance = oldbalance - transvalue;			
				if ( newbalance < 0 ) {
					code = "09";
					throw new XLCardRuntimeException();
				}
				copbizchannel.setBizchannelbal(newbalance);
				code = "00";
			}
		
		} catch ( XLCardRuntimeException e ) {
			// Logs under the same name as the single-item method.
			logger.warn("doCopbizchannelThunder code="+code);
		} catch ( Exception e ) {
			code = "99";
			logger.error("doCopbizchannelThunder "+e);
		}
		copbizchannel.setCode(code);
		return copbizchannel;
	}
}
