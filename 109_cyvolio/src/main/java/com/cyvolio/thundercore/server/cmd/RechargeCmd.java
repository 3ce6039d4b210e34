/*
 * Serves the recharge command. getCommandRequest supplies the request type that excute casts to,
 * and excute turns that request into a recharge Trans and books it through
 * IFacade.INSTANCE.callTrans. wapperOkResult then writes the balanceDate that excute stored into
 * the reply element. Ledger refusals keep their own return code.
 */
package com.cyvolio.thundercore.server.cmd;

import com.cyvolio.stat.util.net.HttpResponse;
import com.cyvolio.channel.xlthundercore.facade.IFacade;
import com.cyvolio.thundercore.server.request.AbstractCommandRequest;
import com.cyvolio.thundercore.server.request.RechargeRequest;
import com.cyvolio.thundercore.server.response.AbstractCommandResponse;
import com.cyvolio.thundercore.server.response.RechargeResponse;
import com.cyvolio.channel.xlthundercore.util.XLTransException;
import com.cyvolio.channel.xlthundercore.util.ThundercoreConstant;
import com.cyvolio.channel.xlthundercore.vo.Trans;

import org.dom4j.Element;

public class RechargeCmd extends AbstractCommand {
	@Override
	protected AbstractCommandRequest getCommandRequest() {
		return new RechargeRequest();
	}

	@Override
	protected void wapperOkResult(AbstractCommandResponse cmdResp, Element root) {
		Element e = root.addElement("balanceDate");
		// The cast holds because excute returns a RechargeResponse on every path.
		e.setText(((RechargeResponse)cmdResp).getBalanceDate());
	}

	/**
	 * Transaction kind "20"; the amount arrives in hundredths. A card recharge also carries its
	 * card number.
	 */
	@Override
	public AbstractCommandResponse excute(AbstractCommandRequest cmdReq, HttpResponse httpResp) {
		RechargeRequest req = (RechargeRequest) cmdReq;
		Trans trans = new Trans();
		trans.setTransKind(ThundercoreConstant.TRANS_KIND_RECHARGE);
		trans.setClientip(req.getIp());
		trans.setBizNo(req.getBizNo());
		trans.setApplyId(req.getApplyId());
		trans.setUserShow(req.getUserName());
		trans.setUserId(req.getUserId());
		// The amount text is parsed and scaled: "1234" becomes 12.34. A non-numeric or missing
		// value throws here, before the try, so it leaves the method instead of becoming a return
		// code.
		trans.setTransValue(Double.valueOf(req.getTransValue())/100);
		trans.setDescription(req.getRemark());
		// Set only when the request has a card number, so a plain recharge leaves cardNo as Trans
		// has it.
		if (req.getCardNo() != null) {
			trans.setCardNo(req.getCardNo());
		}
		logger.info("transkind=" + trans.getTransKind()
				+ ", clientip=" + trans.getClientip()
				+ ", bizno=" + trans.getBizNo()
				+ ", applyid=" + trans.getApplyId()
				+ ", userid=" + trans.getUserId()
				+ ", transvalue=" + trans.getTransValue()
				+ ", description=" + trans.getDescription());
		RechargeResponse cmdResp = new RechargeResponse();
		try {
			Trans rtnTrans = IFacade.INSTANCE.callTrans(trans);
			cmdResp.setBalanceDate(rtnTrans.getBalanceDate());
			cmdResp.setRtnCode(ThundercoreConstant.RTN_CODE_OK);
			logger.info("balancedate=" + rtnTrans.getBalanceDate());
		} catch (XLTransException e) {
			logger.error("XLException: " + e.getMessage());
			// A ledger refusal passes its own code through to the client unchanged.
			cmdResp.setRtnCode(e.getCode());
		} catch (Exception e) {
			logger.error("Exception: " + e.getMessage());
			// Any other failure still yields a reply, with RTN_CODE_UNKNOW.
			cmdResp.setRtnCode(ThundercoreConstant.RTN_CODE_UNKNOW);
		}
		return cmdResp;
	}
}
