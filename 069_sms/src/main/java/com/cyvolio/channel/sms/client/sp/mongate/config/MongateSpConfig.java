package com.cyvolio.channel.sms.client.sp.mongate.config;

/**
 * Config for mongate sp client.
 */
public class MongateSpConfig {
}
