/*
 * Empty trade query response type with no fields or methods.
 */
package com.cyvolio.channel.gateway.pay.channels.jdpay.vo;

public class JdPayTradeQueryResponse {
}
