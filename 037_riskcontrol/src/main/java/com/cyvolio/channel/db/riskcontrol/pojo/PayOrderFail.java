package com.cyvolio.channel.db.riskcontrol.pojo;

/**
 * 002_channel's PayOrderFail (same table) under this layer's package.
 */
public class PayOrderFail extends com.cyvolio.channel.db.pojo.PayOrderFail {
	private static final long serialVersionUID = 1L;
}
