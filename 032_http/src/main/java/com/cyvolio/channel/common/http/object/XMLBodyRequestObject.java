package com.cyvolio.channel.common.http.object;

/**
 * xml body请求实体基类
 * @param <T>
 */
public abstract class XMLBodyRequestObject<T> extends PostBodyRequestObject<T> {
}
