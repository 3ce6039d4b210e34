/*
 * Gathers every business-object interface of the monitor module into one type and exposes a single
 * shared implementation of it, taken from a Spring XML context. Callers reach all operations
 * through IFacade.INSTANCE instead of looking up beans themselves.
 */
package com.cyvolio.channel.xlaftermonitor.facade;

import com.cyvolio.channel.xlaftermonitor.bo.IActcdkeydetailBo;
import com.cyvolio.channel.xlaftermonitor.bo.IActcdkeyinfoBo;
import com.cyvolio.channel.xlaftermonitor.bo.IActconditionsBo;
import com.cyvolio.channel.xlaftermonitor.bo.IActinfosBo;
import com.cyvolio.channel.xlaftermonitor.bo.IAwardrecordsBo;
import com.cyvolio.channel.xlaftermonitor.bo.ICheckfails2Bo;
import com.cyvolio.channel.xlaftermonitor.bo.ICheckfailsBo;
import com.cyvolio.channel.xlaftermonitor.bo.IConditionschildBo;
import com.cyvolio.channel.xlaftermonitor.bo.IExceptiondataBo;
import com.cyvolio.channel.xlaftermonitor.bo.ILibclassdBo;
import com.cyvolio.channel.xlaftermonitor.bo.ILibclassmBo;
import com.cyvolio.channel.xlaftermonitor.bo.ILibconfigBo;
import com.cyvolio.channel.xlaftermonitor.bo.IMonitorBo;
import com.cyvolio.channel.xlaftermonitor.bo.IMonitorparasBo;
import com.cyvolio.channel.xlaftermonitor.bo.IMonitorstat2Bo;
import com.cyvolio.channel.xlaftermonitor.bo.IMonitorstatBo;
import com.cyvolio.channel.xlaftermonitor.bo.IStatinfosBo;

import org.springframework.context.support.ClassPathXmlApplicationContext;

public interface IFacade extends ILibconfigBo, ILibclassmBo, ILibclassdBo, IMonitorparasBo, IMonitorstatBo, IMonitorstat2Bo, ICheckfailsBo, ICheckfails2Bo, IActinfosBo, IActconditionsBo, IConditionschildBo, IActcdkeyinfoBo, IActcdkeydetailBo, IExceptiondataBo, IStatinfosBo, IAwardrecordsBo, IMonitorBo {
	/**
	 * Interface fields are implicitly static and final, so the context is built once, when the
	 * interface is first initialised. If the XML cannot be loaded or the bean cannot be created,
	 * the error surfaces as an ExceptionInInitializerError at that first use. The cast needs the
	 * bean named facadeProxy to implement IFacade, or a ClassCastException is thrown.
	 */
	public static final IFacade INSTANCE = (IFacade) new ClassPathXmlApplicationContext("com/cyvolio/channel/xlaftermonitor/xml/applicationContext.xml").getBean("facadeProxy");
}
