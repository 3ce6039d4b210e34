/*
 * Settles recharge-exception records by asking a remote core, through ClientProxy, what state each
 * order is in, then bringing the local rows into line with that answer. callRechargeexception
 * picks a handler by recharge type and passes the record to the matching IFacade.INSTANCE method,
 * holding one static lock. Each handler builds a QryrechargeRequest from the record's applyid,
 * usershow, looked-up user id and bizno. It then branches on return code "00", split by query
 * result "Y" or not, or on "07", updates the channel's own rows, and marks the record isdeal "Y";
 * any other code throws XLCardRuntimeException. Plain create, read, update and delete calls are
 * forwarded to an injected DAO.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.dao.IRechargeexceptionDao;
import com.cyvolio.card.facade.IFacade;
import com.cyvolio.card.util.ApplicationConfigUtil;
import com.cyvolio.card.util.Arith;
import com.cyvolio.card.util.Utility;
import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Addthundercurrencytouser;
import com.cyvolio.card.vo.Cardenabled;
import com.cyvolio.card.vo.Cardfroze;
import com.cyvolio.card.vo.Cardpayed;
import com.cyvolio.card.vo.Ext99bill;
import com.cyvolio.card.vo.Extalipay;
import com.cyvolio.card.vo.Extyeepay;
import com.cyvolio.card.vo.Rechargeexception;
import com.cyvolio.channel.util.UserUtility;
import com.cyvolio.common.util.DatetimeUtil;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.thundercore.client.proxy.ClientProxy;
import com.cyvolio.thundercore.client.request.QryrechargeRequest;
import com.cyvolio.thundercore.client.request.RechargeRequest;
import com.cyvolio.thundercore.client.response.QryrechargeResponse;
import com.cyvolio.thundercore.client.response.RechargeResponse;

import java.util.List;

public class RechargeexceptionBoImpl extends BaseBo implements IRechargeexceptionBo { 
	/**
	 * Injected through setRechargeexceptionDao; the seven delegate methods below dereference it,
	 * so it must be set before any of them is called.
	 */
	private IRechargeexceptionDao rechargeexceptionDao;  

	/**
	 * Each channel has a biz number and key pair, read from ApplicationConfigUtil once when an
	 * instance is created, so configuration changes made later are not seen by an existing
	 * instance.
	 */
	private String thundercoreBizNoCard = ApplicationConfigUtil.getThunderCorebizNoCard();
	private String thundercoreBizKeyCard = ApplicationConfigUtil.getThunderCorebizKeyCard();
	private String thundercoreBizNoBank = ApplicationConfigUtil.getThunderCorebizNoBank();
	private String thundercoreBizKeyBank = ApplicationConfigUtil.getThunderCorebizKeyBank();
	private String thundercoreBizNoSzx = ApplicationConfigUtil.getThunderCorebizNoSzx();
	private String thundercoreBizKeySzx = ApplicationConfigUtil.getThunderCorebizKeySzx();
	private String thundercoreBizNoTel = ApplicationConfigUtil.getThunderCorebizNoTel();
	private String thundercoreBizKeyTel = ApplicationConfigUtil.getThunderCorebizKeyTel();
	private String thundercoreBizNoDirectpay = ApplicationConfigUtil.getThunderCorebizNoDirectpay();
	private String thundercoreBizKeyDirectpay = ApplicationConfigUtil.getThunderCorebizKeyDirectpay();

	/**
	 * The delegate methods from here to updateRechargeexception add no checks of their own;
	 * validation and the handling of missing rows are left to the DAO.
	 */
	public void deleteRechargeexceptionById(long... seqids) {
		getRechargeexceptionDao().deleteRechargeexceptionById(seqids);
	}
	public void deleteRechargeexception(Rechargeexception data) {
		getRechargeexceptionDao().deleteRechargeexception(data);
	}
	public Rechargeexception findRechargeexception(Rechargeexception data) {
		return getRechargeexceptionDao().findRechargeexception(data);
	}
	public Rechargeexception getRechargeexceptionById(long seqid) {
		return getRechargeexceptionDao().getRechargeexceptionById(seqid);
	}
	public void insertRechargeexception(Rechargeexception data) {
		getRechargeexceptionDao().insertRechargeexception(data);
	}
	/**
	 * Returns one page of matches as a Sheet, with paging driven by the PagedFliper passed in.
	 */
	public Sheet<Rechargeexception> queryRechargeexception(Rechargeexception data, PagedFliper pager) {
		return getRechargeexceptionDao().queryRechargeexception(data, pager);
	}
	public void updateRechargeexception(Rechargeexception data) {
		getRechargeexceptionDao().updateRechargeexception(data);
	}
 
	public IRechargeexceptionDao getRechargeexceptionDao() {
		return rechargeexceptionDao;
	}

	public void setRechargeexceptionDao(IRechargeexceptionDao dao) {
		this.rechargeexceptionDao = dao;
	}
	
	/**
	 * Static, so a single lock is shared by every instance of this class; only one handler call
	 * made through callRechargeexception can run at a time.
	 */
	private static Object lock = new Object();
	/**
	 * Routes on rechargetype: "1", then "2", then "3"/"4"/"8", then "5"/"6", then "7"; any other
	 * value matches no branch and returns without doing anything. A null rechargetype throws
	 * NullPointerException at the first equals call.
	 */
	public void callRechargeexception(Rechargeexception data) {
		// The begin and end log lines bracket the facade call inside the lock, so a begin line
		// with no end line marks a call that threw while holding the lock.
		if (data.getRechargetype().equals("1")) {
			synchronized (lock) {
				logger.info("doTrans synchronized begin " + data.getRechargetype() + "," + data.getApplyid());
				//充值卡
				IFacade.INSTANCE.doCardRecharge(data);
				logger.info("doTrans synchronized end " + data.getRechargetype() + "," + data.getApplyid());
			}
		} else if (data.getRechargetype().equals("2")) {
			synchronized (lock) {
				logger.info("doTrans synchronized begin " + data.getRechargetype() + "," + data.getApplyid());
				//直充
				IFacade.INSTANCE.doDirectPayRecharge(data);
				logger.info("doTrans synchronized end " + data.getRechargetype() + "," + data.getApplyid());
			}
		} else if (data.getRechargetype().equals("3") || data.getRechargetype().equals("4") || data.getRechargetype().equals("8")) {
			synchronized (lock) {
				logger.info("doTrans synchronized begin " + data.getRechargetype() + "," + data.getApplyid());
				//快钱
				IFacade.INSTANCE.doExt99billRecharge(data);
				logger.info("doTrans synchronized end " + data.getRechargetype() + "," + data.getApplyid());
			}
		} else if (data.getRechargetype().equals("5") || data.getRechargetype().equals("6")) {
			synchronized (lock) {
				logger.info("doTrans synchronized begin " + data.getRechargetype() + "," + data.getApplyid());
				//易宝
				IFacade.INSTANCE.doExtyeepayecharge(data);
				logger.info("doTrans synchronized end " + data.getRechargetype() + "," + data.getApplyid());
			}
		} else if (data.getRechargetype().equals("7")) {
			synchronized (lock) {
				logger.info("doTrans synchronized begin " + data.getRechargetype() + "," + data.getApplyid());
				//支付宝
				IFacade.INSTANCE.doExtalipayRecharge(data);
				logger.info("doTrans synchronized end " + data.getRechargetype() + "," + data.getApplyid());
			}
		}
	}
	
	/**
	 * Moves a frozen card out of the frozen table according to the core's answer for applyid. With
	 * "00" and "Y" it becomes a paid-card row; with "00" and any other result, or with "07", it
	 * returns to the enabled table. Either way the record is then marked dealt. Other codes throw,
	 * and the record stays unmarked.
	 */
	public void doCardRecharge(Rechargeexception data) {
		logger.info("doCardRecharge begin");
		QryrechargeResponse qryRes = null;		
		try {		
			String userId = UserUtility.getUserIdByUserName(data.getUsershow());
			ClientProxy client = ClientProxy.create();
			// Uses the configured card biz number and key, not the record's bizno, for
			// authentication; data.getBizno() is still sent as the last argument. applyid is
			// passed twice, in the third and sixth positions.
			QryrechargeRequest qryRechageReq = new QryrechargeRequest(thundercoreBizNoCard, thundercoreBizKeyCard, data.getApplyid(), data.getUsershow(), userId, data.getApplyid(), data.getBizno());
			qryRes = (QryrechargeResponse)client.request(qryRechageReq);
			logger.info("proxy return code=" + qryRes.getRtnCode());
			// Only "00" and "07" lead to local changes; every other code reaches the throw at the
			// end of this chain.
			if (qryRes.getRtnCode().equals("00")) {
				// A non-null query result is required here; if it is null, the
				// NullPointerException is caught below and rethrown wrapped as
				// XLCardRuntimeException.
				if (qryRes.getQueryResult().equals("Y")) {
					Cardfroze qcardfroze = new Cardfroze();
					qcardfroze.setCardno(data.getKeyvalue());
					Cardfroze cardfroze = IFacade.INSTANCE.findCardfroze(qcardfroze);
					Cardpayed cardpayed = new Cardpayed();
					// The frozen card is looked up by card number taken from the record's
					// keyvalue. If no row is found, the getParvalue call below throws, and that
					// failure is wrapped by the generic catch.
					Utility.copyProperties(cardpayed, cardfroze);
					int payedValue = 0;
					int proValue = 0;
					// proValue is always 0, so the paid value is face value plus bonus value; for
					// example, parvalue 50 and largessvalue 10 give payedValue 60.
					payedValue = cardfroze.getParvalue() + cardfroze.getLargessvalue() + proValue;
					// Resets the seqid copied from the frozen row to 0, and the promotion fields
					// to 0 and "", before the remaining fields are overwritten from the record and
					// the query response.
					cardpayed.setSeqid(0L);
					cardpayed.setPromotionvalue(0);
					cardpayed.setPromotiondesc("");
					cardpayed.setPayedvalue(payedValue);
					cardpayed.setPayedby(data.getPayedby());
					cardpayed.setUsershow(data.getUsershow());
					cardpayed.setPayedip(data.getPayedip());
					cardpayed.setPayedtime(data.getPayedtime());
					cardpayed.setTradesn(Utility.getTradeSn());
					cardpayed.setBalancedate(qryRes.getBalanceDate());
					// The paid row is inserted before the frozen row is deleted. If the delete
					// fails after the insert, the card exists in both tables and the record is not
					// marked dealt.
					IFacade.INSTANCE.insertCardpayed(cardpayed);					
					//移除
					IFacade.INSTANCE.deleteCardfroze(cardfroze.getSeqid());
					//更新
					data.setIsdeal("Y");
					data.setEditby("xlcard");
					data.setEdittime(DatetimeUtil.now());
					IFacade.INSTANCE.updateRechargeexception(data); 			
				} else {
					// Query result other than "Y": the card is copied back to the enabled table
					// with seqid 0, and the frozen row is removed.
					Cardfroze qcardfroze = new Cardfroze();
					qcardfroze.setCardno(data.getKeyvalue());
					Cardfroze cardfroze = IFacade.INSTANCE.findCardfroze(qcardfroze);				
					Cardenabled cardenabled = new Cardenabled();
					Utility.copyProperties(cardenabled, cardfroze);
					cardenabled.setSeqid(0L);
					IFacade.INSTANCE.insertCardenabled(cardenabled);
					//移除
					IFacade.INSTANCE.deleteCardfroze(cardfroze.getSeqid());
					//更新
					data.setIsdeal("Y");
					data.setEditby("xlcard");
					data.setEdittime(DatetimeUtil.now());
					IFacade.INSTANCE.updateRechargeexception(data); 			
				}
			} else if (qryRes.getRtnCode().equals("07")) {
					// Code "07" takes the same path as a "00" answer whose result is not "Y".
					Cardfroze qcardfroze = new Cardfroze();
					qcardfroze.setCardno(data.getKeyvalue());
					Cardfroze cardfroze = IFacade.INSTANCE.findCardfroze(qcardfroze);				
					Cardenabled cardenabled = new Cardenabled();
					Utility.copyProperties(cardenabled, cardfroze);
					cardenabled.setSeqid(0L);
					IFacade.INSTANCE.insertCardenabled(cardenabled);
					//移除
					IFacade.INSTANCE.deleteCardfroze(cardfroze.getSeqid());
					//更新
					data.setIsdeal("Y");
					data.setEditby("xlcard");
					data.setEdittime(DatetimeUtil.now());
					IFacade.INSTANCE.updateRechargeexception(data); 			
			} else {
				// The message carries the unexpected return code. Because it is an
				// XLCardRuntimeException, it passes through the first catch unchanged.
				throw new XLCardRuntimeException("proxy error, code=" + qryRes.getRtnCode());
			}
		} catch (XLCardRuntimeException e) {
			// XLCardRuntimeException is logged and rethrown as is, so its message is not prefixed
			// a second time by the generic catch.
			logger.error(e);
			throw e;
		} catch (Exception e) {
			// Every other exception, including NullPointerException from missing rows or fields,
			// is logged and replaced by an XLCardRuntimeException whose message starts with a
			// fixed prefix.
			logger.error(e);
			throw new XLCardRuntimeException("未知错误：" + e.getMessage());
		}
		// Reached only when no exception escaped the try block, so this end line marks success.
		logger.info("doCardRecharge end");
	}
	
	/**
	 * Handles the direct-pay channel. If the core reports the recharge already done ("00" with
	 * "Y"), only the balance date is stored. If it is not done ("00" without "Y", or "07"), a
	 * RechargeRequest is sent first, and it must itself return "00". The record is marked dealt
	 * only on these success paths.
	 */
	public void doDirectPayRecharge(Rechargeexception data) {
		logger.info("doDirectPayRecharge begin");
		QryrechargeResponse qryRes = null;		
		RechargeResponse rechargeRes = null;
		try {		
			String userId = UserUtility.getUserIdByUserName(data.getUsershow());
			ClientProxy client = ClientProxy.create();
			// Authenticates with the configured direct-pay biz number and key.
			QryrechargeRequest qryRechageReq = new QryrechargeRequest(thundercoreBizNoDirectpay, thundercoreBizKeyDirectpay, data.getApplyid(), data.getUsershow(), userId, data.getApplyid(), data.getBizno());
			qryRes = (QryrechargeResponse)client.request(qryRechageReq);
			logger.info("proxy return code=" + qryRes.getRtnCode());
			if (qryRes.getRtnCode().equals("00")) {
				if (qryRes.getQueryResult().equals("Y")) {
					// The direct-pay row is found by orderid equal to keyvalue. If none exists,
					// the balance-date update is skipped, but the record is still marked dealt.
					Addthundercurrencytouser qdata = new Addthundercurrencytouser();
					qdata.setOrderid(data.getKeyvalue());
					Addthundercurrencytouser addthundercurrencytouser = IFacade.INSTANCE.findAddthundercurrencytouser(qdata);
					if (addthundercurrencytouser != null ) {
						addthundercurrencytouser.setBalancedate(qryRes.getBalanceDate());
						IFacade.INSTANCE.updateAddthundercurrencytouser(addthundercurrencytouser);
					} 					
					//更新
					data.setIsdeal("Y");
					data.setEditby("xlcard");
					data.setEdittime(DatetimeUtil.now());
					IFacade.INSTANCE.updateRechargeexception(data); 			
				} else {
					// The recharge request carries the record's remark and keyvalue in its last
					// two positions, in place of the repeated applyid and bizno sent in the query.
					RechargeRequest rechageReq = new RechargeRequest(thundercoreBizNoDirectpay, thundercoreBizKeyDirectpay, data.getApplyid(), data.getUsershow(), userId, data.getRemark(), data.getKeyvalue());
					rechargeRes = (RechargeResponse)client.request(rechageReq);	
					// The balance date saved on this path comes from the recharge response, not
					// from the earlier query response.
					if (rechargeRes.getRtnCode().equals("00")) {
						Addthundercurrencytouser qdata = new Addthundercurrencytouser();
						qdata.setOrderid(data.getKeyvalue());
						Addthundercurrencytouser addthundercurrencytouser = IFacade.INSTANCE.findAddthundercurrencytouser(qdata);
						if (addthundercurrencytouser != null ) {
							addthundercurrencytouser.setBalancedate(rechargeRes.getBalanceDate());
							IFacade.INSTANCE.updateAddthundercurrencytouser(addthundercurrencytouser);
						} 					
						//更新
						data.setIsdeal("Y");
						data.setEditby("xlcard");
						data.setEdittime(DatetimeUtil.now());
						IFacade.INSTANCE.updateRechargeexception(data);
					} else {
						// A failed recharge throws before updateRechargeexception runs, so isdeal,
						// editby and edittime stay unchanged and the record can be processed
						// again.
						throw new XLCardRuntimeException("proxy recharge error, code=" + rechargeRes.getRtnCode());
					}
				}
			} else if (qryRes.getRtnCode().equals("07")) {
					// This block repeats the "00" non-"Y" path above; changes to one should be
					// mirrored in the other.
					RechargeRequest rechageReq = new RechargeRequest(thundercoreBizNoDirectpay, thundercoreBizKeyDirectpay, data.getApplyid(), data.getUsershow(), userId, data.getRemark(), data.getKeyvalue());
					rechargeRes = (RechargeResponse)client.request(rechageReq);	
					if (rechargeRes.getRtnCode().equals("00")) {
						Addthundercurrencytouser qdata = new Addthundercurrencytouser();
						qdata.setOrderid(data.getKeyvalue());
						Addthundercurrencytouser addthundercurrencytouser = IFacade.INSTANCE.findAddthundercurrencytouser(qdata);
						if (addthundercurrencytouser != null ) {
							addthundercurrencytouser.setBalancedate(rechargeRes.getBalanceDate());
							IFacade.INSTANCE.updateAddthundercurrencytouser(addthundercurrencytouser);
						} 					
						//更新
						data.setIsdeal("Y");
						data.setEditby("xlcard");
						data.setEdittime(DatetimeUtil.now());
						IFacade.INSTANCE.updateRechargeexception(data);
					} else {
						throw new XLCardRuntimeException("proxy recharge error, code=" + rechargeRes.getRtnCode());
					}				
			} else {
				// Any query code other than "00" or "07" ends processing without a recharge
				// attempt.
				throw new XLCardRuntimeException("proxy qryrecharge error, code=" + qryRes.getRtnCode());
			}
		} catch (XLCardRuntimeException e) {
			logger.error(e);
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new XLCardRuntimeException("未知错误：" + e.getMessage());
		}
		logger.info("doDirectPayRecharge end");
	}
	
	/**
	 * Handles record types "3", "4" and "8". The key is chosen by matching the record's bizno
	 * against three configured numbers, and the query is sent with the record's own bizno. The
	 * first matching payment row is settled, and only a "00" with "Y" answer also sets the
	 * recharged flag and query balance date.
	 */
	public void doExt99billRecharge(Rechargeexception data) {
		logger.info("doExt99billRecharge begin");
		QryrechargeResponse qryRechargeRes = null;
 
		String bizKey = "";
		try {
			// If bizno matches none of the three configured numbers, bizKey keeps its initial
			// value and the query is still sent with it.
			if (data.getBizno().equals(thundercoreBizNoSzx)) {
				bizKey = thundercoreBizKeySzx;
			} else if (data.getBizno().equals(thundercoreBizNoTel)) {
				bizKey = thundercoreBizKeyTel;
			} else if (data.getBizno().equals(thundercoreBizNoBank)) {
				bizKey = thundercoreBizKeyBank;
			}
			String userId = UserUtility.getUserIdByUserName(data.getUsershow());
			ClientProxy client = ClientProxy.create();
			// Both the biz number and the final argument come from the record here, not from
			// configuration.
			QryrechargeRequest qryRechageReq = new QryrechargeRequest(data.getBizno(), bizKey, data.getApplyid(), data.getUsershow(), userId, data.getApplyid(), data.getBizno());
			qryRechargeRes = (QryrechargeResponse)client.request(qryRechageReq);
			logger.info("proxy return code=" + qryRechargeRes.getRtnCode()); 		
			if (qryRechargeRes.getRtnCode().equals("00")) {
				if (qryRechargeRes.getQueryResult().equals("Y")) {
					//更新
					List<Ext99bill> ext99billList = IFacade.INSTANCE.getExt99billByOrderId(data.getKeyvalue());
					// An empty list skips all payment-row work, but the record is still marked
					// dealt below. When several rows share the order id, only the first is
					// changed.
					if (ext99billList.size() > 0) {
						// The status fields set here record a manual result ("M") by "xlcard" at
						// the current time, taken from the inherited now().
						Ext99bill ext99bill = ext99billList.get(0);
						ext99bill.setResultfrom("M");
						ext99bill.setResultby("xlcard");
						ext99bill.setResulttime(now());
						ext99bill.setExt99billstatus("Y");
						ext99bill.setOperateip(data.getPayedip());
						//更新
						IFacade.INSTANCE.updateExt99bill(ext99bill);
						//入账
						ext99bill.setIsrecharged(1);
						// These two fields are set only after updateExt99bill has run, so that
						// update does not receive them; only doExt99bill sees isrecharged 1 and
						// the balance date.
						ext99bill.setQuerybalancedate(qryRechargeRes.getBalanceDate());
						IFacade.INSTANCE.doExt99bill(ext99bill);				
					}
					//更新
					data.setIsdeal("Y");
					data.setEditby("xlcard");
					data.setEdittime(DatetimeUtil.now());
					IFacade.INSTANCE.updateRechargeexception(data);
				} else {
					//更新
					List<Ext99bill> ext99billList = IFacade.INSTANCE.getExt99billByOrderId(data.getKeyvalue());
					// Same settlement as above, but isrecharged and querybalancedate are left as
					// loaded before doExt99bill is called.
					if (ext99billList.size() > 0) {
						Ext99bill ext99bill = ext99billList.get(0);
						ext99bill.setResultfrom("M");
						ext99bill.setResultby("xlcard");
						ext99bill.setResulttime(now());
						ext99bill.setExt99billstatus("Y");
						ext99bill.setOperateip(data.getPayedip());
						//更新
						IFacade.INSTANCE.updateExt99bill(ext99bill);
						IFacade.INSTANCE.doExt99bill(ext99bill);				
					}
					//更新
					data.setIsdeal("Y");
					data.setEditby("xlcard");
					data.setEdittime(DatetimeUtil.now());
					IFacade.INSTANCE.updateRechargeexception(data);
				}
			} else if (qryRechargeRes.getRtnCode().equals("07")) {
					//更新
					List<Ext99bill> ext99billList = IFacade.INSTANCE.getExt99billByOrderId(data.getKeyvalue());
					// Code "07" is treated the same as "00" with a result other than "Y".
					if (ext99billList.size() > 0) {
						Ext99bill ext99bill = ext99billList.get(0);
						ext99bill.setResultfrom("M");
						ext99bill.setResultby("xlcard");
						ext99bill.setResulttime(now());
						ext99bill.setExt99billstatus("Y");
						ext99bill.setOperateip(data.getPayedip());
						//更新
						IFacade.INSTANCE.updateExt99bill(ext99bill);
						IFacade.INSTANCE.doExt99bill(ext99bill);				
					}
					//更新
					data.setIsdeal("Y");
					data.setEditby("xlcard");
					data.setEdittime(DatetimeUtil.now());
					IFacade.INSTANCE.updateRechargeexception(data);
			} else {
				// No payment row and no record is touched for an unexpected code.
				throw new XLCardRuntimeException("proxy error, code=" + qryRechargeRes.getRtnCode());
			}
		} catch (XLCardRuntimeException e) {
			logger.error(e);
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new XLCardRuntimeException("未知错误：" + e.getMessage());
		}
		logger.info("doExt99billRecharge end");
	}
	
	/**
	 * Handles record types "5" and "6" in the same shape as the handler above. Here, though, the
	 * key falls back to the bank key for any bizno other than the configured one, and a fee is
	 * worked out and stored before the row is updated.
	 */
	public void doExtyeepayecharge(Rechargeexception data) {
		logger.info("doExtyeepayecharge begin");
		QryrechargeResponse qryRechargeRes = null;
 
		String bizKey = "";
		try {
			if (data.getBizno().equals(thundercoreBizNoSzx)) {
				bizKey = thundercoreBizKeySzx;
			} else {
				// Unlike the three-way choice in doExt99billRecharge, every bizno that does not
				// match the configured one gets the bank key, never the initial value.
				bizKey = thundercoreBizKeyBank;
			}
			String userId = UserUtility.getUserIdByUserName(data.getUsershow());
			ClientProxy client = ClientProxy.create();
			QryrechargeRequest qryRechageReq = new QryrechargeRequest(data.getBizno(), bizKey, data.getApplyid(), data.getUsershow(), userId, data.getApplyid(), data.getBizno());
			qryRechargeRes = (QryrechargeResponse)client.request(qryRechageReq);
			logger.info("proxy return code=" + qryRechargeRes.getRtnCode()); 		
			if (qryRechargeRes.getRtnCode().equals("00")) {
				if (qryRechargeRes.getQueryResult().equals("Y")) {
					//更新
					List<Extyeepay> extyeepayList = IFacade.INSTANCE.getExtyeepayByOrderId(data.getKeyvalue());
					// An empty list skips the payment-row work; the record is still marked dealt.
					// With several rows, only index 0 is changed.
					if (extyeepayList.size() > 0) {
						Extyeepay extyeepay = extyeepayList.get(0);
						extyeepay.setResultfrom("M");
						extyeepay.setResultby("xlcard");
						extyeepay.setResulttime(now());
						extyeepay.setExtyeepaystatus("Y");
						extyeepay.setOperateip(data.getPayedip());
						double fee = 0;
						// Bank ids other than "SZX" and "SZX-NET" use Utility.getYeepayFareamt.
						// Those two use payedamt times 0.05 via Arith.mul; for example, payedamt
						// 200 gives fee 10. A null bankid throws, and the exception is wrapped by
						// the generic catch.
						if (!extyeepay.getBankid().equals("SZX") && !extyeepay.getBankid().equals("SZX-NET"))
							fee = Utility.getYeepayFareamt(extyeepay.getPayedamt());
						else
							fee = Arith.mul(extyeepay.getPayedamt(), 0.05);
						// The fee is stored before updateExtyeepay, so the update call receives
						// it; isrecharged and the balance date are set afterwards and reach only
						// doExtyeepay.
						extyeepay.setFareamt(fee);
						//更新
						IFacade.INSTANCE.updateExtyeepay(extyeepay);
						//入账
						extyeepay.setIsrecharged(1);
						extyeepay.setQuerybalancedate(qryRechargeRes.getBalanceDate());
						IFacade.INSTANCE.doExtyeepay(extyeepay);				
					}
					//更新
					data.setIsdeal("Y");
					data.setEditby("xlcard");
					data.setEdittime(DatetimeUtil.now());
					IFacade.INSTANCE.updateRechargeexception(data);
				} else {
					//更新
					List<Extyeepay> extyeepayList = IFacade.INSTANCE.getExtyeepayByOrderId(data.getKeyvalue());
					if (extyeepayList.size() > 0) {
						Extyeepay extyeepay = extyeepayList.get(0);
						extyeepay.setResultfrom("M");
						extyeepay.setResultby("xlcard");
						extyeepay.setResulttime(now());
						extyeepay.setExtyeepaystatus("Y");
						extyeepay.setOperateip(data.getPayedip());
						double fee = 0;
						if (!extyeepay.getBankid().equals("SZX") && !extyeepay.getBankid().equals("SZX-NET"))
							fee = Utility.getYeepayFareamt(extyeepay.getPayedamt());
						else
							fee = Arith.mul(extyeepay.getPayedamt(), 0.05);
						// On this path the fee is stored, but isrecharged and querybalancedate are
						// not set before doExtyeepay.
						extyeepay.setFareamt(fee);
						//更新
						IFacade.INSTANCE.updateExtyeepay(extyeepay);
						IFacade.INSTANCE.doExtyeepay(extyeepay);				
					}
					//更新
					data.setIsdeal("Y");
					data.setEditby("xlcard");
					data.setEdittime(DatetimeUtil.now());
					IFacade.INSTANCE.updateRechargeexception(data);
				}
			} else if (qryRechargeRes.getRtnCode().equals("07")) {
					//更新
					List<Extyeepay> extyeepayList = IFacade.INSTANCE.getExtyeepayByOrderId(data.getKeyvalue());
					// Code "07" repeats the non-"Y" path, fee calculation included.
					if (extyeepayList.size() > 0) {
						Extyeepay extyeepay = extyeepayList.get(0);
						extyeepay.setResultfrom("M");
						extyeepay.setResultby("xlcard");
						extyeepay.setResulttime(now());
						extyeepay.setExtyeepaystatus("Y");
						extyeepay.setOperateip(data.getPayedip());
						double fee = 0;
						if (!extyeepay.getBankid().equals("SZX") && !extyeepay.getBankid().equals("SZX-NET"))
							fee = Utility.getYeepayFareamt(extyeepay.getPayedamt());
						else
							fee = Arith.mul(extyeepay.getPayedamt(), 0.05);
						extyeepay.setFareamt(fee);
						//更新
						IFacade.INSTANCE.updateExtyeepay(extyeepay);
						IFacade.INSTANCE.doExtyeepay(extyeepay);				
					}
					//更新
					data.setIsdeal("Y");
					data.setEditby("xlcard");
					data.setEdittime(DatetimeUtil.now());
					IFacade.INSTANCE.updateRechargeexception(data);
			} else {
				// Processing stops here with no change to any row for codes other than "00" and
				// "07".
				throw new XLCardRuntimeException("proxy error, code=" + qryRechargeRes.getRtnCode());
			}
		} catch (XLCardRuntimeException e) {
			logger.error(e);
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new XLCardRuntimeException("未知错误：" + e.getMessage());
		}
		logger.info("doExtyeepayecharge end");
	}
 
	/**
	 * Handles record type "7". Unlike the other handlers, a "00" answer is handled in one block
	 * whatever the query result. The recharged flag and balance date are set only when the result
	 * is "Y", and doExtalipay is called in both cases.
	 */
	public void doExtalipayRecharge(Rechargeexception data) {
		logger.info("doExtalipayRecharge begin");
		QryrechargeResponse qryRechargeRes = null;
 
		String bizKey = "";
		try {
			String userId = UserUtility.getUserIdByUserName(data.getUsershow());
			ClientProxy client = ClientProxy.create();
			// Always authenticates with the configured bank key, paired with the record's own
			// bizno.
			QryrechargeRequest qryRechageReq = new QryrechargeRequest(data.getBizno(), thundercoreBizKeyBank, data.getApplyid(), data.getUsershow(), userId, data.getApplyid(), data.getBizno());
			qryRechargeRes = (QryrechargeResponse)client.request(qryRechageReq);
			logger.info("proxy return code=" + qryRechargeRes.getRtnCode());		
			if (qryRechargeRes.getRtnCode().equals("00")) {
				//更新
				List<Extalipay> extalipayList = IFacade.INSTANCE.getExtalipayByOrderId(data.getKeyvalue());
				// The record is marked dealt even when no payment row matches keyvalue; with
				// several matches, only the first is changed.
				if (extalipayList.size() > 0) {
					Extalipay extalipay = extalipayList.get(0);
					extalipay.setResultfrom("M");
					extalipay.setResultby("xlcard");
					extalipay.setResulttime(now());
					extalipay.setExtalipaystatus("Y");
					extalipay.setOperateip(data.getPayedip());
					double fee = 0;
					// The fee always comes from Utility.getAlipayFareamt applied to payedamt, with
					// no special case by bank id.
					fee = Utility.getAlipayFareamt(extalipay.getPayedamt());
					extalipay.setFareamt(fee);
					//更新
					IFacade.INSTANCE.updateExtalipay(extalipay);
					//入账
					if (qryRechargeRes.getQueryResult().equals("Y")) {
						// Set only after updateExtalipay, so these two values reach doExtalipay
						// but not the update above.
						extalipay.setIsrecharged(1);
						extalipay.setQuerybalancedate(qryRechargeRes.getBalanceDate());
					}
					// Runs for both "Y" and other results under "00"; for other results the row
					// keeps the isrecharged value it was loaded with.
					IFacade.INSTANCE.doExtalipay(extalipay);				
				}
				//更新
				data.setIsdeal("Y");
				data.setEditby("xlcard");
				data.setEdittime(DatetimeUtil.now());
				IFacade.INSTANCE.updateRechargeexception(data);
			} else if (qryRechargeRes.getRtnCode().equals("07")) {
					//更新
					List<Extalipay> extalipayList = IFacade.INSTANCE.getExtalipayByOrderId(data.getKeyvalue());
					// The "07" path matches the "00" path with a result other than "Y": the fee is
					// stored and doExtalipay is called without the recharged flag.
					if (extalipayList.size() > 0) {
						Extalipay extalipay = extalipayList.get(0);
						extalipay.setResultfrom("M");
						extalipay.setResultby("xlcard");
						extalipay.setResulttime(now());
						extalipay.setExtalipaystatus("Y");
						extalipay.setOperateip(data.getPayedip());
						double fee = 0;
						fee = Utility.getAlipayFareamt(extalipay.getPayedamt());
						extalipay.setFareamt(fee);
						//更新
						IFacade.INSTANCE.updateExtalipay(extalipay);
						// Called right after the update, with the same object and no recharged
						// flag set.
						IFacade.INSTANCE.doExtalipay(extalipay);				
					}
					//更新
					data.setIsdeal("Y");
					data.setEditby("xlcard");
					data.setEdittime(DatetimeUtil.now());
					IFacade.INSTANCE.updateRechargeexception(data);
			} else {
				throw new XLCardRuntimeException("proxy error, code=" + qryRechargeRes.getRtnCode());
			}
		} catch (XLCardRuntimeException e) {
			logger.error(e);
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new XLCardRuntimeException("未知错误：" + e.getMessage());
		}
		logger.info("doExtalipayRecharge end");
	}
}
