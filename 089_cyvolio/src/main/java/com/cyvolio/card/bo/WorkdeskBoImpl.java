/*
 * Builds two dashboard views by sending queries to several facade singletons and packing the
 * results into value objects. findWorkdesk uses getMyCheckStatus to turn the caller's check role
 * into the application statuses that role reviews. It then fetches one small page of pending items
 * for each application type, plus today, month and year transfer totals for role CHE-04.
 * findSuperworkdesk checks one day's recharge figures from three sources against each other, lists
 * payment channels below their alarm thresholds, and pages recent check failures. Neither method
 * keeps state between calls, and if any step throws, the exception is logged and null is returned
 * instead of a partial result.
 */
package com.cyvolio.card.bo;

import com.cyvolio.aftermonitor.vo.Checkfails;
import com.cyvolio.bonusbiz.vo.Bnexchangebalance;
import com.cyvolio.card.dao.ICardsDao;
import com.cyvolio.card.facade.IFacade;
import com.cyvolio.card.util.ApplicationConfigUtil;
import com.cyvolio.card.util.Arith;
import com.cyvolio.card.util.Utility;
import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Bcthunderapply;
import com.cyvolio.card.vo.Copartners;
import com.cyvolio.card.vo.Copbackbenefitapply;
import com.cyvolio.card.vo.Copbizchannel;
import com.cyvolio.card.vo.Copbizchannelapply;
import com.cyvolio.card.vo.Copcardapply;
import com.cyvolio.card.vo.Copcardcancelapply;
import com.cyvolio.card.vo.Copcashtrans;
import com.cyvolio.card.vo.Copcreditapply;
import com.cyvolio.card.vo.Coppayapply;
import com.cyvolio.card.vo.Copthunderstat;
import com.cyvolio.card.vo.Financestat;
import com.cyvolio.card.vo.Inform;
import com.cyvolio.card.vo.Sppayapply;
import com.cyvolio.card.vo.Superworkdesk;
import com.cyvolio.card.vo.Workdesk;
import com.cyvolio.common.facade.IFacadeCommon;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.vo.LibClassD;
import com.cyvolio.thundercore.vo.Daybiz;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.log4j.Logger;

public class WorkdeskBoImpl extends BaseBo implements IWorkdeskBo {
	
	private static Logger logger = Logger.getLogger(WorkdeskBoImpl.class); 

	/**
	 * DAO set through the setter below; neither dashboard method here reads it.
	 */
	private ICardsDao cardsDao;
	public ICardsDao getCardsDao() {
		return cardsDao;
	}
	public void setCardsDao(ICardsDao cardsDao) {
		this.cardsDao = cardsDao;
	}

	/**
	 * Expects data to carry a check role, a login number and a partner id. The login number
	 * selects informs with status N addressed to that user. Each application sheet stays null when
	 * the role has no status for that type, so a null sheet means the type is not this role's
	 * queue, while an empty sheet means nothing is pending.
	 */
	@Override
	public Workdesk findWorkdesk(Workdesk data) {
		Workdesk rtn = null;
		try {
			String statuss = null;
			
			Sheet<Inform> informsheet = null;
			Sheet<Copartners> copartnerssheet = null;
			Sheet<Copbizchannelapply> copbizchannelapplysheet = null;
			Sheet<Coppayapply> coppayapplysheet = null;
			Sheet<Copcreditapply> copcreditapplysheet = null;
			Sheet<Copbackbenefitapply> copbackbenefitapplysheet = null;
			Sheet<Bcthunderapply> bcthunderapplysheet = null;
			Sheet<Copcardapply> copcardapplysheet = null;
			Sheet<Copcardcancelapply>  copcardcancelapplysheet = null;
			Sheet<Financestat> financestatsheet = null;
			Sheet<Sppayapply> sppayapplysheet = null;
			
			// This single fliper is passed to every paged query below, so all of them share the
			// same paging settings.
			PagedFliper fliper = new PagedFliper(3,1,null);
			
			//消息
			Inform informqry = new Inform();
			informqry.setInformstatus("N");
			informqry.setInformto(data.getUserlogno());
			informsheet = IFacade.INSTANCE.queryInform(informqry,fliper);
			
			//加盟商
			statuss = getMyCheckStatus(data.getCheckrole(), "copartners");
			if (isNotEmpty(statuss)) {
				Copartners qry = new Copartners();
				qry.setSomeapplystatus(statuss.split(","));
				copartnerssheet = IFacade.INSTANCE.queryCopartners(qry,fliper);
			}
			
			//加盟商业务渠道
			statuss = getMyCheckStatus(data.getCheckrole(), "copbizchannelapply");
			if (isNotEmpty(statuss)) {
				Copbizchannelapply qry = new Copbizchannelapply();
				qry.setSomeapplyStatus(statuss.split(","));
				copbizchannelapplysheet = IFacade.INSTANCE.queryCopbizchannelapply(qry,fliper);
			}	
			
			//线上充卡		
			statuss = getMyCheckStatus(data.getCheckrole(), "coppayapply");
			// getMyCheckStatus returns either "" or a non-blank literal, so this length test
			// behaves the same as the isNotEmpty checks used for the other types.
			if (statuss.trim().length() > 0) {
				Coppayapply qry = new Coppayapply();
				qry.setSomeapplystatus(statuss.split(","));
				coppayapplysheet = IFacade.INSTANCE.queryCoppayapply(qry,fliper);
			}
			
			//SP支付申请
			statuss = getMyCheckStatus(data.getCheckrole(), "sppayapply");
			if (statuss.trim().length() > 0) {
				Sppayapply qry = new Sppayapply();
				qry.setSomeapplystatus(statuss.split(","));
				// The SP pay query is also fixed to bill area C.
				qry.setBillarea("C");
				sppayapplysheet = IFacade.INSTANCE.querySppayapply(qry,fliper);
			}
			
			//线下充卡
			statuss = getMyCheckStatus(data.getCheckrole(), "copcreditapply");
			if (isNotEmpty(statuss)) {
				Copcreditapply qry = new Copcreditapply();
				qry.setSomeapplystatus(statuss.split(","));
				copcreditapplysheet = IFacade.INSTANCE.queryCopcreditapply(qry,fliper);
			}
			
			//返利申请
			statuss = getMyCheckStatus(data.getCheckrole(), "copbackbenefitapply");
			if (isNotEmpty(statuss)) {
				Copbackbenefitapply qry = new Copbackbenefitapply();
				qry.setSomeapplyStatus(statuss.split(","));
				copbackbenefitapplysheet = IFacade.INSTANCE.queryCopbackbenefitapply(qry,fliper,-1);
			}
			
			//线上越享申请
			statuss = getMyCheckStatus(data.getCheckrole(), "bcthunderapply");
			if (isNotEmpty(statuss)) {
				Bcthunderapply bcthunderapply = new Bcthunderapply();
				// This query, and the card apply query below, also filter on the caller's partner
				// id, while the other queues are not filtered by partner.
				bcthunderapply.setCopartnerid(data.getCopartnerid());
				bcthunderapply.setSomeapplystatus(statuss.split(","));
				bcthunderapplysheet = IFacade.INSTANCE.queryBcthunderapply(bcthunderapply,fliper);
			}
			
			//复核充卡
			statuss = getMyCheckStatus(data.getCheckrole(), "copcardapply");
			if (isNotEmpty(statuss)) {
				Copcardapply copcardapply = new Copcardapply();
				copcardapply.setCopartnerid(data.getCopartnerid());
				copcardapply.setSomeapplystatus(statuss.split(","));
				copcardapplysheet = IFacade.INSTANCE.queryCopcardapply(copcardapply,fliper);
			}
			
			//退卡
			statuss = getMyCheckStatus(data.getCheckrole(), "copcardcancelapply");
			if (isNotEmpty(statuss)) {
				Copcardcancelapply copcardcancelapply = new Copcardcancelapply();
				copcardcancelapply.setSomecopcardcancelapplystatus(statuss.split(","));
				copcardcancelapplysheet = IFacade.INSTANCE.queryCopcardcancelapply(copcardcancelapply,fliper);
			}
			
			//余额转账
			if (data.getCheckrole() != null && data.getCheckrole().equalsIgnoreCase("CHE-04")) {
				Copcashtrans trans = new Copcashtrans();
				// One query object is reused for three sums of type 00 transactions. Clearing the
				// balance date after the first call leaves only the from/to range set for the
				// month and year calls, and the year call overwrites that range.
				trans.setCopcashtranstype("00"); 
				trans.setBalancedate(Utility.dateofnow());
				double datetotal = IFacade.INSTANCE.queryFinancetat(trans);
				trans.setBalancedate(null);
				trans.setFromdate(Utility.firstdayofmonth());
				trans.setTodate(Utility.lastdayofmonth());
				double monthtotal = IFacade.INSTANCE.queryFinancetat(trans);
				trans.setFromdate(Utility.firstdayofyear());
				trans.setTodate(Utility.lastdayofyear());
				double yeartotal = IFacade.INSTANCE.queryFinancetat(trans);
				Financestat finance = new Financestat();
				// Totals become strings through String.valueOf: 1234.5 becomes "1234.5", and a
				// large sum such as 10000000.0 becomes "1.0E7".
				finance.setDatetotal(String.valueOf(datetotal));
				finance.setMonthtotal(String.valueOf(monthtotal));
				finance.setYeartotal(String.valueOf(yeartotal));
				Collection<Financestat> datas = new ArrayList<Financestat>();
				datas.add(finance);
				// The three totals go out as a single-row sheet.
				financestatsheet = new Sheet<Financestat>(1,datas);
			}
			// The result object is only built after every query has succeeded, so a failure never
			// yields a half-filled Workdesk.
			rtn = new Workdesk();
			rtn.setInformsheet(informsheet);
			rtn.setCopartnerssheet(copartnerssheet);
			rtn.setCopbizchannelapplysheet(copbizchannelapplysheet);
			rtn.setCoppayapplysheet(coppayapplysheet);
			rtn.setSppayapplysheet(sppayapplysheet);
			rtn.setCopcreditapplysheet(copcreditapplysheet);
			rtn.setCopbackbenefitapplysheet(copbackbenefitapplysheet);
			rtn.setBcthunderapplysheet(bcthunderapplysheet);
			rtn.setCopcardapplysheet(copcardapplysheet);
			rtn.setCopcardcancelapplysheet(copcardcancelapplysheet);
			rtn.setFinancestatsheet(financestatsheet);
			
		} catch (XLCardRuntimeException e) {
			logger.error(e);
		}catch (Exception e) {
			logger.error(e);
		}
		return rtn;
	}
	
	/**
	 * Maps a check role and an application table name to the comma-separated statuses that role
	 * handles, or "" when the pair is not listed. Table names are compared ignoring case, while
	 * role codes must match exactly. Because the table names differ, at most one branch can match.
	 * For example, (CHE-05, copcardapply) gives "1,3" and (CHE-04, copartners) gives "". checkrole
	 * must be non-null whenever applytable matches a listed table, since equals is called on it.
	 */
	public String getMyCheckStatus(String checkrole,String applytable) {       
		String myStatus = "";
		if (applytable.equalsIgnoreCase("copartners")) {
			if (checkrole.equals("CHE-01"))
				myStatus = "1,3";
			else if (checkrole.equals("CHE-02"))
				myStatus = "0";
			else if (checkrole.equals("CHE-03"))
				myStatus = "2";
		} else if (applytable.equalsIgnoreCase("copbizchannelapply")) {
			if (checkrole.equals("CHE-01"))
				myStatus = "1,3,4";
			else if (checkrole.equals("CHE-02"))
				myStatus = "0";
			else if (checkrole.equals("CHE-03"))
				myStatus = "2";
		} 
		if (applytable.equalsIgnoreCase("coppayapply")) {
			if (checkrole.equals("CHE-01"))
				myStatus = "1";
			else if (checkrole.equals("CHE-04"))
				myStatus = "0";
		}
		
		if (applytable.equalsIgnoreCase("sppayapply")) {
			if (checkrole.equals("CHE-01"))
				myStatus = "1";
			else if (checkrole.equals("CHE-04"))
				myStatus = "0";
		}
		
		if (applytable.equalsIgnoreCase("copcreditapply")) {
			if (checkrole.equals("CHE-02"))
				myStatus = "1";
			else if (checkrole.equals("CHE-03"))
				myStatus = "0";
		} 
		
		if (applytable.equalsIgnoreCase("copbackbenefitapply")) {
			if (checkrole.equals("CHE-02"))
				myStatus = "1";
			else if (checkrole.equals("CHE-03"))
				myStatus = "0";
		} else if (applytable.equalsIgnoreCase("bcthunderapply")) {
			if (checkrole.equals("CHE-01"))
				myStatus = "2";
			else if (checkrole.equals("CHE-02"))
				myStatus = "0";
			else if (checkrole.equals("CHE-05"))
				myStatus = "1";
		} else if (applytable.equalsIgnoreCase("copcardapply")) {
			if (checkrole.equals("CHE-01"))
				myStatus = "0,4";
			else if (checkrole.equals("CHE-02"))
 				myStatus = "2"; 
 			else if (checkrole.equals("CHE-05"))
				myStatus = "1,3";
		} else if (applytable.equalsIgnoreCase("copcardcancelapply")) {
			if (checkrole.equals("CHE-01"))
				myStatus = "3,1,4";
			else if (checkrole.equals("CHE-02"))
				myStatus = "0";
			else if (checkrole.equals("CHE-04"))
				myStatus = "2";
		}
		
		// The debug line is logged even when the result is empty, which shows role and table pairs
		// that have no queue.
		logger.debug("checkrole=" + checkrole + ", applytable=" + applytable + ", myStatus=" + myStatus);
 		return myStatus;
	}

	/**
	 * data.getFromdate() is the business day for every lookup. It must be a date-only string,
	 * because the failure query appends a midnight time to it.
	 */
	@Override
	public Superworkdesk findSuperworkdesk(Superworkdesk data) {
		Superworkdesk rtn = null;
		try {
			// Each figure defaults to 0.0, so a missing source record counts as zero in the checks
			// below.
			double channelrecharge = 0.0;
			double bonusrecharge = 0.0;
			double corerecharge = 0.0;
			String rechargebalance = "";
			
			double coreconsume = 0.0;
			double difference = 0.0;
			
			Sheet<Copbizchannel> copbizchannelsheet = null;
			List<Copbizchannel> copbizchannellist = new ArrayList<Copbizchannel>();
			
			Sheet<Checkfails> checkfailssheet = null;
			
			//查询[迅雷充值]
			Copthunderstat qdata = new Copthunderstat();
			// Channel recharge is the day's transaction quantity for partner 000000 with an empty
			// channel type, minus the quantity for partner 999999 with channel type 10 when that
			// record exists. For example, 1200.0 minus 200.0 gives 1000.0.
			qdata.setCopartnerid("000000");
			qdata.setBalancedate(data.getFromdate());
			qdata.setBizchanneltype("");
			Copthunderstat copthunderstat = IFacade.INSTANCE.findCopthunderstat(qdata);
			if (copthunderstat != null) {
				channelrecharge = copthunderstat.getTransqty();
				
				Copthunderstat qdata2 = new Copthunderstat();
				qdata2.setCopartnerid("999999");
				qdata2.setBalancedate(data.getFromdate());
				qdata2.setBizchanneltype("10");
				Copthunderstat copthunderstat2 = IFacade.INSTANCE.findCopthunderstat(qdata2);
				if (copthunderstat2 != null) {
					channelrecharge = Arith.sub(channelrecharge,copthunderstat2.getTransqty());
				}
				
				// Consumption is taken from the first record's customer amount. When that record
				// is missing, both channel recharge and consumption stay 0.0 and the second lookup
				// is skipped.
				coreconsume = copthunderstat.getCustomeamt();
			}
			
			//查询[赠送越享]
			Bnexchangebalance bdata = new Bnexchangebalance();
			bdata.setWareno("000002");
			bdata.setExchangedate(data.getFromdate());
			Bnexchangebalance bnexchangebalance = com.cyvolio.bonusbiz.facade.IFacade.INSTANCE.findBnexchangebalance(bdata);
			if (bnexchangebalance != null) {
				// The bonus figure is the exchange count. If there is no exchange record it stays
				// 0.0.
				bonusrecharge = bnexchangebalance.getExchangenum();
			}
			
			//查询[迅雷核心]
			Daybiz idata = new Daybiz();
			// Core recharge is the sum of the rechargesum field for department 00 on the given
			// day.
			idata.setBizdept("00");
			idata.setBalancedate(data.getFromdate());
			idata.setSumField("rechargesum");
			corerecharge = com.cyvolio.thundercore.facade.IFacade.INSTANCE.getDaybizSum(idata);
			
			//核对充值数据
			if (Math.abs(Arith.sub(corerecharge, Arith.add(channelrecharge, bonusrecharge))) < 0.1)
				rechargebalance = "Y";
			else 
				rechargebalance = "N";
			
			//核对消耗数据
			difference = Math.abs(Arith.sub(channelrecharge, coreconsume));
			
			//查询[余额警戒]
			List<LibClassD> xinshilist = IFacadeCommon.INSTANCE.getLibClassDByClassNo("XinshiAlarm");
			if (xinshilist != null && xinshilist.size() > 0) {
				for (int i = 0; i < xinshilist.size(); i++) {
					LibClassD ld = xinshilist.get(i);
					Copbizchannel cdata = new Copbizchannel();
					cdata.setCopartnerid(ApplicationConfigUtil.getCopartnerIdXinshi());
					cdata.setBizchanneltype(ld.getItemno());
					Copbizchannel copbizchannel = IFacade.INSTANCE.findCopbizchannel(cdata);
					if (copbizchannel != null) {
						// Types 10 and 40 are checked on channel balance, and types 20 and 30 on
						// used credit amount; any other type never raises an alarm. A channel is
						// listed only when strictly below the threshold: a balance of 800 against
						// "1000" is listed, but 1000 is not.
						if ((copbizchannel.getBizchanneltype().equals("10")) 
								|| (copbizchannel.getBizchanneltype().equals("40"))) {
							// A non-numeric itemvalue makes parseInt throw, and the whole method
							// then returns null.
							if (copbizchannel.getBizchannelbal() < Integer.parseInt(ld.getItemvalue())) {
								// Each block writes its own fixed display name onto the fetched
								// channel object before adding it to the list.
								copbizchannel.setCopartnername("示例商户甲");
								copbizchannel.setBizchanneltypename(ld.getItemname());
								copbizchannellist.add(copbizchannel);
							}
						} else if ((copbizchannel.getBizchanneltype().equals("20")) 
								|| (copbizchannel.getBizchanneltype().equals("30"))) {
							if (copbizchannel.getUsecreditamt() < Integer.parseInt(ld.getItemvalue())) {
								copbizchannel.setCopartnername("示例商户甲");
								copbizchannel.setBizchanneltypename(ld.getItemname());
								copbizchannellist.add(copbizchannel);
							}
						}
					}
				}
			}
			// This block runs the same balance and credit check for the next configured partner,
			// with its own fixed display name.
			List<LibClassD> ext99billlist = IFacadeCommon.INSTANCE.getLibClassDByClassNo("Ext99billAlarm");
			if (ext99billlist != null && ext99billlist.size() > 0) {
				for (int i = 0; i < ext99billlist.size(); i++) {
					LibClassD ld = ext99billlist.get(i);
					Copbizchannel cdata = new Copbizchannel();
					cdata.setCopartnerid(ApplicationConfigUtil.getCopartnerId99bill());
					cdata.setBizchanneltype(ld.getItemno());
					Copbizchannel copbizchannel = IFacade.INSTANCE.findCopbizchannel(cdata);
					if (copbizchannel != null) {
						if ((copbizchannel.getBizchanneltype().equals("10")) 
								|| (copbizchannel.getBizchanneltype().equals("40"))) {
							if (copbizchannel.getBizchannelbal() < Integer.parseInt(ld.getItemvalue())) {
								copbizchannel.setCopartnername("上海快钱");
								copbizchannel.setBizchanneltypename(ld.getItemname());
								copbizchannellist.add(copbizchannel);
							}
						} else if ((copbizchannel.getBizchanneltype().equals("20")) 
								|| (copbizchannel.getBizchanneltype().equals("30"))) {
							if (copbizchannel.getUsecreditamt() < Integer.parseInt(ld.getItemvalue())) {
								copbizchannel.setCopartnername("上海快钱");
								copbizchannel.setBizchanneltypename(ld.getItemname());
								copbizchannellist.add(copbizchannel);
							}
						}
					}
				}
			}
			// This block repeats the same threshold logic for another configured partner id.
			List<LibClassD> extyeepaylist = IFacadeCommon.INSTANCE.getLibClassDByClassNo("YeepayAlarm");
			if (extyeepaylist != null && extyeepaylist.size() > 0) {
				for (int i = 0; i < extyeepaylist.size(); i++) {
					LibClassD ld = extyeepaylist.get(i);
					Copbizchannel cdata = new Copbizchannel();
					cdata.setCopartnerid(ApplicationConfigUtil.getCopartnerIdYeepay());
					cdata.setBizchanneltype(ld.getItemno());
					Copbizchannel copbizchannel = IFacade.INSTANCE.findCopbizchannel(cdata);
					if (copbizchannel != null) {
						if ((copbizchannel.getBizchanneltype().equals("10")) 
								|| (copbizchannel.getBizchanneltype().equals("40"))) {
							if (copbizchannel.getBizchannelbal() < Integer.parseInt(ld.getItemvalue())) {
								copbizchannel.setCopartnername("易宝");
								copbizchannel.setBizchanneltypename(ld.getItemname());
								copbizchannellist.add(copbizchannel);
							}
						} else if ((copbizchannel.getBizchanneltype().equals("20")) 
								|| (copbizchannel.getBizchanneltype().equals("30"))) {
							if (copbizchannel.getUsecreditamt() < Integer.parseInt(ld.getItemvalue())) {
								copbizchannel.setCopartnername("易宝");
								copbizchannel.setBizchanneltypename(ld.getItemname());
								copbizchannellist.add(copbizchannel);
							}
						}
					}
				}
			}
			// This block repeats the same threshold logic for another configured partner id.
			List<LibClassD> alipaylist = IFacadeCommon.INSTANCE.getLibClassDByClassNo("AlipayAlarm");
			if (alipaylist != null && alipaylist.size() > 0) {
				for (int i = 0; i < alipaylist.size(); i++) {
					LibClassD ld = alipaylist.get(i);
					Copbizchannel cdata = new Copbizchannel();
					cdata.setCopartnerid(ApplicationConfigUtil.getCopartnerIdAlipay());
					cdata.setBizchanneltype(ld.getItemno());
					Copbizchannel copbizchannel = IFacade.INSTANCE.findCopbizchannel(cdata);
					if (copbizchannel != null) {
						if ((copbizchannel.getBizchanneltype().equals("10")) 
								|| (copbizchannel.getBizchanneltype().equals("40"))) {
							if (copbizchannel.getBizchannelbal() < Integer.parseInt(ld.getItemvalue())) {
								copbizchannel.setCopartnername("支付宝");
								copbizchannel.setBizchanneltypename(ld.getItemname());
								copbizchannellist.add(copbizchannel);
							}
						} else if ((copbizchannel.getBizchanneltype().equals("20")) 
								|| (copbizchannel.getBizchanneltype().equals("30"))) {
							if (copbizchannel.getUsecreditamt() < Integer.parseInt(ld.getItemvalue())) {
								copbizchannel.setCopartnername("支付宝");
								copbizchannel.setBizchanneltypename(ld.getItemname());
								copbizchannellist.add(copbizchannel);
							}
						}
					}
				}
			}
			// This last alarm block uses the same threshold logic for its configured partner id.
			List<LibClassD> qishunlist = IFacadeCommon.INSTANCE.getLibClassDByClassNo("QishunAlarm");
			if (qishunlist != null && qishunlist.size() > 0) {
				for (int i = 0; i < qishunlist.size(); i++) {
					LibClassD ld = qishunlist.get(i);
					Copbizchannel cdata = new Copbizchannel();
					cdata.setCopartnerid(ApplicationConfigUtil.getCopartnerIdQishun());
					cdata.setBizchanneltype(ld.getItemno());
					Copbizchannel copbizchannel = IFacade.INSTANCE.findCopbizchannel(cdata);
					if (copbizchannel != null) {
						if ((copbizchannel.getBizchanneltype().equals("10")) 
								|| (copbizchannel.getBizchanneltype().equals("40"))) {
							if (copbizchannel.getBizchannelbal() < Integer.parseInt(ld.getItemvalue())) {
								copbizchannel.setCopartnername("示例商户乙");
								copbizchannel.setBizchanneltypename(ld.getItemname());
								copbizchannellist.add(copbizchannel);
							}
						} else if ((copbizchannel.getBizchanneltype().equals("20")) 
								|| (copbizchannel.getBizchanneltype().equals("30"))) {
							if (copbizchannel.getUsecreditamt() < Integer.parseInt(ld.getItemvalue())) {
								copbizchannel.setCopartnername("示例商户乙");
								copbizchannel.setBizchanneltypename(ld.getItemname());
								copbizchannellist.add(copbizchannel);
							}
						}
					}
				}
			}
			// All alarming channels share one sheet whose count is the list size. They appear in
			// block order and then in item order within each block.
			copbizchannelsheet = new Sheet<Copbizchannel>(copbizchannellist.size(),copbizchannellist);
			
			//查询[失败记录]
			PagedFliper fliper = new PagedFliper(10,1,null);
			fliper.setSortColumnIfEmpty("failtime desc");
			Checkfails aCheckfails = new Checkfails();
			// The window runs from midnight of fromdate up to the current time, so for an earlier
			// day it also covers every day since then.
			aCheckfails.setFromdate(data.getFromdate() + " 00:00:00");
			aCheckfails.setTodate(Utility.timeofnow());
			checkfailssheet = com.cyvolio.aftermonitor.facade.IFacade.INSTANCE.queryCheckfails(aCheckfails, fliper);

			
			// As in findWorkdesk, the result is only assembled once every lookup has finished.
			rtn = new Superworkdesk();
			rtn.setChannelrecharge(channelrecharge);
			rtn.setBonusrecharge(bonusrecharge);
			rtn.setCorerecharge(corerecharge);
			rtn.setRechargebalance(rechargebalance);
			rtn.setCoreconsume(coreconsume);
			rtn.setDifference(difference);
			rtn.setCopbizchannelsheet(copbizchannelsheet);
			rtn.setCheckfailssheet(checkfailssheet);
			
		} catch (XLCardRuntimeException e) {
			logger.error(e);
		}catch (Exception e) {
			logger.error(e);
		}
		return rtn;
	}
}
