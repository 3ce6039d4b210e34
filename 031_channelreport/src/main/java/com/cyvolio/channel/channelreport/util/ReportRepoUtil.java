/*
 * Builds query URLs for the day and month income and lei report data endpoints under the shared
 * base INCOMEREPORTURL, and joins name parts for exported Excel files. Every URL carries
 * onlyjson=1, the bottomlevel and range parameters, and the code parameters, with values appended
 * verbatim.
 */
package com.cyvolio.channel.channelreport.util;

import java.nio.charset.Charset;

public class ReportRepoUtil {
	
	public static final String DEFAULT_CHARSET_STRING = "UTF-8";
	
	public static final Charset DEFAULT_CHARSET = Charset.forName(DEFAULT_CHARSET_STRING);

	/**
	 * Public and not final, so reassigning it changes the base of every URL built afterward; it
	 * must end with a slash because endpoint names are appended directly.
	 */
	public static String  INCOMEREPORTURL = "http://localhost:7001/" ;
	
	
	public static final String joiner = "_" ;
	
	public static String createIncomeDayRepoDataUrl(int bottomlevel,String fromDate,String toDate,String bizCode,String paytypeCode){
		// Null codes become empty so the query reads "bizcode=" rather than "bizcode=null". For
		// example, bottomlevel 1, dates "2012-12-01" to "2012-12-15", a null bizcode and
		// paytypecode "P" give base +
		// "incomeDayRepoData?onlyjson=1&bottomlevel=1&fromdate=2012-12-01&todate=2012-12-15&bizcode=&paytypecode=P".
		if(bizCode==null){
			bizCode = "";
		}
		if(paytypeCode==null){
			paytypeCode = "";
		}
		StringBuilder urlSb = new StringBuilder(INCOMEREPORTURL)
				.append("incomeDayRepoData?onlyjson=1")
				.append("&bottomlevel=").append(bottomlevel).append("&fromdate=").append(fromDate)
				.append("&todate=").append(toDate).append("&bizcode=").append(bizCode).append("&paytypecode=").append(paytypeCode);
		return urlSb.toString();
	}
	
	public static String createLeiDayRepoDataUrl(int bottomlevel,String fromDate,String toDate,String paytypeCode){
		if(paytypeCode==null){
			paytypeCode = "";
		}
		StringBuilder urlSb = new StringBuilder(INCOMEREPORTURL)
				.append("leiDayRepoData?onlyjson=1")
				.append("&bottomlevel=").append(bottomlevel).append("&fromdate=").append(fromDate)
				.append("&todate=").append(toDate).append("&paytypecode=").append(paytypeCode);
		return urlSb.toString();
	}
	
	public static String createIncomeMonthRepoDataUrl(int bottomlevel,String fromMonth,String toMonth,String bizCode,String paytypeCode){
		if(bizCode==null){
			bizCode = "";
		}
		if(paytypeCode==null){
			paytypeCode = "";
		}
		StringBuilder urlSb = new StringBuilder(INCOMEREPORTURL)
				.append("incomeMonthRepoData?onlyjson=1")
				.append("&bottomlevel=").append(bottomlevel).append("&frommonth=").append(fromMonth)
				.append("&tomonth=").append(toMonth).append("&bizcode=").append(bizCode).append("&paytypecode=").append(paytypeCode);
		return urlSb.toString();
	}
	
	/**
	 * Same pattern as the other builders, with month bounds and no bizcode parameter.
	 */
	public static String createLeiMonthRepoDataUrl(int bottomlevel,String fromMonth,String toMonth,String paytypeCode){
		if(paytypeCode==null){
			paytypeCode = "";
		}
		StringBuilder urlSb = new StringBuilder(INCOMEREPORTURL)
				.append("leiMonthRepoData?onlyjson=1")
				.append("&bottomlevel=").append(bottomlevel).append("&frommonth=").append(fromMonth)
				.append("&tomonth=").append(toMonth).append("&paytypecode=").append(paytypeCode);
		return urlSb.toString();
	}
	
	public static String createIncomeExcelName(String... strs){
		StringBuilder sb = new StringBuilder();
		for(int i=0;i<strs.length;i++){
			// The separator goes only between parts: ("income","2012-12") gives "income_2012-12",
			// one part is returned unchanged and no parts give an empty string.
			if(i>0){
				sb.append(joiner);
			}
			sb.append(strs[i]);
		}
		return sb.toString();
	}
}
