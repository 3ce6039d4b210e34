/*
 * Declares the payment and recharge operations. For card payment it has a call and a do method,
 * each taking a Cardpaylog and returning a Cardmessage. It has a direct pay keyed by a user id.
 * For each of the Ext99bill, Extyeepay and Extalipay record types it has a status update that
 * returns the record, plus do and call methods. It also covers Yydirectbuyok handling,
 * proxy-platform calls, Thunderorderok query, recharge and exception handling, and a card pay for
 * games that reports success as a boolean.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.util.Cardmessage;
import com.cyvolio.channel.xlcard.vo.Addthundercurrencytouser;
import com.cyvolio.channel.xlcard.vo.Cardpaylog;
import com.cyvolio.channel.xlcard.vo.Ext99bill;
import com.cyvolio.channel.xlcard.vo.Extalipay;
import com.cyvolio.channel.xlcard.vo.Extyeepay;
import com.cyvolio.channel.xlcard.vo.Thunderorderok;
import com.cyvolio.channel.xlcard.vo.Yydirectbuyok;

public abstract interface IPaytransBo {
	public Cardmessage callPayCard(Cardpaylog cardpaylog);

	public Cardmessage doPayCard(Cardpaylog cardpaylog);
	
	/**
	 * Takes the user id as a separate String beside the Addthundercurrencytouser record.
	 */
	public Cardmessage callDirectPay(Addthundercurrencytouser tempadd,String userId);
	
	/**
	 * The status update returns an Ext99bill, while doExt99bill and callExt99bill below return
	 * nothing.
	 */
	public Ext99bill doUpdateExt99billStatus(Ext99bill ext99bill);	//搜银账号
	
	public void doExt99bill(Ext99bill ext99bill);
	
	public void callExt99bill(Ext99bill ext99bill);
	
	public Extyeepay doUpdateExtyeepayStatus(Extyeepay extyeepay);  //宇付账号
	
	public void doExtyeepay(Extyeepay extyeepay);
	
	public void callExtyeepay(Extyeepay extyeepay);

	public Extalipay doUpdateExtalipayStatus(Extalipay extalipay);  //支付宝
	
	public void doExtalipay(Extalipay extalipay);
	
	public void callExtalipay(Extalipay extalipay);
	
	/**
	 * Takes an Ext99bill but returns a Yydirectbuyok, the type that doYydirectbuyok and
	 * doManulYydirectbuyok accept.
	 */
	public Yydirectbuyok doUpdateUUExt99billStatus(Ext99bill ext99bill);	//搜银账号 游易充值

	public void doYydirectbuyok(Yydirectbuyok yydirectbuyok);
	
	/**
	 * 同步充值检查状态页面手动调用
	 * @param yydirectbuyok
	 */
	public void doManulYydirectbuyok(Yydirectbuyok yydirectbuyok);
	
	public void callUUExt99bill(Ext99bill ext99bill);
	
	/**
	 * Takes the same Ext99bill type as the other Ext99bill calls; none of the methods here declare
	 * an exception.
	 */
	public void callExtQishun(Ext99bill ext99bill);
	
	/**
	 * 通过代理平台的搜银账号 游易充值 充值
	 */
	public void callPayProxyExt99bill(Ext99bill ext99bill);
	/**
	 * 通过代理平台的支付宝账号 游易充值 充值
	 */
	public void callPayProxyExtalipay(Extalipay extalipay);
	
	/**
	 * 充值情况查询接口
	 * @param thunderorderok
	 */
	public void callThunderorder(Thunderorderok thunderorderok);
	/**
	 * 迅雷币充值
	 * @param thunderorderok
	 */
	public void doThunderRecharge(Thunderorderok thunderorderok);
	/***
	 * 重新生成第三方充值记录
	 * @param thunderorderok
	 */
	public void doThunderreqRechargeException(Thunderorderok thunderorderok);
	
	/**
	 * 游戏中心中充值卡直冲的 的Bo 
	 * @param cardpaylog 充值卡信息
	 * @param status 0  初始大充值， 1 充值成功，2 充值失败
	 * @return 是否充值成功
	 */
	public boolean doPayCard4Game(Cardpaylog cardpaylog,int status);
}
