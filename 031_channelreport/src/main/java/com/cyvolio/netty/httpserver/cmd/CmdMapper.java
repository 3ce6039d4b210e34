package com.cyvolio.netty.httpserver.cmd;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Maps a request path (e.g. "/incomeBizMenuCmd") to a method of a command bean. The method takes
 * (XLHttpRequest, XLHttpResponse) and returns the reply body: a String as it is, any other object
 * as JSON.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface CmdMapper {
	String value();
}
