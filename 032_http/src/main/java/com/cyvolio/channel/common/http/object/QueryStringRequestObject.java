package com.cyvolio.channel.common.http.object;

/**
 * 通过query string拼接参数的实体类
 */
public abstract class QueryStringRequestObject<T> extends AbstractRequestObject<T> {
}
