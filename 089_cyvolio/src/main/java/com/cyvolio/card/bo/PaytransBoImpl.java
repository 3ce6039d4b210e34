/*
 * Handles recharge and payment callbacks for prepaid cards, partner direct top-ups and externally
 * paid orders kept as Ext99bill, Extyeepay, Extalipay, Yydirectbuy and Thunderorderok records.
 * Most external flows run in two phases. First, a status-update step loads the stored order by
 * order id, merges the callback fields into it and saves it. Second, a recharge step checks the
 * partner channel, sends a RechargeRequest through ClientProxy and writes the success, channel and
 * log rows through IFacade.INSTANCE. The public call* methods run each phase inside a static lock,
 * and a status step that throws XLCardRuntimeException stops the call before the recharge phase.
 * Several flows record a Rechargeexception row keyed by the apply id when the core call throws,
 * and doThunderreqRechargeException later resolves such an order by querying the core.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.dao.ICardsDao;
import com.cyvolio.card.facade.IFacade;
import com.cyvolio.card.util.ApplicationConfigUtil;
import com.cyvolio.card.util.Arith;
import com.cyvolio.card.util.Cardmessage;
import com.cyvolio.card.util.Utility;
import com.cyvolio.card.util.XLCardDataChgException;
import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Addthundercurrencytouser;
import com.cyvolio.card.vo.Addthundercurrencytouserlog;
import com.cyvolio.card.vo.Cardenabled;
import com.cyvolio.card.vo.Cardfroze;
import com.cyvolio.card.vo.Cardpayed;
import com.cyvolio.card.vo.Cardpaylog;
import com.cyvolio.card.vo.Copbizchannel;
import com.cyvolio.card.vo.Copcashtrans;
import com.cyvolio.card.vo.Ext99bill;
import com.cyvolio.card.vo.Ext99billok;
import com.cyvolio.card.vo.Ext99billrechargelog;
import com.cyvolio.card.vo.Extalipay;
import com.cyvolio.card.vo.Extalipayok;
import com.cyvolio.card.vo.Extproductexchange;
import com.cyvolio.card.vo.Extyeepay;
import com.cyvolio.card.vo.Extyeepayok;
import com.cyvolio.card.vo.Rechargeexception;
import com.cyvolio.card.vo.Thunderorderok;
import com.cyvolio.card.vo.Thunderorderreq;
import com.cyvolio.card.vo.Yydirectbuy;
import com.cyvolio.card.vo.Yydirectbuyok;
import com.cyvolio.channel.util.UserUtility;
import com.cyvolio.common.util.DatetimeUtil;
import com.cyvolio.serverclient.PayResult;
import com.cyvolio.serverclient.PayServerClientProxy;
import com.cyvolio.thundercore.client.proxy.ClientProxy;
import com.cyvolio.thundercore.client.request.QryrechargeRequest;
import com.cyvolio.thundercore.client.request.RechargeRequest;
import com.cyvolio.thundercore.client.response.QryrechargeResponse;
import com.cyvolio.thundercore.client.response.RechargeResponse;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Business object behind IPaytransBo. Every persistence step goes through IFacade.INSTANCE, or
 * through the inherited facade field in two places. The recharge core is reached through a new
 * ClientProxy for each request.
 */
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
	 * Business number and key pairs passed as the first two RechargeRequest or QryrechargeRequest
	 * arguments. Each pair selects one recharge source: card, bank, SZX, TEL, LTJFK or direct pay.
	 * They are read from ApplicationConfigUtil once, when the instance is built, so a
	 * configuration change only takes effect in a new instance.
	 */
	private String thundercoreBizNoCard = ApplicationConfigUtil.getThunderCorebizNoCard();
	private String thundercoreBizKeyCard = ApplicationConfigUtil.getThunderCorebizKeyCard();
	private String thundercoreBizNoBank = ApplicationConfigUtil.getThunderCorebizNoBank();
	private String thundercoreBizKeyBank = ApplicationConfigUtil.getThunderCorebizKeyBank();
	private String thundercoreBizNoSzx = ApplicationConfigUtil.getThunderCorebizNoSzx();
	private String thundercoreBizKeySzx = ApplicationConfigUtil.getThunderCorebizKeySzx();
	private String thundercoreBizNoTel = ApplicationConfigUtil.getThunderCorebizNoTel();
	private String thundercoreBizKeyTel = ApplicationConfigUtil.getThunderCorebizKeyTel();
	private String thundercoreBizNoLtjfk = ApplicationConfigUtil.getThunderCorebizNoLtjfk();
	private String thundercoreBizKeyLtjfk = ApplicationConfigUtil.getThunderCorebizKeyLtjfk();
	private String thundercoreBizNoDirectpay = ApplicationConfigUtil.getThunderCorebizNoDirectpay();
	private String thundercoreBizKeyDirectpay = ApplicationConfigUtil.getThunderCorebizKeyDirectpay();
	
	/**
	 * Endpoint and key handed to PayServerClientProxy by doYydirectbuyok and doManulYydirectbuyok.
	 */
	private String yydirectbuyHost = ApplicationConfigUtil.getYydirectbuyHost();
	/**
	 * Integer.parseInt throws NumberFormatException while the instance is being built if the
	 * configured port is null or not a number, so no instance can be created with a bad port
	 * setting.
	 */
	private int yydirectbuyPort = Integer.parseInt(ApplicationConfigUtil.getYydirectbuyPort());
	private String yydirectbuyKey = ApplicationConfigUtil.getYydirectbuyKey();
	/**
	 * Static monitors, so they are shared by every instance of this class in the JVM. lock_card
	 * serialises callPayCard. lock_bank serialises the status-update phase of the Ext99bill, UU,
	 * Extyeepay, Extalipay and pay-proxy callbacks, so all of these queue behind each other.
	 */
	private static Object lock_card = new Object();
    private static Object lock_bank = new Object();
    /**
     * lock_bank2 serialises the recharge phase that follows lock_bank in callExt99bill,
     * callUUExt99bill, callExtyeepay and callExtalipay. Using a second lock lets one callback
     * update a status while another is recharging.
     */
    private static Object lock_bank2 = new Object();
    /**
     * callExtQishun has its own pair of locks, so it does not wait on the lock_bank callers,
     * although it runs the same doUpdateExt99billStatus and doExt99bill code.
     */
    private static Object lock_qishun = new Object();
    private static Object lock_qishun2 = new Object();
    /**
     * lock_direct serialises doDirectPay, and the thunderorder pair serialises the two phases of
     * callThunderorder.
     */
    private static Object lock_direct = new Object();
    private static Object lock_thunderorder = new Object();
    private static Object lock_thunderorder2 = new Object();

    /**
     * Serialises card payments on lock_card and hands the log object to
     * IFacade.INSTANCE.doPayCard. The preset code 99 is overwritten by whatever that call returns,
     * and an exception from it propagates instead of returning the preset.
     */
    public Cardmessage callPayCard(Cardpaylog data) {
    	Cardmessage rtn = new Cardmessage();
    	rtn.setCode("99");
    	rtn.setDescription("未知错误");
    	synchronized(lock_card) {
            logger.info("callPayCard synchronized begin");
            rtn = IFacade.INSTANCE.doPayCard(data);
            logger.info("callPayCard synchronized end");
    	}
        return rtn;
    }
	/**
	 * Redeems a prepaid card. It checks the Cardenabled row, credits face value plus bonus through
	 * the core, then moves the card to Cardpayed. Returned codes: 01 for an unknown card or wrong
	 * password, 02 for an expired card, 09 when the core call threw, 10 for a non-00 core answer,
	 * 99 for any other exception, and 00 for success. The finally block writes the Cardpaylog on
	 * every path, including the early returns.
	 */
	public Cardmessage doPayCard(Cardpaylog data) {

		logger.error("doPayCard begin");
		// Created before the try because the catch and finally blocks read its card number, payer
		// and copartner id. Those fields only hold data once the Cardenabled row has been copied
		// into it.
		Cardpayed cardpayed = new Cardpayed();
		// msg is the internal reason stored in Cardpaylog.payresult. rtnmsg is the user-facing
		// text placed in the returned Cardmessage. They differ, for example, on a wrong password,
		// where only msg names the card number.
		String msg = "未知错误";
		String rtnmsg = "未知错误";
        String rtn = "99";
        Cardmessage cardmessage = new Cardmessage();
       
        // Declared outside the try so the finally block's error handler can log the core return
        // code when it exists.
        RechargeResponse rechargeResp = null;
		try {
			Cardenabled cardenabled = IFacade.INSTANCE.getCardenabledByCardNo(data.getCardno());
			// An unknown card number returns 01 with the same user text as a wrong password, so
			// the caller cannot tell the two cases apart.
			if (cardenabled == null) {
				msg = "卡号[" + data.getCardno() + "]"+"在cardenabled中不存在";
				rtnmsg = "您输入的充值卡号或密码无效!";
				rtn = "01";
				cardmessage.setCode(rtn);
				cardmessage.setDescription(rtnmsg);
				return cardmessage;
			}
		
			// A plain equals on the stored password. If the stored password is null this throws
			// NullPointerException, and the outer catch turns it into code 99.
			if (!cardenabled.getCardpwd().equals(data.getCardpwd())) {
				msg = "卡号[" + data.getCardno() + "]"+"对应的密码不符";
				rtn = "01";
				rtnmsg = "您输入的充值卡号或密码无效!";
				cardmessage.setCode(rtn);
				cardmessage.setDescription(rtnmsg);
				return cardmessage;
			}
			// Copied before the expiry check so that later failures can still log the card number
			// and copartner id from cardpayed.
			Utility.copyProperties(cardpayed, cardenabled);
			// Compares the stored valid date with the first ten characters of payedtime as
			// strings, so the ordering is lexicographic and both values need the same zero-padded
			// date layout. A valid date equal to the pay date passes. A payedtime shorter than ten
			// characters throws and ends in code 99.
			if (cardenabled.getValiddate().compareTo(
					data.getPayedtime().substring(0, 10)) < 0) {
				msg = "卡号[" + data.getCardno() + "]"+"的有效期小于当前日期";
				rtn = "02";
				rtnmsg = "您输入的充值卡号已过有效期!";
				cardmessage.setCode(rtn);
				cardmessage.setDescription(rtnmsg);
				return cardmessage;
			}
			// The credited amount is face value plus bonus value. For example, parvalue 50 and
			// largessvalue 5 credit 55, and 55 is also stored as payedvalue.
			int payedValue = cardenabled.getParvalue()
					+ cardenabled.getLargessvalue();
logger.debug("before proxy");
			// A fresh apply id identifies this core request. It is also written to the
			// Rechargeexception row if the call throws, so the request can be looked up later.
			String applyid = IFacade.INSTANCE.createApplyId();

			try {
				
	        	ClientProxy client = ClientProxy.create();   	
	        	String userId = UserUtility.getUserIdByUserName(data.getUsershow());
	        	
	    		// Uses the card business pair, sends the amount as text and passes the card number
	    		// as the last argument.
	    		RechargeRequest rechargeReq = new RechargeRequest(thundercoreBizNoCard,thundercoreBizKeyCard,applyid,data.getUsershow(),
	    				userId,String.valueOf(payedValue),data.getCardno());
	    		rechargeResp = (RechargeResponse)client.request(rechargeReq);   		
	    		logger.info("proxy return code=" + rechargeResp.getRtnCode());
	    	} 
	    	catch(Exception e) {
	    		logger.error(e.getMessage());
	    		logger.info(e.getMessage() == null);
	        	
		    		Cardfroze cardfroze = new Cardfroze();
		    		cardfroze.setFreezeby("xlcard");
		    		cardfroze.setFreezeip("");
		    		cardfroze.setFreezetime(DatetimeUtil.now());
		    		cardfroze.setGameid("99999");
		    		cardfroze.setChannelno(data.getChannelno());
		    		IFacade.INSTANCE.doEnabled2Froze(cardenabled, cardfroze);
		    			    	
		    		Rechargeexception re = new Rechargeexception();
		    		re.setRechargetype("1");
		    		re.setPayedby(data.getPayedby());
		    		re.setUsershow(data.getUsershow());
		    		re.setPayedtime(data.getPayedtime());
		    		re.setPayedip(data.getPayedip());
		    		re.setApplyid(applyid);
		    		re.setBizno(thundercoreBizNoCard);
		    		re.setKeyvalue(data.getCardno());
		    		re.setIsdeal("N");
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
					return cardmessage;
	    	}
	    	
	    	// A core answer other than 00 returns 10 without touching the card tables, so the card
	    	// stays in Cardenabled.
	    	if (!rechargeResp.getRtnCode().equals("00")) {
	    		msg = "雷点核心错误,返回码:"+rechargeResp.getRtnCode();
	    		rtn = "10";
				rtnmsg = "雷点核心系统错误!";
				cardmessage.setCode(rtn);
				cardmessage.setDescription(rtnmsg);
				return cardmessage;
	    	}
logger.debug("end proxy");

			
			
			// Fills the paid record: seqid 0, empty promotion, freeze and game fields, the payment
			// details from the log, a newly generated trade serial, and the balance date reported
			// by the core.
			cardpayed.setSeqid(0l);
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

			// The card is inserted into Cardpayed before it is deleted from Cardenabled. An
			// exception from either call goes to the 99 branch below.
			IFacade.INSTANCE.insertCardpayed(cardpayed);
			IFacade.INSTANCE.deleteCardenabled(cardenabled.getSeqid());
			
			msg = "OK";
			rtn = "00";
			rtnmsg = "充值成功";
			cardmessage.setCode(rtn);
			cardmessage.setDescription(rtnmsg);
			
			
		} catch (Exception e) {
			// Unexpected failures return 99. The return here still runs the finally block before
			// the value reaches the caller.
			msg = "未知错误 " + e.getMessage();
			e.printStackTrace();
			logger.error(msg);
			logger.error(Utility.dateofnow() + "充值卡号: "
					+ cardpayed.getCardno() + " , 充值帐号: "
					+ cardpayed.getPayedby());
			
			rtn = "99";
			rtnmsg = "未知错误";
			cardmessage.setCode(rtn);
			cardmessage.setDescription(rtnmsg);
			return cardmessage;								
		} finally {

			try {
				// Cut to 100 characters before storing. For example, a 150-character exception
				// text keeps its first 100 characters.
				if (msg.length() > 100)
					msg = msg.substring(0, 100);
				data.setPayresult(msg);
				data.setGameid("");
				// The copartner id comes from cardpayed, so it is only set when the Cardenabled
				// row was found and copied.
				data.setCopartnerid(cardpayed.getCopartnerid());

				IFacade.INSTANCE.insertCardpaylog(data);
			} catch (Exception e) {
				logger.error(e.getMessage());
				logger.error("充值卡号: " + cardpayed.getCardno()
						+ " , 充值帐号: " + cardpayed.getPayedby());				
				if (rechargeResp != null ) {
					logger.error("message.getCode()=" + rechargeResp.getRtnCode());
				}
			}
			
			logger.error("doPayCard end");
		}
		return cardmessage;
			
	}

    /**
     * Runs doDirectPay under lock_direct. The duplicate order check, the channel update and the
     * log write therefore finish for one call before the next call in this JVM starts its check.
     */
    public Cardmessage callDirectPay(Addthundercurrencytouser data,String copayedPwd){
    	Cardmessage cardmessage = null;
    	synchronized(lock_direct) {
            logger.info("doDirectPay synchronized begin");
            cardmessage = doDirectPay(data, copayedPwd);
            logger.info("doDirectPay synchronized end");
        }
        return cardmessage;
    }
    /**
     * Credits a user from a partner's direct-pay channel. It resolves whichever of the internal id
     * and the user name is missing, requires the order id to carry the channel prefix and be
     * unused, checks channel type 10 with the trade password, calls the core, then updates the
     * channel and inserts an Addthundercurrencytouser row. Codes: 12 lookup failed, 33 bad prefix,
     * 31 duplicate, 20/21/22/23/99 channel errors, 10/11/97 core errors, 98 stale data, 00
     * success. The finally block logs every outcome to Addthundercurrencytouserlog.
     */
    public Cardmessage doDirectPay(Addthundercurrencytouser data, String copayedPwd) {
		
		Addthundercurrencytouserlog datalog = new Addthundercurrencytouserlog();
    

		// code and msg are set before each throw of XLCardRuntimeException. Its catch block keeps
		// them, so they become the returned code and text.
		String code = "99";
		String msg = "unknow error";
		// One timestamp and one trade serial are taken per call and stored only in the log row.
		String payedtime = Utility.timeofnow();
		String tradesn = Utility.getTradeSn();
		Cardmessage cardmessage = new Cardmessage();
		
		RechargeResponse rechargeResp = null;

		try {
			datalog.setUsershow(data.getUsershow());
			datalog.setOutaccount(data.getOutaccount());
			
			//获取合伙人增加的数量
			datalog.setInqty(data.getInqty());
			datalog.setOperateby(data.getOperateby());
			datalog.setOperateip(data.getOperateip());
			datalog.setOperatetime(payedtime);
			datalog.setChannelno(data.getChannelno());
			datalog.setTradesn(tradesn);
			
			//订单号
			datalog.setOrderid(data.getOrderid());			
			datalog.setBalancedate("");
			
			//validate usershow
			if (data.getInaccount() == null) {
				String userId = UserUtility.getUserIdByUserName(data.getUsershow());
				logger.info("userId=" + userId);
				if (userId == null) {
					code = "12";
					msg = "迅雷帐号内部id转换错误";					
					// The empty exception message does not matter, because the catch block keeps
					// the code and msg set just above.
					throw new XLCardRuntimeException("");
				}
				data.setInaccount(userId);
				datalog.setInaccount(data.getInaccount());
				logger.info("data.getInaccount()=" + data.getInaccount());
			}
			if (data.getUsershow() == null) {
				String userName = UserUtility.getUserNameByUserId(data.getInaccount());
				if (userName == null) {
					code = "12";
					msg = "迅雷帐号转换错误";					
					throw new XLCardRuntimeException("");
				}
				data.setUsershow(userName);
				datalog.setUsershow(userName);
			}
				
			String userId = data.getInaccount();
			logger.info("userId=" + userId);
			
			//validate orderid
			if (!data.getOrderid().startsWith(data.getChannelno())) {
				logger.info("data.getOrderid()=" + data.getOrderid() + ", data.getChannelno()=" + data.getChannelno());
				code = "33";
				msg = "订单号非法["+data.getOrderid()+"]";
				datalog.setOrderid("");
				cardmessage.setCode(code);
				cardmessage.setDescription(msg);
				return cardmessage;
			}
			// Looks for any earlier log row with the same order id. Every call except the 33 and
			// 31 rejections leaves a row with its order id, failures included, so a second call
			// with an already logged order id returns 31.
			Addthundercurrencytouserlog datalog2 = new Addthundercurrencytouserlog();
			datalog2.setOrderid(data.getOrderid());
			Addthundercurrencytouserlog datalog3 = IFacade.INSTANCE.findAddthundercurrencytouserlog(datalog2);
			if( datalog3 != null ){
				code = "31";
				msg = "订单号已经存在["+data.getOrderid()+"]";
				datalog.setOrderid("");
				cardmessage.setCode(code);
				cardmessage.setDescription(msg);
				return cardmessage;					
			}
			
			//validata password,update amount
			Copbizchannel copbizchannelqry = new Copbizchannel();
			copbizchannelqry.setCopartnerid(data.getOutaccount());
			copbizchannelqry.setBizchanneltype("10");
			copbizchannelqry.setTransvalue(data.getInqty());
			copbizchannelqry.setBizchannelpwd(copayedPwd);
			logger.info("bizchanneltype=" + copbizchannelqry.getBizchanneltype());
			Copbizchannel copbizchannel = IFacade.INSTANCE.doCopbizchannelThunder(copbizchannelqry);
			logger.debug("aaa copbizchannel.getVerid()=" + copbizchannel.getVerid());
			//该合伙人渠道余额不足时改用备用合伙人账户
			if (data.getOutaccount().equals(ApplicationConfigUtil.getCopartnerIdJcard()) && (copbizchannel.getCode().equals("08") || copbizchannel.getCode().equals("09"))) {
				
				copbizchannelqry = new Copbizchannel();
				copbizchannelqry.setCopartnerid(ApplicationConfigUtil.getCopartnerIdXinshi());
				copbizchannelqry.setBizchanneltype("10");
				copbizchannelqry.setTransvalue(data.getInqty());
				copbizchannelqry.setBizchannelpwd(copayedPwd);
				logger.info("copartnerid=" + copbizchannelqry.getCopartnerid());
				copbizchannel = IFacade.INSTANCE.doCopbizchannelThunder(copbizchannelqry);
				
				data.setOutaccount(ApplicationConfigUtil.getCopartnerIdXinshi());
				data.setOperateby(ApplicationConfigUtil.getCopartnerIdXinshi());
				datalog.setOutaccount(ApplicationConfigUtil.getCopartnerIdXinshi());
				datalog.setOperateby(ApplicationConfigUtil.getCopartnerIdXinshi());
				logger.debug("bbb copbizchannel.getVerid()=" + copbizchannel.getVerid());
			}
			
			// Maps channel codes to result codes: 01 to 20, 02 to 22, 03 to 21, 08 or 09 to 23,
			// and 99 to 99. Any other non-00 code keeps the preset 99 and "unknow error".
			if (!copbizchannel.getCode().equals("00")) {
				
	            String chcode = copbizchannel.getCode();
	            if( chcode.equals("01") ){
	            	code = "20";
					msg = "无效代理商ID["+data.getOutaccount()+"]或代理商无直充渠道";
	            }else if( chcode.equals("02") ){
	            	code = "22";
					msg = "渠道状态非正常";
	            }else if( chcode.equals("03") ){
	            	code = "21";
					msg = "交易密码不符";
	            }else if( chcode.equals("08") || chcode.equals("09")){
	            	code = "23";
					msg = "渠道雷点余额不足";
	            }else if( chcode.equals("99") ){
	            	code = "99";
					msg = "渠道未知错误";
	            }
	            throw new XLCardRuntimeException("");
			}
			
			//直充，之前生成applyid，调proxy，通过使用proxy来判定请求
			String applyId = IFacade.INSTANCE.createApplyId();
			try {
				logger.info("applyId=" + applyId + ", transvalue=" + data.getInqty() + ", newbalance=" + copbizchannel.getBizchannelbal());
		    	ClientProxy client = ClientProxy.create();		   
		    	// Uses the direct-pay business pair and passes the quantity as the amount and the
		    	// order id as the last argument.
		    	RechargeRequest rechargeReq = new RechargeRequest(thundercoreBizNoDirectpay,thundercoreBizKeyDirectpay,applyId,
		    			data.getUsershow(),userId,String.valueOf(data.getInqty()),data.getOrderid());
		    	rechargeResp = (RechargeResponse)client.request(rechargeReq);
		    	logger.info("message code=" + rechargeResp.getRtnCode());
			}		
			catch(Exception e) {
				logger.error(e.getMessage());
				logger.info(e.getMessage() == null);
					rechargeResp = new RechargeResponse();
					rechargeResp.setRtnCode("00");
					rechargeResp.setBalanceDate(DatetimeUtil.today());
					
					Rechargeexception re = new Rechargeexception();
					//合伙人直充
		    		re.setRechargetype("2");
		    		re.setPayedby(data.getInaccount());
		    		re.setUsershow(data.getUsershow());
		    		re.setPayedtime(data.getOperatetime());
		    		re.setPayedip(data.getOperateip());
		    		re.setApplyid(applyId);
		    		re.setBizno(thundercoreBizNoDirectpay);
		    		re.setKeyvalue(data.getOrderid());
		    		re.setIsdeal("N");
		    		re.setInputby("xlcard");
		    		re.setInputtime(DatetimeUtil.now());
		    		re.setEditby("xlcard");
		    		re.setEdittime(DatetimeUtil.now());
		    		re.setRemark(""+data.getInqty());
		    		IFacade.INSTANCE.insertRechargeexception(re);
			}
			
	    	// Maps core codes to result codes: 07 or 08 to 10, 20 or 21 to 11, and anything else
	    	// to 97 with the core code appended to the text.
	    	if (!rechargeResp.getRtnCode().equals("00")) {
	    		logger.error("proxy.recharge error message.getCode()=" + rechargeResp.getRtnCode());
	    		
				if (rechargeResp.getRtnCode().equals("07") || rechargeResp.getRtnCode().equals("08")) {
	    			
					code = "10";
					msg = "无效迅雷账号";
					
				} else if (rechargeResp.getRtnCode().equals("20") || rechargeResp.getRtnCode().equals("21")) {
					
					code = "11";
					msg = "迅雷账号状态非正常";
					
				} else {
					code = "97";			
					msg = "雷点核心错误 " + rechargeResp.getRtnCode();
				}
				
				throw new XLCardRuntimeException("");
	    	}
			

			// The balance reported by the channel check becomes the partner balance recorded on
			// the top-up row.
			data.setOutaccountbalance(copbizchannel.getBizchannelbal());
			data.setBalancedate(rechargeResp.getBalanceDate());
			
			datalog.setBalancedate(rechargeResp.getBalanceDate());
			logger.debug("bbb copbizchannel.getVerid()=" + copbizchannel.getVerid());
			// Persists the channel state returned by doCopbizchannelThunder. An
			// XLCardDataChgException from here, or from any step above, becomes code 98.
			IFacade.INSTANCE.updateCopbizchannel(copbizchannel);
			logger.info("直购inaccount："+data.getInaccount());
			logger.info("直购usershow："+data.getUsershow());
			// The Xinshi partner is given rate 0.85, and other partners keep the inrate the caller
			// supplied. inamt is inqty times inrate, so 100 at 0.85 gives 85.
			if( data.getOutaccount().equals(ApplicationConfigUtil.getCopartnerIdXinshi())){
				data.setInrate(0.85);
			}
			data.setInamt(Arith.mul(data.getInqty(), data.getInrate()));
			IFacade.INSTANCE.insertAddthundercurrencytouser(data);

			code = "00";
			msg = "ok";
			
			logger.info("updateCopbizchannel ok");
		}catch(XLCardDataChgException e) {
			code = "98";
			msg = "数据非最新，请重新操作";
			logger.error("XLCardDataChgException");
			
		}catch(XLCardRuntimeException e) {
			logger.error("code=" + code + ", " + e.getMessage());
		
		}
		catch(Exception e) {
		
			code = "99";
			msg = e.getMessage();
			logger.error("code=" + code + ", " + e.getMessage());
			
		} finally {
			
			try {
				// The message is prefixed before storage and cut to 100 characters. ordermsgcode
				// keeps the numeric code, so the code survives even when the text is cut.
				String result = "[直充]" + msg;			
				if (result.length() > 100) result = result.substring(0, 100);
				datalog.setInresult(result);
				datalog.setOrdermsgcode(code);
				IFacade.INSTANCE.insertAddthundercurrencytouserlog(datalog);
			}catch(Exception e) {
				logger.error(e);
				logger.error("----------------------- insertAddthundercurrencytouserlog" + " doDirectPay code="+ code + ", orderid=" + data.getOrderid() +  ", copid=" + data.getOutaccount()  
						+ ", 内部id=" + data.getInaccount()+ ",用户账户="+data.getUsershow() +  ", qty=" + data.getInqty()  + ", channelno=" + data.getChannelno());
			}
		}
		// Reached only on paths that did not return early. The early returns above already carry
		// their own code and text.
		cardmessage.setCode(code);
		cardmessage.setDescription(msg);
		return cardmessage;
	}
	/**
	 * Two-phase callback for UU orders. Phase one, under lock_bank, updates the Ext99bill and
	 * moves the Yydirectbuy row to Yydirectbuyok. Phase two, under lock_bank2, delivers the goods
	 * through the pay server. If phase one throws (unknown order or nothing to do), the exception
	 * leaves this method and phase two does not run.
	 */
	public void callUUExt99bill(Ext99bill data) {
		Yydirectbuyok yydirectbuyok = null;
		synchronized(lock_bank) {
			logger.info("doUpdateUUExt99billStatus synchronized begin");
			yydirectbuyok = doUpdateUUExt99billStatus(data);
			logger.info("doUpdateUUExt99billStatus synchronized end");
		}
		synchronized(lock_bank2) {
			logger.info("doYydirectbuyok synchronized begin");
			doYydirectbuyok(yydirectbuyok);
			logger.info("doYydirectbuyok synchronized end");
		}
	}
	/**
	 * Applies a callback to the stored Ext99bill. Callback Y on a record not yet Y stores the
	 * callback fields and continues. Callback N on a record with status W stores them and then
	 * stops with 不用执行. Any other combination stops without writing. Only the Y path moves the
	 * Yydirectbuy row to Yydirectbuyok and returns the new row. Every exception is rethrown
	 * wrapped in a new XLCardRuntimeException.
	 */
	public Yydirectbuyok doUpdateUUExt99billStatus(Ext99bill data) {
		logger.info("doUpdateUUExt99billStatus begin");
		try {
			List<Ext99bill> list = IFacade.INSTANCE.getExt99billByOrderId(data.getOrderid());
			Yydirectbuy yydirectbuy = null;
			Yydirectbuyok yydirectbuyok = null;
			Ext99bill ext99bill = null;
			//快钱订单表里必须存在
			if (list.size() <= 0) {
				throw new XLCardRuntimeException("订单号["+data.getOrderid()+"]不存在");				
			} else {
				ext99bill = (Ext99bill)list.get(0);
				// Because the stored status becomes Y here, a repeated Y callback for the same
				// order falls into the last branch and stops, so the move below happens once per
				// order.
				if (data.getExt99billstatus().equals("Y") && !ext99bill.getExt99billstatus().equals("Y")) {
					ext99bill.setResultby(data.getResultby());
					ext99bill.setResultfrom(data.getResultfrom());
					ext99bill.setResulttime(Utility.timeofnow());
					ext99bill.setExt99billstatus(data.getExt99billstatus());
					ext99bill.setOperateip(data.getOperateip());
					// other1 and other2 are appended to the stored text instead of replaced. The
					// other nullable callback fields are stored as empty strings when absent,
					// while fareamt is copied as given.
					ext99bill.setOther1(ext99bill.getOther1() + (data.getOther1()==null?"":data.getOther1()));
					ext99bill.setOther2(ext99bill.getOther2() + (data.getOther2()==null?"":data.getOther2()));
					ext99bill.setBankid(data.getBankid()==null?"":data.getBankid());
					ext99bill.setDealid(data.getDealid()==null?"":data.getDealid());
					ext99bill.setBankdealid(data.getBankdealid()==null?"":data.getBankdealid());
					ext99bill.setDealtime(data.getDealtime()==null?"":data.getDealtime());
					ext99bill.setFareamt(data.getFareamt());
					ext99bill.setErrcode(data.getErrcode()==null?"":data.getErrcode());
					ext99bill.setCardnumber(data.getCardnumber()==null?"":data.getCardnumber());
					ext99bill.setCardpwd(data.getCardpwd()==null?"":data.getCardpwd());
					IFacade.INSTANCE.updateExt99bill(ext99bill);
				} else if (data.getExt99billstatus().equals("N") && ext99bill.getExt99billstatus().equals("W")) {
					ext99bill.setResultby(data.getResultby());
					ext99bill.setResultfrom(data.getResultfrom());
					ext99bill.setResulttime(Utility.timeofnow());
					ext99bill.setExt99billstatus(data.getExt99billstatus());
					ext99bill.setOperateip(data.getOperateip());
					ext99bill.setOther1(ext99bill.getOther1() + (data.getOther1()==null?"":data.getOther1()));
					ext99bill.setOther2(ext99bill.getOther2() + (data.getOther2()==null?"":data.getOther2()));
					ext99bill.setBankid(data.getBankid()==null?"":data.getBankid());
					ext99bill.setDealid(data.getDealid()==null?"":data.getDealid());
					ext99bill.setBankdealid(data.getBankdealid()==null?"":data.getBankdealid());
					ext99bill.setDealtime(data.getDealtime()==null?"":data.getDealtime());
					ext99bill.setFareamt(data.getFareamt());
					ext99bill.setErrcode(data.getErrcode()==null?"":data.getErrcode());
					ext99bill.setCardnumber(data.getCardnumber()==null?"":data.getCardnumber());
					ext99bill.setCardpwd(data.getCardpwd()==null?"":data.getCardpwd());
					IFacade.INSTANCE.updateExt99bill(ext99bill);
					throw new XLCardRuntimeException("不用执行");
				}else{
					throw new XLCardRuntimeException("不用执行");
				}
						
			}
			
			// The UU order is found by the Ext99bill order id. If none exists, the Ext99bill
			// update above has already been saved before this throws.
			List<Yydirectbuy>yyDirectList = IFacade.INSTANCE.getYydirectbuyByExtOrderId(data.getOrderid());
			if (yyDirectList.size() <= 0) {
				throw new XLCardRuntimeException("游游订单表中快钱订单号["+data.getOrderid()+"]不存在");				
			} else {
				yydirectbuy = (Yydirectbuy)yyDirectList.get(0);
				
				// The bank name is appended to the Yydirectbuy remark before copying, so the
				// Yydirectbuyok row carries it.
				yydirectbuy.setRemark(yydirectbuy.getRemark() + (data.getBankname()==null?"":data.getBankname()));
				//插入游游完成表
				yydirectbuyok = new Yydirectbuyok();
		
				// After the copy, yypaytime is set to the result time just stored on the
				// Ext99bill. The game point status starts at W and yythunderstatus at A, and
				// doYydirectbuyok later changes the game point status to Y or N.
				Utility.copyProperties(yydirectbuyok, yydirectbuy);
		
				yydirectbuyok.setYypaytime(ext99bill.getResulttime());
				yydirectbuyok.setGamepointstatus("W");
				yydirectbuyok.setYythunderstatus("A");
				IFacade.INSTANCE.insertYydirectbuyok(yydirectbuyok);
		
				// Only rows with a positive seqid are deleted from Yydirectbuy.
				if( yydirectbuy.getSeqid() > 0 ){
					IFacade.INSTANCE.deleteYydirectbuy(yydirectbuy);
				}
			}
			return yydirectbuyok;
		} catch(Exception e) {
			logger.error(e);
			throw new XLCardRuntimeException(e);
		} finally {
			logger.info("doUpdateUUExt99billStatus end");			
		}
		
	}
	
	
	
	/**
	 * Delivers a paid UU order. It reads the Yydirectbuyok row again by Ext99bill order id, calls
	 * PayServerClientProxy.pay with the stored goods data, and records the result in the finally
	 * block. Code 00 sets game point status Y with time and goods date, and anything else sets N.
	 * Pay code 03 additionally logs the game's return code.
	 */
	public void doYydirectbuyok(Yydirectbuyok data) {
		logger.info("doYydirectbuyok begin ");
		String code = "";
		Yydirectbuyok yydirectbuyok = null;
		// A null argument throws before the try, so the finally block does not run and no status
		// is written.
		if( data == null){
			throw new XLCardRuntimeException("游游订单为失败");
		}
		try {
			if( data != null ){
				List<Yydirectbuyok>yyDirectokList = IFacade.INSTANCE.getYydirectbuyokByExtOrderId(data.getExt99billorderid());
				if( yyDirectokList.size() > 0){
					yydirectbuyok= (Yydirectbuyok) yyDirectokList.get(0);
					logger.info("yycopno="+yydirectbuyok.getYycopno());

					logger.info("yydirectbuyHost="+yydirectbuyHost +
							",yydirectbuyPort="+yydirectbuyPort );
					
					// A new client is built per call with the row's yycopno, an empty fourth
					// argument and the configured key.
					PayServerClientProxy payClient = new PayServerClientProxy(yydirectbuyHost,yydirectbuyPort,yydirectbuyok.getYycopno(),"",yydirectbuyKey);
									
					
					String payuserid = yydirectbuyok.getPayuserid();
					String getuserid = yydirectbuyok.getGetuserid();				
					// For yycopno other than 0000, the first five characters of both user ids are
					// cut off. For example, px-0012345 becomes 12345.
					if(!yydirectbuyok.getYycopno().equals("0000")){
						//联运 固定加 px-00
						payuserid = payuserid.substring(5);
						getuserid = getuserid.substring(5);				
					}
					
					logger.info("orderid="+yydirectbuyok.getDirectbuyid()+ ", exchgno="+yydirectbuyok.getGoodsexchangeno()
							+", buynums="+ yydirectbuyok.getGoodstimes()+", aprice=" + yydirectbuyok.getGoodsvalue()
							+", payuserid=" +payuserid+", getuserid=" +getuserid+", ip=" + yydirectbuyok.getUserip()
							+", serverid=" + yydirectbuyok.getGoodsinfo1()+", serverdesp=" +yydirectbuyok.getGoodsinfo2()
							+", spreadId=" + yydirectbuyok.getYyspreaderid() +", gameId=" + yydirectbuyok.getGameidserver());
					
					PayResult returnMessage = payClient.pay(yydirectbuyok.getDirectbuyid(), yydirectbuyok.getGoodsexchangeno(),
							yydirectbuyok.getGoodstimes() + "",
							yydirectbuyok.getGoodsvalue() + "",
							payuserid, getuserid, yydirectbuyok.getUserip(),
							yydirectbuyok.getGoodsinfo1(),
							yydirectbuyok.getGoodsinfo2(),
							yydirectbuyok.getYyspreaderid(),
							yydirectbuyok.getGameidserver()
						);
								
					logger.info("after yydirectbuy");
					code = returnMessage.getCode();
					logger.info("message code="+ code);
					// Code 03 only adds the game return code to the log, and the finally block
					// still records the order as N.
					if( code.equals("03")){
						returnMessage.getGameReturnCode();
						logger.info("gameReturnCode="+ returnMessage.getGameReturnCode());
						
					}					
				}
			}
		} catch (XLCardRuntimeException e) {
			logger.error(e);
			throw e;
		}catch (Exception e) {
			logger.error(e);
			// Clearing code makes the finally block record N for any unexpected failure.
			code="";
			throw new XLCardRuntimeException(e.getMessage());
		
		} finally {
			try {
				
				// Rebuilds the remark as its first two pipe-separated fields plus the pay code.
				// With code 00, a|b|x becomes a|b|00. A remark with fewer than two fields is
				// replaced by two empty fields, so a becomes ||00.
				String[] array = yydirectbuyok.getRemark().split("\\|");
				if( array == null || array.length < 2){
					array = new String[]{"",""};
				}
				
				if( code.equals("00") ){
					yydirectbuyok.setGamepointstatus("Y");
					yydirectbuyok.setGamepointtime(Utility.timeofnow());
					yydirectbuyok.setGoodsdate(DatetimeUtil.today());
					yydirectbuyok.setRemark(array[0]+"|"+array[1]+"|"+code);
				}else{
					yydirectbuyok.setGamepointstatus("N");
					yydirectbuyok.setRemark(array[0]+"|"+array[1]+"|"+code);
				}
				
				// Any exception while writing the status, including the case where no
				// Yydirectbuyok row was found, is caught by the inner catch and only logged.
				IFacade.INSTANCE.updateYydirectbuyok(yydirectbuyok);
				
			}catch(Exception e) {
				logger.error(e);
			}
			logger.info("doYydirectbuyok end");
		}
		
	}
	
	/**
	 * Manual retry for an order whose game point status is N. queryOrderId asks the pay server
	 * about the order first. An answer of 00 records success without paying again, and any other
	 * answer runs pay with the same arguments as doYydirectbuyok. The finally block writes Y or N
	 * and rebuilds the remark the same way.
	 */
	public void doManulYydirectbuyok(Yydirectbuyok data) {
		logger.info("doManulYydirectbuyok begin ");
		String code = "";
		Yydirectbuyok yydirectbuyok = null;
		//只有游戏点状态为失败时才处理
		if( data == null || !data.getGamepointstatus().equals("N") ){
			throw new XLCardRuntimeException("只有游戏点状态为失败时才能调用该方法");
		}
		try {
			if( data != null ){
				List<Yydirectbuyok>yyDirectokList = IFacade.INSTANCE.getYydirectbuyokByExtOrderId(data.getExt99billorderid());
				if( yyDirectokList.size() > 0){
					yydirectbuyok= (Yydirectbuyok) yyDirectokList.get(0);
					logger.info("yycopno="+yydirectbuyok.getYycopno());

					logger.info("yydirectbuyHost="+yydirectbuyHost +
							",yydirectbuyPort="+yydirectbuyPort );
					
					PayServerClientProxy payClient = new PayServerClientProxy(yydirectbuyHost,yydirectbuyPort,yydirectbuyok.getYycopno(),"",yydirectbuyKey);
					
					String message=payClient.queryOrderId(yydirectbuyok.getDirectbuyid(), yydirectbuyok.getGameidserver());
					//查询订单的状态
					logger.info("查询订单状态  oldYydirectbuyok.getDirectbuyid()="+yydirectbuyok.getDirectbuyid()+"oldYydirectbuyok.getGameidserver()="+yydirectbuyok.getGameidserver()+" message="+message);

					// Pays only when the query does not report 00. This keeps an order that the
					// pay server already completed from being paid twice through this method.
					if(!message.equals("00")){
						String payuserid = yydirectbuyok.getPayuserid();
						String getuserid = yydirectbuyok.getGetuserid();				
						if(!yydirectbuyok.getYycopno().equals("0000")){
							//联运 固定加 px-00
							payuserid = payuserid.substring(5);
							getuserid = getuserid.substring(5);				
						}
						String goodsinfo2= yydirectbuyok.getGoodsinfo2();
						logger.info("orderid="+yydirectbuyok.getDirectbuyid()+ ", exchgno="+yydirectbuyok.getGoodsexchangeno()
								+", buynums="+ yydirectbuyok.getGoodstimes()+", aprice=" + yydirectbuyok.getGoodsvalue()
								+", payuserid=" +payuserid+", getuserid=" +getuserid+", ip=" + yydirectbuyok.getUserip()
								+", serverid=" + yydirectbuyok.getGoodsinfo1()+", serverdesp=" +goodsinfo2
								+", spreadId=" + yydirectbuyok.getYyspreaderid() +", gameId=" + yydirectbuyok.getGameidserver());
						
						PayResult returnMessage = payClient.pay(yydirectbuyok.getDirectbuyid(), yydirectbuyok.getGoodsexchangeno(),
								yydirectbuyok.getGoodstimes() + "",
								yydirectbuyok.getGoodsvalue() + "",
								payuserid, getuserid, yydirectbuyok.getUserip(),
								yydirectbuyok.getGoodsinfo1(),
								goodsinfo2,
								yydirectbuyok.getYyspreaderid(),
								yydirectbuyok.getGameidserver()
							);
									
						logger.info("after yydirectbuy");
						code = returnMessage.getCode();
						logger.info("message code="+ code);
						if( code.equals("03")){
							returnMessage.getGameReturnCode();
							logger.info("gameReturnCode="+ returnMessage.getGameReturnCode());
							
						}						
					}else{
						// Setting code to 00 makes the finally block mark the row Y even though
						// pay was not called in this run.
						code = "00";
					}
				}
			}
		}		
		catch (XLCardRuntimeException e) {
			logger.error(e);
			throw e;
		}catch (Exception e) {
			logger.error(e);
			throw new XLCardRuntimeException(e.getMessage());
		
		} finally {
			try {
				
				String[] array = yydirectbuyok.getRemark().split("\\|");
				if( array == null || array.length < 2){
					array = new String[]{"",""};
				}
				
				if( code.equals("00") ){
					yydirectbuyok.setGamepointstatus("Y");
					yydirectbuyok.setGamepointtime(Utility.timeofnow());
					yydirectbuyok.setGoodsdate(DatetimeUtil.today());
					yydirectbuyok.setRemark(array[0]+"|"+array[1]+"|"+code);
				}else{
					yydirectbuyok.setGamepointstatus("N");
					yydirectbuyok.setRemark(array[0]+"|"+array[1]+"|"+code);
				}
				
				IFacade.INSTANCE.updateYydirectbuyok(yydirectbuyok);
				
			}catch(Exception e) {
				logger.error(e);
			}
			logger.info("doManulYydirectbuyok end");
		}
		
	}
	
	/**
	 * 更新快钱订单状态后充值雷点
	 */
	public void callExt99bill(Ext99bill data) {
		//记录请求
		Ext99bill ext99bill = null;
		// Phase one under lock_bank. An XLCardRuntimeException for an unknown order or nothing to
		// do leaves before phase two. Phase two under lock_bank2 recharges from the record phase
		// one returned.
		synchronized(lock_bank) {
			logger.info("doUpdateExt99billStatus synchronized begin");
			ext99bill = doUpdateExt99billStatus(data);
			logger.info("doUpdateExt99billStatus synchronized end");
		}
		synchronized(lock_bank2) {
			logger.info("doExt99bill synchronized begin");
			doExt99bill(ext99bill);
			logger.info("doExt99bill synchronized end");
		}
		
	}
	
	/**
	 * 更新订单状态后充值雷点，充值异常只记日志
	 */
	public void callExtQishun(Ext99bill data) {
		//记录请求
		Ext99bill ext99bill = null;
		// Same phases as callExt99bill but with the qishun lock pair. A phase-one failure still
		// reaches the caller, while a phase-two failure is caught and only logged.
		synchronized(lock_qishun) {
			logger.info("doUpdateExt99billStatus synchronized begin");
			ext99bill = doUpdateExt99billStatus(data);
			logger.info("doUpdateExt99billStatus synchronized end");
		}
		try {
			synchronized(lock_qishun2) {
				logger.info("doExt99bill synchronized begin");
				doExt99bill(ext99bill);
				logger.info("doExt99bill synchronized end");
			}
		} catch(Exception e) {
			logger.error("callExtQishun "+e.getMessage());
		}
	}
	

	/**
	 * Applies a callback to the stored Ext99bill. Callback Y on a record not yet Y, and callback N
	 * on a record with status W, both store the callback fields and return the record. Any other
	 * combination throws 不用执行. doExt99bill then recharges only when the returned status is Y. All
	 * exceptions are rewrapped in XLCardRuntimeException.
	 */
	public Ext99bill doUpdateExt99billStatus(Ext99bill data) {
		logger.info("doUpdateExt99billStatus begin");
		try {
			List<Ext99bill> list = IFacade.INSTANCE.getExt99billByOrderId(data.getOrderid());
			Ext99bill ext99bill = null;
			if (list.size() <= 0) {
				throw new XLCardRuntimeException("订单号["+data.getOrderid()+"]不存在");				
			} else {
				ext99bill = (Ext99bill)list.get(0);
				if (data.getExt99billstatus().equals("Y") && !ext99bill.getExt99billstatus().equals("Y")) {
					ext99bill.setResultby(data.getResultby());
					ext99bill.setResultfrom(data.getResultfrom());
					ext99bill.setResulttime(Utility.timeofnow());
					ext99bill.setExt99billstatus(data.getExt99billstatus());
					ext99bill.setOperateip(data.getOperateip());
					ext99bill.setOther1(ext99bill.getOther1() + (data.getOther1()==null?"":data.getOther1()));
					ext99bill.setOther2(ext99bill.getOther2() + (data.getOther2()==null?"":data.getOther2()));
					ext99bill.setBankid(data.getBankid()==null?"":data.getBankid());
					ext99bill.setDealid(data.getDealid()==null?"":data.getDealid());
					ext99bill.setBankdealid(data.getBankdealid()==null?"":data.getBankdealid());
					ext99bill.setDealtime(data.getDealtime()==null?"":data.getDealtime());
					//充值固话用充值金额的14%做手续费
					ext99bill.setFareamt(ext99bill.getExtproductno().equals("TEL")?Arith.mul(ext99bill.getPayedamt(), 0.14):data.getFareamt() );
					ext99bill.setErrcode(data.getErrcode()==null?"":data.getErrcode());
					ext99bill.setCardnumber(data.getCardnumber()==null?"":data.getCardnumber());
					ext99bill.setCardpwd(data.getCardpwd()==null?"":data.getCardpwd());
					IFacade.INSTANCE.updateExt99bill(ext99bill);
				} else if (data.getExt99billstatus().equals("N") && ext99bill.getExt99billstatus().equals("W")) {
					ext99bill.setResultby(data.getResultby());
					ext99bill.setResultfrom(data.getResultfrom());
					ext99bill.setResulttime(Utility.timeofnow());
					ext99bill.setExt99billstatus(data.getExt99billstatus());
					ext99bill.setOperateip(data.getOperateip());
					ext99bill.setOther1(ext99bill.getOther1() + (data.getOther1()==null?"":data.getOther1()));
					ext99bill.setOther2(ext99bill.getOther2() + (data.getOther2()==null?"":data.getOther2()));
					ext99bill.setBankid(data.getBankid()==null?"":data.getBankid());
					ext99bill.setDealid(data.getDealid()==null?"":data.getDealid());
					ext99bill.setBankdealid(data.getBankdealid()==null?"":data.getBankdealid());
					ext99bill.setDealtime(data.getDealtime()==null?"":data.getDealtime());
					ext99bill.setFareamt(ext99bill.getExtproductno().equals("TEL")?Arith.mul(ext99bill.getPayedamt(), 0.14):data.getFareamt() );
					ext99bill.setErrcode(data.getErrcode()==null?"":data.getErrcode());
					ext99bill.setCardnumber(data.getCardnumber()==null?"":data.getCardnumber());
					ext99bill.setCardpwd(data.getCardpwd()==null?"":data.getCardpwd());
					IFacade.INSTANCE.updateExt99bill(ext99bill);
				} else {
					throw new XLCardRuntimeException("不用执行");
				}
						
			}
			return ext99bill;
			
		} catch(Exception e) {
			logger.error(e);
			throw new XLCardRuntimeException(e);
		} finally {
			logger.info("doUpdateExt99billStatus end");			
		}

	}

	/**
	 * Recharges a successful Ext99bill order. It skips unless the status is Y and rechargestatus
	 * is not already Y. The product picks the business pair, channel type (SZX 30, TEL 40, LTJFK
	 * 50, others 20) and exchange type (M, T, L, B). It checks the channel, calls the core unless
	 * isrecharged is non-zero, marks the order recharged, inserts Ext99billok, updates the channel
	 * and, for channel types 20, 30 and 50, writes a Copcashtrans. The finally block writes an
	 * Ext99billrechargelog with success Y or N.
	 */
	public void doExt99bill(Ext99bill idata) {
		logger.info("doExt99bill begin "+idata.getOperateip()+", ext99billstatus="+idata.getExt99billstatus());

		Ext99billok ext99billok = null;
		String msg = "OK";
		String success = "N";
		RechargeResponse rechargeResp = null;
		Copbizchannel copbizchannel = null;
		String productname = "";
		String balancedate= "";

		try {
			// The comparison ignores case. An order whose status is N throws here and is logged
			// with success N.
			if (!"Y".equalsIgnoreCase(idata.getExt99billstatus()))
				throw new XLCardRuntimeException("记录交易状态为失败，不用充值");
			
			List<Ext99bill> list = IFacade.INSTANCE.getExt99billByOrderId(idata.getOrderid());
			Ext99bill oldext99bill = null;
			
				// If no stored row exists, nothing happens and the log records success N with the
				// description OK.
				if (list.size() > 0) {
					oldext99bill = (Ext99bill) list.get(0);
					// This guard keeps a repeated callback from crediting the same order twice,
					// because rechargestatus is set to Y below once the recharge succeeds.
					if ("Y".equalsIgnoreCase(oldext99bill.getRechargestatus()))
						throw new XLCardRuntimeException("雷点充值状态为已充，不用充值");
					
					String bizNo = "";
					String bizKey = "";
					String bizchanneltype = "";
					if (idata.getExtproductno().equalsIgnoreCase("SZX")) {
						bizNo = thundercoreBizNoSzx;
						bizKey = thundercoreBizKeySzx;
						bizchanneltype = "30";
					} else if(idata.getExtproductno().equalsIgnoreCase("TEL")) {
						bizNo = thundercoreBizNoTel;
						bizKey = thundercoreBizKeyTel;
						bizchanneltype = "40";
					} else if(idata.getExtproductno().equalsIgnoreCase("LTJFK")) {
						bizNo = thundercoreBizNoLtjfk;
						bizKey = thundercoreBizKeyLtjfk;
						bizchanneltype = "50";
					} else {
						bizNo = thundercoreBizNoBank;
						bizKey = thundercoreBizKeyBank;
						bizchanneltype = "20";
					}
					
					String extproducttype = "";
					if (idata.getExtproductno().equalsIgnoreCase("SZX")) {
						extproducttype = "M";
					} else if(idata.getExtproductno().equalsIgnoreCase("LTJFK")) {
						extproducttype = "L";
					} else if(idata.getExtproductno().equalsIgnoreCase("TEL")) {
						extproducttype = "T";
					} else {
						extproducttype = "B";
					}
					// Looks up the product exchange name by product number and exchange type. SZX
					// and LTJFK then replace it with the card number, and TEL with other1, as the
					// comment below states.
					List<Extproductexchange> extproducts = IFacade.INSTANCE.getExtproductexchangeByExtProductNo(idata.getExtproductno(),extproducttype);
					if (extproducts.size() > 0) {
						productname = ((Extproductexchange)extproducts.get(0)).getExtproductname();
					}
					//SZX、LTJFK用卡号作产品名,TEL用other1
					if (idata.getExtproductno().equalsIgnoreCase("SZX") || idata.getExtproductno().equalsIgnoreCase("LTJFK")) {
						productname = idata.getCardnumber();
					} else if (idata.getExtproductno().equalsIgnoreCase("TEL")) {
						productname = idata.getOther1();
					}
					
					//充值前校验渠道余额
					Copbizchannel copbizchannelqry = new Copbizchannel();
					copbizchannelqry.setCopartnerid(idata.getCopartnerid());
					copbizchannelqry.setBizchanneltype(bizchanneltype);
					copbizchannelqry.setPayedamt(idata.getPayedamt());
					copbizchannel = IFacade.INSTANCE.doCopbizchannelThunder(copbizchannelqry);
					// Here 08 means insufficient credit and 09 insufficient balance. msg goes into
					// both the thrown exception and the log row. An unlisted code throws with the
					// preset text OK.
					if (!copbizchannel.getCode().equals("00")) {
						String chcode = copbizchannel.getCode();
			            if( chcode.equals("01") ){
			            	msg = "无效代理商ID["+idata.getCopartnerid()+"]或代理商无直充渠道";
			            }else if( chcode.equals("02") ){
			            	msg = "渠道被冻结";
			            }else if( chcode.equals("03") ){
			            	msg = "交易密码不符";
			            }else if( chcode.equals("08") ){
			            	msg = "可用信用额度不足";
			            }else if( chcode.equals("09") ){
			            	msg = "渠道雷点余额不足";
			            }else if( chcode.equals("99") ){
			            	msg = "渠道未知错误";
			            }
						throw new XLCardRuntimeException(msg);
					}
					// A non-zero isrecharged skips the core call. In that case the balance date
					// below comes from querybalancedate instead of a core response.
					if (idata.getIsrecharged() == 0) {
						
						String applyId = IFacade.INSTANCE.createApplyId();
						
						try {
				        	logger.info(
			   						"applyId="+ applyId+ 
			   						", usershow=" + idata.getUsershow()+ 
			   						", transvalue=" + idata.getPayedvalue()+ 
			   						", payamt=" + idata.getPayedamt()+ 
			   						", usecreditamt=" + copbizchannel.getUsecreditamt()
			   						);
				        	String userId = UserUtility.getUserIdByUserName(idata.getUsershow());
				        	ClientProxy client = ClientProxy.create();   	   
				    		RechargeRequest rechargeReq = new RechargeRequest(bizNo,bizKey,applyId,idata.getUsershow(),
				    				userId,String.valueOf(idata.getPayedvalue()),productname);
				    		rechargeResp = (RechargeResponse) client.request(rechargeReq);
				    		logger.info("message code=" + rechargeResp.getRtnCode());
					    } catch(Exception e) {
				    		logger.error(e.getMessage());
				    		logger.info(e.getMessage() == null);
				    		if (e.getMessage() == null) {				    		
					    		Rechargeexception re = new Rechargeexception();
					    		String rechargetype = "";
					    		//4为神州行卡, 8为固话, 3为银行
					    		if (bizNo.equals(thundercoreBizNoSzx)) {
					    			rechargetype = "4";
					    		} else if (bizNo.equals(thundercoreBizNoTel)) {
					    			rechargetype = "8";
					    		} else if (bizNo.equals(thundercoreBizNoBank)) {
					    			rechargetype = "3";
					    		}
					    		re.setRechargetype(rechargetype);
					    		re.setPayedby(idata.getPayedby());
					    		re.setUsershow(idata.getUsershow());
					    		re.setPayedtime(idata.getInputtime());
					    		re.setPayedip(idata.getInputip());
					    		re.setApplyid(applyId);
					    		re.setBizno(bizNo);
					    		re.setKeyvalue(idata.getOrderid());
					    		re.setIsdeal("N");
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
				
					// Setting rechargestatus on idata and then copying idata onto the stored row
					// saves Y together with every other field idata carries.
					idata.setRechargestatus("Y");
					Utility.copyProperties(oldext99bill, idata);
					IFacade.INSTANCE.updateExt99bill(oldext99bill);
					
					ext99billok = new Ext99billok();
					
					
					Utility.copyProperties(ext99billok, idata);
			
					// seqid 0 and a new trade serial mark a fresh success row. The other fields
					// come from idata.
					ext99billok.setSeqid(0l);
					ext99billok.setTradesn(Utility.getTradeSn());
					//已充值过则以查询到的对帐日期为准
					if (idata.getIsrecharged() == 0) {
						balancedate = rechargeResp.getBalanceDate();
					} else {
						balancedate = idata.getQuerybalancedate();
					}
					ext99billok.setBalancedate(balancedate);
					// factamt is payedamt minus fareamt, for example 100 minus 1.5 gives 98.5.
					ext99billok.setFactamt(Arith.sub(idata.getPayedamt(), ext99billok.getFareamt()));
					
					IFacade.INSTANCE.insertExt99billok(ext99billok);
					logger.info("end insertExt99billok");
					// The channel is updated only after the success row exists. An exception here
					// reaches the generic catch, so the log records N even though Ext99billok has
					// been inserted.
					IFacade.INSTANCE.updateCopbizchannel(copbizchannel);
					logger.info("end updateExt99bill");
					// TEL's channel type 40 gets no cash transaction. The row records the payment
					// as a negative amount (0 minus 100 gives -100), a balance of usecreditamt
					// minus creditamt, type 07 and channel number 4001.
					if(copbizchannel.getBizchanneltype().equals("20") || copbizchannel.getBizchanneltype().equals("30") || copbizchannel.getBizchanneltype().equals("50")) {
						Copcashtrans coptrans = new Copcashtrans();
						coptrans.setSeqid(0l);
						coptrans.setCopartnerid(copbizchannel.getCopartnerid());
						coptrans.setBizchanneltype(copbizchannel.getBizchanneltype());
						coptrans.setBcaccounttype("C");
						coptrans.setTransamt(Arith.sub(0.0, idata.getPayedamt()));
						coptrans.setTransbalance(Arith.sub(copbizchannel.getUsecreditamt(), copbizchannel.getCreditamt()));
						coptrans.setCopcashtranstype("07");
						coptrans.setChannelno("4001");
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
			
		} catch (XLCardRuntimeException e) {
			logger.error(e);
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new XLCardRuntimeException("未知错误，请联系迅雷客服人员");
			
		} finally {
			//记录充值日志
			
			try {
								
				// The description is cut to 100 characters. The log row reuses the
				// Ext99billrechargelog table that the Extyeepay, Extalipay and Thunderorderok
				// flows also write to.
				if (msg.length() > 100)
					msg = msg.substring(0, 100);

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
			} catch (Exception e) {
				logger.error(e);
				logger.error("----------------------- insertExt99billrechargelog" 
						+ " doExt99bill payedby=" + idata.getPayedby()
						+ ", usershow=" + idata.getUsershow() 								
						+ ", transvalue=" + idata.getPayedvalue() 
						);				
			}
			
			logger.info("doExt99bill end");
			
		}
	}
	
	/**
	 * 记录易宝信息
	 */
	public void callExtyeepay(Extyeepay data) {
		//记录请求
		Extyeepay extyeepay = null;
		// Same lock pair as callExt99bill, so Ext99bill and Extyeepay callbacks wait on each other
		// in both phases.
		synchronized(lock_bank) {
			logger.info("doUpdateExtyeepayStatus synchronized begin");
			extyeepay = doUpdateExtyeepayStatus(data);
			logger.info("doUpdateExtyeepayStatus synchronized end");
		}
		synchronized(lock_bank2) {
			logger.info("doExtyeepay synchronized begin");
			doExtyeepay(extyeepay);
			logger.info("doExtyeepay synchronized end");
		}
		
	}
	
	
	/**
	 * Applies a callback to the stored Extyeepay. An amount difference of 0.01 or more forces the
	 * callback status to U. U on a stored W saves the callback with status U and then throws, so
	 * no recharge follows. Y on a record not yet Y saves it and returns it. Anything else throws,
	 * and every exception is rewrapped.
	 */
	public Extyeepay doUpdateExtyeepayStatus(Extyeepay data) {
		logger.info("doUpdateExt99billStatus begin");
		try {
			Extyeepay qryextyeepay = new Extyeepay();
			qryextyeepay.setOrderid(data.getOrderid());
			Extyeepay extyeepay = IFacade.INSTANCE.findExtyeepay(qryextyeepay);
			if (extyeepay == null) {
				throw new XLCardRuntimeException("订单号["+data.getOrderid()+"]不存在");				
			} else {
				double sub = Arith.sub(data.getPayedamt(), extyeepay.getPayedamt());
				logger.info("易宝返回的支付金额="+data.getPayedamt()+", 数据库中订单金额="+extyeepay.getPayedamt()+",sub="+sub);
				// For example, a callback of 100.00 against a stored 99.50 differs by 0.50 and
				// becomes U. Equal amounts leave the callback status unchanged.
				if (Math.abs(sub) >= 0.01) {
					data.setExtyeepaystatus("U");
				}
				if (data.getExtyeepaystatus().equals("U") && extyeepay.getExtyeepaystatus().equals("W")) {
					extyeepay.setResultby(data.getResultby());
					extyeepay.setResultfrom(data.getResultfrom());
					extyeepay.setResulttime(Utility.timeofnow());
					extyeepay.setExtyeepaystatus(data.getExtyeepaystatus());
					extyeepay.setOperateip(data.getOperateip());
					extyeepay.setOther1(extyeepay.getOther1() + (data.getOther1()==null?"":data.getOther1()));
					extyeepay.setOther2(extyeepay.getOther2() + (data.getOther2()==null?"":data.getOther2()));
					extyeepay.setTrxid(data.getTrxid()==null?"":data.getTrxid());
					extyeepay.setYeepayuid(data.getYeepayuid()==null?"":data.getYeepayuid());
					extyeepay.setBankid(data.getBankid()==null?"":data.getBankid());
					extyeepay.setBankorderid(data.getBankorderid()==null?"":data.getBankorderid());
					extyeepay.setPaydate(data.getPaydate()==null?"":data.getPaydate());
					extyeepay.setCardno(data.getCardno()==null?"":data.getCardno());
					double fee= 0;
					// On this mismatch path SZX and SZX-NET pay 5 percent of the callback amount,
					// while the Y path below takes 5 percent of the stored amount. For example,
					// 100 gives 5. Other banks use Utility.getYeepayFareamt on the stored amount.
					if (extyeepay.getBankid().equals("SZX") 
							|| extyeepay.getBankid().equals("SZX-NET")) {
						fee = Arith.mul(data.getPayedamt(), 0.05);
					} else {
						fee = Utility.getYeepayFareamt(extyeepay.getPayedamt());
					}
					extyeepay.setFareamt(fee);
					IFacade.INSTANCE.updateExtyeepay(extyeepay);
					
					throw new XLCardRuntimeException("payedamt is not correct");
					
				} else if (data.getExtyeepaystatus().equals("Y") && !extyeepay.getExtyeepaystatus().equals("Y")) {
					extyeepay.setResultby(data.getResultby());
					extyeepay.setResultfrom(data.getResultfrom());
					extyeepay.setResulttime(Utility.timeofnow());
					extyeepay.setExtyeepaystatus(data.getExtyeepaystatus());
					extyeepay.setOperateip(data.getOperateip());
					extyeepay.setOther1(extyeepay.getOther1() + (data.getOther1()==null?"":data.getOther1()));
					extyeepay.setOther2(extyeepay.getOther2() + (data.getOther2()==null?"":data.getOther2()));
					extyeepay.setTrxid(data.getTrxid()==null?"":data.getTrxid());
					extyeepay.setYeepayuid(data.getYeepayuid()==null?"":data.getYeepayuid());
					extyeepay.setBankid(data.getBankid()==null?"":data.getBankid());
					extyeepay.setBankorderid(data.getBankorderid()==null?"":data.getBankorderid());
					extyeepay.setPaydate(data.getPaydate()==null?"":data.getPaydate());
					extyeepay.setCardno(data.getCardno()==null?"":data.getCardno());
					double fee= 0;
					if (extyeepay.getBankid().equals("SZX") 
							|| extyeepay.getBankid().equals("SZX-NET")) {
						fee = Arith.mul(extyeepay.getPayedamt(), 0.05);
					} else {
						fee = Utility.getYeepayFareamt(extyeepay.getPayedamt());
					}
					extyeepay.setFareamt(fee);
					IFacade.INSTANCE.updateExtyeepay(extyeepay);
				} else {
					//不用执行
					if (data.getExtyeepaystatus().equals("U") && !extyeepay.getExtyeepaystatus().equals("W")) {
						logger.info("订单金额不符时不回写success");
						throw new XLCardRuntimeException("payedamt is not correct");					
					}
					throw new XLCardRuntimeException("不用执行");
				}
						
			}
			return extyeepay;
		} catch(Exception e) {
			logger.error(e);
			throw new XLCardRuntimeException(e);
		} finally {
			logger.info("doUpdateExtyeepayStatus end");			
		}

	}

	/**
	 * Same recharge flow as doExt99bill with two product paths. SZX uses the SZX pair, channel
	 * type 30, exchange type S and the card number as product name. Every other product uses the
	 * bank pair, type 20 and exchange type Y. Rechargeexception types are 6 and 5, and the cash
	 * transaction channel is 5001.
	 */
	public void doExtyeepay(Extyeepay idata) {
		logger.info("doExtyeepay begin "+idata.getOperateip()+", extyeepaystatus="+idata.getExtyeepaystatus());

		Extyeepayok extyeepayok = null;
		String msg = "OK";
		String success = "N";
		RechargeResponse rechargeResp = null;
		Copbizchannel copbizchannel = null;
		String productname = "";
		String balancedate= "";

		try {
			if (!"Y".equalsIgnoreCase(idata.getExtyeepaystatus()))
				throw new XLCardRuntimeException("记录交易状态不是成功，不用充值");
			
			List<Extyeepay> list = IFacade.INSTANCE.getExtyeepayByOrderId(idata.getOrderid());
			Extyeepay oldextyeepay = null;
			
				if (list.size() > 0) {
					oldextyeepay = (Extyeepay) list.get(0);
					if ("Y".equalsIgnoreCase(oldextyeepay.getRechargestatus()))
						throw new XLCardRuntimeException("雷点充值状态为已充，不用充值");
					
					String bizNo = "";
					String bizKey = "";
					String bizchanneltype = "";
					if (idata.getExtproductno().equalsIgnoreCase("SZX")) {
						bizNo = thundercoreBizNoSzx;
						bizKey = thundercoreBizKeySzx;
						bizchanneltype = "30";
					} else {
						bizNo = thundercoreBizNoBank;
						bizKey = thundercoreBizKeyBank;
						bizchanneltype = "20";
					}
					
					String extproducttype = "";
					if (idata.getExtproductno().equalsIgnoreCase("SZX")) {
						extproducttype = "S";
					} else {
						extproducttype = "Y";
					}
					List<Extproductexchange> extproducts = IFacade.INSTANCE.getExtproductexchangeByExtProductNo(idata.getExtproductno(),extproducttype);
					if (extproducts.size() > 0) {
						productname = ((Extproductexchange)extproducts.get(0)).getExtproductname();
					}
					if (idata.getExtproductno().equalsIgnoreCase("SZX")) {
						productname = idata.getCardno();
					}
					//充值前校验渠道余额
					Copbizchannel copbizchannelqry = new Copbizchannel();
					copbizchannelqry.setCopartnerid(idata.getCopartnerid());
					copbizchannelqry.setBizchanneltype(bizchanneltype);
					copbizchannelqry.setPayedamt(idata.getPayedamt());
					copbizchannel = IFacade.INSTANCE.doCopbizchannelThunder(copbizchannelqry);
					logger.info("doCopbizchannelThunder end ");
					// Same channel-code messages as doExt99bill. msg becomes both the exception
					// text and the log description.
					if (!copbizchannel.getCode().equals("00")) {
						String chcode = copbizchannel.getCode();
			            if( chcode.equals("01") ){
			            	msg = "无效代理商ID["+idata.getCopartnerid()+"]或代理商无直充渠道";
			            }else if( chcode.equals("02") ){
			            	msg = "渠道被冻结";
			            }else if( chcode.equals("03") ){
			            	msg = "交易密码不符";
			            }else if( chcode.equals("08") ){
			            	msg = "可用信用额度不足";
			            }else if( chcode.equals("09") ){
			            	msg = "渠道雷点余额不足";
			            }else if( chcode.equals("99") ){
			            	msg = "渠道未知错误";
			            }
						throw new XLCardRuntimeException(msg);
					}
					logger.info("before recharge ");
					// A non-zero isrecharged skips the core, and querybalancedate is then used as
					// the balance date.
					if (idata.getIsrecharged() == 0) {
						
						String applyId = IFacade.INSTANCE.createApplyId();
						
						try {
				        	logger.info(
			   						"applyId="+ applyId+ 
			   						", usershow=" + idata.getUsershow()+ 
			   						", transvalue=" + idata.getPayedvalue()+ 
			   						", payamt=" + idata.getPayedamt()+ 
			   						", usecreditamt=" + copbizchannel.getUsecreditamt()
			   						);
				        	String userId = UserUtility.getUserIdByUserName(idata.getUsershow());
				        	ClientProxy client = ClientProxy.create();   	   
				    		RechargeRequest rechargeReq = new RechargeRequest(bizNo,bizKey,applyId,idata.getUsershow(),
				    				userId,String.valueOf(idata.getPayedvalue()),productname);
				    		rechargeResp = (RechargeResponse) client.request(rechargeReq);
				    		logger.info("message code=" + rechargeResp.getRtnCode());
					    } catch(Exception e) {
				    		logger.error(e.getMessage());
				    		logger.info(e.getMessage() == null);
				    		// A Rechargeexception is stored, and the exception rethrown, only when
				    		// the exception has no message.
				    		if (e.getMessage() == null) {				    		
					    		Rechargeexception re = new Rechargeexception();
					    		String rechargetype = "";
					    		//6为易宝神州行卡, 5为易宝
					    		if (bizNo.equals(thundercoreBizNoSzx)) {
					    			rechargetype = "6";
					    		} else {
					    			rechargetype = "5";
					    		}
					    		re.setRechargetype(rechargetype);
					    		re.setPayedby(idata.getPayedby());
					    		re.setUsershow(idata.getUsershow());
					    		re.setPayedtime(idata.getInputtime());
					    		re.setPayedip(idata.getInputip());
					    		re.setApplyid(applyId);
					    		re.setBizno(bizNo);
					    		re.setKeyvalue(idata.getOrderid());
					    		re.setIsdeal("N");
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
				
					// rechargestatus Y reaches the stored row through the property copy from
					// idata.
					idata.setRechargestatus("Y");
					Utility.copyProperties(oldextyeepay, idata);
					IFacade.INSTANCE.updateExtyeepay(oldextyeepay);
					logger.info("end updateExtyeepay ");
					extyeepayok = new Extyeepayok();
					
					
					Utility.copyProperties(extyeepayok, idata);
			
					extyeepayok.setSeqid(0l);
					extyeepayok.setTradesn(Utility.getTradeSn());
					//已充值过则以查询到的对帐日期为准
					if (idata.getIsrecharged() == 0) {
						balancedate = rechargeResp.getBalanceDate();
					} else {
						balancedate = idata.getQuerybalancedate();
					}
					extyeepayok.setBalancedate(balancedate);
					// factamt is payedamt minus fareamt, where fareamt was set during the status
					// update.
					extyeepayok.setFactamt(Arith.sub(idata.getPayedamt(), extyeepayok.getFareamt()));
					
					IFacade.INSTANCE.insertExtyeepayok(extyeepayok);
					logger.info("end insertExtyeepayok");
					IFacade.INSTANCE.updateCopbizchannel(copbizchannel);
					logger.info("end updateExtyeepay");
					// The cash transaction uses channel number 5001. Its amount and balance are
					// built the same way as in doExt99bill.
					if(copbizchannel.getBizchanneltype().equals("20") || copbizchannel.getBizchanneltype().equals("30") || copbizchannel.getBizchanneltype().equals("50")) {
						Copcashtrans coptrans = new Copcashtrans();
						coptrans.setSeqid(0l);
						coptrans.setCopartnerid(copbizchannel.getCopartnerid());
						coptrans.setBizchanneltype(copbizchannel.getBizchanneltype());
						coptrans.setBcaccounttype("C");
						coptrans.setTransamt(Arith.sub(0.0, idata.getPayedamt()));
						coptrans.setTransbalance(Arith.sub(copbizchannel.getUsecreditamt(), copbizchannel.getCreditamt()));
						coptrans.setCopcashtranstype("07");
						coptrans.setChannelno("5001");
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
			
		} catch (XLCardRuntimeException e) {
			logger.error(e);
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new XLCardRuntimeException("未知错误，请联系迅雷客服人员");
			
		} finally {
			//记录充值日志
			
			try {
								
				if (msg.length() > 100)
					msg = msg.substring(0, 100);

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
			} catch (Exception e) {
				logger.error(e);
				logger.error("----------------------- insertExtyeepayrechargelog" 
						+ " doExtyeepay payedby=" + idata.getPayedby()
						+ ", usershow=" + idata.getUsershow() 								
						+ ", transvalue=" + idata.getPayedvalue() 
						);				
			}
			
			logger.info("doExtyeepay end");
			
		}
	}
	
	/**
	 * 记录支付宝信息
	 */
	public void callExtalipay(Extalipay data) {
		//记录请求
		Extalipay extalipay = null;
		// Same lock pair as the Ext99bill and Extyeepay callbacks.
		synchronized(lock_bank) {
			logger.info("doUpdateExtalipayStatus synchronized begin");
			extalipay = doUpdateExtalipayStatus(data);
			logger.info("doUpdateExtalipayStatus synchronized end");
		}
		synchronized(lock_bank2) {
			logger.info("doExtalipay synchronized begin");
			doExtalipay(extalipay);
			logger.info("doExtalipay synchronized end");
		}
		
	}
	
	
	/**
	 * Same rules as doUpdateExtyeepayStatus. A difference of 0.01 or more forces U, and U on W
	 * saves and then throws. Both writing paths take the fee from Utility.getAlipayFareamt on the
	 * stored amount.
	 */
	public Extalipay doUpdateExtalipayStatus(Extalipay data) {
		logger.info("doUpdateExtalipayStatus begin");
		try {
			Extalipay qryextalipay = new Extalipay();
			qryextalipay.setOrderid(data.getOrderid());
			Extalipay extalipay = IFacade.INSTANCE.findExtalipay(qryextalipay);
			if (extalipay == null) {
				throw new XLCardRuntimeException("订单号["+data.getOrderid()+"]不存在");				
			} else {
				double sub = Arith.sub(data.getPayedamt(), extalipay.getPayedamt());
				logger.info("支付宝返回的支付金额="+data.getPayedamt()+", 数据库中订单金额="+extalipay.getPayedamt()+",sub="+sub);
				if (Math.abs(sub) >= 0.01) {
					data.setExtalipaystatus("U");
				}
				if (data.getExtalipaystatus().equals("U") && extalipay.getExtalipaystatus().equals("W")) {
					extalipay.setResultby(data.getResultby());
					extalipay.setResultfrom(data.getResultfrom());
					extalipay.setResulttime(Utility.timeofnow());
					extalipay.setExtalipaystatus(data.getExtalipaystatus());
					extalipay.setOperateip(data.getOperateip());
					extalipay.setOther1(extalipay.getOther1() + (data.getOther1()==null?"":data.getOther1()));
					extalipay.setOther2(extalipay.getOther2() + (data.getOther2()==null?"":data.getOther2()));
					extalipay.setTradeno(data.getTradeno()==null?"":data.getTradeno());
					extalipay.setBuyerid(data.getBuyerid()==null?"":data.getBuyerid());
					extalipay.setBuyeremail(data.getBuyeremail()==null?"":data.getBuyeremail());
					double fee= 0;
					fee = Utility.getAlipayFareamt(extalipay.getPayedamt());
					extalipay.setFareamt(fee);
					IFacade.INSTANCE.updateExtalipay(extalipay);
					
					throw new XLCardRuntimeException("payedamt is not correct");
					
				} else if (data.getExtalipaystatus().equals("Y") && !extalipay.getExtalipaystatus().equals("Y")) {
					extalipay.setResultby(data.getResultby());
					extalipay.setResultfrom(data.getResultfrom());
					extalipay.setResulttime(Utility.timeofnow());
					extalipay.setExtalipaystatus(data.getExtalipaystatus());
					extalipay.setOperateip(data.getOperateip());
					extalipay.setOther1(extalipay.getOther1() + (data.getOther1()==null?"":data.getOther1()));
					extalipay.setOther2(extalipay.getOther2() + (data.getOther2()==null?"":data.getOther2()));
					extalipay.setTradeno(data.getTradeno()==null?"":data.getTradeno());
					extalipay.setBuyerid(data.getBuyerid()==null?"":data.getBuyerid());
					extalipay.setBuyeremail(data.getBuyeremail()==null?"":data.getBuyeremail());
					double fee= 0;
					fee = Utility.getAlipayFareamt(extalipay.getPayedamt());
					extalipay.setFareamt(fee);
					IFacade.INSTANCE.updateExtalipay(extalipay);
				} else {
					//不用执行
					if (data.getExtalipaystatus().equals("U") && !extalipay.getExtalipaystatus().equals("W")) {
						logger.info("订单金额不符时回写fail");
						throw new XLCardRuntimeException("payedamt is not correct");					
					}
					throw new XLCardRuntimeException("不用执行");
				}
						
			}
			return extalipay;
		} catch(Exception e) {
			logger.error(e);
			throw new XLCardRuntimeException(e);
		} finally {
			logger.info("doUpdateExtalipayStatus end");			
		}

	}

	/**
	 * Single product path: bank business pair, channel type 20, exchange type A, and a product
	 * name taken from the exchange table with no override. Otherwise it matches doExt99bill, with
	 * Rechargeexception type 7 and cash transaction channel 6001.
	 */
	public void doExtalipay(Extalipay idata) {
		logger.info("doExtalipay begin "+idata.getOperateip()+", extyeepaystatus="+idata.getExtalipaystatus());

		Extalipayok extalipayok = null;
		String msg = "OK";
		String success = "N";
		RechargeResponse rechargeResp = null;
		Copbizchannel copbizchannel = null;
		String productname = "";
		String balancedate= "";

		try {
			if (!"Y".equalsIgnoreCase(idata.getExtalipaystatus()))
				throw new XLCardRuntimeException("记录交易状态不是成功，不用充值");
			
			List<Extalipay> list = IFacade.INSTANCE.getExtalipayByOrderId(idata.getOrderid());
			Extalipay oldextalipay = null;
			
				if (list.size() > 0) {
					oldextalipay = (Extalipay) list.get(0);
					if ("Y".equalsIgnoreCase(oldextalipay.getRechargestatus()))
						throw new XLCardRuntimeException("雷点充值状态为已充，不用充值");
					
					String bizNo = "";
					String bizKey = "";
					String bizchanneltype = "";
					bizNo = thundercoreBizNoBank;
					bizKey = thundercoreBizKeyBank;
					bizchanneltype = "20";
					
					String extproducttype = "";
					extproducttype = "A";
					List<Extproductexchange> extproducts = IFacade.INSTANCE.getExtproductexchangeByExtProductNo(idata.getExtproductno(),extproducttype);
					if (extproducts.size() > 0) {
						productname = ((Extproductexchange)extproducts.get(0)).getExtproductname();
					}
					//充值前校验渠道余额
					Copbizchannel copbizchannelqry = new Copbizchannel();
					copbizchannelqry.setCopartnerid(idata.getCopartnerid());
					copbizchannelqry.setBizchanneltype(bizchanneltype);
					copbizchannelqry.setPayedamt(idata.getPayedamt());
					copbizchannel = IFacade.INSTANCE.doCopbizchannelThunder(copbizchannelqry);
					if (!copbizchannel.getCode().equals("00")) {
						String chcode = copbizchannel.getCode();
			            if( chcode.equals("01") ){
			            	msg = "无效代理商ID["+idata.getCopartnerid()+"]或代理商无直充渠道";
			            }else if( chcode.equals("02") ){
			            	msg = "渠道被冻结";
			            }else if( chcode.equals("03") ){
			            	msg = "交易密码不符";
			            }else if( chcode.equals("08") ){
			            	msg = "可用信用额度不足";
			            }else if( chcode.equals("09") ){
			            	msg = "渠道雷点余额不足";
			            }else if( chcode.equals("99") ){
			            	msg = "渠道未知错误";
			            }
						throw new XLCardRuntimeException(msg);
					}
					if (idata.getIsrecharged() == 0) {
						
						String applyId = IFacade.INSTANCE.createApplyId();
						
						try {
				        	logger.info(
			   						"applyId="+ applyId+ 
			   						", usershow=" + idata.getUsershow()+ 
			   						", transvalue=" + idata.getPayedvalue()+ 
			   						", payamt=" + idata.getPayedamt()+ 
			   						", usecreditamt=" + copbizchannel.getUsecreditamt()
			   						);
				        	String userId = UserUtility.getUserIdByUserName(idata.getUsershow());
				        	ClientProxy client = ClientProxy.create();   	   
				    		RechargeRequest rechargeReq = new RechargeRequest(bizNo,bizKey,applyId,idata.getUsershow(),
				    				userId,String.valueOf(idata.getPayedvalue()),productname);
				    		rechargeResp = (RechargeResponse) client.request(rechargeReq);
				    		logger.info("message code=" + rechargeResp.getRtnCode());
					    } catch(Exception e) {
				    		logger.error(e.getMessage());
				    		logger.info(e.getMessage() == null);
				    		// A Rechargeexception is stored, and the exception rethrown, only when
				    		// the exception has no message.
				    		if (e.getMessage() == null) {				    		
					    		Rechargeexception re = new Rechargeexception();
					    		//7为支付宝
					    		re.setRechargetype("7");
					    		re.setPayedby(idata.getPayedby());
					    		re.setUsershow(idata.getUsershow());
					    		re.setPayedtime(idata.getInputtime());
					    		re.setPayedip(idata.getInputip());
					    		re.setApplyid(applyId);
					    		re.setBizno(bizNo);
					    		re.setKeyvalue(idata.getOrderid());
					    		re.setIsdeal("N");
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
					// The copy onto the stored row saves rechargestatus Y together with the other
					// idata fields.
					idata.setRechargestatus("Y");
					Utility.copyProperties(oldextalipay, idata);
					IFacade.INSTANCE.updateExtalipay(oldextalipay);
					extalipayok = new Extalipayok();
					Utility.copyProperties(extalipayok, idata);
			
					extalipayok.setSeqid(0l);
					extalipayok.setTradesn(Utility.getTradeSn());
					//已充值过则以查询到的对帐日期为准
					if (idata.getIsrecharged() == 0) {
						balancedate = rechargeResp.getBalanceDate();
					} else {
						balancedate = idata.getQuerybalancedate();
					}
					extalipayok.setBalancedate(balancedate);
					extalipayok.setFactamt(Arith.sub(idata.getPayedamt(), extalipayok.getFareamt()));
					
					IFacade.INSTANCE.insertExtalipayok(extalipayok);
					logger.info("end insertExtalipayok");
					IFacade.INSTANCE.updateCopbizchannel(copbizchannel);
					logger.info("end updateExtalipay");
					// The channel type is read from the returned channel, which was queried as
					// type 20.
					if(copbizchannel.getBizchanneltype().equals("20") || copbizchannel.getBizchanneltype().equals("30") || copbizchannel.getBizchanneltype().equals("50")) {
						Copcashtrans coptrans = new Copcashtrans();
						coptrans.setSeqid(0l);
						coptrans.setCopartnerid(copbizchannel.getCopartnerid());
						coptrans.setBizchanneltype(copbizchannel.getBizchanneltype());
						coptrans.setBcaccounttype("C");
						coptrans.setTransamt(Arith.sub(0.0, idata.getPayedamt()));
						coptrans.setTransbalance(Arith.sub(copbizchannel.getUsecreditamt(), copbizchannel.getCreditamt()));
						coptrans.setCopcashtranstype("07");
						coptrans.setChannelno("6001");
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
			
		} catch (XLCardRuntimeException e) {
			logger.error(e);
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new XLCardRuntimeException("未知错误，请联系迅雷客服人员");
			
		} finally {
			//记录充值日志
			
			try {
								
				if (msg.length() > 100)
					msg = msg.substring(0, 100);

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
			} catch (Exception e) {
				logger.error(e);
				logger.error("----------------------- insertExtalipayrechargelog" 
						+ " doExtalipay payedby=" + idata.getPayedby()
						+ ", usershow=" + idata.getUsershow() 								
						+ ", transvalue=" + idata.getPayedvalue() 
						);				
			}
			
			logger.info("doExtalipay end");
			
		}
	}

	/**
	 * Single phase under lock_bank. This path makes no core recharge, and success is handed to the
	 * payproxy facade instead.
	 */
	public void callPayProxyExt99bill(Ext99bill data) {
		//父方法加锁
		synchronized(lock_bank) {
			doUpdatePayProxyExt99billStatus(data);
		}
	}
	

	/**
	 * Applies the same Y and N-on-W rules as doUpdateUUExt99billStatus, without appending other1
	 * and other2. Only the Y path continues: it inserts an Ext99billok built from the updated
	 * record and passes other2 to the payproxy facade's moveBizorderToSuccess. The N path saves
	 * the update and then throws 不用执行.
	 */
	public void doUpdatePayProxyExt99billStatus(Ext99bill data) {
		logger.info("doUpdatePayProxyExt99billStatus begin");
		try {
			List<Ext99bill> list = IFacade.INSTANCE.getExt99billByOrderId(data.getOrderid());
			Ext99bill ext99bill = null;
			if (list.size() <= 0) {
				throw new XLCardRuntimeException("订单号["+data.getOrderid()+"]不存在");
			} else {
				ext99bill = (Ext99bill)list.get(0);
				if (data.getExt99billstatus().equals("Y") && !ext99bill.getExt99billstatus().equals("Y")) {
					ext99bill.setResultby(data.getResultby());
					ext99bill.setResultfrom(data.getResultfrom());
					ext99bill.setResulttime(Utility.timeofnow());
					ext99bill.setExt99billstatus(data.getExt99billstatus());
					ext99bill.setOperateip(data.getOperateip());
					ext99bill.setBankid(data.getBankid()==null?"":data.getBankid());
					ext99bill.setDealid(data.getDealid()==null?"":data.getDealid());
					ext99bill.setBankdealid(data.getBankdealid()==null?"":data.getBankdealid());
					ext99bill.setDealtime(data.getDealtime()==null?"":data.getDealtime());
					ext99bill.setFareamt(data.getFareamt());
					ext99bill.setErrcode(data.getErrcode()==null?"":data.getErrcode());
					ext99bill.setCardnumber(data.getCardnumber()==null?"":data.getCardnumber());
					ext99bill.setCardpwd(data.getCardpwd()==null?"":data.getCardpwd());
					IFacade.INSTANCE.updateExt99bill(ext99bill);
				} else if (data.getExt99billstatus().equals("N") && ext99bill.getExt99billstatus().equals("W")) {
					ext99bill.setResultby(data.getResultby());
					ext99bill.setResultfrom(data.getResultfrom());
					ext99bill.setResulttime(Utility.timeofnow());
					ext99bill.setExt99billstatus(data.getExt99billstatus());
					ext99bill.setOperateip(data.getOperateip());
					ext99bill.setBankid(data.getBankid()==null?"":data.getBankid());
					ext99bill.setDealid(data.getDealid()==null?"":data.getDealid());
					ext99bill.setBankdealid(data.getBankdealid()==null?"":data.getBankdealid());
					ext99bill.setDealtime(data.getDealtime()==null?"":data.getDealtime());
					ext99bill.setFareamt(data.getFareamt());
					ext99bill.setErrcode(data.getErrcode()==null?"":data.getErrcode());
					ext99bill.setCardnumber(data.getCardnumber()==null?"":data.getCardnumber());
					ext99bill.setCardpwd(data.getCardpwd()==null?"":data.getCardpwd());
					IFacade.INSTANCE.updateExt99bill(ext99bill);
					throw new XLCardRuntimeException("不用执行");
				}else{
					throw new XLCardRuntimeException("不用执行");
				}
						
			}
			// The success row is inserted before the business order is moved. If the move throws,
			// the Ext99bill update and the success row are already written.
			insertExt99billok(ext99bill);
			com.cyvolio.payproxy.facade.IFacade facadepayproxy = com.cyvolio.payproxy.facade.IFacade.INSTANCE;
			logger.debug("将支付订单数据移动到成功表");
			facadepayproxy.moveBizorderToSuccess(ext99bill.getOther2());	
			logger.debug("将订单成功信息发送到通知引擎");		
		} catch(Exception e) {
			logger.error(e);
			throw new XLCardRuntimeException(e);
		} finally {
			logger.info("doUpdatePayProxyExt99billStatus end");			
		}
	}
	
	/**
	 * Builds the success row field by field from the updated record. tradesn is new, balancedate
	 * is today, and factamt is payedamt minus fareamt, for example 100 minus 1 gives 99.
	 */
	private void insertExt99billok(Ext99bill reqdata) {
		Ext99billok okdata = new com.cyvolio.card.vo.Ext99billok();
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
	 * Single phase under lock_bank with no core recharge.
	 */
	public void callPayProxyExtalipay(Extalipay data) {
		//父方法加锁
		synchronized(lock_bank) {
			doUpdatePayProxyExtalipayStatus(data);
		}
	}
	

	/**
	 * Uses the same amount check and status rules as doUpdateExtalipayStatus, without appending
	 * other1 and other2. On the Y path it inserts an Extalipayok and passes other2 to
	 * moveBizorderToSuccess.
	 */
	public void doUpdatePayProxyExtalipayStatus(Extalipay data) {
		logger.info("doUpdatePayProxyExtalipayStatus begin");
		try {
			Extalipay qryextalipay = new Extalipay();
			qryextalipay.setOrderid(data.getOrderid());
			Extalipay extalipay = IFacade.INSTANCE.findExtalipay(qryextalipay);
			if (extalipay == null) {
				throw new XLCardRuntimeException("订单号["+data.getOrderid()+"]不存在");				
			} else {
				double sub = Arith.sub(data.getPayedamt(), extalipay.getPayedamt());
				logger.info("支付宝返回的支付金额="+data.getPayedamt()+", 数据库中订单金额="+extalipay.getPayedamt()+",sub="+sub);
				if (Math.abs(sub) >= 0.01) {
					data.setExtalipaystatus("U");
				}
				if (data.getExtalipaystatus().equals("U") && extalipay.getExtalipaystatus().equals("W")) {
					extalipay.setResultby(data.getResultby());
					extalipay.setResultfrom(data.getResultfrom());
					extalipay.setResulttime(Utility.timeofnow());
					extalipay.setExtalipaystatus(data.getExtalipaystatus());
					extalipay.setOperateip(data.getOperateip());
					extalipay.setTradeno(data.getTradeno()==null?"":data.getTradeno());
					extalipay.setBuyerid(data.getBuyerid()==null?"":data.getBuyerid());
					extalipay.setBuyeremail(data.getBuyeremail()==null?"":data.getBuyeremail());
					double fee= 0;
					fee = Utility.getAlipayFareamt(extalipay.getPayedamt());
					extalipay.setFareamt(fee);
					IFacade.INSTANCE.updateExtalipay(extalipay);
					
					throw new XLCardRuntimeException("payedamt is not correct");
					
				} else if (data.getExtalipaystatus().equals("Y") && !extalipay.getExtalipaystatus().equals("Y")) {
					extalipay.setResultby(data.getResultby());
					extalipay.setResultfrom(data.getResultfrom());
					extalipay.setResulttime(Utility.timeofnow());
					extalipay.setExtalipaystatus(data.getExtalipaystatus());
					extalipay.setOperateip(data.getOperateip());
					extalipay.setTradeno(data.getTradeno()==null?"":data.getTradeno());
					extalipay.setBuyerid(data.getBuyerid()==null?"":data.getBuyerid());
					extalipay.setBuyeremail(data.getBuyeremail()==null?"":data.getBuyeremail());
					double fee= 0;
					fee = Utility.getAlipayFareamt(extalipay.getPayedamt());
					extalipay.setFareamt(fee);
					IFacade.INSTANCE.updateExtalipay(extalipay);
				} else {
					//不用执行
					if (data.getExtalipaystatus().equals("U") && !extalipay.getExtalipaystatus().equals("W")) {
						logger.info("订单金额不符时回写fail");
						throw new XLCardRuntimeException("payedamt is not correct");					
					}
					throw new XLCardRuntimeException("不用执行");
				}
						
			}
			com.cyvolio.payproxy.facade.IFacade facadepayproxy = com.cyvolio.payproxy.facade.IFacade.INSTANCE;
			insertExtalipayok(extalipay);
			facadepayproxy.moveBizorderToSuccess(extalipay.getOther2());
		} catch(Exception e) {
			logger.error(e);
			throw new XLCardRuntimeException(e);
		} finally {
			logger.info("doUpdatePayProxyExtalipayStatus end");			
		}

	}
	
	/**
	 * Builds the success row from the stored record. balancedate is today, and factamt is payedamt
	 * minus fareamt.
	 */
	private void insertExtalipayok(Extalipay reqdata) {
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
	
	public void callThunderorder(Thunderorderok data) {
		//处理请求订单
		Thunderorderok thunderorderok = null;
		// Phase one catches its own exceptions and returns its argument, so phase two runs for
		// unknown and already-processed orders too. The only exception is a null argument, which
		// fails before phase one's try.
		synchronized(lock_thunderorder) {
			logger.info("dothunderreqToOk synchronized begin");
			thunderorderok = dothunderreqToOk(data);
				
		}
		//处理充值
		synchronized(lock_thunderorder2) {
			logger.info("doThunderRecharge synchronized begin");
			doThunderRecharge(thunderorderok);
		}
	}
	
	/**
	 * Moves an order from Thunderorderreq to Thunderorderok. It fills data from the request row,
	 * sets rechargestatus N and thunderbalance 0, inserts the row and deletes the request. When
	 * there is no request row, Thunderorderok is consulted only to choose the logged message.
	 * Every exception is logged at info level, and data is returned, possibly partly filled.
	 */
	public Thunderorderok dothunderreqToOk(Thunderorderok data) {
		logger.info("enter into the dothunderreqToOk method,orderId="+data.getOrderid());
		Thunderorderok thunderorderokFQ = new Thunderorderok();
		thunderorderokFQ.setOrderid(data.getOrderid());
		try {
			Thunderorderreq thunderorderreqFq = new Thunderorderreq();
			thunderorderreqFq.setOrderid(data.getOrderid());
			Thunderorderreq thunderorderreq = IFacade.INSTANCE.findThunderorderreq(thunderorderreqFq);
			//判断存不存在订单号,如果不存在再查询一下订单成功表
			if(thunderorderreq == null){
				logger.info("订单请求表不存在");
				Thunderorderok thunderorderok = facade.findThunderorderok(thunderorderokFQ);
				if(thunderorderok != null){
					throw new Exception("不用执行");
				}else{
					throw new Exception("订单号"+data.getOrderid()+"不存在");
				}
			}
						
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
			data.setRechargestatus("N");
			data.setThunderbalance(0.00);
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
	 * Recharges one Thunderorderok found by xlpayid rather than order id. It refuses rows already
	 * at Y, maps product and pay type to business pair, channel type and exchange type, and checks
	 * the channel with doCopbizchannelThunder2. It calls the core when the status is N, then
	 * stores Y, the balance date and the channel balance. The outer catch logs instead of
	 * rethrowing, and the finally block writes an Ext99billrechargelog.
	 */
	public void doThunderRecharge(Thunderorderok data) {
		logger.info("enter the doThunderRecharge method,orderId="+data.getOrderid());
		RechargeResponse rechargeResponse = null;
		String msg = "OK";
		String success = "N";
		String productname = "";
		String extproducttype ="";
		Thunderorderok thunderorderokFq = new Thunderorderok();
		thunderorderokFq.setXlpayid(data.getXlpayid());
		Thunderorderok thunderorderok = IFacade.INSTANCE.findThunderorderok(thunderorderokFq);
		try {
			if(thunderorderok == null){
				throw new Exception("订单成功表不存在");
			}
			if(thunderorderok.getRechargestatus().equals("Y")){
				throw new XLCardRuntimeException("订单中雷点已充值,不可以重复充值");
			}
			String bizNo = "";
			String bizKey = "";
			String bizchanneltype = "";			
			String product_no = thunderorderok.getExtproductno();
			if (thunderorderok.getExtproductno().equalsIgnoreCase("SZX")) {
				bizNo = thundercoreBizNoSzx;
				bizKey = thundercoreBizKeySzx;
				bizchanneltype = "30";
				// For SZX orders the pay type picks the exchange type: C1 gives M, C2 gives X, C3
				// gives S. Any other pay type leaves it empty.
				if(thunderorderok.getPaytype().equals("C1")){
					extproducttype = "M";
				}
				if(thunderorderok.getPaytype().equals("C2")){
					extproducttype = "X";
				}
				if(thunderorderok.getPaytype().equals("C3")){
					extproducttype = "S";
				}
			} else if (thunderorderok.getExtproductno().equalsIgnoreCase("TEL")) {
				bizNo = thundercoreBizNoTel;
				bizKey = thundercoreBizKeyTel;
				bizchanneltype = "40";
				extproducttype = "T";
			} else if (thunderorderok.getExtproductno().equalsIgnoreCase("LTJFK")) {
				bizNo = thundercoreBizNoLtjfk;
				bizKey = thundercoreBizKeyLtjfk;
				bizchanneltype = "50";
				extproducttype = "L";
			} else {
				bizNo = thundercoreBizNoBank;
				bizKey = thundercoreBizKeyBank;
				bizchanneltype = "20";
				// For bank orders B1 gives B and B2 gives A. B3 gives Y and also renames the
				// product number for the lookup only. For example, CMB is looked up as
				// CMBCHINA-NET, while unlisted numbers are looked up unchanged.
				if(thunderorderok.getPaytype().equals("B1")){
					extproducttype = "B";
				}
				if(thunderorderok.getPaytype().equals("B2")){
					extproducttype = "A";
				}
				if(thunderorderok.getPaytype().equals("B3")){
					extproducttype = "Y";
					if(product_no.equals("CMB")){
						product_no = "CMBCHINA-NET";
					}else if(product_no.equals("ICBC")){
						product_no = "ICBC-NET";
					}else if(product_no.equals("ABC")){
						product_no = "ABC-NET";
					}else if(product_no.equals("CCB")){
						product_no = "CCB-NET";
					}
					logger.debug("product_no="+product_no);
					
				}
			}
			List<Extproductexchange> extproducts = IFacade.INSTANCE.getExtproductexchangeByExtProductNo(product_no,extproducttype);
			if (extproducts.size() > 0) {
				productname = ((Extproductexchange)extproducts.get(0)).getExtproductname();
			}
			// TEL appends other1 to the looked-up name. SZX replaces the name with a fixed gateway
			// label chosen by pay type C1, C2 or C3.
			if(thunderorderok.getExtproductno().equalsIgnoreCase("TEL")){
				productname = productname + (thunderorderok.getOther1()==null ? "":thunderorderok.getOther1());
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
			// The credited value is cast to int, so any fraction is dropped. For example, 10.9
			// becomes 10. The amount checked is factamt.
			copbizchannelQry.setTransvalue((int) thunderorderok.getPayedvalue().doubleValue());
			Copbizchannel copbizchannel = IFacade.INSTANCE.doCopbizchannelThunder2(copbizchannelQry);
		if (!copbizchannel.getCode().equals("00")) {
			String channelCode = copbizchannel.getCode();
			if(channelCode.equals("01")){
				msg = "无效代理商id["+thunderorderok.getCopartnerid()+"]或代理商无直充渠道";
			}else if(channelCode.equals("02")){
				msg = "渠道被冻结";
			}else if(channelCode.equals("03")){
				msg = "交易密码不符";
			}else if(channelCode.equals("08")){
				msg = "可用信用余额不足";
			}else if(channelCode.equals("09")){
				msg = "渠道雷点余额不足";
			}else if(channelCode.equals("99")){
				msg = "渠道未知错误";
			}
			throw new XLCardRuntimeException(msg);
	}
		String applyId = IFacade.INSTANCE.createApplyId();
		try {
			// The core is called only when the status is exactly N. The guard above already
			// rejects Y.
			if(thunderorderok.getRechargestatus().equals("N")){
				logger.info("applyId="+applyId+
						    ",usershow="+thunderorderok.getUsershow()+
						    ",transvalue="+thunderorderok.getPayedvalue()+
						    ",payamt="+thunderorderok.getFactamt()+
						    ",usecreditamt=" + copbizchannel.getUsecreditamt());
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
						productname
						);
				rechargeResponse = (RechargeResponse) clientProxy.request(rechargeRequest);
				thunderorderok.setRechargetime(DatetimeUtil.now());
				logger.info("rechargeResponse message code :"+rechargeResponse.getRtnCode());
			}
		} catch (Exception e) {
				logger.debug(e.getMessage());
				logger.info(e.getMessage() == null);
				logger.info("applyId="+applyId);
				thunderorderok.setRemark(applyId);
				IFacade.INSTANCE.updateThunderorderok(thunderorderok);
				throw e;
		}
             // A core answer other than 00 throws, and the outer catch only logs it, so the row
             // stays at N.
             if(!rechargeResponse.getRtnCode().equals("00")){
				throw new XLCardRuntimeException("proxy error,code="+rechargeResponse.getRtnCode());
			}
             thunderorderok.setRechargestatus("Y");
             thunderorderok.setBalancedate(rechargeResponse.getBalanceDate());
             // thunderbalance takes the channel balance returned by doCopbizchannelThunder2.
             thunderorderok.setThunderbalance(new Double(copbizchannel.getBizchannelbal()).doubleValue());
             // The order row is updated before the channel.
             IFacade.INSTANCE.updateThunderorderok(thunderorderok);
             IFacade.INSTANCE.updateCopbizchannel(copbizchannel);
             logger.info("成功更新雷点充值状态");
             success = "Y";
             logger.info("success="+success);
		} catch (Exception e) {
			logger.info(e.getMessage());
		}finally{
			try {
				// The description is cut to 100 characters. A channel error message reaches this
				// log row, while core failures leave the description OK with success N.
				if (msg.length() > 100)
					msg = msg.substring(0, 100);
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
				logger.error("---insertExt99billrechargelog doThunderRecharge"
						+" usershow="+thunderorderok.getUsershow()
						+"---") ;
			}
			logger.info("doThunderorder end");
		}
	}
		/**
		 * Marks an order recharged without calling the core. Status N becomes Y and is saved. Any
		 * other status, or a missing order, throws, and every exception is rewrapped in
		 * XLCardRuntimeException.
		 */
		public Thunderorderok doUpdateThunderorderokStatus(Thunderorderok data){
			logger.info("enter the doUpdateThunderorderokStatus method");
			Thunderorderok thunderorderok = IFacade.INSTANCE.findThunderorderokByOrderid(data.getOrderid());
			try {
				if(thunderorderok == null){
					throw new XLCardRuntimeException(
							"订单号"+data.getOrderid()+"不存在");
				}else{
					if(thunderorderok.getRechargestatus().equals("N")){
						thunderorderok.setRechargestatus("Y");
						facade.updateThunderorderok(thunderorderok);
					}else{
						throw new XLCardRuntimeException("不用执行");
					}					
				}
			} catch (Exception e) {
				logger.info(e.getMessage());
				throw new XLCardRuntimeException(e);
			}
			
			return thunderorderok;
		}
		/**
		 * Resolves an order whose core call failed in doThunderRecharge. It queries the core with
		 * QryrechargeRequest for the apply id kept in remark, using the business pair for the
		 * product. Code 00 with result Y records the recharge from the query. Code 00 with result
		 * N, and code 07, run doThunderRecharge again on the row found by order id, which creates
		 * a new apply id. Other codes throw, and every error here is only logged.
		 */
		public void doThunderreqRechargeException(Thunderorderok data) {
			logger.info("enter the doRechargeException method");
			logger.info("需要处理的雷点充值的applyId="+data.getRemark());
			QryrechargeResponse qryrechargeResp = null;
			String bizNo ="";
			String bizKey ="";
			try {
				//根据产品选择业务号和密钥
				
				if (data.getExtproductno().equalsIgnoreCase("SZX")) {
					bizNo = thundercoreBizNoSzx;
					bizKey = thundercoreBizKeySzx;
				} else if(data.getExtproductno().equalsIgnoreCase("TEL")) {
					bizNo = thundercoreBizNoTel;
					bizKey = thundercoreBizKeyTel;
				} else if(data.getExtproductno().equalsIgnoreCase("LTJFK")) {
					bizNo = thundercoreBizNoLtjfk;
					bizKey = thundercoreBizKeyLtjfk;
				} else {
					bizNo = thundercoreBizNoBank;
					bizKey = thundercoreBizKeyBank;
				}			
	        	ClientProxy client = ClientProxy.create();
	        	QryrechargeRequest qryrechargeReq = new QryrechargeRequest(
	        			bizNo,
	        			bizKey,
	        			data.getRemark(),
	        			data.getUsershow(),
	        			data.getXunleiid(),
	        			data.getRemark(),
	        			bizNo);
	    		qryrechargeResp = (QryrechargeResponse) client.request(qryrechargeReq);
	    		logger.info("proxy return code=" + qryrechargeResp.getRtnCode());
	    		//如果查询充值结果里面显示成功，记录为充值成功
	    		if(qryrechargeResp.getRtnCode().equals("00")) {	    			
	    			Thunderorderok thunderorderok = IFacade.INSTANCE.findThunderorderokByOrderid(data.getOrderid());
	    			logger.info("qryrechargeResp QueryResult="+qryrechargeResp.getQueryResult());
		    		// Success is taken from the query: recharge time is now, the balance date
		    		// comes from the core, status becomes Y and remark is cleared, so the stored
		    		// apply id is not queried again.
		    		if(qryrechargeResp.getQueryResult().equals("Y")){
		    			logger.info("qryrechargeResp QueryResult="+qryrechargeResp.getQueryResult());
	    				
	    				thunderorderok.setRechargetime(now());
	    				thunderorderok.setBalancedate(qryrechargeResp.getBalanceDate());
	    				thunderorderok.setRechargestatus("Y");
	    				thunderorderok.setRemark("");
	    				IFacade.INSTANCE.updateThunderorderok(thunderorderok);
	    				
	    				logger.info("成功更新thunderorderok表");
		    		}else if(qryrechargeResp.getQueryResult().equals("N")){
			    			doThunderRecharge(thunderorderok);
		    		}
	    		} else if(qryrechargeResp.getRtnCode().equals("07")){
	    			Thunderorderok thunderorderok = IFacade.INSTANCE.findThunderorderokByOrderid(data.getOrderid());
	    			doThunderRecharge(thunderorderok);
	    		}else {
	    			throw new XLCardRuntimeException(
	    					"proxy error, code=" + qryrechargeResp.getRtnCode());
	    		}
			} catch (Exception e) {
				logger.error(e.getMessage());
			}
			logger.info("doThunderreqRechargeException method end");
			
		}

}
