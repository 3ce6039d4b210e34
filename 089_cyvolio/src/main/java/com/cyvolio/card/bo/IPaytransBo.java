/*
 * Declares the payment transaction operations spanning card payment logs, direct pay, Ext99bill,
 * Extyeepay, Extalipay, Yydirectbuyok and Thunderorderok records. The card and direct-pay calls
 * return a Cardmessage, the status updaters return a record, and the remaining methods are void,
 * so their results appear only as side effects.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.util.Cardmessage;
import com.cyvolio.card.vo.Addthundercurrencytouser;
import com.cyvolio.card.vo.Cardpaylog;
import com.cyvolio.card.vo.Ext99bill;
import com.cyvolio.card.vo.Extalipay;
import com.cyvolio.card.vo.Extyeepay;
import com.cyvolio.card.vo.Thunderorderok;
import com.cyvolio.card.vo.Yydirectbuyok;

public interface IPaytransBo {

	/**
	 * Card payment operations take a Cardpaylog and return a Cardmessage.
	 */
	public Cardmessage callPayCard(Cardpaylog cardpaylog);

	public Cardmessage doPayCard(Cardpaylog cardpaylog);

	/**
	 * The direct-pay call also takes a login name string alongside the Addthundercurrencytouser
	 * record.
	 */
	public Cardmessage callDirectPay(Addthundercurrencytouser paylog, String loginName);

	/**
	 * Returns an Ext99bill, the same type it takes.
	 */
	public Ext99bill doUpdateExt99billStatus(Ext99bill Ext99bill);

	public void doExt99bill(Ext99bill ext99bill);

	public void callExt99bill(Ext99bill ext99bill);

	public Extyeepay doUpdateExtyeepayStatus(Extyeepay Extyeepay);

	public void doExtyeepay(Extyeepay extyeepay);

	public void callExtyeepay(Extyeepay extyeepay);

	public Extalipay doUpdateExtalipayStatus(Extalipay extalipay);

	public void doExtalipay(Extalipay extalipay);

	public void callExtalipay(Extalipay extalipay);

	/**
	 * Takes an Ext99bill but returns a Yydirectbuyok, unlike the other status updaters, which
	 * return the type they take.
	 */
	public Yydirectbuyok doUpdateUUExt99billStatus(Ext99bill ext99bill);

	public void doYydirectbuyok(Yydirectbuyok yydirectbuyok);

	/**
	 * Same parameter type as doYydirectbuyok, as a separate entry point.
	 */
	public void doManulYydirectbuyok(Yydirectbuyok yydirectbuyok);

	public void callUUExt99bill(Ext99bill ext99bill);

	/**
	 * Takes an Ext99bill, like the other Ext99bill calls.
	 */
	public void callExtQishun(Ext99bill ext99bill);

	public void callPayProxyExt99bill(Ext99bill ext99bill);

	/**
	 * The Extalipay counterpart of the Ext99bill proxy call.
	 */
	public void callPayProxyExtalipay(Extalipay extalipay);

	/**
	 * The Thunderorderok operations each take the whole record and return nothing.
	 */
	public void callThunderorder(Thunderorderok to);

	public void doThunderRecharge(Thunderorderok to);

	public void doThunderreqRechargeException(Thunderorderok to);

}
