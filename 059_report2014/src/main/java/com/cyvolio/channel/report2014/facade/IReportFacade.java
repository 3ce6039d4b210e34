/*
 * Merges the operations of ten business-object interfaces into one type and exposes a shared
 * instance of it, fetched by bean name from a Spring application context built from an XML file on
 * the classpath.
 */
package com.cyvolio.channel.report2014.facade;

import com.cyvolio.channel.report2014.bo.IIncomebizinfoBo;
import com.cyvolio.channel.report2014.bo.IIncomebizmenuBo;
import com.cyvolio.channel.report2014.bo.IIncomebizpaytypeBo;
import com.cyvolio.channel.report2014.bo.IIncomemanmonthreportBo;
import com.cyvolio.channel.report2014.bo.IIncomemansqlBo;
import com.cyvolio.channel.report2014.bo.IIncomepaytypeinfoBo;
import com.cyvolio.channel.report2014.bo.IIncomepaytypemenuBo;
import com.cyvolio.channel.report2014.bo.ILeiManSQLBo;
import com.cyvolio.channel.report2014.bo.ILeipaytypeinfoBo;
import com.cyvolio.channel.report2014.bo.ILeipaytypemenuBo;

import org.springframework.context.support.ClassPathXmlApplicationContext;

public interface IReportFacade
  extends IIncomebizinfoBo, IIncomebizmenuBo, IIncomebizpaytypeBo, IIncomemanmonthreportBo, IIncomemansqlBo, IIncomepaytypeinfoBo, IIncomepaytypemenuBo, ILeiManSQLBo, ILeipaytypeinfoBo, ILeipaytypemenuBo
{
  /**
   * Interface fields are implicitly static and final, so the context is built once, when the
   * interface is first initialized; a missing file, an unknown bean name or a bean of another type
   * makes that initialization fail with an error.
   */
  public static IReportFacade INSTANCE = 
  
    (IReportFacade)new ClassPathXmlApplicationContext("com/cyvolio/channel/report2014/xml/applicationContext.xml").getBean("facadeProxy");
}
