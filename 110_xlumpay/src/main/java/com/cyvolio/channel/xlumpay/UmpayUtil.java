/*
 * Queries a remote payment platform for the state of one order and turns the reply into a numeric
 * check status. Construction loads merchant settings from umpay.properties and compiles a pattern
 * for a META tag. check builds a signed query URL through createUrl, reads the whole HTTP
 * response, pulls the tag's CONTENT value and splits it on '|'. It then compares the return code,
 * transaction state and amount, and returns the fields, status and description together in a
 * ResponseInfo.
 */
package com.cyvolio.channel.xlumpay;

import com.umpay.SignEnc;
import com.umpay.SignEncException;
import com.cyvolio.channel.xlpayproxyutil.common.util.Arith;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UmpayUtil {

	private String umpay_query_order_url;

	private String umpay_merId;

	private String umpay_version;

	private String umpay_goodsId;

	private static final Logger logger = LoggerFactory.getLogger(UmpayUtil.class);

	private Pattern pattern = null;

	/**
	 * Every call builds a new instance, so the properties file is re-read and checkStatus and
	 * failDesp start at 0 and null.
	 */
	public static UmpayUtil getInstance() {
		return new UmpayUtil();
	}

	private UmpayUtil() {
		init();
	}

	private int checkStatus;

	private String failDesp;
	
	/**
	 * If load throws an IOException, the error is logged and the settings below come out null.
	 */
	private void init() {
		InputStream inputStream = UmpayUtil.class
				.getResourceAsStream("/umpay.properties");
		Properties properties = new Properties();
		try {
			properties.load(inputStream);
		} catch (IOException e) {
			logger.error("load umpay.properties error : " + e.getMessage());
			e.printStackTrace();
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
				}
			}
		}

		this.umpay_query_order_url = properties
				.getProperty("umpay_query_order_url");
		this.umpay_merId = properties.getProperty("umpay_merId");
		this.umpay_version = properties.getProperty("umpay_version");
		this.umpay_goodsId = properties.getProperty("umpay_goodsId");

		// Captures the quoted CONTENT value of the META tag named MobilePayPlatform. Whitespace is
		// allowed only around the two '=' signs.
		String regex = "<META NAME\\s*=\\s*\"MobilePayPlatform\" CONTENT\\s*=\\s*\"([^\"]+)\">";
		pattern = Pattern.compile(regex);
	}


	private String createUrl(String orderid, String merDate, String mobileId)
			throws SignEncException, UnsupportedEncodingException {
		
		// The signed text uses the raw order values, while the query sent below uses URL-encoded
		// ones. Both must list the fields in the same order for the signature to match the sent
		// parameters.
		StringBuilder signContent = new StringBuilder();

		signContent.append("merId=").append(umpay_merId);
		signContent.append("&").append("goodsId=").append(umpay_goodsId);
		signContent.append("&").append("orderId=").append(orderid);
		signContent.append("&").append("merDate=").append(merDate);
		signContent.append("&").append("mobileId=").append(mobileId);
		signContent.append("&").append("version=").append(umpay_version);

		String sign = SignEnc.sign(signContent.toString());
		// The signature is URL-encoded because it travels as a query value.
		sign = URLEncoder.encode(sign, "UTF-8");

		StringBuilder query = new StringBuilder();
		query.append("merId=").append(umpay_merId);
		query.append("&").append("goodsId=").append(umpay_goodsId);
		query.append("&").append("orderId=").append(encodeParam(orderid));
		query.append("&").append("merDate=").append(encodeParam(merDate));
		query.append("&").append("mobileId=").append(encodeParam(mobileId));
		query.append("&").append("version=").append(umpay_version);
		query.append("&").append("sign=").append(sign);

		// The query is appended directly, so the configured URL must already end with its query
		// separator.
		String url = this.umpay_query_order_url + query.toString();
		logger.info("query url:" + url);
		return url;
	}

	private static String encodeParam(String value)
			throws UnsupportedEncodingException {
		// A null passes through unchanged and is later appended as the text "null".
		return value == null ? null : URLEncoder.encode(value, "UTF-8");
	}

	/**
	 * Status codes: 1 to 4 for exceptions, 5 when the tag is missing, 6 for a non-"0000" return
	 * code, 7 for a failed state, 10 for an amount mismatch and 11 for success.
	 */
	public ResponseInfo check(String orderid, String merDate, String mobileId,
			double amount) {
		String[] infos = null;
		BufferedReader br = null;

		try {

			String urlstr = createUrl(orderid, merDate, mobileId);
			URL url = new URL(urlstr);
			URLConnection conn = url.openConnection();
			InputStream input = conn.getInputStream();
			br = new BufferedReader(new InputStreamReader(input));
			String line = null;
			StringBuilder builder = new StringBuilder();
			while ((line = br.readLine()) != null) {
				builder.append(line);
			}

			String context = builder.toString();
			Matcher matcher = pattern.matcher(context);
			if (matcher.find()) {
				// the response fields are separated by '|'
				String info = matcher.group(1);
				infos = info.split("\\|");

				logger.info("query umpay orderid:" + orderid + " with resp:"
						+ info);
				for (String str : infos) {
					System.out.println(str);
				}

				int length = infos.length;
				// The return code is taken counting from the end, as the third-from-last field.
				// The description used below is the last field.
				String retCode = infos[length - 3];
				if (retCode.equals("0000")) {
					
					String transState = infos[11];
					if (transState != null && transState.trim().equals("1")) {
						// Field 5 holds the amount in hundredths. For example, "3000" divided by
						// 100 gives 30.0, which equals an amount of 30d, so the status becomes 11.
						double tamount = Arith.div(new Double(infos[5]), 100);
						if (tamount == amount) {
							checkStatus = 11;
							logger.info(orderid + "交易成功");
						} else {
							checkStatus = 10;
							failDesp = "订单" + orderid
									+ "交易金额不相等，" + "平台记录：" + amount
									+ " 对方返回金额:" + tamount;
							logger.info(failDesp);
						}
					} else if (transState == null
							|| transState.trim().equals("2")) {
						checkStatus = 7;
						failDesp = "交易失败,订单号:" + orderid + " 手机号:"
								+ mobileId + " 订单金额:" + amount;
						logger.info(failDesp);
					}

				} else {
					String rtndesc = infos[length - 1];
					checkStatus = 6;
					failDesp = "订单" + orderid
							+ "交易状态不正确," + " 原因:" + rtndesc;
					logger.info(failDesp);
				}

			} else {
				checkStatus = 5;
				failDesp = "订单"+orderid+"正则匹配对方的返回值出错";
				logger.info(failDesp);
			}

		} catch (UnsupportedEncodingException e1) {
			checkStatus = 1;
			failDesp = "创建URL失败" + e1.getMessage();
			logger.error(failDesp);
			e1.printStackTrace();
		} catch (SignEncException e1) {
			checkStatus = 2;
			failDesp = "创建签名失败:" + e1.getMessage();
			logger.error(failDesp);
			e1.printStackTrace();
		} catch (MalformedURLException e) {
			checkStatus = 3;
			failDesp = "URL协议错误:" + e.getMessage();
			logger.error(failDesp);
			e.printStackTrace();
		} catch (IOException e) {
			checkStatus = 4;
			failDesp = "创建连接失败:" + e.getMessage();
			logger.error(failDesp);
			e.printStackTrace();
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
				}
			}
		}

		// infos stays null when the tag is not found or an exception occurs before the split.
		return new ResponseInfo(infos, checkStatus, failDesp);
	}

	/**
	 * Runs one check with fixed sample values. The result is discarded, so output appears only
	 * through the log and standard out.
	 */
	public static void main(String[] args) {
		 String orderid = "110615810104186147";
		 String merDate = "20110615";
		 String mobileId = "13000000000";
		 double amount = 30d;

		UmpayUtil util = UmpayUtil.getInstance();
		util.check(orderid, merDate, mobileId, amount);

	}
}
