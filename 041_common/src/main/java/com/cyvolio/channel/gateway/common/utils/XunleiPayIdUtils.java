package com.cyvolio.channel.gateway.common.utils;

import com.google.common.base.Strings;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.ResourceBundle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class XunleiPayIdUtils {

	private static final Logger logger = LoggerFactory.getLogger(XunleiPayIdUtils.class);

	// 生成20位 xunleiPayId
	private static final int XUNLEI_PAY_ID_LENGTH = 20;

	// MAC地址2位,可运维修改
	private static String MAC_ID = "01";
	// 自增序号,0~99循环
	private static int SERIAL = 0;
	
	static {
		// Runs once when the class loads, before any id is generated.
		init();
	}
	
	private XunleiPayIdUtils(){}
	
	private static void init(){
		InputStream is = null;
		File file = null;
		try {
			// A missing bundle, key or file is caught and logged, and "01" stays in effect. An
			// empty fileName also keeps "01".
			ResourceBundle resource = ResourceBundle.getBundle("macinfo");
			String fileName = resource.getString("fileName");
			if (null == fileName || "".equals(fileName)) {
				return;
			}
			file = new File(fileName);
			Properties prop = new Properties();
			is = new FileInputStream(file);
			prop.load(is);
			MAC_ID = prop.getProperty("macid", MAC_ID);
		} catch (Exception ex) {
			logger.error("parse macinfo with exception:"+ex.getMessage(),ex);
		} finally {
			if (null != is) {
				try {
					is.close();
				} catch (IOException e) {
					logger.error(e.getMessage(),e);
				}
				file = null;
			}
		}
	}

	/**
	 * 迅雷支付云交易流水号生成规则
	 * 
	 */
	public static synchronized String generateXunleiPayId() {
		// SimpleDateFormat is not thread-safe, so a new one is made per call.
		SimpleDateFormat shortdf = new SimpleDateFormat("yyyyMMdd");
		String nextOrderId = "";
		// Keeps SERIAL within 0 to 99, so createSerial always gets at most two digits.
		if (SERIAL > 99) {
			SERIAL = 0;
		}
		// 年月日,6位
		String yyyymmdd = shortdf.format(new Date());
		// 日期6位 + 毫秒时间戳10位 + MAC_ID 2位 + 序号2位,共20位
		nextOrderId = yyyymmdd.substring(2, 8) + getTradeSn().substring(3, 13) + MAC_ID + createSerial(SERIAL + "", 2);
		if (nextOrderId.length() != XUNLEI_PAY_ID_LENGTH) {
			logger.error("Error,generate xunleiPayId failed:{}",nextOrderId);
		}
		// SERIAL advances only after use, so ids in one millisecond differ only by this serial.
		SERIAL++;
		return nextOrderId;
	}

	public static String getTradeSn() {
		return new Date().getTime() + "";
	}

	/**
	 * 生成编号
	 * 
	 * @param src 需要生成的字符
	 * @param len 长度
	 * @return
	 */
	public static String createSerial(String src, int len) {
		// Longer input keeps its leading len characters, and shorter input is left-padded with
		// zeros: ("7", 2) gives "07".
		String dest = "";
		if (src.length() >= len) {
			dest = src.substring(0, len);
		} else {
			dest = createSameChar("0", len - src.length()) + src;
		}
		return dest;
	}

	/**
	 * 生成某个数据相同长度的字符串
	 * 
	 * @param src
	 * @param len
	 * @return
	 */
	public static String createSameChar(String src, int len) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < len; i++) {
			sb.append(src);
		}
		return sb.toString();
	}

	/**
	 * 判断当前云流水号是否是本机器生成的
	 * <p/>
	 * 截取第17~18位，和本机MAC地址ID比较
	 * 
	 * @param xunleiPayId
	 * @return
	 */
	public static boolean isOwnXunleiPayId(String xunleiPayId) {
		if (Strings.isNullOrEmpty(xunleiPayId)) {
			return false;
		}
		// Zero-based characters 16 and 17 hold MAC_ID in the generated layout. Ids shorter than 18
		// characters throw StringIndexOutOfBoundsException.
		String theMacId = xunleiPayId.substring(16, 18);
		return MAC_ID.equals(theMacId);
	}
	
}
