/*
 * Queries a freeze record. excute builds a Trans of kind TRANS_KIND_QRYFROZE from the request's
 * ip, biz number, user, freeze id and query type, then calls IFacade.INSTANCE.callTrans. It stores
 * the returned query result and freeze id in a QryfrozeResponse, which wapperOkResult writes as
 * queryResult and queryfrozeId elements.
 */
package com.cyvolio.thundercore.server.cmd;

import com.cyvolio.stat.util.net.HttpResponse;
import com.cyvolio.channel.xlthundercore.facade.IFacade;
import com.cyvolio.thundercore.server.request.AbstractCommandRequest;
import com.cyvolio.thundercore.server.request.QryfrozeRequest;
import com.cyvolio.thundercore.server.response.AbstractCommandResponse;
import com.cyvolio.thundercore.server.response.QryfrozeResponse;
import com.cyvolio.channel.xlthundercore.util.XLTransException;
import com.cyvolio.channel.xlthundercore.util.ThundercoreConstant;
import com.cyvolio.channel.xlthundercore.vo.Trans;

import org.dom4j.Element;

public class QryfrozeCmd extends AbstractCommand {

	@Override
	protected AbstractCommandRequest getCommandRequest() {
		return new QryfrozeRequest();
	}

	@Override
	protected void wapperOkResult(AbstractCommandResponse cmdResp, Element root) {
		QryfrozeResponse resp = (QryfrozeResponse) cmdResp;
		Element e = root.addElement("queryResult");
		e.setText(resp.getQueryResult());
		e = root.addElement("queryfrozeId");
		e.setText(resp.getQueryfrozeId());
	}

	@Override
	public AbstractCommandResponse excute(AbstractCommandRequest cmdReq,
			HttpResponse httpResp) {
		QryfrozeRequest req = (QryfrozeRequest) cmdReq;
		Trans trans = new Trans();
		trans.setTransKind(ThundercoreConstant.TRANS_KIND_QRYFROZE);
		trans.setClientip(req.getIp());
		trans.setBizNo(req.getBizNo());
		trans.setUserShow(req.getUserName());
		trans.setUserId(req.getUserId());
		// The freeze id and query type are forwarded exactly as given; this command does no checks
		// on them before the call.
		trans.setFrozeId(req.getFrozeId());
		trans.setQueryType(req.getQueryType());

		logger.info("transkind=" + trans.getTransKind() + ", clientip="
				+ trans.getClientip() + ", bizno=" + trans.getBizNo()
				+ ", userid=" + trans.getUserId() + ", frozeId="
				+ trans.getFrozeId() + ", queryType=" + trans.getQueryType());
		QryfrozeResponse cmdResp = new QryfrozeResponse();
		try {
			Trans rtnTrans = IFacade.INSTANCE.callTrans(trans);
			cmdResp.setQueryResult(rtnTrans.getQueryresult());
			// queryfrozeId comes from the Trans returned by the call, not from the request. On an
			// XLTransException that exception's code is returned, and any other exception gives
			// RTN_CODE_UNKNOW; in both cases both fields are left unset.
			cmdResp.setQueryfrozeId(rtnTrans.getFrozeId());
			cmdResp.setRtnCode(ThundercoreConstant.RTN_CODE_OK);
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
