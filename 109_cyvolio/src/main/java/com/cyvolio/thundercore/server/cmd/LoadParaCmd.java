/*
 * Triggers a parameter reload. excute sends a Trans of kind TRANS_KIND_LOADPARA carrying only the
 * client ip and biz number, and the reply carries nothing but a return code.
 */
package com.cyvolio.thundercore.server.cmd;

import com.cyvolio.stat.util.net.HttpResponse;
import com.cyvolio.channel.xlthundercore.facade.IFacade;
import com.cyvolio.thundercore.server.request.AbstractCommandRequest;
import com.cyvolio.thundercore.server.request.LoadParaRequest;
import com.cyvolio.thundercore.server.response.AbstractCommandResponse;
import com.cyvolio.thundercore.server.response.LoadParaResponse;
import com.cyvolio.channel.xlthundercore.util.XLTransException;
import com.cyvolio.channel.xlthundercore.util.ThundercoreConstant;
import com.cyvolio.channel.xlthundercore.vo.Trans;

import org.dom4j.Element;

public class LoadParaCmd extends AbstractCommand {

	@Override
	protected AbstractCommandRequest getCommandRequest() {
		return new LoadParaRequest();
	}

	/**
	 * Only the return code is set on a LoadParaResponse, so this method adds no elements.
	 */
	@Override
	protected void wapperOkResult(AbstractCommandResponse cmdResp, Element root) {
	}

	@Override
	public AbstractCommandResponse excute(AbstractCommandRequest cmdReq,
			HttpResponse httpResp) {
		Trans trans = new Trans();
		trans.setTransKind(ThundercoreConstant.TRANS_KIND_LOADPARA);
		trans.setClientip(cmdReq.getIp());
		trans.setBizNo(cmdReq.getBizNo());

		LoadParaResponse response = new LoadParaResponse();
		try {
			// The Trans returned by the call is discarded. Success shows only as RTN_CODE_OK, an
			// XLTransException passes its code through, and any other exception becomes
			// RTN_CODE_UNKNOW.
			IFacade.INSTANCE.callTrans(trans);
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
