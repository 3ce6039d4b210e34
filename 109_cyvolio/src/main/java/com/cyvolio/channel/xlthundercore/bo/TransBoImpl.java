/*
 * Validates each account request against an in-memory channel table in callTrans, then passes it
 * by transaction kind through IFacade.INSTANCE to one of the doTrans handlers. Kinds that change
 * balances run while holding a monitor on the interned user id, so requests for one user in one
 * JVM run one at a time. Each write handler reads the user's feeusers row, checks status and
 * amounts, builds transaction, freeze and double-entry accounting rows, and stores them with the
 * updated user row. Most write handlers store a Thundertransfail row from their finally block on
 * failure, while query handlers fill fields on the request object and return that same instance.
 */
package com.cyvolio.channel.xlthundercore.bo;

import com.cyvolio.channel.util.UserUtility;
import com.cyvolio.channel.thundercore.client.util.Arith;
import com.cyvolio.channel.xlthundercore.dao.IBizinfoDao;
import com.cyvolio.channel.xlthundercore.facade.IFacade;
import com.cyvolio.channel.xlthundercore.util.ThundercoreConstant;
import com.cyvolio.channel.xlthundercore.util.Utility;
import com.cyvolio.channel.xlthundercore.util.XLTransException;
import com.cyvolio.channel.xlthundercore.vo.Accountitem;
import com.cyvolio.channel.xlthundercore.vo.Bizinfo;
import com.cyvolio.channel.xlthundercore.vo.Feeusers;
import com.cyvolio.channel.xlthundercore.vo.Monitbizno;
import com.cyvolio.channel.xlthundercore.vo.Thunderfroze;
import com.cyvolio.channel.xlthundercore.vo.Thunderfrozerst;
import com.cyvolio.channel.xlthundercore.vo.Thunderfrozersthis;
import com.cyvolio.channel.xlthundercore.vo.Thundertrans;
import com.cyvolio.channel.xlthundercore.vo.Thundertransfail;
import com.cyvolio.channel.xlthundercore.vo.Trans;
import com.cyvolio.channel.xlthundercore.vo.Userstatuslog;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * callTrans is the entry point; its branches reach the doTrans methods through IFacade.INSTANCE
 * rather than calling them directly on this instance.
 */
public class TransBoImpl extends BaseBo implements ITransBo {
	private static Logger logger = Logger.getLogger(TransBoImpl.class);
	/**
	 * Logger named "flow" that receives one pipe-delimited line for each successful recharge or
	 * consume; all other diagnostics go to the class logger above.
	 */
	private static Logger logger_flow = Logger.getLogger("flow");

	/**
	 * Data-access object supplied through the setter below; the handlers shown here reach storage
	 * through IFacade.INSTANCE.
	 */
	private IBizinfoDao bizinfoDao;

	/* *************************************************************set/get */
	public IBizinfoDao getBizinfoDao() {
		return bizinfoDao;
	}

	public void setBizinfoDao(IBizinfoDao bizinfoDao) {
		this.bizinfoDao = bizinfoDao;
	}

	/* ***********************************************************public */
	@Override
	public Trans callTrans(Trans trans) throws XLTransException {
		// Returns whatever the chosen handler returns, and stays null when transKind matches none
		// of the branches below, so an unmatched kind passes validation yet yields null instead of
		// an exception.
		Trans rtnTrans = null;

		// Channel settings come from the static map kept by ThundercoreConstant, keyed by bizNo; a
		// LOADPARA request rebuilds that map, so later calls see the reloaded settings. A missing
		// entry or an empty bizno is rejected before any other check.
		Bizinfo bizinfo = ThundercoreConstant.getBizInfoMap().get(
				trans.getBizNo());
		if (bizinfo == null || bizinfo.getBizno().length() == 0) {
			throw new XLTransException("invalid bizno.",
					ThundercoreConstant.RTN_CODE_INVALID_BIZNO);
		}
		// Checks run in a fixed order: channel, permission for this transKind, client IP, then
		// channel status, and the first one that fails decides the returned code. The kind must be
		// contained in the channel's authflag and the client IP in its ipaddress value.
		if (!bizinfo.getAuthflag().contains(trans.getTransKind())) {
			throw new XLTransException("invalid auth.",
					ThundercoreConstant.RTN_CODE_INVALID_AUTH);
		}
		if (!bizinfo.getIpaddress().contains(trans.getClientip())) {
			throw new XLTransException("invalid clientip.",
					ThundercoreConstant.RTN_CODE_INVALID_IP);
		}
		// A closed channel is refused even when every earlier check passed.
		if (bizinfo.getBizstatus().equals(ThundercoreConstant.BIZ_STATUS_CLOSED)) {
			throw new XLTransException("biz status is closed.",
					ThundercoreConstant.RTN_CODE_BIZNO_CLOSED);
		}

		if (trans.getUserId() != null && trans.getUserId().length() > 0) {
		}
		if (trans.getTransTo() != null && trans.getTransTo().length() > 0) {
		}

		// This name later becomes the first part of each transaction row's remark, written as
		// bizName, a space, then the description.
		trans.setBizName(bizinfo.getBizname());

		// Echo and parameter reload touch no user data and take no lock.
		if (trans.getTransKind().equals(ThundercoreConstant.TRANS_KIND_ECHOTIME)) {
			rtnTrans = IFacade.INSTANCE.doTransEchotime(trans);
		} else if (trans.getTransKind().equals(ThundercoreConstant.TRANS_KIND_LOADPARA)) {
			rtnTrans = IFacade.INSTANCE.doTransLoadpara(trans);
		} else if (trans.getTransKind().equals(ThundercoreConstant.TRANS_KIND_RECHARGE)) {
			// 充值操作加userid锁互斥
			synchronized (trans.getUserId().intern()) {
				// The monitor is the interned userId string, so every thread handling the same id
				// in this JVM locks the same object, and balance updates for one user never
				// interleave. A null userId makes intern() throw NullPointerException before any
				// handler runs.
				logger.info("doTrans synchronized begin "
						+ trans.getTransKind() + "," + trans.getApplyId());
				rtnTrans = IFacade.INSTANCE.doTransRecharge(trans);
				logger.info("doTrans synchronized end " + trans.getTransKind()
						+ "," + trans.getApplyId());
			}
		} else if (trans.getTransKind().equals(ThundercoreConstant.TRANS_KIND_CONSUME)) {
			// 消费操作 加userid锁互斥
			synchronized (trans.getUserId().intern()) {
				logger.info("doTrans synchronized begin "
						+ trans.getTransKind() + "," + trans.getApplyId());
				// Consume shares the per-user monitor with recharge, freeze, commit, rollback and
				// status change, so a consume and a freeze for the same user cannot both read the
				// old balance.
				rtnTrans = IFacade.INSTANCE.doTransConsume(trans);
				logger.info("doTrans synchronized end " + trans.getTransKind()
						+ "," + trans.getApplyId());
			}
		} else if (trans.getTransKind().equals(ThundercoreConstant.TRANS_KIND_FROZE)) {
			// 冻结操作加锁互斥
			synchronized (trans.getUserId().intern()) {
				logger.info("doTrans synchronized begin "
						+ trans.getTransKind() + "," + trans.getApplyId());
				rtnTrans = IFacade.INSTANCE.doTransFroze(trans);
				logger.info("doTrans synchronized end " + trans.getTransKind()
						+ "," + trans.getApplyId());
			}
		} else if (trans.getTransKind().equals(ThundercoreConstant.TRANS_KIND_COMMITFZ)) {
			// 提交冻结加锁互斥
			synchronized (trans.getUserId().intern()) {
				logger.info("doTrans synchronized begin "
						+ trans.getTransKind() + "," + trans.getApplyId());
				rtnTrans = IFacade.INSTANCE.doTransCommitfz(trans);
				logger.info("doTrans synchronized end " + trans.getTransKind()
						+ "," + trans.getApplyId());
			}
		} else if (trans.getTransKind().equals(ThundercoreConstant.TRANS_KIND_ROLLBACKFZ)) {
			// 回滚冻结加锁互斥
			synchronized (trans.getUserId().intern()) {
				logger.info("doTrans synchronized begin "
						+ trans.getTransKind() + "," + trans.getApplyId());
				rtnTrans = IFacade.INSTANCE.doTransRollbackfz(trans);
				logger.info("doTrans synchronized end " + trans.getTransKind()
						+ "," + trans.getApplyId());
			}
		} else if (trans.getTransKind().equals(ThundercoreConstant.TRANS_KIND_TRANSFER)) {
			// 划账操作加userid锁互斥，按固定顺序加锁
			boolean fromFirst = trans.getUserId().compareTo(trans.getTransTo()) <= 0;
			// Both user monitors are taken in ascending string order of the two ids. Transfers
			// from A to B and from B to A therefore both lock "A" first and then "B", and neither
			// can hold one lock while waiting on the other. When sender and receiver are the same
			// id, the inner synchronized re-enters the monitor already held.
			synchronized ((fromFirst ? trans.getUserId() : trans.getTransTo()).intern()) {
				synchronized ((fromFirst ? trans.getTransTo() : trans.getUserId()).intern()) {
					logger.info("doTrans synchronized begin "
							+ trans.getTransKind() + "," + trans.getApplyId());
					// Holding both monitors also serializes the transfer against any single-user
					// operation on either party.
					rtnTrans = IFacade.INSTANCE.doTransTransfer(trans);
					logger.info("doTrans synchronized end "
							+ trans.getTransKind() + ","
							+ trans.getApplyId());
				}
			}
		} else if (trans.getTransKind().equals(ThundercoreConstant.TRANS_KIND_CHGUSERSTU)) {
			// 用户状态转换(用户状态管理)加userid锁互斥
			synchronized (trans.getUserId().intern()) {
				logger.info("doTrans synchronized begin "
						+ trans.getTransKind() + "," + trans.getApplyId());
				rtnTrans = IFacade.INSTANCE.doTransChguserstu(trans);
				logger.info("doTrans synchronized end " + trans.getTransKind()
						+ "," + trans.getApplyId());
			}
		} else if (trans.getTransKind().equals(ThundercoreConstant.TRANS_KIND_QRYBALANCE)) {
			// Query kinds take no lock and read the stored rows as they are at that moment.
			rtnTrans = IFacade.INSTANCE.doTransQrybalance(trans);
		} else if (trans.getTransKind().equals(ThundercoreConstant.TRANS_KIND_QRYSUM)) {
			rtnTrans = IFacade.INSTANCE.doTransQrysum(trans);
		} else if (trans.getTransKind().equals(ThundercoreConstant.TRANS_KIND_QRYUSERINF)) {
			rtnTrans = IFacade.INSTANCE.doTransQryuserinf(trans);
		} else if (trans.getTransKind().equals(ThundercoreConstant.TRANS_KIND_QRYTRANS)) {
			rtnTrans = IFacade.INSTANCE.doTransQrytrans(trans);
		} else if (trans.getTransKind().equals(ThundercoreConstant.TRANS_KIND_MONITBIZNO)) {
			// Channel monitoring does not use the request's userId.
			rtnTrans = IFacade.INSTANCE.doTransMonitbizno(trans);
		} else if (trans.getTransKind().equals(ThundercoreConstant.TRANS_KIND_QRYRECHARGE)) {
			rtnTrans = IFacade.INSTANCE.doTransQryrecharge(trans);
		} else if (trans.getTransKind().equals(ThundercoreConstant.TRANS_KIND_QRYFROZE)) {
			rtnTrans = IFacade.INSTANCE.doTransQryfroze(trans);
		}

		return rtnTrans;
	}

	/* **********************************************************private */
	private static void checkTransValue(Trans trans) throws XLTransException {
		// The negated test rejects negative amounts and also NaN, because NaN >= 0 is false; zero
		// passes. Handlers call this after the status checks, so a bad amount from a closed user
		// is reported as closed first.
		if (!(trans.getTransValue() >= 0)) {
			throw new XLTransException(
					"The parameter TransValue is invalid, should >= 0.",
					ThundercoreConstant.RTN_CODE_INVALID_PARAMS);
		}
	}

	/**
	 * 测试接口
	 */
	@Override
	public Trans doTransEchotime(Trans trans) throws XLTransException {
		logger.debug("begin ..." );
		// Returns the request itself with transtime set to the current time; the debug line
		// reports how many channels are loaded.
		Trans rtnTrans = trans;
		try{
			logger.debug("bizmap.size=" + ThundercoreConstant.getBizInfoMap().size());
			rtnTrans.setTranstime(Utility.timeofnow());
			
		}catch(Exception e){
			logger.error("unknow error: "+e.getMessage());
			e.printStackTrace();
			throw new XLTransException(e.getMessage(), ThundercoreConstant.RTN_CODE_UNKNOW);
		}
		return rtnTrans;
	}
	
	/**
	 * 加载参数
	 */
	@Override
	public Trans doTransLoadpara(Trans trans) throws XLTransException {
		logger.debug("begin ..." );
		Trans rtnTrans = trans;
		// Rebuilds the static channel map that callTrans reads, so changes to channel rows take
		// effect for later requests; the request itself is returned unchanged.
		try{
			//重新加载数据到内存
			ThundercoreConstant.loadBizInfoMap();
			
		}catch(Exception e){
			logger.error("unknow error: "+e.getMessage());
			e.printStackTrace();
			throw new XLTransException(e.getMessage(), ThundercoreConstant.RTN_CODE_UNKNOW);
		}finally{
			logger.debug("end ..." );
		}
		return rtnTrans;
	}
	
	/**
	 * 充值
	 */
	@Override
	public Trans doTransRecharge(Trans trans) throws XLTransException {
		logger.debug("begin ..." );
		Trans rtnTrans = trans;
		
		// code starts as RTN_CODE_UNKNOW and becomes RTN_CODE_OK only after every write below has
		// returned. The finally block uses it to decide whether to store a failure record, so any
		// exit before the OK assignment produces one.
		String code = ThundercoreConstant.RTN_CODE_UNKNOW;
		// The debit item goes on the system-side entry, and the credit item goes on the
		// transaction row and the user's entry. Consume and commit use the same two codes with the
		// roles swapped.
		String itemD = "10010001";
		String itemC = "20010001";
		// Default failure description; both catch blocks overwrite it with the code and the
		// exception message.
		String failDesp = "99";
		String transKind = ThundercoreConstant.TRANS_KIND_RECHARGE;
		String transDirection = ThundercoreConstant.TRANS_DIRECTION_CREDIT;
		// One timestamp is taken per request and reused for every row written, and balanceDate is
		// its first ten characters, so all rows of one request share both values.
		String transTime = Utility.timeofnow();
		String balanceDate = transTime.substring(0, 10);
		// One trade serial per request, set on the transaction row and carried to both accounting
		// entries by the property copy below.
		String tradeSn = Utility.getTradeSn();
		 
		try {
			/* *************************************************** */
			// 查询feeuser用户数据，没有则插入
			Feeusers feeusers = IFacade.INSTANCE.getFeeusersByUserid(trans
					.getUserId());
			// A user with no feeusers row is registered here only when the user-name lookup
			// returns a name; otherwise the request fails with RTN_CODE_INVALID_USERID. The row is
			// read again after registering, so the code below works with the stored row.
			if (feeusers == null || feeusers.getUserid() == null
					|| feeusers.getUserid().length() == 0) {
				// 用户不存在，需要尝试登记
				// 检查userid是否为迅雷用户
				logger.info("userId [" + trans.getUserId()
						+ "] is not exist in feeusers now.");
				String userName = UserUtility.getUserNameByUserId(trans
						.getUserId());
				if (userName == null) {
					throw new XLTransException("userid [" + trans.getUserId()
							+ "] is not xunlei user.",
							ThundercoreConstant.RTN_CODE_INVALID_USERID);
				}
				IFacade.INSTANCE.registerFeeusers(trans.getUserId(), trans
						.getUserShow());
				feeusers = IFacade.INSTANCE.getFeeusersByUserid(trans
						.getUserId());
			}

			// Only a closed user is refused, with the status compared ignoring case; unlike
			// consume or freeze, a frozen user can still be recharged.
			if (feeusers.getUserstatus().equalsIgnoreCase(
					ThundercoreConstant.USER_STATUS_CLOSED)) {
				throw new XLTransException("user status is closed",
						ThundercoreConstant.RTN_CODE_USER_CLOSED);
			}

			checkTransValue(trans);

			// Money sums go through Arith.add. Example: balance 100 and a recharge of 30 give
			// transBalance 130, and rechargeSum grows by the same 30.
			double transBalance = Arith.add(feeusers.getBalance(), trans
					.getTransValue());
			double rechargeSum = Arith.add(feeusers.getRechargesum(), trans
					.getTransValue());
			/* *************************************************** */
			// DC 借渠道账
			Thundertrans thundertrans = new Thundertrans();
			// The transaction row records the user's side: credit direction, positive amount, new
			// balance and the credit item.
			thundertrans.setTranskind(transKind);
			thundertrans.setTransdirection(transDirection);
			thundertrans.setTransby(trans.getUserId());
			thundertrans.setUsershow(trans.getUserShow());
			thundertrans.setTransvalue(trans.getTransValue());
			thundertrans.setTransbalance(transBalance);
			thundertrans.setTranstime(transTime);
			thundertrans.setItem(itemC);
			thundertrans.setBizno(trans.getBizNo());
			thundertrans.setApplyid(trans.getApplyId());
			thundertrans.setApplyidold("");
			thundertrans.setFrozeid("");
			thundertrans.setBalancedate(balanceDate);
			thundertrans.setTradesn(tradeSn);
			thundertrans.setEdittime(transTime);
			thundertrans.setRemark(trans.getBizName() + " "
					+ trans.getDescription());

			Accountitem accountitemD = new Accountitem();
			Accountitem accountitemC = new Accountitem();
			// Both accounting entries are filled from the transaction row by
			// Utility.copyProperties, and the fields that must differ per side are then set
			// explicitly. seqid is reset to 0 on both, so neither keeps whatever seqid the copy
			// left.
			Utility.copyProperties(accountitemD, thundertrans);
			Utility.copyProperties(accountitemC, thundertrans);
			logger.debug("accountitemD remark=" + accountitemD.getRemark()
					+ "accountitemC remark=" + accountitemC.getRemark());
			accountitemD.setSeqid(0);
			accountitemC.setSeqid(0);

			// 会计项目不同，rstdate前面的为借方账户，后面的为贷方账户
			// D该分录为借方
			accountitemD.setAccounttype(ThundercoreConstant.ACCOUNT_TYPE_SYSTEM);
			// C该分录为贷方
			accountitemC.setAccounttype(ThundercoreConstant.ACCOUNT_TYPE_XUNLEI);
			
			// D：迅雷系统---用户资产(D)
			accountitemD.setAccountno(ThundercoreConstant.FIXED_ACCOUNTNO_SYSTEM);
			// The debit entry is booked on the fixed system account with an empty display name;
			// the credit entry, set next, is booked on the user's own id and display name.
			accountitemD.setUsershow("");
			accountitemD.setBalancedateold("");
			// C：渠道系统---迅雷(C)
			accountitemC.setAccountno(trans.getUserId());
			accountitemC.setUsershow(trans.getUserShow());
			accountitemC.setBalancedateold("");

			// 设置一下方向，再设置项目
			accountitemD
					.setTransdirection(ThundercoreConstant.TRANS_DIRECTION_DEBIT);
			accountitemC
					.setTransdirection(ThundercoreConstant.TRANS_DIRECTION_CREDIT);

			// Direction and item are set explicitly instead of being kept from the copied
			// transaction row, because the debit entry must not keep the transaction's credit
			// direction and item.
			accountitemD.setItem(itemD);
			accountitemC.setItem(itemC);

			// 设置金额
			accountitemD.setTransvalue(0 - trans.getTransValue());
			// The two entries carry equal and opposite amounts, -30 on the debit and +30 on the
			// credit for a recharge of 30, so the pair sums to zero.
			accountitemC.setTransvalue(trans.getTransValue());

			// 更新feeusers
			feeusers.setBalance(transBalance);
			// The user row is only changed in memory here; nothing is stored until updateFeeusers
			// below.
			feeusers.setRechargesum(rechargeSum);
			feeusers.setLastrechargetime(transTime);

			// 需要有统一的事务管理处理，保证原子性与一致性
			IFacade.INSTANCE.insertThundertrans(thundertrans);
			// Writes go out one at a time in this order: transaction row, debit entry, credit
			// entry, then user row. An exception from any of them skips the rest and the OK
			// assignment, so the finally block records a failure.
			IFacade.INSTANCE.insertAccountitem(accountitemD);
			IFacade.INSTANCE.insertAccountitem(accountitemC);
			IFacade.INSTANCE.updateFeeusers(feeusers);

			/* *************************************************** */

			// 认为插入成功
			code = ThundercoreConstant.RTN_CODE_OK;
			// Only balanceDate is added to the returned request; recharge does not put the new
			// balance on it.
			rtnTrans.setBalanceDate(balanceDate);
			
			// 记录流水日志
			boolean isYitongka = true;
			// A request counts as a card recharge when cardNo is non-null and non-empty. That flag
			// sets the Y/N column and decides whether the card number ends the flow line.
			if(trans.getCardNo() == null ||"".equals(trans.getCardNo())){
				isYitongka = false;
			}
			// Flow line layout: |RECHARGE|userId|time|amount|Y or N|new balance|card number. For a
			// recharge without a card, the last field is appended from a null String and appears
			// as the text null, e.g. |RECHARGE|u1|t|30.0|N|130.0|null.
			StringBuilder out = new StringBuilder();
			out.append("|");
			out.append("RECHARGE");
			out.append("|");
			out.append(trans.getUserId() ).append("|");
			out.append(transTime).append("|");
			out.append(trans.getTransValue()).append("|");
			out.append(isYitongka?"Y":"N").append("|");
			out.append(thundertrans.getTransbalance()).append("|");
			out.append(isYitongka?trans.getCardNo():null);
			// code is already OK at this point, so an exception from this logging still propagates
			// as RTN_CODE_UNKNOW, but the finally block stores no failure record.
			logger_flow.info(out);

		} catch (XLTransException e) {
			// A business rejection keeps its own code, which the finally block stores in the
			// failure record; the same exception is rethrown unchanged.
			code = e.getCode();
			failDesp = "code=" + e.getCode() + ", " + e.getMessage();
			logger.error("trans error: " + e.getMessage());
			throw e;
		} catch (Exception e) {
			// Any other exception leaves code at RTN_CODE_UNKNOW and is rethrown wrapped in
			// XLTransException with that code and its message.
			failDesp = "code=99, "
					+ e.getMessage();
			logger.error("unknow error: " + e.getMessage());
			e.printStackTrace();
			throw new XLTransException(e.getMessage(),
					ThundercoreConstant.RTN_CODE_UNKNOW);
		} finally {
			logger.debug("finally code=" + code);
			// Runs on every exit. The description is cut to its first 200 characters: a
			// 250-character message is stored as 200, and one of 199 is kept whole. The failure
			// row records the requested amount and applyId, with empty transfer-target and freeze
			// fields. If insertThundertransfail itself throws, that exception replaces the one
			// already propagating.
			if (!code.equals(ThundercoreConstant.RTN_CODE_OK)) {
				failDesp = (failDesp.length() < 200 ? failDesp : failDesp
						.substring(0, 200));
				Thundertransfail fail = new Thundertransfail();
				fail.setTranskind(transKind);
				fail.setTransdirection(transDirection);
				fail.setTransby(trans.getUserId());
				fail.setUsershow(trans.getUserShow());
				fail.setTransto("");
				fail.setUsershowto("");
				fail.setTransvalue(trans.getTransValue());
				fail.setTranstime(transTime);
				fail.setApplyid(trans.getApplyId());
				fail.setFrozeid("");
				fail.setBizno(trans.getBizNo());
				fail.setBalancedate(balanceDate);
				fail.setCode(code);
				fail.setFaildesp(failDesp);
				IFacade.INSTANCE.insertThundertransfail(fail);
			}
			logger.debug("end ..." );
		}

		return rtnTrans;
	}

	/**
	 * 消费 DU
	 */
	@Override
	public Trans doTransConsume(Trans trans) throws XLTransException {
		logger.debug("begin ..." );
		Trans rtnTrans = trans;
		
		String code = ThundercoreConstant.RTN_CODE_UNKNOW;
		// These are the same two item codes as recharge with the roles swapped. The transaction
		// row and the user-side debit entry use itemD, and the system-side credit entry uses
		// itemC.
		String itemD = "20010001";
		String itemC = "10010001";
		String failDesp = "99";
		String transKind = ThundercoreConstant.TRANS_KIND_CONSUME;
		String transDirection = ThundercoreConstant.TRANS_DIRECTION_DEBIT;
		String transTime = Utility.timeofnow();
		String balanceDate = transTime.substring(0, 10);
		String tradeSn = Utility.getTradeSn();
		
		try {
			/* *************************************************** */
			// 查询feeuser用户数据,无数据报错
			Feeusers feeusers = IFacade.INSTANCE.getFeeusersByUserid(trans
					.getUserId());
			// Unlike recharge, an unknown user is not registered; the request fails with
			// RTN_CODE_INVALID_FEEUSER.
			if (feeusers == null || feeusers.getUserid() == null
					|| feeusers.getUserid().length() == 0) {
				// 用户不存在，报错
				throw new XLTransException("user is not feeuser now.",
						ThundercoreConstant.RTN_CODE_INVALID_FEEUSER);
			}

			// Frozen and closed users are both refused, each with its own code, and both
			// comparisons ignore case.
			if (feeusers.getUserstatus().equalsIgnoreCase(
					ThundercoreConstant.USER_STATUS_FROZED)) {
				throw new XLTransException("user status is frozed",
						ThundercoreConstant.RTN_CODE_USER_FROZED);
			}
			if (feeusers.getUserstatus().equalsIgnoreCase(
					ThundercoreConstant.USER_STATUS_CLOSED)) {
				throw new XLTransException("user status is closed",
						ThundercoreConstant.RTN_CODE_USER_CLOSED);
			}

			checkTransValue(trans);

			// The balance may not fall below the amount currently frozen. Example: with balance
			// 100 and froze 40, consuming 60 leaves 40 and passes, while consuming 70 leaves 30,
			// below 40, and fails with RTN_CODE_USER_BAL_NOMORE. consumeSum is computed before
			// this check but is only stored when the check passes.
			double transBalance = Arith.sub(feeusers.getBalance(), trans.getTransValue());
			double consumeSum = Arith.add(feeusers.getConsumesum(), trans.getTransValue());
			if (transBalance < feeusers.getFroze()) {
				throw new XLTransException("user balance is not enough",
						ThundercoreConstant.RTN_CODE_USER_BAL_NOMORE);
			}
			/* *************************************************** */
			// 处理用户资产TRANS表和会计分录表
			// transvalue trans表小于0金额 D：迅雷系统---快车(D) C：渠道系统---用户资产(C)
			Thundertrans thundertrans = new Thundertrans();
			thundertrans.setTranskind(transKind);
			thundertrans.setTransdirection(transDirection);
			thundertrans.setTransby(trans.getUserId());
			thundertrans.setUsershow(trans.getUserShow());
			// The transaction row stores the consumed amount as a negative number, e.g. -60, with
			// the debit direction and itemD.
			thundertrans.setTransvalue(0 - trans.getTransValue()); // 负
			thundertrans.setTransbalance(transBalance);
			thundertrans.setTranstime(transTime);
			thundertrans.setItem(itemD);
			thundertrans.setBizno(trans.getBizNo());
			thundertrans.setApplyid(trans.getApplyId());
			thundertrans.setApplyidold("");
			thundertrans.setFrozeid("");
			thundertrans.setBalancedate(balanceDate);
			thundertrans.setTradesn(tradeSn);
			thundertrans.setEdittime(transTime);
			thundertrans.setRemark(trans.getBizName() + " "
					+ trans.getDescription());

			Accountitem accountitemD = new Accountitem();
			Accountitem accountitemC = new Accountitem();
			Utility.copyProperties(accountitemD, thundertrans);
			Utility.copyProperties(accountitemC, thundertrans);
			accountitemD.setSeqid(0);
			accountitemC.setSeqid(0);

			// 会计项目不同，rstdate前面的为借方账户，后面的为贷方账户
			// D该分录为借方
			// D：迅雷系统---快车(D)
			accountitemD.setAccounttype(ThundercoreConstant.ACCOUNT_TYPE_XUNLEI);
			// This is the reverse of recharge: the debit entry is booked on the user's id and the
			// credit entry on the fixed system account.
			accountitemD.setAccountno(trans.getUserId());
			accountitemD.setUsershow(trans.getUserShow());
			accountitemD.setBalancedateold("");
			// C该分录为贷方
			// c：渠道系统---用户资产(C)
			accountitemC.setAccounttype(ThundercoreConstant.ACCOUNT_TYPE_SYSTEM);
			accountitemC.setAccountno(ThundercoreConstant.FIXED_ACCOUNTNO_SYSTEM);
			accountitemC.setUsershow("");
			accountitemC.setBalancedateold("");

			// 设置一下方向，再设置项目
			accountitemD
					.setTransdirection(ThundercoreConstant.TRANS_DIRECTION_DEBIT);
			accountitemC
					.setTransdirection(ThundercoreConstant.TRANS_DIRECTION_CREDIT);

			accountitemD.setItem(itemD);
			accountitemC.setItem(itemC);

			// 设置金额
			accountitemD.setTransvalue(0 - trans.getTransValue());
			// The debit entry gets -value and the credit entry +value, so the pair again sums to
			// zero.
			accountitemC.setTransvalue(trans.getTransValue());

			// 更新feeusers
			feeusers.setBalance(transBalance);
			// Consume raises consumeSum and lastconsumetime; rechargesum stays as it was read.
			feeusers.setConsumesum(consumeSum);
			feeusers.setLastconsumetime(transTime);

			// 需要有统一的事务管理处理，保证原子性与一致性
			IFacade.INSTANCE.insertThundertrans(thundertrans);
			// Same write order as recharge, with the user row written last.
			IFacade.INSTANCE.insertAccountitem(accountitemD);
			IFacade.INSTANCE.insertAccountitem(accountitemC);
			IFacade.INSTANCE.updateFeeusers(feeusers);

			// 认为插入成功
			code = ThundercoreConstant.RTN_CODE_OK;
			rtnTrans.setBalanceDate(balanceDate);
			 
			// 记录流水日志
			boolean auto = false;
			// Only the exact string "1" marks an automatic payment; null or any other value counts
			// as manual. The next line also prints this raw value to standard output.
			if("1".equals(trans.getIsAutoPay())){
				auto = true;
			}
			System.out.println("trans.getIsAutoPay():"+trans.getIsAutoPay());
			// Flow line layout: |CONSUME|userId|time|amount|new balance|Y or N|source. The source
			// is AUTO_CONSUME for automatic payments and the real client IP otherwise. Here the
			// balance comes before the Y/N flag, the reverse of the recharge line.
			StringBuilder out = new StringBuilder();
			out.append("|");
			out.append("CONSUME");
			out.append("|");
			out.append(trans.getUserId() ).append("|");
			out.append(transTime).append("|");
			out.append(trans.getTransValue()).append("|");
			out.append(transBalance).append("|");
			out.append(auto?"Y":"N").append("|");
			out.append(auto?"AUTO_CONSUME":trans.getRealClientIp());
			logger_flow.info(out);
			

		} catch (XLTransException e) {
			code = e.getCode();
			failDesp = "code=" + e.getCode() + ", " + e.getMessage();
			logger.error("trans error: " + e.getMessage());
			throw e;
		} catch (Exception e) {
			failDesp = "code=99, "
					+ e.getMessage();
			logger.error("unknow error: " + e.getMessage());
			e.printStackTrace();
			throw new XLTransException(e.getMessage(),
					ThundercoreConstant.RTN_CODE_UNKNOW);
		} finally {
			logger.debug("finally code=" + code);
			// Same failure-record rule as recharge: a non-OK code, a description capped at 200
			// characters, the requested amount, and empty transfer-target and freeze fields.
			if (!code.equals(ThundercoreConstant.RTN_CODE_OK)) {
				failDesp = (failDesp.length() < 200 ? failDesp : failDesp
						.substring(0, 200));
				Thundertransfail fail = new Thundertransfail();
				fail.setTranskind(transKind);
				fail.setTransdirection(transDirection);
				fail.setTransby(trans.getUserId());
				fail.setTransto("");
				fail.setUsershow(trans.getUserShow());
				fail.setUsershowto("");
				fail.setTransvalue(trans.getTransValue());
				fail.setTranstime(transTime);
				fail.setApplyid(trans.getApplyId());
				fail.setFrozeid("");
				fail.setBizno(trans.getBizNo());
				fail.setBalancedate(balanceDate);
				fail.setCode(code);
				fail.setFaildesp(failDesp);
				IFacade.INSTANCE.insertThundertransfail(fail);
			}
			logger.debug("end ..." );
		}

		return rtnTrans;
	}

	/**
	 * 冻结U
	 */
	@Override
	public Trans doTransFroze(Trans trans) throws XLTransException {
		logger.debug("begin ..." );
		Trans rtnTrans = trans;
		
		String code = ThundercoreConstant.RTN_CODE_UNKNOW;
		String failDesp = "99";
		String transKind = ThundercoreConstant.TRANS_KIND_FROZE;
		String transDirection = ThundercoreConstant.TRANS_DIRECTION_DEBIT;
		String transTime = Utility.timeofnow();
		String balanceDate = transTime.substring(0, 10);
		// frozeId stays empty until createFrozeId returns, so a failure before that point stores
		// an empty freeze id in the failure record, and a later failure stores the new id.
		String frozeId = "";
		
		try {
			/* ***************************************************** */
			logger.debug("userid=" + trans.getUserId());
			// 查询feeuser用户数据,无数据报错
			Feeusers feeusers = IFacade.INSTANCE.getFeeusersByUserid(trans
					.getUserId());
			if (feeusers == null || feeusers.getUserid() == null
					|| feeusers.getUserid().length() == 0) {
				// 用户不存在，报错
				throw new XLTransException("user is not feeuser now.",
						ThundercoreConstant.RTN_CODE_INVALID_FEEUSER);
			}

			if (feeusers.getUserstatus().equalsIgnoreCase(
					ThundercoreConstant.USER_STATUS_FROZED)) {
				throw new XLTransException("user status is frozed",
						ThundercoreConstant.RTN_CODE_USER_FROZED);
			}
			if (feeusers.getUserstatus().equalsIgnoreCase(
					ThundercoreConstant.USER_STATUS_CLOSED)) {
				throw new XLTransException("user status is closed",
						ThundercoreConstant.RTN_CODE_USER_CLOSED);
			}

			checkTransValue(trans);

			// Freezing reserves part of the balance without moving money, and the new frozen total
			// may not exceed the balance. Example: with balance 80 and froze 40, freezing 40 gives
			// 80 and is allowed, while freezing 50 gives 90 and fails with
			// RTN_CODE_USER_BAL_NOMORE.
			double frozeBalance = Arith.add(feeusers.getFroze(),
					trans.getTransValue());
			if (frozeBalance > feeusers.getBalance()) {
				throw new XLTransException("user balance is not enough",
						ThundercoreConstant.RTN_CODE_USER_BAL_NOMORE);
			}
			/* ***************************************************** */
			// 处理用户资产
			// 处理冻结表
			frozeId = IFacade.INSTANCE.createFrozeId();
			Thunderfroze thunderfroze = new Thunderfroze();
			thunderfroze.setBizno(trans.getBizNo());
			thunderfroze.setApplyid(trans.getApplyId());
			thunderfroze.setUserid(trans.getUserId());
			thunderfroze.setUsershow(trans.getUserShow());
			thunderfroze.setFrozeid(frozeId);
			thunderfroze.setFrozevalue(trans.getTransValue());
			thunderfroze.setFrozetime(transTime);
			thunderfroze.setBalancedate(balanceDate);
			logger.debug("trans.getDescription()="+trans.getDescription());
			// A null description is stored as an empty remark; unlike the transaction rows'
			// remarks, this one does not include the channel name.
			String remark = trans.getDescription()!=null?trans.getDescription():"";
			thunderfroze.setRemark(remark);
			logger.debug("remark="+thunderfroze.getRemark());

			// 更新feeusers
			feeusers.setFroze(frozeBalance);

			// 需要有统一的事务管理处理，保证原子性与一致性
			IFacade.INSTANCE.insertThunderfroze(thunderfroze);
			// A freeze writes no transaction row and no accounting entries. Only the freeze record
			// and the user's frozen total change, and the balance itself stays as it was read.
			IFacade.INSTANCE.updateFeeusers(feeusers);

			/* ***************************************************** */

			// 认为插入成功
			code = ThundercoreConstant.RTN_CODE_OK;
			rtnTrans.setBalanceDate(balanceDate);
			// The new freeze id is returned on the request; later commit and rollback requests
			// look it up with getThunderfrozeByFrozeId.
			rtnTrans.setFrozeId(frozeId);

		} catch (XLTransException e) {
			code = e.getCode();
			failDesp = "code=" + e.getCode() + ", " + e.getMessage();
			logger.error("trans error: " + e.getMessage());
			throw e;
		} catch (Exception e) {
			failDesp = "code=99, "
					+ e.getMessage();
			logger.error("unknow error: " + e.getMessage());
			e.printStackTrace();
			throw new XLTransException(e.getMessage(),
					ThundercoreConstant.RTN_CODE_UNKNOW);
		} finally {
			logger.debug("finally code=" + code);
			if (!code.equals(ThundercoreConstant.RTN_CODE_OK)) {
				failDesp = (failDesp.length() < 200 ? failDesp : failDesp
						.substring(0, 200));
				Thundertransfail fail = new Thundertransfail();
				fail.setTranskind(transKind);
				fail.setTransdirection(transDirection);
				fail.setTransby(trans.getUserId());
				fail.setTransto("");
				fail.setUsershow(trans.getUserShow());
				fail.setUsershowto("");
				fail.setTransvalue(trans.getTransValue());
				fail.setTranstime(transTime);
				fail.setApplyid(trans.getApplyId());
				fail.setFrozeid(frozeId);
				fail.setBizno(trans.getBizNo());
				fail.setBalancedate(balanceDate);
				fail.setCode(code);
				fail.setFaildesp(failDesp);
				IFacade.INSTANCE.insertThundertransfail(fail);
			}
			logger.debug("end ..." );
		}

		return rtnTrans;
	}

	/**
	 * 提交冻结
	 */
	@Override
	public Trans doTransCommitfz(Trans trans) throws XLTransException {
		logger.debug("begin ..." );
		Trans rtnTrans = trans;
		
		String code = ThundercoreConstant.RTN_CODE_UNKNOW;
		// Same item roles as consume: itemD on the transaction row and the user's debit entry,
		// itemC on the system credit entry.
		String itemD = "20010001";
		String itemC = "10010001";
		String failDesp = "99";
		String transKind = ThundercoreConstant.TRANS_KIND_COMMITFZ;
		String transDirection = ThundercoreConstant.TRANS_DIRECTION_DEBIT;
		String transTime = Utility.timeofnow();
		String balanceDate = transTime.substring(0, 10);
		String tradeSn = Utility.getTradeSn();
		
		try {
			/* ***************************************************** */
			// 查询feeuser用户数据,无数据报错
			logger.debug("usrid=" + trans.getUserId());
			Feeusers feeusers = IFacade.INSTANCE.getFeeusersByUserid(trans
					.getUserId());
			if (feeusers == null || feeusers.getUserid() == null
					|| feeusers.getUserid().length() == 0) {
				// 用户不存在，报错
				throw new XLTransException("user is not feeuser now.",
						ThundercoreConstant.RTN_CODE_INVALID_FEEUSER);
			}

			if (feeusers.getUserstatus().equalsIgnoreCase(
					ThundercoreConstant.USER_STATUS_FROZED)) {
				throw new XLTransException("user status is frozed",
						ThundercoreConstant.RTN_CODE_USER_FROZED);
			}
			if (feeusers.getUserstatus().equalsIgnoreCase(
					ThundercoreConstant.USER_STATUS_CLOSED)) {
				throw new XLTransException("user status is closed",
						ThundercoreConstant.RTN_CODE_USER_CLOSED);
			}
			// 查询froze数据
			Thunderfroze thunderfroze = IFacade.INSTANCE
					.getThunderfrozeByFrozeId(trans.getFrozeId());
			// The freeze record must exist and have a positive seqid; that seqid is later used to
			// delete it.
			if (thunderfroze == null || thunderfroze.getSeqid() <= 0) {
				throw new XLTransException("frozeid is invalid.",
						ThundercoreConstant.RTN_CODE_INVALID_FROZEID);
			}
			// The freeze must belong to the requesting user, with ids compared ignoring case.
			if (!trans.getUserId().equalsIgnoreCase(thunderfroze.getUserid())) {
				throw new XLTransException(
						"frozeid and userid is not match.",
						ThundercoreConstant.RTN_CODE_USERID_FROZEID);
			}
			checkTransValue(trans);
			// The committed amount must lie between 0 and the frozen amount; for example, a freeze
			// of 50 accepts any commit from 0 to 50.
			if (trans.getTransValue() > thunderfroze.getFrozevalue()) {
				throw new XLTransException("froze commit value is more.",
						ThundercoreConstant.RTN_CODE_FZCOMMIT_MORE);
			}

			// The balance drops by the committed amount, but the frozen total drops by the whole
			// frozen amount, which releases any part not committed. Example: balance 100 and froze
			// 60 with a freeze of 50 committed at 30 give balance 70, froze 10 and consumeSum +30,
			// and the result record gets backvalue 20.
			double transBalance = Arith.sub(feeusers.getBalance(), trans
					.getTransValue());
			double frozeBalance = Arith.sub(feeusers.getFroze(), thunderfroze
							.getFrozevalue());
			double consumeSum = Arith.add(feeusers.getConsumesum(), trans.getTransValue());
			// Commit checks the new balance against zero, not against the frozen total, and checks
			// the new frozen total against zero as well. Either failure stops the request before
			// any write, each with its own code.
			if (transBalance < 0) {
				throw new XLTransException("user balance is not enough",
						ThundercoreConstant.RTN_CODE_USER_BAL_NOMORE);
			}
			if (frozeBalance < 0) {
				throw new XLTransException("user froze is not enough",
						ThundercoreConstant.RTN_CODE_USER_FZ_NOMORE);
			}
			/* ***************************************************** */
			// 处理用户资产
			// 处理froze
			Thunderfrozerst thunderfrozerst = new Thunderfrozerst();
			// The result record keeps the original freeze's value, time, applyId (as applyidold)
			// and balance date (as balancedateold) beside this commit's values, so the freeze can
			// still be traced after its live record is deleted below.
			thunderfrozerst.setBizno(trans.getBizNo());
			thunderfrozerst.setApplyid(trans.getApplyId());
			thunderfrozerst.setApplyidold(thunderfroze.getApplyid());
			thunderfrozerst.setUserid(trans.getUserId());
			thunderfrozerst.setUsershow(trans.getUserShow());
			thunderfrozerst.setFrozeid(trans.getFrozeId());
			thunderfrozerst.setFrozevalue(thunderfroze.getFrozevalue());
			thunderfrozerst.setFrozetime(thunderfroze.getFrozetime());
			thunderfrozerst.setCommitvalue(trans.getTransValue());
			// backvalue is the frozen amount left uncommitted, computed with plain subtraction
			// instead of Arith.
			thunderfrozerst.setBackvalue((thunderfroze.getFrozevalue() - trans
					.getTransValue()));
			thunderfrozerst.setFzoperatetype(trans.getFzOperateType());
			thunderfrozerst.setFzoperateresult(ThundercoreConstant.FZ_OPERATE_RESULT_COMMIT);
			thunderfrozerst.setFzoperatetime(transTime);
			thunderfrozerst.setBalancedate(balanceDate);
			thunderfrozerst.setBalancedateold(thunderfroze.getBalancedate());
			thunderfrozerst.setRemark("");

			// 处理用户资产TRANS表和会计分录表

			// transvalue trans表小于0金额 D：迅雷系统---快车(D) C：渠道系统---用户资产(C)
			Thundertrans thundertrans = new Thundertrans();
			// The transaction row links back to the freeze through applyidold and frozeid, and,
			// like consume, stores the committed amount as a negative number.
			thundertrans.setTranskind(transKind);
			thundertrans.setTransdirection(transDirection);
			thundertrans.setTransby(trans.getUserId());
			thundertrans.setUsershow(trans.getUserShow());
			thundertrans.setTransvalue(0 - trans.getTransValue()); // 负
			thundertrans.setTransbalance(transBalance);
			thundertrans.setTranstime(transTime);
			thundertrans.setItem(itemD);
			thundertrans.setBizno(trans.getBizNo());
			thundertrans.setApplyid(trans.getApplyId());
			thundertrans.setApplyidold(thunderfroze.getApplyid());
			thundertrans.setFrozeid(trans.getFrozeId());
			thundertrans.setBalancedate(balanceDate);
			thundertrans.setTradesn(tradeSn);
			thundertrans.setEdittime(transTime);
			thundertrans.setRemark(trans.getBizName() + " "
					+ trans.getDescription());

			Accountitem accountitemD = new Accountitem();
			Accountitem accountitemC = new Accountitem();
			Utility.copyProperties(accountitemD, thundertrans);
			Utility.copyProperties(accountitemC, thundertrans);
			accountitemD.setSeqid(0);
			accountitemC.setSeqid(0);

			// 会计项目不同，rstdate前面的为借方账户，后面的为贷方账户
			// D该分录为借方
			// D：迅雷系统---快车(D)
			accountitemD.setAccounttype(ThundercoreConstant.ACCOUNT_TYPE_XUNLEI);
			accountitemD.setAccountno(trans.getUserId());
			accountitemD.setUsershow(trans.getUserShow());
			// Both accounting entries carry the freeze's original balance date in balancedateold.
			accountitemD.setBalancedateold(thunderfroze.getBalancedate());
			// C该分录为贷方
			// c：渠道系统---用户资产(C)
			accountitemC.setAccounttype(ThundercoreConstant.ACCOUNT_TYPE_SYSTEM);
			accountitemC.setAccountno(ThundercoreConstant.FIXED_ACCOUNTNO_SYSTEM);
			accountitemC.setUsershow("");
			accountitemC.setBalancedateold(thunderfroze.getBalancedate());

			// 设置一下方向，再设置项目
			accountitemD
					.setTransdirection(ThundercoreConstant.TRANS_DIRECTION_DEBIT);
			accountitemC
					.setTransdirection(ThundercoreConstant.TRANS_DIRECTION_CREDIT);

			accountitemD.setItem(itemD);
			accountitemC.setItem(itemC);

			// 设置金额
			accountitemD.setTransvalue(0 - trans.getTransValue());
			accountitemC.setTransvalue(trans.getTransValue());

			// 更新feeusers
			feeusers.setBalance(transBalance);
			feeusers.setFroze(frozeBalance);
			feeusers.setConsumesum(consumeSum);
			feeusers.setLastconsumetime(transTime);

			// 需要有统一的事务管理处理，保证原子性与一致性
			IFacade.INSTANCE.deleteThunderfrozeById(thunderfroze.getSeqid());
			// Write order: delete the live freeze record, insert its result record, then the
			// transaction row, both entries and the user row. Because the live record is gone once
			// this completes, repeating a commit or rollback with the same freeze id fails with
			// RTN_CODE_INVALID_FROZEID.
			IFacade.INSTANCE.insertThunderfrozerst(thunderfrozerst);
			IFacade.INSTANCE.insertThundertrans(thundertrans);
			IFacade.INSTANCE.insertAccountitem(accountitemD);
			IFacade.INSTANCE.insertAccountitem(accountitemC);
			IFacade.INSTANCE.updateFeeusers(feeusers);

			/* ***************************************************** */

			// 认为插入成功
			code = ThundercoreConstant.RTN_CODE_OK;
			rtnTrans.setBalanceDate(balanceDate);

		} catch (XLTransException e) {
			code = e.getCode();
			failDesp = "code=" + e.getCode() + ", " + e.getMessage();
			logger.error("trans error: " + e.getMessage());
			throw e;
		} catch (Exception e) {
			failDesp = "code=99, "
					+ e.getMessage();
			logger.error("unknow error: " + e.getMessage());
			e.printStackTrace();
			throw new XLTransException(e.getMessage(),
					ThundercoreConstant.RTN_CODE_UNKNOW);
		} finally {
			logger.debug("finally code=" + code);
			if (!code.equals(ThundercoreConstant.RTN_CODE_OK)) {
				failDesp = (failDesp.length() < 200 ? failDesp : failDesp
						.substring(0, 200));
				Thundertransfail fail = new Thundertransfail();
				fail.setTranskind(transKind);
				fail.setTransdirection(transDirection);
				fail.setTransby(trans.getUserId());
				fail.setTransto("");
				fail.setUsershow(trans.getUserShow());
				fail.setUsershowto("");
				fail.setTransvalue(trans.getTransValue());
				fail.setTranstime(transTime);
				fail.setApplyid(trans.getApplyId());
				// For a commit, the failure record keeps the requested freeze id.
				fail.setFrozeid(trans.getFrozeId());
				fail.setBizno(trans.getBizNo());
				fail.setBalancedate(balanceDate);
				fail.setCode(code);
				fail.setFaildesp(failDesp);
				IFacade.INSTANCE.insertThundertransfail(fail);
			}
			logger.debug("end ..." );
		}

		return rtnTrans;
	}

	/**
	 * 冻结回退
	 */
	@Override
	public Trans doTransRollbackfz(Trans trans) throws XLTransException {
		logger.debug("begin ..." );
		Trans rtnTrans = trans;
		
		String code = ThundercoreConstant.RTN_CODE_UNKNOW;
		String failDesp = "99";
		String transKind = ThundercoreConstant.TRANS_KIND_ROLLBACKFZ;
		String transDirection = ThundercoreConstant.TRANS_DIRECTION_DEBIT;
		String transTime = Utility.timeofnow();
		String balanceDate = transTime.substring(0, 10);

		// Declared outside the try so that the finally block can read the freeze amount when it
		// records a failure.
		Thunderfroze thunderfroze = null;
		
		try {
			/* ***************************************************** */
			// 查询feeuser用户数据,无数据报错
			Feeusers feeusers = IFacade.INSTANCE.getFeeusersByUserid(trans
					.getUserId());
			if (feeusers == null || feeusers.getUserid() == null
					|| feeusers.getUserid().length() == 0) {
				// 用户不存在，报错
				throw new XLTransException("user is not feeuser now.",
						ThundercoreConstant.RTN_CODE_INVALID_FEEUSER);
			}

			if (feeusers.getUserstatus().equalsIgnoreCase(
					ThundercoreConstant.USER_STATUS_FROZED)) {
				throw new XLTransException("user status is frozed",
						ThundercoreConstant.RTN_CODE_USER_FROZED);
			}
			if (feeusers.getUserstatus().equalsIgnoreCase(
					ThundercoreConstant.USER_STATUS_CLOSED)) {
				throw new XLTransException("user status is closed",
						ThundercoreConstant.RTN_CODE_USER_CLOSED);
			}
			// 查询froze数据
			thunderfroze = IFacade.INSTANCE.getThunderfrozeByFrozeId(trans
					.getFrozeId());
			if (thunderfroze == null || thunderfroze.getSeqid() <= 0) {
				throw new XLTransException("frozeid is invalid.",
						ThundercoreConstant.RTN_CODE_INVALID_FROZEID);
			}
			if (!trans.getUserId().equalsIgnoreCase(thunderfroze.getUserid())) {
				throw new XLTransException(
						"frozeid and userid is not match.",
						ThundercoreConstant.RTN_CODE_USERID_FROZEID);
			}
			// Rollback releases the whole frozen amount and leaves the balance untouched. Example:
			// froze 60 with a freeze of 50 gives froze 10, while a stored froze of 40 would give
			// -10 and fail with RTN_CODE_USER_FZ_NOMORE. The request's transValue is neither
			// checked nor used.
			double frozeBalance = Arith.sub(feeusers.getFroze(),
					thunderfroze.getFrozevalue());

			if (frozeBalance < 0) {
				throw new XLTransException("user froze is not enough",
						ThundercoreConstant.RTN_CODE_USER_FZ_NOMORE);
			}
			/* ***************************************************** */
			// 处理用户资产
			// 处理froze

			Thunderfrozerst thunderfrozerst = new Thunderfrozerst();
			thunderfrozerst.setBizno(trans.getBizNo());
			thunderfrozerst.setApplyid(trans.getApplyId());
			thunderfrozerst.setApplyidold(thunderfroze.getApplyid());
			thunderfrozerst.setUserid(trans.getUserId());
			thunderfrozerst.setUsershow(trans.getUserShow());
			thunderfrozerst.setFrozeid(trans.getFrozeId());
			thunderfrozerst.setFrozevalue(thunderfroze.getFrozevalue());
			thunderfrozerst.setFrozetime(thunderfroze.getFrozetime());
			// commitvalue 0 and a backvalue equal to the frozen value mark the whole freeze as
			// returned.
			thunderfrozerst.setCommitvalue(0);
			thunderfrozerst.setBackvalue(thunderfroze.getFrozevalue());
			thunderfrozerst.setFzoperatetype(trans.getFzOperateType());
			thunderfrozerst.setFzoperateresult(ThundercoreConstant.FZ_OPERATE_RESULT_ROLLBACK);
			thunderfrozerst.setFzoperatetime(transTime);
			thunderfrozerst.setBalancedate(balanceDate);
			thunderfrozerst.setBalancedateold(thunderfroze.getBalancedate());
			thunderfrozerst.setRemark("");

			// 更新feeusers
			feeusers.setFroze(frozeBalance);

			// 需要有统一的事务管理处理，保证原子性与一致性
			IFacade.INSTANCE.deleteThunderfrozeById(thunderfroze.getSeqid());
			// Only the freeze record, its result record and the user row are written; a rollback
			// adds no transaction row and no accounting entries.
			IFacade.INSTANCE.insertThunderfrozerst(thunderfrozerst);
			IFacade.INSTANCE.updateFeeusers(feeusers);

			/* ***************************************************** */

			// 认为插入成功
			code = ThundercoreConstant.RTN_CODE_OK;
			rtnTrans.setBalanceDate(balanceDate);

		} catch (XLTransException e) {
			code = e.getCode();
			failDesp = "code=" + e.getCode() + ", " + e.getMessage();
			logger.error("trans error: " + e.getMessage());
			throw e;
		} catch (Exception e) {
			failDesp = "code=99, "
					+ e.getMessage();
			logger.error("unknow error: " + e.getMessage());
			e.printStackTrace();
			throw new XLTransException(e.getMessage(),
					ThundercoreConstant.RTN_CODE_UNKNOW);
		} finally {
			logger.debug("finally code=" + code);
			if (!code.equals(ThundercoreConstant.RTN_CODE_OK)) {
				failDesp = (failDesp.length() < 200 ? failDesp : failDesp
						.substring(0, 200));
				Thundertransfail fail = new Thundertransfail();
				fail.setTranskind(transKind);
				fail.setTransdirection(transDirection);
				fail.setTransby(trans.getUserId());
				fail.setTransto("");
				fail.setUsershow(trans.getUserShow());
				fail.setUsershowto("");
				// The failure record stores the freeze's amount, not the request's transValue. For
				// example, a loaded freeze of 50 records 50, while a failure before the freeze was
				// loaded, or a freeze of 0, records 0.
				double transvalue = thunderfroze != null
						&& thunderfroze.getFrozevalue() != 0 ? thunderfroze
						.getFrozevalue() : 0;
				fail.setTransvalue(transvalue);
				fail.setTranstime(transTime);
				fail.setApplyid(trans.getApplyId());
				fail.setFrozeid(trans.getFrozeId());
				fail.setBizno(trans.getBizNo());
				fail.setBalancedate(balanceDate);
				fail.setCode(code);
				fail.setFaildesp(failDesp);
				IFacade.INSTANCE.insertThundertransfail(fail);
			}
			logger.debug("end ..." );
		}

		return rtnTrans;
	}

	/**
	 * 划账操作
	 */
	@Override
	public Trans doTransTransfer(Trans trans) throws XLTransException {
		logger.debug("begin ..." );
		Trans rtnTrans = trans;
		
		String code = ThundercoreConstant.RTN_CODE_UNKNOW;
		// Both sides use the same item code, because both accounting entries are booked on user
		// accounts of the same type.
		String itemD = "20010001";
		String itemC = "20010001";
		String failDesp = "99";
		String transKind = ThundercoreConstant.TRANS_KIND_TRANSFER;
		String transDirection = ThundercoreConstant.TRANS_DIRECTION_DEBIT;
		// The literal "C" is the direction of the receiver's transaction row; the sender's row and
		// the failure record use the debit direction.
		String transDirection2 = "C";
		String transTime = Utility.timeofnow();
		String balanceDate = transTime.substring(0, 10);
		String tradeSn = Utility.getTradeSn();
		
		try {
			/* *************************************************** */
			// 查询feeuser用户数据,无数据报错
			Feeusers feeusers = IFacade.INSTANCE.getFeeusersByUserid(trans
					.getUserId());
			// The sender must exist, and the receiver must exist too; neither is registered
			// automatically.
			if (feeusers == null || feeusers.getUserid() == null
					|| feeusers.getUserid().length() == 0) {
				throw new XLTransException("user is not feeuser now.",
						ThundercoreConstant.RTN_CODE_INVALID_FEEUSER);
			}

			Feeusers feeusers2 = IFacade.INSTANCE.getFeeusersByUserid(trans
					.getTransTo());
			if (feeusers2 == null || feeusers2.getUserid() == null
					|| feeusers2.getUserid().length() == 0) {
				// 收款用户不存在，报错
				logger.info("userId [" + trans.getTransTo()
						+ "] is not exist in feeusers now.");
				throw new XLTransException("user is not feeuser now.",
						ThundercoreConstant.RTN_CODE_INVALID_FEEUSER);
			}

			// The sender is refused when frozen or closed, but the receiver only when closed, so a
			// frozen user can still receive a transfer.
			if (feeusers.getUserstatus().equalsIgnoreCase(
					ThundercoreConstant.USER_STATUS_FROZED)) {
				throw new XLTransException("user status is frozed",
						ThundercoreConstant.RTN_CODE_USER_FROZED);
			}
			if (feeusers.getUserstatus().equalsIgnoreCase(
					ThundercoreConstant.USER_STATUS_CLOSED)) {
				throw new XLTransException("user status is closed",
						ThundercoreConstant.RTN_CODE_USER_CLOSED);
			}
			if (feeusers2.getUserstatus().equalsIgnoreCase(
					ThundercoreConstant.USER_STATUS_CLOSED)) {
				throw new XLTransException("user status is closed",
						ThundercoreConstant.RTN_CODE_USER_CLOSED);
			}

			// The sender has the same floor as in consume: its balance after the transfer may not
			// drop below its frozen total. Example: sender balance 100 and froze 30, receiver
			// balance 5, amount 60 give sender 40 and receiver 65. An amount of 80 would leave 20,
			// below 30, and fail.
			double transBalance = Arith.sub(feeusers.getBalance(), trans.getTransValue());
			checkTransValue(trans);
			double transBalance2 = Arith.add(feeusers2.getBalance(), trans.getTransValue());
			if (transBalance < feeusers.getFroze()) {
				throw new XLTransException("user balance is not enough",
						ThundercoreConstant.RTN_CODE_USER_BAL_NOMORE);
			}
			/* *************************************************** */
			// 处理trans表
			// 转出方，transvalue trans表小于0金额
			Thundertrans thundertrans = new Thundertrans();
			thundertrans.setTranskind(transKind);
			thundertrans.setTransdirection(transDirection);
			thundertrans.setTransby(trans.getUserId());
			thundertrans.setUsershow(trans.getUserShow());
			thundertrans.setTransvalue(0 - trans.getTransValue()); // 负
			thundertrans.setTransbalance(transBalance);
			thundertrans.setTranstime(transTime);
			thundertrans.setItem(itemD);
			thundertrans.setBizno(trans.getBizNo());
			thundertrans.setApplyid(trans.getApplyId());
			thundertrans.setApplyidold("");
			thundertrans.setFrozeid("");
			thundertrans.setBalancedate(balanceDate);
			thundertrans.setTradesn(tradeSn);
			thundertrans.setEdittime(transTime);
			thundertrans.setRemark(trans.getBizName() + " "
					+ trans.getDescription());

			// 转入方，transvalue trans表大于0金额
			Thundertrans thundertrans2 = new Thundertrans();
			thundertrans2.setTranskind(transKind);
			thundertrans2.setTransdirection(transDirection2);
			// The receiver's row is keyed by transTo and its display name, and shares the sender
			// row's time, applyId, trade serial and remark.
			thundertrans2.setTransby(trans.getTransTo());
			thundertrans2.setUsershow(trans.getTransToShow());
			thundertrans2.setTransvalue(trans.getTransValue()); // 正
			thundertrans2.setTransbalance(transBalance2);
			thundertrans2.setTranstime(transTime);
			thundertrans2.setItem(itemC);
			thundertrans2.setBizno(trans.getBizNo());
			thundertrans2.setApplyid(trans.getApplyId());
			thundertrans2.setApplyidold("");
			thundertrans2.setFrozeid("");
			thundertrans2.setBalancedate(balanceDate);
			thundertrans2.setTradesn(tradeSn);
			thundertrans2.setEdittime(transTime);
			thundertrans2.setRemark(trans.getBizName() + " "
					+ trans.getDescription());

			Accountitem accountitemD = new Accountitem();
			Accountitem accountitemC = new Accountitem();
			// Both entries are filled from the sender's transaction row. The credit entry's
			// account, display name, direction, item and amount are then replaced with the
			// receiver's values.
			Utility.copyProperties(accountitemD, thundertrans);
			Utility.copyProperties(accountitemC, thundertrans);
			accountitemD.setSeqid(0);
			accountitemC.setSeqid(0);

			// 会计项目不同，rstdate前面的为借方账户，后面的为贷方账户
			// D该分录为借方，转出用户
			accountitemD.setAccounttype(ThundercoreConstant.ACCOUNT_TYPE_XUNLEI);
			accountitemD.setAccountno(trans.getUserId());
			accountitemD.setUsershow(trans.getUserShow());
			accountitemD.setBalancedateold("");
			// C该分录为贷方，转入用户
			accountitemC.setAccounttype(ThundercoreConstant.ACCOUNT_TYPE_XUNLEI);
			accountitemC.setAccountno(trans.getTransTo());
			accountitemC.setUsershow(trans.getTransToShow());
			accountitemC.setBalancedateold("");

			// 设置一下方向，再设置项目
			accountitemD
					.setTransdirection(ThundercoreConstant.TRANS_DIRECTION_DEBIT);
			accountitemC
					.setTransdirection(ThundercoreConstant.TRANS_DIRECTION_CREDIT);

			accountitemD.setItem(itemD);
			accountitemC.setItem(itemC);

			// 设置金额
			accountitemD.setTransvalue(0 - trans.getTransValue());
			accountitemC.setTransvalue(trans.getTransValue());

			// 更新feeusers
			feeusers.setBalance(transBalance);
			feeusers2.setBalance(transBalance2);

			// Six writes in order: sender row, receiver row, debit entry, credit entry, sender
			// user row, receiver user row.
			IFacade.INSTANCE.insertThundertrans(thundertrans);
			IFacade.INSTANCE.insertThundertrans(thundertrans2);
			IFacade.INSTANCE.insertAccountitem(accountitemD);
			IFacade.INSTANCE.insertAccountitem(accountitemC);
			IFacade.INSTANCE.updateFeeusers(feeusers);
			IFacade.INSTANCE.updateFeeusers(feeusers2);

			/* *************************************************** */

			// 认为插入成功
			code = ThundercoreConstant.RTN_CODE_OK;
			rtnTrans.setBalanceDate(balanceDate);

		} catch (XLTransException e) {
			code = e.getCode();
			failDesp = "code=" + e.getCode() + ", " + e.getMessage();
			logger.error("trans error: " + e.getMessage());
			throw e;
		} catch (Exception e) {
			failDesp = "code=99, "
					+ e.getMessage();
			logger.error("unknow error: " + e.getMessage());
			e.printStackTrace();
			throw new XLTransException(e.getMessage(),
					ThundercoreConstant.RTN_CODE_UNKNOW);
		} finally {
			logger.debug("finally code=" + code);
			if (!code.equals(ThundercoreConstant.RTN_CODE_OK)) {
				failDesp = (failDesp.length() < 200 ? failDesp : failDesp
						.substring(0, 200));
				Thundertransfail fail = new Thundertransfail();
				fail.setTranskind(transKind);
				fail.setTransdirection(transDirection);
				fail.setTransby(trans.getUserId());
				// Unlike the other kinds, the failure record for a transfer names the receiver and
				// the receiver's display name.
				fail.setTransto(trans.getTransTo());
				fail.setUsershow(trans.getUserShow());
				fail.setUsershowto(trans.getTransToShow());
				fail.setTransvalue(trans.getTransValue());
				fail.setTranstime(transTime);
				fail.setApplyid(trans.getApplyId());
				fail.setFrozeid("");
				fail.setBizno(trans.getBizNo());
				fail.setBalancedate(balanceDate);
				fail.setCode(code);
				fail.setFaildesp(failDesp);
				IFacade.INSTANCE.insertThundertransfail(fail);
			}
			logger.debug("end ..." );
		}

		return rtnTrans;
	}

	/**
	 * 用户状态转换-用户状态管理
	 */
	@Override
	public Trans doTransChguserstu(Trans trans) throws XLTransException {
		logger.debug("begin ..." );
		Trans rtnTrans = trans;
		
		// This kind stores no failure record: the finally block's non-OK branch is empty, and the
		// catch blocks build no description.
		String code = ThundercoreConstant.RTN_CODE_UNKNOW;
		String transTime = Utility.timeofnow();
		String balanceDate = transTime.substring(0, 10);
		
		try {
			/* ***************************************************** */
			// 查询feeuser用户数据,无数据报错
			Feeusers feeusers = IFacade.INSTANCE.getFeeusersByUserid(trans
					.getUserId());
			if (feeusers == null || feeusers.getUserid() == null
					|| feeusers.getUserid().length() == 0) {
				// 用户不存在，报错
				throw new XLTransException("user is not feeuser now.",
						ThundercoreConstant.RTN_CODE_INVALID_FEEUSER);
			}

			// Asking for the status a user already has is refused when that status is normal,
			// frozen or closed, each with its own code, compared ignoring case. The requested
			// value is not checked against any list, so any status different from the current one
			// is stored.
			if (feeusers.getUserstatus().equalsIgnoreCase(trans.getUserStatus())) {
				if (feeusers.getUserstatus().equalsIgnoreCase(
						ThundercoreConstant.USER_STATUS_NORMAL)) {
					throw new XLTransException("user status is already normal",
							ThundercoreConstant.RTN_CODE_USER_NORMAL);
				}
				if (feeusers.getUserstatus().equalsIgnoreCase(
						ThundercoreConstant.USER_STATUS_FROZED)) {
					throw new XLTransException("user status is already frozed",
							ThundercoreConstant.RTN_CODE_USER_FROZED);
				}
				if (feeusers.getUserstatus().equalsIgnoreCase(
						ThundercoreConstant.USER_STATUS_CLOSED)) {
					throw new XLTransException("user status is already closed",
							ThundercoreConstant.RTN_CODE_USER_CLOSED);
				}
			}

			// The log row captures the old status before the user row is changed, so userstatusold
			// holds the value that was stored.
			Userstatuslog userstatuslog = new Userstatuslog();
			userstatuslog.setUserid(trans.getUserId());
			userstatuslog.setUsershow(trans.getUserShow());
			userstatuslog.setUsertype(ThundercoreConstant.USER_TYPE_THUNDER);
			userstatuslog.setUserstatusold(feeusers.getUserstatus());
			userstatuslog.setUserstatusnew(trans.getUserStatus());
			userstatuslog.setBizno(trans.getBizNo());
			userstatuslog.setApplyid(trans.getApplyId());
			userstatuslog.setEdittime(transTime);
			userstatuslog.setBalancedate(balanceDate);
			userstatuslog.setRemark("");

			feeusers.setUserstatus(trans.getUserStatus());

			// 需要有统一的事务管理处理，保证原子性与一致性
			IFacade.INSTANCE.insertUserstatuslog(userstatuslog);
			// The log row is written first, then the user row; no accounting entries are written.
			IFacade.INSTANCE.updateFeeusers(feeusers);

			// 会计分录insert不需要

			/* ***************************************************** */

			// 认为插入成功
			code = ThundercoreConstant.RTN_CODE_OK;
			rtnTrans.setBalanceDate(balanceDate);

		} catch (XLTransException e) {
			code = e.getCode();
			logger.error("trans error: " + e.getMessage());
			throw e;
		} catch (Exception e) {
			logger.error("unknow error: " + e.getMessage());
			e.printStackTrace();
			throw new XLTransException(e.getMessage(),
					ThundercoreConstant.RTN_CODE_UNKNOW);
		} finally {
			logger.debug("finally code=" + code);
			if (!code.equals(ThundercoreConstant.RTN_CODE_OK)) {

			}
			logger.debug("end ..." );
		}

		return rtnTrans;
	}

	/**
	 * 查询用户余额
	 */
	@Override
	public Trans doTransQrybalance(Trans trans) throws XLTransException {
		logger.debug("begin ..." );
		Trans rtnTrans = trans;
		
		String code = ThundercoreConstant.RTN_CODE_UNKNOW;
		
		try {
			/* ***************************************************** */
			// 查询feeuser用户数据,无数据报错
			Feeusers feeusers = IFacade.INSTANCE.getFeeusersByUserid(trans
					.getUserId());
			if (feeusers == null || feeusers.getUserid() == null
					|| feeusers.getUserid().length() == 0) {
				// 用户不存在，报错
				throw new XLTransException("user is not feeuser now.",
						ThundercoreConstant.RTN_CODE_INVALID_FEEUSER);
			}

			// Only the balance and the frozen total are added to the returned request.
			code = ThundercoreConstant.RTN_CODE_OK;

			rtnTrans.setBalance(feeusers.getBalance());
			rtnTrans.setFroze(feeusers.getFroze());

		} catch (XLTransException e) {
			code = e.getCode();
			logger.error("trans error: " + e.getMessage());
			throw e;
		} catch (Exception e) {
			logger.error("unknow error: " + e.getMessage());
			e.printStackTrace();
			throw new XLTransException(e.getMessage(),
					ThundercoreConstant.RTN_CODE_UNKNOW);
		} finally {
			logger.debug("finally code=" + code);
			logger.debug("end ..." );
		}

		return rtnTrans;
	}

	/**
	 * 查询用户充值、消费累计
	 */
	@Override
	public Trans doTransQrysum(Trans trans) throws XLTransException {
		logger.debug("begin ..." );
		Trans rtnTrans = trans;
		
		String code = ThundercoreConstant.RTN_CODE_UNKNOW;
		
		try {
			/* ***************************************************** */
			// 查询feeuser用户数据,无数据报错
			Feeusers feeusers = IFacade.INSTANCE.getFeeusersByUserid(trans
					.getUserId());
			if (feeusers == null || feeusers.getUserid() == null
					|| feeusers.getUserid().length() == 0) {
				// 用户不存在，报错
				throw new XLTransException("user is not feeuser now.",
						ThundercoreConstant.RTN_CODE_INVALID_FEEUSER);
			}

			code = ThundercoreConstant.RTN_CODE_OK;

			// Returns the lifetime recharge and consume totals as stored in the user row.
			rtnTrans.setRechargeSum(feeusers.getRechargesum());
			rtnTrans.setConsumeSum(feeusers.getConsumesum());
		} catch (XLTransException e) {
			code = e.getCode();
			logger.error("trans error: " + e.getMessage());
			throw e;
		} catch (Exception e) {
			logger.error("unknow error: " + e.getMessage());
			e.printStackTrace();
			throw new XLTransException(e.getMessage(),
					ThundercoreConstant.RTN_CODE_UNKNOW);
		} finally {
			logger.debug("finally code=" + code);
			logger.debug("end ..." );
		}

		return rtnTrans;
	}

	/**
	 * 查询用户信息
	 */
	@Override
	public Trans doTransQryuserinf(Trans trans) throws XLTransException {
		logger.debug("begin ..." );
		Trans rtnTrans = trans;
		
		String code = ThundercoreConstant.RTN_CODE_UNKNOW;
		
		try {
			/* ***************************************************** */
			// 查询feeuser用户数据,无数据报错
			Feeusers feeusers = IFacade.INSTANCE.getFeeusersByUserid(trans
					.getUserId());
			if (feeusers == null || feeusers.getUserid() == null
					|| feeusers.getUserid().length() == 0) {
				// 用户不存在，报错
				throw new XLTransException("user is not feeuser now.",
						ThundercoreConstant.RTN_CODE_INVALID_FEEUSER);
			}

			code = ThundercoreConstant.RTN_CODE_OK;

			// Besides balance and frozen total, copies status, both lifetime totals and the two
			// last-activity times from the user row.
			rtnTrans.setUserStatus(feeusers.getUserstatus());
			rtnTrans.setBalance(feeusers.getBalance());
			rtnTrans.setFroze(feeusers.getFroze());
			rtnTrans.setRechargeSum(feeusers.getRechargesum());
			rtnTrans.setConsumeSum(feeusers.getConsumesum());
			rtnTrans.setLastRechargeTime(feeusers.getLastrechargetime());
			rtnTrans.setLastConsumeTime(feeusers.getLastconsumetime());
		} catch (XLTransException e) {
			code = e.getCode();
			logger.error("trans error: " + e.getMessage());
			throw e;
		} catch (Exception e) {
			logger.error("unknow error: " + e.getMessage());
			e.printStackTrace();
			throw new XLTransException(e.getMessage(),
					ThundercoreConstant.RTN_CODE_UNKNOW);
		} finally {
			logger.debug("finally code=" + code);
			logger.debug("end ..." );
		}

		return rtnTrans;
	}

	/**
	 * 查询交易历史记录
	 */
	@Override
	public Trans doTransQrytrans(Trans trans) throws XLTransException {
		logger.debug("begin ..." );
		Trans rtnTrans = trans;
		
		String code = ThundercoreConstant.RTN_CODE_UNKNOW;
		
		try {
			/* ***************************************************** */
			// 查询feeuser用户数据,无数据报错
			Feeusers feeusers = IFacade.INSTANCE.getFeeusersByUserid(trans
					.getUserId());
			if (feeusers == null || feeusers.getUserid() == null
					|| feeusers.getUserid().length() == 0) {
				// 用户不存在，报错
				throw new XLTransException("user is not feeuser now.",
						ThundercoreConstant.RTN_CODE_INVALID_FEEUSER);
			}
			Thundertrans idata = new Thundertrans();
			idata.setTransby(trans.getUserId());
			if (trans.getTransType().equalsIgnoreCase("I")) {
				// 收入交易
				idata.setTransdirection(ThundercoreConstant.TRANS_DIRECTION_CREDIT);
			} else if (trans.getTransType().equalsIgnoreCase("O")) {
				idata.setTransdirection(ThundercoreConstant.TRANS_DIRECTION_DEBIT);
			} else {
				idata.setTransdirection("");
			}
			idata.setFromdate(trans.getFromDate());
			idata.setTodate(trans.getToDate());
			// The row count for the same filter is read first so that the page number can be
			// validated against it.
			int rowCount = IFacade.INSTANCE.getThundertransViewCount(idata);
			logger.debug("rowCount="+rowCount);
			int pagecount;
			// The page count is the ceiling of rowCount / pageSize. Example: 25 rows with pageSize
			// 10 give 3 pages, so pageNo 4 fails with RTN_CODE_INVALID_PARAMS. With no rows, no
			// page check is made. A pageSize of 0 with rows present divides by zero and ends as
			// RTN_CODE_UNKNOW.
			if (rowCount > 0) {
				if (rowCount % trans.getPageSize() == 0) {
					pagecount = rowCount / trans.getPageSize();
				} else {
					pagecount = (rowCount / trans.getPageSize()) + 1;
				}
				if (trans.getPageNo() > pagecount) {
					throw new XLTransException(
							"The parameter PageNo is invalid, should <=max PageNo.",
							ThundercoreConstant.RTN_CODE_INVALID_PARAMS);
				}
			}
			// Rows come back sorted by tradesn descending, one page of pageSize rows at pageNo.
			PagedFliper fliper = new PagedFliper(trans.getPageSize(),trans.getPageNo(),"tradesn desc");
			Sheet<Thundertrans> thundertranssheet = IFacade.INSTANCE.queryThundertrans(idata,fliper);
			List<Thundertrans> thundertranslist = thundertranssheet.getDatas();
			
			code = ThundercoreConstant.RTN_CODE_OK;

			// rowCount is the total number of matching rows, not the size of this page.
			rtnTrans.setRowCount(rowCount);
			rtnTrans.setThundertranslist(thundertranslist);

		} catch (XLTransException e) {
			code = e.getCode();
			logger.error("trans error: " + e.getMessage());
			throw e;
		} catch (Exception e) {
			logger.error("unknow error: " + e.getMessage());
			e.printStackTrace();
			throw new XLTransException(e.getMessage(),
					ThundercoreConstant.RTN_CODE_UNKNOW);
		} finally {
			logger.debug("finally code=" + code);
			logger.debug("end ..." );
		}

		return rtnTrans;
	}
	
	/**
	 * 渠道监控,监控数据库异常数据
	 */
	@Override
	public Trans doTransMonitbizno(Trans trans) throws XLTransException {
		logger.debug("begin ..." );
		Trans rtnTrans = trans;
		
		String code = ThundercoreConstant.RTN_CODE_UNKNOW;
		
		try {
			/* ***************************************************** */
			String monitresult = "00";
			String faildesp = "";

			List<Accountitem> itemlist = IFacade.INSTANCE
					.queryMonitaccountitem();
			logger.debug("itemlist size=" + itemlist.size());
			// Each accounting row from queryMonitaccountitem is checked against the limit stored
			// for its bizno and direction; rows with no limit record are skipped.
			for (Accountitem data : itemlist) {
				Monitbizno querydata = new Monitbizno();
				querydata.setBizno(data.getBizno());
				querydata.setTransdirection(data.getTransdirection());
				logger.debug("getBizno=" + data.getBizno()
						+ " getTransdirection="
						+ data.getTransdirection());
				Monitbizno oldm = IFacade.INSTANCE
						.findMonitbizno(querydata);
				if (oldm != null) {
					logger.debug("data.getTransvalue()="
							+ data.getTransvalue() + ";oldm.getMaxvalue()="
							+ oldm.getMaxvalue());
					// 取绝对值比较
					if (Math.abs(data.getTransvalue()) > oldm.getMaxvalue()) {
						// Amounts are compared by absolute value, since debit entries are
						// negative. Example: with a limit of 1000, an entry of -1500 gives 1500 >
						// 1000 and is flagged, while an entry of -1000 is not.
						monitresult = "99";
						// The first flagged entry starts the text and includes the limit; later
						// entries append only bizno, direction and amount, each ended by a
						// semicolon.
						if (faildesp.equals("")) {
							faildesp = "bizdata of hour is much:"
									+ oldm.getBizno() + ","
									+ oldm.getTransdirection() + ","
									+ oldm.getMaxvalue() + ","
									+ Math.abs(data.getTransvalue()) + ";";
						} else {
							faildesp += oldm.getBizno() + ","
									+ oldm.getTransdirection() + ","
									+ Math.abs(data.getTransvalue()) + ";";
						}
					}
				}

			}

			code = ThundercoreConstant.RTN_CODE_OK;

			// The request's own description is overwritten with the collected text, which is empty
			// when nothing was flagged.
			rtnTrans.setMonitresult(monitresult);
			rtnTrans.setDescription(faildesp);

		} catch (Exception e) {
			// Failures from the monitoring queries are rethrown with RTN_CODE_UNKNOW.
			logger.error("unknow error: " + e.getMessage());
			e.printStackTrace();
			throw new XLTransException(e.getMessage(),
					ThundercoreConstant.RTN_CODE_UNKNOW);
		} finally {
			logger.debug("finally code=" + code);
			logger.debug("end ..." );
		}

		return rtnTrans;
	}
	
	
	/**
	 * 充值结果查询
	 */
	@Override
	public Trans doTransQryrecharge(Trans trans) throws XLTransException {
		logger.debug("begin ..." );
		Trans rtnTrans = trans;
		
		String code = ThundercoreConstant.RTN_CODE_UNKNOW;
		
		try {
			/* ***************************************************** */
			// 查询feeuser用户数据,无数据报错
			Feeusers feeusers = IFacade.INSTANCE.getFeeusersByUserid(trans
					.getUserId());
			if (feeusers == null || feeusers.getUserid() == null
					|| feeusers.getUserid().length() == 0) {
				// 用户不存在，报错
				throw new XLTransException("user is not feeuser now.",
						ThundercoreConstant.RTN_CODE_INVALID_FEEUSER);
			}

			// Looks up the earlier recharge by the caller's user id together with the old applyId
			// and old bizno, with no paging.
			Thundertrans idata = new Thundertrans();
			idata.setTransby(trans.getUserId());
			// 充值内部业务流水
			idata.setApplyid(trans.getOldapplyId());
			// 充值渠道编号
			idata.setBizno(trans.getOldbizNo());
			// 查询充值内部业务流水表
			Sheet<Thundertrans> thundertranssheet = IFacade.INSTANCE.queryThundertrans(idata,null);
			code = ThundercoreConstant.RTN_CODE_OK;
			// A missing recharge still returns code OK, with QUERY_RESULT_NO and an empty
			// balanceDate; when rows exist, the balance date of the first one is returned.
			if(thundertranssheet.getRowcount()<= 0){
				rtnTrans.setQueryresult(ThundercoreConstant.QUERY_RESULT_NO);
				// setBalanceDate 默认为空
				rtnTrans.setBalanceDate("");
			}else{
				List<Thundertrans> list = thundertranssheet.getDatas();
				Thundertrans ts = list.get(0);
				rtnTrans.setQueryresult(ThundercoreConstant.QUERY_RESULT_YES);
				rtnTrans.setBalanceDate(ts.getBalancedate());
			}
		} catch (XLTransException e) {
			code = e.getCode();
			logger.error("trans error: " + e.getMessage());
			throw e;
		} catch (Exception e) {
			logger.error("unknow error: " + e.getMessage());
			e.printStackTrace();
			throw new XLTransException(e.getMessage(),
					ThundercoreConstant.RTN_CODE_UNKNOW);
		} finally {
			logger.debug("finally code=" + code);
			logger.debug("end ..." );
		}

		return rtnTrans;
	}
	
	/**
	 * 冻结结果查询
	 */
	@Override
	public Trans doTransQryfroze(Trans trans) throws XLTransException {
		logger.debug("begin ..." );
		Trans rtnTrans = trans;
		
		String code = ThundercoreConstant.RTN_CODE_UNKNOW;
		
		try {
			/* *******************************************************************************/
			// 查询feeuser用户数据,无数据报错
			Feeusers feeusers = IFacade.INSTANCE.getFeeusersByUserid(trans
					.getUserId());
			if (feeusers == null || feeusers.getUserid() == null
					|| feeusers.getUserid().length() == 0) {
				// 用户不存在，报错
				throw new XLTransException("user is not feeuser now.",
						ThundercoreConstant.RTN_CODE_INVALID_FEEUSER);
			}
			
			// QUERY_TYPE_FROZEID treats frozeId as a freeze id, while QUERY_TYPE_APPLYID treats
			// the same field as the applyId of the original freeze request. Any other type sets no
			// result yet still returns OK. A null queryType throws NullPointerException, reported
			// as RTN_CODE_UNKNOW.
			if(trans.getQueryType().equals(ThundercoreConstant.QUERY_TYPE_FROZEID)){ //按授权码查询
				// 查询froze数据
				Thunderfroze thunderfroze = IFacade.INSTANCE.getThunderfrozeByFrozeId(
						trans.getFrozeId());
				// A freeze id with no live record is looked up first among result records and then
				// among history records, both restricted to this user. Finding neither gives
				// QUERYFZ_RESULT_NO.
				if(thunderfroze == null || thunderfroze.getSeqid() <=0){
					
					// 查询froze结果数据
					Thunderfrozerst idata = new Thunderfrozerst();
					idata.setUserid(trans.getUserId());
					idata.setFrozeid(trans.getFrozeId());
					Sheet<Thunderfrozerst> thunderfrozerstsheet = IFacade.INSTANCE.queryThunderfrozerst(idata,null);
					if(thunderfrozerstsheet.getRowcount()>0){
						List<Thunderfrozerst> thunderfrozerstlist = thunderfrozerstsheet.getDatas();
						Thunderfrozerst trst = thunderfrozerstlist.get(0);
						// A row whose operation result is neither commit nor rollback leaves
						// queryresult as the request carried it.
						if(trst.getFzoperateresult().equals(ThundercoreConstant.FZ_OPERATE_RESULT_COMMIT)){
							rtnTrans.setQueryresult(ThundercoreConstant.QUERYFZ_RESULT_COMMITFZ);
						}else if(trst.getFzoperateresult().equals(ThundercoreConstant.FZ_OPERATE_RESULT_ROLLBACK)){
							rtnTrans.setQueryresult(ThundercoreConstant.QUERYFZ_RESULT_ROLLBACKFZ);
						}
					}else{
						Thunderfrozersthis data = new Thunderfrozersthis();
						data.setUserid(trans.getUserId());
						data.setFrozeid(trans.getFrozeId());
						Sheet<Thunderfrozersthis> thunderfrozerstshisheet = IFacade.INSTANCE.queryThunderfrozersthis(data,null);
						if(thunderfrozerstshisheet.getRowcount()>0){
							List<Thunderfrozersthis> thunderfrozersthislist = thunderfrozerstshisheet.getDatas();
							Thunderfrozersthis trsthis = thunderfrozersthislist.get(0);
							if(trsthis.getFzoperateresult().equals(ThundercoreConstant.FZ_OPERATE_RESULT_COMMIT)){
								rtnTrans.setQueryresult(ThundercoreConstant.QUERYFZ_RESULT_COMMITFZ);
							}else if(trsthis.getFzoperateresult().equals(ThundercoreConstant.FZ_OPERATE_RESULT_ROLLBACK)){
								rtnTrans.setQueryresult(ThundercoreConstant.QUERYFZ_RESULT_ROLLBACKFZ);
							}
						}else{
							//没有查找到
							rtnTrans.setQueryresult(ThundercoreConstant.QUERYFZ_RESULT_NO);
						}
					}
					
				}else{
					// A live freeze owned by another user is reported as a mismatch, not as not
					// found.
					if (!trans.getUserId().equalsIgnoreCase(thunderfroze.getUserid())) {
						throw new XLTransException(
								"frozeid and userid is not match.",
								ThundercoreConstant.RTN_CODE_USERID_FROZEID);
					}
					rtnTrans.setQueryresult(ThundercoreConstant.QUERYFZ_RESULT_INFORZE);
				}
				// For lookups by freeze id, the freeze id field is cleared in the reply, whichever
				// branch ran.
				rtnTrans.setFrozeId("");
			}else if(trans.getQueryType().equals(ThundercoreConstant.QUERY_TYPE_APPLYID)){ //按我方流水查询
				Thunderfroze qdata = new Thunderfroze();
				qdata.setUserid(trans.getUserId());
				// The frozeId field carries an applyId here. It is matched against the live
				// record's applyid and against the result and history records' applyidold, which
				// hold the original freeze's applyId.
				qdata.setApplyid(trans.getFrozeId());
				Sheet<Thunderfroze> thunderfrozesheet = IFacade.INSTANCE.queryThunderfroze(qdata,null);
				if(thunderfrozesheet.getRowcount()>0){
					List<Thunderfroze> thunderfrozelist = thunderfrozesheet.getDatas();
					Thunderfroze tf = thunderfrozelist.get(0);
					rtnTrans.setQueryresult(ThundercoreConstant.QUERYFZ_RESULT_INFORZE);
					// Lookups by applyId return the freeze id that was found, or an empty string
					// when nothing matched.
					rtnTrans.setFrozeId(tf.getFrozeid());
				}else{
					// 查询froze结果数据
					Thunderfrozerst idata = new Thunderfrozerst();
					idata.setUserid(trans.getUserId());
					idata.setApplyidold(trans.getFrozeId());
					Sheet<Thunderfrozerst> thunderfrozerstsheet = IFacade.INSTANCE.queryThunderfrozerst(idata,null);
					if(thunderfrozerstsheet.getRowcount()>0){
						List<Thunderfrozerst> thunderfrozerstlist = thunderfrozerstsheet.getDatas();
						Thunderfrozerst trst = thunderfrozerstlist.get(0);
						if(trst.getFzoperateresult().equals(ThundercoreConstant.FZ_OPERATE_RESULT_COMMIT)){
							rtnTrans.setQueryresult(ThundercoreConstant.QUERYFZ_RESULT_COMMITFZ);
						}else if(trst.getFzoperateresult().equals(ThundercoreConstant.FZ_OPERATE_RESULT_ROLLBACK)){
							rtnTrans.setQueryresult(ThundercoreConstant.QUERYFZ_RESULT_ROLLBACKFZ);
						}
						rtnTrans.setFrozeId(trst.getFrozeid());
					}else{
						Thunderfrozersthis data = new Thunderfrozersthis();
						data.setUserid(trans.getUserId());
						data.setApplyidold(trans.getFrozeId());
						Sheet<Thunderfrozersthis> thunderfrozerstshisheet = IFacade.INSTANCE.queryThunderfrozersthis(data,null);
						if(thunderfrozerstshisheet.getRowcount()>0){
							List<Thunderfrozersthis> thunderfrozersthislist = thunderfrozerstshisheet.getDatas();
							Thunderfrozersthis trsthis = thunderfrozersthislist.get(0);
							if(trsthis.getFzoperateresult().equals(ThundercoreConstant.FZ_OPERATE_RESULT_COMMIT)){
								rtnTrans.setQueryresult(ThundercoreConstant.QUERYFZ_RESULT_COMMITFZ);
							}else if(trsthis.getFzoperateresult().equals(ThundercoreConstant.FZ_OPERATE_RESULT_ROLLBACK)){
								rtnTrans.setQueryresult(ThundercoreConstant.QUERYFZ_RESULT_ROLLBACKFZ);
							}
							rtnTrans.setFrozeId(trsthis.getFrozeid());
						}else{
							//没有查找到
							rtnTrans.setQueryresult(ThundercoreConstant.QUERYFZ_RESULT_NO);
							rtnTrans.setFrozeId("");
						}
					}
				}
			}
			// Any query that completes, including one that found nothing, ends with code OK.
			code = ThundercoreConstant.RTN_CODE_OK;
		} catch (XLTransException e) {
			code = e.getCode();
			logger.error("trans error: " + e.getMessage());
			throw e;
		} catch (Exception e) {
			logger.error("unknow error: " + e.getMessage());
			e.printStackTrace();
			throw new XLTransException(e.getMessage(),
					ThundercoreConstant.RTN_CODE_UNKNOW);
		} finally {
			logger.debug("finally code=" + code);
			logger.debug("end ..." );
		}

		return rtnTrans;
	}

}
