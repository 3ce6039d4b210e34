/*
 * Settles top-ups from several payment sources and credits the resulting amount to user accounts
 * through the recharge proxy ClientProxy, recording attempts in log tables through the IFacade
 * singleton. Card top-ups validate a prepaid card, call the proxy and move the card row from the
 * enabled table to the payed or frozen table; direct pay checks a partner channel before it
 * recharges. Notifications for Ext99bill, Extyeepay and Extalipay orders run in two phases: a
 * status update that returns the stored order, then a recharge that re-reads the order, charges
 * the partner channel and writes success and cash-transaction rows. Thunderorder flows move a
 * request row to the ok table with a fresh applyId, then recharge reusing that applyId, and a
 * query path settles recharges whose outcome was undetermined. Static lock objects serialise each
 * phase across all instances of the class.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.util.UserUtility;
import com.cyvolio.channel.xlcard.dao.ICardsDao;
import com.cyvolio.channel.xlcard.facade.IFacade;
import com.cyvolio.channel.xlcard.util.ApplicationConfigUtil;
import com.cyvolio.channel.thundercore.client.util.Arith;
import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.util.Cardmessage;
import com.cyvolio.channel.xlcard.util.Utility;
import com.cyvolio.channel.xlcard.util.XLCardDataChgException;
import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Addthundercurrencytouser;
import com.cyvolio.channel.xlcard.vo.Addthundercurrencytouserlog;
import com.cyvolio.channel.xlcard.vo.Cardenabled;
import com.cyvolio.channel.xlcard.vo.Cardfroze;
import com.cyvolio.channel.xlcard.vo.Cardpayed;
import com.cyvolio.channel.xlcard.vo.Cardpaylog;
import com.cyvolio.channel.xlcard.vo.Copbizchannel;
import com.cyvolio.channel.xlcard.vo.Copcashtrans;
import com.cyvolio.channel.xlcard.vo.Ext99bill;
import com.cyvolio.channel.xlcard.vo.Ext99billok;
import com.cyvolio.channel.xlcard.vo.Ext99billrechargelog;
import com.cyvolio.channel.xlcard.vo.Extalipay;
import com.cyvolio.channel.xlcard.vo.Extalipayok;
import com.cyvolio.channel.xlcard.vo.Extproductexchange;
import com.cyvolio.channel.xlcard.vo.Extyeepay;
import com.cyvolio.channel.xlcard.vo.Extyeepayok;
import com.cyvolio.channel.xlcard.vo.Libclassd;
import com.cyvolio.channel.xlcard.vo.Rechargeexception;
import com.cyvolio.channel.xlcard.vo.Thunderorderok;
import com.cyvolio.channel.xlcard.vo.Thunderorderreq;
import com.cyvolio.channel.xlcard.vo.Yydirectbuy;
import com.cyvolio.channel.xlcard.vo.Yydirectbuyok;
import com.cyvolio.channel.xlpayproxyutil.common.util.TimeUtil;
import com.cyvolio.channel.thundercore.client.proxy.ClientProxy;
import com.cyvolio.channel.thundercore.client.request.QryrechargeRequest;
import com.cyvolio.channel.thundercore.client.request.RechargeRequest;
import com.cyvolio.channel.thundercore.client.request.RechargeWithCardNoRequest;
import com.cyvolio.channel.thundercore.client.response.QryrechargeResponse;
import com.cyvolio.channel.thundercore.client.response.RechargeResponse;
import com.cyvolio.common.util.DatetimeUtil;
import com.cyvolio.common.util.StringTools;
import com.cyvolio.serverclient.PayResult;
import com.cyvolio.serverclient.PayServerClientProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

public class PaytransBoImpl extends BaseBo implements IPaytransBo {

	private static Logger logger = Logger.getLogger(PaytransBoImpl.class);
	private ICardsDao cardsDao;
	

	public ICardsDao getCardsDao() {
		return cardsDao;
	}

	public void setCardsDao(ICardsDao cardsDao) {
		this.cardsDao = cardsDao;
	}

	/**
	 * Business number and key pairs for the recharge proxy, one pair per funding source, read from
	 * ApplicationConfigUtil when each instance is constructed; every RechargeRequest is built with
	 * the pair chosen from the order's product or pay type.
	 */
	private String thundercoreBizNoCard = ApplicationConfigUtil.getThunderCorebizNoCard();
	private String thundercoreBizKeyCard = ApplicationConfigUtil.getThunderCorebizKeyCard();
	private String thundercoreBizNoBank = ApplicationConfigUtil.getThunderCorebizNoBank();
	private String thundercoreBizKeyBank = ApplicationConfigUtil.getThunderCorebizKeyBank();
	
	/**
	 * The X1 pair replaces whatever pair was chosen whenever the incoming pay type is "X1", both
	 * in doThunderRecharge and in doThunderreqRechargeException.
	 */
	private String thundercoreBizNoBankX1 = ApplicationConfigUtil.getThunderCorebizNoBankX1();
	private String thundercoreBizKeyBankX1 = ApplicationConfigUtil.getThunderCorebizKeyBankX1();
	
	private String thundercoreBizNoSzx = ApplicationConfigUtil.getThunderCorebizNoSzx();
	private String thundercoreBizKeySzx = ApplicationConfigUtil.getThunderCorebizKeySzx();
	private String thundercoreBizNoTel = ApplicationConfigUtil.getThunderCorebizNoTel();
	private String thundercoreBizKeyTel = ApplicationConfigUtil.getThunderCorebizKeyTel();
	private String thundercoreBizNoLtjfk = ApplicationConfigUtil.getThunderCorebizNoLtjfk();
	private String thundercoreBizKeyLtjfk = ApplicationConfigUtil.getThunderCorebizKeyLtjfk();
	private String thundercoreBizNoDirectpay = ApplicationConfigUtil.getThunderCorebizNoDirectpay();
	private String thundercoreBizKeyDirectpay = ApplicationConfigUtil.getThunderCorebizKeyDirectpay();
	
	/**
	 * Host, port and key for the PayServerClientProxy used by the Yydirectbuyok pay and query
	 * calls; the port goes through Integer.parseInt, so a non-numeric setting makes construction
	 * throw NumberFormatException.
	 */
	private String yydirectbuyHost = ApplicationConfigUtil.getYydirectbuyHost();
	private int yydirectbuyPort = Integer.parseInt(ApplicationConfigUtil.getYydirectbuyPort());
	private String yydirectbuyKey = ApplicationConfigUtil.getYydirectbuyKey();
	
	/**
	 * Product number read once, when the class loads, from the "cardinfo" resource bundle under
	 * key "xlcardbankid"; Thunderorderok rows whose extproductno equals it, ignoring case, take
	 * the card business pair and the simple recharge path.
	 */
	private static String xlcardextproductno = ResourceBundle.getBundle("cardinfo").getString("xlcardbankid");

	/**
	 * Static, so each lock serialises across every instance. lock_bank guards the status-update
	 * phase and lock_bank2 the recharge phase for Ext99bill, Extyeepay and Extalipay notifications
	 * alike, so status updates from those three sources never run concurrently with each other;
	 * separate locks let one order's status be written while another order's recharge is still
	 * running.
	 */
	private static Object lock_card = new Object();
	private static Object lock_bank = new Object();
	private static Object lock_bank2 = new Object();
	
	/**
	 * A separate pair for callExtQishun, which runs the same Ext99bill methods as callExtQishun's
	 * siblings but never waits on lock_bank or lock_bank2.
	 */
	private static Object lock_qishun = new Object();
	private static Object lock_qishun2 = new Object();
	
	/**
	 * Serialises doDirectPay when it is entered through callDirectPay, so its order-id duplicate
	 * check, channel check and channel update run one call at a time.
	 */
	private static Object lock_direct = new Object();

	/**
	 * Phase locks for callThunderorder: the first guards moving the request row into the ok table,
	 * the second guards the recharge.
	 */
	private static Object lock_thunderorder = new Object();
	private static Object lock_thunderorder2 = new Object();
	
	/**
	 * Delegates to the facade's doPayCard while holding lock_card, so card payments entered here
	 * run one at a time. The preset code 99 is always replaced when the facade call returns
	 * normally; an exception from the facade propagates to the caller.
	 */
	@Override
	public Cardmessage callPayCard(Cardpaylog data) {
		Cardmessage rtn = new Cardmessage();
		rtn.setCode("99");
		rtn.setDescription("未知错误");
		synchronized (lock_card) {
			logger.info("callPayCard synchronized begin");

			rtn = IFacade.INSTANCE.doPayCard(data);
			
			logger.info("callPayCard synchronized end");
		}

		return rtn;

	}

	/**
	 * Moves a card from the enabled table to the payed table without calling the recharge proxy,
	 * crediting payedValue exactly as the caller gives it, e.g. 100 stays 100. The trade serial is
	 * taken from data's gameid, the payed time is now and the balance date today. The pay log is
	 * written in finally on every exit, with an empty result text on success; the method returns
	 * false when either the move or the log insert fails.
	 */
	@Override
	public boolean doPayCard4Game(Cardpaylog data, int payedValue) {
		logger.info("doPayCard4Game begin");
		Cardpayed cardpayed = new Cardpayed();
		boolean doPayCardFalg = true;
		String msg = "";
		try {
			Cardenabled cardenabled = IFacade.INSTANCE
					.getCardenabledByCardNo(data.getCardno());
			// Copying first and setting afterwards means the explicit values below win over any
			// same-named field of the enabled card; reversing the order would let the enabled
			// card's values overwrite them.
			Utility.copyProperties(cardpayed, cardenabled);

			cardpayed.setSeqid(0);
			cardpayed.setPromotionvalue(0);
			cardpayed.setPromotiondesc("");
			cardpayed.setPayedvalue(payedValue);
			cardpayed.setPayedtime(DatetimeUtil.now());

			cardpayed.setPayedby(data.getPayedby());
			cardpayed.setUsershow(data.getUsershow());
			cardpayed.setPayedip(data.getPayedip());
			cardpayed.setFreezeby("");
			cardpayed.setFreezetime("");
			cardpayed.setFreezeip("");
			cardpayed.setGameid("");
			cardpayed.setChannelno(data.getChannelno());
			cardpayed.setTradesn(data.getGameid()); 
			cardpayed.setBalancedate(TimeUtil.dateofnow());

			IFacade.INSTANCE.insertCardpayed(cardpayed);
			// The payed row is inserted before the enabled row is deleted, so a failed insert
			// leaves the card still enabled and the catch reports failure.
			IFacade.INSTANCE.deleteCardenabled(cardenabled.getSeqid());

		} catch (Exception e) {
			msg = "未知错误 " + e.getMessage();
			e.printStackTrace();

			logger.error(msg);
			logger.error("" + TimeUtil.dateofnow() + "充值卡号: "
					+ cardpayed.getCardno() + " , 充值帐号: "
					+ cardpayed.getPayedby());

			doPayCardFalg = false;

		} finally {

			try {
				// Caps the stored result text at 100 characters, e.g. a 130-character message
				// keeps only its first 100.
				if(msg.length() > 100){
					msg = msg.substring(0, 100);
				}
				data.setPayresult(msg);
				// gameid is cleared on the log row after its value was used above as the trade
				// serial.
				data.setGameid("");
				data.setCopartnerid(cardpayed.getCopartnerid());
				IFacade.INSTANCE.insertCardpaylog(data);

			} catch (Exception e) {

				logger.error(e.getMessage());
				logger.error("充值卡号: " + cardpayed.getCardno() + " , 充值帐号: "
						+ cardpayed.getPayedby());
				doPayCardFalg = false;

			}
			logger.info("doPayCard4Game end");
		}
		return doPayCardFalg;
	}

	public boolean doPayCard4GameBack() {

		return false;
	}

	/**
	 * Checks a prepaid card number and password, then asks the recharge proxy to credit the card's
	 * face value plus bonus to the user. Result codes: 01 unknown card or wrong password, 02
	 * expired, 00 credited, 09 proxy answered 13 or threw so the outcome is undetermined, 10 any
	 * other proxy code, 99 unexpected error. Every return, the early ones included, passes through
	 * finally, which writes the Cardpaylog carrying the internal message rather than the user
	 * text.
	 */
	@Override
	public Cardmessage doPayCard(Cardpaylog data) {
		logger.error("doPayCard begin");
		Cardpayed cardpayed = new Cardpayed();
		String msg = "未知错误";
		String rtnmsg = "未知错误";
		String rtn = "99";// 未知错误
		Cardmessage cardmessage = new Cardmessage();
		RechargeResponse rechargeResp = null;
		try {

			Cardenabled cardenabled = IFacade.INSTANCE
					.getCardenabledByCardNo(data.getCardno());
			if (cardenabled == null) {
				msg = "卡号[" + data.getCardno() + "]在cardenabled中不存在";
				rtnmsg ="您输入的充值卡号或密码无效!";
				rtn = "01";
				cardmessage.setCode(rtn);
				cardmessage.setDescription(rtnmsg);
				return cardmessage;
			}
			// Unknown card and wrong password share code 01 and the same user text; only the
			// internal msg written to the pay log tells them apart.
			if (!cardenabled.getCardpwd().equals(data.getCardpwd())) {
				msg = "卡号[" + data.getCardno() + "]对应的密码不符";
				rtn = "01";
				rtnmsg = "您输入的充值卡号或密码无效!";
				cardmessage.setCode(rtn);
				cardmessage.setDescription(rtnmsg);
				return cardmessage;
			}
			// The copy happens only after both checks pass, so cardpayed holds the card's values
			// from here on.
			Utility.copyProperties(cardpayed, cardenabled);
			// Compares the stored valid date with the first ten characters of payedtime as plain
			// strings, which orders correctly only when both use the same zero-padded
			// year-month-day layout. A card is expired once its date sorts before the payment day,
			// so a card whose valid date equals the payment day still passes.
			if (cardenabled.getValiddate().compareTo(
					data.getPayedtime().substring(0, 10)) < 0) {
				msg = "卡号[" + data.getCardno() + "]的有效期小于当前日期";
				rtn = "02";// 该卡过有效期
				rtnmsg = "您输入的充值卡号已过有效期!";
				cardmessage.setCode(rtn);
				cardmessage.setDescription(rtnmsg);
				return cardmessage;
			}

			// The credited value adds the bonus to the face value, e.g. parvalue 50 and
			// largessvalue 5 credit 55.
			int payedValue = cardenabled.getParvalue()
					+ cardenabled.getLargessvalue();
			
            logger.debug("before proxy");
			// A fresh applyId identifies this attempt to the proxy and is also stored on the
			// Rechargeexception row on both undetermined paths.
			String applyid = IFacade.INSTANCE.createApplyId();
			try {
				ClientProxy client = ClientProxy.create();
				// The internal user id is looked up from the display name at call time and sent
				// together with it.
				String userId = UserUtility.getUserIdByUserName(data.getUsershow());
				RechargeRequest rechargeReq = new RechargeRequest(thundercoreBizNoCard,thundercoreBizKeyCard,applyid,data.getUsershow(),userId,
						String.valueOf(payedValue),data.getCardno());
				rechargeResp = (RechargeResponse) client.request(rechargeReq);
				logger.info("proxy return code="+rechargeResp.getRtnCode());
				// Return code 13 is handled as undetermined: the card goes to the frozen table
				// instead of the payed table, with freezer "xlcard" and gameid "99999", and an
				// unhandled Rechargeexception (isdeal no) records applyId, business number and
				// card number. The result is 09.
				if(rechargeResp.getRtnCode().equals("13")){
					Cardfroze cardfroze = new Cardfroze();
					cardfroze.setFreezeby("xlcard");
					cardfroze.setFreezeip("");
					cardfroze.setFreezetime(DatetimeUtil.now());
					cardfroze.setGameid("99999");
					cardfroze.setChannelno(data.getChannelno());	
					IFacade.INSTANCE.doEnabled2Froze(cardenabled,cardfroze);
					Rechargeexception re = new Rechargeexception();
					re.setRechargetype(CardFunctionConstant.RECHARGE_TYPE_CARD);
					re.setPayedby(data.getPayedby());
					re.setUsershow(data.getUsershow());
					re.setPayedtime(data.getPayedtime());
					re.setPayedip(data.getPayedip());
					re.setApplyid(applyid);
					re.setBizno(thundercoreBizNoCard);
					re.setKeyvalue(data.getCardno());
					re.setIsdeal(CardFunctionConstant.RECHARGE_ISDEAL_NO);
					re.setInputby("xlcard");
					re.setInputtime(DatetimeUtil.now());
					re.setEditby("xlcard");
					re.setEdittime(DatetimeUtil.now());
					re.setRemark("");
					IFacade.INSTANCE.insertRechargeexception(re);
					
					rtn = "09";
					rtnmsg = "雷点充值状态待定!";
					cardmessage.setCode(rtn);
					cardmessage.setDescription(rtnmsg);
				}else if(rechargeResp.getRtnCode().equals("00")){
					// On 00 the card moves to the payed table with a new trade serial and the
					// proxy's balance date; the payed row is inserted before the enabled row is
					// deleted.
					cardpayed.setSeqid(0);
					cardpayed.setPromotionvalue(0);
					cardpayed.setPromotiondesc("");
					cardpayed.setPayedvalue(payedValue);
					cardpayed.setPayedtime(data.getPayedtime());

					cardpayed.setPayedby(data.getPayedby());
					cardpayed.setUsershow(data.getUsershow());
					cardpayed.setPayedip(data.getPayedip());
					cardpayed.setFreezeby("");
					cardpayed.setFreezetime("");
					cardpayed.setFreezeip("");
					cardpayed.setGameid("");
					cardpayed.setChannelno(data.getChannelno());
					cardpayed.setTradesn(Utility.getTradeSn());
					cardpayed.setBalancedate(rechargeResp.getBalanceDate());
					
					IFacade.INSTANCE.insertCardpayed(cardpayed);
					IFacade.INSTANCE.deleteCardenabled(cardenabled.getSeqid());
					
					msg = "OK";
					rtn = "00";
					rtnmsg = "充值成功";
					cardmessage.setCode(rtn);
					cardmessage.setDescription(rtnmsg);
				}
			} catch (Exception e) {
				// A thrown proxy call takes the same path as code 13: card frozen,
				// Rechargeexception recorded, result 09. If freezing or recording itself throws,
				// control reaches the outer catch and the result becomes 99.
				logger.error(e.getMessage());
				logger.info(e.getMessage()==null);
				Cardfroze cardfroze = new Cardfroze();
				cardfroze.setFreezeby("xlcard");
				cardfroze.setFreezeip("");
				cardfroze.setFreezetime(DatetimeUtil.now());
				cardfroze.setGameid("99999");
				cardfroze.setChannelno(data.getChannelno());	
				IFacade.INSTANCE.doEnabled2Froze(cardenabled,cardfroze);
			
				Rechargeexception re = new Rechargeexception();
				re.setRechargetype(CardFunctionConstant.RECHARGE_TYPE_CARD);
				re.setPayedby(data.getPayedby());
				re.setUsershow(data.getUsershow());
				re.setPayedtime(data.getPayedtime());
				re.setPayedip(data.getPayedip());
				re.setApplyid(applyid);
				re.setBizno(thundercoreBizNoCard);
				re.setKeyvalue(data.getCardno());
				re.setIsdeal(CardFunctionConstant.RECHARGE_ISDEAL_NO);
				re.setInputby("xlcard");
				re.setInputtime(DatetimeUtil.now());
				re.setEditby("xlcard");
				re.setEdittime(DatetimeUtil.now());
				re.setRemark("");
				IFacade.INSTANCE.insertRechargeexception(re);
				msg = "雷点充值发生异常："+e.getMessage();
				
				rtn = "09";
				rtnmsg = "雷点充值状态待定!";
				cardmessage.setCode(rtn);
				cardmessage.setDescription(rtnmsg);
			}
			// Any proxy code other than 00 and 13 gives 10; when the proxy threw, rechargeResp is
			// still null, so that path keeps its 09.
			if (rechargeResp != null && !rechargeResp.getRtnCode().equals("00") && !rechargeResp.getRtnCode().equals("13")) {
				msg = "雷点核心错误,返回码:"+rechargeResp.getRtnCode();
				rtn = "10";
				rtnmsg = "雷点核心系统错误!";
				cardmessage.setCode(rtn);
				cardmessage.setDescription(rtnmsg);
				return cardmessage;
			}
            logger.debug("end proxy");	

		} catch (Exception e) {
			// Unexpected failures, including those raised while freezing the card, end with 99;
			// finally still writes the pay log.
			msg = "未知错误 " + e.getMessage();
			e.printStackTrace();

			logger.error(msg);
			logger.error("" + TimeUtil.dateofnow() + "充值卡号: "
					+ cardpayed.getCardno() + " , 充值帐号: "
					+ cardpayed.getPayedby());

			rtn = "99";// 未知错误
			rtnmsg = "未知错误";
			cardmessage.setCode(rtn);
			cardmessage.setDescription(rtnmsg);
			return cardmessage;

		} finally {

			try {
				// Same 100-character cap as the other pay logs, so a long proxy exception message
				// keeps only its first 100 characters.
				if(msg.length() > 100){
					msg = msg.substring(0, 100);
				}
				data.setPayresult(msg);
				data.setGameid("");
				// copartnerid comes from cardpayed, which only carries the card's values once
				// copyProperties has run.
				data.setCopartnerid(cardpayed.getCopartnerid());
				IFacade.INSTANCE.insertCardpaylog(data);

			} catch (Exception e) {

				logger.error(e.getMessage());
				logger.error("充值卡号: " + cardpayed.getCardno() + " , 充值帐号: "
						+ cardpayed.getPayedby());
				if(rechargeResp!=null)
				    logger.error("message.getCode()="+rechargeResp.getRtnCode());
			}
			logger.error("doPayCard end");
		}
		return cardmessage;
	}

	/**
	 * Runs doDirectPay under lock_direct and returns its result unchanged.
	 */
	@Override
	public Cardmessage callDirectPay(Addthundercurrencytouser data,
			String copPwd) {
		Cardmessage cardmessage;
		synchronized (lock_direct) {
			logger.info("doDirectPay synchronized begin");
			cardmessage = doDirectPay(data,  copPwd);
			logger.info("doDirectPay synchronized end");
		}
		return cardmessage;
	}

	/**
	 * Credits a partner-funded quantity to a user: fills whichever of internal id or display name
	 * is missing, rejects order ids not prefixed by the channel number or already logged, checks
	 * the partner's direct channel, calls the recharge proxy, updates the channel and inserts the
	 * Addthundercurrencytouser row. Failures come back as result codes, never exceptions, and
	 * finally writes exactly one log row with "[直充]" plus the message. Codes: 00 ok, 10, 11, 97
	 * proxy, 12 account conversion, 20 to 23 channel, 31 duplicate, 33 bad order id, 98
	 * XLCardDataChgException, 99 other.
	 */
	public Cardmessage doDirectPay(Addthundercurrencytouser data, String copPwd) {
		Addthundercurrencytouserlog datalog = new Addthundercurrencytouserlog();
		String code = "99";
		String msg = "unknow error";
		// One payed time and trade serial per call, used for the log row whatever the outcome.
		String payedtime = TimeUtil.timeofnow();
		String tradesn = Utility.getTradeSn();
		Cardmessage cardmessage = new Cardmessage();
		RechargeResponse rechargeResp = null;
		try {
			datalog.setUsershow(data.getUsershow());
			datalog.setOutaccount(data.getOutaccount());
			datalog.setInqty(data.getInqty());
			datalog.setOperateby(data.getOperateby());
			datalog.setOperateip(data.getOperateip());
			datalog.setOperatetime(payedtime);
			datalog.setChannelno(data.getChannelno());
			datalog.setTradesn(tradesn);
			datalog.setOrderid(data.getOrderid());
			datalog.setBalancedate("");
			// When inaccount is missing it is looked up from the display name; a null lookup ends
			// with code 12 through an XLCardRuntimeException whose empty message is only logged.
			String userId = null;
			if (data.getInaccount() == null) {
				userId = UserUtility.getUserIdByUserName(data.getUsershow());
				logger.info("userId="+userId);
				if (userId == null) {
					code = "12";
					msg = "迅雷帐号内部id转换错误";
					throw new XLCardRuntimeException("");
				}else{
					data.setInaccount(userId);
					datalog.setInaccount(data.getInaccount());
					logger.info("data.getInaccount()="+data.getInaccount());
				}
			}
			
			// The reverse lookup fills a missing display name from the internal id and also fails
			// with code 12 when it yields null.
			if(data.getUsershow() ==null){
				String userName = UserUtility.getUserNameByUserId(data.getInaccount());
				if (userName == null) {
					code = "12";
					msg = "迅雷帐号转换错误";
					throw new XLCardRuntimeException("");
				}else{
					data.setUsershow(userName);
					datalog.setUsershow(userName);
				}
			}
			
			userId = data.getInaccount();
			logger.info("userId="+userId);
			
			// Order ids must begin with the channel number, e.g. channel "C01" accepts "C0100017"
			// but rejects "D0100017" with code 33.
			if (!data.getOrderid().startsWith(data.getChannelno())) {
				logger.info("data.getOrderid()="+data.getOrderid()+", data.getChannelno()="+data.getChannelno());
				code = "33";
				msg = "订单号非法[" + data.getOrderid() + "]";
				// Blanking the log's order id keeps this rejected attempt from carrying the id;
				// the duplicate check below looks up Addthundercurrencytouserlog rows by order id.
				datalog.setOrderid("");
				cardmessage.setCode(code);
				cardmessage.setDescription(msg);
				return cardmessage;
			}
			Addthundercurrencytouserlog datalog2 = new Addthundercurrencytouserlog();
			datalog2.setOrderid(data.getOrderid());
			// A log row found for this order id ends the call with code 31 before any channel or
			// proxy work.
			Addthundercurrencytouserlog datalog3 = IFacade.INSTANCE
					.findAddthundercurrencytouserlog(datalog2);
			if (datalog3 != null) {
				code = "31";
				msg = "订单号已经存在[" + data.getOrderid() + "]";
				datalog.setOrderid("");
				cardmessage.setCode(code);
				cardmessage.setDescription(msg);
				return cardmessage;
			}

			// The channel query carries partner id, direct channel type, quantity and the caller's
			// channel password; the returned channel holds a result code and, on 00, the balance
			// later copied to data.
			Copbizchannel copbizchannelqry = new Copbizchannel();
			copbizchannelqry.setCopartnerid(data.getOutaccount());
			copbizchannelqry.setBizchanneltype(CardFunctionConstant.BIZCHANNEL_TYPE_DIRECT);
			copbizchannelqry.setTransvalue(data.getInqty());
			copbizchannelqry.setBizchannelpwd(copPwd);
			logger.info("bizchanneltype="+copbizchannelqry.getBizchanneltype());
			Copbizchannel copbizchannel = IFacade.INSTANCE
					.doCopbizchannelThunder(copbizchannelqry);
			logger.debug("aaa copbizchannel.getVerid()="+copbizchannel.getVerid());
			
			// For the partner configured as CopartnerIdJcard, a channel result of 08 or 09
			// triggers a second check against the CopartnerIdXinshi partner. On that path the out
			// account and operator on both data and the log row switch to that partner, whatever
			// the second check returns.
			if(data.getOutaccount().equals(ApplicationConfigUtil.getCopartnerIdJcard()) && 
					(copbizchannel.getCode().equals("08") || copbizchannel.getCode().equals("09"))){
				Copbizchannel copbizchannelqry2 = new Copbizchannel();
				copbizchannelqry2.setCopartnerid(ApplicationConfigUtil.getCopartnerIdXinshi());
				copbizchannelqry2.setBizchanneltype(CardFunctionConstant.BIZCHANNEL_TYPE_DIRECT);
				copbizchannelqry2.setTransvalue(data.getInqty());
				copbizchannelqry2.setBizchannelpwd(copPwd);
				logger.info("copartnerid="+copbizchannelqry2.getCopartnerid());
				copbizchannel = IFacade.INSTANCE.doCopbizchannelThunder(copbizchannelqry2);
				data.setOutaccount(ApplicationConfigUtil.getCopartnerIdXinshi());
				data.setOperateby(ApplicationConfigUtil.getCopartnerIdXinshi());
				datalog.setOutaccount(ApplicationConfigUtil.getCopartnerIdXinshi());
				datalog.setOperateby(ApplicationConfigUtil.getCopartnerIdXinshi());
				logger.debug("bbb copbizchannel.getVerid()="+copbizchannel.getVerid());
			}

			// Channel codes map to result codes 01 to 20, 02 to 22, 03 to 21, 08 and 09 to 23, 99
			// to 99; any other non-00 code keeps the initial 99 with "unknow error".
			if (copbizchannel.getCode().equals("00")) {

			} else {
				String chcode = copbizchannel.getCode();
				if (chcode.equals("01")) {
					code = "20";
					msg = "无效代理商ID[" + data.getOutaccount() + "]或代理商无直充渠道";
				} else if (chcode.equals("02")) {
					code = "22";
					msg = "渠道状态非正常";
				} else if (chcode.equals("03")) {
					code = "21";
					msg = "交易密码不符";
				} else if (chcode.equals("08")) {
					code = "23";
					msg = "渠道雷点余额不足";
				} else if (chcode.equals("09")) {
					code = "23";
					msg = "渠道雷点余额不足";
				} else if (chcode.equals("99")) {
					code = "99";
					msg = "渠道未知错误";
				}
				throw new XLCardRuntimeException("");
			}
			String applyId = IFacade.INSTANCE.createApplyId();
			try {
				logger.info("applyId="+applyId+", transvalue="+data.getInqty()+", newbalance="+copbizchannel.getBizchannelbal());
				ClientProxy client = ClientProxy.create();
				RechargeRequest rechargeReq = new RechargeRequest(thundercoreBizNoDirectpay,thundercoreBizKeyDirectpay,applyId,data.getUsershow(),userId,
						String.valueOf(data.getInqty()),data.getOrderid());
				rechargeResp = (RechargeResponse) client.request(rechargeReq);
				
				logger.info("message code="+rechargeResp.getRtnCode());
				
			} catch (Exception e) {
				// A thrown proxy call is treated as success: a response with code 00 and today's
				// balance date is built, and a Rechargeexception with isdeal no is stored whose
				// remark holds the quantity, so the order still completes and the channel is
				// updated.
				logger.error(e.getMessage());
				logger.info(e.getMessage()==null);
				rechargeResp = new RechargeResponse();
				rechargeResp.setRtnCode("00");
				rechargeResp.setBalanceDate(DatetimeUtil.today());
				Rechargeexception re = new Rechargeexception();
				re.setRechargetype(CardFunctionConstant.RECHARGE_TYPE_DIRECTPAY);
				re.setPayedby(data.getInaccount());
				re.setUsershow(data.getUsershow());
				re.setPayedtime(data.getOperatetime());
				re.setPayedip(data.getOperateip());
				re.setApplyid(applyId);
				re.setBizno(thundercoreBizNoDirectpay);
				re.setKeyvalue(data.getOrderid());
				re.setIsdeal(CardFunctionConstant.RECHARGE_ISDEAL_NO);
				re.setInputby("xlcard");
				re.setInputtime(DatetimeUtil.now());
				re.setEditby("xlcard");
				re.setEdittime(DatetimeUtil.now());
				re.setRemark(data.getInqty()+"");
				IFacade.INSTANCE.insertRechargeexception(re);
			}
			// Proxy codes 07 or 08 give 10, 20 or 21 give 11, and any other code gives 97 with the
			// raw code appended, e.g. proxy 05 gives "雷点核心错误 05".
			if (!rechargeResp.getRtnCode().equals("00")) {
				logger.error("proxy.recharge error message.getCode()="+rechargeResp.getRtnCode());
				if(rechargeResp.getRtnCode().equals("07") || rechargeResp.getRtnCode().equals("08")){
					code = "10";
					msg = "无效迅雷账号";
				}else if(rechargeResp.getRtnCode().equals("20") || rechargeResp.getRtnCode().equals("21")){
					code = "11";
					msg = "迅雷账号状态非正常";
				}else{
					code = "97";
					msg = "雷点核心错误 "+rechargeResp.getRtnCode();
				}
				throw new XLCardRuntimeException("");				
			}
			
			// The partner balance and the balance date returned for this recharge are copied onto
			// both the order and its log row.
			data.setOutaccountbalance(copbizchannel.getBizchannelbal());
			data.setBalancedate(rechargeResp.getBalanceDate());
			datalog.setBalancedate(rechargeResp.getBalanceDate());
			logger.debug("bbb copbizchannel.getVerid()="+copbizchannel.getVerid());
			// The channel update runs only after a 00 response, so a rejected recharge leaves the
			// channel untouched by this method.
			IFacade.INSTANCE.updateCopbizchannel(copbizchannel);

			logger.info("直购inaccount：" + data.getInaccount());
			logger.info("直购usershow：" + data.getUsershow());
			
			//该代理商的入账比例固定为0.85
			if (data.getOutaccount().equals(ApplicationConfigUtil.getCopartnerIdXinshi())) {
				data.setInrate(0.85);
			}

			// inamt is inqty times inrate through Arith.mul, e.g. 1000 times 0.85 gives 850 for
			// the partner with the fixed rate.
			data.setInamt(Arith.mul(data.getInqty(), data.getInrate()));

			IFacade.INSTANCE.insertAddthundercurrencytouser(data);

			code = "00";
			msg = "ok";
			logger.info("updateCopbizchannel ok");
		} catch (XLCardDataChgException e) {
			// An XLCardDataChgException raised by any facade call in the try maps to 98 with a
			// request to retry.
			code = "98";
			msg = "数据非最新，请重新操作";
			logger.error("XLCardDataChgException");
		} catch (XLCardRuntimeException e) {
			logger.error("code="+code+", "+e.getMessage());
		} catch (Exception e) {
			code = "99";
			msg = e.getMessage();
			logger.error("code="+code+", "+e.getMessage());
		} finally {
			// The log insert has its own try, so a logging failure is only reported and never
			// changes the returned code.
			try{
				String result = "[直充]" + msg;
				if(result.length() >100){
					result = result.substring(0,100);
				}
				datalog.setInresult(result);
				datalog.setOrdermsgcode(code);
				IFacade.INSTANCE.insertAddthundercurrencytouserlog(datalog);
			}catch(Exception e){
				logger.error(e);
				logger.error("----------------------- insertAddthundercurrencytouserlog doDirectPay code="+code+", orderid="+data.getOrderid()
					+", copid="+data.getOutaccount()+", 内部id="+data.getInaccount()+",用户账户="+data.getUsershow()+", qty="+data.getInqty()+", channelno="+data.getChannelno());
			}
		}
		cardmessage.setCode(code);
		cardmessage.setDescription(msg);
		return cardmessage;
	}
	
	/**
	 * Phase one updates the Ext99bill status under lock_bank and returns the new Yydirectbuyok;
	 * phase two sends that order under lock_bank2. An exception from phase one propagates and
	 * skips phase two.
	 */
	@Override
	public void callUUExt99bill(Ext99bill idata) {
		Yydirectbuyok yydirectbuyok = null;
		synchronized (lock_bank) {
			logger.info("doUpdateUUExt99billStatus synchronized begin");
			yydirectbuyok = doUpdateUUExt99billStatus(idata);
			logger.info("doUpdateUUExt99billStatus synchronized end");
		}
		synchronized (lock_bank2) {
			logger.info("doYydirectbuyok synchronized begin");
			doYydirectbuyok(yydirectbuyok);
			logger.info("doYydirectbuyok synchronized end");
		}
	}

	/**
	 * Applies an Ext99bill notification for a Yydirectbuy order. Only two transitions act: an
	 * incoming success on a stored record not yet successful, and an incoming failure on a stored
	 * waiting record. Any other combination, a repeated success notice included, throws "不用执行", so
	 * the caller goes no further. Every exception, these included, leaves wrapped in a new
	 * XLCardRuntimeException.
	 */
	@Override
	public Yydirectbuyok doUpdateUUExt99billStatus(Ext99bill idata) {
		logger.info("doUpdateUUExt99billStatus begin");
		try {
			List<Ext99bill> ext99billList = IFacade.INSTANCE.getExt99billByOrderId(idata.getOrderid());
			Yydirectbuy yydirectbuy = null;
			Yydirectbuyok yydirectbuyok = null;
			Ext99bill ext99bill = null;
			if (ext99billList.size() <= 0) {
				throw new XLCardRuntimeException("订单号[" + idata.getOrderid() + "]不存在");
			}
			// Only the first record returned for the order id is used.
			ext99bill = ext99billList.get(0);
			
			//付款状态为成功
			if (idata.getExt99billstatus().equals(CardFunctionConstant.EXT_99BILL_TRANS_STATUS_SUCCEED) && !ext99bill.getExt99billstatus().equals(CardFunctionConstant.EXT_99BILL_TRANS_STATUS_SUCCEED)) {
				ext99bill.setResultby(idata.getResultby());
				ext99bill.setResultfrom(idata.getResultfrom());
				ext99bill.setResulttime(TimeUtil.timeofnow());
				ext99bill.setExt99billstatus(idata.getExt99billstatus());
				ext99bill.setOperateip(idata.getOperateip());
				// other1 and other2 accumulate, the incoming text appended to the stored text,
				// e.g. stored "a" and incoming "b" give "ab"; a null incoming value adds nothing.
				// The other text fields are replaced, with null stored as "".
				ext99bill.setOther1(ext99bill.getOther1()+(idata.getOther1()==null?"":idata.getOther1()));
				ext99bill.setOther2(ext99bill.getOther2()+(idata.getOther2()==null?"":idata.getOther2()));
				ext99bill.setBankid(idata.getBankid()==null?"":idata.getBankid());
				ext99bill.setDealid(idata.getDealid()==null?"":idata.getDealid());
				ext99bill.setBankdealid(idata.getBankdealid()==null?"":idata.getBankdealid());
				ext99bill.setDealtime(idata.getDealtime()==null?"":idata.getDealtime());
				ext99bill.setFareamt(idata.getFareamt());
				ext99bill.setErrcode(idata.getErrcode()==null?"":idata.getErrcode());
				ext99bill.setCardnumber(idata.getCardnumber()==null?"":idata.getCardnumber());
				ext99bill.setCardpwd(idata.getCardpwd()==null?"":idata.getCardpwd());
				
				IFacade.INSTANCE.updateExt99bill(ext99bill);

				List<Yydirectbuy> yydirectbuyList = IFacade.INSTANCE.getYydirectbuyByExtOrderId(idata.getOrderid());
				if (yydirectbuyList.size() <= 0) {
					throw new XLCardRuntimeException("游游订单表中快钱订单号[" + idata.getOrderid() + "]不存在");
				}
				yydirectbuy = yydirectbuyList.get(0);
				
				// The bank name is appended to the remark before the copy, so it lands on the
				// Yydirectbuyok row; the Yydirectbuy row itself is deleted below rather than
				// updated.
				yydirectbuy.setRemark(yydirectbuy.getRemark()+(idata.getBankname()==null?"":idata.getBankname()));

				yydirectbuyok = new Yydirectbuyok();
				// The new row starts from the Yydirectbuy fields, takes seqid 0 for insertion, and
				// records the Ext99bill result time as its payment time, with gamepoint status
				// waiting and thunder status initial.
				Utility.copyProperties(yydirectbuyok, yydirectbuy);
				yydirectbuyok.setSeqid(0);
				yydirectbuyok.setYypaytime(ext99bill.getResulttime());
				yydirectbuyok.setGamepointstatus(CardFunctionConstant.YYDIRECTBUYOK_GAMEPOINT_STATUS_WAITING);
				yydirectbuyok.setYythunderstatus(CardFunctionConstant.YYDIRECTBUYOK_YYTHUNDER_STATUS_INITIAL);

			} else if (idata.getExt99billstatus().equals(CardFunctionConstant.EXT_99BILL_TRANS_STATUS_FAILED) && ext99bill.getExt99billstatus().equals(CardFunctionConstant.EXT_99BILL_TRANS_STATUS_WAITING)) {
				ext99bill.setResultby(idata.getResultby());
				ext99bill.setResultfrom(idata.getResultfrom());
				ext99bill.setResulttime(TimeUtil.timeofnow());
				ext99bill.setExt99billstatus(idata.getExt99billstatus());
				ext99bill.setOperateip(idata.getOperateip());
				ext99bill.setOther1(ext99bill.getOther1()+(idata.getOther1()==null?"":idata.getOther1()));
				ext99bill.setOther2(ext99bill.getOther2()+(idata.getOther2()==null?"":idata.getOther2()));
				ext99bill.setBankid(idata.getBankid()==null?"":idata.getBankid());
				ext99bill.setDealid(idata.getDealid()==null?"":idata.getDealid());
				ext99bill.setBankdealid(idata.getBankdealid()==null?"":idata.getBankdealid());
				ext99bill.setDealtime(idata.getDealtime()==null?"":idata.getDealtime());
				ext99bill.setFareamt(idata.getFareamt());
				ext99bill.setErrcode(idata.getErrcode()==null?"":idata.getErrcode());
				ext99bill.setCardnumber(idata.getCardnumber()==null?"":idata.getCardnumber());
				ext99bill.setCardpwd(idata.getCardpwd()==null?"":idata.getCardpwd());
				
				IFacade.INSTANCE.updateExt99bill(ext99bill);

				// The failed notice is saved and then stops the flow, so nothing is sent to the
				// pay server.
				throw new XLCardRuntimeException("不用执行");
				
			} else {
				throw new XLCardRuntimeException("不用执行");
			}
			// The ok row is inserted before the Yydirectbuy row is deleted, and the delete runs
			// only for a positive seqid.
			IFacade.INSTANCE.insertYydirectbuyok(yydirectbuyok);
			if (yydirectbuy.getSeqid() > 0) {
				IFacade.INSTANCE.deleteYydirectbuy(yydirectbuy);
			}
			return yydirectbuyok;
		} catch (Exception e) {
			logger.error(e);
			throw new XLCardRuntimeException(e);
		} finally {
			logger.info("doUpdateUUExt99billStatus end");
		}
	}

	/**
	 * Sends a Yydirectbuyok order to the pay server and records the outcome. idata supplies only
	 * the Ext99bill order id; the stored row found by it is what is sent and updated. Null input
	 * throws before anything is read. finally always tries to write the gamepoint status:
	 * succeeded with time and goods date when the code is 00, failed otherwise, including when the
	 * pay call threw.
	 */
	@Override
	public void doYydirectbuyok(Yydirectbuyok idata){
		logger.info("doYydirectbuyok begin ");
		String code = "";
		Yydirectbuyok oldYydirectbuyok = null;
		if(idata==null){
			throw new XLCardRuntimeException("游游订单为失败");
		}
		try{
			if(idata != null){
				List<Yydirectbuyok> yydirectbuyokList = IFacade.INSTANCE.getYydirectbuyokByExtOrderId(idata.getExt99billorderid());
				if (yydirectbuyokList.size() > 0) {
					oldYydirectbuyok = yydirectbuyokList.get(0);
				
					logger.info("yycopno="+oldYydirectbuyok.getYycopno());
					logger.info("yydirectbuyHost="+yydirectbuyHost+",yydirectbuyPort="+yydirectbuyPort);							
					PayServerClientProxy payClient = new PayServerClientProxy(yydirectbuyHost, yydirectbuyPort, oldYydirectbuyok.getYycopno(),"", yydirectbuyKey);
					String payuserid = oldYydirectbuyok.getPayuserid();
					String getuserid = oldYydirectbuyok.getGetuserid();
					// Unless the partner number is "0000", the first five characters of both user
					// ids are dropped before sending, e.g. a 9-character id keeps its last 4.
					if(!oldYydirectbuyok.getYycopno().equals("0000")){
						payuserid = payuserid.substring(5);
						getuserid = getuserid.substring(5);
					}
					logger.info("orderid="+oldYydirectbuyok.getDirectbuyid()+", exchgno="+oldYydirectbuyok.getGoodsexchangeno()+", buynums="+oldYydirectbuyok.getGoodstimes()
							+", aprice="+oldYydirectbuyok.getGoodsvalue()+", payuserid="+payuserid+", getuserid="+getuserid+", ip="+oldYydirectbuyok.getUserip()
							+", serverid="+oldYydirectbuyok.getGoodsinfo1()+", serverdesp="+oldYydirectbuyok.getGoodsinfo2()+", spreadId="+oldYydirectbuyok.getYyspreaderid()+", gameId="+oldYydirectbuyok.getGameidserver());
					PayResult returnMessage = payClient.pay(oldYydirectbuyok.getDirectbuyid(), 
							oldYydirectbuyok.getGoodsexchangeno(), 
							oldYydirectbuyok.getGoodstimes()+"", 
							oldYydirectbuyok.getGoodsvalue()+"", 
							payuserid, 
							getuserid, 
							oldYydirectbuyok.getUserip(), 
							oldYydirectbuyok.getGoodsinfo1(), 
							oldYydirectbuyok.getGoodsinfo2(), 
							oldYydirectbuyok.getYyspreaderid(), 
							oldYydirectbuyok.getGameidserver());
					logger.info("after yydirectbuy");
					code = returnMessage.getCode();
					logger.info("message code="+code);
					// Code 03 only adds the game return code to the log; the order is still
					// recorded as failed.
					if(code.equals("03")){
						returnMessage.getGameReturnCode();
						logger.info("gameReturnCode="+returnMessage.getGameReturnCode());
					}
				}
			}
		}catch(XLCardRuntimeException e){
			logger.error(e);
			throw e;
		}catch(Exception e){
			logger.error(e);
			code = "";
			throw new XLCardRuntimeException(e.getMessage());
			
		}finally{
			try {
				// The remark is rebuilt as first|second|code from its first two '|' parts, e.g.
				// "bankA|note|07" becomes "bankA|note|00" on success; a remark with fewer than two
				// parts, such as "bankA", becomes "||00", and parts after the second are dropped.
				String[] array = oldYydirectbuyok.getRemark().split("\\|");
				if ((array == null) || (array.length < 2)) {
					array = new String[] { "", "" };
				}
				if (code.equals("00")) {
					oldYydirectbuyok.setGamepointstatus(CardFunctionConstant.YYDIRECTBUYOK_GAMEPOINT_STATUS_SUCCEED);
					oldYydirectbuyok.setGamepointtime(TimeUtil.timeofnow());
					oldYydirectbuyok.setGoodsdate(DatetimeUtil.today());
					oldYydirectbuyok.setRemark(array[0]+"|"+array[1]+"|"+code);
				} else {
					oldYydirectbuyok.setGamepointstatus(CardFunctionConstant.YYDIRECTBUYOK_GAMEPOINT_STATUS_FAILED);
					oldYydirectbuyok.setRemark(array[0]+"|"+array[1]+"|"+code);
				}
				IFacade.INSTANCE.updateYydirectbuyok(oldYydirectbuyok);
			}catch (Exception e) {
				// Failures while writing the status are only logged, so any exception from the try
				// block is what reaches the caller.
				logger.error(e);
			}
			logger.info("doYydirectbuyok end");
		}
	}

	/**
	 * Manual retry for a Yydirectbuyok whose gamepoint status is failed; null or any other status
	 * throws before any lookup. It first asks the pay server for the order's state: an answer of
	 * "00" marks it succeeded without paying again, otherwise it pays again exactly as
	 * doYydirectbuyok does. The same finally logic writes the resulting status and remark.
	 */
	@Override
	public void doManulYydirectbuyok(Yydirectbuyok idata){
		logger.info("doManulYydirectbuyok begin ");
		String code = "";
		Yydirectbuyok oldYydirectbuyok = null;
		if(idata==null || !idata.getGamepointstatus().equals(CardFunctionConstant.YYDIRECTBUYOK_GAMEPOINT_STATUS_FAILED)){
			throw new XLCardRuntimeException("只有游戏点状态为失败时才能调用该方法");
		}
		try{
			
			if(idata != null){
				List<Yydirectbuyok> yydirectbuyokList = IFacade.INSTANCE.getYydirectbuyokByExtOrderId(idata.getExt99billorderid());
				if (yydirectbuyokList.size() > 0) {
					oldYydirectbuyok = yydirectbuyokList.get(0);
				
					logger.info("yycopno="+oldYydirectbuyok.getYycopno());
					logger.info("yydirectbuyHost="+yydirectbuyHost+",yydirectbuyPort="+yydirectbuyPort);							
					PayServerClientProxy payClient = new PayServerClientProxy(yydirectbuyHost, yydirectbuyPort, oldYydirectbuyok.getYycopno(),"", yydirectbuyKey);
					// queryOrderId takes the direct buy id and the game server id; only the exact
					// string "00" skips the new pay call.
					String message = payClient.queryOrderId(oldYydirectbuyok.getDirectbuyid(),oldYydirectbuyok.getGameidserver());
					logger.info("查询订单状态  oldYydirectbuyok.getDirectbuyid()="+oldYydirectbuyok.getDirectbuyid()+"oldYydirectbuyok.getGameidserver()="+oldYydirectbuyok.getGameidserver() +" message="+message);					
					if(!message.equals("00")){
						String payuserid = oldYydirectbuyok.getPayuserid();
						String getuserid = oldYydirectbuyok.getGetuserid();
						if(!oldYydirectbuyok.getYycopno().equals("0000")){
							payuserid = payuserid.substring(5);
							getuserid = getuserid.substring(5);
						}
						String info2 =  oldYydirectbuyok.getGoodsinfo2();
						logger.info("orderid="+oldYydirectbuyok.getDirectbuyid()+", exchgno="+oldYydirectbuyok.getGoodsexchangeno()+", buynums="+oldYydirectbuyok.getGoodstimes()
								+", aprice="+oldYydirectbuyok.getGoodsvalue()+", payuserid="+payuserid+", getuserid="+getuserid+", ip="+oldYydirectbuyok.getUserip()
								+", serverid="+oldYydirectbuyok.getGoodsinfo1()+", serverdesp="+info2+", spreadId="+oldYydirectbuyok.getYyspreaderid()+", gameId="+oldYydirectbuyok.getGameidserver());
						PayResult returnMessage = payClient.pay(oldYydirectbuyok.getDirectbuyid(), 
								oldYydirectbuyok.getGoodsexchangeno(), 
								oldYydirectbuyok.getGoodstimes()+"", 
								oldYydirectbuyok.getGoodsvalue()+"", 
								payuserid, 
								getuserid, 
								oldYydirectbuyok.getUserip(), 
								oldYydirectbuyok.getGoodsinfo1(), 
								info2, 
								oldYydirectbuyok.getYyspreaderid(), 
								oldYydirectbuyok.getGameidserver());
						logger.info("after yydirectbuy");
						code = returnMessage.getCode();
						logger.info("message code="+code);
						if(code.equals("03")){
							returnMessage.getGameReturnCode();
							logger.info("gameReturnCode="+returnMessage.getGameReturnCode());
						}
					}else{
						code = "00";
					}
				}
			}
		}catch(XLCardRuntimeException e){
			logger.error(e);
			throw e;
		}catch(Exception e){
			logger.error(e);
			throw new XLCardRuntimeException(e.getMessage());
			
		}finally{
			try {
				String[] array = oldYydirectbuyok.getRemark().split("\\|");
				if ((array == null) || (array.length < 2)) {
					array = new String[] { "", "" };
				}
				if (code.equals("00")) {
					oldYydirectbuyok.setGamepointstatus(CardFunctionConstant.YYDIRECTBUYOK_GAMEPOINT_STATUS_SUCCEED);
					oldYydirectbuyok.setGamepointtime(TimeUtil.timeofnow());
					oldYydirectbuyok.setGoodsdate(DatetimeUtil.today());
					oldYydirectbuyok.setRemark(array[0]+"|"+array[1]+"|"+code);
				} else {
					oldYydirectbuyok.setGamepointstatus(CardFunctionConstant.YYDIRECTBUYOK_GAMEPOINT_STATUS_FAILED);
					oldYydirectbuyok.setRemark(array[0]+"|"+array[1]+"|"+code);
				}
				IFacade.INSTANCE.updateYydirectbuyok(oldYydirectbuyok);
			}catch (Exception e) {
				logger.error(e);
			}
			logger.info("doManulYydirectbuyok end");
		}
	}
	
	
	/**
	 * Same two phases as callUUExt99bill but ending in doExt99bill; both phases share lock_bank
	 * and lock_bank2 with the Extyeepay and Extalipay entry points, and a phase-one exception
	 * skips the recharge.
	 */
	@Override
	public void callExt99bill(Ext99bill idata) {

		Ext99bill ext99bill = null;
		synchronized (lock_bank) {
			logger.info("doUpdateExt99billStatus synchronized begin");
			ext99bill = doUpdateExt99billStatus(idata);
			logger.info("doUpdateExt99billStatus synchronized end");
		}
		synchronized (lock_bank2) {
			logger.info("doExt99bill synchronized begin");
			doExt99bill(ext99bill);
			logger.info("doExt99bill synchronized end");
		}
	}

	/**
	 * Uses its own lock pair, so it runs alongside the lock_bank callers. Exceptions from the
	 * recharge phase are logged and swallowed, while a status-phase exception, such as "不用执行" for
	 * a repeated notice, still propagates.
	 */
	@Override
	public void callExtQishun(Ext99bill idata) {
		Ext99bill ext99bill = null;
		synchronized (lock_qishun) {
			logger.info("doUpdateExt99billStatus synchronized begin");
			ext99bill = doUpdateExt99billStatus(idata);
			logger.info("doUpdateExt99billStatus synchronized end");
		}
		try{
			synchronized (lock_qishun2) {
				logger.info("doExt99bill synchronized begin");
				doExt99bill(ext99bill);
				logger.info("doExt99bill synchronized end");
			}
		}catch(Exception e){
			logger.error("callExtQishun "+e.getMessage());
		}
	}
	
	
	/**
	 * Applies an Ext99bill notification and returns the stored record updated to succeeded. Same
	 * two transitions as doUpdateUUExt99billStatus: success over not-success is saved and
	 * returned, failure over waiting is saved and then thrown, anything else throws "不用执行". Every
	 * exception leaves wrapped in XLCardRuntimeException.
	 */
	@Override
	public Ext99bill doUpdateExt99billStatus(Ext99bill idata) {
		logger.info("doUpdateExt99billStatus begin");
		try {
			List<Ext99bill> ext99billList = IFacade.INSTANCE
					.getExt99billByOrderId(idata.getOrderid());
			Ext99bill ext99bill = null;
			if (ext99billList.size() <= 0) {
				throw new XLCardRuntimeException("订单号[" + idata.getOrderid()
						+ "]不存在");
			}
			ext99bill = ext99billList.get(0);
			if (idata.getExt99billstatus().equals(CardFunctionConstant.EXT_99BILL_TRANS_STATUS_SUCCEED)
					&& !ext99bill.getExt99billstatus().equals(CardFunctionConstant.EXT_99BILL_TRANS_STATUS_SUCCEED)) {
				ext99bill.setResultby(idata.getResultby());
				ext99bill.setResultfrom(idata.getResultfrom());
				ext99bill.setResulttime(TimeUtil.timeofnow());
				ext99bill.setExt99billstatus(idata.getExt99billstatus());
				ext99bill.setOperateip(idata.getOperateip());
				ext99bill.setOther1(ext99bill.getOther1()+(idata.getOther1()==null?"":idata.getOther1()));
				ext99bill.setOther2(ext99bill.getOther2()+(idata.getOther2()==null?"":idata.getOther2()));
				ext99bill.setBankid(idata.getBankid()==null?"":idata.getBankid());
				ext99bill.setDealid(idata.getDealid()==null?"":idata.getDealid());
				ext99bill.setBankdealid(idata.getBankdealid()==null?"":idata.getBankdealid());
				ext99bill.setDealtime(idata.getDealtime()==null?"":idata.getDealtime());
				// For product TEL the fee is 14% of the paid amount instead of the notified fee,
				// e.g. payedamt 50 gives fareamt 7; other products keep the incoming fareamt.
				ext99bill.setFareamt(ext99bill.getExtproductno().equals("TEL")?Arith.mul(ext99bill.getPayedamt(), 0.14):idata.getFareamt());
				ext99bill.setErrcode(idata.getErrcode()==null?"":idata.getErrcode());
				ext99bill.setCardnumber(idata.getCardnumber()==null?"":idata.getCardnumber());
				ext99bill.setCardpwd(idata.getCardpwd()==null?"":idata.getCardpwd());
				
				IFacade.INSTANCE.updateExt99bill(ext99bill);

			} else if (idata.getExt99billstatus().equals(CardFunctionConstant.EXT_99BILL_TRANS_STATUS_FAILED)
					&& ext99bill.getExt99billstatus().equals(CardFunctionConstant.EXT_99BILL_TRANS_STATUS_WAITING)) {

				ext99bill.setResultby(idata.getResultby());
				ext99bill.setResultfrom(idata.getResultfrom());
				ext99bill.setResulttime(TimeUtil.timeofnow());
				ext99bill.setExt99billstatus(idata.getExt99billstatus());
				ext99bill.setOperateip(idata.getOperateip());
				ext99bill.setOther1(ext99bill.getOther1()+(idata.getOther1()==null?"":idata.getOther1()));
				ext99bill.setOther2(ext99bill.getOther2()+(idata.getOther2()==null?"":idata.getOther2()));
				ext99bill.setBankid(idata.getBankid()==null?"":idata.getBankid());
				ext99bill.setDealid(idata.getDealid()==null?"":idata.getDealid());
				ext99bill.setBankdealid(idata.getBankdealid()==null?"":idata.getBankdealid());
				ext99bill.setDealtime(idata.getDealtime()==null?"":idata.getDealtime());
				ext99bill.setFareamt(ext99bill.getExtproductno().equals("TEL")?Arith.mul(ext99bill.getPayedamt(), 0.14):idata.getFareamt());
				ext99bill.setErrcode(idata.getErrcode()==null?"":idata.getErrcode());
				ext99bill.setCardnumber(idata.getCardnumber()==null?"":idata.getCardnumber());
				ext99bill.setCardpwd(idata.getCardpwd()==null?"":idata.getCardpwd());
				
				IFacade.INSTANCE.updateExt99bill(ext99bill);

				throw new XLCardRuntimeException("不用执行");
				
			} else {
				throw new XLCardRuntimeException("不用执行");
			}
			return ext99bill;
		} catch (Exception e) {
			logger.error(e);
			throw new XLCardRuntimeException(e);
		}finally {
			logger.info("doUpdateExt99billStatus end");
		}
	}

	/**
	 * Recharges the user once for a succeeded Ext99bill order. It refuses records whose status is
	 * not Y or whose stored recharge status is already Y, picks the business pair and channel type
	 * by product, checks the partner channel for the paid amount, calls the proxy unless
	 * isrecharged shows it already ran, then marks the order recharged, inserts an Ext99billok,
	 * updates the channel and, for some channel types, inserts a Copcashtrans. finally logs one
	 * Ext99billrechargelog row with Y or N.
	 */
	@Override
	public void doExt99bill(Ext99bill idata) {
		logger.info("doExt99bill begin " + idata.getOperateip() + ", ext99billstatus="+idata.getExt99billstatus());
		String msg = "OK";
		String success = "N";
		RechargeResponse rechargeResp = null;
		String productname = "";
		try{
			// Any status other than Y, compared ignoring case, stops here; finally still logs N.
			if(!"Y".equalsIgnoreCase(idata.getExt99billstatus())){
				throw new XLCardRuntimeException("记录交易状态为失败，不用充值");
			}
			List<Ext99bill> ext99billList = IFacade.INSTANCE
					.getExt99billByOrderId(idata.getOrderid());
			Ext99bill oldext99bill = null;
			// With no stored record nothing is recharged, no exception is raised, and the log row
			// records N.
			if (ext99billList.size() > 0) {
				oldext99bill = ext99billList.get(0);
				if("Y".equalsIgnoreCase(oldext99bill.getRechargestatus())){
					throw new XLCardRuntimeException("雷点充值状态为已充，不用充值");
				}
				String bizNo = "";
				String bizKey = "";
				String bizchanneltype = "";
				// Product mapping: SZX takes the SZX pair and channel type 30, TEL 40, LTJFK 50,
				// anything else the bank pair and 20. The same product picks the exchange type M,
				// T, L or B used below to look up the product name.
				if(idata.getExtproductno().equalsIgnoreCase("SZX")){
					bizNo = thundercoreBizNoSzx;
					bizKey = thundercoreBizKeySzx;
					bizchanneltype = "30";
				}else if(idata.getExtproductno().equalsIgnoreCase("TEL")){
					bizNo = thundercoreBizNoTel;
					bizKey = thundercoreBizKeyTel;
					bizchanneltype = "40";
				}else if(idata.getExtproductno().equalsIgnoreCase("LTJFK")){
					bizNo = thundercoreBizNoLtjfk;
					bizKey = thundercoreBizKeyLtjfk;
					bizchanneltype = "50";
				}else{
					bizNo = thundercoreBizNoBank;
					bizKey = thundercoreBizKeyBank;
					bizchanneltype = "20";
				}
				String extproducttype = "";
				if(idata.getExtproductno().equalsIgnoreCase("SZX")){
					extproducttype = "M";
				}else if(idata.getExtproductno().equalsIgnoreCase("LTJFK")){
					extproducttype = "L";
				}else if(idata.getExtproductno().equalsIgnoreCase("TEL")){
					extproducttype = "T";
				}else{
					extproducttype = "B";
				}
				List<Extproductexchange> extproducts = IFacade.INSTANCE.getExtproductexchangeByExtProductNo(idata.getExtproductno(), extproducttype);
				if(extproducts.size() > 0){
					productname = extproducts.get(0).getExtproductname();
				}
				// For SZX and LTJFK the card number replaces the product name sent to the proxy,
				// and for TEL the other1 field does.
				if(idata.getExtproductno().equalsIgnoreCase("SZX") || idata.getExtproductno().equalsIgnoreCase("LTJFK")){
					productname = idata.getCardnumber();
				}else if(idata.getExtproductno().equalsIgnoreCase("TEL")){
					productname = idata.getOther1();
				}
				Copbizchannel copbizchannelqry = new Copbizchannel();
				copbizchannelqry.setCopartnerid(idata.getCopartnerid());
				copbizchannelqry.setBizchanneltype(bizchanneltype);
				copbizchannelqry.setPayedamt(idata.getPayedamt());				
				

				Copbizchannel copbizchannel = IFacade.INSTANCE
						.doCopbizchannelThunder(copbizchannelqry);

				// Channel codes become the thrown message: 01 invalid partner or no channel, 02
				// frozen, 03 wrong password, 08 credit short, 09 balance short, 99 unknown; msg
				// keeps that text for the log row.
				if (copbizchannel.getCode().equals("00")) {

				} else {
					String chcode = copbizchannel.getCode();
					if (chcode.equals("01")) {
						msg = "无效代理商ID[" + idata.getCopartnerid()
								+ "]或代理商无直充渠道";
					} else if (chcode.equals("02")) {
						msg = "渠道被冻结";
					} else if (chcode.equals("03")) {
						msg = "交易密码不符";
					} else if (chcode.equals("08")) {
						msg = "可用信用额度不足";
					} else if(chcode.equals("09")) {
						msg = "渠道雷点余额不足";
					} else if(chcode.equals("99")) {
						msg = "渠道未知错误";
					}
					throw new XLCardRuntimeException(msg);
				}
				// isrecharged 0 means the proxy is called here; any other value skips the call and
				// later takes the balance date from querybalancedate instead.
				if(idata.getIsrecharged() == 0){
					String applyId = IFacade.INSTANCE.createApplyId();
					try{
						logger.info("applyId="+applyId+", usershow="+idata.getUsershow()+", transvalue="+idata.getPayedvalue()+
							", payamt="+idata.getPayedamt()+", usecreditamt="+copbizchannel.getUsecreditamt());
						String userId = UserUtility.getUserIdByUserName(idata.getUsershow());
						ClientProxy client = ClientProxy.create();
						RechargeRequest rechargeReq = new RechargeRequest(bizNo,bizKey,applyId,idata.getUsershow(),userId,
								String.valueOf(idata.getPayedvalue()),productname);
						rechargeResp = (RechargeResponse) client.request(rechargeReq);
						logger.info("message code="+rechargeResp.getRtnCode());
					}catch(Exception e){
						// Only an exception with a null message is recorded as a Rechargeexception
						// and rethrown; its recharge type is 4 for the SZX pair, 8 for TEL, 3 for
						// the bank pair and empty otherwise.
						logger.error(e.getMessage());
						logger.info(e.getMessage()==null);
						if(e.getMessage() == null){
							Rechargeexception re = new Rechargeexception();
							String rechargetype = "";
							if(bizNo.equals(thundercoreBizNoSzx)){
								rechargetype = "4";//神州行
							}else if(bizNo.equals(thundercoreBizNoTel)){
								rechargetype = "8";//固话或小灵通
							}else if(bizNo.equals(thundercoreBizNoBank)){
								rechargetype = "3";//银行卡(或网银支付)					
							}
							re.setRechargetype(rechargetype);
							re.setPayedby(idata.getPayedby());
							re.setUsershow(idata.getUsershow());
							re.setPayedtime(idata.getInputtime());
							re.setPayedip(idata.getInputip());
							re.setApplyid(applyId);
							re.setBizno(bizNo);
							re.setKeyvalue(idata.getOrderid());
							re.setIsdeal(CardFunctionConstant.RECHARGE_ISDEAL_NO);
							re.setInputby("xlcard");
							re.setInputtime(DatetimeUtil.now());
							re.setEditby("xlcard");
							re.setEdittime(DatetimeUtil.now());
							re.setRemark("");
							IFacade.INSTANCE.insertRechargeexception(re);
							throw e;
						}
					}
					if (!rechargeResp.getRtnCode().equals("00")) {
						throw new XLCardRuntimeException("proxy error, code="+rechargeResp.getRtnCode());
					}
				}
				// The recharge flag is set on idata and copyProperties then copies all of idata
				// onto the stored record before saving, so incoming values replace the stored
				// ones.
				idata.setRechargestatus(CardFunctionConstant.EXT_99BILL_RECHARGE_STATUS_YES);
				Utility.copyProperties(oldext99bill, idata);					
				IFacade.INSTANCE.updateExt99bill(oldext99bill);
				Ext99billok ext99billok = new Ext99billok();
				// factamt is payedamt minus the fee already on the row, e.g. 100 minus 14 gives
				// 86; seqid 0 and a new trade serial prepare the row for insertion.
				Utility.copyProperties(ext99billok, idata);
				ext99billok.setSeqid(0);
				ext99billok.setTradesn(Utility.getTradeSn());
				String balancedate = "";
				if(idata.getIsrecharged() ==0){
					balancedate = rechargeResp.getBalanceDate();
				}else{
					balancedate = idata.getQuerybalancedate();
				}
				ext99billok.setBalancedate(balancedate);
				ext99billok.setFactamt(Arith.sub(idata.getPayedamt(), ext99billok.getFareamt()));
				IFacade.INSTANCE.insertExt99billok(ext99billok);
				logger.info("end insertExt99billok");
				
				IFacade.INSTANCE.updateCopbizchannel(copbizchannel);
				logger.info("end updateExt99bill");
				// Only the bank, SZX and LIANTONG channel types get a Copcashtrans: its amount is
				// the negated payment, e.g. -100 for 100 paid, and its balance is usecreditamt
				// minus creditamt from the channel returned by the check.
				if(copbizchannel.getBizchanneltype().equals(CardFunctionConstant.BIZCHANNEL_TYPE_BANK) || copbizchannel.getBizchanneltype().equals(CardFunctionConstant.BIZCHANNEL_TYPE_SZX) || copbizchannel.getBizchanneltype().equals(CardFunctionConstant.BIZCHANNEL_TYPE_LIANTONG)){
					Copcashtrans coptrans = new Copcashtrans();
					coptrans.setSeqid(0);
					coptrans.setCopartnerid(copbizchannel.getCopartnerid());
					coptrans.setBizchanneltype(copbizchannel.getBizchanneltype());
					coptrans.setBcaccounttype(CardFunctionConstant.BCACCOUNT_TYPE_BIZCHANNELCREDIT);
					coptrans.setTransamt(Arith.sub(0, idata.getPayedamt()));
					coptrans.setTransbalance(Arith.sub(copbizchannel.getUsecreditamt(), copbizchannel.getCreditamt()));
					coptrans.setCopcashtranstype(CardFunctionConstant.COPCASH_TRANS_CHANNELCREDITRECHARGE);//07 渠道信用充值
					coptrans.setChannelno(CardFunctionConstant.CHANNEL_NO_BANK);
					coptrans.setTradesn(Utility.getTradeSn());
					coptrans.setBalancedate(DatetimeUtil.today());
					coptrans.setApplynotecd("");
					coptrans.setApplyby("");
					coptrans.setApplytime("");
					coptrans.setEdittime(now());
					coptrans.setRemark("渠道信用充值 充值帐号:"+idata.getUsershow());
					IFacade.INSTANCE.insertCopcashtrans(coptrans);
				}
				success = "Y";
			}
		}catch(XLCardRuntimeException e){
			logger.error(e);
			throw e;
		}catch(Exception e){
			logger.error(e);
			throw new XLCardRuntimeException("未知错误，请联系迅雷客服人员");
		}finally{

			
			// Runs on every exit, thrown or not, so each call leaves exactly one recharge log row
			// unless the insert itself fails.
			try{
				if(msg.length() >100){
					msg = msg.substring(0,100);
				}
				Ext99billrechargelog extlog = new Ext99billrechargelog();
				extlog.setCopartnerid(idata.getCopartnerid());
				extlog.setPayedby(idata.getPayedby());
				extlog.setUsershow(idata.getUsershow());
				extlog.setPayedvalue(idata.getPayedvalue());
				extlog.setOrderid(idata.getOrderid());
				extlog.setResultfrom(idata.getResultfrom());
				extlog.setResultby(idata.getResultby());
				extlog.setRechargeresult(success);
				extlog.setRechargedesc(msg);
				extlog.setInputtime(now());
				extlog.setInputip(idata.getInputip());
				IFacade.INSTANCE.insertExt99billrechargelog(extlog);
				
			}catch(Exception e){
				logger.error(e);
				logger.error("----------------------- insertExt99billrechargelog doExt99bill payedby="+idata.getPayedby()+", usershow="+idata.getUsershow()
						+", transvalue="+idata.getPayedvalue());
			}
			logger.info("doExt99bill end");
		}

	}

	/**
	 * Two-phase Extyeepay entry point on the shared bank locks; a phase-one exception skips the
	 * recharge.
	 */
	@Override
	public void callExtyeepay(Extyeepay idata) {

		Extyeepay extyeepay = null;
		synchronized (lock_bank) {
			logger.info("doUpdateExtyeepayStatus synchronized begin");
			extyeepay = doUpdateExtyeepayStatus(idata);
			logger.info("doUpdateExtyeepayStatus synchronized end");
		}
		synchronized (lock_bank2) {
			logger.info("doExtyeepay synchronized begin");
			doExtyeepay(extyeepay);
			logger.info("doExtyeepay synchronized end");
		}
	}

	/**
	 * Applies an Extyeepay notification after checking the paid amount against the stored order. U
	 * over a stored W is saved with its fee and then thrown as an amount error; Y over anything
	 * not Y is saved and returned; U over any other stored status throws without saving;
	 * everything else throws "不用执行". Every exception leaves wrapped in XLCardRuntimeException.
	 */
	@Override
	public Extyeepay doUpdateExtyeepayStatus(Extyeepay idata) {
		logger.info("doUpdateExt99billStatus begin");
		try {
			Extyeepay qryextyeepay = new Extyeepay();
			qryextyeepay.setOrderid(idata.getOrderid());
			Extyeepay extyeepay = IFacade.INSTANCE
					.findExtyeepay(qryextyeepay);
			if (extyeepay == null) {
				throw new XLCardRuntimeException("订单号[" + idata.getOrderid()
						+ "]不存在");
			}
			double sub = Arith.sub(idata.getPayedamt(), extyeepay.getPayedamt());
			logger.info("易宝返回的支付金额="+idata.getPayedamt()+", 数据库中订单金额="+extyeepay.getPayedamt()+",sub="+sub);
			// A difference of one cent or more either way forces the incoming status to U, e.g.
			// notified 99.98 against stored 100.00 gives -0.02.
			if(Math.abs(sub) >= 0.01){
				idata.setExtyeepaystatus("U");
			}
			if (idata.getExtyeepaystatus().equals("U")
					&& extyeepay.getExtyeepaystatus().equals("W")) {
				extyeepay.setResultby(idata.getResultby());
				extyeepay.setResultfrom(idata.getResultfrom());
				extyeepay.setResulttime(TimeUtil.timeofnow());
				extyeepay.setExtyeepaystatus(idata.getExtyeepaystatus());
				extyeepay.setOperateip(idata.getOperateip());
				extyeepay.setOther1(extyeepay.getOther1()+(idata.getOther1()==null?"":idata.getOther1()));
				extyeepay.setOther2(extyeepay.getOther2()+(idata.getOther2()==null?"":idata.getOther2()));
				extyeepay.setTrxid(idata.getTrxid()==null?"":idata.getTrxid());
				extyeepay.setYeepayuid(idata.getYeepayuid()==null?"":idata.getYeepayuid());
				extyeepay.setBankid(idata.getBankid()==null?"":idata.getBankid());
				extyeepay.setBankorderid(idata.getBankorderid()==null?"":idata.getBankorderid());
				extyeepay.setPaydate(idata.getPaydate()==null?"":idata.getPaydate());
				extyeepay.setCardno(idata.getCardno()==null?"":idata.getCardno());
				// For bank ids SZX and SZX-NET, read after the incoming bank id replaced the
				// stored one, the fee is 5% of the notified amount, e.g. 5 on 100; other bank ids
				// use Utility.getYeepayFareamt on the stored amount.
				double fee = 0;
				if(extyeepay.getBankid().equals("SZX") || extyeepay.getBankid().equals("SZX-NET")){
					fee = Arith.mul(idata.getPayedamt(), 0.05);
				}else{
					fee = Utility.getYeepayFareamt(extyeepay.getPayedamt());
				}
				extyeepay.setFareamt(fee);

				IFacade.INSTANCE.updateExtyeepay(extyeepay);
				throw new XLCardRuntimeException("payedamt is not correct");
			} else if (idata.getExtyeepaystatus().equals("Y")
					&& !extyeepay.getExtyeepaystatus().equals("Y")) {
				extyeepay.setResultby(idata.getResultby());
				extyeepay.setResultfrom(idata.getResultfrom());
				extyeepay.setResulttime(TimeUtil.timeofnow());
				extyeepay.setExtyeepaystatus(idata.getExtyeepaystatus());
				extyeepay.setOperateip(idata.getOperateip());
				extyeepay.setOther1(extyeepay.getOther1()+(idata.getOther1()==null?"":idata.getOther1()));
				extyeepay.setOther2(extyeepay.getOther2()+(idata.getOther2()==null?"":idata.getOther2()));
				extyeepay.setTrxid(idata.getTrxid()==null?"":idata.getTrxid());
				extyeepay.setYeepayuid(idata.getYeepayuid()==null?"":idata.getYeepayuid());
				extyeepay.setBankid(idata.getBankid()==null?"":idata.getBankid());
				extyeepay.setBankorderid(idata.getBankorderid()==null?"":idata.getBankorderid());
				extyeepay.setPaydate(idata.getPaydate()==null?"":idata.getPaydate());
				extyeepay.setCardno(idata.getCardno()==null?"":idata.getCardno());
				
				// On this branch the 5% is taken from the stored amount, which matches the
				// notified one to within a cent.
				double fee = 0;
				if(extyeepay.getBankid().equals("SZX") || extyeepay.getBankid().equals("SZX-NET")){
					fee = Arith.mul(extyeepay.getPayedamt(), 0.05);
				}else{
					fee = Utility.getYeepayFareamt(extyeepay.getPayedamt());
				}
				extyeepay.setFareamt(fee);

				IFacade.INSTANCE.updateExtyeepay(extyeepay);
				

			} else if (idata.getExtyeepaystatus().equals("U")
					&& !extyeepay.getExtyeepaystatus().equals("W")){
				logger.info("订单金额不符时不回写success");
				throw new XLCardRuntimeException("payedamt is not correct");
			}else {
				throw new XLCardRuntimeException("不用执行");
			}
			return extyeepay;
		} catch (Exception e) {
			logger.error(e);
			throw new XLCardRuntimeException(e);
		}finally {
			logger.info("doUpdateExtyeepayStatus end");
		}
	}

	/**
	 * Recharge phase for Extyeepay, following doExt99bill step for step with two product cases:
	 * SZX uses the SZX pair, channel type 30, exchange type S and the card number as product name;
	 * everything else uses the bank pair, 20 and type Y. Exceptions without a message are recorded
	 * with recharge type 6 for SZX or 5 otherwise, cash transactions use CHANNEL_NO_YEEPAY, and
	 * the log row goes to the same Ext99billrechargelog table.
	 */
	@Override
	public void doExtyeepay(Extyeepay idata) {
		logger.info("doExtyeepay begin " + idata.getOperateip() + ", extyeepaystatus="+idata.getExtyeepaystatus());
		String msg = "OK";
		String success = "N";
		RechargeResponse rechargeResp = null;
		String productname = "";
		try{
			if(!"Y".equalsIgnoreCase(idata.getExtyeepaystatus())){
				throw new XLCardRuntimeException("记录交易状态不是成功，不用充值");
			}
			List<Extyeepay> extyeepayList = IFacade.INSTANCE
					.getExtyeepayByOrderId(idata.getOrderid());
			Extyeepay oldextyeepay = null;
			if (extyeepayList.size() > 0) {
				oldextyeepay = extyeepayList.get(0);
				if("Y".equalsIgnoreCase(oldextyeepay.getRechargestatus())){
					throw new XLCardRuntimeException("雷点充值状态为已充，不用充值");
				}
				String bizNo = "";
				String bizKey = "";
				String bizchanneltype = "";
				if(idata.getExtproductno().equalsIgnoreCase("SZX")){
					bizNo = thundercoreBizNoSzx;
					bizKey = thundercoreBizKeySzx;
					bizchanneltype = "30";
				}else{
					bizNo = thundercoreBizNoBank;
					bizKey = thundercoreBizKeyBank;
					bizchanneltype = "20";
				}
				String extproducttype = "";
				if(idata.getExtproductno().equalsIgnoreCase("SZX")){
					extproducttype = "S";
				}else{
					extproducttype = "Y";
				}
				List<Extproductexchange> extproducts = IFacade.INSTANCE.getExtproductexchangeByExtProductNo(idata.getExtproductno(), extproducttype);
				if(extproducts.size() > 0){
					productname = extproducts.get(0).getExtproductname();
				}
				if(idata.getExtproductno().equalsIgnoreCase("SZX")){
					productname = idata.getCardno();
				}
				Copbizchannel copbizchannelqry = new Copbizchannel();
				copbizchannelqry.setCopartnerid(idata.getCopartnerid());
				copbizchannelqry.setBizchanneltype(bizchanneltype);
				copbizchannelqry.setPayedamt(idata.getPayedamt());				
				
				Copbizchannel copbizchannel = IFacade.INSTANCE
						.doCopbizchannelThunder(copbizchannelqry);
				logger.info("doCopbizchannelThunder end ");
				
				if (copbizchannel.getCode().equals("00")) {

				} else {
					String chcode = copbizchannel.getCode();
					if (chcode.equals("01")) {
						msg = "无效代理商ID[" + idata.getCopartnerid()
								+ "]或代理商无直充渠道";
					} else if (chcode.equals("02")) {
						msg = "渠道被冻结";
					} else if (chcode.equals("03")) {
						msg = "交易密码不符";
					} else if (chcode.equals("08")) {
						msg = "可用信用额度不足";
					} else if(chcode.equals("09")) {
						msg = "渠道雷点余额不足";
					} else if(chcode.equals("99")) {
						msg = "渠道未知错误";
					}
					throw new XLCardRuntimeException(msg);
				}
				logger.info("before recharge ");
				if(idata.getIsrecharged() == 0){
					String applyId = IFacade.INSTANCE.createApplyId();
					try{
						logger.info("applyId="+applyId+", usershow="+idata.getUsershow()+", transvalue="+idata.getPayedvalue()+
							", payamt="+idata.getPayedamt()+", usecreditamt="+copbizchannel.getUsecreditamt());
						String userId = UserUtility.getUserIdByUserName(idata.getUsershow());
						ClientProxy client = ClientProxy.create();
						RechargeRequest rechargeReq = new RechargeRequest(bizNo,bizKey,applyId,idata.getUsershow(),userId,
								String.valueOf(idata.getPayedvalue()),productname);
						rechargeResp = (RechargeResponse) client.request(rechargeReq);
						logger.info("message code="+rechargeResp.getRtnCode());
					}catch(Exception e){
						logger.error(e.getMessage());
						logger.info(e.getMessage()==null);
						if(e.getMessage() == null){
							Rechargeexception re = new Rechargeexception();
							String rechargetype = "";
							if(bizNo.equals(thundercoreBizNoSzx)){
								rechargetype = "6";
							}else{
								rechargetype = "5";//易宝充值
							}
							re.setRechargetype(rechargetype);
							re.setPayedby(idata.getPayedby());
							re.setUsershow(idata.getUsershow());
							re.setPayedtime(idata.getInputtime());
							re.setPayedip(idata.getInputip());
							re.setApplyid(applyId);
							re.setBizno(bizNo);
							re.setKeyvalue(idata.getOrderid());
							re.setIsdeal(CardFunctionConstant.RECHARGE_ISDEAL_NO);
							re.setInputby("xlcard");
							re.setInputtime(DatetimeUtil.now());
							re.setEditby("xlcard");
							re.setEdittime(DatetimeUtil.now());
							re.setRemark("");
							IFacade.INSTANCE.insertRechargeexception(re);
							throw e;
						}
					}
					if (!rechargeResp.getRtnCode().equals("00")) {
						throw new XLCardRuntimeException("proxy error, code="+rechargeResp.getRtnCode());
					}
				}
				logger.info("end recharge ");
				idata.setRechargestatus("Y");
				Utility.copyProperties(oldextyeepay, idata);					
				IFacade.INSTANCE.updateExtyeepay(oldextyeepay);
				logger.info("end updateExtyeepay ");
				Extyeepayok extyeepayok = new Extyeepayok();
				Utility.copyProperties(extyeepayok, idata);
				extyeepayok.setSeqid(0);
				extyeepayok.setTradesn(Utility.getTradeSn());
				String balancedate = "";
				if(idata.getIsrecharged() ==0){
					balancedate = rechargeResp.getBalanceDate();
				}else{
					balancedate = idata.getQuerybalancedate();
				}
				extyeepayok.setBalancedate(balancedate);
				extyeepayok.setFactamt(Arith.sub(idata.getPayedamt(), extyeepayok.getFareamt()));
				IFacade.INSTANCE.insertExtyeepayok(extyeepayok);
				logger.info("end insertExtyeepayok");
				IFacade.INSTANCE.updateCopbizchannel(copbizchannel);
				logger.info("end updateExtyeepay");
				if(copbizchannel.getBizchanneltype().equals(CardFunctionConstant.BIZCHANNEL_TYPE_BANK) || copbizchannel.getBizchanneltype().equals(CardFunctionConstant.BIZCHANNEL_TYPE_SZX) || copbizchannel.getBizchanneltype().equals(CardFunctionConstant.BIZCHANNEL_TYPE_LIANTONG)){
					Copcashtrans coptrans = new Copcashtrans();
					coptrans.setSeqid(0);
					coptrans.setCopartnerid(copbizchannel.getCopartnerid());
					coptrans.setBizchanneltype(copbizchannel.getBizchanneltype());
					coptrans.setBcaccounttype(CardFunctionConstant.BCACCOUNT_TYPE_BIZCHANNELCREDIT);
					coptrans.setTransamt(Arith.sub(0, idata.getPayedamt()));
					coptrans.setTransbalance(Arith.sub(copbizchannel.getUsecreditamt(), copbizchannel.getCreditamt()));
					coptrans.setCopcashtranstype(CardFunctionConstant.COPCASH_TRANS_CHANNELCREDITRECHARGE);//07 渠道信用充值
					coptrans.setChannelno(CardFunctionConstant.CHANNEL_NO_YEEPAY);
					coptrans.setTradesn(Utility.getTradeSn());
					coptrans.setBalancedate(DatetimeUtil.today());
					coptrans.setApplynotecd("");
					coptrans.setApplyby("");
					coptrans.setApplytime("");
					coptrans.setEdittime(now());
					coptrans.setRemark("渠道信用充值 充值帐号:"+idata.getUsershow());
					IFacade.INSTANCE.insertCopcashtrans(coptrans);
				}
				success = "Y";
			}
		}catch(XLCardRuntimeException e){
			logger.error(e);
			throw e;
		}catch(Exception e){
			logger.error(e);
			throw new XLCardRuntimeException("未知错误，请联系迅雷客服人员");
		}finally{

			
			try{
				if(msg.length() >100){
					msg = msg.substring(0,100);
				}
				Ext99billrechargelog extlog = new Ext99billrechargelog();
				extlog.setCopartnerid(idata.getCopartnerid());
				extlog.setPayedby(idata.getPayedby());
				extlog.setUsershow(idata.getUsershow());
				extlog.setPayedvalue(idata.getPayedvalue());
				extlog.setOrderid(idata.getOrderid());
				extlog.setResultfrom(idata.getResultfrom());
				extlog.setResultby(idata.getResultby());
				extlog.setRechargeresult(success);
				extlog.setRechargedesc(msg);
				extlog.setInputtime(now());
				extlog.setInputip(idata.getInputip());
				IFacade.INSTANCE.insertExt99billrechargelog(extlog);
				
			}catch(Exception e){
				logger.error(e);
				logger.error("----------------------- insertExtyeepayrechargelog doExtyeepay payedby="+idata.getPayedby()+", usershow="+idata.getUsershow()
						+", transvalue="+idata.getPayedvalue());
			}
			logger.info("doExtyeepay end");
		}

	}

	/**
	 * Two-phase Extalipay entry point on the shared bank locks; a phase-one exception skips the
	 * recharge.
	 */
	@Override
	public void callExtalipay(Extalipay idata) {

		Extalipay extalipay = null;
		synchronized (lock_bank) {
			logger.info("doUpdateExtalipayStatus synchronized begin");
			extalipay = doUpdateExtalipayStatus(idata);
			logger.info("doUpdateExtalipayStatus synchronized end");
		}
		synchronized (lock_bank2) {
			logger.info("doExtalipay synchronized begin");
			doExtalipay(extalipay);
			logger.info("doExtalipay synchronized end");
		}
	}

	/**
	 * Same amount check and transitions as doUpdateExtyeepayStatus, except that the fee always
	 * comes from Utility.getAlipayFareamt on the stored amount.
	 */
	@Override
	public Extalipay doUpdateExtalipayStatus(Extalipay idata) {
		logger.info("doUpdateExtalipayStatus begin");
		try {
			Extalipay qryextalipay = new Extalipay();
			qryextalipay.setOrderid(idata.getOrderid());
			Extalipay extalipay = IFacade.INSTANCE
					.findExtalipay(qryextalipay);
			if (extalipay == null) {
				throw new XLCardRuntimeException("订单号[" + idata.getOrderid()
						+ "]不存在");
			}
			double sub = Arith.sub(idata.getPayedamt(), extalipay.getPayedamt());
			logger.info("支付宝返回的支付金额="+idata.getPayedamt()+", 数据库中订单金额="+extalipay.getPayedamt()+",sub="+sub);
			// A difference of 0.01 or more in either direction turns the incoming status into U
			// before the transitions are chosen.
			if(Math.abs(sub) >= 0.01){
				idata.setExtalipaystatus("U");
			}
			if (idata.getExtalipaystatus().equals("U")
					&& extalipay.getExtalipaystatus().equals("W")) {
				extalipay.setResultby(idata.getResultby());
				extalipay.setResultfrom(idata.getResultfrom());
				extalipay.setResulttime(TimeUtil.timeofnow());
				extalipay.setExtalipaystatus(idata.getExtalipaystatus());
				extalipay.setOperateip(idata.getOperateip());
				extalipay.setOther1(extalipay.getOther1()+(idata.getOther1()==null?"":idata.getOther1()));
				extalipay.setOther2(extalipay.getOther2()+(idata.getOther2()==null?"":idata.getOther2()));
				extalipay.setTradeno(idata.getTradeno()==null?"":idata.getTradeno());
				extalipay.setBuyerid(idata.getBuyerid()==null?"":idata.getBuyerid());
				extalipay.setBuyeremail(idata.getBuyeremail()==null?"":idata.getBuyeremail());
				double fee = 0;
				fee = Utility.getAlipayFareamt(extalipay.getPayedamt());
				extalipay.setFareamt(fee);

				IFacade.INSTANCE.updateExtalipay(extalipay);
				throw new XLCardRuntimeException("payedamt is not correct");
			} else if (idata.getExtalipaystatus().equals("Y")
					&& !extalipay.getExtalipaystatus().equals("Y")) {
				extalipay.setResultby(idata.getResultby());
				extalipay.setResultfrom(idata.getResultfrom());
				extalipay.setResulttime(TimeUtil.timeofnow());
				extalipay.setExtalipaystatus(idata.getExtalipaystatus());
				extalipay.setOperateip(idata.getOperateip());
				extalipay.setOther1(extalipay.getOther1()+(idata.getOther1()==null?"":idata.getOther1()));
				extalipay.setOther2(extalipay.getOther2()+(idata.getOther2()==null?"":idata.getOther2()));
				extalipay.setTradeno(idata.getTradeno()==null?"":idata.getTradeno());
				extalipay.setBuyerid(idata.getBuyerid()==null?"":idata.getBuyerid());
				extalipay.setBuyeremail(idata.getBuyeremail()==null?"":idata.getBuyeremail());
				
				double fee = 0;
				fee = Utility.getAlipayFareamt(extalipay.getPayedamt());
				extalipay.setFareamt(fee);

				IFacade.INSTANCE.updateExtalipay(extalipay);
				

			} else if (idata.getExtalipaystatus().equals("U")
					&& !extalipay.getExtalipaystatus().equals("W")){
				logger.info("订单金额不符时回写fail");
				throw new XLCardRuntimeException("payedamt is not correct");
			}else {
				throw new XLCardRuntimeException("不用执行");
			}
			return extalipay;
		} catch (Exception e) {
			logger.error(e);
			throw new XLCardRuntimeException(e);
		}finally {
			logger.info("doUpdateExtalipayStatus end");
		}
	}

	/**
	 * Recharge phase for Extalipay: always the bank pair, channel type 20 and exchange type A,
	 * recharge type 7 for exceptions without a message, and CHANNEL_NO_ALIPAY on cash
	 * transactions; otherwise the steps match doExt99bill.
	 */
	@Override
	public void doExtalipay(Extalipay idata) {
		logger.info("doExtalipay begin " + idata.getOperateip() + ", extyeepaystatus="+idata.getExtalipaystatus());
		String msg = "OK";
		String success = "N";
		RechargeResponse rechargeResp = null;
		String productname = "";
		try{
			if(!"Y".equalsIgnoreCase(idata.getExtalipaystatus())){
				throw new XLCardRuntimeException("记录交易状态不是成功，不用充值");
			}
			List<Extalipay> extalipayList = IFacade.INSTANCE
					.getExtalipayByOrderId(idata.getOrderid());
			Extalipay oldextalipay = null;
			if (extalipayList.size() > 0) {
				oldextalipay = extalipayList.get(0);
				if("Y".equalsIgnoreCase(oldextalipay.getRechargestatus())){
					throw new XLCardRuntimeException("雷点充值状态为已充，不用充值");
				}
				String bizNo = "";
				String bizKey = "";
				String bizchanneltype = "";
				bizNo = thundercoreBizNoBank;
				bizKey = thundercoreBizKeyBank;
				bizchanneltype = "20";
				String extproducttype = "";
				extproducttype = "A";
				List<Extproductexchange> extproducts = IFacade.INSTANCE.getExtproductexchangeByExtProductNo(idata.getExtproductno(), extproducttype);
				if(extproducts.size() > 0){
					productname = extproducts.get(0).getExtproductname();
				}
			
				Copbizchannel copbizchannelqry = new Copbizchannel();
				copbizchannelqry.setCopartnerid(idata.getCopartnerid());
				copbizchannelqry.setBizchanneltype(bizchanneltype);
				copbizchannelqry.setPayedamt(idata.getPayedamt());				
				
				Copbizchannel copbizchannel = IFacade.INSTANCE
						.doCopbizchannelThunder(copbizchannelqry);

				if (copbizchannel.getCode().equals("00")) {

				} else {
					String chcode = copbizchannel.getCode();
					if (chcode.equals("01")) {
						msg = "无效代理商ID[" + idata.getCopartnerid()
								+ "]或代理商无直充渠道";
					} else if (chcode.equals("02")) {
						msg = "渠道被冻结";
					} else if (chcode.equals("03")) {
						msg = "交易密码不符";
					} else if (chcode.equals("08")) {
						msg = "可用信用额度不足";
					} else if(chcode.equals("09")) {
						msg = "渠道雷点余额不足";
					} else if(chcode.equals("99")) {
						msg = "渠道未知错误";
					}
					throw new XLCardRuntimeException(msg);
				}
				if(idata.getIsrecharged() == 0){
					String applyId = IFacade.INSTANCE.createApplyId();
					try{
						logger.info("applyId="+applyId+", usershow="+idata.getUsershow()+", transvalue="+idata.getPayedvalue()+
							", payamt="+idata.getPayedamt()+", usecreditamt="+copbizchannel.getUsecreditamt());
						String userId = UserUtility.getUserIdByUserName(idata.getUsershow());
						ClientProxy client = ClientProxy.create();
						RechargeRequest rechargeReq = new RechargeRequest(bizNo,bizKey,applyId,idata.getUsershow(),userId,
								String.valueOf(idata.getPayedvalue()),productname);
						rechargeResp = (RechargeResponse) client.request(rechargeReq);
						logger.info("message code="+rechargeResp.getRtnCode());
					}catch(Exception e){
						logger.error(e.getMessage());
						logger.info(e.getMessage()==null);
						if(e.getMessage() == null){
							Rechargeexception re = new Rechargeexception();
							String rechargetype = "";
							rechargetype = "7";//支付宝充值
							re.setRechargetype(rechargetype);
							re.setPayedby(idata.getPayedby());
							re.setUsershow(idata.getUsershow());
							re.setPayedtime(idata.getInputtime());
							re.setPayedip(idata.getInputip());
							re.setApplyid(applyId);
							re.setBizno(bizNo);
							re.setKeyvalue(idata.getOrderid());
							re.setIsdeal(CardFunctionConstant.RECHARGE_ISDEAL_NO);
							re.setInputby("xlcard");
							re.setInputtime(DatetimeUtil.now());
							re.setEditby("xlcard");
							re.setEdittime(DatetimeUtil.now());
							re.setRemark("");
							IFacade.INSTANCE.insertRechargeexception(re);
							throw e;
						}
					}
					if (!rechargeResp.getRtnCode().equals("00")) {
						throw new XLCardRuntimeException("proxy error, code="+rechargeResp.getRtnCode());
					}
				}
				idata.setRechargestatus("Y");
				Utility.copyProperties(oldextalipay, idata);					
				IFacade.INSTANCE.updateExtalipay(oldextalipay);
				Extalipayok extalipayok = new Extalipayok();
				Utility.copyProperties(extalipayok, idata);
				extalipayok.setSeqid(0);
				extalipayok.setTradesn(Utility.getTradeSn());
				String balancedate = "";
				if(idata.getIsrecharged() ==0){
					balancedate = rechargeResp.getBalanceDate();
				}else{
					balancedate = idata.getQuerybalancedate();
				}
				extalipayok.setBalancedate(balancedate);
				extalipayok.setFactamt(Arith.sub(idata.getPayedamt(), extalipayok.getFareamt()));
				IFacade.INSTANCE.insertExtalipayok(extalipayok);
				logger.info("end insertExtalipayok");
				IFacade.INSTANCE.updateCopbizchannel(copbizchannel);
				logger.info("end updateExtalipay");
				if(copbizchannel.getBizchanneltype().equals(CardFunctionConstant.BIZCHANNEL_TYPE_BANK) || copbizchannel.getBizchanneltype().equals(CardFunctionConstant.BIZCHANNEL_TYPE_SZX) || copbizchannel.getBizchanneltype().equals(CardFunctionConstant.BIZCHANNEL_TYPE_LIANTONG)){
					Copcashtrans coptrans = new Copcashtrans();
					coptrans.setSeqid(0);
					coptrans.setCopartnerid(copbizchannel.getCopartnerid());
					coptrans.setBizchanneltype(copbizchannel.getBizchanneltype());
					coptrans.setBcaccounttype(CardFunctionConstant.BCACCOUNT_TYPE_BIZCHANNELCREDIT);
					coptrans.setTransamt(Arith.sub(0, idata.getPayedamt()));
					coptrans.setTransbalance(Arith.sub(copbizchannel.getUsecreditamt(), copbizchannel.getCreditamt()));
					coptrans.setCopcashtranstype(CardFunctionConstant.COPCASH_TRANS_CHANNELCREDITRECHARGE);//07 渠道信用充值
					coptrans.setChannelno(CardFunctionConstant.CHANNEL_NO_ALIPAY); //支付宝
					coptrans.setTradesn(Utility.getTradeSn());
					coptrans.setBalancedate(DatetimeUtil.today());
					coptrans.setApplynotecd("");
					coptrans.setApplyby("");
					coptrans.setApplytime("");
					coptrans.setEdittime(now());
					coptrans.setRemark("渠道信用充值 充值帐号:"+idata.getUsershow());
					IFacade.INSTANCE.insertCopcashtrans(coptrans);
				}
				success = "Y";
			}
		}catch(XLCardRuntimeException e){
			logger.error(e);
			throw e;
		}catch(Exception e){
			logger.error(e);
			throw new XLCardRuntimeException("未知错误，请联系迅雷客服人员");
		}finally{

			
			try{
				if(msg.length() >100){
					msg = msg.substring(0,100);
				}
				Ext99billrechargelog extlog = new Ext99billrechargelog();
				extlog.setCopartnerid(idata.getCopartnerid());
				extlog.setPayedby(idata.getPayedby());
				extlog.setUsershow(idata.getUsershow());
				extlog.setPayedvalue(idata.getPayedvalue());
				extlog.setOrderid(idata.getOrderid());
				extlog.setResultfrom(idata.getResultfrom());
				extlog.setResultby(idata.getResultby());
				extlog.setRechargeresult(success);
				extlog.setRechargedesc(msg);
				extlog.setInputtime(now());
				extlog.setInputip(idata.getInputip());
				IFacade.INSTANCE.insertExt99billrechargelog(extlog);
				
			}catch(Exception e){
				logger.error(e);
				logger.error("----------------------- insertExtalipayrechargelog doExtalipay payedby="+idata.getPayedby()+", usershow="+idata.getUsershow()
						+", transvalue="+idata.getPayedvalue());
			}
			logger.info("doExtalipay end");
		}

	}

	
	/**
	 * Status update only, under lock_bank; no recharge phase follows for this source.
	 */
	@Override
	public void callPayProxyExt99bill(Ext99bill idata){
		synchronized (lock_bank) {
			doUpdatePayProxyExt99billStatus(idata);
		}
	}
	
	/**
	 * Applies an Ext99bill notification for an order coming from the pay proxy. Transitions match
	 * doUpdateExt99billStatus, but other1 and other2 stay as stored and the fee is always the
	 * notified one. On success it writes an Ext99billok row and asks the pay proxy facade to move
	 * the order named by other2 to its success table. Every exception leaves wrapped in
	 * XLCardRuntimeException.
	 */
	public void doUpdatePayProxyExt99billStatus(Ext99bill idata) {
		logger.info("doUpdatePayProxyExt99billStatus begin");
		try {
			List<Ext99bill> ext99billList = IFacade.INSTANCE
					.getExt99billByOrderId(idata.getOrderid());
			Ext99bill ext99bill = null;
			if (ext99billList.size() <= 0) {
				throw new XLCardRuntimeException("订单号[" + idata.getOrderid()
						+ "]不存在");
			}
			ext99bill = ext99billList.get(0);
			if (idata.getExt99billstatus().equals(CardFunctionConstant.EXT_99BILL_TRANS_STATUS_SUCCEED)
					&& !ext99bill.getExt99billstatus().equals(CardFunctionConstant.EXT_99BILL_TRANS_STATUS_SUCCEED)) {
				ext99bill.setResultby(idata.getResultby());
				ext99bill.setResultfrom(idata.getResultfrom());
				ext99bill.setResulttime(TimeUtil.timeofnow());
				ext99bill.setExt99billstatus(idata.getExt99billstatus());
				ext99bill.setOperateip(idata.getOperateip());
				ext99bill.setBankid(idata.getBankid()==null?"":idata.getBankid());
				ext99bill.setDealid(idata.getDealid()==null?"":idata.getDealid());
				ext99bill.setBankdealid(idata.getBankdealid()==null?"":idata.getBankdealid());
				ext99bill.setDealtime(idata.getDealtime()==null?"":idata.getDealtime());
				ext99bill.setFareamt(idata.getFareamt());
				ext99bill.setErrcode(idata.getErrcode()==null?"":idata.getErrcode());
				ext99bill.setCardnumber(idata.getCardnumber()==null?"":idata.getCardnumber());
				ext99bill.setCardpwd(idata.getCardpwd()==null?"":idata.getCardpwd());
				
				IFacade.INSTANCE.updateExt99bill(ext99bill);

			} else if (idata.getExt99billstatus().equals(CardFunctionConstant.EXT_99BILL_TRANS_STATUS_FAILED)
					&& ext99bill.getExt99billstatus().equals(CardFunctionConstant.EXT_99BILL_TRANS_STATUS_WAITING)) {

				ext99bill.setResultby(idata.getResultby());
				ext99bill.setResultfrom(idata.getResultfrom());
				ext99bill.setResulttime(TimeUtil.timeofnow());
				ext99bill.setExt99billstatus(idata.getExt99billstatus());
				ext99bill.setOperateip(idata.getOperateip());
				ext99bill.setBankid(idata.getBankid()==null?"":idata.getBankid());
				ext99bill.setDealid(idata.getDealid()==null?"":idata.getDealid());
				ext99bill.setBankdealid(idata.getBankdealid()==null?"":idata.getBankdealid());
				ext99bill.setDealtime(idata.getDealtime()==null?"":idata.getDealtime());
				ext99bill.setFareamt(idata.getFareamt());
				ext99bill.setErrcode(idata.getErrcode()==null?"":idata.getErrcode());
				ext99bill.setCardnumber(idata.getCardnumber()==null?"":idata.getCardnumber());
				ext99bill.setCardpwd(idata.getCardpwd()==null?"":idata.getCardpwd());
				
				IFacade.INSTANCE.updateExt99bill(ext99bill);

				throw new XLCardRuntimeException("不用执行");
				
			} else {
				throw new XLCardRuntimeException("不用执行");
			}
			// The ok row is written before the pay proxy move, so a failing move is reported after
			// the status update and the ok insert were already issued.
			this.insertExt99billok(ext99bill);
			
			com.cyvolio.channel.xlpayproxy.facade.IFacade facadepayproxy = com.cyvolio.channel.xlpayproxy.facade.IFacade.INSTANCE;
			logger.debug("将支付订单数据移动到成功表");
			facadepayproxy.moveBizorderToSuccess(ext99bill.getOther2());
			logger.debug("将订单成功信息发送到通知引擎");
			
		} catch (Exception e) {
			logger.error(e);
			throw new XLCardRuntimeException(e);
		}finally {
			logger.info("doUpdatePayProxyExt99billStatus end");
		}
	}
	
	/**
	 * Builds an Ext99billok field by field from the updated record, with a new trade serial,
	 * today's balance date and factamt as payedamt minus fareamt, e.g. 200 minus 2 gives 198.
	 */
	private void insertExt99billok(Ext99bill reqdata){
		Ext99billok okdata = new Ext99billok();
		okdata.setCopartnerid(reqdata.getCopartnerid());
		okdata.setPayedby(reqdata.getPayedby());
		okdata.setUsershow(reqdata.getUsershow());
		okdata.setPayedvalue(reqdata.getPayedvalue());
		okdata.setPayedamt(reqdata.getPayedamt());
		okdata.setExchangerate(reqdata.getExchangerate());
		okdata.setCurrtype(reqdata.getCurrtype());
		okdata.setExtproductno(reqdata.getExtproductno());
		okdata.setOrderid(reqdata.getOrderid());
		okdata.setChannelno(reqdata.getChannelno());
		okdata.setTradesn(Utility.getTradeSn());
		okdata.setBalancedate(DatetimeUtil.today());
		okdata.setInputtime(reqdata.getInputtime());
		okdata.setInputip(reqdata.getInputip());
		okdata.setResultfrom(reqdata.getResultfrom());
		okdata.setResultby(reqdata.getResultby());
		okdata.setResulttime(reqdata.getResulttime());
		okdata.setFactamt(Arith.sub(reqdata.getPayedamt(), reqdata.getFareamt()));
		okdata.setFareamt(reqdata.getFareamt());
		okdata.setOther1(reqdata.getOther1());
		okdata.setOther2(reqdata.getOther2());
		okdata.setBankid(reqdata.getBankid());
		okdata.setBankdealid(reqdata.getBankdealid());
		okdata.setDealtime(reqdata.getDealtime());
		okdata.setDealid(reqdata.getDealid());
		okdata.setCardnumber(reqdata.getCardnumber());
		okdata.setCardpwd(reqdata.getCardpwd());
		IFacade.INSTANCE.insertExt99billok(okdata);
	}
	
	
	
	/**
	 * Status update for pay-proxy Extalipay orders under lock_bank, with no recharge phase.
	 */
	@Override
	public void callPayProxyExtalipay(Extalipay idata) {
		synchronized (lock_bank) {
			doUpdatePayProxyExtalipayStatus(idata);
		}
	}

	/**
	 * Same amount check and transitions as doUpdateExtalipayStatus, without appending other1 and
	 * other2; on success it writes an Extalipayok row and then moves the pay proxy order named by
	 * other2 to success.
	 */
	public void doUpdatePayProxyExtalipayStatus(Extalipay idata) {
		logger.info("doUpdatePayProxyExtalipayStatus begin");
		try {
			Extalipay qryextalipay = new Extalipay();
			qryextalipay.setOrderid(idata.getOrderid());
			Extalipay extalipay = IFacade.INSTANCE
					.findExtalipay(qryextalipay);
			if (extalipay == null) {
				throw new XLCardRuntimeException("订单号[" + idata.getOrderid()
						+ "]不存在");
			}
			double sub = Arith.sub(idata.getPayedamt(), extalipay.getPayedamt());
			logger.info("支付宝返回的支付金额="+idata.getPayedamt()+", 数据库中订单金额="+extalipay.getPayedamt()+",sub="+sub);
			if(Math.abs(sub) >= 0.01){
				idata.setExtalipaystatus("U");
			}
			if (idata.getExtalipaystatus().equals("U")
					&& extalipay.getExtalipaystatus().equals("W")) {
				extalipay.setResultby(idata.getResultby());
				extalipay.setResultfrom(idata.getResultfrom());
				extalipay.setResulttime(TimeUtil.timeofnow());
				extalipay.setExtalipaystatus(idata.getExtalipaystatus());
				extalipay.setOperateip(idata.getOperateip());
				extalipay.setTradeno(idata.getTradeno()==null?"":idata.getTradeno());
				extalipay.setBuyerid(idata.getBuyerid()==null?"":idata.getBuyerid());
				extalipay.setBuyeremail(idata.getBuyeremail()==null?"":idata.getBuyeremail());
				double fee = 0;
				fee = Utility.getAlipayFareamt(extalipay.getPayedamt());
				extalipay.setFareamt(fee);

				IFacade.INSTANCE.updateExtalipay(extalipay);
				throw new XLCardRuntimeException("payedamt is not correct");
			} else if (idata.getExtalipaystatus().equals("Y")
					&& !extalipay.getExtalipaystatus().equals("Y")) {
				extalipay.setResultby(idata.getResultby());
				extalipay.setResultfrom(idata.getResultfrom());
				extalipay.setResulttime(TimeUtil.timeofnow());
				extalipay.setExtalipaystatus(idata.getExtalipaystatus());
				extalipay.setOperateip(idata.getOperateip());
				extalipay.setTradeno(idata.getTradeno()==null?"":idata.getTradeno());
				extalipay.setBuyerid(idata.getBuyerid()==null?"":idata.getBuyerid());
				extalipay.setBuyeremail(idata.getBuyeremail()==null?"":idata.getBuyeremail());
				
				double fee = 0;
				fee = Utility.getAlipayFareamt(extalipay.getPayedamt());
				extalipay.setFareamt(fee);

				IFacade.INSTANCE.updateExtalipay(extalipay);
				

			} else if (idata.getExtalipaystatus().equals("U")
					&& !extalipay.getExtalipaystatus().equals("W")){
				logger.info("订单金额不符时回写fail");
				throw new XLCardRuntimeException("payedamt is not correct");
			}else {
				throw new XLCardRuntimeException("不用执行");
			}
			
			com.cyvolio.channel.xlpayproxy.facade.IFacade facadepayproxy = com.cyvolio.channel.xlpayproxy.facade.IFacade.INSTANCE;
			this.insertExtalipayok(extalipay);
			facadepayproxy.moveBizorderToSuccess(extalipay.getOther2());
			
			
		} catch (Exception e) {
			logger.error(e);
			throw new XLCardRuntimeException(e);
		}finally {
			logger.info("doUpdatePayProxyExtalipayStatus end");
		}
	}
	
	/**
	 * Field-by-field copy into an Extalipayok with a new trade serial, today's balance date and
	 * factamt as payedamt minus fareamt.
	 */
	private void insertExtalipayok(Extalipay reqdata){
		Extalipayok data = new Extalipayok();
		data.setCopartnerid(reqdata.getCopartnerid());
		data.setPayedby(reqdata.getPayedby());
		data.setUsershow(reqdata.getUsershow());
		data.setPayedvalue(reqdata.getPayedvalue());
		data.setPayedamt(reqdata.getPayedamt());
		data.setExchangerate(reqdata.getExchangerate());
		data.setCurrtype(reqdata.getCurrtype());
		data.setExtproductno(reqdata.getExtproductno());
		data.setOrderid(reqdata.getOrderid());
		data.setChannelno(reqdata.getChannelno());
		data.setTradesn(Utility.getTradeSn());
		data.setBalancedate(DatetimeUtil.today());
		data.setInputtime(reqdata.getInputtime());
		data.setInputip(reqdata.getInputip());
		data.setResultfrom(reqdata.getResultfrom());
		data.setResultby(reqdata.getResultby());
		data.setResulttime(reqdata.getResulttime());
		data.setFactamt(Arith.sub(reqdata.getPayedamt(), reqdata.getFareamt()));
		data.setFareamt(reqdata.getFareamt());
		data.setOther1(reqdata.getOther1());
		data.setOther2(reqdata.getOther2());
		data.setTradeno(reqdata.getTradeno());
		data.setBuyerid(reqdata.getBuyerid());
		data.setBuyeremail(reqdata.getBuyeremail());
		IFacade.INSTANCE.insertExtalipayok(data);
	}

	

	/**
	 * Phase one moves the request row to the ok table under lock_thunderorder; phase two recharges
	 * under lock_thunderorder2. dothunderreqToOk catches its own exceptions and returns data
	 * either way, so phase two runs even when phase one found nothing to move, and
	 * doThunderRecharge decides from the stored ok row whether anything is left to do.
	 */
	@Override
	public void callThunderorder(Thunderorderok data) {
		Thunderorderok thunderorderok = null;
		synchronized (lock_thunderorder) {
			logger.info("dothunderreqToOk synchronized begin");
			thunderorderok = dothunderreqToOk(data);
		}
		synchronized (lock_thunderorder2) {
			logger.info("doThunderRecharge synchronized begin");
			doThunderRecharge(thunderorderok);
		}
	}

	/**
	 * Moves an order from the request table to the ok table. A missing request throws "不用执行" when
	 * an ok row already exists and a not-found message otherwise; both are caught, logged at info,
	 * and data is returned as it came. On success a new applyId is put in remark, the request's
	 * fields are copied onto data, and the recharge status and balance are reset before insertion.
	 */
	public Thunderorderok dothunderreqToOk(Thunderorderok data) {
		logger.info("enter into the dothunderreqToOk method,orderId="+data.getOrderid());
		Thunderorderok thunderorderokFQ = new Thunderorderok();
		thunderorderokFQ.setOrderid(data.getOrderid());
		try {
			Thunderorderreq thunderorderreqFq = new Thunderorderreq();
			thunderorderreqFq.setOrderid(data.getOrderid());
			Thunderorderreq thunderorderreq = IFacade.INSTANCE.findThunderorderreq(thunderorderreqFq);
			if(thunderorderreq == null){
				logger.info( "订单请求表不存在");
				Thunderorderok thunderorderok = facade.findThunderorderok(thunderorderokFQ);
				if (thunderorderok != null)
					throw new Exception("不用执行");
				else {
					throw new Exception("订单号" + data.getOrderid() + "不存在");
				}
				
			}
			
			String applyId = IFacade.INSTANCE.createApplyId();
			data.setRemark(applyId); //往remark里设置applyId便于在后面重新查看相关状态
			data.setCopartnerid(thunderorderreq.getCopartnerid());
			data.setPaytype(thunderorderreq.getPaytype());
			data.setPayedvalue(thunderorderreq.getPayedvalue());
			data.setExchangerate(thunderorderreq.getExchangerate());
			data.setExtproductno(thunderorderreq.getExtproductno());
			data.setXunleiid(thunderorderreq.getXunleiid());
			data.setUsershow(thunderorderreq.getUsershow());
			data.setInputtime(thunderorderreq.getInputtime());
			data.setInputip(thunderorderreq.getInputip());
			data.setOther1(thunderorderreq.getOther1());
			data.setOther2(thunderorderreq.getOther2());
			data.setResulttime(DatetimeUtil.now());
			data.setRechargestatus(CardFunctionConstant.CARD_THUNDER_RECHATGE_NOTYET);
			data.setThunderbalance(0d);
			// The ok row is inserted before the request row is deleted; a failing delete is caught
			// below and data is still returned.
			IFacade.INSTANCE.insertThunderorderok(data);
			logger.info("成功插入雷点成功表");
			IFacade.INSTANCE.deleteThunderorderreq(thunderorderreq);
			logger.info("成功删除雷点请求表");
			return data;
		} catch (Exception e) {
			logger.info(e.getMessage());
			return data;
		}
		
	}
	
	/**
	 * Recharge path for card-product and E-type orders. It re-reads the ok row by xlpayid, refuses
	 * one already recharged or without an applyId in remark, resolves the business pair from pay
	 * type and product, and sends the stored applyId. Unlike doThunderRecharge it checks no
	 * partner channel and sends the row's xunleiid as the user id instead of looking it up. Every
	 * outcome goes to writeThunderRechargeLog.
	 */
	public void doThunderRechargeSimple(Thunderorderok data){
		logger.info("enter the doThunderRechargeSimple method,orderId="+data.getOrderid());
		RechargeResponse rechargeResponse = null;
		Thunderorderok thunderorderok = null;
		try {
			Thunderorderok thunderorderokquery = new Thunderorderok();
			thunderorderokquery.setXlpayid(data.getXlpayid());
			thunderorderok = IFacade.INSTANCE.findThunderorderok(thunderorderokquery);
			if (thunderorderok == null) {
				throw new Exception("订单成功表不存在");
			}
			if (thunderorderok.getRechargestatus().equals(CardFunctionConstant.CARD_THUNDER_RECHARGE_ALREADY)) {
				throw new XLCardRuntimeException("订单中雷点已充值,不可以重复充值");
			}

			if (thunderorderok.getRemark()==null || "".equals(thunderorderok.getRemark()))
				throw new XLCardRuntimeException("订单id:"+thunderorderok.getOrderid()+"的applyid不能为空");
			
			Map<String,String> bizMap = getThunderBizNoAndKey(thunderorderok.getPaytype(),thunderorderok.getExtproductno());
			if(bizMap==null){
				throw new Exception("业务号为空");
			}
			String bizNo = bizMap.get("bizno");
			String bizKey = bizMap.get("bizkey");
			String productname =getThunderProductDesc(thunderorderok);
			String applyId = thunderorderok.getRemark();
			logger.info("applyId=" + applyId+
					",usershow="+thunderorderok.getUsershow()+
					",transvalue="+thunderorderok.getPayedvalue()+
					",payamt="+thunderorderok.getFactamt()+
					",remark="+productname+","+
					",bizno="+bizNo+
					"");
			ClientProxy clientProxy = ClientProxy.create();
			
			// Pay type S sends the card number from other2 through RechargeWithCardNoRequest; a
			// missing card number is sent as "".
			if("S".equals(thunderorderok.getPaytype())){
				String cardNo = thunderorderok.getOther2();
				if(StringTools.isEmpty(cardNo)){
					logger.info("orderid:"+thunderorderok.getXlpayid()+" cant get a cardno");
					cardNo = "";
				}
				RechargeWithCardNoRequest rechargeRequest  = new RechargeWithCardNoRequest(
						bizNo,
						bizKey,
						applyId,
						thunderorderok.getUsershow(), 
						thunderorderok.getXunleiid(),
						String.valueOf(thunderorderok.getPayedvalue()), 
						productname,
						cardNo);
				rechargeResponse = (RechargeResponse) clientProxy.request(rechargeRequest);
			}else{
				RechargeRequest rechargeRequest  = new RechargeRequest(
							bizNo,
							bizKey,
							applyId,
							thunderorderok.getUsershow(), 
							thunderorderok.getXunleiid(),
							String.valueOf(thunderorderok.getPayedvalue()), 
							productname);
				rechargeResponse = (RechargeResponse) clientProxy.request(rechargeRequest);
			}
			
			// The recharge time is set before the code check but only saved on the success path.
			thunderorderok.setRechargetime(DatetimeUtil.now());
			logger.info("rechargeResponse message code :" + rechargeResponse.getRtnCode());
			if (!rechargeResponse.getRtnCode().equals("00")){
				throw new XLCardRuntimeException("proxy error,code=" + rechargeResponse.getRtnCode());
			}
			thunderorderok.setRechargestatus(CardFunctionConstant.CARD_THUNDER_RECHARGE_ALREADY);
			thunderorderok.setBalancedate(rechargeResponse.getBalanceDate());
			IFacade.INSTANCE.updateThunderorderok(thunderorderok);
			logger.info("成功更新雷点充值状态");
			writeThunderRechargeLog(true,"ok",thunderorderok);
		} catch (Exception e) {
			logger.info("雷点充值失败",e);
			writeThunderRechargeLog(false,e.getMessage(),thunderorderok);
		}
	}
	

	
	
	/**
	 * Writes one Ext99billrechargelog row for a Thunderorderok, Y or N from success and the
	 * message cut to 100 characters; its own failures are logged and never rethrown.
	 */
	public void writeThunderRechargeLog(boolean success,String  msg,Thunderorderok thunderorderok){
		try {
			logger.info("begin insert log");
			if(msg.length() >100){
				msg = msg.substring(0,100);
			}
			Ext99billrechargelog extlog = new Ext99billrechargelog();
			extlog.setCopartnerid(thunderorderok.getCopartnerid());
			extlog.setUsershow(thunderorderok.getUsershow());
			extlog.setPayedvalue(thunderorderok.getPayedvalue());
			extlog.setOrderid(thunderorderok.getOrderid());
			if (success)
				extlog.setRechargeresult("Y");
			else
				extlog.setRechargeresult("N");
			extlog.setRechargedesc(msg);
			extlog.setInputtime(now());
			extlog.setInputip(thunderorderok.getInputip());
			IFacade.INSTANCE.insertExt99billrechargelog(extlog);
			logger.info("insert logs success");
			
		}catch(Exception e){
			logger.error("---insertExt99billrechargelog doThunderRecharge error",e);
		}
	}
	
	/**
	 * Returns the business number and key as map entries "bizno" and "bizkey": the card pair for
	 * the configured card product with pay type S, the bank pair for pay types E, E2 and E3, all
	 * compared ignoring case, and null otherwise, which doThunderRechargeSimple turns into an
	 * error.
	 */
	private Map<String,String> getThunderBizNoAndKey(String payType,String extProductNo){
		Map<String,String> map = new HashMap<String,String>();
		if(xlcardextproductno.equalsIgnoreCase(extProductNo)&&"S".equalsIgnoreCase(payType)){
			map.put("bizno", thundercoreBizNoCard);
			map.put("bizkey", thundercoreBizKeyCard);
			return map;
		}else if("E".equalsIgnoreCase(payType)||"E3".equalsIgnoreCase(payType)){
			map.put("bizno", thundercoreBizNoBank);
			map.put("bizkey", thundercoreBizKeyBank);
			return map;
		}else if("E2".equalsIgnoreCase(payType)){
			map.put("bizno", thundercoreBizNoBank);
			map.put("bizkey", thundercoreBizKeyBank);
			return map;
		}else{
		    return null;
		}
	}
	
	/**
	 * Builds the product text sent to the proxy: other2 for the card product with pay type S, the
	 * first exchange name looked up with the pay type itself as exchange type for E, E2 and E3,
	 * and "" for other types or on any exception. The pay type match here is case-sensitive,
	 * unlike getThunderBizNoAndKey.
	 */
	private String getThunderProductDesc(Thunderorderok thunderorderok){
		try {
			if(xlcardextproductno.equalsIgnoreCase(thunderorderok.getExtproductno())&&
					"S".equalsIgnoreCase(thunderorderok.getPaytype())){
				return thunderorderok.getOther2();
			}else if("E".equals(thunderorderok.getPaytype())){
				String producctDesc = "";
				String extproducttype = "E";
				String extproductno = thunderorderok.getExtproductno();
				List<Extproductexchange> extproducts = IFacade.INSTANCE.getExtproductexchangeByExtProductNo(extproductno,extproducttype);
				if (extproducts.size() > 0) {
					Extproductexchange ep = extproducts.get(0);
					producctDesc = ep.getExtproductname();
				}
				return producctDesc;	
			}else if("E3".equals(thunderorderok.getPaytype())){
				String producctDesc = "";
				String extproducttype = "E3";
				String extproductno = thunderorderok.getExtproductno();
				List<Extproductexchange> extproducts = IFacade.INSTANCE.getExtproductexchangeByExtProductNo(extproductno,extproducttype);
				if (extproducts.size() > 0) {
					Extproductexchange ep = extproducts.get(0);
					producctDesc = ep.getExtproductname();
				}
				return producctDesc;	
			}else if("E2".equals(thunderorderok.getPaytype())){
				String producctDesc = "";
				String extproducttype = "E2";
				String extproductno = thunderorderok.getExtproductno();
				List<Extproductexchange> extproducts = IFacade.INSTANCE.getExtproductexchangeByExtProductNo(extproductno,extproducttype);
				if (extproducts.size() > 0) {
					Extproductexchange ep = extproducts.get(0);
					producctDesc = ep.getExtproductname();
				}
				return producctDesc;	
			}else{
				return "";
			}
		} catch (Exception e) {
			logger.info("获取雷点发放描述失败",e);
			return "";
		}
	}
	
	/**
	 * Recharges a Thunderorderok found by xlpayid; card-product rows and pay types E, E2, E3 go to
	 * doThunderRechargeSimple instead. Otherwise it picks business pair, exchange type and product
	 * text from product and pay type, checks the partner channel with doCopbizchannelThunder2,
	 * calls the proxy only while the status is not yet recharged, and on 00 saves recharge status,
	 * balance date and channel balance, then updates the channel. Exceptions end in a return, but
	 * finally still logs Y or N.
	 */
	@Override
	public void doThunderRecharge(Thunderorderok data) {
		logger.info("enter the doThunderRecharge method,orderId="+data.getOrderid());
		RechargeResponse rechargeResponse = null;
		String msg = "OK";
		String success = "N";
		String productname = "";
		String extproducttype="";
		Thunderorderok thunderorderokFq = new Thunderorderok();
		thunderorderokFq.setXlpayid(data.getXlpayid());
		Thunderorderok thunderorderok = IFacade.INSTANCE.findThunderorderok(thunderorderokFq);
		if(thunderorderok!=null&&
				thunderorderok.getExtproductno().equalsIgnoreCase(xlcardextproductno)){
			doThunderRechargeSimple(data);
			return;
		}
		if(thunderorderok!=null&&
				("E".equalsIgnoreCase(thunderorderok.getPaytype())||"E2".equalsIgnoreCase(thunderorderok.getPaytype())||"E3".equalsIgnoreCase(thunderorderok.getPaytype()))){
			doThunderRechargeSimple(data);
			return;
		}
		try {
			if (thunderorderok == null) {
				throw new Exception("订单成功表不存在");
			}
			if (thunderorderok.getRechargestatus().equals(CardFunctionConstant.CARD_THUNDER_RECHARGE_ALREADY)) {
				throw new XLCardRuntimeException("订单中雷点已充值,不可以重复充值");
			}

			if (thunderorderok.getRemark()==null || "".equals(thunderorderok.getRemark()))
				throw new XLCardRuntimeException("订单id:"+thunderorderok.getOrderid()+"的applyid不能为空");
			
			String bizNo = "";
			String bizKey = "";
			String bizchanneltype = "";
			String product_no = thunderorderok.getExtproductno();
			// SZX orders take the SZX pair and type 30, with exchange type M for C1, X for C2 and
			// S for C3; other pay types leave it empty.
			if(thunderorderok.getExtproductno().equalsIgnoreCase("SZX")){
				bizNo = thundercoreBizNoSzx;
				bizKey = thundercoreBizKeySzx;
				bizchanneltype = "30";
				if(thunderorderok.getPaytype().equals("C1")){
					extproducttype = "M";
				}
				if(thunderorderok.getPaytype().equals("C2")){
					extproducttype = "X";
				}
				if(thunderorderok.getPaytype().equals("C3")){
					extproducttype = "S";
				}
			}else if(thunderorderok.getExtproductno().equalsIgnoreCase("TEL")){
				bizNo = thundercoreBizNoTel;
				bizKey = thundercoreBizKeyTel;
				bizchanneltype = "40";
				extproducttype = "T";
			}else if(thunderorderok.getExtproductno().equalsIgnoreCase("LTJFK")){
				bizNo = thundercoreBizNoLtjfk;
				bizKey = thundercoreBizKeyLtjfk;
				bizchanneltype = "50";
				extproducttype = "L";
			}else{
				bizNo = thundercoreBizNoBank;
				bizKey = thundercoreBizKeyBank;
				bizchanneltype = "20";
				if(thunderorderok.getPaytype().equals("B1")){
					extproducttype = "B";
				}
				if(thunderorderok.getPaytype().equals("B2")){
					extproducttype = "A";
				}
				// For B3, four bank codes are rewritten to their -NET product numbers before the
				// lookup, e.g. "ICBC" becomes "ICBC-NET" and "CMB" becomes "CMBCHINA-NET"; other
				// codes pass unchanged.
				if(thunderorderok.getPaytype().equals("B3")){
					extproducttype = "Y";
					if(product_no.equals("CMB"))
						product_no = "CMBCHINA-NET";
					else if(product_no.equals("ICBC"))
						product_no = "ICBC-NET";
					else if(product_no.equals("ABC"))
						product_no = "ABC-NET";
					else if(product_no.equals("CCB"))
						product_no = "CCB-NET";
					logger.debug("product_no="+product_no);
						
				}
				
					
			}
			
			// X1 is read from the incoming data rather than the stored row and overrides both the
			// business pair and the exchange type chosen above.
			if("X1".equals(data.getPaytype())){
				bizNo = thundercoreBizNoBankX1;
				bizKey = thundercoreBizKeyBankX1;
				extproducttype = "X1";
			}
			
			List<Extproductexchange> extproducts = IFacade.INSTANCE.getExtproductexchangeByExtProductNo(product_no, extproducttype);
			if(extproducts.size() > 0){
				productname = extproducts.get(0).getExtproductname();
			}
			// Pay types starting with B get a space and the bank name appended, looked up in the
			// bank-number class with other1 as item number; if the lookup throws or yields an
			// empty name, the bank number is used, e.g. product text P and unknown bank 102 give
			// "P 102".
			if(thunderorderok.getPaytype()!=null && thunderorderok.getPaytype().startsWith("B")){
			    String bankNo = thunderorderok.getOther1();
			    Libclassd query = new Libclassd();
			    query.setClassno(CardFunctionConstant.LIBCLASS_BANKNO);
			    query.setItemno(bankNo);
			    String bankName="";
			    try {
			        Libclassd libclassd =  IFacade.INSTANCE.findLibclassd(query);
			        bankName = libclassd.getItemname();
			        
                } catch (Exception e) {
                    logger.info(e.getMessage());
                    
                }
			    if(bankName==null||"".equals(bankName)){
			        bankName=bankNo;
			    }
			    productname =productname+" "+bankName;
			}
			
			// TEL appends other1 directly, while SZX replaces the whole product text with a
			// gateway name for C1, C2 or C3, discarding the exchange name.
			if(thunderorderok.getExtproductno().equalsIgnoreCase("TEL")){
				productname = productname+(thunderorderok.getOther1()==null?"":thunderorderok.getOther1());
			}
			if(thunderorderok.getExtproductno().equalsIgnoreCase("SZX")){
				if(thunderorderok.getPaytype().equals("C1")){
					productname = "快钱网关";
				}
				if(thunderorderok.getPaytype().equals("C2")){
					productname = "捷讯网关";
				}
				if(thunderorderok.getPaytype().equals("C3")){
					productname = "易宝网关";
				}
			}
			Copbizchannel copbizchannelQry = new Copbizchannel();
			copbizchannelQry.setCopartnerid(thunderorderok.getCopartnerid());
			copbizchannelQry.setBizchanneltype(bizchanneltype);
			copbizchannelQry.setPayedamt(thunderorderok.getFactamt());
			// The channel check gets the actual amount factamt and the value cast to int, so a
			// payedvalue of 99.9 is sent as 99.
			copbizchannelQry
					.setTransvalue((int) thunderorderok.getPayedvalue().doubleValue());

			Copbizchannel copbizchannel = IFacade.INSTANCE
					.doCopbizchannelThunder2(copbizchannelQry);
			if (copbizchannel.getCode().equals("00")) {

			} else {
				String channelCode = copbizchannel.getCode();
				if (channelCode.equals("01")) {
					msg = "无效代理商id[" + thunderorderok.getCopartnerid()
							+ "]或代理商无直充渠道";
				} else if (channelCode.equals("02")) {
					msg = "渠道被冻结";
				} else if (channelCode.equals("03")) {
					msg = "交易密码不符";
				} else if (channelCode.equals("08")) {
					msg = "可用信用余额不足";
				} else if(channelCode.equals("09")) {
					msg = "渠道雷点余额不足";
				} else if(channelCode.equals("99")) {
					msg = "渠道未知错误";
				}
				throw new XLCardRuntimeException(msg);
			}
			// 复用请求转入成功表时生成并存在remark中的applyId
			String applyId = thunderorderok.getRemark();
			try {
				// The proxy is called only while the status is not yet recharged.
				if (thunderorderok.getRechargestatus().equals(CardFunctionConstant.CARD_THUNDER_RECHATGE_NOTYET)) {
					logger.info("applyId=" + applyId+
							",usershow="+thunderorderok.getUsershow()+
							",transvalue="+thunderorderok.getPayedvalue()+
							",payamt="+thunderorderok.getFactamt()+
							",usecreditamt="+copbizchannel.getUsecreditamt()+
							",remark="+productname+","+
							",bizno="+bizNo+
							"");
					String userid = UserUtility.getUserIdByUserName(thunderorderok.getUsershow());
					logger.info("userId="+userid);
					ClientProxy clientProxy = ClientProxy.create();
					RechargeRequest rechargeRequest = new RechargeRequest(
							bizNo,
							bizKey,
							applyId,
							thunderorderok.getUsershow(), 
							userid,
							String.valueOf(thunderorderok.getPayedvalue()), 
							productname);
					rechargeResponse = (RechargeResponse) clientProxy.request(rechargeRequest);
					thunderorderok.setRechargetime(DatetimeUtil.now());
					logger.info("rechargeResponse message code :" + rechargeResponse.getRtnCode());
				}
				
			} catch (Exception e) {
				// On a proxy failure the row is saved with remark still holding the same applyId,
				// and the exception is rethrown to the outer catch.
				logger.debug(e.getMessage());
				logger.info(e.getMessage()==null);
				logger.info("applyId="+applyId);
				thunderorderok.setRemark(applyId);
				IFacade.INSTANCE.updateThunderorderok(thunderorderok);
				throw e;
			}
			if (!rechargeResponse.getRtnCode().equals("00")) {
				throw new XLCardRuntimeException("proxy error,code=" + rechargeResponse.getRtnCode());
			}
			// The ok row is saved before the channel; the thunder balance stored is the channel
			// balance returned by the check.
			thunderorderok.setRechargestatus(CardFunctionConstant.CARD_THUNDER_RECHARGE_ALREADY);
			thunderorderok.setBalancedate(rechargeResponse.getBalanceDate());
			thunderorderok.setThunderbalance(new Double(copbizchannel.getBizchannelbal()).doubleValue());
			IFacade.INSTANCE.updateThunderorderok(thunderorderok);
			IFacade.INSTANCE.updateCopbizchannel(copbizchannel);
			logger.info("成功更新雷点充值状态");
			success = "Y";
			logger.info("success="+success);
		} catch (Exception e) {
			// Returning here still runs finally, which writes the log row with success still N.
			logger.info(e.getMessage());
			return;
			
		} finally {
			try {
				if (msg.length() > 100) {
					msg = msg.substring(0, 100);
				}
				Ext99billrechargelog extlog = new Ext99billrechargelog();
				extlog.setCopartnerid(thunderorderok.getCopartnerid());
				extlog.setUsershow(thunderorderok.getUsershow());
				extlog.setPayedvalue(thunderorderok.getPayedvalue());
				extlog.setOrderid(thunderorderok.getOrderid());
				extlog.setRechargeresult(success);
				extlog.setRechargedesc(msg);
				extlog.setInputtime(now());
				extlog.setInputip(thunderorderok.getInputip());
				IFacade.INSTANCE.insertExt99billrechargelog(extlog);
			} catch (Exception e) {
				logger.error(e);
				logger.error("---insertExt99billrechargelog doThunderRecharge usershow="+ data.getUsershow()+"---");
			}
			logger.info("doThunderorder end");
		}
	}

	/**
	 * Marks a not-yet-recharged Thunderorderok, found by order id, as recharged without calling
	 * the proxy and returns it. A missing row or any other status throws, and every exception
	 * leaves wrapped in XLCardRuntimeException; the save goes through the inherited facade field.
	 */
	public Thunderorderok doUpdateThunderorderokStatus(Thunderorderok data) {
		logger.info("enter the doUpdateThunderorderokStatus method");
		Thunderorderok thunderorderok = IFacade.INSTANCE.findThunderorderokByOrderid(data.getOrderid());
		try {
			if (thunderorderok == null) {
				throw new XLCardRuntimeException("订单号"+ data.getOrderid()+"不存在");
			} else if (!thunderorderok.getRechargestatus().equals(CardFunctionConstant.CARD_THUNDER_RECHATGE_NOTYET)) {
				throw new XLCardRuntimeException("不用执行");
			}
			thunderorderok.setRechargestatus(CardFunctionConstant.CARD_THUNDER_RECHARGE_ALREADY);
			facade.updateThunderorderok(thunderorderok);
			return thunderorderok;
		} catch (Exception e) {
			logger.info(e.getMessage());
			throw new XLCardRuntimeException(e);
		}
	}

	/**
	 * Settles an undetermined recharge by asking the proxy about the applyId kept in remark. The
	 * business pair follows the product, with XLDK taking the card pair and X1 overriding. A 00
	 * answer with result Y marks the stored row recharged with the reported balance date; result
	 * N, or return code 07, runs doThunderRecharge on the stored row; other codes throw and, like
	 * every failure here, are only logged.
	 */
	@Override
	public void doThunderreqRechargeException(Thunderorderok data) {
		logger.info("enter the doRechargeException method");
		logger.info("需要处理的雷点充值的applyId=" + data.getRemark());
		QryrechargeResponse qryrechargeResp = null;
		String bizNo = "";
		String bizKey = "";
		try {
			if(data.getExtproductno().equalsIgnoreCase("SZX")){
				bizNo = thundercoreBizNoSzx;
				bizKey = thundercoreBizKeySzx;
			}else if(data.getExtproductno().equalsIgnoreCase("TEL")){
				bizNo = thundercoreBizNoTel;
				bizKey = thundercoreBizKeyTel;
			}else if(data.getExtproductno().equalsIgnoreCase("LTJFK")){
				bizNo = thundercoreBizNoLtjfk;
				bizKey = thundercoreBizKeyLtjfk;
			}else if(data.getExtproductno().equalsIgnoreCase("XLDK")){
				bizNo = thundercoreBizNoCard;
				bizKey = thundercoreBizKeyCard;
			}else{
				bizNo = thundercoreBizNoBank;
				bizKey = thundercoreBizKeyBank;
			} 
			if("X1".equals(data.getPaytype())){
				bizNo = thundercoreBizNoBankX1;
				bizKey = thundercoreBizKeyBankX1;
			}
			
			ClientProxy client = ClientProxy.create();
			QryrechargeRequest qryrechargeReq = new QryrechargeRequest(bizNo,bizKey,data.getRemark(),
					data.getUsershow(),data.getXunleiid(),data.getRemark(),bizNo);
			qryrechargeResp = (QryrechargeResponse) client.request(qryrechargeReq);
			logger.info("proxy return code="+qryrechargeResp.getRtnCode());
			if (qryrechargeResp.getRtnCode().equals("00")) {
				Thunderorderok thunderorderok = IFacade.INSTANCE.findThunderorderokByOrderid(data.getOrderid());
				logger.info("qryrechargeResp QueryResult="+qryrechargeResp.getQueryResult());
				if(qryrechargeResp.getQueryResult().equals("Y")){
					logger.info("qryrechargeResp QueryResult="+qryrechargeResp.getQueryResult());
					thunderorderok.setRechargetime(now());
					thunderorderok.setBalancedate(qryrechargeResp.getBalanceDate());
					thunderorderok.setRechargestatus(CardFunctionConstant.CARD_THUNDER_RECHARGE_ALREADY);
					IFacade.INSTANCE.updateThunderorderok(thunderorderok);
					logger.info("成功更新thunderorderok表");
				}else if(qryrechargeResp.getQueryResult().equals("N")){
					// doThunderRecharge re-reads the row by its xlpayid and applies its own
					// guards, including the not-yet status check before any proxy call.
					doThunderRecharge(thunderorderok);
				}
			} else if(qryrechargeResp.getRtnCode().equals("07")){
				Thunderorderok thunderorderok = IFacade.INSTANCE.findThunderorderokByOrderid(data.getOrderid());
				doThunderRecharge(thunderorderok);
			}else {
				throw new XLCardRuntimeException("proxy error, code="+qryrechargeResp.getRtnCode());
			}
			
		} catch (Exception e) {
			logger.error(e.getMessage());
		}
		logger.info("doThunderreqRechargeException method end");
	}

}
