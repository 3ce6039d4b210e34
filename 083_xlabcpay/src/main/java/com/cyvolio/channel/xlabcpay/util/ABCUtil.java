/*
 * Loads the bank channel's settings from the TrustMerchant resource bundle into static fields when
 * the class loads, and formats dates and times for requests. The shared formatters are locked
 * around each use because SimpleDateFormat keeps mutable state between calls.
 */
package com.cyvolio.channel.xlabcpay.util;

import com.cyvolio.channel.xlabcpay.facade.IFacade;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.ResourceBundle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 农行配置文件
 * 
 * 
 */
public class ABCUtil {
	private static Logger logger = LoggerFactory.getLogger(ABCUtil.class);
	
	public static String settleDownFile; // 清算文件下载目录
	public static String TrustPayIETrxURL; // 请求支付地址
	public static String resultNotifyURL; // 返回地址
	public static int reCommitInterval; // 农行重发通知时间
	public static SimpleDateFormat YYYYMMDDformat; // 日期格式
	public static SimpleDateFormat HHMMSSformat; // 时间格式

	static {
		// init runs before the formatters exist. A missing key or a non-numeric reCommitInterval
		// throws here, and the class then fails to initialise.
		init();
		YYYYMMDDformat = new SimpleDateFormat("yyyy/MM/dd");
		HHMMSSformat = new SimpleDateFormat("HH:mm:ss");
	}
	
	/**
	 * Public, so calling it again rereads the bundle and overwrites the four settings.
	 */
	public static void init(){
		ResourceBundle bundle = ResourceBundle.getBundle("TrustMerchant");
		ABCUtil.settleDownFile = bundle.getString("settleFilePath");
		ABCUtil.TrustPayIETrxURL = bundle.getString("TrustPayIETrxURL");
		ABCUtil.resultNotifyURL = bundle.getString("resultNotifyURL");
		ABCUtil.reCommitInterval = Integer.parseInt(bundle.getString("reCommitInterval"));
		logger.debug("settleDownFile:{},TrustPayIETrxURL:{},resultNotifyURL:{}",new Object[]{settleDownFile,TrustPayIETrxURL,resultNotifyURL});
	}

	/**
	 * 转化日期格式为“YYYY/MM/DD”
	 * 
	 * @param date
	 * @return
	 */
	public static String getDateYYYYMMDD(Date date) {
		// Uses the yyyy/MM/dd pattern; the value logged here is the formatter object, not a date.
		logger.debug("农行请求"+YYYYMMDDformat);
		synchronized (ABCUtil.YYYYMMDDformat) {
			return ABCUtil.YYYYMMDDformat.format(date);
		}
	}

	/**
	 * 转化时间格式为“HH:mm:ss”
	 * 
	 * @param date
	 * @return
	 */
	public static String getDateHHMMSS(Date date) {
		synchronized (ABCUtil.HHMMSSformat) {
			return ABCUtil.HHMMSSformat.format(date);
		}
	}

	/**
	 * Prints what the facade returns for a fixed order number.
	 */
	public static void main(String[] args) {
		System.out.println(IFacade.INSTANCE.getOrderInfo("14021245"));
	}

}
