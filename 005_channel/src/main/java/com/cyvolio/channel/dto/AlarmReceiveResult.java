/*
 * Lombok @Data generates accessors, equals, hashCode and toString for both fields.
 */
package com.cyvolio.channel.dto;

import lombok.Data;

/**
 * 告警服务的受理结果，code 00 为成功
 */
@Data
public class AlarmReceiveResult {
    private String code;
    private String msg;
}
