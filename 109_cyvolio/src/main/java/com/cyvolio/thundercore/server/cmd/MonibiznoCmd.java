/*
 * Runs a monitoring check for a biz number. excute sends a Trans of kind TRANS_KIND_MONITBIZNO
 * with only the client ip and biz number, then copies the returned monitoring result and
 * description into a MonibiznoResponse. wapperOkResult writes those two values as result and
 * remark elements. Errors become return codes rather than exceptions.
 */
package com.cyvolio.thundercore.server.cmd;

import com.cyvolio.stat.util.net.HttpResponse;
import com.cyvolio.channel.xlthundercore.facade.IFacade;
import com.cyvolio.thundercore.server.request.AbstractCommandRequest;
import com.cyvolio.thundercore.server.request.MonibiznoRequest;
import com.cyvolio.thundercore.server.response.AbstractCommandResponse;
import com.cyvolio.thundercore.server.response.MonibiznoResponse;
import com.cyvolio.channel.xlthundercore.util.XLTransException;
import com.cyvolio.channel.xlthundercore.util.ThundercoreConstant;
import com.cyvolio.channel.xlthundercore.vo.Trans;

import org.dom4j.Element;

public class MonibiznoCmd extends AbstractCommand {

	@Override
	protected AbstractCommandRequest getCommandRequest() {
		return new MonibiznoRequest();
	}

	@Override
	protected void wapperOkResult(AbstractCommandResponse cmdResp, Element root) {
		// The cast needs cmdResp to be a MonibiznoResponse, which is what excute returns; any
		// other type throws ClassCastException here.
		MonibiznoResponse resp = (MonibiznoResponse) cmdResp;
		Element e = root.addElement("result");
		e.setText(resp.getResult());
		e = root.addElement("remark");
		e.setText(resp.getRemark());
	}

	@Override
	public AbstractCommandResponse excute(AbstractCommandRequest cmdReq,
			HttpResponse httpResp) {
		Trans trans = new Trans();
		trans.setTransKind(ThundercoreConstant.TRANS_KIND_MONITBIZNO);
		trans.setClientip(cmdReq.getIp());
		trans.setBizNo(cmdReq.getBizNo());

		MonibiznoResponse response = new MonibiznoResponse();
		try {
			Trans rtnTrans = IFacade.INSTANCE.callTrans(trans);
			// The remark is filled from the Trans description field. On failure, result and remark
			// stay unset and only the return code carries meaning.
			response.setResult(rtnTrans.getMonitresult());
			response.setRemark(rtnTrans.getDescription());
			response.setRtnCode(ThundercoreConstant.RTN_CODE_OK);
		} catch (XLTransException e) {
			logger.error("XLException: " + e.getMessage());
			response.setRtnCode(e.getCode());
		} catch (Exception e) {
			logger.error("Exception: " + e.getMessage());
			response.setRtnCode(ThundercoreConstant.RTN_CODE_UNKNOW);
		}

		return response;
	}
}
