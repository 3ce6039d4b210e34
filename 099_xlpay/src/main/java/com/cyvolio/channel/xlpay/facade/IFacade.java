package com.cyvolio.channel.xlpay.facade;

import com.cyvolio.channel.xlpay.bo.IActawardsBo;
import com.cyvolio.channel.xlpay.bo.ILibClassDBo;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The shop back end's facade: one bean ("facadeProxy") serves every business-object interface
 * it extends. Built so far: code items and activity awards (what 087 and 088 call).
 */
public interface IFacade extends ILibClassDBo, IActawardsBo {

	IFacade INSTANCE = (IFacade) new ClassPathXmlApplicationContext("com/cyvolio/channel/xlpay/xml/applicationContext.xml").getBean("facadeProxy");
}
