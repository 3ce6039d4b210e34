/*
 * Serves the transfer command. excute fills a transfer Trans with both parties: the sender from
 * userId and userName, and the receiver from toUserId and toUserName. It books the Trans through
 * IFacade.INSTANCE.callTrans and keeps the returned balanceDate for wapperOkResult to write into
 * the reply. Ledger refusals keep their own return code, and other failures become
 * RTN_CODE_UNKNOW.
 */
package com.cyvolio.thundercore.server.cmd;

import com.cyvolio.stat.util.net.HttpResponse;
import com.cyvolio.channel.xlthundercore.facade.IFacade;
import com.cyvolio.thundercore.server.request.AbstractCommandRequest;
import com.cyvolio.thundercore.server.request.TransferRequest;
import com.cyvolio.thundercore.server.response.AbstractCommandResponse;
import com.cyvolio.thundercore.server.response.TransferResponse;
import com.cyvolio.channel.xlthundercore.util.XLTransException;
import com.cyvolio.channel.xlthundercore.util.ThundercoreConstant;
import com.cyvolio.channel.xlthundercore.vo.Trans;

import org.dom4j.Element;

public class TransferCmd extends AbstractCommand {
	@Override
	protected AbstractCommandRequest getCommandRequest() {
		return new TransferRequest();
	}

	@Override
	protected void wapperOkResult(AbstractCommandResponse cmdResp, Element root) {
		Element e = root.addElement("balanceDate");
		e.setText(((TransferResponse)cmdResp).getBalanceDate());
	}

	/**
	 * Transaction kind "23": moves the amount (in hundredths) from the user to toUserId.
	 */
	@Override
	public AbstractCommandResponse excute(AbstractCommandRequest cmdReq, HttpResponse httpResp) {
		TransferRequest req = (TransferRequest) cmdReq;
		Trans trans = new Trans();
		trans.setTransKind(ThundercoreConstant.TRANS_KIND_TRANSFER);
		trans.setClientip(req.getIp());
		trans.setBizNo(req.getBizNo());
		trans.setApplyId(req.getApplyId());
		trans.setUserShow(req.getUserName());
		trans.setUserId(req.getUserId());
		trans.setTransTo(req.getToUserId());
		trans.setTransToShow(req.getToUserName());
		// Scaled as in recharge: "500" becomes 5.0. Parsing happens before the try, so a bad
		// amount throws out of the method rather than producing a return code.
		trans.setTransValue(Double.valueOf(req.getTransValue())/100);
		trans.setDescription(req.getRemark());
		// The receiver's display name is set on the Trans but left out of this log line.
		logger.info("transkind=" + trans.getTransKind()
				+ ", clientip=" + trans.getClientip()
				+ ", bizno=" + trans.getBizNo()
				+ ", applyid=" + trans.getApplyId()
				+ ", userid=" + trans.getUserId()
				+ ", transto=" + trans.getTransTo()
				+ ", transvalue=" + trans.getTransValue()
				+ ", description=" + trans.getDescription());
		TransferResponse cmdResp = new TransferResponse();
		try {
			Trans rtnTrans = IFacade.INSTANCE.callTrans(trans);
			// Set only after callTrans returns normally, so a failed transfer leaves balanceDate
			// unset.
			cmdResp.setBalanceDate(rtnTrans.getBalanceDate());
			cmdResp.setRtnCode(ThundercoreConstant.RTN_CODE_OK);
			logger.info("balancedate=" + rtnTrans.getBalanceDate());
		} catch (XLTransException e) {
			logger.error("XLException: " + e.getMessage());
			cmdResp.setRtnCode(e.getCode());
		} catch (Exception e) {
			logger.error("Exception: " + e.getMessage());
			cmdResp.setRtnCode(ThundercoreConstant.RTN_CODE_UNKNOW);
		}
		return cmdResp;
	}
}
