package com.cyvolio.channel.common.http.object;

/**
 * 返回值实体
 */
public interface ResponseObject {
}
