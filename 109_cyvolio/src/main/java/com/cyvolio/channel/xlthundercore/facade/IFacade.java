/*
 * Gathers every business-object interface of the accounting channel into one type, so callers
 * reach all table operations through a single object. The implementation is not written here:
 * INSTANCE is looked up by name from a Spring context, and the interface list only fixes which
 * methods that bean must expose.
 */
package com.cyvolio.channel.xlthundercore.facade;

import com.cyvolio.channel.xlthundercore.bo.IAccountitemBo;
import com.cyvolio.channel.xlthundercore.bo.IAccountitemhisBo;
import com.cyvolio.channel.xlthundercore.bo.IAlarmsBo;
import com.cyvolio.channel.xlthundercore.bo.IBalancecontrolBo;
import com.cyvolio.channel.xlthundercore.bo.IBizinfoBo;
import com.cyvolio.channel.xlthundercore.bo.IDailyuserstatBo;
import com.cyvolio.channel.xlthundercore.bo.IDaybalanceBo;
import com.cyvolio.channel.xlthundercore.bo.IDaybizBo;
import com.cyvolio.channel.xlthundercore.bo.IDayendBo;
import com.cyvolio.channel.xlthundercore.bo.IDayitemBo;
import com.cyvolio.channel.xlthundercore.bo.IDaysysBo;
import com.cyvolio.channel.xlthundercore.bo.IFeeusersBo;
import com.cyvolio.channel.xlthundercore.bo.IItemsBo;
import com.cyvolio.channel.xlthundercore.bo.ILibclassdBo;
import com.cyvolio.channel.xlthundercore.bo.ILibclassmBo;
import com.cyvolio.channel.xlthundercore.bo.ILibconfigBo;
import com.cyvolio.channel.xlthundercore.bo.IMonitbiznoBo;
import com.cyvolio.channel.xlthundercore.bo.IThunderfrozeBo;
import com.cyvolio.channel.xlthundercore.bo.IThunderfrozerstBo;
import com.cyvolio.channel.xlthundercore.bo.IThunderfrozersthisBo;
import com.cyvolio.channel.xlthundercore.bo.IThundertransBo;
import com.cyvolio.channel.xlthundercore.bo.IThundertransfailBo;
import com.cyvolio.channel.xlthundercore.bo.IThundertransfailhisBo;
import com.cyvolio.channel.xlthundercore.bo.ITransBo;
import com.cyvolio.channel.xlthundercore.bo.IUserstatuslogBo;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Adding a bo interface to this list requires the facadeProxy bean to implement it as well,
 * otherwise the cast on INSTANCE fails.
 */
public interface IFacade extends 
	// 以下是系统表
	ILibconfigBo,// 参数描述表，参数中文名称描述表
	ILibclassmBo,// 业务大类库，账务大类、账务科目主代码库
	ILibclassdBo,// 账务科目库，定义账务科目明细码
	
	// 以下是基础表
	IBizinfoBo,// 业务类型信息表
	IItemsBo,// 各业务的计费记账最小单位项目，单费比率划分、账务明细科目
	
	// 以下是业务系统每天需要做的表
	IDayitemBo,// 每天对账单，即根据交易流水相同项目汇总而得
	
	// 以下是账务系统每天需要做的表--核算日账表
	IDaybalanceBo,
	
	// 以下是对账后的表
	IBalancecontrolBo,// 每日最终对账结果
	IAlarmsBo,// 差错报警表
	IDaybizBo,// 每天对账单--按照业务码汇总
	
	// 以下是系统处理表
	IDaysysBo,// 每日处理参数表，对账完毕后，记录相应数据
	
	// 以下是业务参数
	IFeeusersBo,// 可提供计费的账单，甚至业务系统的用户信息参考（可选）
	IUserstatuslogBo,// 用户状态变更日志及用户的状态
	
	IThundertransBo,// 交易流水表
	IThundertransfailBo,// 短款表
	IThunderfrozeBo,// 冻结金额表
	IThunderfrozerstBo,// 核算日冻结情况表
	IThunderfrozersthisBo,// 历史冻结金额表
	IAccountitemBo,// 账务明细
	IAccountitemhisBo,// 账务明细历史表
	IDayendBo,// 核算日
	ITransBo,// 交易信息表
	IMonitbiznoBo,// 监控表，接入码，每日累计交易金额
	IThundertransfailhisBo,// 历史短款表
	IDailyuserstatBo {
	
	/**
	 * Interface fields are implicitly static and final, so this runs once when IFacade is first
	 * initialized: it loads the XML context from the classpath and casts the facadeProxy bean. Any
	 * failure here surfaces as an initialization error on first use of IFacade, and every later
	 * caller shares this one instance.
	 */
	public static IFacade INSTANCE = (IFacade)new ClassPathXmlApplicationContext("com/cyvolio/channel/xlthundercore/xml/applicationContext.xml").getBean("facadeProxy");
}
