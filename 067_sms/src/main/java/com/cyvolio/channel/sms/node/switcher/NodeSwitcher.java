/*
 * Contract for holding a list of nodes, giving out the current one and moving to another under a
 * numbered policy.
 */
package com.cyvolio.channel.sms.node.switcher;

import com.cyvolio.channel.sms.node.Node;

import java.util.List;

public interface NodeSwitcher<T extends Node> {

	public int POLICY_PRIORITY = 0;

	public int POLICY_CIRCLE = 1;
	
	void setNodes(List<T> store);
	
	T getNode();
	
	boolean switchNextNode(int policy);
}
