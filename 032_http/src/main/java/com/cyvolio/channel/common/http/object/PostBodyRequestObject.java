package com.cyvolio.channel.common.http.object;

/**
 * post请求实体基类
 */
public abstract class PostBodyRequestObject<T> extends AbstractRequestObject<T> {
}
