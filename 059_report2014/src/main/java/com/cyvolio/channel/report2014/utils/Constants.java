/*
 * Holds public static final String constants whose values are fixed names beginning with
 * Report2014, grouped by prefix into income, Lei and report-data sets; the class has no methods
 * and no state besides these.
 */
package com.cyvolio.channel.report2014.utils;

public class Constants {

	/**
	 * Income names: business info, menu and pay type, a SQL entry, and pay-type info and menu.
	 */
	public final static String PAYPROXY_INCOME_BIZNIFO = "Report2014IncomeBizInfo";
	public final static String PAYPROXY_INCOME_BIZMENU = "Report2014IncomeBizMenu";
	public final static String PAYPROXY_INCOME_BIZPAYTYPE = "Report2014IncomeBizPaytype";
	public final static String PAYPROXY_INCOME_MANSQL = "Report2014IncomeManSql";
	public final static String PAYPROXY_INCOME_PAYTYPEINFO = "Report2014IncomePaytypeInfo";
	public final static String PAYPROXY_INCOME_PAYTYPEMENU = "Report2014IncomePaytypeMenu";
	
	/**
	 * Income month report name, kept apart from the income group above.
	 */
	public final static String PAYPROXY_INCOME_MANMONTHREPORT = "Report2014IncomeMonthReport";
	
	/**
	 * Lei counterparts of the income SQL and pay-type names, without business entries.
	 */
	public final static String PAYPROXY_LEI_MANSQL = "Report2014LeiManSql";
	public final static String PAYPROXY_LEI_PAYTYPEINFO = "Report2014LeiPaytypeInfo";
	public final static String PAYPROXY_LEI_PAYTYPEMENU = "Report2014LeiPaytypeMenu";
	
	/**
	 * Report-data names: one base name, then one income name per suffix.
	 */
	public final static String PAYPROXY_REPORT2014_DATA = "Report2014Data";
	public final static String PAYPROXY_REPORT2014_DATA_INCOME_YUNJIASU = "Report2014DataIncomeYunjiasu";
	public final static String PAYPROXY_REPORT2014_DATA_INCOME_NIUX = "Report2014DataIncomeNiux";
	public final static String PAYPROXY_REPORT2014_DATA_INCOME_WUXIAN = "Report2014DataIncomeWuxian";
	public final static String PAYPROXY_REPORT2014_DATA_INCOME_WANGYOU = "Report2014DataIncomeWangyou";
	public final static String PAYPROXY_REPORT2014_DATA_INCOME_KANKAN = "Report2014DataIncomeKankan";
	public final static String PAYPROXY_REPORT2014_DATA_INCOME_LEIDIAN = "Report2014DataIncomeLeidian";
	public final static String PAYPROXY_REPORT2014_DATA_INCOME_CESHI = "Report2014DataIncomeCeshi";
	public final static String PAYPROXY_REPORT2014_DATA_INCOME_SHUIJING = "Report2014DataIncomeShuijing";
	
	/**
	 * Single report-data name for Lei, with no per-suffix variants.
	 */
	public final static String PAYPROXY_REPORT2014_DATA_LEI = "Report2014DataLei";
	
}
