/*
 * Outcome of handling a request; ReturnResult writes it as is_success.
 */
package com.cyvolio.channel.gateway.common.constants;

/**
 * 接口请求的处理结果
 */
public enum InterfaceReqResult {
	SUCCESS, FAIL
}
