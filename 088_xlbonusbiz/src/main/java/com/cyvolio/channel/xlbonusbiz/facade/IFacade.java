package com.cyvolio.channel.xlbonusbiz.facade;

import com.cyvolio.channel.xlbonusbiz.bo.IBnawardBo;
import com.cyvolio.channel.xlbonusbiz.bo.IBnawardbalanceBo;
import com.cyvolio.channel.xlbonusbiz.bo.IBnawardhisBo;
import com.cyvolio.channel.xlbonusbiz.bo.IBncdkeydetailBo;
import com.cyvolio.channel.xlbonusbiz.bo.IBncdkeyinfoBo;
import com.cyvolio.channel.xlbonusbiz.bo.IBnexchangeBo;
import com.cyvolio.channel.xlbonusbiz.bo.IBnexchangebalanceBo;
import com.cyvolio.channel.xlbonusbiz.bo.IBnexchangehisBo;
import com.cyvolio.channel.xlbonusbiz.bo.IBnwaresBo;
import com.cyvolio.channel.xlbonusbiz.bo.ILibclassdBo;
import com.cyvolio.channel.xlbonusbiz.bo.ILibclassmBo;
import com.cyvolio.channel.xlbonusbiz.bo.ILibconfigBo;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The bonus business's facade: one bean ("facadeProxy" of the module's context) serves every
 * business-object interface it extends.
 */
public interface IFacade extends IBnawardBo, IBnawardbalanceBo, IBnawardhisBo, IBncdkeydetailBo, IBncdkeyinfoBo, IBnexchangeBo, IBnexchangebalanceBo, IBnexchangehisBo, IBnwaresBo, ILibclassdBo, ILibclassmBo, ILibconfigBo {

	IFacade INSTANCE = (IFacade) new ClassPathXmlApplicationContext("com/cyvolio/channel/xlbonusbiz/xml/applicationContext.xml").getBean("facadeProxy");
}
