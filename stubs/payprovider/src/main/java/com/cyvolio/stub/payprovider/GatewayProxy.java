/*
 * Stand-in for the maker's pay proxy test-proxy.pay.example (a server of their network, not in the repo, not its
 * code). The gateway's old WeChat paths (W1, W3) hand WeChat http://test-proxy.pay.example:14444/wechat/old/return
 * as notify URL; like that proxy, this forwards each connection to 127.0.0.1:14444 on to the gateway
 * (127.0.0.1:8082). stubs/payprovider/hosts maps the host name to this machine.
 */
package com.cyvolio.stub.payprovider;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public final class GatewayProxy {

	private GatewayProxy() {
	}

	/** forwards 127.0.0.1:port to gatewayHost:gatewayPort; where the port cannot be had, it is logged */
	public static void start(int port, String gatewayHost, int gatewayPort) {
		ServerSocket server;
		try {
			server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		} catch (IOException e) {
			System.out.println("pay provider stand-in: no gateway proxy on 127.0.0.1:" + port + " (" + e + ")");
			return;
		}
		daemon(() -> {
			while (true) {
				try {
					Socket in = server.accept();
					Socket out = new Socket(gatewayHost, gatewayPort);
					daemon(() -> pump(in, out));
					daemon(() -> pump(out, in));
				} catch (IOException e) {
					System.out.println("gateway proxy: " + e);
				}
			}
		});
		System.out.println("gateway proxy 127.0.0.1:" + port + " -> " + gatewayHost + ":" + gatewayPort);
	}

	private static void pump(Socket from, Socket to) {
		try (InputStream in = from.getInputStream(); OutputStream out = to.getOutputStream()) {
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
		} catch (IOException e) {
			// the other side closed
		} finally {
			try {
				from.close();
				to.close();
			} catch (IOException e) {
				// closed already
			}
		}
	}

	private static void daemon(Runnable task) {
		Thread thread = new Thread(task, "gateway-proxy");
		thread.setDaemon(true);
		thread.start();
	}
}
