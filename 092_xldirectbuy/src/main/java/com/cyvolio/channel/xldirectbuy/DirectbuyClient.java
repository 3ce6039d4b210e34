/*
 * Builds fixed-width binary request frames for an order, an order query and a game-user query,
 * sends each over a fresh TCP socket, and decodes the fixed-offset reply into a DirectbuyReturn.
 * Each public method pads its fields through Utility.getGiveLengthBytes and computes a MAC with
 * Md5Encrypt over the command and data bytes, plus the gameid bytes in the "2" variants. It then
 * hands everything to send or send2, which frame, transmit, read and verify the reply. The "2"
 * variants differ only in a leading 10-byte gameid, in the frame and in the reply, so every reply
 * offset shifts by 10. A connection failure yields the pseudo-reply "98" instead of an exception.
 */
package com.cyvolio.channel.xldirectbuy;

import com.cyvolio.channel.xldirectbuy.util.Utility;
import com.cyvolio.channel.xlpayproxyutil.common.encrypt.Md5Encrypt;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import org.apache.log4j.Logger;

public class DirectbuyClient {
	private static Logger logger = Logger.getLogger(DirectbuyClient.class);
	/**
	 * Used to encode the key and serverdesp and to decode replies and log text; every other field
	 * is encoded with the platform default charset through getBytes().
	 */
	public static String charset = "gbk";

	/**
	 * Sends an order frame and reads code, balance date, third-party code and exception text from
	 * fixed positions in the reply string, which still carries its trailing 32-byte MAC.
	 */
	public static DirectbuyReturn directbuy(String host, int port, String key,
			int socketTimeout, String orderid, String exchgno, int buynums,
			int aprice, String payuserid, String getuserid, String ip,
			String serverid, String serverdesp) throws Exception {

		logger.debug("directbuy() begin");

		// Both counts travel in 6-byte fields, so 999999, six digits, is the largest value that
		// fits.
		if (buynums <= 0 || buynums > 999999) {
			throw new Exception("buynums is invalid");
		}
		if (aprice <= 0 || aprice > 999999) {
			throw new Exception("aprice is invalid");
		}
		String cmdstr = "DIRECTBUY";
		// 10 cmd + 326 data (19+20+6+6+20+20+15+20+200) + 32 mac = 368; this must match the bytes
		// actually produced, because send sizes its buffer from it.
		int msgLenSend = 368;

		byte[] cmd = Utility.getGiveLengthBytes(0, cmdstr.getBytes(), 10);
		byte[] data = Utility.addByteArray(Utility.getGiveLengthBytes(0,
				orderid.trim().getBytes(), 19), Utility.getGiveLengthBytes(0,
				exchgno.trim().getBytes(), 20));
		data = Utility.addByteArray(data, Utility.getGiveLengthBytes(1,
				("" + buynums).getBytes(), 6));
		data = Utility.addByteArray(data, Utility.getGiveLengthBytes(1,
				("" + aprice).getBytes(), 6));
		data = Utility.addByteArray(data, Utility.getGiveLengthBytes(0,
				payuserid.trim().getBytes(), 20));
		data = Utility.addByteArray(data, Utility.getGiveLengthBytes(0,
				getuserid.trim().getBytes(), 20));
		data = Utility.addByteArray(data, Utility.getGiveLengthBytes(0, ip
				.trim().getBytes(), 15));
		data = Utility.addByteArray(data, Utility.getGiveLengthBytes(0,
				serverid.trim().getBytes(), 20));
		data = Utility.addByteArray(data, Utility.getGiveLengthBytes(0,
				serverdesp.trim().getBytes(charset), 200));

		// The MAC covers cmd followed by data only; the 4-byte length prefix that send adds is not
		// part of it.
		String mac = Md5Encrypt.getMD5(Utility.addByteArray(cmd, data), key
				.getBytes(charset));

		logger.debug("cmd="+new String(cmd));
		logger.debug("data="+new String(data,charset));
		logger.debug("mac="+new String(mac));
		
		String rs = send(host, port, key, socketTimeout, msgLenSend, cmd, data,
				mac);

		DirectbuyReturn rm = new DirectbuyReturn();
		// A connect failure returns "98", so substring(0,2) still succeeds and the code becomes
		// "98" with no other fields set.
		rm.setCode(rs.substring(0, 2));
		if (rm.getCode().equals("00")) {
			rm.setBalanceDate(rs.substring(2, 12));
		}
		// Reply layout: code at 0–2, balance date at 2–12, third-party code at 12–22, and for code
		// "04" an exception message at 22–222.
		if (rs.length() >= 22) {
			rm.setThirdpartycode(rs.substring(12, 22));
		}
		logger.debug("rs.length()="+rs.length()+", code=" + rm.getCode()
				+ ", balancedate=" + rm.getBalanceDate() + ", thirdpartycode="
				+ rm.getThirdpartycode());
		if (rm.getCode().equals("04")) {
			if(rs.length()>=222){
				rm.setExceptionmsg(rs.substring(22, 222));
			}else{
				rm.setExceptionmsg("");
			}
		}
		return rm;
	}

	/**
	 * Queries an order by id: a 19-byte orderid frame; the balance date is read only when the code
	 * is "00".
	 */
	public static DirectbuyReturn queryDirectbuyOrder(String host, int port,
			String key, int socketTimeout, String orderid) throws Exception {
		logger.debug("queryDirectbuyOrder() begin");
		String cmdstr = "Q_ORDER";
		// 10 cmd + 19 orderid + 32 mac = 61.
		int msgLenSend = 61;

		byte[] cmd = Utility.getGiveLengthBytes(0, cmdstr.getBytes(), 10);
		byte[] data = Utility.getGiveLengthBytes(0, orderid.trim().getBytes(),
				19);

		String mac = Md5Encrypt.getMD5(Utility.addByteArray(cmd, data), key
				.getBytes(charset));
		
		
		logger.debug("cmd="+new String(cmd));
		logger.debug("data="+new String(data,charset));
		logger.debug("mac="+new String(mac));
		
		String rs = send(host, port, key, socketTimeout, msgLenSend, cmd, data,
				mac);
		DirectbuyReturn rm = new DirectbuyReturn();
		rm.setCode(rs.substring(0, 2));
		if (rm.getCode().equals("00")) {
			rm.setBalanceDate(rs.substring(2, 12));
		}
		logger.debug("code=" + rm.getCode() + ", balancedate="
				+ rm.getBalanceDate());
		return rm;
	}

	/**
	 * Queries a game user: a 20-byte user id frame; only the 2-byte code is returned.
	 */
	public static DirectbuyReturn queryGameUser(String host, int port,
			String key, int socketTimeout, String getuserid) throws Exception {
		logger.debug("queryGameUser() begin");
		String cmdstr = "Q_GAMEUSER";
		// 10 cmd + 20 getuserid + 32 mac = 62.
		int msgLenSend = 62;

		byte[] cmd = Utility.getGiveLengthBytes(0, cmdstr.getBytes(), 10);
		byte[] data = Utility.getGiveLengthBytes(0,
				getuserid.trim().getBytes(), 20);

		String mac = Md5Encrypt.getMD5(Utility.addByteArray(cmd, data), key
				.getBytes(charset));
		logger.debug("cmd="+new String(cmd));
		logger.debug("data="+new String(data,charset));
		logger.debug("mac="+new String(mac));
		
		String rs = send(host, port, key, socketTimeout, msgLenSend, cmd, data,
				mac);

		DirectbuyReturn rm = new DirectbuyReturn();
		rm.setCode(rs.substring(0, 2));
		logger.debug("code=" + rm.getCode());
		return rm;
	}
	
	/**
	 * Same order request as directbuy, but with a 10-byte gameid ahead of cmd, sent through send2;
	 * every reply offset is shifted by 10.
	 */
	public static DirectbuyReturn directbuy2(String host, int port, String key,
			int socketTimeout, String orderid, String exchgno, int buynums,
			int aprice, String payuserid, String getuserid, String ip,
			String serverid, String serverdesp, String gameidstr) throws Exception {

		logger.debug("directbuy2() begin");

		if (buynums <= 0 || buynums > 999999) {
			throw new Exception("buynums is invalid");
		}
		if (aprice <= 0 || aprice > 999999) {
			throw new Exception("aprice is invalid");
		}
		String cmdstr = "DIRECTBUY";
		// 368 plus the 10-byte gameid = 378.
		int msgLenSend = 378;

		byte[] gameid = Utility.getGiveLengthBytes(0, gameidstr.getBytes(),10);
		byte[] cmd = Utility.getGiveLengthBytes(0, cmdstr.getBytes(), 10);
		byte[] data = Utility.addByteArray(Utility.getGiveLengthBytes(0,
				orderid.trim().getBytes(), 19), Utility.getGiveLengthBytes(0,
				exchgno.trim().getBytes(), 20));
		data = Utility.addByteArray(data, Utility.getGiveLengthBytes(1,
				("" + buynums).getBytes(), 6));
		data = Utility.addByteArray(data, Utility.getGiveLengthBytes(1,
				("" + aprice).getBytes(), 6));
		data = Utility.addByteArray(data, Utility.getGiveLengthBytes(0,
				payuserid.trim().getBytes(), 20));
		data = Utility.addByteArray(data, Utility.getGiveLengthBytes(0,
				getuserid.trim().getBytes(), 20));
		data = Utility.addByteArray(data, Utility.getGiveLengthBytes(0, ip
				.trim().getBytes(), 15));
		data = Utility.addByteArray(data, Utility.getGiveLengthBytes(0,
				serverid.trim().getBytes(), 20));
		data = Utility.addByteArray(data, Utility.getGiveLengthBytes(0,
				serverdesp.trim().getBytes(charset), 200));

		// Here the MAC input is gameid + cmd + data, in the order send2 writes them.
		String mac = Md5Encrypt.getMD5(Utility.addByteArray(gameid, Utility.addByteArray(cmd, data)), key
				.getBytes(charset));

		logger.debug("gameid="+new String(gameid));
		logger.debug("cmd="+new String(cmd));
		logger.debug("data="+new String(data,charset));
		logger.debug("mac="+new String(mac));
		
		String rs = send2(host, port, key, socketTimeout, msgLenSend, gameid, cmd, data,
				mac);

		DirectbuyReturn rm = new DirectbuyReturn();
		// The connect-failure reply "98" is only 2 characters long, so it becomes the code as is;
		// a real reply has the gameid at 0–10 and the code at 10–12.
		rm.setCode(rs.length() >= 12 ? rs.substring(10, 12) : rs);
		if (rm.getCode().equals("00")) {
			rm.setBalanceDate(rs.substring(12, 22));
		}
		// Shifted layout: balance date at 12–22, third-party code at 22–32, exception message at
		// 32–232.
		if (rs.length() >= 32) {
			rm.setThirdpartycode(rs.substring(22, 32));
		}
		logger.debug("rs.length()="+rs.length()+", code=" + rm.getCode()
				+ ", balancedate=" + rm.getBalanceDate() + ", thirdpartycode="
				+ rm.getThirdpartycode());
		if (rm.getCode().equals("04")) {
			if(rs.length()>=232){
				rm.setExceptionmsg(rs.substring(32, 232));
			}else{
				rm.setExceptionmsg("");
			}
		}
		return rm;
	}
	
	public static DirectbuyReturn queryDirectbuyOrder2(String host, int port,
			String key, int socketTimeout, String orderid, String gameidstr) throws Exception {
		logger.debug("queryDirectbuyOrder() begin");
		String cmdstr = "Q_ORDER";
		// 10 gameid + 10 cmd + 19 orderid + 32 mac = 71.
		int msgLenSend = 71;

		byte[] gameid = Utility.getGiveLengthBytes(0, gameidstr.getBytes(),10);
		byte[] cmd = Utility.getGiveLengthBytes(0, cmdstr.getBytes(), 10);
		byte[] data = Utility.getGiveLengthBytes(0, orderid.trim().getBytes(),
				19);
		String mac = Md5Encrypt.getMD5(Utility.addByteArray(gameid, Utility.addByteArray(cmd, data)), key
				.getBytes(charset));
		
		logger.debug("gameid="+new String(gameid));
		logger.debug("cmd="+new String(cmd));
		logger.debug("data="+new String(data,charset));
		logger.debug("mac="+new String(mac));
		
		String rs = send2(host, port, key, socketTimeout, msgLenSend, gameid, cmd, data,
				mac);
		DirectbuyReturn rm = new DirectbuyReturn();
		rm.setCode(rs.length() >= 12 ? rs.substring(10, 12) : rs);
		if (rm.getCode().equals("00")) {
			rm.setBalanceDate(rs.substring(12, 22));
		}
		logger.debug("code=" + rm.getCode() + ", balancedate="
				+ rm.getBalanceDate());
		return rm;
	}
	
	public static DirectbuyReturn queryGameUser2(String host, int port,
			String key, int socketTimeout, String getuserid, String gameidstr) throws Exception {
		logger.debug("queryGameUser() begin");
		String cmdstr = "Q_GAMEUSER";
		// 10 gameid + 10 cmd + 20 getuserid + 32 mac = 72.
		int msgLenSend = 72;

		byte[] gameid = Utility.getGiveLengthBytes(0, gameidstr.getBytes(),10);
		byte[] cmd = Utility.getGiveLengthBytes(0, cmdstr.getBytes(), 10);
		byte[] data = Utility.getGiveLengthBytes(0,
				getuserid.trim().getBytes(), 20);

		String mac = Md5Encrypt.getMD5(Utility.addByteArray(gameid, Utility.addByteArray(cmd, data)), key
				.getBytes(charset));
		logger.debug("gameid="+new String(gameid));
		logger.debug("cmd="+new String(cmd));
		logger.debug("data="+new String(data,charset));
		logger.debug("mac="+new String(mac));
		
		String rs = send2(host, port, key, socketTimeout, msgLenSend, gameid, cmd, data,
				mac);

		DirectbuyReturn rm = new DirectbuyReturn();
		rm.setCode(rs.length() >= 12 ? rs.substring(10, 12) : rs);
		// Unlike the other queries, the date is taken whenever the reply is long enough, whatever
		// the code.
		if (rs.length() >= 22) {
			rm.setBalanceDate(rs.substring(12, 22));
		}
		logger.debug("code=" + rm.getCode()
				+ ", balancedate=" + rm.getBalanceDate());
		return rm;
	}

	/**
	 * Writes [4-byte length][cmd][data][32-byte mac], then reads a 4-digit length and that many
	 * bytes, checks the reply MAC, and returns the reply decoded with charset, MAC included.
	 */
	private static String send(String host, int port, String key,
			int socketTimeout, int msgLenSend, byte[] cmd, byte[] data,
			String mac) throws Exception {
		String result = null;
		Socket socket = null;
		OutputStream out = null;
		InputStream in = null;
		try {
			try {
				socket = new Socket(host, port);
				socket.setSoTimeout(socketTimeout);
				out = socket.getOutputStream();
				in = socket.getInputStream();
			} catch (Exception e) {
				// Returning inside the try still runs the finally block, so a socket created
				// before setSoTimeout or getOutputStream failed is closed.
				return "98";
			}

			// The length prefix counts only the bytes after it, so the buffer is msgLenSend + 4;
			// for directbuy that is 372 bytes.
			byte[] byteArray = new byte[msgLenSend + 4];
			byte[] lenBytes = Utility.getGiveLengthBytes(1, (""
					+ msgLenSend).getBytes(), 4);
			
			logger.debug("lenBytes="+new String(lenBytes,charset));
			
			System.arraycopy(lenBytes, 0, byteArray, 0, lenBytes.length);
			System.arraycopy(cmd, 0, byteArray, 4, cmd.length);
			System.arraycopy(data, 0, byteArray, 4 + 10, data.length);
			// Copies exactly 32 bytes of the MAC string into the slot right after data, so the MAC
			// string must be at least 32 bytes long.
			System.arraycopy(mac.getBytes(), 0, byteArray, 4 + 10 + data.length,
					32);
			
			logger.debug("byteArray="+new String(byteArray,charset));
			
			out.write(byteArray);
			out.flush();
			logger.info("before receive....");
			DataInputStream din = new DataInputStream(in);
			byte[] b = new byte[4];
			// readFully blocks until all 4 bytes arrive, and throws on end of stream or when the
			// socket timeout set above runs out.
			din.readFully(b);
			// The length header is parsed as decimal text; a non-numeric header throws
			// NumberFormatException, which the outer catch wraps.
			int recvLen = Integer.parseInt(new String(b));
			logger.debug("recvLen="+recvLen);
			// At least 2 code bytes plus the 32-byte MAC are needed, or receive would compute a
			// negative array size.
			if (recvLen < 2 + 32) {
				throw new Exception("recvLen is invalid: " + recvLen);
			}
			byte[] recvBuf = new byte[recvLen];
			din.readFully(recvBuf);
			logger.info("recvBuf=" + new String(recvBuf, charset));
			// Throws if the reply MAC does not match, so a tampered or corrupted reply never
			// reaches the caller's parsing.
			receive(key, cmd, recvBuf);
			result = new String(recvBuf, charset);
		}catch (Exception e) {
			logger.error(e.getMessage());
			// Every failure after connecting, including a timeout, a bad length or a MAC mismatch,
			// is logged and rethrown wrapped in a plain Exception.
			throw new Exception(e);
		}finally {
			if (socket != null) {
				try {
					socket.close();
				} catch (IOException e) {
				}
			}
		}
		logger.info("result=" + result);
		return result;
	}
	
	/**
	 * Same as send, but places gameid at offset 4, cmd at 14, data at 24 and the MAC after data,
	 * and checks the reply with receive2.
	 */
	private static String send2(String host, int port, String key,
			int socketTimeout, int msgLenSend, byte[] gameid, byte[] cmd, byte[] data,
			String mac) throws Exception {
		String result = null;
		Socket socket = null;
		OutputStream out = null;
		InputStream in = null;
		logger.debug("enter send2 method");
		try {
			try {
				socket = new Socket(host, port);
				socket.setSoTimeout(socketTimeout);
				out = socket.getOutputStream();
				in = socket.getInputStream();
			} catch (Exception e) {
				return "98";
			}
			logger.debug("msgLenSend len="+msgLenSend);

			byte[] byteArray = new byte[msgLenSend + 4];
			byte[] lenBytes = Utility.getGiveLengthBytes(1, (""
					+ msgLenSend).getBytes(), 4);
			
			logger.debug("lenBytes="+new String(lenBytes,charset));
			System.arraycopy(lenBytes, 0, byteArray, 0, lenBytes.length);
			System.arraycopy(gameid, 0, byteArray, 4, gameid.length);
			System.arraycopy(cmd, 0, byteArray, 4 + 10, cmd.length);
			System.arraycopy(data, 0, byteArray, 4 + 10 + 10, data.length);
			System.arraycopy(mac.getBytes(), 0, byteArray, 4 + 10 + 10 + data.length,
					32);
			
			logger.debug("byteArray="+new String(byteArray,charset));
			out.write(byteArray);
			out.flush();
			logger.info("before receive....");
			DataInputStream din = new DataInputStream(in);
			byte[] b = new byte[4];
			din.readFully(b);
			int recvLen = Integer.parseInt(new String(b));
			logger.debug("recvLen="+recvLen);
			// 10 gameid + 2 code + 32 mac = 44 is the minimum, which keeps the data array in
			// receive2 at size zero or more.
			if (recvLen < 10 + 2 + 32) {
				throw new Exception("recvLen is invalid: " + recvLen);
			}
			byte[] recvBuf = new byte[recvLen];
			din.readFully(recvBuf);
			logger.info("recvBuf=" + new String(recvBuf, charset));
			receive2(key, cmd, recvBuf);
			result = new String(recvBuf, charset);
		}catch (Exception e) {
			logger.error(e.getMessage());
			throw new Exception(e);
		}finally {
			if (socket != null) {
				try {
					socket.close();
				} catch (IOException e) {
				}
			}
		}
		logger.info("result=" + result);
		return result;
	}

	/**
	 * Splits the last 32 bytes off as the sender's MAC, recomputes the MAC over all preceding
	 * bytes with the key, and throws on mismatch; the code and data it extracts are only logged.
	 */
	private static void receive(String key, byte[] cmd, byte[] recvBuf)
			throws Exception {
		byte[] srcbytes = new byte[recvBuf.length - 32];
		byte[] mac2 = new byte[32];
		System.arraycopy(recvBuf, 0, srcbytes, 0, recvBuf.length - 32);
		System.arraycopy(recvBuf, recvBuf.length - 32, mac2, 0, 32);
		String mac2str = new String(mac2, charset);

		String mac3str = Md5Encrypt.getMD5(srcbytes, key.getBytes(charset));
		// Case-insensitive, so a hex MAC in either letter case is accepted.
		if (!mac3str.equalsIgnoreCase(mac2str)) {
			throw new Exception("mac is invalid: mac=" + mac3str + ", mac2="
					+ mac2str);
		}
		byte[] code = new byte[2];
		// recvLen − 2 code − 32 mac; for a 34-byte reply this is an empty array.
		byte[] data = new byte[recvBuf.length - 34];
		System.arraycopy(recvBuf, 0, code, 0, 2);
		System.arraycopy(recvBuf, 2, data, 0, data.length);
		logger.info("code=" + new String(code, charset));
		logger.info("data=" + new String(data, charset));
		logger.info("mac =" + mac2str);
	}
	
	/**
	 * Same check as receive, for replies that begin with a 10-byte gameid; the gameid is covered
	 * by the MAC and only logged.
	 */
	private static void receive2(String key, byte[] cmd, byte[] recvBuf)
			throws Exception {
		byte[] srcbytes = new byte[recvBuf.length - 32];
		byte[] mac2 = new byte[32];
		System.arraycopy(recvBuf, 0, srcbytes, 0, recvBuf.length - 32);
		System.arraycopy(recvBuf, recvBuf.length - 32, mac2, 0, 32);
		String mac2str = new String(mac2, charset);

		String mac3str = Md5Encrypt.getMD5(srcbytes, key.getBytes(charset));
		logger.info("srcbytes=" + new String(srcbytes, charset));
		if (!mac3str.equalsIgnoreCase(mac2str)) {
			throw new Exception("mac is invalid: mac=" + mac3str + ", mac2="
					+ mac2str);
		}
		byte[] gameid = new byte[10];
		byte[] code = new byte[2];
		// recvLen − 10 gameid − 2 code − 32 mac.
		byte[] data = new byte[recvBuf.length - 44];
		System.arraycopy(recvBuf, 0, gameid, 0, 10);
		System.arraycopy(recvBuf, 10, code, 0, 2);
		System.arraycopy(recvBuf, 12, data, 0, data.length);
		logger.info("gameid=" + new String(gameid, charset));
		logger.info("code=" + new String(code, charset));
		logger.info("data=" + new String(data, charset));
		logger.info("mac =" + mac2str);
	}
}
