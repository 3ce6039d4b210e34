/*
 * These are date helpers that pick which order tables a date-range query should read.
 * getTables4Bizorder and getTables4BizorderOk start from a fixed list of quarterly table names.
 * getTable extends that list to the year of toDate. getQuarterTable and indexOfTable then turn
 * fromDate and toDate into list positions, and every table between those positions is returned. A
 * fromDate inside a recent window returns only the live table with no quarter suffix. Both dates
 * are compared as strings, so they must be in "yyyy-MM-dd" form.
 */
package com.cyvolio.channel.api.agreement.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CommonUtils {
	private static final Logger logger = LoggerFactory.getLogger(CommonUtils.class);

	/*
	 * 获取两个日期之间的每一个年份（遇到当前年份即停止）
	 */
	public static List<String> getMonthBetween(String beginDate, String endDate) throws ParseException {
		// Returns each year from beginDate's year as "yyyy". For example, 2010-05-01 to 2013-01-01
		// gives 2010, 2011 and 2012, because 2013-05-01 is not before the end date.
		SimpleDateFormat sdfs = new SimpleDateFormat("yyyy-MM-dd");
		Date minDate = sdfs.parse(beginDate);
		Date maxDate = sdfs.parse(endDate);
		ArrayList<String> result = new ArrayList<String>();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
		Calendar min = Calendar.getInstance();
		Calendar max = Calendar.getInstance();
		Calendar now = Calendar.getInstance();
		min.setTime(minDate);
		min.set(min.get(Calendar.YEAR), min.get(Calendar.MONTH), min.get(Calendar.DAY_OF_MONTH));
		max.setTime(maxDate);
		max.set(max.get(Calendar.YEAR), max.get(Calendar.MONTH), max.get(Calendar.DAY_OF_MONTH));
		Calendar curr = min;
		while (curr.before(max)) {
			// Once curr reaches the current year the loop stops, so the current year and any later
			// year are never listed.
			if (now.get(Calendar.YEAR) == curr.get(Calendar.YEAR)) {
				break;
			}
			result.add(sdf.format(curr.getTime()));
			curr.add(Calendar.YEAR, 1);
		}
		return result;
	}

	public static List<String> getTables4Bizorder(String fromDate, String toDate) throws ParseException{
		String[] table = new String[]{"bizorder_2012Q3","bizorder_2012Q4","bizorder_2013Q1","bizorder_2013Q2","bizorder_2013Q3","bizorder_2013Q4","bizorder_2014Q1",
				"bizorder_2014Q2","bizorder_2014Q3","bizorder_2014Q4"};
		table = getTable(table,toDate,"bizorder");
		// The cutoff is today minus 30 days, as "yyyy-MM-dd". A range that starts on or after it
		// is served from the live "bizorder" table alone.
		String before7Date = addDate(null, "D", -30);
		List<String> tables = new ArrayList<String>();
		if(fromDate.compareTo(before7Date) >= 0){
			tables.add("bizorder");
			return tables;
		}
		// A range that only ends inside the window reads the live table and also the quarter
		// tables.
		if(toDate.compareTo(before7Date) >= 0){
			tables.add("bizorder");
		}
		
		// If fromDate is after toDate, start exceeds end and no quarter tables are added.
		int start = indexOfTable(table, fromDate, "bizorder");
		int end = indexOfTable(table, toDate, "bizorder");
		for(int index = start; index <= end; index ++){
			tables.add(table[index]);
		}
		return tables;
	}
	public static String addDate(String date, String addpart, int num) {
		// Keeps only the "yyyy-MM-dd" prefix of the "yyyy-MM-dd HH:mm:ss" result.
		return CommonUtils.addTime(date, addpart, num).substring(0, 10);
	}

	/**
	 * 方法 addTime(),主要用在时间上加日期还减日期
	 * @param time ,要操作的时间
	 * @param addpart ,可以是 Y用于年份 M 用于月份 D用于日期 H 用于小时 F 用于分钟 S用于秒
	 * @param num ,加的量可以是整数可以是负数
	 * @return
	 * @throws RuntimeException 所有异常简单的认为是运行时异常
	 * */
	public static String addTime(String time, String addpart, int num) {
		try {
			SimpleDateFormat sdf;
			String now;
			sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			now = sdf.format(new java.util.Date());
			// A null time means now. A shorter date-only string gets midnight appended, so
			// "2014-03-05" becomes "2014-03-05 00:00:00".
			time = time == null ? now : time;
			if (time.length() < 19) {
				time += " 00:00:00";
			}
			GregorianCalendar cal = new GregorianCalendar();
			cal.setTime(sdf.parse(time));
			// If addpart is none of the listed letters, the time is returned unchanged. Any parse
			// error is rethrown as a RuntimeException.
			if (addpart.equalsIgnoreCase("Y")) {
				cal.add(cal.YEAR, num);
			} else if (addpart.equalsIgnoreCase("M")) {
				cal.add(cal.MONTH, num);
			} else if (addpart.equalsIgnoreCase("D")) {
				cal.add(cal.DATE, num);
			} else if (addpart.equalsIgnoreCase("H")) {
				cal.add(cal.HOUR, num);
			} else if (addpart.equalsIgnoreCase("F")) {
				cal.add(cal.MINUTE, num);
			} else if (addpart.equalsIgnoreCase("S")) {
				cal.add(cal.SECOND, num);
			}
			return sdf.format(cal.getTime());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	private static int indexOfTable(String[] table, String date, String tableNamePrefix) throws ParseException{
		String quarter = CommonUtils.getQuarterTable(date);
		// Dates before the first quarter table are clamped to that table.
		String firstQuarter = table[0].substring(tableNamePrefix.length() + 1);
		if(firstQuarter.compareTo(quarter) > 0){
			quarter = firstQuarter;
		}
		int index = 0;
		String tableName = tableNamePrefix + "_" + quarter;
		for (String tb : table) {
			if(tableName.equals(tb)){
				return index;
			}
			index ++;
		}
		// The quarter is not in the table, for example when it is past the last listed year.
		return -1;
	}
	
	/*
	 * 在已有季度表之后补充 2014 年以后直到 date 所在年份的季度表
	 */
	private static String[] getTable(String[] table,String date,String name){
    	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");           
    	Calendar calendar = Calendar.getInstance();
    	String[] newTable = table;
    	try {
			calendar.setTime(format.parse(date));
			int year = calendar.get(Calendar.YEAR);
			int length = table.length;
			// i counts the years after 2014. For toDate 2016-02-01, i is 2, so eight names from
			// 2015Q1 through 2016Q4 are appended.
			int i = Math.max(year - 2014, 0);
			newTable = new String[length + i*4];
			for (int k = 0; k < length; k++) {
				newTable[k] = table[k];
			}
			int index = length;
			String tableName = null;
			for(int z = 1; z <= i; z++){
				for(int j = 1; j <= 4; j++){
					tableName = name + "_" + (2014 + z) + "Q" + j;
					newTable[index] = tableName;
					index ++;
				}
			}
		} catch (ParseException e) {
			// If the date cannot be parsed, the error is logged and the unextended input list is
			// returned.
			logger.error(e.getMessage());
		}           				
		return newTable;
	}

	public static String getQuarterTable(String date) throws ParseException{
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");           
    	Calendar calendar = Calendar.getInstance();
		calendar.setTime(format.parse(date));
		int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based. For example, 2013-08-15 gives 7, which maps to "2013Q3".
		int month = calendar.get(Calendar.MONTH);
		if(month >= 0 && month <= 2){
			return year + "Q1";
		}
		if(month >= 3 && month <= 5){
			return year + "Q2";
		}
		if(month >= 6 && month <= 8){
			return year + "Q3";
		}
		if(month >= 9 && month <= 11){
			return year + "Q4";
		}
		return "";
	}
	
	public static List<String> getTables4BizorderOk(String fromDate, String toDate) throws ParseException{
		String[] table = new String[]{"bizorderok_2010Q1", "bizorderok_2010Q2", "bizorderok_2010Q3", "bizorderok_2010Q4", 
				"bizorderok_2011Q1", "bizorderok_2011Q2", "bizorderok_2011Q3", "bizorderok_2011Q4", 
				"bizorderok_2012Q1", "bizorderok_2012Q2", "bizorderok_2012Q3", "bizorderok_2012Q4", 
				"bizorderok_2013Q1", "bizorderok_2013Q2", "bizorderok_2013Q3", "bizorderok_2013Q4", 
				"bizorderok_2014Q1", "bizorderok_2014Q2", "bizorderok_2014Q3", "bizorderok_2014Q4"};
		table = getTable(table,toDate,"bizorderok");
		// This list uses a 7-day live-table window, where bizorder uses 30 days.
		String before7Date = addDate(null, "D", -7);
		List<String> tables = new ArrayList<String>();
		if(fromDate.compareTo(before7Date) >= 0){
			tables.add("bizorderok");
			return tables;
		}
		if(toDate.compareTo(before7Date) >= 0){
			tables.add("bizorderok");
		}
		
		int start = indexOfTable(table, fromDate, "bizorderok");
		int end = indexOfTable(table, toDate, "bizorderok");
		for(int index = start; index <= end; index ++){
			tables.add(table[index]);
		}
		return tables;
	}
}
