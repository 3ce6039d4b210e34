package com.cyvolio.channel.cbin.common;

/**
 * Row请求类或者响应类基类
 */
public interface Row {
}
