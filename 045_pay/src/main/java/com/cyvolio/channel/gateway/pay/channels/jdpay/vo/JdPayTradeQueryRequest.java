/*
 * Empty trade query request type with no fields or methods.
 */
package com.cyvolio.channel.gateway.pay.channels.jdpay.vo;

public class JdPayTradeQueryRequest {
}
