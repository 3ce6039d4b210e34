package com.cyvolio.channel.common.http.object;

/**
 * json body请求实体类
 * @param <T> 返回对象
 */
public abstract class JSONBodyRequestObject<T> extends PostBodyRequestObject<T> {
}
