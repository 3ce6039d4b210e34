/*
 * Backs an admin form that submits a direct-pay request crediting a user account from a chosen
 * partner account. Form values arrive through the setters, and getCopartners supplies the partner
 * choices. On submit, the action builds a record from those values plus operator, time, IP,
 * channel and a new trade serial. It then looks up the partner's direct channel for its password
 * and passes both to callDirectPay. Result code 00 alerts success; any other code, or any
 * exception along the way, lands in the catch, which logs the message and alerts it.
 */
package com.cyvolio.channel.xlcard.web.model;

import com.cyvolio.channel.xlcard.facade.IFacade;
import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.util.Cardmessage;
import com.cyvolio.channel.xlcard.util.Utility;
import com.cyvolio.channel.xlcard.vo.Addthundercurrencytouser;
import com.cyvolio.channel.xlcard.vo.Copartners;
import com.cyvolio.channel.xlcard.vo.Copbizchannel;
import com.cyvolio.channel.xlpayproxyutil.common.util.TimeUtil;
import com.cyvolio.common.util.FunRef;

import java.util.List;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

@FunRef(value = CardFunctionConstant.CARD_FUNC_ADDTHUNDERCURRENCYTOUSER)
public class AddthundercurrencytouserManagedBean extends BaseManagedBean {

	private static Logger logger = Logger.getLogger(AddthundercurrencytouserManagedBean.class);

	private String outaccount; // 出帐账号代理商编号
	private String usershow; // 虚拟帐号
	/**
	 * A primitive int, so it stays 0 until the form sets it; no range check happens before the
	 * call.
	 */
	private int inqty; // 直接充值数量
	private String orderid; // 订单编号
	private SelectItem[] copartners;

	
	public SelectItem[] getCopartners() {
		if (copartners != null)
			return copartners;

		Copbizchannel copbizchn = new Copbizchannel();
		copbizchn.setBizchanneltype(CardFunctionConstant.BIZCHANNEL_TYPE_DIRECT);
		List<Copartners> list = facade.queryCopartnersByCopbizchannel(copbizchn);
		SelectItem[] l = new SelectItem[list.size()];
		for (int i = 0; i < l.length; i++) {
			// The label joins choose flag and name, so flag A and name X give "A - X"; the item
			// value is the partner id.
			l[i] = new SelectItem(list.get(i).getCopartnerid(), list.get(i).getChooseflag() + " - " + list.get(i).getCopartnername());
		}
		// With no partners the list gets a single -1 entry, so it is never empty and callers can
		// read element 0.
		if (l.length == 0) {
			l = new SelectItem[1];
			l[0] = new SelectItem("-1", "无代理商有直充渠道");
		}
		copartners = l;
		return l;
	}
	

	public String addthundercurrencytouser() {
		try {
			Addthundercurrencytouser data=new Addthundercurrencytouser();
			data.setOutaccount(outaccount);
			data.setUsershow(usershow);
			data.setInqty(inqty);
			data.setOrderid(orderid);//注意：这里是订单编号
			data.setOperateby(currentUserLogo());
			data.setOperatetime(TimeUtil.timeofnow());
			data.setOperateip(currentUserLogIP());
			data.setChannelno(CardFunctionConstant.CHANNEL_NO_ADMIN);
			data.setTradesn(Utility.getTradeSn());
			data.setBalancedate(TimeUtil.dateofnow());
			data.setInaccount(null);
			
			Copbizchannel qrydata = new Copbizchannel();
			qrydata.setCopartnerid(outaccount);
			qrydata.setBizchanneltype(CardFunctionConstant.BIZCHANNEL_TYPE_DIRECT); // 10直充
			// The lookup is by partner id and the direct channel type; its password goes to
			// callDirectPay together with the record.
			Copbizchannel cb = facade.findCopbizchannel(qrydata);
			String copPwd = cb.getBizchannelpwd();
			
			String rtnDesc = "OK";
			String rtnCode = "99";
			
			Cardmessage card = IFacade.INSTANCE.callDirectPay(data,copPwd);
			rtnCode = card.getCode();
			rtnDesc = card.getDescription();
			
			if (!rtnCode.equals("00")) {
				// Concatenating with an empty string turns a null description into the text
				// "null", so the alert still receives a message.
				throw new Exception("" + rtnDesc);
			}
			alertJS("转帐成功");
		} catch (Exception ex) {
			ex.printStackTrace();
			logger.error(ex.getMessage());
			alertJS(ex.getMessage());
		}
		return "";
	}

	public String getOutaccount() {
		return outaccount;
	}

	public void setOutaccount(String outaccount) {
		this.outaccount = outaccount;
	}

	public int getInqty() {
		return inqty;
	}

	public void setInqty(int inqty) {
		this.inqty = inqty;
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public String getUsershow() {
		return usershow;
	}

	public void setUsershow(String usershow) {
		this.usershow = usershow;
	}

}
