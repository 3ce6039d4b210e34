package com.cyvolio.channel.common.http.object;

/**
 * 带表单请求参数实体基类
 */
public abstract class FormBodyRequestObject<T> extends PostBodyRequestObject {
}
