/*
 * Reconciles recharges left in an exception state, and passes plain create, read, update, delete
 * and paged-query calls on rechargeexception records straight to an injected DAO.
 * callRechargeexception picks a handler by recharge type and runs it under one static lock. Each
 * handler queries the remote core through ClientProxy with a QryrechargeRequest built from a
 * configured business number and key. Depending on the return code and query result, it then
 * settles the local payment records and marks the exception as dealt, writing through
 * IFacade.INSTANCE, and every failure is logged and leaves as an XLCardRuntimeException. The DAO
 * setter must be called before any data method is used.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.util.UserUtility;
import com.cyvolio.channel.xlcard.dao.IRechargeexceptionDao;
import com.cyvolio.channel.xlcard.facade.IFacade;
import com.cyvolio.channel.xlcard.util.ApplicationConfigUtil;
import com.cyvolio.channel.thundercore.client.util.Arith;
import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.util.Utility;
import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Addthundercurrencytouser;
import com.cyvolio.channel.xlcard.vo.Cardenabled;
import com.cyvolio.channel.xlcard.vo.Cardfroze;
import com.cyvolio.channel.xlcard.vo.Cardpayed;
import com.cyvolio.channel.xlcard.vo.Ext99bill;
import com.cyvolio.channel.xlcard.vo.Extalipay;
import com.cyvolio.channel.xlcard.vo.Extyeepay;
import com.cyvolio.channel.xlcard.vo.Rechargeexception;
import com.cyvolio.channel.thundercore.client.proxy.ClientProxy;
import com.cyvolio.channel.thundercore.client.request.QryrechargeRequest;
import com.cyvolio.channel.thundercore.client.request.RechargeRequest;
import com.cyvolio.channel.thundercore.client.response.QryrechargeResponse;
import com.cyvolio.channel.thundercore.client.response.RechargeResponse;
import com.cyvolio.common.util.DatetimeUtil;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public class RechargeexceptionBoImpl extends BaseBo implements IRechargeexceptionBo{

	/***
	 * 注入dao
	 */
	private IRechargeexceptionDao	rechargeexceptionDao;
	
	

	/**
	 * These ten values are read from ApplicationConfigUtil once, when each instance is built, as
	 * number/key pairs per channel: card, bank, szx, tel and directpay. The handlers pass them to
	 * QryrechargeRequest and RechargeRequest, so a later config change is not seen by an instance
	 * that already exists.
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
	 * Default constructor.
	 */
	public RechargeexceptionBoImpl(){
	}


	/**
	 * 根据主键删除一个rechargeexception对象.
	 */
	@Override
	public void deleteRechargeexceptionById(long... seqids) {
		// Varargs are handed to the DAO as an array, so a call with no ids passes a zero-length
		// array.
		this.getRechargeexceptionDao().deleteRechargeexceptionById(seqids);
	}

	/**
	 * 删除一个rechargeexception对象.
	 */
	@Override
	public void deleteRechargeexception(Rechargeexception data) {
		this.getRechargeexceptionDao().deleteRechargeexception(data);
	}
	
	/**
	 * 通过对象复杂查询返回一个复杂查询对象.
	 * @return Rechargeexception
	 */
	@Override
	public Rechargeexception findRechargeexception(Rechargeexception data) {
		return this.getRechargeexceptionDao().findRechargeexception(data);
	}
	
	/**
	 * 根据主键获取一个对象.
	 * @return Rechargeexception
	 */	
	@Override
	public Rechargeexception getRechargeexceptionById(long seqid) {
		return this.getRechargeexceptionDao().getRechargeexceptionById(seqid);
	}

	/**
	 * 添加一个rechargeexception对象.
	 */
	@Override
	public void insertRechargeexception(Rechargeexception data) {
		this.getRechargeexceptionDao().insertRechargeexception(data);
	}
	
	/**
	 * 根据对象的条件查询，按分页返回
	 * @return Sheet<Rechargeexception>
	 */
	@Override
	public Sheet<Rechargeexception> queryRechargeexception(Rechargeexception data,PagedFliper pageFliper) {
		// Paging is left entirely to the DAO; the PagedFliper is passed unchanged and its Sheet
		// returned as is.
		return this.getRechargeexceptionDao().queryRechargeexception(data,pageFliper);
	}

	/**
	 * 更新一个rechargeexception对象.
	 */
	@Override
	public void updateRechargeexception(Rechargeexception data) {
		this.getRechargeexceptionDao().updateRechargeexception(data);
	}
	
	//Injection get and set functions	
	/**
	 * 获取rechargeexceptionDao
	 * @return IRechargeexceptionDao
	 */
	public IRechargeexceptionDao getRechargeexceptionDao() {
		// This is null until setRechargeexceptionDao runs, and each data method above dereferences
		// it.
		return rechargeexceptionDao;
	}
	
	/**
	 * 注入rechargeexceptionDao
	 * @param rechargeexceptionDao
	 */
	public void setRechargeexceptionDao(IRechargeexceptionDao rechargeexceptionDao) {
		this.rechargeexceptionDao = rechargeexceptionDao;
	}
	
	/**
	 * Being static, the lock is shared by every instance in the class loader. Every branch of
	 * callRechargeexception takes it, so at most one reconciliation of any type runs at a time.
	 */
	private static java.lang.Object lock = new Object();
	@Override
	public void callRechargeexception(Rechargeexception data) {
		// The record's type is compared with equals, so a null type throws NullPointerException
		// before any lock is taken. A type that matches none of the five branches returns without
		// doing anything.
		if(data.getRechargetype().equals(CardFunctionConstant.RECHARGE_TYPE_CARD)){
			synchronized (lock) {
				logger.info("doTrans synchronized begin "+data.getRechargetype()+","+data.getApplyid());
				// The handler is reached through IFacade.INSTANCE, not through this object
				// directly. The begin and end logs carry type and apply id, so the serialized
				// sections can be matched up in the log.
				IFacade.INSTANCE.doCardRecharge(data);
				logger.info("doTrans synchronized end "+data.getRechargetype()+","+data.getApplyid());
			}
		}else if(data.getRechargetype().equals(CardFunctionConstant.RECHARGE_TYPE_DIRECTPAY)){   //实时充值
			synchronized (lock) {
				logger.info("doTrans synchronized begin "+data.getRechargetype()+","+data.getApplyid());
				IFacade.INSTANCE.doDirectPayRecharge(data);
				logger.info("doTrans synchronized end "+data.getRechargetype()+","+data.getApplyid());
			}
		}else if(data.getRechargetype().equals(CardFunctionConstant.RECHARGE_TYPE_99BLIIBANK) || data.getRechargetype().equals(CardFunctionConstant.RECHARGE_TYPE_99BILLSZX) || data.getRechargetype().equals(CardFunctionConstant.RECHARGE_TYPE_QISHUNTEL)){
			synchronized (lock) {
				logger.info("doTrans synchronized begin "+data.getRechargetype()+","+data.getApplyid());
				IFacade.INSTANCE.doExt99billRecharge(data);
				logger.info("doTrans synchronized end "+data.getRechargetype()+","+data.getApplyid());
			}
		}else if(data.getRechargetype().equals(CardFunctionConstant.RECHARGE_TYPE_YEEPAYBANK) || data.getRechargetype().equals(CardFunctionConstant.RECHARGE_TYPE_YEEPAYSZX)){
			synchronized (lock) {
				logger.info("doTrans synchronized begin "+data.getRechargetype()+","+data.getApplyid());
				IFacade.INSTANCE.doExtyeepayecharge(data);
				logger.info("doTrans synchronized end "+data.getRechargetype()+","+data.getApplyid());
			}
		}else if(data.getRechargetype().equals(CardFunctionConstant.RECHARGE_TYPE_ALIPAY)){
			synchronized (lock) {
				logger.info("doTrans synchronized begin "+data.getRechargetype()+","+data.getApplyid());
				IFacade.INSTANCE.doExtalipayRecharge(data);
				logger.info("doTrans synchronized end "+data.getRechargetype()+","+data.getApplyid());
			}
		}
	}

	/**
	 * Reconciles a card recharge by querying the core with the apply id. With "00" and result "Y",
	 * the frozen card becomes a paid record. With "00" and any other result, or with "07", it goes
	 * back to the enabled set. Each settled case deletes the frozen row and marks the exception
	 * dealt, and any other code throws.
	 */
	@Override
	public void doCardRecharge(Rechargeexception data) {
		logger.info("doCardRecharge begin");
		QryrechargeResponse qryRes = null;
		try{
			// The user id is resolved from usershow. The apply id fills two request arguments and
			// bizno the last one.
			String userId = UserUtility.getUserIdByUserName(data.getUsershow()); 
			ClientProxy client = ClientProxy.create();
			QryrechargeRequest qryRechageReq = new QryrechargeRequest(thundercoreBizNoCard,thundercoreBizKeyCard,data.getApplyid(),data.getUsershow(),userId,data.getApplyid(),data.getBizno());
			qryRes = (QryrechargeResponse)client.request(qryRechageReq);

			logger.info("proxy return code="+qryRes.getRtnCode());
			if(qryRes.getRtnCode().equals("00")){
				if(qryRes.getQueryResult().equals("Y")){
					//充值成功,更新为充值成功
					
					Cardfroze qcardfroze = new Cardfroze();
					qcardfroze.setCardno(data.getKeyvalue());
					// The frozen card is found by the card number held in keyvalue. If none is
					// found, an exception is raised before anything is inserted.
					Cardfroze cardfroze = IFacade.INSTANCE.findCardfroze(qcardfroze);
					
					Cardpayed cardpayed = new Cardpayed();
					Utility.copyProperties(cardpayed, cardfroze);

					int payedValue = 0;  
					int proValue = 0; 
					// Paid value is par value plus largess value plus proValue, which is 0 here;
					// for example par 50 and largess 10 give 60.
					payedValue = cardfroze.getParvalue() + cardfroze.getLargessvalue()+proValue;
					// Resetting seqid keeps the new paid row from carrying the frozen row's key.
					// Promotion fields are cleared, while payer, user, IP and time come from the
					// exception record rather than the card.
					cardpayed.setSeqid(0);
					cardpayed.setPromotionvalue(0);
					cardpayed.setPromotiondesc("");
					cardpayed.setPayedvalue(payedValue);
					cardpayed.setPayedby(data.getPayedby());
					cardpayed.setUsershow(data.getUsershow());
					cardpayed.setPayedip(data.getPayedip());
					cardpayed.setPayedtime(data.getPayedtime());
					// Each paid row gets a fresh trade serial number, and the balance date comes
					// from the query response.
					cardpayed.setTradesn(Utility.getTradeSn());
					cardpayed.setBalancedate(qryRes.getBalanceDate());
					// The paid row is written first, then the frozen row is removed by its own
					// seqid, which the reset on the copy does not touch, and only then is the
					// exception marked dealt.
					IFacade.INSTANCE.insertCardpayed(cardpayed);
			
					//删除cardfroze
					IFacade.INSTANCE.deleteCardfroze(cardfroze.getSeqid());
					
					//更新rechargeexception
					data.setIsdeal(CardFunctionConstant.RECHARGE_ISDEAL_YES);
					// The editor is always the literal "xlcard", and the edit time is the current
					// time.
					data.setEditby("xlcard");
					data.setEdittime(DatetimeUtil.now());
					IFacade.INSTANCE.updateRechargeexception(data);
				}else{
					// No paid record or trade serial is made here. The frozen row is copied into
					// Cardenabled with seqid 0 and then deleted, which returns the card to the
					// enabled set.
					Cardfroze qcardfroze = new Cardfroze();
					qcardfroze.setCardno(data.getKeyvalue());
					Cardfroze cardfroze = IFacade.INSTANCE.findCardfroze(qcardfroze);
					
							
					Cardenabled cardenabled = new Cardenabled();
					Utility.copyProperties(cardenabled, cardfroze);
					cardenabled.setSeqid(0);
					IFacade.INSTANCE.insertCardenabled(cardenabled);
			
					//删除cardfroze
					IFacade.INSTANCE.deleteCardfroze(cardfroze.getSeqid());
					
					//更新rechargeexception
					data.setIsdeal(CardFunctionConstant.RECHARGE_ISDEAL_YES);
					data.setEditby("xlcard");
					data.setEdittime(DatetimeUtil.now());
					IFacade.INSTANCE.updateRechargeexception(data);
				}
			}else if(qryRes.getRtnCode().equals("07")){
				Cardfroze qcardfroze = new Cardfroze();
				qcardfroze.setCardno(data.getKeyvalue());
				Cardfroze cardfroze = IFacade.INSTANCE.findCardfroze(qcardfroze);
				
						
				Cardenabled cardenabled = new Cardenabled();
				Utility.copyProperties(cardenabled, cardfroze);
				cardenabled.setSeqid(0);
				IFacade.INSTANCE.insertCardenabled(cardenabled);
		
				//删除cardfroze
				IFacade.INSTANCE.deleteCardfroze(cardfroze.getSeqid());
				
				//更新rechargeexception
				data.setIsdeal(CardFunctionConstant.RECHARGE_ISDEAL_YES);
				data.setEditby("xlcard");
				data.setEdittime(DatetimeUtil.now());
				IFacade.INSTANCE.updateRechargeexception(data);
			}else{
				// Any other return code throws, leaving the frozen row and the exception record
				// untouched.
				throw new XLCardRuntimeException("proxy error, code="+qryRes.getRtnCode());
			}
		}catch(XLCardRuntimeException e){
			logger.error(e);
			throw e;
        } catch (Exception e) {
        	logger.error(e);
            throw new XLCardRuntimeException("未知错误：" + e.getMessage());
        }
		logger.info("doCardRecharge end");
	}

	/**
	 * Reconciles a direct-pay recharge. With "00" and "Y", the charge already exists, so only the
	 * balance date is recorded. With "00" and another result, or with "07", a RechargeRequest is
	 * sent and must itself return "00". Any other query code throws.
	 */
	@Override
	public void doDirectPayRecharge(Rechargeexception data) {
		logger.info("doDirectPayRecharge begin");
		QryrechargeResponse qryRes = null;
		RechargeResponse rechargeRes = null;

		try{
			String userId = UserUtility.getUserIdByUserName(data.getUsershow()); 
			ClientProxy client = ClientProxy.create();
			QryrechargeRequest qryRechageReq = new QryrechargeRequest(thundercoreBizNoDirectpay,thundercoreBizKeyDirectpay,data.getApplyid(),data.getUsershow(),userId,data.getApplyid(),data.getBizno());
			qryRes = (QryrechargeResponse)client.request(qryRechageReq);

			logger.info("proxy return code="+qryRes.getRtnCode());
			if(qryRes.getRtnCode().equals("00")){
				if(qryRes.getQueryResult().equals("Y")){
					//充值成功,更新为充值成功
					
					Addthundercurrencytouser qdata = new Addthundercurrencytouser();
					// keyvalue holds the order id. If no matching Addthundercurrencytouser exists,
					// the balance date is skipped, but the exception is still marked dealt.
					qdata.setOrderid(data.getKeyvalue());
					Addthundercurrencytouser addthundercurrencytouser  = IFacade.INSTANCE.findAddthundercurrencytouser(qdata);

					if(addthundercurrencytouser!=null){
						addthundercurrencytouser.setBalancedate(qryRes.getBalanceDate());
						IFacade.INSTANCE.updateAddthundercurrencytouser(addthundercurrencytouser); 
					}

					//更新rechargeexception
					data.setIsdeal(CardFunctionConstant.RECHARGE_ISDEAL_YES);
					data.setEditby("xlcard");
					data.setEdittime(DatetimeUtil.now());
					
					IFacade.INSTANCE.updateRechargeexception(data);
					
				}else{
					// The same client and the same directpay number/key pair are reused. The last
					// two arguments are the remark and keyvalue, where the query used apply id and
					// bizno.
					RechargeRequest rechageReq = new RechargeRequest(thundercoreBizNoDirectpay,thundercoreBizKeyDirectpay,data.getApplyid(),data.getUsershow(),userId,data.getRemark(),data.getKeyvalue());
					rechargeRes= (RechargeResponse)client.request(rechageReq);
					
					if(rechargeRes.getRtnCode().equals("00")){

						Addthundercurrencytouser qdata = new Addthundercurrencytouser();
						qdata.setOrderid(data.getKeyvalue());
						Addthundercurrencytouser addthundercurrencytouser  = IFacade.INSTANCE.findAddthundercurrencytouser(qdata);

						if(addthundercurrencytouser!=null){
							// The balance date here comes from the recharge response, not the
							// query.
							addthundercurrencytouser.setBalancedate(rechargeRes.getBalanceDate());
							IFacade.INSTANCE.updateAddthundercurrencytouser(addthundercurrencytouser); 
						}

						//更新rechargeexception
						data.setIsdeal(CardFunctionConstant.RECHARGE_ISDEAL_YES);
						data.setEditby("xlcard");
						data.setEdittime(DatetimeUtil.now());
						
						IFacade.INSTANCE.updateRechargeexception(data);
					}else{
						// A failed recharge throws before the exception record is updated, so the
						// record stays not dealt.
						throw new XLCardRuntimeException("proxy recharge error, code="+rechargeRes.getRtnCode());
					}
				}
			}else if(qryRes.getRtnCode().equals("07")){
				RechargeRequest rechageReq = new RechargeRequest(thundercoreBizNoDirectpay,thundercoreBizKeyDirectpay,data.getApplyid(),data.getUsershow(),userId,data.getRemark(),data.getKeyvalue());
				rechargeRes= (RechargeResponse)client.request(rechageReq);
				
				if(rechargeRes.getRtnCode().equals("00")){
					Addthundercurrencytouser qdata = new Addthundercurrencytouser();
					qdata.setOrderid(data.getKeyvalue());
					Addthundercurrencytouser addthundercurrencytouser  = IFacade.INSTANCE.findAddthundercurrencytouser(qdata);

					if(addthundercurrencytouser!=null){
						addthundercurrencytouser.setBalancedate(rechargeRes.getBalanceDate());
						IFacade.INSTANCE.updateAddthundercurrencytouser(addthundercurrencytouser); 
					}

					//更新rechargeexception
					data.setIsdeal(CardFunctionConstant.RECHARGE_ISDEAL_YES);
					data.setEditby("xlcard");
					data.setEdittime(DatetimeUtil.now());
					
					IFacade.INSTANCE.updateRechargeexception(data);
				}else{
					throw new XLCardRuntimeException("proxy recharge error, code="+rechargeRes.getRtnCode());
				}
			}else{
				// This message names the query, unlike the recharge failures above, so the log
				// shows which call failed.
				throw new XLCardRuntimeException("proxy qryrecharge error, code="+qryRes.getRtnCode());
			}
		}catch(XLCardRuntimeException e){
			logger.error(e);
			throw e;
        } catch (Exception e) {
        	logger.error(e);
            throw new XLCardRuntimeException("未知错误：" + e.getMessage());
        }
		logger.info("doDirectPayRecharge end");
	}

	/**
	 * Reconciles 99bill, and by the dispatch also Qishun tel, payments. The query result decides
	 * only whether the record is flagged as recharged before doExt99bill. Codes "00" and "07" both
	 * update the payment record and mark the exception dealt, and any other code throws.
	 */
	@Override
	public void doExt99billRecharge(Rechargeexception data) {
		logger.info("doExt99billRecharge begin");
		QryrechargeResponse qryRechargeRes = null;
		String bizKey ="";
		
		try{
			// The key is chosen by bizno: the szx, tel or bank number maps to its matching key,
			// and no match leaves it "". For example, a bizno equal to thundercoreBizNoTel selects
			// thundercoreBizKeyTel. Unlike card and direct pay, the record's own bizno is used as
			// the request's business number.
			if(data.getBizno().equals(thundercoreBizNoSzx)){
				bizKey=thundercoreBizKeySzx;
			}else if(data.getBizno().equals(thundercoreBizNoTel)){
				bizKey=thundercoreBizKeyTel;
			}else if(data.getBizno().equals(thundercoreBizNoBank)){
				bizKey=thundercoreBizKeyBank;
			}
			String userId = UserUtility.getUserIdByUserName(data.getUsershow()); 
			ClientProxy client = ClientProxy.create();
			QryrechargeRequest qryRechageReq = new QryrechargeRequest(data.getBizno(),bizKey,data.getApplyid(),data.getUsershow(),userId,data.getApplyid(),data.getBizno());
			qryRechargeRes = (QryrechargeResponse)client.request(qryRechageReq);

			logger.info("proxy return code="+qryRechargeRes.getRtnCode());
			if(qryRechargeRes.getRtnCode().equals("00")){
				if(qryRechargeRes.getQueryResult().equals("Y")){
					// Only the first record for the order is used. An empty list skips the payment
					// update but still marks the exception dealt.
					List<Ext99bill> ext99billList = IFacade.INSTANCE.getExt99billByOrderId(data.getKeyvalue());
					if(ext99billList.size()>0){
						Ext99bill ext99bill = ext99billList.get(0);
						//更新ext99bill
						ext99bill.setResultfrom(CardFunctionConstant.EXT_99BILL_RESULT_FROM_MANUAL);
						ext99bill.setResultby("xlcard");
						ext99bill.setResulttime(now());
						ext99bill.setExt99billstatus(CardFunctionConstant.EXT_99BILL_TRANS_STATUS_SUCCEED);
						ext99bill.setOperateip(data.getPayedip());
						IFacade.INSTANCE.updateExt99bill(ext99bill);
						
						//执行充值
						ext99bill.setIsrecharged(1);
						ext99bill.setQuerybalancedate(qryRechargeRes.getBalanceDate());
						IFacade.INSTANCE.doExt99bill(ext99bill);
					}
					
					//更新rechargeexception
					data.setIsdeal(CardFunctionConstant.RECHARGE_ISDEAL_YES);
					data.setEditby("xlcard");
					data.setEdittime(DatetimeUtil.now());
					
					IFacade.INSTANCE.updateRechargeexception(data);
				}else{
					//充值
					
					//更新ext99bill
					List<Ext99bill> ext99billList = IFacade.INSTANCE.getExt99billByOrderId(data.getKeyvalue());
					// This branch applies the same update but calls doExt99bill without the
					// recharged flag or balance date.
					if(ext99billList.size()>0){
						Ext99bill ext99bill = ext99billList.get(0);
						//更新ext99bill
						ext99bill.setResultfrom(CardFunctionConstant.EXT_99BILL_RESULT_FROM_MANUAL);
						ext99bill.setResultby("xlcard");
						ext99bill.setResulttime(now());
						ext99bill.setExt99billstatus(CardFunctionConstant.EXT_99BILL_TRANS_STATUS_SUCCEED);
						ext99bill.setOperateip(data.getPayedip());
						IFacade.INSTANCE.updateExt99bill(ext99bill);
						
						//执行充值
						IFacade.INSTANCE.doExt99bill(ext99bill);
					}
					
					//更新rechargeexception
					data.setIsdeal(CardFunctionConstant.RECHARGE_ISDEAL_YES);
					data.setEditby("xlcard");
					data.setEdittime(DatetimeUtil.now());
					
					IFacade.INSTANCE.updateRechargeexception(data);
				}
			}else if(qryRechargeRes.getRtnCode().equals("07")){
				//充值
				
				//更新ext99bill
				List<Ext99bill> ext99billList = IFacade.INSTANCE.getExt99billByOrderId(data.getKeyvalue());
				// A "07" code takes the same path as a "00" whose result is not "Y".
				if(ext99billList.size()>0){
					Ext99bill ext99bill = ext99billList.get(0);
					//更新ext99bill
					ext99bill.setResultfrom(CardFunctionConstant.EXT_99BILL_RESULT_FROM_MANUAL);
					ext99bill.setResultby("xlcard");
					ext99bill.setResulttime(now());
					ext99bill.setExt99billstatus(CardFunctionConstant.EXT_99BILL_TRANS_STATUS_SUCCEED);
					ext99bill.setOperateip(data.getPayedip());
					IFacade.INSTANCE.updateExt99bill(ext99bill);
					
					//执行充值
					IFacade.INSTANCE.doExt99bill(ext99bill);
				}
				
				//更新rechargeexception
				data.setIsdeal(CardFunctionConstant.RECHARGE_ISDEAL_YES);
				data.setEditby("xlcard");
				data.setEdittime(DatetimeUtil.now());
				
				IFacade.INSTANCE.updateRechargeexception(data);
			}else{
				// Unknown codes throw before any payment record or exception record changes.
				throw new XLCardRuntimeException("proxy error, code="+qryRechargeRes.getRtnCode());
			}
		}catch(XLCardRuntimeException e){
			logger.error(e);
			throw e;
        } catch (Exception e) {
        	logger.error(e);
            throw new XLCardRuntimeException("未知错误：" + e.getMessage());
        }
		logger.info("doExt99billRecharge end");
	}

	/**
	 * Reconciles Yeepay payments in the same shape as the 99bill handler. It adds a fee computed
	 * from the bank id, and uses literal result values instead of constants.
	 */
	@Override
	public void doExtyeepayecharge(Rechargeexception data) {
		logger.info("doExtyeepayecharge begin");
		QryrechargeResponse qryRechargeRes = null;
		String bizKey ="";
		
		try{
			// A bizno equal to the szx number selects the szx key; any other bizno, including one
			// that matches nothing, selects the bank key.
			if(data.getBizno().equals(thundercoreBizNoSzx)){
				bizKey=thundercoreBizKeySzx;
			}else{
				bizKey=thundercoreBizKeyBank;
			}
			String userId = UserUtility.getUserIdByUserName(data.getUsershow()); 
			ClientProxy client = ClientProxy.create();
			QryrechargeRequest qryRechageReq = new QryrechargeRequest(data.getBizno(),bizKey,data.getApplyid(),data.getUsershow(),userId,data.getApplyid(),data.getBizno());
			qryRechargeRes = (QryrechargeResponse)client.request(qryRechageReq);

			logger.info("proxy return code="+qryRechargeRes.getRtnCode());
			if(qryRechargeRes.getRtnCode().equals("00")){
				if(qryRechargeRes.getQueryResult().equals("Y")){
					List<Extyeepay> extyeepayList = IFacade.INSTANCE.getExtyeepayByOrderId(data.getKeyvalue());
					if(extyeepayList.size()>0){
						Extyeepay extyeepay = extyeepayList.get(0);
						//更新extyeepay
						extyeepay.setResultfrom("M");
						extyeepay.setResultby("xlcard");
						extyeepay.setResulttime(now());
						// "M" and "Y" are written as literals here, where the 99bill handler uses
						// CardFunctionConstant values.
						extyeepay.setExtyeepaystatus("Y");
						extyeepay.setOperateip(data.getPayedip());

						// For bank id "SZX" or "SZX-NET", the fee is Arith.mul of the paid amount
						// and 0.05. Every other bank id uses Utility.getYeepayFareamt. The fee is
						// set before updateExtyeepay, so it is saved with the record.
						double fee = 0.0;  //易宝手续费
						if(extyeepay.getBankid().equals("SZX")||extyeepay.getBankid().equals("SZX-NET")){
							fee = Arith.mul(extyeepay.getPayedamt(), 0.05);
						}else{
							fee = Utility.getYeepayFareamt(extyeepay.getPayedamt());
						}
						extyeepay.setFareamt(fee);
						
						IFacade.INSTANCE.updateExtyeepay(extyeepay);
						
						//执行充值
						extyeepay.setIsrecharged(1);
						extyeepay.setQuerybalancedate(qryRechargeRes.getBalanceDate());
						IFacade.INSTANCE.doExtyeepay(extyeepay);
					}
					
					//更新rechargeexception
					data.setIsdeal(CardFunctionConstant.RECHARGE_ISDEAL_YES);
					data.setEditby("xlcard");
					data.setEdittime(DatetimeUtil.now());
					
					IFacade.INSTANCE.updateRechargeexception(data);
				}else{
					//充值
					
					//更新extyeepay
					List<Extyeepay> extyeepayList = IFacade.INSTANCE.getExtyeepayByOrderId(data.getKeyvalue());
					// Same fee and update as above, but doExtyeepay gets no recharged flag or
					// balance date.
					if(extyeepayList.size()>0){
						Extyeepay extyeepay = extyeepayList.get(0);
						//更新extyeepay
						extyeepay.setResultfrom("M");
						extyeepay.setResultby("xlcard");
						extyeepay.setResulttime(now());
						extyeepay.setExtyeepaystatus("Y");
						extyeepay.setOperateip(data.getPayedip());

						double fee = 0.0;  //易宝手续费
						if(extyeepay.getBankid().equals("SZX")||extyeepay.getBankid().equals("SZX-NET")){
							fee = Arith.mul(extyeepay.getPayedamt(), 0.05);
						}else{
							fee = Utility.getYeepayFareamt(extyeepay.getPayedamt());
						}
						extyeepay.setFareamt(fee);
						
						IFacade.INSTANCE.updateExtyeepay(extyeepay);
						
						//执行充值
						IFacade.INSTANCE.doExtyeepay(extyeepay);
					}
					
					//更新rechargeexception
					data.setIsdeal(CardFunctionConstant.RECHARGE_ISDEAL_YES);
					data.setEditby("xlcard");
					data.setEdittime(DatetimeUtil.now());
					
					IFacade.INSTANCE.updateRechargeexception(data);
				}
			}else if(qryRechargeRes.getRtnCode().equals("07")){
				//充值
				
				//更新extyeepay
				List<Extyeepay> extyeepayList = IFacade.INSTANCE.getExtyeepayByOrderId(data.getKeyvalue());
				// A "07" code repeats the non-"Y" path.
				if(extyeepayList.size()>0){
					Extyeepay extyeepay = extyeepayList.get(0);
					//更新extyeepay
					extyeepay.setResultfrom("M");
					extyeepay.setResultby("xlcard");
					extyeepay.setResulttime(now());
					extyeepay.setExtyeepaystatus("Y");
					extyeepay.setOperateip(data.getPayedip());

					double fee = 0.0;  //易宝手续费
					if(extyeepay.getBankid().equals("SZX")||extyeepay.getBankid().equals("SZX-NET")){
						fee = Arith.mul(extyeepay.getPayedamt(), 0.05);
					}else{
						fee = Utility.getYeepayFareamt(extyeepay.getPayedamt());
					}
					extyeepay.setFareamt(fee);
					
					IFacade.INSTANCE.updateExtyeepay(extyeepay);
					
					//执行充值
					IFacade.INSTANCE.doExtyeepay(extyeepay);
				}
				
				//更新rechargeexception
				data.setIsdeal(CardFunctionConstant.RECHARGE_ISDEAL_YES);
				data.setEditby("xlcard");
				data.setEdittime(DatetimeUtil.now());
				
				IFacade.INSTANCE.updateRechargeexception(data);
			}else{
				// Any other code throws, leaving the Yeepay and exception records unchanged.
				throw new XLCardRuntimeException("proxy error, code="+qryRechargeRes.getRtnCode());
			}
		}catch(XLCardRuntimeException e){
			logger.error(e);
			throw e;
        } catch (Exception e) {
        	logger.error(e);
            throw new XLCardRuntimeException("未知错误：" + e.getMessage());
        }
		logger.info("doExtyeepayecharge end");
	}

	/**
	 * Reconciles Alipay payments. Any "00" response updates the payment record whatever the query
	 * result, and only "Y" adds the recharged flag and balance date. "07" follows the same path
	 * without them, and any other code throws.
	 */
	@Override
	public void doExtalipayRecharge(Rechargeexception data) {
		logger.info("doExtalipayRecharge begin");
		QryrechargeResponse qryRechargeRes = null;
		String bizKey ="";
		
		try{
			
			String userId = UserUtility.getUserIdByUserName(data.getUsershow()); 
			ClientProxy client = ClientProxy.create();
			// The bank key is used here whatever the bizno; no key selection happens for Alipay.
			QryrechargeRequest qryRechageReq = new QryrechargeRequest(data.getBizno(),thundercoreBizKeyBank,data.getApplyid(),data.getUsershow(),userId,data.getApplyid(),data.getBizno());
			qryRechargeRes = (QryrechargeResponse)client.request(qryRechageReq);

			logger.info("proxy return code="+qryRechargeRes.getRtnCode());
			if(qryRechargeRes.getRtnCode().equals("00")){
				List<Extalipay> extalipayList = IFacade.INSTANCE.getExtalipayByOrderId(data.getKeyvalue());
				if(extalipayList.size()>0){
					Extalipay extalipay = extalipayList.get(0);
					//更新extalipay
					extalipay.setResultfrom("M");
					extalipay.setResultby("xlcard");
					extalipay.setResulttime(now());
					extalipay.setExtalipaystatus("Y");
					extalipay.setOperateip(data.getPayedip());

					double fee = 0.0;  //支付宝手续费
					// The fee depends only on the paid amount, through Utility.getAlipayFareamt,
					// with no per-bank rate.
					fee = Utility.getAlipayFareamt(extalipay.getPayedamt());

					extalipay.setFareamt(fee);
					
					IFacade.INSTANCE.updateExtalipay(extalipay);
					
					//执行充值
					if(qryRechargeRes.getQueryResult().equals("Y")){
						extalipay.setIsrecharged(1);
						extalipay.setQuerybalancedate(qryRechargeRes.getBalanceDate());
					}
					IFacade.INSTANCE.doExtalipay(extalipay);
				}
				
				//更新rechargeexception
				data.setIsdeal(CardFunctionConstant.RECHARGE_ISDEAL_YES);
				data.setEditby("xlcard");
				data.setEdittime(DatetimeUtil.now());
				
				IFacade.INSTANCE.updateRechargeexception(data);
			}else if(qryRechargeRes.getRtnCode().equals("07")){
				//充值
				
				//更新extalipay
				List<Extalipay> extalipayList = IFacade.INSTANCE.getExtalipayByOrderId(data.getKeyvalue());
				// On "07" the first Alipay record for the order is updated with the same fee and
				// handed to doExtalipay without the recharged flag.
				if(extalipayList.size()>0){
					Extalipay extalipay = extalipayList.get(0);
					//更新extalipay
					extalipay.setResultfrom("M");
					extalipay.setResultby("xlcard");
					extalipay.setResulttime(now());
					extalipay.setExtalipaystatus("Y");
					extalipay.setOperateip(data.getPayedip());

					double fee = 0.0;  //支付宝手续费
					fee = Utility.getAlipayFareamt(extalipay.getPayedamt());

					extalipay.setFareamt(fee);
					
					IFacade.INSTANCE.updateExtalipay(extalipay);
					
					//执行充值
					IFacade.INSTANCE.doExtalipay(extalipay);
				}
				
				//更新rechargeexception
				data.setIsdeal(CardFunctionConstant.RECHARGE_ISDEAL_YES);
				data.setEditby("xlcard");
				data.setEdittime(DatetimeUtil.now());
				
				IFacade.INSTANCE.updateRechargeexception(data);
			}else{
				// Unknown codes throw before the Alipay record or the exception record change.
				throw new XLCardRuntimeException("proxy error, code="+qryRechargeRes.getRtnCode());
			}
		}catch(XLCardRuntimeException e){
			logger.error(e);
			throw e;
        } catch (Exception e) {
        	logger.error(e);
            throw new XLCardRuntimeException("未知错误：" + e.getMessage());
        }
		logger.info("doExtalipayRecharge end");
	}

}
