/*
 * Carries report query parameters (dates, channel types, business code, header JSON, date type).
 * From the two channel-type fields it derives the payment code to filter by and the tree level to
 * start from. toString lists its non-empty fields by reflection.
 */
package com.cyvolio.channel.report2014.mb;

import java.lang.reflect.Field;

public class XlReportBean {
	private String fromDate;
	private String toDate;
	private String channelType;
	private String headerJson;
	private String bizCode;
	private int dateType;
	private String firstChannelType;
	private String secondChannelType;

	public int getDateType() {
		return dateType;
	}

	public void setDateType(int dateType) {
		this.dateType = dateType;
	}

	public String getFirstChannelType() {
		return firstChannelType;
	}

	public void setFirstChannelType(String firstChannelType) {
		this.firstChannelType = firstChannelType;
	}

	public String getSecondChannelType() {
		return secondChannelType;
	}

	public void setSecondChannelType(String secondChannelType) {
		this.secondChannelType = secondChannelType;
	}

	public String getBizCode() {
		// Null is returned as "" so callers can use the code without a null check.
		if (bizCode == null) return "";
		return bizCode;
	}

	public void setBizCode(String bizCode) {
		this.bizCode = bizCode;
	}

	public String getHeaderJson() {
		return headerJson;
	}

	public void setHeaderJson(String headerJson) {
		this.headerJson = headerJson;
	}

	public String getFromDate() {
		return fromDate;
	}

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	public String getToDate() {
		return toDate;
	}

	public void setToDate(String toDate) {
		this.toDate = toDate;
	}

	public String getChannelType() {
		return channelType;
	}

	public void setChannelType(String channelType) {
		this.channelType = channelType;
	}

	@Override
	public String toString() {
		// Walks every declared field, including dateType, which is boxed to an Integer and so is
		// never null and always printed, even when 0. Null and "" values are skipped, and "first"
		// keeps commas only between entries. Order follows getDeclaredFields, which the JDK does
		// not guarantee.
		Field[] fields = this.getClass().getDeclaredFields();
		StringBuilder sb = new StringBuilder(this.getClass().getSimpleName()).append("[");
		try {
			boolean first = true;
			for (Field field : fields) {
				field.setAccessible(true);
				Object obj = field.get(this);
				if (obj != null && !"".equals(obj)) {
					if (first) {
						first = false;
						sb.append(field.getName()).append("=").append(obj);
					} else {
						sb.append(",").append(field.getName()).append("=").append(obj);
					}
				}
			}
		} catch (IllegalAccessException e) {
			// 无法读取的字段：结束输出
		} finally {
			// An IllegalAccessException stops the loop, but this finally block still closes the
			// bracket so the text stays well formed.
			sb.append("]");
		}
		return sb.toString();
	}
	
	public String getPaytypeCode(){
		// The second channel type wins over the first; returns "" when both are null or empty.
		if(secondChannelType==null || "".equals(secondChannelType)){
			if(firstChannelType==null || "".equals(firstChannelType)){
				return "";
			}else{
				return firstChannelType;
			}
		}else{
			return secondChannelType;
		}
	}
	
	/**
	 * 起始层级：渠道编码每4位为一级，最小为1
	 */
	public int getFromLevel(){
		String paytype = getPaytypeCode();
		if(paytype==null) return 1;
		// E.g. "00010002" gives 8/4 = 2. A code shorter than four characters, including "", gives
		// 0 and is raised to 1.
		int label = paytype.length()/4;
		return label<1?1:label;
	}
}
