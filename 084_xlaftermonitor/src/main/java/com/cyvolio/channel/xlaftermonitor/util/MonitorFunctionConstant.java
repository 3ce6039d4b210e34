/*
 * Holds the fixed string keys the module uses for its functions and for the type codes of its
 * code-mapping dictionary, grouped into monitor functions, activity functions, monitor dictionary
 * types and activity dictionary types. Every key is a compile-time constant, so Java inlines its
 * value into the classes that use it, and changing a value means recompiling them. Code that
 * compares against a key must use the exact spelling and case shown here.
 */
package com.cyvolio.channel.xlaftermonitor.util;

import org.apache.log4j.Logger;

public class MonitorFunctionConstant {

	private static Logger logger = Logger.getLogger(MonitorFunctionConstant.class);
	
	//监控模块相关功能
	public final static String MONITOR_FUNC_LIBCONFIG = "MonitorLibconfig";//监控项配置表编辑功能
	public final static String MONITOR_FUNC_LIBCLASS = "MonitorLibclass";//代码映射表编辑功能
	public final static String MONITOR_FUNC_MONITORPARAS = "Monitorparas";//监控项查询功能
	public final static String MONITOR_FUNC_MONITORSTAT = "Monitorstat";//每日驱动监控项统计表
	public final static String MONITOR_FUNC_MONITORSTAT2 = "Monitorstat2";//勾兑类监控项统计表
	public final static String MONITOR_FUNC_CHECKFAILS = "Checkfails";//监控项未通过表
	public final static String MONITOR_FUNC_CHECKFAILS2 = "Checkfails2";//便民服务勾兑监控未通过表
	public final static String MONITOR_FUNC_MONITORCONFIG = "MonitorConfig";//监控项查询功能（对录入权限开放）
	public final static String MONITOR_FUNC_SYSTEMMONITOR = "SystemMonitor";//系统监控

	//活动模块相关功能
	public final static String ACT_FUNC_ACTINFOS = "Actinfosconfig";//活动信息维护表
	public final static String ACT_FUNC_ACTCONDITION="Actcondition";//活动复杂条件设置表
	public final static String ACT_FUCN_EXCEPTIONDATA="Exceptiondata";//活动异常数据清单
	public final static String ACT_FUNC_STATINFOS="Statinfos";//每日统计数据信息表
	public final static String ACT_FUNC_AWARDRECORD="Awardrecords";//中奖清单
	public final static String ACT_FUNC_ACTCDKEYINFO="Actcdkeyinfo";//激活码汇总表
	public final static String ACT_FUNC_ACTCDKEYDETAIL="Actcdkeydetail";//激活码明细表
	public final static String ACT_FUCN_RELOADACTIVEMQ="Reloadactivemq";
	
	//代码映射相关的类型-【监控代码映射】
	public final static String LIBCLASS_MONITOR_TYPE = "Monitortype";//监控大类
	/**
	 * These values name dictionary types in the code-mapping table rather than functions.
	 * Checkfails.monitortype documents Monitortype as its dictionary type, the same string as
	 * LIBCLASS_MONITOR_TYPE.
	 */
	public final static String LIBCLASS_MONITOR_STATUS = "Monitorstatus";//监控状态
	/**
	 * Unlike its neighbours this value is all lower case, and it is spelled the same as the
	 * isalarm field in Checkfails and Checkfails2.
	 */
	public final static String LIBCLASS_MONITOR_ISALARM = "isalarm";//是否告警
	public final static String LIBCLASS_MONITOR_FAILNO = "MonitorFailNo";//监控未通过编号
	
	//标准代码映射相关类型--【活动各项】
	public final static String LIBCLASS_ACT_DEPT = "Actdept";//系统
	/**
	 * Activity dictionary types. As with the monitor group the values are case-sensitive keys, so
	 * Limittype and limittype would count as different types.
	 */
	public final static String LIBCLASS_ACT_STATUS = "Actstatus";//活动状态
	public final static String LIBCLASS_ACT_TYPE = "Acttype";//活动类型
	public final static String LIBCLASS_ACT_EXCEPTIONSTATUS = "Exceptionstatus";//异常数据状态
	public final static String LIBCLASS_ACT_AWARDTYPE = "Awardtype";//奖品类型
	public final static String LIBCLASS_ACT_GETSTATUS = "Getstatus";//兑奖状态
	public final static String LIBCLASS_ACT_ACTCHANNEL = "Actchannel";//活动渠道限制
	public final static String LIBCLASS_ACT_ADDUPCHANNEL = "Addupchannel";//累计充值渠道限制
	public final static String LIBCLASS_ACT_CONSUMECHANNEL = "Consumechannel";//消费渠道限制
	public final static String LIBCLASS_ACT_ACTCOPARTNER = "Actcopartner";//活动合作伙伴限制
	public final static String LIBCLASS_ACT_ALLOWREPEAT = "Allowrepeat";//允许重复中奖
	public final static String LIBCLASS_ACT_BETIMES = "Betimes";//时间限制
	public final static String LIBCLASS_ACT_ACTCDKEYSTATUS = "Actcdkeystatus";//激活码状态
	public final static String LIBCLASS_ACT_LIMITTYPE = "Limittype";//概率类型
}
