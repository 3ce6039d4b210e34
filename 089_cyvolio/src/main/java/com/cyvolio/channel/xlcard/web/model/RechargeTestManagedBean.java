/*
 * Runs a test recharge for the admin channel, chosen by the request parameter rechargetype. Types
 * 0, 1 and 3 complete the latest waiting Ext99bill order by reporting it to the facade as
 * succeeded. Any other type sends a direct-pay credit of one unit from the configured copartner
 * account into "xlchannel". The outcome, or the exception message, is shown in a JavaScript alert.
 */
package com.cyvolio.channel.xlcard.web.model;

import com.cyvolio.channel.xlcard.facade.IFacade;
import com.cyvolio.channel.xlcard.util.ApplicationConfigUtil;
import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.util.Cardmessage;
import com.cyvolio.channel.xlcard.util.Utility;
import com.cyvolio.channel.xlcard.vo.Addthundercurrencytouser;
import com.cyvolio.channel.xlcard.vo.Ext99bill;
import com.cyvolio.channel.xlpayproxyutil.common.util.TimeUtil;
import com.cyvolio.common.util.FunRef;

import java.util.List;

import org.apache.log4j.Logger;

@FunRef(CardFunctionConstant.CARD_FUNC_RECHARGETEST)
public class RechargeTestManagedBean extends BaseManagedBean {

	private static Logger logger = Logger
			.getLogger(RechargeTestManagedBean.class);

	public String dorecharge() {
		try {
			// If the parameter is missing, the equals call throws and the outer catch handles it.
			String rechargetype  = findParameter("rechargetype");
			if (rechargetype.equals("0") || rechargetype.equals("1")
					|| rechargetype.equals("3")) {
				Ext99bill idata = new Ext99bill();
				// Maps recharge type to currency type: 0 to "1", 1 to "3", 3 to "4".
				if (rechargetype.equals("0")){
					idata.setCurrtype("1");
				}
				else if (rechargetype.equals("1")){
					idata.setCurrtype("3");
				}
				else{
					idata.setCurrtype("4");
				}
				idata.setCopartnerid(ApplicationConfigUtil
						.getCopartnerId99bill());
				idata.setUsershow("xlchannel");
				idata.setExt99billstatus(CardFunctionConstant.EXT_99BILL_TRANS_STATUS_WAITING);

				// Looks up orders by currency type, copartner id, user "xlchannel" and waiting
				// status; only the first result is used.
				List<Ext99bill> list = facade.getLastExt99bill(idata);
				
				logger.error("size="+(list == null ? "null" : String.valueOf(list.size())));
				
				// No matching order raises an exception, and its message becomes the alert.
				if (list == null || list.size() == 0){
					throw new Exception("订单号不存在");
				}
				else {
					Ext99bill ext99bill = new Ext99bill();
					String merchant_id = "MERCHANT_ID";
					String orderid = list.get(0).getOrderid();
					String amount = String.valueOf(list.get(0).getPayedamt());
					String dealtime =  TimeUtil.othertimeofnow();
					String succeed =   "Y";
					
				  logger.error("merchant_id="+merchant_id+"orderid="+orderid+"amount="+amount+"dealdate="+dealtime+"succeed="+succeed);
				
					// The result is marked as coming from the system, with status "Y" and the
					// current time as the deal time.
					ext99bill.setResultfrom(CardFunctionConstant.EXT_99BILL_RESULT_FROM_SYSTEM);
					ext99bill.setResultby("");
					ext99bill.setOrderid(orderid);
					ext99bill.setDealtime(dealtime);
					ext99bill.setExt99billstatus(succeed);
					ext99bill.setOperateip(currentUserLogIP());
					facade.callExt99bill(ext99bill);
				}
			} else {
				Addthundercurrencytouser data = new Addthundercurrencytouser();
				data.setOutaccount(ApplicationConfigUtil
						.getCopartnerIdDirectPay());
				data.setInaccount("xlchannel");
				data.setInqty(1);
				data.setOperateby("0000");
				data.setOperatetime(TimeUtil.timeofnow());
				data.setOperateip(currentUserLogIP());
				data.setChannelno(CardFunctionConstant.CHANNEL_NO_ADMIN);
				data.setTradesn(Utility.getTradeSn());
				data.setBalancedate(TimeUtil.dateofnow());

				// Four zeros plus the 12 characters at positions 2 to 13 of the time string, 16
				// characters in all.
				String orderid = "0000"
						+ TimeUtil.othertimeofnow().substring(2, 14);
				data.setOrderid(orderid);

				String copPwd = "COPARTNER_PASSWORD";

				// If callDirectPay throws, code stays "99", so the check below fails and the
				// caught message is reported.
				String result = "OK";
				String code = "99";
				try {
					Cardmessage cardmessage = IFacade.INSTANCE.callDirectPay(
							data, copPwd);
					code = cardmessage.getCode();
					result = cardmessage.getDescription();

				} catch (Exception e) {
					result = e.getMessage();
					logger.error(e.toString() + ", " + result);
				}

				// Only the code "00" counts as success.
				if (!code.equals("00"))
					throw new Exception("" + result);

			}
			alertJS("渠道充值测试成功");

		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
			alertJS(e.getMessage());
		}
		return "";
	}
}
