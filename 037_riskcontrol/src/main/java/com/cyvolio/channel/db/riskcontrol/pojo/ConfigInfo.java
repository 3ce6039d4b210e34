package com.cyvolio.channel.db.riskcontrol.pojo;

/**
 * 002_channel's ConfigInfo (same table) under this layer's package.
 */
public class ConfigInfo extends com.cyvolio.channel.db.pojo.ConfigInfo {
	private static final long serialVersionUID = 1L;
}
