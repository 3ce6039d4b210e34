/*
 * Queries a user's balance. excute builds a Trans of kind TRANS_KIND_QRYBALANCE from the request's
 * ip, biz number, user name and user id, and turns the returned balance and frozen amount into
 * whole-cent strings. wapperOkResult writes them as balance and froze elements. Errors are
 * reported through the return code and never thrown.
 */
package com.cyvolio.thundercore.server.cmd;

import com.cyvolio.stat.util.net.HttpResponse;
import com.cyvolio.channel.xlthundercore.facade.IFacade;
import com.cyvolio.thundercore.server.request.AbstractCommandRequest;
import com.cyvolio.thundercore.server.request.QrybalanceRequest;
import com.cyvolio.thundercore.server.response.AbstractCommandResponse;
import com.cyvolio.thundercore.server.response.QrybalanceResponse;
import com.cyvolio.channel.thundercore.client.util.Arith;
import com.cyvolio.channel.xlthundercore.util.XLTransException;
import com.cyvolio.channel.xlthundercore.util.ThundercoreConstant;
import com.cyvolio.channel.xlthundercore.vo.Trans;

import org.dom4j.Element;

public class QrybalanceCmd extends AbstractCommand {

	@Override
	protected AbstractCommandRequest getCommandRequest() {
		return new QrybalanceRequest();
	}

	@Override
	protected void wapperOkResult(AbstractCommandResponse cmdResp, Element root) {
		QrybalanceResponse resp = (QrybalanceResponse) cmdResp;
		Element e = root.addElement("balance");
		e.setText(resp.getBalance());
		e = root.addElement("froze");
		e.setText(resp.getFroze());
	}

	@Override
	public AbstractCommandResponse excute(AbstractCommandRequest cmdReq,
			HttpResponse httpResp) {
		// The cast runs before the try block, so a request that is not a QrybalanceRequest (the
		// type getCommandRequest creates) throws ClassCastException out of excute.
		QrybalanceRequest req = (QrybalanceRequest) cmdReq;
		Trans trans = new Trans();
		trans.setTransKind(ThundercoreConstant.TRANS_KIND_QRYBALANCE);
		trans.setClientip(req.getIp());
		trans.setBizNo(req.getBizNo());
		trans.setUserShow(req.getUserName());
		trans.setUserId(req.getUserId());

		logger.info("transkind=" + trans.getTransKind() + ", clientip="
				+ trans.getClientip() + ", bizno=" + trans.getBizNo()
				+ ", userid=" + trans.getUserId());
		QrybalanceResponse cmdResp = new QrybalanceResponse();
		try {
			Trans rtnTrans = IFacade.INSTANCE.callTrans(trans);
			// amounts are returned to the client in cents
			cmdResp.setBalance(""
					+ (int) (Arith.mul(rtnTrans.getBalance(), 100)));
			// The (int) cast drops any fraction left in the Arith.mul result, so only whole cents
			// are sent. The empty-string concatenation then turns the number into its decimal
			// text; for example, 1234 gives "1234".
			cmdResp.setFroze("" + (int) (Arith.mul(rtnTrans.getFroze(), 100)));
			cmdResp.setRtnCode(ThundercoreConstant.RTN_CODE_OK);
			logger.info("balance=" + cmdResp.getBalance() + ", froze="
					+ cmdResp.getFroze());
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
