/*
 * Handles the consume command. It copies the request's ip, business number, apply id, user,
 * amount, remark, real client ip and auto-pay flag into a Trans and passes it to
 * IFacade.INSTANCE.callTrans. On success the returned balance date is stored and wapperOkResult
 * writes it as balanceDate; on failure only the return code is set.
 */
package com.cyvolio.thundercore.server.cmd;

import com.cyvolio.stat.util.net.HttpResponse;
import com.cyvolio.channel.xlthundercore.facade.IFacade;
import com.cyvolio.thundercore.server.request.AbstractCommandRequest;
import com.cyvolio.thundercore.server.request.ConsumeRequest;
import com.cyvolio.thundercore.server.response.AbstractCommandResponse;
import com.cyvolio.thundercore.server.response.ConsumeResponse;
import com.cyvolio.channel.xlthundercore.util.XLTransException;
import com.cyvolio.channel.xlthundercore.util.ThundercoreConstant;
import com.cyvolio.channel.xlthundercore.vo.Trans;

import org.dom4j.Element;

public class ConsumeCmd extends AbstractCommand {
	@Override
	protected AbstractCommandRequest getCommandRequest() {
		return new ConsumeRequest();
	}
	
	@Override
	protected void wapperOkResult(AbstractCommandResponse cmdResp, Element root) {
		Element e = root.addElement("balanceDate");
		e.setText(((ConsumeResponse)cmdResp).getBalanceDate());
	}

	@Override
	public AbstractCommandResponse excute(AbstractCommandRequest cmdReq, HttpResponse httpResp) {
		ConsumeRequest req = (ConsumeRequest) cmdReq;
		Trans trans = new Trans();
		trans.setTransKind(ThundercoreConstant.TRANS_KIND_CONSUME);
		trans.setClientip(req.getIp());
		trans.setBizNo(req.getBizNo());
		trans.setApplyId(req.getApplyId());
		trans.setUserShow(req.getUserName());
		trans.setUserId(req.getUserId());
		// The amount string is divided by 100, so "200" becomes 2.0; a non-numeric value throws
		// NumberFormatException before the try block and reaches the caller.
		trans.setTransValue(Double.valueOf(req.getTransValue())/100);
		trans.setDescription(req.getRemark());
		// The real client ip and auto-pay flag go to the Trans but are left out of the log line
		// below.
		trans.setRealClientIp(req.getRealClientIp());
		trans.setIsAutoPay(req.getIsAutoPay());
		logger.info("transkind=" + trans.getTransKind()
				+ ", clientip=" + trans.getClientip()
				+ ", bizno=" + trans.getBizNo()
				+ ", applyid=" + trans.getApplyId()
				+ ", userid=" + trans.getUserId()
				+ ", transvalue=" + trans.getTransValue()
				+ ", description=" + trans.getDescription());
		ConsumeResponse cmdResp = new ConsumeResponse();
		// An XLTransException supplies its own return code and any other exception maps to the
		// unknown code, so a response is always returned from here.
		try {
			Trans rtnTrans = IFacade.INSTANCE.callTrans(trans);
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
