/*
 * Handles a freeze request. getCommandRequest supplies an empty FrozeRequest, and excute copies
 * its fields into a Trans of kind TRANS_KIND_FROZE, converts the amount from cents to a fractional
 * value and sends it through IFacade.INSTANCE.callTrans. wapperOkResult writes the returned
 * balance date and freeze id as XML elements under the root. A failed call does not throw; it sets
 * a return code on the response instead.
 */
package com.cyvolio.thundercore.server.cmd;

import com.cyvolio.stat.util.net.HttpResponse;
import com.cyvolio.channel.xlthundercore.facade.IFacade;
import com.cyvolio.thundercore.server.request.AbstractCommandRequest;
import com.cyvolio.thundercore.server.request.FrozeRequest;
import com.cyvolio.thundercore.server.response.AbstractCommandResponse;
import com.cyvolio.thundercore.server.response.FrozeResponse;
import com.cyvolio.thundercore.util.CommandUtil;
import com.cyvolio.channel.xlthundercore.util.XLTransException;
import com.cyvolio.channel.xlthundercore.util.ThundercoreConstant;
import com.cyvolio.channel.xlthundercore.vo.Trans;

import org.dom4j.Element;

public class FrozeCmd extends AbstractCommand {

	@Override
	protected AbstractCommandRequest getCommandRequest() {
		return new FrozeRequest();
	}

	@Override
	protected void wapperOkResult(AbstractCommandResponse cmdResp, Element root) {
		FrozeResponse resp = (FrozeResponse) cmdResp;
		Element e = root.addElement("balanceDate");
		e.setText(resp.getBalanceDate());
		e = root.addElement("frozeId");
		e.setText(resp.getFrozeId());
	}

	/**
	 * Of these commands only this one overrides checkUniqueness, and it leaves the whole decision
	 * to CommandUtil.checkFronzeUniqueness.
	 */
	@Override
	public boolean checkUniqueness(AbstractCommandRequest cmdReq) {
		return CommandUtil.checkFronzeUniqueness(cmdReq);
	}

	@Override
	public AbstractCommandResponse excute(AbstractCommandRequest cmdReq,
			HttpResponse httpResp) {
		FrozeRequest req = (FrozeRequest) cmdReq;
		Trans trans = new Trans();
		trans.setTransKind(ThundercoreConstant.TRANS_KIND_FROZE);
		trans.setClientip(req.getIp());
		trans.setBizNo(req.getBizNo());
		trans.setApplyId(req.getApplyId());
		trans.setUserShow(req.getUserName());
		trans.setUserId(req.getUserId());
		// request value is in cents
		trans.setTransValue(Double.valueOf(req.getTransValue()) / 100);

		// The amount conversion above runs outside the try block, so a null or non-numeric
		// transValue throws out of excute instead of becoming a return code. For example, "150"
		// becomes 150.0 / 100 = 1.5.
		logger.info("transkind=" + trans.getTransKind() + ", clientip="
				+ trans.getClientip() + ", bizno=" + trans.getBizNo()
				+ ", applyid=" + trans.getApplyId() + ", userid="
				+ trans.getUserId() + ", transvalue=" + trans.getTransValue());
		FrozeResponse cmdResp = new FrozeResponse();
		try {
			// An XLTransException passes its own code to the client, and any other exception maps
			// to RTN_CODE_UNKNOW. In both cases the balance date and freeze id stay unset.
			Trans rtnTrans = IFacade.INSTANCE.callTrans(trans);
			cmdResp.setBalanceDate(rtnTrans.getBalanceDate());
			cmdResp.setFrozeId(rtnTrans.getFrozeId());
			cmdResp.setRtnCode(ThundercoreConstant.RTN_CODE_OK);
			logger.info("balancedate=" + rtnTrans.getBalanceDate()
					+ ", frozeid=" + rtnTrans.getFrozeId());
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
