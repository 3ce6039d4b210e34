/*
 * Queries an earlier recharge. excute fills a Trans of kind TRANS_KIND_QRYRECHARGE with the
 * request's ip, biz number, user, oldapplyId and oldbizNo, calls IFacade.INSTANCE.callTrans, and
 * keeps the returned query result and balance date. wapperOkResult always writes queryResult but
 * writes balanceDate only when a value came back. Failures set only the return code.
 */
package com.cyvolio.thundercore.server.cmd;

import com.cyvolio.stat.util.net.HttpResponse;
import com.cyvolio.channel.xlthundercore.facade.IFacade;
import com.cyvolio.thundercore.server.request.AbstractCommandRequest;
import com.cyvolio.thundercore.server.request.QryrechargeRequest;
import com.cyvolio.thundercore.server.response.AbstractCommandResponse;
import com.cyvolio.thundercore.server.response.QryrechargeResponse;
import com.cyvolio.channel.xlthundercore.util.XLTransException;
import com.cyvolio.channel.xlthundercore.util.ThundercoreConstant;
import com.cyvolio.channel.xlthundercore.vo.Trans;

import org.dom4j.Element;

public class QryrechargeCmd extends AbstractCommand {

	@Override
	protected AbstractCommandRequest getCommandRequest() {
		return new QryrechargeRequest();
	}

	@Override
	protected void wapperOkResult(AbstractCommandResponse cmdResp, Element root) {
		QryrechargeResponse resp = (QryrechargeResponse) cmdResp;
		Element e = root.addElement("queryResult");
		e.setText(resp.getQueryResult());
		// A null balance date leaves the element out entirely rather than writing an empty
		// balanceDate element.
		if (resp.getBalanceDate() != null) {
			e = root.addElement("balanceDate");
			e.setText(resp.getBalanceDate());
		}
	}

	@Override
	public AbstractCommandResponse excute(AbstractCommandRequest cmdReq,
			HttpResponse httpResp) {
		QryrechargeRequest req = (QryrechargeRequest) cmdReq;
		Trans trans = new Trans();
		trans.setTransKind(ThundercoreConstant.TRANS_KIND_QRYRECHARGE);
		trans.setClientip(req.getIp());
		trans.setBizNo(req.getBizNo());
		trans.setUserShow(req.getUserName());
		trans.setUserId(req.getUserId());
		// The old apply id and old biz number are copied as given; nothing here checks them before
		// the call.
		trans.setOldapplyId(req.getOldapplyId());
		trans.setOldbizNo(req.getOldbizNo());
		logger.info("transkind=" + trans.getTransKind() + ", clientip="
				+ trans.getClientip() + ", bizno=" + trans.getBizNo()
				+ ", userid=" + trans.getUserId() + ", oldapplyId="
				+ trans.getOldapplyId() + ", oldbizNo=" + trans.getOldbizNo());
		QryrechargeResponse cmdResp = new QryrechargeResponse();
		try {
			Trans rtnTrans = IFacade.INSTANCE.callTrans(trans);
			cmdResp.setQueryResult(rtnTrans.getQueryresult());
			// The balance date may be null, and wapperOkResult handles that by skipping the
			// element. On failure only the return code is set: the XLTransException code, or
			// RTN_CODE_UNKNOW for anything else.
			cmdResp.setBalanceDate(rtnTrans.getBalanceDate());
			cmdResp.setRtnCode(ThundercoreConstant.RTN_CODE_OK);
			logger.debug("queryresult=" + rtnTrans.getQueryresult()
					+ "balanceDate=" + rtnTrans.getBalanceDate());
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
