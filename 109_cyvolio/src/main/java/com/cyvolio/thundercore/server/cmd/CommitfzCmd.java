/*
 * Handles committing an existing freeze. It fills a Trans with the request's ip, business number,
 * apply id, user, freeze id, amount and remark, picks the operate type from the business number,
 * and passes it to IFacade.INSTANCE.callTrans. On success the returned balance date is stored and
 * later written as balanceDate by wapperOkResult. Duplicate checking for this command is
 * freeze-based rather than account-item based.
 */
package com.cyvolio.thundercore.server.cmd;

import com.cyvolio.stat.util.net.HttpResponse;
import com.cyvolio.channel.xlthundercore.facade.IFacade;
import com.cyvolio.thundercore.server.request.AbstractCommandRequest;
import com.cyvolio.thundercore.server.request.CommitfzRequest;
import com.cyvolio.thundercore.server.response.AbstractCommandResponse;
import com.cyvolio.thundercore.server.response.CommitfzResponse;
import com.cyvolio.thundercore.util.CommandUtil;
import com.cyvolio.channel.xlthundercore.util.XLTransException;
import com.cyvolio.channel.xlthundercore.util.ThundercoreConstant;
import com.cyvolio.channel.xlthundercore.vo.Trans;

import org.dom4j.Element;

public class CommitfzCmd extends AbstractCommand {
	@Override
	protected AbstractCommandRequest getCommandRequest() {
		return new CommitfzRequest();
	}
	
	@Override
	protected void wapperOkResult(AbstractCommandResponse cmdResp, Element root) {
		Element e = root.addElement("balanceDate");
		e.setText(((CommitfzResponse)cmdResp).getBalanceDate());
	}

	@Override
	public boolean checkUniqueness(AbstractCommandRequest cmdReq) {
		return CommandUtil.checkFronzeUniqueness(cmdReq);
	}

	@Override
	public AbstractCommandResponse excute(AbstractCommandRequest cmdReq, HttpResponse httpResp) {
		CommitfzRequest req = (CommitfzRequest) cmdReq;
		Trans trans = new Trans();
		trans.setTransKind(ThundercoreConstant.TRANS_KIND_COMMITFZ);
		trans.setClientip(req.getIp());
		trans.setBizNo(req.getBizNo());
		trans.setApplyId(req.getApplyId());
		trans.setUserShow(req.getUserName());
		trans.setUserId(req.getUserId());
		trans.setFrozeId(req.getFrozeId());
		// The amount string is divided by 100: "200" becomes 2.0 and "5" becomes 0.05. A
		// non-numeric value throws NumberFormatException here, before the try block, so it reaches
		// the caller instead of becoming a return code.
		trans.setTransValue(Double.valueOf(req.getTransValue())/100);
		// Logs the bizNo comparison that chooses the operate type below.
		logger.info("bizNo="+req.getBizNo()+"----ThundercoreConstant.ADMIN_BIZ_NO="+ThundercoreConstant.ADMIN_BIZ_NO+"----bizNo.equals(ThundercoreConstant.ADMIN_BIZ_NO)=" + req.getBizNo().equals(ThundercoreConstant.ADMIN_BIZ_NO));
		trans.setDescription(req.getRemark());
		
		// the admin business commits as "M", every other business as "N"
		if(req.getBizNo().equals(ThundercoreConstant.ADMIN_BIZ_NO))
		{
			trans.setFzOperateType(ThundercoreConstant.FZ_OPERATE_TYPE_MANUAL);
		}
		else
		{
			trans.setFzOperateType(ThundercoreConstant.FZ_OPERATE_TYPE_NORMAL);
		}
		
		logger.info("transkind=" + trans.getTransKind()
				+ ", clientip=" + trans.getClientip()
				+ ", bizno=" + trans.getBizNo()
				+ ", applyid=" + trans.getApplyId()
				+ ", userid=" + trans.getUserId()
				+ ", transvalue=" + trans.getTransValue()
				+ ", frozeid=" + trans.getFrozeId()
				+ ", fzoperatetype=" + trans.getFzOperateType()
				+ ", description=" + trans.getDescription());
		CommitfzResponse cmdResp = new CommitfzResponse();
		// An XLTransException supplies its own return code and any other exception maps to the
		// unknown code, so failures in the facade call still yield a response.
		try {
			Trans rtnTrans = IFacade.INSTANCE.callTrans(trans);
			// The balance date is set only on success; failure replies carry no balanceDate
			// element.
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
