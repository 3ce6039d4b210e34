/*
 * Mode codes, SQL templates, order type codes and amount names used by the statistics and DAO
 * code. The amount names match the column names and aliases read in IncomeDayReportDao and
 * IncomeManMonthReportDao.
 */
package com.cyvolio.channel.channelreport.constant;

public class ChannelReportStatisticsConstant {
	/*
	 * SQL配置文件里加载的模式
	 */
	public static final String SQLCONFIGFROMMAN  = "M";//人工节点
	public static final String SQLCONFIGFROMSYS  = "S";//系统自动计算节点
	
	/*
	 * 实收金额配置文件里加载的模式
	 */
	public static final String REALAMTCONFIGFROMMAN = "M";//人工节点
	public static final String REALAMTCONFIGFROMSYS = "S";//系统自动计算节点
	
	/*
	 * 系统自动计算节点使用的SQL
	 */
	public static final String INCOMESQLSYS ="select sum(orderamt) from xlpayproxy.bizorderok where bizno='%s' and paytype='%s' and type='%s' and balancedate=?";
	/**
	 * Only paytype is formatted in here; bizno and type are fixed in the text.
	 */
	public static final String LEISQLSYS ="select sum(orderamt) from xlpayproxy.bizorderok where bizno='000001027' and paytype='%s' and type='A' and balancedate=?";
	
	public static final String ALLBIZNO = "ALL";
	
	public static final String ORDERTYPE_PAY = "A";
	
	public static final String ORDERTYPE_REFUND = "D";
	
	public static final String ORDERTYPE_PAYUSER = "E";
	
	public static final String AMTNAME_PAYAMT = "payamt"; 
	
	public static final String AMTNAME_SETTLEAMT = "settleamt"; 
	
	public static final String AMTNAME_REFUNDAMT = "refundamt"; 
	
	public static final String AMTNAME_REALAMT = "realamt"; 
	
}
