/*
 * Advances the other nodes of a DistributedQueue to a given sequence id at most once per cleanSize
 * ids. The node the switcher currently serves is left alone, and every other node is told to skip
 * to that id.
 */
package com.cyvolio.channel.sms.queue.node.impl;

import com.cyvolio.channel.sms.node.Node;
import com.cyvolio.channel.sms.node.switcher.NodeSwitcher;
import com.cyvolio.channel.sms.queue.node.NodeQueue;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class NodeQueueCleaner {

	private AtomicLong lastCleanSequenceId = new AtomicLong();

	private AtomicLong currentSequenceId = new AtomicLong();

	/**
	 * Minimum gap between cleans; with 1000 and a last clean at 0, id 999 does nothing and id 1000
	 * cleans.
	 */
	private long cleanSize = 1000;

	private DistributedQueue distributedQueue;

	public NodeQueueCleaner(DistributedQueue distributedQueue) {
		this.distributedQueue = distributedQueue;
	}

	public boolean clean(long currentSequence) {
		currentSequenceId.set(currentSequence);
		// The last clean point moves only when a clean runs, so the next one after 1000 comes at
		// 2000.
		if (currentSequenceId.get() - lastCleanSequenceId.get() < cleanSize) {
			return false;
		}
		lastCleanSequenceId.set(currentSequence);
		ArrayList<NodeQueue> nodes = distributedQueue.getNodes();
		NodeSwitcher nodeSwitcher = distributedQueue.getNodeSwitcher();
		Node current = nodeSwitcher.getNode();
		for (NodeQueue node : nodes) {
			if (current.equals(node)) {
				continue;
			}
			node.skipToId(currentSequence);
		}
		return true;
	}

	public long getCleanSize() {
		return cleanSize;
	}

	public void setCleanSize(long cleanSize) {
		this.cleanSize = cleanSize;
	}
}
