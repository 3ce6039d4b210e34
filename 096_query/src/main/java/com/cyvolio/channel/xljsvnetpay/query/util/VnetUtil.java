/*
 * Holds the SP code loaded from the jsvnetpay bundle at class initialization, plus date helpers.
 * Both addTime overloads normalize the base time through the "yyyy-MM-dd HH:mm:ss" pattern and
 * shift one calendar field chosen by a one-letter code. They differ only in returning a Date or a
 * "yyyy-MM-dd" string. createTimestamp returns a millisecond count as text.
 */
package com.cyvolio.channel.xljsvnetpay.query.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import org.apache.log4j.Logger;

public class VnetUtil {

	private final static Logger logger = Logger.getLogger(VnetUtil.class);
	
	/**
	 * Query reads this for each search; it is filled by the static block below when the class
	 * first loads.
	 */
	public static String spid = "";
	
	static {
		spid = VnetPro.getProStr("spid");
		logger.info("配置文件获取的SP编码："+spid);
	}
	
	/**
	 * 功能描述：日期上加时间
	 * @param baseTime
	 * @param addpart
	 * @param num
	 * @return
	 */
	@SuppressWarnings("static-access")
	public static Date addTime(Date baseTime,String addpart,int num){
		DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try{
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String now = sdf.format(new Date());
			// A null base means now; formatting and parsing back drops milliseconds, so
			// 10:00:00.500 plus "H" 3 gives 13:00:00.000.
			String time = baseTime == null ? now:dateTimeFormat.format(baseTime);
			if(time.length()<19) time = time+" 00:00:00";
			GregorianCalendar cal=new GregorianCalendar();
			cal.setTime(sdf.parse(time));
			// Codes are case-insensitive and F means minutes. An unknown code returns the base
			// time unchanged, and a null code throws, wrapped in a RuntimeException.
			if(addpart.equalsIgnoreCase("Y")){   
				cal.add(cal.YEAR, num);
			}else if(addpart.equalsIgnoreCase("M")){   
				cal.add(cal.MONTH, num);
			}else if(addpart.equalsIgnoreCase("D")){   
				cal.add(cal.DATE, num);
			}else if(addpart.equalsIgnoreCase("H")){   
				cal.add(cal.HOUR, num);
			}else if(addpart.equalsIgnoreCase("F")){   
				cal.add(cal.MINUTE, num);
			}else if(addpart.equalsIgnoreCase("S")){   
				cal.add(cal.SECOND, num);
			}   
			return  cal.getTime();
		}catch(Exception e){
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * 功能描述：日期上加时间，返回yyyy-MM-dd格式的日期
	 * @param baseTime
	 * @param addpart
	 * @param num
	 * @return
	 */
	@SuppressWarnings("static-access")
	public static String addTime(String baseTime,String addpart,int num){
		try{
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat datesdf=new SimpleDateFormat("yyyy-MM-dd");
			String now = sdf.format(new Date());
			String time = baseTime == null ? now:baseTime;
			// A date-only string is padded to midnight: "2013-01-31" with "M" 1 becomes
			// "2013-02-28", since the calendar clamps to the month's last day.
			if(time.length()<19) time = time+" 00:00:00";
			GregorianCalendar cal=new GregorianCalendar();
			cal.setTime(sdf.parse(time));
			if(addpart.equalsIgnoreCase("Y")){   
				cal.add(cal.YEAR, num);
			}else if(addpart.equalsIgnoreCase("M")){   
				cal.add(cal.MONTH, num);
			}else if(addpart.equalsIgnoreCase("D")){   
				cal.add(cal.DATE, num);
			}else if(addpart.equalsIgnoreCase("H")){   
				cal.add(cal.HOUR, num);
			}else if(addpart.equalsIgnoreCase("F")){   
				cal.add(cal.MINUTE, num);
			}else if(addpart.equalsIgnoreCase("S")){   
				cal.add(cal.SECOND, num);
			}   
			return  datesdf.format(cal.getTime());
		}catch(Exception e){
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * 
	 * @Title: createTimestamp 
	 * @Description: 创建时间戳 
	 * @param @return    参数 
	 * @return String    返回类型 
	 * @throws
	 */
	public static String createTimestamp() {
		try {
			String startTime = "1970-01-01 00:00:00";
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// The epoch string is parsed in the JVM's default zone, so under UTC+8 start is
			// -28,800,000 and the result is the current epoch milliseconds plus 28,800,000.
			long start = simpleDateFormat.parse(startTime).getTime();
			long now = new Date().getTime();
			return String.valueOf((now - start));
		} catch (ParseException e) {
			logger.info("创建时间戳异常: "+e);
			return "-1";
		}
	}

	/**
	 * Prints a sample parse and a timestamp to the console.
	 */
	public static void main(String[] args) {
		String time = "2013-01-01 01:00:01";
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			System.out.println(simpleDateFormat.parse(time));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		System.out.println(createTimestamp());
	}
	
	

}
