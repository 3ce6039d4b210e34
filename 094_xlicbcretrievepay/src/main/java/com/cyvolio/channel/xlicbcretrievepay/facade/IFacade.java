/*
 * Gives non-Spring callers a ready facade: the first use of IFacade loads the XML application
 * context and looks up the facade bean by name.
 */
package com.cyvolio.channel.xlicbcretrievepay.facade;

import com.cyvolio.channel.xlicbcretrievepay.vo.IcbcRetrieveVo;

import java.util.Map;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public interface IFacade {
	static ApplicationContext ctx = new
	ClassPathXmlApplicationContext("classpath:com/cyvolio/channel/xlicbcretrievepay/xml/applicationContext.xml");
    
    /**
     * Fields in an interface are implicitly public static final, so this cast runs once, when the
     * interface is initialised.
     */
    static IFacade INSTANCE = (IFacade)ctx.getBean("facadeImpl");
	
	public Map<String,String> retrieveIcbcDudect(IcbcRetrieveVo retrieveVo);
	
}
