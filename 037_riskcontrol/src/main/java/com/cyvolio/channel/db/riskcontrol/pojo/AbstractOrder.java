package com.cyvolio.channel.db.riskcontrol.pojo;

/**
 * The gateway entity base of 002_channel under this layer's package.
 */
public abstract class AbstractOrder extends com.cyvolio.channel.db.pojo.AbstractOrder {
	private static final long serialVersionUID = 1L;
}
