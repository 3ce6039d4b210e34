/*
 * Declares an empty class with no members or behavior.
 */
package com.cyvolio.channel.gateway.pay.channels.jdpaycode;

public class JdPayCodeService {
}
