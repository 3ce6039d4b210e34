/*
 * Backs a form that sends an amount from a partner account to a user through a direct-pay call.
 * getCopartners builds and caches the partner dropdown from partners on business channel type
 * "10". addthundercurrencytouser copies the form fields into a request and adds operator, time,
 * IP, trade serial and balance date. It then reads the partner's channel password, calls
 * callDirectPay and shows the result in a browser alert.
 */
package com.cyvolio.card.web.model;

import com.cyvolio.card.facade.IFacade;
import com.cyvolio.card.util.Cardmessage;
import com.cyvolio.card.util.Utility;
import com.cyvolio.card.vo.Addthundercurrencytouser;
import com.cyvolio.card.vo.Copartners;
import com.cyvolio.card.vo.Copbizchannel;
import com.cyvolio.common.util.FunRef;

import java.util.List;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

@FunRef("Addthundercurrencytouser")
public class AddthundercurrencytouserManagedBean extends BaseManagedBean {
	private static Logger logger = Logger
			.getLogger(AddthundercurrencytouserManagedBean.class);
	private String outaccount;
	private String usershow;
	private int inqty;
	private String orderid;
	/**
	 * Dropdown cache, filled on the first getCopartners call and then reused for the life of this
	 * bean instance, so partners added later only show up in a new instance.
	 */
	private SelectItem[] copartners;

	/**
	 * Each option's value is the partner id and its label is chooseflag, " - ", then the name, so
	 * three partners on channel type "10" give three options.
	 */
	public SelectItem[] getCopartners() {
		if (copartners != null)
			return copartners;
		Copbizchannel copbizchn = new Copbizchannel();
		copbizchn.setBizchanneltype("10");
		List<Copartners> list = facade.queryCopartnersByCopbizchannel(copbizchn);
		SelectItem[] items = new SelectItem[list.size()];
		for (int i = 0; i < items.length; i++) {
			items[i] = new SelectItem(list.get(i).getCopartnerid(),
					list.get(i).getChooseflag() + " - "
							+ list.get(i).getCopartnername());
		}
		// With no matching partner, one option with value "-1" replaces the empty array, so index
		// 0 always exists.
		if (items.length == 0) {
			items = new SelectItem[1];
			items[0] = new SelectItem("-1", "无代理商有直充渠道");
		}

		copartners = items;
		return items;
	}

	public String addthundercurrencytouser() {
		try {
			Addthundercurrencytouser data = new Addthundercurrencytouser();
			data.setOutaccount(outaccount);
			data.setUsershow(usershow);
			data.setInqty(inqty);
			data.setOrderid(orderid);
			// Operator, IP, time, trade serial and balance date come from the session and the
			// clock, not from the form.
			data.setOperateby(currentUserLogo());
			data.setOperatetime(Utility.timeofnow());
			data.setOperateip(currentUserLogIP());
			data.setChannelno("0000");
			data.setTradesn(Utility.getTradeSn());
			data.setBalancedate(Utility.dateofnow());
			data.setInaccount(null);
			Copbizchannel qrydata = new Copbizchannel();
			qrydata.setCopartnerid(outaccount);
			qrydata.setBizchanneltype("10");
			// Reads the partner's type "10" channel record, keyed by outaccount, to get the
			// password callDirectPay needs along with data.
			Copbizchannel cb = (Copbizchannel) facade
					.findCopbizchannel(qrydata);
			String copPwd = cb.getBizchannelpwd();
			
			String result = "OK";
			String code = "99";
			Cardmessage cardmessage = IFacade.INSTANCE.callDirectPay(data, copPwd);
	    	code = cardmessage.getCode();
	    	result = cardmessage.getDescription();
			// Only code "00" counts as success; any other code becomes an exception carrying the
			// description, which the catch block then shows to the user.
			if (!code.equals("00"))
				throw new Exception(String.valueOf(result));

			alertJS("转帐成功");
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());

			alertJS(e.getMessage());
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
