/*
 * Builds composite keys by joining report dimensions (bizno, paytype, real paytype, type, amount
 * name) with an underscore, and splits such keys back into parts. Joining uses StringBuilder, so a
 * null part becomes the text "null".
 */
package com.cyvolio.channel.channelreport.util;

public class IncomeReportStatisticsUtil {
	public static final String JOINER = "_";
	
	public static String joinBiznoAndPaytypeAndType(String bizno,String paytype,String type){
		StringBuilder sb = new StringBuilder();
		sb.append(bizno).append(JOINER).append(paytype).append(JOINER).append(type);
		return sb.toString();
	}
	/**
	 * 合并业务类型、支付方式、子支付方式（充值方式）
	 * @param bizno  业务类型
	 * @param paytype  支付方式
	 * @param realPaytype  子支付方式（充值方式）
	 */
	public static String joinBiznoAndPaytypeAndRealPaytype(String bizno,String paytype,String realPaytype){
		StringBuilder sb = new StringBuilder();
		sb.append(bizno).append(JOINER).append(paytype).append(JOINER).append(realPaytype);
		return sb.toString();
	}
	
	/**
	 * Gives the same key as the three-argument form when paytypeAndType was built by
	 * joinPaytypeAndType, e.g. "B" and "P_T" yield "B_P_T".
	 */
	public static String joinBiznoAndPaytypeAndType(String bizno,String paytypeAndType){
		StringBuilder sb = new StringBuilder();
		sb.append(bizno).append(JOINER).append(paytypeAndType);
		return sb.toString();
	}
	
	public static String[] splitBiznoAndPaytypeAndType(String biznoAndPaytypeAndType){
		// String.split treats the joiner as a regex and drops trailing empty strings; a part that
		// itself contains "_" yields extra elements, so "B_P_T" gives three parts but "B_P1_2_T"
		// gives four.
		return biznoAndPaytypeAndType.split(JOINER);
	}
	
	/**
	 * 合并业务类型、支付方式、子支付方式（充值方式）、数额名
	 * @param bizno  业务类型
	 * @param paytype  支付方式
	 * @param realPaytype  子支付方式（充值方式）
	 * @param amtName  数额名
	 */
	public static String joinBiznoAndPaytypeAndRealPaytypeAndAmtName(String bizno,String paytype,String realPaytype,String amtName){
		StringBuilder sb = new StringBuilder();
		sb.append(bizno).append(JOINER).append(paytype).append(JOINER).append(realPaytype).append(JOINER).append(amtName);
		return sb.toString();
	}
	
	public static String joinPaytypeAndType(String paytype,String type){
		StringBuilder sb = new StringBuilder();
		sb.append(paytype).append(JOINER).append(type);
		return sb.toString();
	}
	
	public static String[] splitPaytypeAndType(String paytypeAndType){
		return paytypeAndType.split(JOINER);
	}
}
