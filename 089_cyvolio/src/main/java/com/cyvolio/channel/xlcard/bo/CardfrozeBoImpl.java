/*
 * Handles frozen card records: plain CRUD and queries go to the injected ICardfrozeDao, a frozen
 * card can be moved back to the enabled state, or it can be paid out. Paying out sends a recharge
 * request and then a consume request to the thundercore service through ClientProxy, each signed
 * with its own business number and key pair read from ApplicationConfigUtil. Only when both return
 * "00" is the card copied into a Cardpayed row and the frozen row deleted. Every failure surfaces
 * as XLCardRuntimeException.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.util.UserUtility;
import com.cyvolio.channel.xlcard.dao.ICardfrozeDao;
import com.cyvolio.channel.xlcard.facade.IFacade;
import com.cyvolio.channel.xlcard.util.ApplicationConfigUtil;
import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.util.Utility;
import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Cardenabled;
import com.cyvolio.channel.xlcard.vo.Cardfroze;
import com.cyvolio.channel.xlcard.vo.Cardpayed;
import com.cyvolio.channel.xlcard.vo.Libclassd;
import com.cyvolio.channel.thundercore.client.proxy.ClientProxy;
import com.cyvolio.channel.thundercore.client.request.ConsumeRequest;
import com.cyvolio.channel.thundercore.client.request.RechargeRequest;
import com.cyvolio.channel.thundercore.client.response.ConsumeResponse;
import com.cyvolio.channel.thundercore.client.response.RechargeResponse;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import org.apache.log4j.Logger;

public class CardfrozeBoImpl extends BaseBo implements ICardfrozeBo {

	private static Logger logger = Logger.getLogger(CardfrozeBoImpl.class);

	private ICardfrozeDao cardfrozeDao;

	public ICardfrozeDao getCardfrozeDao() {
		return cardfrozeDao;
	}

	public void setCardfrozeDao(ICardfrozeDao cardfrozeDao) {
		this.cardfrozeDao = cardfrozeDao;
	}

	// 雷点核心业务账户ID
	// --------------------------------------------------------------------------------------------
	private String thundercoreBizNoCard = ApplicationConfigUtil
			.getThunderCorebizNoCard();// 业务代码
	/**
	 * These values are read once when the object is built; this pair goes into the recharge
	 * request, while the Qihang pair below goes into the consume request.
	 */
	private String thundercoreBizKeyCard = ApplicationConfigUtil
			.getThunderCorebizKeyCard();// 业务秘钥

	// 消费请求专用
	private String thundercoreBizNoQihang = ApplicationConfigUtil
			.getThunderCorebizNoQihang();// 业务代码
	private String thundercoreBizKeyQihang = ApplicationConfigUtil
			.getThunderCorebizKeyQihang();// 业务秘钥

	@Override
	public void insertCardfroze(Cardfroze data) throws XLCardRuntimeException {
		getCardfrozeDao().insertCardfroze(data);
	}

	@Override
	public void updateCardfroze(Cardfroze data) throws XLCardRuntimeException {
		getCardfrozeDao().updateCardfroze(data);
	}

	@Override
	public void deleteCardfroze(long... id) throws XLCardRuntimeException {
		getCardfrozeDao().deleteCardfroze(id);
	}

	@Override
	public Cardfroze findCardfroze(long id) {
		return getCardfrozeDao().findCardfroze(id);
	}

	@Override
	public Sheet<Cardfroze> queryCardfroze(Cardfroze idata, PagedFliper fliper) {
		return getCardfrozeDao().queryCardfroze(idata, fliper);
	}

	@Override
	public Cardfroze findCardfroze(Cardfroze data) {
		return getCardfrozeDao().findCardfroze(data);
	}

	@Override
	public Cardfroze getCardfrozeById(long seqid){
		return getCardfrozeDao().getCardfrozeById(seqid);
	}

	@Override
	public void doFroze2Enabled(long seqId) {
		// Loads the record through the facade and delegates to the object overload.
		Cardfroze cardfroze  = IFacade.INSTANCE.findCardfroze(seqId);
		doFroze2Enabled(cardfroze);
	}

	@Override
	public void doFroze2Enabled(Cardfroze cardfroze) {
		Cardenabled cardenabled = new Cardenabled();
		Utility.copyProperties(cardenabled, cardfroze );
		// Clears the copied seqid. The enabled row is inserted before the frozen row is deleted,
		// so an insert that throws keeps the frozen record.
		cardenabled.setSeqid(0);

		IFacade.INSTANCE.insertCardenabled(cardenabled);
		IFacade.INSTANCE.deleteCardfroze(cardfroze.getSeqid());
	}

	@Override
	public void doFroze2Payed(long seqId, Cardpayed cardpayed) {
		Cardfroze cardfroze =IFacade.INSTANCE.findCardfroze(seqId);
		doFroze2Payed(cardfroze,cardpayed);
	}

	@Override
	public void doFroze2Payed(Cardfroze cardfroze, Cardpayed cardpayed) {
		try {
			// The freezing user is the account charged unless the card carries a non-blank game
			// id. In that case the account name and game name come from the Libclassd entry whose
			// class is CardFunctionConstant.LIBCLASS_CARDPAYGAME and whose item is that game id,
			// and a missing entry stops the payment.
			String payUserName = cardfroze.getFreezeby();
			String gamename = "";
			logger.debug("doFroze2Payed 001");
			if (cardfroze.getGameid()!=null && cardfroze.getGameid().trim().length()>0){
				//01 查出对应的游戏账号
				Libclassd libclassdqry = new Libclassd();
				libclassdqry.setClassno(CardFunctionConstant.LIBCLASS_CARDPAYGAME);
				libclassdqry.setItemno(cardfroze.getGameid());
				Libclassd libclassd = IFacade.INSTANCE.findLibclassd(libclassdqry);
				if (libclassd == null) {
					throw new XLCardRuntimeException("无对应游戏参数 CardPayGame");
				}
				payUserName = libclassd.getItemvalue();
				gamename = libclassd.getItemname();
			}

			logger.debug("before proxy");
			ClientProxy client = ClientProxy.create();
			// The amount is face value plus bonus value; for example, parvalue 100 and
			// largessvalue 20 send "120" in both requests, and each request gets its own id from
			// createApplyId.
			int payedValue=cardfroze.getParvalue()+cardfroze.getLargessvalue();
			String payUserId = UserUtility.getUserIdByUserName(payUserName);
			// 创建充值请求对象
			RechargeRequest rechargeReq = new RechargeRequest(
					thundercoreBizNoCard,
					thundercoreBizKeyCard,
					IFacade.INSTANCE.createApplyId(), 
					payUserName, 
					payUserId, 
					String.valueOf(payedValue),
					cardfroze.getCardno());
			// 发送充值请求
			RechargeResponse rechargeResp = (RechargeResponse) client.request(rechargeReq);
			logger.info("proxy return code=" + rechargeResp.getRtnCode());
			// Any code other than "00" aborts before the consume request is sent, so nothing is
			// written locally.
			if (!rechargeResp.getRtnCode().equals("00")) {
				String msg = "雷点核心错误,返回码:" + rechargeResp.getRtnCode();
				throw new XLCardRuntimeException(msg);
			}
	
			// 构建消费请求
			ConsumeRequest consumeReq = new ConsumeRequest(
					thundercoreBizNoQihang,
					thundercoreBizKeyQihang,
					IFacade.INSTANCE.createApplyId(), 
					payUserName, 
					payUserId,
					String.valueOf(payedValue), 
					gamename);
			// 消耗请求
			ConsumeResponse consumeResp = (ConsumeResponse) client.request(consumeReq);
			logger.info("proxy return code=" + consumeResp.getRtnCode());
			// A consume failure is raised after the recharge has already returned "00" but before
			// any local record changes.
			if (!consumeResp.getRtnCode().equals("00")) {
				String msg = "雷点核心错误,返回码2:" + consumeResp.getRtnCode();
				throw new XLCardRuntimeException(msg);
			}

			logger.debug("end proxy");

			// cardpayed2 keeps the caller's tradesn and balancedate, because the next copy
			// overwrites cardpayed with the frozen record's fields; those two values are then put
			// back and the seqid cleared.
			Cardpayed cardpayed2 = new Cardpayed();
			Utility.copyProperties(cardpayed2, cardpayed);

			Utility.copyProperties(cardpayed, cardfroze);
			cardpayed.setSeqid(0);
			cardpayed.setTradesn(cardpayed2.getTradesn());
			cardpayed.setBalancedate(cardpayed2.getBalancedate());
			
			IFacade.INSTANCE.insertCardpayed(cardpayed);
			IFacade.INSTANCE.deleteCardfroze(cardfroze.getSeqid());
		} catch (Exception e) {
			// Every exception, including the XLCardRuntimeExceptions thrown above, is wrapped in a
			// new XLCardRuntimeException, so callers see one exception type.
			throw new XLCardRuntimeException(e);
		}
	}

}
