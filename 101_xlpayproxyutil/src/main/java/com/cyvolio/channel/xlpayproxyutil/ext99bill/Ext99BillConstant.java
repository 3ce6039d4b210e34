/*
 * Holds string constants for the dc_exproductmonitor monitor table, for payment result types and
 * for default configuration names, with no behaviour of its own. The values are plain strings, so
 * callers compare them with equals. Some constants share a value: MONITOR_STATUS_N and
 * MONITOR_ALARM_N are both "N", and DEFAULT_CHECKFAILS_NAME and DEFAULT_CHECKFAILS_STATISTICS are
 * both "default", so a value alone does not say which column or setting it belongs to.
 */
package com.cyvolio.channel.xlpayproxyutil.ext99bill;

public class Ext99BillConstant {
	//监控表dc_exproductmonitor使用的MonitorClassD常量
	public final static String MONITOR_CLASSD_MAXSEQID = "MaxSeqid";
	public final static String MONITOR_CLASSD_CARDPAYED = "Card";
	public final static String MONITOR_CLASSD_99BILL = "99Bill";
	public final static String MONITOR_CLASSD_EXTYEEPAY = "ExtyeePay";
	public final static String MONITOR_CLASSD_EXTALIPAY = "ExtaliPay";
	public final static String MONITOR_CLASSD_QISHUNTEL= "QishunTel";
	public final static String MONITOR_CLASSD_MYCARD= "MyCard";
	public final static String MONITOR_CLASSD_99BILLERRCODEBANK = "99BillErrCodeBank";
	public final static String MONITOR_CLASSD_99BILLERRCODESZX = "99BillErrCodeSzx";
	
	//监控表dc_exproductmonitor使用的MonitorStatus常量
	public final static String MONITOR_STATUS_N = "N";
	public final static String MONITOR_STATUS_C = "C";
	
	//监控表dc_exproductmonitor使用的Alarm常量
	public final static String MONITOR_ALARM_Y = "Y";
	public final static String MONITOR_ALARM_N = "N";
	public final static String MONITOR_ALARM_E = "E";
	
	//监控表dc_exproductmonitor使用的ExtProductNo常量
	public final static String MONITOR_EXTPRODUCTNO_SZX = "SZX";
	/**
	 * These product numbers are the same strings that Ext99BillHelper.getQueryResult matches,
	 * ignoring case, to send a query to the card service instead of the bank service.
	 */
	public final static String MONITOR_EXTPRODUCTNO_LTJFK = "LTJFK";
	public final static String MONITOR_EXTPRODUCTNO_DXJFK = "DXJFK";
	
	//监控表dc_exproductmonitor使用的MonitorFilter常量(MONITOR_CLASSD_CARDPAYED)
	public final static String MONITOR_CARDFAIL_BATCHNOERR = "0001";
	/**
	 * Card failure codes run from 0001 to 0010 and 99Bill failure codes from 0101 to 0104, so the
	 * two MonitorFilter groups never share a code.
	 */
	public final static String MONITOR_CARDFAIL_STATUSERR = "0002";
	public final static String MONITOR_CARDFAIL_DATEERR = "0003";
	public final static String MONITOR_CARDFAIL_PARVALUEERR = "0004";
	public final static String MONITOR_CARDFAIL_VERIFYBITERR = "0005";
	public final static String MONITOR_CARDFAIL_MAKEIDERR = "0006";
	public final static String MONITOR_CARDFAIL_LENGTHERR = "0007";
	public final static String MONITOR_CARDFAIL_SERIALNUMERR = "0008";
	public final static String MONITOR_CARDFAIL_CARDNOBATCHNO = "0009";
	public final static String MONITOR_CARDFAIL_CARDNOPARNO = "0010";
	
	//监控表dc_exproductmonitor使用的MonitorFilter常量(MONITOR_CLASSD_99BILL)
	public final static String MONITOR_BILL99FAIL_ERRCODE = "0101";
	public final static String MONITOR_BILL99FAIL_MUITLRECORD = "0102";
	public final static String MONITOR_BILL99FAIL_PAYRESULTFAIL = "0103";
	public final static String MONITOR_BILL99FAIL_PAYAMOUNTERROR = "0104";
	
	//监控类型常量
	public final static String MONITOR_TYPE_JMS = "jms";
	
	public final static String MONITOR_TYPE_TASK = "task";
	
	//支付处理结果常量
	public final static String ORDER_TYPE_OK = "ok";
	
	public final static String ORDER_TYPE_REQ = "req";
	
	//默认的运行时Spring配置xml
	public final static String DEFAULT_JMSTEMPLATE_NAME="defaultJmsTemplate";
	
	public final static String DEFAULT_DESTINATION_NAME="defaultDestination";
	
	public final static String DEFAULT_DBJNDI_NAME="xlpayproxy";
	
	public final static String DEFAULT_SQL_ARGS_CREATOR_NAME="maxseqid";
	
	/**
	 * Kept as a single comma-separated string rather than an array.
	 */
	public final static String DEFAULT_RUN_SCHEDULE = "0,1";
	
	//默认的处理流程配置项
	public final static String DEFAULT_PROCESSOR_NAME = "jmsdefault";
	
	public final static String DEFAULT_CHECKFAILS_NAME = "default";
	
	public final static String DEFAULT_CHECKFAILS_STATISTICS = "default";
	
	
}
