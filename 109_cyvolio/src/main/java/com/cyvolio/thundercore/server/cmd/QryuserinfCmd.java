/*
 * Fetches a user's account summary. excute sends a Trans of kind TRANS_KIND_QRYUSERINF with the
 * ip, biz number, user name and user id read from AbstractCommandRequest. It turns the returned
 * balance, frozen amount, recharge total and consume total into whole-cent strings, and copies the
 * status and the last recharge and consume times unchanged. wapperOkResult then writes all seven
 * values as elements in a fixed order. Failures are reported only through the return code.
 */
package com.cyvolio.thundercore.server.cmd;

import com.cyvolio.stat.util.net.HttpResponse;
import com.cyvolio.channel.xlthundercore.facade.IFacade;
import com.cyvolio.thundercore.server.request.AbstractCommandRequest;
import com.cyvolio.thundercore.server.request.QryuserinfRequest;
import com.cyvolio.thundercore.server.response.AbstractCommandResponse;
import com.cyvolio.thundercore.server.response.QryuserinfResponse;
import com.cyvolio.channel.thundercore.client.util.Arith;
import com.cyvolio.channel.xlthundercore.util.XLTransException;
import com.cyvolio.channel.xlthundercore.util.ThundercoreConstant;
import com.cyvolio.channel.xlthundercore.vo.Trans;

import org.dom4j.Element;

public class QryuserinfCmd extends AbstractCommand {

	@Override
	protected AbstractCommandRequest getCommandRequest() {
		return new QryuserinfRequest();
	}

	@Override
	protected void wapperOkResult(AbstractCommandResponse cmdResp, Element root) {
		// Every one of the seven elements is added without a null check, unlike the optional
		// balanceDate in the recharge query.
		QryuserinfResponse resp = (QryuserinfResponse) cmdResp;
		Element e = root.addElement("userStatus");
		e.setText(resp.getUserStatus());
		e = root.addElement("balance");
		e.setText(resp.getBalance());
		e = root.addElement("froze");
		e.setText(resp.getFroze());
		e = root.addElement("rechargeSum");
		e.setText(resp.getRechargeSum());
		e = root.addElement("consumeSum");
		e.setText(resp.getConsumeSum());
		e = root.addElement("lastRechargeTime");
		e.setText(resp.getLastRechargeTime());
		e = root.addElement("lastConsumeTime");
		e.setText(resp.getLastConsumeTime());
	}

	@Override
	public AbstractCommandResponse excute(AbstractCommandRequest cmdReq,
			HttpResponse httpResp) {
		// No cast to QryuserinfRequest is made, because only fields declared on
		// AbstractCommandRequest are read, so any request subtype works here.
		Trans trans = new Trans();
		trans.setTransKind(ThundercoreConstant.TRANS_KIND_QRYUSERINF);
		trans.setClientip(cmdReq.getIp());
		trans.setBizNo(cmdReq.getBizNo());
		trans.setUserShow(cmdReq.getUserName());
		trans.setUserId(cmdReq.getUserId());
		QryuserinfResponse cmdResp = new QryuserinfResponse();
		try {
			Trans rtnTrans = IFacade.INSTANCE.callTrans(trans);
			// amounts are returned to the client in cents
			String balance = ""
					+ (int) (Arith.mul(rtnTrans.getBalance(), 100));
			String froze = "" + (int) (Arith.mul(rtnTrans.getFroze(), 100));
			String rechargeSum = ""
					+ (int) (Arith.mul(rtnTrans.getRechargeSum(), 100));
			String consumeSum = ""
					+ (int) (Arith.mul(rtnTrans.getConsumeSum(), 100));
			// All four amount conversions above finish before any field is set. A failure in one
			// therefore leaves the response with no data, only RTN_CODE_UNKNOW or the
			// XLTransException code.
			cmdResp.setUserStatus(rtnTrans.getUserStatus());
			cmdResp.setBalance(balance);
			cmdResp.setFroze(froze);
			cmdResp.setRechargeSum(rechargeSum);
			cmdResp.setConsumeSum(consumeSum);
			cmdResp.setLastRechargeTime(rtnTrans.getLastRechargeTime());
			cmdResp.setLastConsumeTime(rtnTrans.getLastConsumeTime());
			logger.info("balanceBytes=" + cmdResp.getUserStatus()
					+ ", balanceBytes=" + cmdResp.getBalance() + ", frozeBytes="
					+ cmdResp.getFroze() + ", rechargeSumBytes="
					+ cmdResp.getRechargeSum() + ", consumeSumBytes="
					+ cmdResp.getConsumeSum() + ", lastRechargeTimeBytes="
					+ cmdResp.getLastRechargeTime()
					+ ", lastConsumeTimeBytes="
					+ cmdResp.getLastConsumeTime());
			// RTN_CODE_OK is set last, after every field and the log line, so an exception
			// anywhere earlier in the try block ends with an error code instead.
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
