/*
 * Stand-in for the cbin user server that the pay gateway asks for user ids and names (041 UserUtils, a socket
 * on port 8636 fixed in the code) and 030's UserInfoProxy: answers getuserinfo_base and getuserinfo_sec from the
 * users of payprovider.properties
 * (cbin.user.<userno>=<user name>). Frames as the gateway's RecordCodec writes them:
 * record = int recordLen, int rowLen, fields; field = int fieldLen, int nameLen, name, int valueLen, value (GBK).
 * usertype -1 looks up by user name, 2 by user number.
 */
package com.cyvolio.stub.payprovider;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

public class CbinUserServer {

	private static final Charset GBK = Charset.forName("GBK");

	/** user number -> user name */
	private final Map<String, String> users = new HashMap<String, String>();

	public CbinUserServer(Properties config) {
		for (String name : config.stringPropertyNames()) {
			if (name.startsWith("cbin.user.")) {
				users.put(name.substring("cbin.user.".length()), config.getProperty(name).trim());
			}
		}
	}

	public void start(int port) throws IOException {
		final ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		Thread thread = new Thread(() -> {
			while (!server.isClosed()) {
				try (Socket socket = server.accept()) {
					socket.setSoTimeout(5000);
					Map<String, String> req = read(new DataInputStream(socket.getInputStream()));
					DataOutputStream out = new DataOutputStream(socket.getOutputStream());
					out.write(write(answer(req)));
					out.flush();
				} catch (IOException e) {
					System.out.println("cbin: " + e);
				}
			}
		}, "cbin-user");
		thread.setDaemon(false);
		thread.start();
		System.out.println("cbin user stand-in listening on 127.0.0.1:" + port);
	}

	Map<String, String> answer(Map<String, String> req) {
		Map<String, String> resp = new LinkedHashMap<String, String>();
		String userno = null;
		if ("-1".equals(req.get("usertype"))) {
			for (Map.Entry<String, String> e : users.entrySet()) {
				if (e.getValue().equalsIgnoreCase(req.get("userid"))) {
					userno = e.getKey();
				}
			}
		} else if (users.containsKey(req.get("userid"))) {
			userno = req.get("userid");
		}
		if (!"getuserinfo_base".equals(req.get("request")) && !"getuserinfo_sec".equals(req.get("request")) || userno == null) {
			resp.put("result", "404");
			return resp;
		}
		resp.put("result", "200");
		resp.put("userno", userno);
		resp.put("usrname", users.get(userno));
		resp.put("usernewno", userno);
		resp.put("usertype", "0");
		resp.put("state", "0");
		return resp;
	}

	static Map<String, String> read(DataInputStream in) throws IOException {
		Map<String, String> fields = new HashMap<String, String>();
		int recordLen = in.readInt();
		if (recordLen <= 4) {
			return fields;
		}
		int remain = in.readInt();
		while (remain > 0) {
			int fieldLen = in.readInt();
			byte[] name = new byte[in.readInt()];
			in.readFully(name);
			byte[] value = new byte[in.readInt()];
			in.readFully(value);
			fields.put(new String(name, GBK), new String(value, GBK));
			remain -= 4 + fieldLen;
		}
		return fields;
	}

	static byte[] write(Map<String, String> fields) throws IOException {
		ByteArrayOutputStream row = new ByteArrayOutputStream();
		DataOutputStream rowOut = new DataOutputStream(row);
		for (Map.Entry<String, String> e : fields.entrySet()) {
			byte[] name = e.getKey().getBytes(GBK);
			byte[] value = e.getValue().getBytes(GBK);
			rowOut.writeInt(8 + name.length + value.length);
			rowOut.writeInt(name.length);
			rowOut.write(name);
			rowOut.writeInt(value.length);
			rowOut.write(value);
		}
		ByteArrayOutputStream record = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(record);
		out.writeInt(4 + 4 + row.size());
		out.writeInt(row.size());
		out.write(row.toByteArray());
		return record.toByteArray();
	}
}
