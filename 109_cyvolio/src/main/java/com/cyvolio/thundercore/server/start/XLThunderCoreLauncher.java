/*
 * Starts or stops the HTTP server from one main method, reading the same properties file either
 * way. Start builds the HTTP service with a port, a thread count and a PageViewAdapter,
 * initializes JNDI, and opens a loopback-only shutdown socket served by a background thread. Stop
 * connects to that socket, sends a one-byte command and reads back one byte. When the server
 * receives that byte it stops the service, echoes the byte and exits the JVM.
 */
package com.cyvolio.thundercore.server.start;

import com.cyvolio.stat.util.net.HttpService;
import com.cyvolio.stat.util.net.imp.HttpServiceImp;
import com.cyvolio.thundercore.server.cmd.CommandFactory;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Properties;

import org.apache.log4j.Logger;

public class XLThunderCoreLauncher {

	private static Logger logger = Logger.getLogger(XLThunderCoreLauncher.class);
	
	// 关闭Server指令
	private static final byte[] shutdownopt = new byte[] { (byte) 0xff };

	public static void main(String[] args) throws Throwable {
		Properties prop = new Properties();

		String profile = System.getProperty("profile.pvreceiver");
		InputStream in = profile != null ? new FileInputStream(profile)
				: XLThunderCoreLauncher.class.getClassLoader()
						.getResourceAsStream("pvreceiver.properties");

		prop.load(in);
		in.close();
		// Any first argument containing stop or shutdown, ignoring case, selects stop; no argument
		// or anything else starts the server.
		if (args != null && args.length > 0 && (args[0].toLowerCase().indexOf("stop") >= 0 || args[0].toLowerCase().indexOf("shutdown") >= 0)) {
			stop(prop);
		} else {
			start(prop);
		}

	}
	
	/**
	 * 停止HttpServer
	 */
	private static void stop(Properties prop) throws Throwable {
		int shutdownport = Integer.parseInt(prop.getProperty("shutdownport"));
		try (Socket socket = new Socket("127.0.0.1", shutdownport)) {

			OutputStream out = socket.getOutputStream();
			out.write(shutdownopt);
			out.flush();

			byte[] result = new byte[1];
			// Reads a single byte; if the server closes without replying, result stays zero and
			// the log reports failed.
			socket.getInputStream().read(result);
			boolean flag = (result[0] == (byte) 0xff );
			logger.error( "shutdown server : " + (flag?"successed":"failed"));
		} catch (ConnectException ex) {
            logger.fatal("server no start or no connection server." , ex);
		}
	}

	/**
	 * 启动HttpServer
	 */
	private static void start(Properties prop) throws Throwable {
		int port = Integer.parseInt(prop.getProperty("port"));
		int threadCount = Integer.parseInt(prop.getProperty("threadcount"));
		final int shutdownport = Integer.parseInt(prop.getProperty("shutdownport"));
		
		HttpService service = new HttpServiceImp();
		
		service.setPort(port);
		service.setThreadCount(threadCount);

		CommandFactory cmdFactory = new CommandFactory();

		final PageViewAdapter adapter = new PageViewAdapter(cmdFactory);
		service.setAdapter(adapter);
		
		// 初始化JNDI
        try {
        	logger.info("before JndiCommonProvider.init()");
			// A JNDI failure is logged and startup continues.
			JndiCommonProvider.init();
        	logger.info("after JndiCommonProvider.init()");
        } catch (Exception e) {
        	e.printStackTrace();
        	logger.error("JndiCommonProvider.init() error: "+e.getMessage());
        }
		
		/**
		 * 创建一个监听线程， 在接收到shutdown的指令时，关闭HTTP Server
		 */
		ServerSocket server = new ServerSocket(shutdownport, 50, InetAddress.getByName("127.0.0.1"));
		new Thread(){
			@Override
			public void run(){
				try {
					byte[] result = new byte[1];
					Socket socket = null;
					// accept blocks; a connection whose first byte differs is ignored and the loop
					// waits for the next one.
					while((socket = server.accept())!=null){
						logger.info("server received stop command");
						try {
							socket.getInputStream().read(result);
							if (result[0] == (byte) 0xff) {
								int status = 1;
								try {
									logger.info("server closing...");									
									try {
										service.stop();
									} catch (Throwable x) {
										x.printStackTrace();
									}
									
									OutputStream out = socket.getOutputStream();
									out.write(shutdownopt);
									out.flush();
									server.close();
									logger.info("server closed.");
								} finally {
									// exit runs in finally, so the JVM ends with status 1 even if
									// writing the reply or closing the socket throws.
									System.exit(status);
								}
							}
						} catch (Exception ex2) {
							ex2.printStackTrace();
						}
					}					
				} catch (Exception ex) {
					ex.printStackTrace();
				}					
			}			
		}.start();
		// The shutdown listener is already running when the HTTP service starts.
		service.start();
		logger.info("\n startup server ok.");
	}
}
