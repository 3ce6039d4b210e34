/*
 * Queue spread over several node queues. A push stamps each element with a new sequence id and
 * writes it to every node. A pull reads from the switcher's current node. When that node fails,
 * the queue switches nodes and the new node first skips to the pull id. After every pull the
 * cleaner may move the other nodes forward to that id.
 */
package com.cyvolio.channel.sms.queue.node.impl;

import com.cyvolio.channel.sms.node.NodeNotAvailableException;
import com.cyvolio.channel.sms.node.switcher.NodeSwitcher;
import com.cyvolio.channel.sms.queue.Queue;
import com.cyvolio.channel.sms.queue.QueueElement;
import com.cyvolio.channel.sms.queue.node.NodeQueue;
import com.cyvolio.channel.sms.sequence.SequenceIdGenerator;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DistributedQueue<T> implements Queue<T> {

	private static final Logger logger = LoggerFactory.getLogger(DistributedQueue.class);

	private SequenceIdGenerator sequenceIdGenerator;

	private NodeSwitcher<NodeQueue<T>> nodeSwitcher;

	/**
	 * This same list is handed to the switcher, which sorts it in place, so pushes reach nodes in
	 * priority order.
	 */
	private ArrayList<NodeQueue<T>> nodes = new ArrayList<NodeQueue<T>>();

	private int switchPolicy = NodeSwitcher.POLICY_PRIORITY;

	/**
	 * Holds this queue and reads its nodes and switcher on every clean, so both must be set before
	 * the first pull.
	 */
	private NodeQueueCleaner nodeQueueCleaner = new NodeQueueCleaner(this);

	private String queueId;

	public DistributedQueue(SequenceIdGenerator sequenceIdGenerator, NodeSwitcher<NodeQueue<T>> nodeSwitcher, ArrayList<NodeQueue<T>> nodes,
							int switchPolicy, String queueId) {
		this.sequenceIdGenerator = sequenceIdGenerator;
		this.nodeSwitcher = nodeSwitcher;
		this.switchPolicy = switchPolicy;
		this.queueId = queueId;
		// Runs after nodeSwitcher is assigned so the list reaches the switcher.
		setNodes(nodes);
	}

	/**
	 * With this constructor, set the switcher before setNodes or addNode; setNodeSwitcher alone
	 * does not pass the list on.
	 */
	public DistributedQueue() {
	}

	/**
	 * True when at least one node accepts, e.g. three nodes returning false, true and false give
	 * true; a node that throws counts as refusing. Without a sequence id nothing is pushed.
	 */
	public boolean push(QueueElement<T> t) {
		long id = 0;
		try {
			id = sequenceIdGenerator.nextSequenceId();
		} catch (NodeNotAvailableException e) {
			logger.error("Caught exception when get sequence id! message: " + e.getMessage(), e);
			return false;
		}
		t.setSequenceId(id);
		boolean result = false;
		for (NodeQueue<T> node : nodes) {
			try {
				boolean nodeResult = node.push(t);
				result |= nodeResult;
			} catch (Exception e) {
				result |= false;
				logger.error("Push data to node: " + node + " queue: " + node.getQueueId(), e);
			}
		}
		return result;
	}

	public boolean asynchronousPush(QueueElement<T> t) {
		throw new RuntimeException("Not support asynchronousPush!");
	}

	public List<QueueElement<T>> pull() {
		return pull(true);
	}

	public List<QueueElement<T>> pull(boolean blocking) {
		long id = 0;
		try {
			// Taken before the node is read and advanced on every call, even failed ones; it marks
			// where a replacement node resumes and where cleaning reaches.
			id = sequenceIdGenerator.getAndIncrementPullId();
		} catch (NodeNotAvailableException e) {
			logger.error("Caught exception when get pull id! message: " + e.getMessage(), e);
			return null;
		}
		NodeQueue<T> node = nodeSwitcher.getNode();

		List<QueueElement<T>> element;
		// Blocks only when the caller asks and the node supports it.
		boolean isBlocking = blocking & node.supportBlockingPull();
		try {
			element = node.pull(isBlocking);
		} catch (NodeNotAvailableException e) {
			logger.error("Pulling data error from node: " + node + " queue id: " + queueId + " with message: " + e.getMessage(), e);

			// Null comes back if the switch fails or the new node also fails.
			element = switchAndPull(id, isBlocking);

			if(element == null) {
				logger.error("Pulled data is null when switched node!");
			}
		}
		// Runs after every pull, whether or not data arrived, using the pull id.
		boolean clean = nodeQueueCleaner.clean(id);
		if (clean) {
			logger.debug("Cleaned node queue's data to sequence: {}", id);
		}
		return element;
	}

	/**
	 * 切换到下一个node，并尝试拉取数据
	 *
	 * @param id
	 */
	private List<QueueElement<T>> switchAndPull(long id, boolean blocking) {
		// The new current node first moves to the pull id so reading continues from the failed
		// node's position; a failed skip is logged but the pull still goes ahead.
		boolean success = nodeSwitcher.switchNextNode(switchPolicy);
		if (success) {
			NodeQueue<T> node = nodeSwitcher.getNode();
			try {
				boolean b = node.skipToId(id);
				if (!b) {
					logger.error("Skip to id error! node: {} id: {}", node, id);
				}
				return node.pull(blocking);
			} catch (NodeNotAvailableException e) {
				logger.error("Failed to switch node and pull data! It must be node's logic is error!", e);
				return null;
			}
		} else {
			logger.error("Failed to switch node!");
			return null;
		}
	}

	public void setQueueId(String queueId) {
		this.queueId = queueId;
	}

	public String getQueueId() {
		return queueId;
	}

	public void addNode(NodeQueue<T> nodeQueue) {
		if (nodeQueue == null) {
			logger.error("Adding to a new queue node error! The node to be add is null!");
			return;
		}
		nodes.add(nodeQueue);
		setNodesToSwitcher();
	}

	public ArrayList<NodeQueue<T>> getNodes() {
		return nodes;
	}

	public void setNodes(ArrayList<NodeQueue<T>> nodes) {
		if (nodes == null || nodes.isEmpty()) {
			logger.error("Nodes is empty when setting nodes!");
			return;
		}
		this.nodes = nodes;
		setNodesToSwitcher();
	}

	public SequenceIdGenerator getSequenceIdGenerator() {
		return sequenceIdGenerator;
	}

	public void setSequenceIdGenerator(SequenceIdGenerator sequenceIdGenerator) {
		this.sequenceIdGenerator = sequenceIdGenerator;
	}

	public NodeSwitcher<NodeQueue<T>> getNodeSwitcher() {
		return nodeSwitcher;
	}

	public void setNodeSwitcher(NodeSwitcher<NodeQueue<T>> nodeSwitcher) {
		this.nodeSwitcher = nodeSwitcher;
	}

	public int getSwitchPolicy() {
		return switchPolicy;
	}

	public void setSwitchPolicy(int switchPolicy) {
		this.switchPolicy = switchPolicy;
	}

	/**
	 * Skipped while no switcher is set; otherwise the switcher adopts and sorts this very list.
	 */
	private void setNodesToSwitcher() {
		if (nodeSwitcher != null) {
			nodeSwitcher.setNodes(nodes);
		}
	}
}
