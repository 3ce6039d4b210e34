/*
 * Routes HTTP requests to annotated command methods. The constructor scans the context's command
 * beans once and records a path-to-bean and path-to-method pair. dispatch then looks up the
 * request path, invokes the method and turns its result or failure into a complete response. Every
 * reply is built by reply, and error replies get a JSON body first.
 */
package com.cyvolio.netty.httpserver.cmd;

import com.cyvolio.httptool.login.DefaultCmd;
import com.cyvolio.json.JSONUtil;
import com.cyvolio.netty.httpserver.component.XLHttpRequest;
import com.cyvolio.netty.httpserver.component.XLHttpResponse;
import com.cyvolio.netty.httpserver.exception.IllegalParameterError;

import io.netty.buffer.Unpooled;
import io.netty.handler.codec.http.DefaultFullHttpResponse;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.handler.codec.http.HttpVersion;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;

/**
 * Finds the {@link CmdMapper} methods of the DefaultCmd beans and answers each request with the
 * method mapped to its path. Replies: 200 with the command's body; 400 with the error reply of an
 * {@link IllegalParameterError}; 404 for a path no command maps; 500 when the command fails.
 */
public class CmdDispatcher {

	private static final Logger log = LoggerFactory.getLogger(CmdDispatcher.class);

	/**
	 * The two maps always hold the same keys. They are filled only in the constructor and only
	 * read afterwards, so worker threads share them without locking.
	 */
	private final Map<String, Object> commands = new HashMap<String, Object>();
	private final Map<String, Method> methods = new HashMap<String, Method>();

	public CmdDispatcher(ApplicationContext context) {
		for (Object command : context.getBeansOfType(DefaultCmd.class).values()) {
			// getMethods returns public methods only, inherited ones included, so a non-public
			// annotated method is never mapped.
			for (Method method : command.getClass().getMethods()) {
				CmdMapper mapper = method.getAnnotation(CmdMapper.class);
				if (mapper == null) {
					continue;
				}
				// A path mapped twice, even by two different beans, stops startup rather than
				// letting one command silently replace the other.
				if (methods.containsKey(mapper.value())) {
					throw new IllegalStateException("two commands map " + mapper.value());
				}
				commands.put(mapper.value(), command);
				methods.put(mapper.value(), method);
				log.info("command {} -> {}.{}", mapper.value(), command.getClass().getSimpleName(), method.getName());
			}
		}
	}

	public FullHttpResponse dispatch(FullHttpRequest httpRequest) {
		XLHttpRequest request = new XLHttpRequest(httpRequest);
		XLHttpResponse response = new XLHttpResponse();
		// Matching is on the exact path without the query string, so `/cmd?x=1` finds the method
		// mapped to `/cmd`.
		Method method = methods.get(request.getPath());
		if (method == null) {
			return errorReply(HttpResponseStatus.NOT_FOUND, "no command", request.getPath(), null);
		}
		try {
			// The method must accept exactly (XLHttpRequest, XLHttpResponse). Any other signature
			// throws IllegalArgumentException, which is not caught here.
			Object result = method.invoke(commands.get(request.getPath()), request, response);
			// A null result gives an empty body, a String is sent as it is, and anything else goes
			// through JSON, so a Map of a to 1 becomes `{"a":1}`.
			String body = result == null ? "" : result instanceof String ? (String) result : JSONUtil.fromObject(result);
			return reply(HttpResponseStatus.OK, body, response);
		} catch (InvocationTargetException e) {
			// The command's own exception is unwrapped so its type decides the status.
			Throwable cause = e.getCause();
			if (cause instanceof IllegalParameterError) {
				IllegalParameterError error = (IllegalParameterError) cause;
				log.warn("{} {}", request.getPath(), error.getMessage());
				Map<String, Object> fields = new LinkedHashMap<String, Object>();
				fields.put("parameter", error.getParameter());
				fields.put("type", error.getType());
				fields.put("value", error.getValue());
				// The body keys come out in insertion order: rtn, error, parameter, type, value,
				// msg.
				return errorReply(HttpResponseStatus.BAD_REQUEST, "illegal parameter", error.getMessage(), fields);
			}
			log.error("command " + request.getPath() + " failed", cause);
			// String.valueOf gives the exception's class name and message, or "null" if no cause
			// is set.
			return errorReply(HttpResponseStatus.INTERNAL_SERVER_ERROR, "command failed", String.valueOf(cause), null);
		} catch (IllegalAccessException e) {
			// This is not expected, since getMethods returns only public methods.
			throw new IllegalStateException(e);
		}
	}

	private FullHttpResponse errorReply(HttpResponseStatus status, String error, String msg, Map<String, Object> fields) {
		// A LinkedHashMap keeps rtn and error first and msg last in the JSON.
		Map<String, Object> body = new LinkedHashMap<String, Object>();
		body.put("rtn", status.code());
		body.put("error", error);
		if (fields != null) {
			body.putAll(fields);
		}
		body.put("msg", msg);
		// A fresh response is used so the error is always JSON, whatever content type the command
		// had set.
		XLHttpResponse response = new XLHttpResponse();
		response.setInnerContentType(XLHttpResponse.ContentType.json);
		return reply(status, JSONUtil.fromObject(body), response);
	}

	private FullHttpResponse reply(HttpResponseStatus status, String body, XLHttpResponse response) {
		FullHttpResponse reply = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, status,
				Unpooled.copiedBuffer(body, response.getContentCharset()));
		reply.headers().set(HttpHeaderNames.CONTENT_TYPE, response.getContentTypeHeader());
		// The length counts encoded bytes, not characters, so a multi-byte character adds more
		// than one.
		reply.headers().setInt(HttpHeaderNames.CONTENT_LENGTH, reply.content().readableBytes());
		return reply;
	}
}
