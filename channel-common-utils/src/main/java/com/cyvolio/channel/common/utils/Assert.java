package com.cyvolio.channel.common.utils;

/**
 * 断言工具 (notNull, notEmpty, ...: Spring's assertions, IllegalArgumentException on failure)
 */
public abstract class Assert extends org.springframework.util.Assert {
}
