/*
 * data is an untyped Object, so callers cast it, for example to Map.
 */
package com.cyvolio.channel.dto;

import lombok.Data;

/**
 * 告警服务的通用应答，code 0 为成功，data 为应答数据
 */
@Data
public class ResponseMessage {
    private int code;
    private String message;
    private Object data;
}
