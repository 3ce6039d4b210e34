/*
 * Builds the data for two dashboard views: a work desk for one check role and a desk for the super
 * administrator. findWorkdesk asks getMyCheckStatus, for each application table, which status
 * codes the caller's role must act on. It then pages the matching records of each table through
 * the facade and, for the finance role only, adds totals for the day, month and year.
 * findSuperworkdesk reconciles one day's recharge figures from three facades, scans configured
 * thresholds for channels running low, and pages that day's check failures. Both methods log any
 * exception and return null rather than a partly filled result.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlaftermonitor.vo.Checkfails;
import com.cyvolio.channel.xlbonusbiz.vo.Bnexchangebalance;
import com.cyvolio.channel.xlcard.dao.ICardsDao;
import com.cyvolio.channel.xlcard.facade.IFacade;
import com.cyvolio.channel.xlcard.util.ApplicationConfigUtil;
import com.cyvolio.channel.thundercore.client.util.Arith;
import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Bcthunderapply;
import com.cyvolio.channel.xlcard.vo.Copartners;
import com.cyvolio.channel.xlcard.vo.Copbackbenefitapply;
import com.cyvolio.channel.xlcard.vo.Copbizchannel;
import com.cyvolio.channel.xlcard.vo.Copbizchannelapply;
import com.cyvolio.channel.xlcard.vo.Copcardapply;
import com.cyvolio.channel.xlcard.vo.Copcardcancelapply;
import com.cyvolio.channel.xlcard.vo.Copcashtrans;
import com.cyvolio.channel.xlcard.vo.Copcreditapply;
import com.cyvolio.channel.xlcard.vo.Coppayapply;
import com.cyvolio.channel.xlcard.vo.Copthunderstat;
import com.cyvolio.channel.xlcard.vo.Financestat;
import com.cyvolio.channel.xlcard.vo.Inform;
import com.cyvolio.channel.xlcard.vo.Sppayapply;
import com.cyvolio.channel.xlcard.vo.Superworkdesk;
import com.cyvolio.channel.xlcard.vo.Workdesk;
import com.cyvolio.channel.xlpayproxyutil.common.util.TimeUtil;
import com.cyvolio.channel.xlthundercore.vo.Daybiz;
import com.cyvolio.common.facade.IFacadeCommon;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.vo.LibClassD;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.log4j.Logger;

public class WorkdeskBoImpl extends BaseBo implements IWorkdeskBo {
	private static Logger logger = Logger.getLogger(WorkdeskBoImpl.class);
	private ICardsDao cardsDao ;
	public ICardsDao getCardsDao() {
		return cardsDao;
	}
	public void setCardsDao(ICardsDao cardsDao) {
		this.cardsDao = cardsDao;
	}


	/**
	 * 我的工作台
	 * 
	 * @param data
	 * @return
	 */
	@Override
	public Workdesk findWorkdesk(Workdesk data) {
		// Stays null unless every step below succeeds, so callers must treat a null return as
		// failure.
		Workdesk rtn = null;
		try {
			// Reused for each table: holds the comma-separated status codes for the current role
			// and table, or an empty string when the role has nothing to act on there.
			String statuss = null;
			// Each sheet stays null when its section is skipped, so the returned Workdesk has null
			// entries, not empty sheets, for tables outside the role.
			Sheet<Inform> informsheet = null;
			Sheet<Copartners> copartnerssheet = null;
			Sheet<Copbizchannelapply> copbizchannelapplysheet = null;
			Sheet<Coppayapply> coppayapplysheet = null;
			Sheet<Copcreditapply> copcreditapplysheet = null;
			Sheet<Copbackbenefitapply> copbackbenefitapplysheet = null;
			Sheet<Bcthunderapply> bcthunderapplysheet = null;
			Sheet<Copcardapply> copcardapplysheet = null;
			Sheet<Copcardcancelapply> copcardcancelapplysheet = null;
			Sheet<Financestat> financestatsheet = null;
			Sheet<Sppayapply> sppayapplysheet = null;

			// The same fliper instance goes to every query below, so all tables are fetched with
			// the same paging settings.
			PagedFliper fliper = new PagedFliper(3, 1, null);

			// 我的消息
			Inform informqry = new Inform();
			// This query has no role gate: it runs for every caller, matching messages in the
			// INFORM_STATUS_N state that are addressed to the user's login number.
			informqry.setInformstatus(CardFunctionConstant.INFORM_STATUS_N);
			informqry.setInformto(data.getUserlogno());
			informsheet = IFacade.INSTANCE.queryInform(informqry, fliper);

			// 专区申请
			statuss = getMyCheckStatus(data.getCheckrole(), "copartners");
			if (isNotEmpty(statuss)) {
				Copartners qry = new Copartners();
				// Worked example: the server role gets "1,3", which splits into ["1","3"], so the
				// query matches applications in either status.
				qry.setSomeapplystatus(statuss.split(","));
				copartnerssheet = IFacade.INSTANCE.queryCopartners(qry, fliper);
			}
			// 新增业务资金通道
			statuss = getMyCheckStatus(data.getCheckrole(), "copbizchannelapply");
			if (isNotEmpty(statuss)) {
				Copbizchannelapply qry = new Copbizchannelapply();
				qry.setSomeapplyStatus(statuss.split(","));
				copbizchannelapplysheet = IFacade.INSTANCE.queryCopbizchannelapply(qry, fliper);
			}
			// 多渠道充值申请
			statuss = getMyCheckStatus(data.getCheckrole(), "coppayapply");
			// No null check is needed, because getMyCheckStatus starts from an empty string and
			// never returns null; an unmatched role yields "" and skips the query.
			if (statuss.trim().length() > 0) {
				Coppayapply qry = new Coppayapply();
				qry.setSomeapplystatus(statuss.split(","));
				coppayapplysheet = IFacade.INSTANCE.queryCoppayapply(qry, fliper);
			}
			// 充值
			statuss = getMyCheckStatus(data.getCheckrole(), "sppayapply");
			if (statuss.trim().length() > 0) {
				Sppayapply qry = new Sppayapply();
				qry.setSomeapplystatus(statuss.split(","));

				// Unlike the other sections, this query is also limited to bill area "C".
				qry.setBillarea("C");
				sppayapplysheet = IFacade.INSTANCE.querySppayapply(qry, fliper);
			}
			// 信用额度审核申请
			statuss = getMyCheckStatus(data.getCheckrole(), "copcreditapply");
			if (isNotEmpty(statuss)) {
				Copcreditapply qry = new Copcreditapply();
				qry.setSomeapplystatus(statuss.split(","));
				copcreditapplysheet = IFacade.INSTANCE.queryCopcreditapply(qry, fliper);
			}

			// 回退申请
			statuss = getMyCheckStatus(data.getCheckrole(), "copbackbenefitapply");
			if (isNotEmpty(statuss)) {
				Copbackbenefitapply qry = new Copbackbenefitapply();
				qry.setSomeapplyStatus(statuss.split(","));
				// This facade call takes a third argument, passed here as -1; its effect lies in
				// the facade, not in this method.
				copbackbenefitapplysheet = IFacade.INSTANCE.queryCopbackbenefitapply(qry, fliper,-1);
			}
			// 返还赠送迅雷金额
			statuss = getMyCheckStatus(data.getCheckrole(), "bcthunderapply");
			if (isNotEmpty(statuss)) {
				Bcthunderapply bcthunderapply = new Bcthunderapply();
				// This query and the card application query are the only ones scoped to the
				// caller's partner id; the other sections list records across all partners.
				bcthunderapply.setCopartnerid(data.getCopartnerid());				
				bcthunderapply.setSomeapplystatus(statuss.split(","));
				bcthunderapplysheet = IFacade.INSTANCE.queryBcthunderapply(bcthunderapply, fliper);
			}
			//  充值卡申请
			statuss = getMyCheckStatus(data.getCheckrole(), "copcardapply");
			if (isNotEmpty(statuss)) {
				Copcardapply copcardapply = new Copcardapply();
				copcardapply.setCopartnerid(data.getCopartnerid());
				copcardapply.setSomeapplystatus(statuss.split(","));
				copcardapplysheet = IFacade.INSTANCE.queryCopcardapply(copcardapply, fliper);
			}
			//  充值卡作废申请
			statuss = getMyCheckStatus(data.getCheckrole(), "copcardcancelapply");
			if (isNotEmpty(statuss)) {
				Copcardcancelapply copcardcancelapply = new Copcardcancelapply();
				copcardcancelapply.setSomecopcardcancelapplystatus(statuss.split(","));
				copcardcancelapplysheet = IFacade.INSTANCE.queryCopcardcancelapply(copcardcancelapply, fliper);
			}
			// The totals block runs only for the finance role, and the role is compared ignoring
			// case.
			if ((data.getCheckrole() != null) && (data.getCheckrole().equalsIgnoreCase(CardFunctionConstant.CHECK_ROLES_FINANCE))) {
				Copcashtrans trans = new Copcashtrans();
				trans.setCopcashtranstype(CardFunctionConstant.COPCASH_TRANS_COPPAY);
				// The first total covers the same transaction type, filtered to today's balance
				// date.
				trans.setBalancedate(TimeUtil.dateofnow());
				double datetotal = IFacade.INSTANCE.queryFinancetat(trans);
				// Clears the day filter so that it does not carry into the month and year queries,
				// which reuse this object.
				trans.setBalancedate(null);
				trans.setFromdate(TimeUtil.firstdayofmonth());
				trans.setTodate(TimeUtil.lastdayofmonth());
				double monthtotal = IFacade.INSTANCE.queryFinancetat(trans);
				// Overwrites the month range with the year range, while the transaction type set
				// above still applies.
				trans.setFromdate(TimeUtil.firstdayofyear());
				trans.setTodate(TimeUtil.lastdayofyear());
				double yeartotal = IFacade.INSTANCE.queryFinancetat(trans);
				Financestat finance = new Financestat();
				// Totals are stored as text through String.valueOf: 1250.5 becomes "1250.5", and a
				// whole 300 becomes "300.0".
				finance.setDatetotal(String.valueOf(datetotal));
				finance.setMonthtotal(String.valueOf(monthtotal));
				finance.setYeartotal(String.valueOf(yeartotal));
				Collection<Financestat> datas = new ArrayList<Financestat>();
				datas.add(finance);
				// Wrapped as a one-row sheet so the view can read it like the paged sections; the
				// count of 1 matches the single row.
				financestatsheet = new Sheet<Financestat>(1, datas);
			}
			// Built only after all queries finish, so the result is never returned half filled.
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
			// Both handlers only log and rethrow nothing, so rtn stays null and is returned as
			// null.
			logger.error(e);
		} catch (Exception e) {
			logger.error(e);
		}
		return rtn;
	}

	/**
	 * 根据角色获取当前单据的状态
	 * 
	 * @param checkrole
	 * @param applytable
	 * @return
	 */
	public String getMyCheckStatus(String checkrole, String applytable) {
		// This is returned when neither the table nor the role matches any branch, and the caller
		// then skips that table.
		String myStatus = "";
		// Table names are compared ignoring case, but roles with equals. The role must therefore
		// match the constant exactly, and it must be non-null whenever the table matches.
		if (applytable.equalsIgnoreCase("copartners")) {
			if (checkrole.equals(CardFunctionConstant.CHECK_ROLES_SERVER)) {
				// 证件核实台审核专区申请表
				myStatus = "1,3";
			} else if (checkrole.equals(CardFunctionConstant.CHECK_ROLES_CHARGE)) {
				// 风控部门审核专区申请表
				myStatus = "0";
			} else if (checkrole.equals(CardFunctionConstant.CHECK_ROLES_MANAGER)) {
				// 系统管理员友情账户生成审核专区申请表
				myStatus = "2";
			}
		} else if (applytable.equalsIgnoreCase("copbizchannelapply")) {
			if (checkrole.equals(CardFunctionConstant.CHECK_ROLES_SERVER)) {
				// 证件核实台审核专区申请表
				myStatus = "1,3,4";
			} else if (checkrole.equals(CardFunctionConstant.CHECK_ROLES_CHARGE)) {
				// 风控部门审核专区申请表
				myStatus = "0";
			} else if (checkrole.equals(CardFunctionConstant.CHECK_ROLES_MANAGER)) {
				// 系统管理员友情账户生成审核专区申请表
				myStatus = "2";
			}
		}
		// A new if starts here instead of continuing the else-if chain. Each table name matches at
		// most one condition, so at most one branch assigns myStatus.
		if (applytable.equalsIgnoreCase("coppayapply")) {
			if (checkrole.equals(CardFunctionConstant.CHECK_ROLES_SERVER)) {
				// 证件核实台审核专区申请表
				myStatus = "1";
			} else if (checkrole.equals(CardFunctionConstant.CHECK_ROLES_FINANCE)) {
				// 财务友情账户生成审核渠道充值申请表
				myStatus = "0";
			}
		}
		if (applytable.equalsIgnoreCase("sppayapply")) {
			if (checkrole.equals(CardFunctionConstant.CHECK_ROLES_SERVER)) {
				// 证件核实台审核专区申请表
				myStatus = "1";
			} else if (checkrole.equals(CardFunctionConstant.CHECK_ROLES_FINANCE)) {
				// 财务友情账户生成审核渠道充值申请
				myStatus = "0";
			}
		}
		if (applytable.equalsIgnoreCase("copcreditapply")) {
			if (checkrole.equals(CardFunctionConstant.CHECK_ROLES_CHARGE)) {
				// 风控指数审核信用额度申请表
				myStatus = "1";
			} else if (checkrole.equals(CardFunctionConstant.CHECK_ROLES_MANAGER)) {
				// 系统管理员领导审批信用额度申请表
				myStatus = "0";
			}
		}
		if (applytable.equalsIgnoreCase("copbackbenefitapply")) {
			if (checkrole.equals(CardFunctionConstant.CHECK_ROLES_CHARGE)) {
				// 风控指数审核回退申请表
				myStatus = "1";
			} else if (checkrole.equals(CardFunctionConstant.CHECK_ROLES_MANAGER)) {
				// 系统管理员领导审批回退申请表
				myStatus = "0";
			}
		} else if (applytable.equalsIgnoreCase("bcthunderapply")) {
			if (checkrole.equals(CardFunctionConstant.CHECK_ROLES_SERVER)) {
				// 证件核实台审核迅雷金额申请表(我申请)
				myStatus = "2";
			} else if (checkrole.equals(CardFunctionConstant.CHECK_ROLES_CHARGE)) {
				// 风控指数审核迅雷金额申请表
				myStatus = "0";
			} else if (checkrole.equals(CardFunctionConstant.CHECK_ROLES_AGENT)) {
				// Only this table and the card application table give the agent role any status
				// codes.
				myStatus = "1";
			}
		} else if (applytable.equalsIgnoreCase("copcardapply")) {
			if (checkrole.equals(CardFunctionConstant.CHECK_ROLES_SERVER)) {
				// 证件核实台审核充值卡申请表
				myStatus = "0,4";
			} else if (checkrole.equals(CardFunctionConstant.CHECK_ROLES_CHARGE)) {
				// 风控指数审核充值卡申请表
				myStatus = "2";
			} else if (checkrole.equals(CardFunctionConstant.CHECK_ROLES_AGENT)) {
				myStatus = "1,3";
			}
		} else if (applytable.equalsIgnoreCase("copcardcancelapply")) {
			if (checkrole.equals(CardFunctionConstant.CHECK_ROLES_SERVER)) {
				// 证件核实台生成充值卡作废申请表
				myStatus = "3,1,4";
			} else if (checkrole.equals(CardFunctionConstant.CHECK_ROLES_CHARGE)) {
				// 风控指数审核充值卡作废申请表
				myStatus = "0";
			} else if (checkrole.equals(CardFunctionConstant.CHECK_ROLES_FINANCE)) {
				// 财务审核充值卡作废申请表
				myStatus = "2";
			}
		}
		// The debug line records role, table and result together, which shows why a section came
		// back empty.
		logger.debug("checkrole=" + checkrole + ", applytable=" + applytable + ", myStatus=" + myStatus);
		return myStatus;
	}

	/**
	 * 超级管理员工作台
	 * 
	 * @param data
	 * @return
	 */
	@Override
	public Superworkdesk findSuperworkdesk(Superworkdesk data) {
		// As in findWorkdesk, any failure leaves this null and null is returned.
		Superworkdesk rtn = null;
		try {
			// All figures start at zero, so a missing stat row contributes 0 to the reconciliation
			// below.
			double channelrecharge = 0.00d;
			double bonusrecharge = 0.00d;
			double corerecharge = 0.00d;
			String rechargebalance = "";
			double coreconsume = 0.00d;
			double difference = 0.00d;
			Sheet<Copbizchannel> copbizchannelsheet = null;
			List<Copbizchannel> copbizchannellist = new ArrayList<Copbizchannel>();
			Sheet<Checkfails> checkfailssheet = null;
			
			Copthunderstat qdata = new Copthunderstat();
			// The first lookup takes partner id "000000" with an empty channel type, for the day
			// given by the request's from date. Its transqty seeds the channel recharge, and its
			// customeamt gives the core consumption.
			qdata.setCopartnerid("000000");
			qdata.setBalancedate(data.getFromdate());
			qdata.setBizchanneltype("");
			Copthunderstat copthunderstat = IFacade.INSTANCE.findCopthunderstat(qdata);
			
			if(null != copthunderstat)
			{
				channelrecharge = copthunderstat.getTransqty();
				Copthunderstat qdata2 = new Copthunderstat();
				// Runs only when the first row exists. It looks up partner "999999" with the
				// direct channel type for the same day and subtracts its transqty, so 5000.00 -
				// 1200.00 leaves 3800.00.
				qdata2.setCopartnerid("999999");
				qdata2.setBalancedate(data.getFromdate());
				qdata2.setBizchanneltype(CardFunctionConstant.BIZCHANNEL_TYPE_DIRECT);
				Copthunderstat copthunderstat2 = IFacade.INSTANCE.findCopthunderstat(qdata2);
				if(null != copthunderstat2){
					channelrecharge = Arith.sub(channelrecharge, copthunderstat2.getTransqty());
				}
				// When no first row exists, both channelrecharge and coreconsume stay 0, so
				// difference below is also 0.
				coreconsume = copthunderstat.getCustomeamt();
			}
			
			Bnexchangebalance bdata = new Bnexchangebalance();
			// Looked up by a fixed ware number for the same day; with no row, the bonus stays 0.
			bdata.setWareno("000002");
			bdata.setExchangedate(data.getFromdate());
			Bnexchangebalance bnexchangebalance = com.cyvolio.channel.xlbonusbiz.facade.IFacade.INSTANCE.findBnexchangebalance(bdata);
			if(null != bnexchangebalance){
				// The bonus figure is the exchange count. This value is the one used in the
				// balance check below.
				bonusrecharge = bnexchangebalance.getExchangenum();
			}
			
			Daybiz idata = new Daybiz();
			// The summed column is named by the string "rechargesum", for department "00" on that
			// day.
			idata.setBizdept("00");
			idata.setBalancedate(data.getFromdate());
			idata.setSumField("rechargesum");
			corerecharge = com.cyvolio.channel.xlthundercore.facade.IFacade.INSTANCE.getDaybizSum(idata);
			
			// Balanced when the core total lies within 0.1 of channel plus bonus. With core
			// 1000.00, channel 900.00 and bonus 99.95, the gap is 0.05, so the result is "Y". With
			// a bonus of 99.00 the gap is 1.00, so it is "N".
			if(Math.abs(Arith.sub(corerecharge, Arith.add(channelrecharge, bonusrecharge))) < 0.1){
				rechargebalance = "Y";
			} else {
				rechargebalance = "N";
			}
			
			// The absolute gap, whichever figure is larger: 3800.00 against 3750.50 gives 49.50.
			difference = Math.abs(Arith.sub(channelrecharge, coreconsume));
			
			//全业务协议支付信用额度、渠道余额提醒
			
			//鑫实接口余额提醒
			List<LibClassD> xinshilist = IFacadeCommon.INSTANCE.getLibClassDByClassNo(CardFunctionConstant.LIBCLASS_XINSHIALARM_SETS);
			// Each library entry names a channel type (item number), a display name (item name)
			// and a minimum (item value). The configured partner's channel of that type is looked
			// up and added to the alert list only when it falls below the minimum. The same scan
			// repeats below for four more partners, each read from its own library class.
			if(null != xinshilist && xinshilist.size() > 0)
			{
				for(int i=0;i<xinshilist.size();i++){
					LibClassD ld = xinshilist.get(i);
					Copbizchannel cdata = new Copbizchannel();
					cdata.setCopartnerid(ApplicationConfigUtil.getCopartnerIdXinshi());
					cdata.setBizchanneltype(ld.getItemno());
					Copbizchannel copbizchannel = IFacade.INSTANCE.findCopbizchannel(cdata);
					if(null != copbizchannel) {
						// Direct and telephone channels are judged on their balance, and bank and
						// BIZCHANNEL_TYPE_SZX channels on usecreditamt; other types are never
						// listed. With item value "500", a balance of 320 is listed, while 500 is
						// not, because the comparison is strict.
						if(copbizchannel.getBizchanneltype().equals(CardFunctionConstant.BIZCHANNEL_TYPE_DIRECT) || copbizchannel.getBizchanneltype().equals(CardFunctionConstant.BIZCHANNEL_TYPE_TEL)){
							// Integer.parseInt throws on a non-numeric item value, and the outer
							// catch then makes the whole desk come back as null.
							if(copbizchannel.getBizchannelbal() < Integer.parseInt(ld.getItemvalue())){
								// A fixed partner display name is set on the fetched object before
								// it is listed.
								copbizchannel.setCopartnername("济南鑫石");
								copbizchannel.setBizchanneltypename(ld.getItemname());
								copbizchannellist.add(copbizchannel);
							}
						}else if((copbizchannel.getBizchanneltype().equals(CardFunctionConstant.BIZCHANNEL_TYPE_BANK) || copbizchannel.getBizchanneltype().equals(CardFunctionConstant.BIZCHANNEL_TYPE_SZX))){
							if(copbizchannel.getUsecreditamt() < Integer.parseInt(ld.getItemvalue())){
								copbizchannel.setCopartnername("济南鑫石");
								copbizchannel.setBizchanneltypename(ld.getItemname());
								copbizchannellist.add(copbizchannel);
							}
						}
					}
				}
			}
			//快钱接口余额提醒
			List<LibClassD> ext99billlist = IFacadeCommon.INSTANCE.getLibClassDByClassNo(CardFunctionConstant.LIBCLASS_EXT99BILLALARM_SETS);
			// Same threshold scan for a second configured partner id. Alerts go into the same
			// list, so the list is ordered by partner, then by configuration order.
			if(null != ext99billlist && ext99billlist.size() > 0)
			{
				for(int i=0;i<ext99billlist.size();i++){
					LibClassD ld = ext99billlist.get(i);
					Copbizchannel cdata = new Copbizchannel();
					cdata.setCopartnerid(ApplicationConfigUtil.getCopartnerId99bill());
					cdata.setBizchanneltype(ld.getItemno());
					Copbizchannel copbizchannel = IFacade.INSTANCE.findCopbizchannel(cdata);
					if(null != copbizchannel) {
						if(copbizchannel.getBizchanneltype().equals(CardFunctionConstant.BIZCHANNEL_TYPE_DIRECT) || copbizchannel.getBizchanneltype().equals(CardFunctionConstant.BIZCHANNEL_TYPE_TEL)){
							if(copbizchannel.getBizchannelbal() < Integer.parseInt(ld.getItemvalue())){
								copbizchannel.setCopartnername("上海快钱");
								copbizchannel.setBizchanneltypename(ld.getItemname());
								copbizchannellist.add(copbizchannel);
							}
						}else if((copbizchannel.getBizchanneltype().equals(CardFunctionConstant.BIZCHANNEL_TYPE_BANK) || copbizchannel.getBizchanneltype().equals(CardFunctionConstant.BIZCHANNEL_TYPE_SZX))){
							if(copbizchannel.getUsecreditamt() < Integer.parseInt(ld.getItemvalue())){
								copbizchannel.setCopartnername("上海快钱");
								copbizchannel.setBizchanneltypename(ld.getItemname());
								copbizchannellist.add(copbizchannel);
							}
						}
					}
				}
			}
			//易宝接口余额提醒
			List<LibClassD> extyeepaylist = IFacadeCommon.INSTANCE.getLibClassDByClassNo(CardFunctionConstant.LIBCLASS_YEEPAYALARM_SETS);
			// Same scan for a third configured partner id, appended after the earlier alerts.
			if(null != extyeepaylist && extyeepaylist.size() > 0)
			{
				for(int i=0;i<extyeepaylist.size();i++){
					LibClassD ld = extyeepaylist.get(i);
					Copbizchannel cdata = new Copbizchannel();
					cdata.setCopartnerid(ApplicationConfigUtil.getCopartnerIdYeepay());
					cdata.setBizchanneltype(ld.getItemno());
					Copbizchannel copbizchannel = IFacade.INSTANCE.findCopbizchannel(cdata);
					if(null != copbizchannel) {
						if(copbizchannel.getBizchanneltype().equals(CardFunctionConstant.BIZCHANNEL_TYPE_DIRECT) || copbizchannel.getBizchanneltype().equals(CardFunctionConstant.BIZCHANNEL_TYPE_TEL)){
							if(copbizchannel.getBizchannelbal() < Integer.parseInt(ld.getItemvalue())){
								copbizchannel.setCopartnername("易宝");
								copbizchannel.setBizchanneltypename(ld.getItemname());
								copbizchannellist.add(copbizchannel);
							}
						}else if((copbizchannel.getBizchanneltype().equals(CardFunctionConstant.BIZCHANNEL_TYPE_BANK) || copbizchannel.getBizchanneltype().equals(CardFunctionConstant.BIZCHANNEL_TYPE_SZX))){
							if(copbizchannel.getUsecreditamt() < Integer.parseInt(ld.getItemvalue())){
								copbizchannel.setCopartnername("易宝");
								copbizchannel.setBizchanneltypename(ld.getItemname());
								copbizchannellist.add(copbizchannel);
							}
						}
					}
				}
			}
			//支付宝接口余额提醒
			List<LibClassD> alipaylist = IFacadeCommon.INSTANCE.getLibClassDByClassNo(CardFunctionConstant.LIBCLASS_ALIPAYALARM_SETS);
			// Same scan for a fourth configured partner id.
			if(null != alipaylist && alipaylist.size() > 0)
			{
				for(int i=0;i<alipaylist.size();i++){
					LibClassD ld = alipaylist.get(i);
					Copbizchannel cdata = new Copbizchannel();
					cdata.setCopartnerid(ApplicationConfigUtil.getCopartnerIdAlipay());
					cdata.setBizchanneltype(ld.getItemno());
					Copbizchannel copbizchannel = IFacade.INSTANCE.findCopbizchannel(cdata);
					if(null != copbizchannel) {
						if(copbizchannel.getBizchanneltype().equals(CardFunctionConstant.BIZCHANNEL_TYPE_DIRECT) || copbizchannel.getBizchanneltype().equals(CardFunctionConstant.BIZCHANNEL_TYPE_TEL)){
							if(copbizchannel.getBizchannelbal() < Integer.parseInt(ld.getItemvalue())){
								copbizchannel.setCopartnername("支付宝");
								copbizchannel.setBizchanneltypename(ld.getItemname());
								copbizchannellist.add(copbizchannel);
							}
						}else if((copbizchannel.getBizchanneltype().equals(CardFunctionConstant.BIZCHANNEL_TYPE_BANK) || copbizchannel.getBizchanneltype().equals(CardFunctionConstant.BIZCHANNEL_TYPE_SZX))){
							if(copbizchannel.getUsecreditamt() < Integer.parseInt(ld.getItemvalue())){
								copbizchannel.setCopartnername("支付宝");
								copbizchannel.setBizchanneltypename(ld.getItemname());
								copbizchannellist.add(copbizchannel);
							}
						}
					}
				}
			}
			//杭州齐顺接口余额提醒
			List<LibClassD> qishunlist = IFacadeCommon.INSTANCE.getLibClassDByClassNo(CardFunctionConstant.LIBCLASS_QISHUNALARM_SETS);
			// Same scan for the fifth and last configured partner id.
			if(null != qishunlist && qishunlist.size() > 0)
			{
				for(int i=0;i<qishunlist.size();i++){
					LibClassD ld = qishunlist.get(i);
					Copbizchannel cdata = new Copbizchannel();
					cdata.setCopartnerid(ApplicationConfigUtil.getCopartnerIdQishun());
					cdata.setBizchanneltype(ld.getItemno());
					Copbizchannel copbizchannel = IFacade.INSTANCE.findCopbizchannel(cdata);
					if(null != copbizchannel) {
						if(copbizchannel.getBizchanneltype().equals(CardFunctionConstant.BIZCHANNEL_TYPE_DIRECT) || copbizchannel.getBizchanneltype().equals(CardFunctionConstant.BIZCHANNEL_TYPE_TEL)){
							if(copbizchannel.getBizchannelbal() < Integer.parseInt(ld.getItemvalue())){
								copbizchannel.setCopartnername("杭州齐顺");
								copbizchannel.setBizchanneltypename(ld.getItemname());
								copbizchannellist.add(copbizchannel);
							}
						}else if((copbizchannel.getBizchanneltype().equals(CardFunctionConstant.BIZCHANNEL_TYPE_BANK) || copbizchannel.getBizchanneltype().equals(CardFunctionConstant.BIZCHANNEL_TYPE_SZX))){
							if(copbizchannel.getUsecreditamt() < Integer.parseInt(ld.getItemvalue())){
								copbizchannel.setCopartnername("杭州齐顺");
								copbizchannel.setBizchanneltypename(ld.getItemname());
								copbizchannellist.add(copbizchannel);
							}
						}
					}
				}
			}
			
			// The count is the list size, so the sheet holds every alert without paging; with no
			// alerts, it is an empty sheet with count 0.
			copbizchannelsheet = new Sheet<Copbizchannel>(copbizchannellist.size(), copbizchannellist);
			
			// A separate fliper is used for the failures, and ordering defaults to failtime
			// descending when no sort column is already set.
			PagedFliper fliper = new PagedFliper(10, 1, null);
			fliper.setSortColumnIfEmpty("failtime desc");
			Checkfails aCheckfails = new Checkfails();
			// The window runs from the start of the requested day until the current time.
			aCheckfails.setFromdate(data.getFromdate() + " 00:00:00");
			aCheckfails.setTodate(TimeUtil.timeofnow());
			checkfailssheet= com.cyvolio.channel.xlaftermonitor.facade.IFacade.INSTANCE.queryCheckfails(aCheckfails,fliper);
			
			// Built only when every lookup above succeeded.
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
			// Both handlers only log, so the method returns null.
			logger.error(e);
		} catch (Exception e) {
			logger.error(e);
		}
		return rtn;
	}
}
