/*
 * Contract for anything that can be ranked by priority and asked whether it is usable.
 */
package com.cyvolio.channel.sms.node;

public interface Node {
	int priority();
	boolean available();
}
