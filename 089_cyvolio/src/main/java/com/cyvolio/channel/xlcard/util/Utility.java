/*
 * Collects static helpers for a card payment channel. They pad and trim strings and byte arrays to
 * fixed widths, render Velocity templates into GBK files, check a verify code over a raw socket,
 * send HTML mail over SMTP, run shell commands, compute fees, and match request IPs against lists
 * held by CardFunctionConstant. Shared static state is one LogUtil instance and three Velocity
 * engines (ve1, ve2, ve3); each is built on first use and reused afterwards. getGiveLengthBytes
 * builds on getTheBytes and addByteArray, and getGBKGiveLengthBytes relies on getGiveLengthBytes
 * for padding. appendParam builds the query string that main signs with MD5.
 */
package com.cyvolio.channel.xlcard.util;

import com.cyvolio.channel.thundercore.client.util.Arith;
import com.cyvolio.channel.xlpayproxyutil.common.util.TimeUtil;
import com.cyvolio.common.util.DatetimeUtil;
import com.cyvolio.common.util.StringTools;
import com.cyvolio.common.vo.LibClassD;
import com.cyvolio.server.register.proxy.GameUserProxy;

import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.net.Socket;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.UUID;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.log4j.Logger;
import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;

public class Utility {
	private static Logger logger = Logger.getLogger(Utility.class);

	/**
	 * Set once by getLogInstance and handed back to every later caller.
	 */
	private static LogUtil logInstance = null;

	/**
	 * 这个用于写日志的操作
	 * 
	 * @param logFile
	 *            日志文件的名字
	 * @return
	 */
	public static synchronized LogUtil getLogInstance(String logFile) {
		// Only the first call's logFile is ever used; later calls get the same instance whatever
		// name they pass, and synchronized keeps two threads from both building one.
		if (logInstance == null) {

			logInstance = new LogUtil();

			try {
				logInstance.setDateFormat(new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss"));
				// Opens the file in append mode so earlier lines are kept; if opening fails, the
				// instance is still stored and returned, with setLog never called on it.
				logInstance.setLog(new FileOutputStream(logFile, true));

			} catch (IOException e) {

				System.err.println("Can't open the log file: " + logFile);
			}

		}
		return logInstance;

	}

	/**
	 * 用于生成流水号，如果不够前面添充0
	 * 
	 * @param src
	 * @param len
	 * @return
	 */
	public static String createSerial(String src, int len) {
		String dest = "";
		// Longer input keeps its leftmost len characters: createSerial("12345", 3) gives "123",
		// while createSerial("42", 5) gives "00042".
		if (src.length() >= len) {
			dest = src.substring(0, len);
		} else {
			dest = createSameChar("0", len - src.length()) + src;
		}

		return dest;
	}

	/**
	 * 生成指定长度的相同字符串
	 * 
	 * @param src
	 * @param len
	 * @return
	 */
	public static String createSameChar(String src, int len) {
		StringBuffer sb = new StringBuffer();
		// A len of zero or less gives an empty string; a src longer than one character gives a
		// result longer than len.
		for (int i = 0; i < len; i++)
			sb.append(src);
		return sb.toString();
	}

	/**
	 * Left-pads src with c up to len, or cuts it to its first len characters; e.g. ("7", "*", 3)
	 * gives "**7".
	 */
	public static String getLeftFixedLengthString(String src, String c, int len) {

		if (src.length() >= len) {
			return src.substring(0, len);
		} else {
			StringBuffer ext = new StringBuffer();
			for (int i = src.length(); i < len; i++) {
				ext.append(c);
			}

			return ext.toString() + src;
		}
	}

	/**
	 * 属性拷贝
	 * 
	 * @param dest
	 *            目标对象
	 * @param src
	 *            源对象
	 */
	public static void copyProperties(Object dest, Object src) {
		try {
			// Argument order is destination first; any failure is printed and swallowed, so the
			// caller gets no signal that nothing was copied.
			BeanUtils.copyProperties(dest, src);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 用于生成随机数
	 * 
	 * @param max
	 * @return
	 */
	public static int createRandomNum(int max) {
		Random random = new Random();
		// Masking off the sign bit makes the value non-negative before the modulo, so the result
		// lies in 0..max-1; a max of zero throws ArithmeticException.
		return (random.nextInt() & Integer.MAX_VALUE) % max;
	}

	/**
	 * 交换指定两个位置的字符
	 * 
	 * @param pwd
	 * @param s
	 * @param e
	 */
	public static String moveChar(String pwd, int s, int e) {
		// Orders the two positions so that s is the smaller one.
		if (s > e) {
			int p = e;
			e = s;
			s = p;
		}

		// Equal positions leave nothing to swap; a first position above 19 also returns the input
		// unchanged.
		if (s == e || s > 19) {
			return pwd;
		}
		// Splits around both positions and rejoins with the two characters swapped, e.g. ("abcde",
		// 1, 3) gives "adcbe"; a position at or past the length throws
		// StringIndexOutOfBoundsException.
		String befor = pwd.substring(0, s);
		String firstChar = pwd.substring(s, s + 1);
		String middle = pwd.substring(s + 1, e);
		String secondChar = pwd.substring(e, e + 1);
		String after = pwd.substring(e + 1);
		return befor + secondChar + middle + firstChar + after;
	}

	//GBK
	public static String ConvertCN2(String is) {
		if (is == null || is.compareTo("") == 0)
			return "";

		int l = is.length();
		byte[] tmp = new byte[l];
		// Any char above 255 means the text already holds characters outside one byte, so it is
		// returned as is.
		for (int q = 0; q < l; q++) {
			int t = (int) is.charAt(q);

			if (t > 255)
				return is;
		}

		try {
			// Every char fits in one byte, so ISO-8859-1 gives back each raw byte, and those bytes
			// are decoded again as GBK.
			return new String(is.getBytes("ISO-8859-1"), "GBK");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Engine for velocityFile, built from the configured Velocity path on the first call and
	 * reused after that.
	 */
	public static VelocityEngine ve2 = null;

	public static void velocityFile(VelocityContext context, String dtPath,
			String vmFile, String dtFile) throws Exception {
		logger.debug("vmFile=" + vmFile);
		logger.debug("dtPath=" + dtPath);
		logger.debug("dtFile=" + dtFile);
		try {
			if (null == ve2) {
				ve2 = getVelocityEngine(ApplicationConfigUtil
						.getVelocityPath());
			}

			// The template is merged into memory first, so the target file is touched only after
			// getTemplate and merge have succeeded.
			Template template = ve2.getTemplate(vmFile);
			StringWriter writer = new StringWriter();

			template.merge(context, writer);

			String content = writer.toString();

			// dtPath and dtFile are joined by plain concatenation, so dtPath needs its own
			// trailing separator; any old file is deleted and recreated, then written as GBK.
			File file = new File(dtPath + dtFile);
			if (file.exists()) {
				file.delete();
			}
			file.createNewFile();
			BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(
					new FileOutputStream(file), "GBK"));
			try {
				bw.write(content);
			} finally {
				bw.close();
			}
		} catch (Exception e1) {
			// Rethrows the original exception unchanged.
			throw e1;
		}
	}

	/**
	 * Engine for velocityPayFile, rooted at the pay template path.
	 */
	public static VelocityEngine ve1 = null;

	public static void velocityPayFile(VelocityContext context, String dtPath,
			String vmFile, String dtFile) throws Exception {
		logger.debug("vmFile=" + vmFile);
		logger.debug("dtPath=" + dtPath);
		logger.debug("dtFile=" + dtFile);
		try {
			// Same flow as velocityFile, only with its own engine and template root.
			if (null == ve1) {
				ve1 = getVelocityEngine(ApplicationConfigUtil
						.getVelocityPayPath());
			}
			Template template = ve1.getTemplate(vmFile);
			StringWriter writer = new StringWriter();
			template.merge(context, writer);

			String content = writer.toString();

			File file = new File(dtPath + dtFile);
			if (file.exists()) {
				file.delete();
			}
			file.createNewFile();
			BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(
					new FileOutputStream(file), "GBK"));
			try {
				bw.write(content);
			} finally {
				bw.close();
			}
		} catch (Exception e1) {
			throw e1;
		}
	}

	/**
	 * Engine for velocityPay2File, rooted at the second pay template path.
	 */
	public static VelocityEngine ve3 = null;

	public static void velocityPay2File(VelocityContext context,
			String dtPath, String vmFile, String dtFile) throws Exception {
		logger.debug("vmFile=" + vmFile);
		logger.debug("dtPath=" + dtPath);
		logger.debug("dtFile=" + dtFile);
		try {
			// Same flow as velocityFile, using ve3 and its own template root.
			if (null == ve3) {
				ve3 = getVelocityEngine(ApplicationConfigUtil
						.getVelocityPay2Path());
			}
			Template template = ve3.getTemplate(vmFile);
			StringWriter writer = new StringWriter();
			template.merge(context, writer);

			String content = writer.toString();

			File file = new File(dtPath + dtFile);
			if (file.exists()) {
				file.delete();
			}
			file.createNewFile();
			BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(
					new FileOutputStream(file), "GBK"));
			try {
				bw.write(content);
			} finally {
				bw.close();
			}
		} catch (Exception e1) {
			throw e1;
		}
	}

	/**
	 * Creates a new engine on every call, so callers cache the result in ve1, ve2 or ve3;
	 * templates are read from loaderPath, input and output use GBK, and an init failure is wrapped
	 * in IllegalStateException carrying the path.
	 */
	public static VelocityEngine getVelocityEngine(String loaderPath) {
		VelocityEngine ve = null;
		if (null == ve) {
			ve = new VelocityEngine();
			try {
				ve.setProperty("file.resource.loader.path", loaderPath);
				ve.setProperty("input.encoding", "gbk");
				ve.setProperty("output.encoding", "gbk");
				ve.setProperty("default.contentType", "text/html;charset=GBK");
				ve.init();
			} catch (Exception e1) {
				throw new IllegalStateException("Velocity engine init failed: "
						+ loaderPath, e1);
			}
		}

		return ve;
	}

	/**
	 * 验证码验证
	 * 
	 * @param request
	 * @param verifycode
	 * @return
	 */
	public static boolean isVerify(HttpServletRequest request,
			String verifycode) {

		boolean flag = false;

		// With no cookies, or no VERIFY_KEY cookie, the key stays empty and the check below
		// returns false.
		Cookie[] cookies = request.getCookies();
		String cookiename_verify_key = "VERIFY_KEY";

		String VERIFY_KEY = "";
		for (int i = 0; cookies != null && i < cookies.length; i++) {
			Cookie cookie = cookies[i];
			if (cookiename_verify_key.equals(cookie.getName())) {
				VERIFY_KEY = cookie.getValue();

				break;
			}
		}
		// Control characters in either value are refused before they can reach the request line
		// written to the verify server.
		if (hasControlChar(verifycode) || hasControlChar(VERIFY_KEY)) {
			logger.debug("VerifyCode invalid characters");
			return flag;
		}
		if (VERIFY_KEY.equals("")) {
			logger.debug("VerifyCode key missing");
			return flag;
		}

		String host = ApplicationConfigUtil.getVerifyCodeIp();

		String req = "";

		if (!VERIFY_KEY.equals("")) {
			// Code and key go in as path segments, e.g. code ab12 and key k9 send "GET
			// /verify/ab12/k9".
			req += "GET /verify/" + verifycode + "/" + VERIFY_KEY;

		}
		Socket socket = null;
		try {
			socket = new Socket(host, 80);
			DataOutputStream output = new DataOutputStream(socket
					.getOutputStream());
			DataInputStream input = new DataInputStream(socket
					.getInputStream());
			output.write(req.getBytes("GBK"));
			output.flush();
			byte[] b = new byte[128];
			int length = 0;
			// A single read of at most 128 bytes; only an exact "200\r\n\r\n" sets flag, while
			// 400, 403 and 404 are only logged, and any other reply leaves it false.
			length = input.read(b);
			String result = length > 0 ? new String(b, 0, length, "GBK") : "";
			if (result.equals("200\r\n\r\n")) {
				flag = true;
			}
			if (result.equals("400\r\n\r\n")) {
				logger.debug("VerifyCode 400");
			}
			if (result.equals("403\r\n\r\n")) {
				logger.debug("VerifyCode 403");
			}
			if (result.equals("404\r\n\r\n")) {
				logger.debug("VerifyCode 404");
			}
			output.close();
			input.close();
			socket.close();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Runs after both success and failure, so the socket is closed even when an
			// IOException has left flag false.
			if (socket != null) {
				try {
					socket.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return flag;
	}

	/**
	 * Flags ASCII control codes below 0x20 and DEL; null counts as having none.
	 */
	private static boolean hasControlChar(String s) {
		if (s == null) {
			return false;
		}
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c < 0x20 || c == 0x7f) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 使用时间戳生成的流水号
	 * 
	 * @return
	 */
	public static String getTradeSn() {
		// Milliseconds since the epoch as a decimal string; two calls in the same millisecond
		// return the same value.
		return "" + new Date().getTime();
	}

	/**
	 * Turns a getTradeSn value back into local date-time text.
	 */
	public static String getTimeByTradeSn(long sn) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(new Date(sn));
	}

	public static String getUUID() {
		return UUID.randomUUID().toString();
	}

	/**
	 * 如果不够后面添加指定字符
	 * 
	 * @param src
	 * @param c
	 * @param len
	 * @return
	 */
	public static String getFixedLengthString(String src, String c, int len) {

		// Right-pad counterpart of getLeftFixedLengthString; e.g. ("ab", " ", 4) gives "ab  ".
		if (src.length() >= len) {
			return src.substring(0, len);
		} else {
			StringBuffer ext = new StringBuffer();
			for (int i = src.length(); i < len; i++) {
				ext.append(c);
			}

			return src + ext.toString();
		}
	}

	/**
	 * Lowercases the id, takes characters 0-1 (flag 0) or 2-3 (flag 1), sums their default-charset
	 * byte values and keeps the sum mod 100; e.g. "AB..." with flag 0 gives 97+98=195, so "95".
	 */
	public static String getXunleiIdHash(String xunleiid, int flag)
			throws Exception {

		String src = null;
		String rtn = null;
		String xunleiid2 = xunleiid.toLowerCase();
		int sum = 0;
		int mod = 0;
		if (flag == 0) {
			src = xunleiid2.substring(0, 2);
		} else if (flag == 1) {
			src = xunleiid2.substring(2, 4);
		} else
			throw new Exception("getXunleiIdHash error");

		byte[] bytesrc = src.getBytes();
		for (int i = 0; i < bytesrc.length; i++) {

			sum = sum + bytesrc[i];

		}
		mod = sum % 100;
		// Single digits get a leading zero, e.g. 7 becomes "07".
		if (mod < 10)
			rtn = "0" + mod;
		else
			rtn = "" + mod;

		return rtn;
	}

	/**
	 * Reads keys fromaddress, toaddress, subject and body from params, with ';' separating
	 * addresses; ccaddress and bccaddress default to "" and are written back into the caller's
	 * map, and any failure inside the try returns false.
	 */
	public static boolean sendHtmlMail(Map<String, String> params) {
		String host = "mail.example";
		String username = "MAIL_USERNAME";
		String password = "MAIL_PASSWORD";
		if (params.get("ccaddress") == null)
			params.put("ccaddress", "");
		if (params.get("bccaddress") == null)
			params.put("bccaddress", "");

		Properties props = new Properties();
		props.put("mail.smtp.host", host);
		props.put("mail.smtp.auth", "true");
		// getDefaultInstance shares one JVM-wide session, so the properties from the first call
		// are the ones that stay in effect; debug output is on.
		Session session = Session.getDefaultInstance(props);
		session.setDebug(true);
		try {
			MimeMessage message = new MimeMessage(session);
			message.setFrom(new InternetAddress(params.get("fromaddress")));
			String[] toAddresses = params.get("toaddress").split(";");
			// To entries are used as given, while cc and bcc entries that are blank, such as one
			// after a trailing ';', are skipped.
			for (String address : toAddresses)
				message.addRecipient(Message.RecipientType.TO,
						new InternetAddress(address));
			String[] ccAddresses = params.get("ccaddress").split(";");
			for (String address : ccAddresses)
				if (address.trim().length() > 0)
					message.addRecipient(Message.RecipientType.CC,
							new InternetAddress(address));
			String[] bccAddresses = params.get("bccaddress").split(";");
			for (String address : bccAddresses)
				if (address.trim().length() > 0)
					message.addRecipient(Message.RecipientType.BCC,
							new InternetAddress(address));

			MimeMultipart content = new MimeMultipart();
			if (content == null) {
				return false;
			}
			MimeBodyPart part = new MimeBodyPart();
			part.setText(params.get("body"));
			// The body goes out as GBK HTML in a single-part multipart message.
			part.setHeader("Content-Type", "text/html;charset=GBK");
			content.addBodyPart(part);
			message.setSubject(params.get("subject"));
			message.setContent(content);
			message.saveChanges();
			Transport transport = session.getTransport("smtp");
			try {
				// Closing in finally releases the connection even if sending fails.
				transport.connect(host, username, password);
				transport.sendMessage(message, message.getAllRecipients());
			} finally {
				transport.close();
			}
		} catch (Exception ex) {
			return false;
		}
		return true;
	}

	/**
	 * Echoes stderr to System.err from a helper thread and stdout to System.out on the calling
	 * thread, draining both pipes at once so the child cannot block on a full one.
	 */
	public static void callshell(String path) throws Exception {
		long time = System.currentTimeMillis();

		try {
			Process process = Runtime.getRuntime().exec(path);
			final LineNumberReader err = new LineNumberReader(
					new InputStreamReader(process.getErrorStream()));
			Thread errThread = new Thread() {
				public void run() {
					try {
						String l;
						while ((l = err.readLine()) != null)
							System.err.println(l);
					} catch (IOException e) {
						System.err.println("IOException " + e.getMessage());
					} finally {
						try {
							err.close();
						} catch (IOException e) {
							System.err.println("IOException " + e.getMessage());
						}
					}
				}
			};
			errThread.start();
			InputStreamReader ir = new InputStreamReader(process
					.getInputStream());

			LineNumberReader input = new LineNumberReader(ir);

			String line;

			try {
				while ((line = input.readLine()) != null)
					System.out.println(line);
			} finally {
				input.close();
			}
			// Joins the stderr reader before waiting on the process, so every error line is
			// printed before the timing line.
			errThread.join();
			process.waitFor();

		} catch (IOException e) {
			System.err.println("IOException " + e.getMessage());

			// IOException is wrapped; InterruptedException from join or waitFor passes straight
			// through, since the method declares Exception.
			throw new Exception(e);
		}
		// Elapsed time in whole seconds, with integer division dropping the remainder.
		System.out.println("callshell:" + path + " and"
				+ (System.currentTimeMillis() - time) / 1000 + "second");

	}

	/**
	 * 返回固定长度的字节
	 * 
	 * @param b
	 * @param len
	 * @return
	 */
	public static byte[] getTheBytes(byte b, int len) {
		// A negative len throws NegativeArraySizeException.
		byte[] s = new byte[len];
		for (int i = 0; i < len; i++)
			s[i] = b;

		return s;
	}

	/**
	 * 返回指定长度的字节 <br>
	 * type == 0 如果不够后面追加空格 <br>
	 * type != 0 如果不够前面追加0 <br>
	 * 
	 * @param type
	 * @param src
	 * @param len
	 * @return
	 */
	public static byte[] getGiveLengthBytes(int type, byte[] src, int len) {
		byte[] rtn = new byte[len];
		// Longer input keeps only its first len bytes.
		if (src.length > len) {
			System.arraycopy(src, 0, rtn, 0, len);
			return rtn;
		}

		// Type 0 right-pads with spaces (0x20) and any other type left-pads with ASCII '0' (0x30);
		// e.g. type 1 with "42" and len 4 gives "0042".
		if (type == 0) {
			byte[] s = getTheBytes((byte) 0x20, len - src.length);
			rtn = addByteArray(src, s);
		} else {
			byte[] s = getTheBytes((byte) 0x30, len - src.length);
			rtn = addByteArray(s, src);
		}

		return rtn;
	}

	/**
	 * 合并两个字节序列
	 * 
	 * @param s1
	 * @param s2
	 * @return
	 */
	public static byte[] addByteArray(byte[] s1, byte[] s2) {
		// s1 comes first, followed by s2.
		byte[] rtn = new byte[s1.length + s2.length];
		System.arraycopy(s1, 0, rtn, 0, s1.length);
		System.arraycopy(s2, 0, rtn, s1.length, s2.length);
		return rtn;
	}

	/**
	 * 按GBK字节长度截取字符串，超长时截短且不保留被截断的半个汉字
	 * 
	 * @param srcstr
	 * @param len
	 * @return
	 * @throws Exception
	 */
	public static String getGBKGiveLengthBytes(String srcstr, int len)
			throws Exception {
		byte[] src = srcstr.getBytes("GBK");
		byte[] rtn = new byte[len];
		String result = null;
		// Text that already fits is returned as is, with no padding.
		if (src.length <= len) {
			result = srcstr;
			return result;
		}

		int lastbyte = 0;
		int lastbyteindex = 0;
		// Steps through the bytes one character at a time: a positive byte is one ASCII byte,
		// while a negative GBK lead byte starts a two-byte character; it records where the last
		// character before len starts.
		for (int i = 0; i < len;) {
			if (src[i] < 0x100 && src[i] > 0) {
				lastbyte = src[i];
				lastbyteindex = i;
				i++;
			} else {
				lastbyte = src[i];
				lastbyteindex = i;
				i = i + 2;
			}

		}

		// 判断最后一个字符的位置，如果是汉字丢弃，即做截短操作
		if (lastbyte < 0x100 && lastbyte > 0) {
			rtn = getGiveLengthBytes(0, src, len);
		} else if ((lastbyte > 0x100 || lastbyte < 0)
				&& (lastbyteindex == len - 2)) {
			rtn = getGiveLengthBytes(0, src, len);
		} else if ((lastbyte > 0x100 || lastbyte < 0)
				&& lastbyteindex == len - 1) {
			byte[] tempremarkBytes = new byte[len - 1];
			System.arraycopy(src, 0, tempremarkBytes, 0, len - 1);

			rtn = getGiveLengthBytes(0, tempremarkBytes, len);
		}

		result = new String(rtn, "GBK");
		return result;
	}

	/**
	 * 验证玩家ID
	 * 
	 * @param userid
	 * @return
	 */
	public static int checkUserid(String userid) {
		// 9999 is returned when userExists throws; an unparsable port throws NumberFormatException
		// before the try.
		int result = 9999;
		String xloluserinfoserver = ApplicationConfigUtil
				.getXlolUserInfoServer();
		Integer xloluserinfoport = Integer.valueOf(ApplicationConfigUtil
				.getXlolUserInfoPort());

		GameUserProxy proxy = new GameUserProxy(xloluserinfoserver,
				xloluserinfoport.intValue(), 10000);
		try {
			result = proxy.userExists(userid);
		} catch (Exception e) {
			System.out.println("checkUserid error=" + e);
		}
		return result;
	}

	/**
	 * 计算手续费
	 * 
	 * @param payedamt
	 *            支付金额
	 * @return
	 */
	public static double getFareamt(double payedamt) {
		// Multiplies by 0.6, rounds any fraction up, then divides by 100; e.g. 150.5 gives 90.3,
		// which becomes 91, so 0.91.
		int i = (int) Arith.mul(payedamt, 0.6);
		if (Arith.mul(payedamt, 0.6) > i)
			i = i + 1;

		return i / 100.00;
	}

	/**
	 * 易宝计算手续费
	 * 
	 * @param payedamt
	 *            支付金额
	 * @return
	 */
	public static double getYeepayFareamt(double payedamt) {
		// 0.5% of the amount; a product below 0.01 becomes zero, otherwise Arith.round with scale
		// 2 applies; e.g. 1.5 gives 0.0075, so 0.0.
		double i = Arith.mul(payedamt, 0.005);
		double r = 0.0;
		if (i < 0.01)
			r = 0.0;
		else
			r = Arith.round(i, 2);

		return r;
	}

	/**
	 * 支付宝计算手续费(0.45%)
	 * 
	 * @param payedamt
	 *            支付金额
	 * @return
	 */
	public static double getAlipayFareamt(double payedamt) {
		// 0.45% with the same two-place rounding but no lower cutoff; e.g. 200 gives a product of
		// 0.9.
		double i = Arith.mul(payedamt, 0.0045);
		return Arith.round(i, 2);
	}

	/**
	 * 用于签名和验证签名
	 * 
	 */
	public static String appendParam(String returnStr, String paramId,
			String paramValue) {
		// Empty values are skipped and the first pair gets no '&'; e.g. ("a","1"), ("b",""),
		// ("c","3") added to "" give "a=1&c=3".
		if (!returnStr.equals("")) {
			if (!paramValue.equals("")) {
				returnStr = returnStr + "&" + paramId + "=" + paramValue;
			}
		} else {

			if (!paramValue.equals("")) {
				returnStr = paramId + "=" + paramValue;
			}
		}

		return returnStr;
	}

	//校验请求IP是否在白名单中
	public static boolean isIpVerify(String reqip) {
		// Exact match only against trimmed entries of QishunIpSets; a missing list throws
		// NullPointerException at size().
		boolean flag = false;

		List<LibClassD> verifyips = CardFunctionConstant
				.getQishunIpSetsMap().get("QishunIpSets");
		logger.info("verifyips.size()=" + verifyips.size());
		for (LibClassD ip : verifyips) {
			if (reqip.equals(ip.getItemno().trim())) {
				flag = true;
			}
		}

		return flag;
	}

	public static boolean isIpVerify(String libclassm, String reqip) {
		boolean flag = false;

		// An unknown libclassm keeps this empty list, so the result is false.
		List<LibClassD> verifyips = new ArrayList<LibClassD>();
		logger.info("libclassm=" + libclassm);
		if (libclassm.equals("YeepayIps"))
			verifyips = CardFunctionConstant
					.getYeepayIpsMap().get("YeepayIps");
		else if (libclassm.equals("AlipayIps"))
			verifyips = CardFunctionConstant
					.getAlipayIpsMap().get("AlipayIps");
		else if (libclassm.equals("Ext99billIps"))
			verifyips = CardFunctionConstant
					.getExt99billIpsMap().get("Ext99billIps");
		else if (libclassm.equals("KongIps"))
			verifyips = CardFunctionConstant.getKongIpsMap()
					.get("KongIps");
		else if (libclassm.equals("UnicomIps"))
			verifyips = CardFunctionConstant
					.getUnicomIpsMap().get("UnicomIps");
		else if (libclassm.equals("Ext19payIps"))
			verifyips = CardFunctionConstant
					.getExt9payIpsMap().get("Ext19payIps");
		logger.info("verifyips.size()=" + verifyips.size());

		for (LibClassD ip : verifyips) {
			if (reqip != null) {

				if (ip.getItemno().trim().endsWith(".*")) {
					String ttreqip = reqip.substring(0, reqip.lastIndexOf(".") + 1)
							+ "*";
					if (ttreqip.equals(ip.getItemno().trim())) {
						flag = true;
					}
				} else if (reqip.equals(ip.getItemno().trim())) {
					flag = true;
				}
			}
		}

		return flag;
	}

	public static String getFilterParameterValue(String src, String paraname) {
		String search = paraname + "=";
		// Prefixing '&' lets the first pair match like the rest and keeps XMOBILE= from matching
		// MOBILE=; in "A=1&B=22" the name B is found at 4, so the value starts at 6 and is "22".
		int offset = ("&" + src).indexOf("&" + search);
		if (offset != -1) {
			offset += search.length();
			// search value
			int end = src.indexOf("&", offset);
			if (end == -1) {
				end = src.length();
			}
			return escapeSql(src.substring(offset, end));
		} else {
			return "";
		}
	}

	/**
	 * Each pair is a regex and its replacement, applied in order by escapeSql; a single quote
	 * becomes a backquote.
	 */
	private final static String[][] sqlhandles = { { "'", "`" } };

	public final static String escapeSql(String str) {
		if (str == null) {
			return "";
		}
		for (String[] ss : sqlhandles) {
			str = str.replaceAll(ss[0], ss[1]);
		}
		return str;
	}

	/**
	 * Manual run that prints an uppercase MD5 of a query string built with appendParam, then
	 * exercises getFilterParameterValue, StringTools.decrypt, date helpers and a hand-built list
	 * of objects.
	 */
	public static void main(String[] args) {
		try {
			String orderId = "200902190000000017";
			String inputCharset = "1";
			String version = "v2.0";
			String signType = "1";
			String merchantAcctId = "MERCHANT_ACCT_ID";
			String key = "SIGN_KEY";
			String queryType = "0";
			String queryMode = "1";
			String signMsg = ""; //签名字符串 
			String signMsgVal = "";
			signMsgVal = appendParam(signMsgVal, "inputCharset", inputCharset);
			signMsgVal = appendParam(signMsgVal, "version", version);
			signMsgVal = appendParam(signMsgVal, "signType", signType);
			signMsgVal = appendParam(signMsgVal, "merchantAcctId",
					merchantAcctId);

			signMsgVal = appendParam(signMsgVal, "queryType", queryType);
			signMsgVal = appendParam(signMsgVal, "queryMode", queryMode);

			signMsgVal = appendParam(signMsgVal, "orderId", orderId);

			signMsgVal = appendParam(signMsgVal, "key", key);
			System.out.println(signMsgVal);
			signMsg = MD5Util.md5Hex(
					signMsgVal.getBytes("gb2312")).toUpperCase();
			System.out.println(signMsg);

			String result = "MOBILE=&SPID=&LINKID=&INNERID=&CONTENT=";

			String mobile = getFilterParameterValue(result, "MOBILE");
			System.out.println(mobile);
			System.out.println(mobile.equals(""));

			System.out.println(""
					+ StringTools.decrypt("NNDVhZCNSdy83T8rgFw="));

			String s = "realplayer";
			String todate = TimeUtil.addDate(null, "D", -180);
			System.out.println("todate=" + todate);

			String starttime = "2010-02-03 00:00:00";
			String endtimd = "2010-02-04 00:00:00";
			String now = DatetimeUtil.now();
			System.out.println(now.compareTo(starttime));
			System.out.println(now.compareTo(endtimd));

			StringBuilder mapjason = new StringBuilder();
			Map<String, String> endDateMap = new HashMap<String, String>();
			endDateMap.put("1", "2010-04-22");
			endDateMap.put("3", "2010-06-22");
			mapjason.append("");
			Iterator<Map.Entry<String, String>> it = endDateMap.entrySet()
					.iterator();
			while (it.hasNext()) {
				Map.Entry<String, String> entry = it.next();
				mapjason.append("{");
				mapjason.append("grade:'").append(entry.getKey()).append("',");
				mapjason.append("enddate:'").append(entry.getValue())
						.append("'");
				mapjason.append("},");
			}
			// Drops the comma left after the last entry; an empty map would make this throw
			// StringIndexOutOfBoundsException.
			mapjason.deleteCharAt(mapjason.length() - 1);
			System.out.println(mapjason);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static String encode(String str) {
		try {
			// URLEncoder writes spaces as '+', so they become %20 here, e.g. "a b" gives "a%20b";
			// null input or any failure returns "".
			return URLEncoder.encode(str, "utf-8").replaceAll("\\+", "%20");
		} catch (Exception ex) {
			return "";
		}
	}

}
