/*
 * Handles the echo command: it sends a Trans holding only the kind, ip and business number to
 * IFacade.INSTANCE.callTrans and answers with the transaction time, a fixed text and the request's
 * test value. On failure only the return code is set, and afterExcute then skips wapperOkResult,
 * so none of those three elements appear.
 */
package com.cyvolio.thundercore.server.cmd;

import com.cyvolio.stat.util.net.HttpResponse;
import com.cyvolio.channel.xlthundercore.facade.IFacade;
import com.cyvolio.thundercore.server.request.AbstractCommandRequest;
import com.cyvolio.thundercore.server.request.EchotimeRequest;
import com.cyvolio.thundercore.server.response.AbstractCommandResponse;
import com.cyvolio.thundercore.server.response.EchotimeResponse;
import com.cyvolio.channel.xlthundercore.util.XLTransException;
import com.cyvolio.channel.xlthundercore.util.ThundercoreConstant;
import com.cyvolio.channel.xlthundercore.vo.Trans;

import org.dom4j.Element;

public class EchotimeCmd extends AbstractCommand {
	@Override
	protected AbstractCommandRequest getCommandRequest() {
		return new EchotimeRequest();
	}
	
	@Override
	public AbstractCommandResponse excute(AbstractCommandRequest cmdReq, HttpResponse httpResp) {
		// No apply id or user is passed to callTrans for this command.
		Trans trans = new Trans();
		trans.setTransKind(ThundercoreConstant.TRANS_KIND_ECHOTIME);
		trans.setClientip(cmdReq.getIp());
		trans.setBizNo(cmdReq.getBizNo());
		EchotimeResponse cmdResp = new EchotimeResponse();
		try {
			Trans rtnTrans = IFacade.INSTANCE.callTrans(trans);
			cmdResp.setRtnCode(ThundercoreConstant.RTN_CODE_OK);
			// systime comes from the facade's transaction time, while test is copied unchanged
			// from the request.
			cmdResp.setSystime(rtnTrans.getTranstime());
			cmdResp.setXunlei("示例网络");
			cmdResp.setTest(((EchotimeRequest)cmdReq).getTest());
		} catch (XLTransException e) {
			logger.error("XLException: " + e.getMessage());
			cmdResp.setRtnCode(e.getCode());
		} catch (Exception e) {
			logger.error("Exception: " + e.getMessage());
			cmdResp.setRtnCode(ThundercoreConstant.RTN_CODE_UNKNOW);
		}
		return cmdResp;
	}

	@Override
	protected void wapperOkResult(AbstractCommandResponse response, Element root) {		
		// Writes systime, xunlei and test in that order after the rtnCode and applyId elements
		// that afterExcute already added.
		EchotimeResponse echo = (EchotimeResponse) response;
		Element e = root.addElement("systime");
		e.setText(echo.getSystime());
		e = root.addElement("xunlei");
		e.setText(echo.getXunlei());
		e = root.addElement("test");
		e.setText(echo.getTest());
	}

}
