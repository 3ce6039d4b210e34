/*
 * Handles the user-status change command. It supplies a ChguserstuRequest for AbstractCommand to
 * fill, copies the request's ip, business number, apply id, user and status into a Trans, and
 * passes it to IFacade.INSTANCE.callTrans. The returned balance date is kept on the response, and
 * wapperOkResult writes it as the balanceDate element only when afterExcute sees the OK code.
 */
package com.cyvolio.thundercore.server.cmd;

import com.cyvolio.stat.util.net.HttpResponse;
import com.cyvolio.channel.xlthundercore.facade.IFacade;
import com.cyvolio.thundercore.server.request.AbstractCommandRequest;
import com.cyvolio.thundercore.server.request.ChguserstuRequest;
import com.cyvolio.thundercore.server.response.AbstractCommandResponse;
import com.cyvolio.thundercore.server.response.ChguserstuResponse;
import com.cyvolio.channel.xlthundercore.util.XLTransException;
import com.cyvolio.channel.xlthundercore.util.ThundercoreConstant;
import com.cyvolio.channel.xlthundercore.vo.Trans;

import org.dom4j.Element;

public class ChguserstuCmd extends AbstractCommand {
	@Override
	protected AbstractCommandRequest getCommandRequest() {
		return new ChguserstuRequest();
	}
	@Override
	protected void wapperOkResult(AbstractCommandResponse cmdResp, Element root) {
		Element e = root.addElement("balanceDate");
		e.setText(((ChguserstuResponse)cmdResp).getBalanceDate());
	}

	@Override
	public AbstractCommandResponse excute(AbstractCommandRequest cmdReq, HttpResponse httpResp) {
		ChguserstuRequest req = (ChguserstuRequest) cmdReq;
		// The request's user name goes into the Trans user-show field, not a name field.
		Trans trans = new Trans();
		trans.setTransKind(ThundercoreConstant.TRANS_KIND_CHGUSERSTU);
		trans.setClientip(req.getIp());
		trans.setBizNo(req.getBizNo());
		trans.setApplyId(req.getApplyId());
		trans.setUserShow(req.getUserName());
		trans.setUserId(req.getUserId());
		trans.setUserStatus(req.getUserStatus());
		logger.info("transkind=" + trans.getTransKind() + ", clientip="
				+ trans.getClientip() + ", bizno=" + trans.getBizNo()
				+ ", applyid=" + trans.getApplyId() + ", userid="
				+ trans.getUserId() + ", userstatus=" + trans.getUserStatus());
		ChguserstuResponse cmdResp = new ChguserstuResponse();
		// Failures inside this block do not propagate: an XLTransException supplies its own return
		// code, and any other exception maps to the unknown code, so a response is returned either
		// way.
		try {
			Trans rtnTrans = IFacade.INSTANCE.callTrans(trans);
			// The balance date is set only on success; on either failure branch it stays unset and
			// afterExcute skips wapperOkResult.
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
