/*
 * Starts the command server's single entry point. It builds the Spring context, runs the caller's
 * callback, builds the dispatcher from the context's command beans, and binds HTTP on the loopback
 * address. Each connection gets a codec, a 1 MiB aggregator and a handler that passes whole
 * requests to the dispatcher.
 */
package com.cyvolio.netty.httpserver;

import com.cyvolio.netty.httpserver.cmd.CmdDispatcher;

import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpHeaderValues;
import io.netty.handler.codec.http.HttpObjectAggregator;
import io.netty.handler.codec.http.HttpServerCodec;
import io.netty.handler.codec.http.HttpUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Starts a command server: loads the Spring context, runs the program's start callback, then
 * serves the context's commands over HTTP on 127.0.0.1. The port is the first argument, else
 * {@link #DEFAULT_PORT}. main returns once the port is bound; the server's threads keep running.
 */
public class Bootstrap {

	private static final Logger log = LoggerFactory.getLogger(Bootstrap.class);

	/**
	 * The port the channel report server's own data URLs name (http://localhost:7001/).
	 */
	public static final int DEFAULT_PORT = 7001;

	/**
	 * Set before the callback runs, so the callback and later code can reach the loaded context
	 * here.
	 */
	public static ApplicationContext CONTEXT;

	public static void main(String[] args, Runnable afterContextLoaded, String contextLocation) {
		// A non-numeric first argument fails with NumberFormatException before anything starts.
		int port = args != null && args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
		CONTEXT = new ClassPathXmlApplicationContext(contextLocation);
		// This runs before the dispatcher is built and before the port is bound, so no request can
		// arrive while it runs.
		afterContextLoaded.run();
		final CmdDispatcher dispatcher = new CmdDispatcher(CONTEXT);

		// Uses one acceptor thread and a default-sized worker group.
		// bind(...).syncUninterruptibly() blocks until the port is bound, and a bind failure is
		// thrown from main.
		new io.netty.bootstrap.ServerBootstrap()
				.group(new NioEventLoopGroup(1), new NioEventLoopGroup())
				.channel(NioServerSocketChannel.class)
				.childHandler(new ChannelInitializer<SocketChannel>() {
					@Override
					protected void initChannel(SocketChannel ch) {
						// Requests whose aggregated size exceeds 1,048,576 bytes never reach the
						// handler.
						ch.pipeline().addLast(new HttpServerCodec(), new HttpObjectAggregator(1 << 20),
								new SimpleChannelInboundHandler<FullHttpRequest>() {
									@Override
									protected void channelRead0(ChannelHandlerContext ctx, FullHttpRequest request) {
										FullHttpResponse reply = dispatcher.dispatch(request);
										// A keep-alive request keeps its connection and is told so
										// in the header. Any other request has its connection
										// closed once the reply is flushed.
										if (HttpUtil.isKeepAlive(request)) {
											reply.headers().set(HttpHeaderNames.CONNECTION, HttpHeaderValues.KEEP_ALIVE);
											ctx.writeAndFlush(reply);
										} else {
											ctx.writeAndFlush(reply).addListener(ChannelFutureListener.CLOSE);
										}
									}
								});
					}
				})
				.bind("127.0.0.1", port).syncUninterruptibly();
		// Reached only after a successful bind. The server threads are not daemon threads, so the
		// process keeps serving after main returns.
		log.info("command server listening on 127.0.0.1:{}", port);
	}
}
