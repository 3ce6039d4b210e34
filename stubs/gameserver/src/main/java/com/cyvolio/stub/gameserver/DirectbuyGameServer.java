/*
 * Stand-in for a game server's direct-buy TCP protocol (not a game server): the frames of 092's
 * DirectbuyClient, v1 (cmd first) and v2 (a 10-byte game id first). A request is a 4-digit length, then
 * [gameid(10)] cmd(10) data mac(32); mac = MD5(gameid + cmd + data + key). The reply is a 4-digit length,
 * then [gameid(10)] code(2) data mac(32), the mac over all before it plus the key. GBK, fixed widths.
 *   DIRECTBUY  orderid(19) exchgno(20) buynums(6) aprice(6) payuserid(20) getuserid(20) ip(15) serverid(20)
 *              serverdesp(200): delivers the goods to a known game account -> 00 + date(10) + serial(10);
 *              01 unknown account, 02 bad mac (+ date/serial blank); 04 + blanks + message(200) when
 *              the account is closed (user.<id>=0)
 *   Q_ORDER    orderid(19) -> 00 + delivery date(10), 99 + blanks when never delivered
 *   Q_GAMEUSER getuserid(20) -> 00 known account, 01 unknown (+ 10 blanks)
 * Accounts and the key come from gameserver.properties (user.<id>=1 open, 0 closed).
 * Usage: java -jar stub-gameserver-1.0.jar [port]   (default 18277)
 */
package com.cyvolio.stub.gameserver;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class DirectbuyGameServer {

	private static final Charset GBK = Charset.forName("GBK");
	private final Properties config = new Properties();
	/** orderid -> delivery date */
	private final Map<String, String> delivered = new ConcurrentHashMap<String, String>();
	private final AtomicLong serial = new AtomicLong(System.currentTimeMillis() % 1000000000L);
	private ServerSocket server;

	public static void main(String[] args) throws IOException, InterruptedException {
		DirectbuyGameServer server = new DirectbuyGameServer();
		server.start(args.length > 0 ? Integer.parseInt(args[0]) : 18277);
		System.out.println("game server stand-in listening on 127.0.0.1:" + server.getPort());
		Thread.currentThread().join();
	}

	/** listens on 127.0.0.1:port (0: any free port) */
	public DirectbuyGameServer start(int port) throws IOException {
		try (InputStream in = DirectbuyGameServer.class.getResourceAsStream("/gameserver.properties")) {
			config.load(in);
		}
		server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		Thread accept = new Thread(() -> {
			while (!server.isClosed()) {
				try {
					Socket socket = server.accept();
					new Thread(() -> serve(socket)).start();
				} catch (IOException e) {
					// closed
				}
			}
		}, "gameserver-accept");
		accept.setDaemon(true);
		accept.start();
		return this;
	}

	public int getPort() {
		return server.getLocalPort();
	}

	public void stop() throws IOException {
		server.close();
	}

	private void serve(Socket socket) {
		try (Socket s = socket) {
			DataInputStream in = new DataInputStream(s.getInputStream());
			byte[] len = new byte[4];
			in.readFully(len);
			byte[] frame = new byte[Integer.parseInt(new String(len, GBK).trim())];
			in.readFully(frame);
			byte[] reply = answer(frame);
			OutputStream out = s.getOutputStream();
			out.write(String.format("%04d", reply.length).getBytes(GBK));
			out.write(reply);
			out.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private byte[] answer(byte[] frame) throws Exception {
		String key = config.getProperty("key");
		byte[] signed = Arrays.copyOf(frame, frame.length - 32);
		String mac = new String(frame, frame.length - 32, 32, GBK);
		// v2 frames start with the game id: the command then stands at byte 10
		boolean v2 = !isCommand(new String(frame, 0, 10, GBK).trim());
		String gameid = v2 ? new String(frame, 0, 10, GBK) : "";
		int at = v2 ? 10 : 0;
		String cmd = new String(frame, at, 10, GBK).trim();
		String data = new String(frame, at + 10, signed.length - at - 10, GBK);
		String body;
		if (!md5(signed, key.getBytes(GBK)).equalsIgnoreCase(mac)) {
			body = "02" + pad("", 20);
		} else if ("DIRECTBUY".equals(cmd)) {
			body = directbuy(data);
		} else if ("Q_ORDER".equals(cmd)) {
			String date = delivered.get(data.substring(0, 19).trim());
			body = date == null ? "99" + pad("", 10) : "00" + date;
		} else {
			body = (config.getProperty("user." + data.substring(0, 20).trim()) == null ? "01" : "00") + pad("", 10);
		}
		byte[] src = (gameid + body).getBytes(GBK);
		byte[] out = Arrays.copyOf(src, src.length + 32);
		System.arraycopy(md5(src, key.getBytes(GBK)).getBytes(GBK), 0, out, src.length, 32);
		System.out.println("game server " + cmd + " -> " + body.substring(0, 2));
		return out;
	}

	private String directbuy(String data) {
		String orderid = data.substring(0, 19).trim();
		String user = config.getProperty("user." + data.substring(71, 91).trim());
		if (user == null) {
			return "01" + pad("", 20);
		}
		if ("0".equals(user.trim())) {
			return "04" + pad("", 20) + pad("game account closed", 200);
		}
		String date = delivered.computeIfAbsent(orderid, o -> new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
		return "00" + date + String.format("%010d", serial.incrementAndGet() % 10000000000L);
	}

	private static boolean isCommand(String s) {
		return "DIRECTBUY".equals(s) || "Q_ORDER".equals(s) || "Q_GAMEUSER".equals(s);
	}

	private static String pad(String s, int len) {
		StringBuilder sb = new StringBuilder(s);
		while (sb.length() < len) {
			sb.append(' ');
		}
		return sb.toString();
	}

	private static String md5(byte[] data, byte[] key) throws Exception {
		MessageDigest md = MessageDigest.getInstance("MD5");
		md.update(data);
		md.update(key);
		StringBuilder sb = new StringBuilder();
		for (byte b : md.digest()) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}
}
