package com.cyvolio.channel.xlpayproxyutil.common.util;

/**
 * Exact decimal arithmetic on doubles (add, sub, mul, div, round): the pay proxy's name of the
 * thundercore client's Arith.
 */
public class Arith extends com.cyvolio.channel.thundercore.client.util.Arith {
}
