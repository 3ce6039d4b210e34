/*
 * Serves the freeze rollback command. excute builds a rollback Trans that names the freeze by
 * frozeId, books it through IFacade.INSTANCE.callTrans and stores the returned balanceDate, which
 * wapperOkResult then writes into the reply. Unlike recharge and transfer, it carries no amount.
 * Its uniqueness check is overridden to use the freeze-specific CommandUtil lookup, and
 * CommandFactory registers the command with that check turned on.
 */
package com.cyvolio.thundercore.server.cmd;

import com.cyvolio.stat.util.net.HttpResponse;
import com.cyvolio.channel.xlthundercore.facade.IFacade;
import com.cyvolio.thundercore.server.request.AbstractCommandRequest;
import com.cyvolio.thundercore.server.request.RollbackfzRequest;
import com.cyvolio.thundercore.server.response.AbstractCommandResponse;
import com.cyvolio.thundercore.server.response.RollbackfzResponse;
import com.cyvolio.thundercore.util.CommandUtil;
import com.cyvolio.channel.xlthundercore.util.XLTransException;
import com.cyvolio.channel.xlthundercore.util.ThundercoreConstant;
import com.cyvolio.channel.xlthundercore.vo.Trans;

import org.dom4j.Element;

public class RollbackfzCmd extends AbstractCommand {
	@Override
	protected AbstractCommandRequest getCommandRequest() {
		return new RollbackfzRequest();
	}

	@Override
	protected void wapperOkResult(AbstractCommandResponse cmdResp, Element root) {
		Element e = root.addElement("balanceDate");
		e.setText(((RollbackfzResponse)cmdResp).getBalanceDate());
	}

	/**
	 * Like commits, freeze rollbacks check uniqueness against freezes.
	 */
	@Override
	public boolean checkUniqueness(AbstractCommandRequest cmdReq) {
		// Delegates the whole decision to CommandUtil and returns its result unchanged.
		return CommandUtil.checkFronzeUniqueness(cmdReq);
	}

	/**
	 * Transaction kind "11"; the admin business rolls back as "M", every other business as "N".
	 */
	@Override
	public AbstractCommandResponse excute(AbstractCommandRequest cmdReq, HttpResponse httpResp) {
		RollbackfzRequest req = (RollbackfzRequest) cmdReq;
		Trans trans = new Trans();
		trans.setTransKind(ThundercoreConstant.TRANS_KIND_ROLLBACKFZ);
		trans.setClientip(req.getIp());
		trans.setBizNo(req.getBizNo());
		trans.setApplyId(req.getApplyId());
		trans.setUserShow(req.getUserName());
		trans.setUserId(req.getUserId());
		trans.setFrozeId(req.getFrozeId());
		// The constant is the receiver of equals, so a null bizNo takes the normal branch instead
		// of throwing.
		if (ThundercoreConstant.ADMIN_BIZ_NO.equals(req.getBizNo())) {
			trans.setFzOperateType(ThundercoreConstant.FZ_OPERATE_TYPE_MANUAL);
		} else {
			trans.setFzOperateType(ThundercoreConstant.FZ_OPERATE_TYPE_NORMAL);
		}
		// The log line names frozeid and the chosen operate type, so a manual rollback can be told
		// apart from a normal one.
		logger.info("transkind=" + trans.getTransKind()
				+ ", clientip=" + trans.getClientip()
				+ ", bizno=" + trans.getBizNo()
				+ ", applyid=" + trans.getApplyId()
				+ ", userid=" + trans.getUserId()
				+ ", frozeid=" + trans.getFrozeId()
				+ ", fzoperatetype=" + trans.getFzOperateType());
		RollbackfzResponse cmdResp = new RollbackfzResponse();
		try {
			Trans rtnTrans = IFacade.INSTANCE.callTrans(trans);
			cmdResp.setBalanceDate(rtnTrans.getBalanceDate());
			cmdResp.setRtnCode(ThundercoreConstant.RTN_CODE_OK);
			logger.info("balancedate=" + rtnTrans.getBalanceDate());
		} catch (XLTransException e) {
			logger.error("XLException: " + e.getMessage());
			// A ledger refusal passes its own code to the client; any other exception becomes
			// RTN_CODE_UNKNOW below.
			cmdResp.setRtnCode(e.getCode());
		} catch (Exception e) {
			logger.error("Exception: " + e.getMessage());
			cmdResp.setRtnCode(ThundercoreConstant.RTN_CODE_UNKNOW);
		}
		return cmdResp;
	}
}
