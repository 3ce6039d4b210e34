/*
 * Merges nine business-object interfaces into one type and exposes a single shared implementation
 * fetched from a Spring XML context.
 */
package com.cyvolio.channel.xlbizpay.facade;

import com.cyvolio.channel.xlbizpay.bo.IAdinfoBo;
import com.cyvolio.channel.xlbizpay.bo.IBizvipBo;
import com.cyvolio.channel.xlbizpay.bo.IBizvipokBo;
import com.cyvolio.channel.xlbizpay.bo.IHelpBo;
import com.cyvolio.channel.xlbizpay.bo.IPaydayendBo;
import com.cyvolio.channel.xlbizpay.bo.IPayorderBo;
import com.cyvolio.channel.xlbizpay.bo.IPayorderokBo;
import com.cyvolio.channel.xlbizpay.bo.IPayorderokhisBo;
import com.cyvolio.channel.xlbizpay.bo.ISwitchpicBo;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public interface IFacade extends IAdinfoBo, IBizvipBo, IHelpBo, IPaydayendBo, IPayorderBo, IPayorderokBo,
		IPayorderokhisBo, ISwitchpicBo,IBizvipokBo {

	/**
	 * Interface fields are implicitly static and final, so this context is built once, when the
	 * interface is initialized; a missing or invalid XML file makes that initialization fail.
	 */
	ApplicationContext SpringContext = new ClassPathXmlApplicationContext(
			"classpath:com/cyvolio/channel/xlbizpay/xml/applicationContext.xml");

	/**
	 * Must stay declared after SpringContext, because static initializers run in text order and
	 * this one reads it; a "facade" bean that is not an IFacade throws ClassCastException here.
	 */
	IFacade INSTANCE = (IFacade) SpringContext.getBean("facade");

}
