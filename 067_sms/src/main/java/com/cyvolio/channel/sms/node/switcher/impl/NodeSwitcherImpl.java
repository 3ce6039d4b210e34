/*
 * Chooses one current node from a list that is sorted by priority and moves to another node when
 * asked. getNode picks a node the first time through switchNextNode. After that it returns the
 * same node until some caller switches. Every switch runs under writeLock with the switching flag
 * raised. A caller that sees the flag raised spins until it clears and does not switch a second
 * time. The priority policy picks the first available node that is not current. The circle policy
 * moves to the node after the current one and wraps round once.
 */
package com.cyvolio.channel.sms.node.switcher.impl;

import com.cyvolio.channel.sms.node.Node;
import com.cyvolio.channel.sms.node.switcher.NodeSwitcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NodeSwitcherImpl<T extends Node> implements NodeSwitcher<T>, Comparator<T> {
	private static final Logger logger = LoggerFactory.getLogger(NodeSwitcherImpl.class);
	/**
	 * Null until the first selection; getNode reads it without locking and only the switch methods
	 * set it.
	 */
	private AtomicReference<T> currentNode = new AtomicReference<T>();
	private List<T> nodes = new ArrayList<T>();
	private final Lock writeLock = new ReentrantLock();
	/**
	 * True only while switchNext runs inside writeLock; callers that see it spin instead of
	 * queueing on the lock.
	 */
	private AtomicBoolean switching = new AtomicBoolean(false);

	private void sortNodes() {
		Collections.sort(nodes, this);
	}

	/**
	 * Lower priority values sort first, e.g. priorities 1 and 5 give -4, so the node with 1 is
	 * tried first by the priority policy.
	 */
	public int compare(T o1, T o2) {
		// ascending by priority value
		return o1.priority() - o2.priority();
	}

	/**
	 * A null list is ignored and the old list kept; the given list is stored by reference and
	 * sorted in place, so the caller's own list is reordered.
	 */
	public void setNodes(List<T> nodes) {
		writeLock.lock();
		try {
			if(nodes == null){
				return;
			}
			this.nodes = nodes;
			sortNodes();
		} finally {
			writeLock.unlock();
		}
	}

	public T getNode() {
		T node = null;
		do {
			node = currentNode.get();
			if (node != null) {
				return node;
			} else {
				if (nodes == null || nodes.isEmpty()) {
					logger.error("Pulling data error! Nodes is empty!");
					return null;
				}
				// originalNode is null here, so the compare-and-set succeeds only while
				// currentNode is still null after the switch; otherwise the loop rereads
				// currentNode and returns the node just chosen.
				T originalNode = node;
				this.switchNextNode(POLICY_PRIORITY);
				T newNode = currentNode.get();
				if (currentNode.compareAndSet(originalNode, newNode)) {
					return newNode;
				}
			}
		} while (true);
	}

	public boolean switchNextNode(int policy) {
		if(nodes.isEmpty()){
			return false;
		}
		T preNode = null;
		// A caller arriving mid-switch busy-waits until the flag clears and then reports true
		// without switching itself.
		if (switching.get()) {
			logger.warn("NodeSwitcher is switching to next node! so wait for done.");
			preNode = currentNode.get();
			while (switching.get()) ;
			if (logger.isDebugEnabled()) {
				logger.debug("The switch thread switched node success, prevent node is: {} and switch to node: {}", preNode, currentNode);
			}
			preNode = null;
		} else {
			preNode = currentNode.get();
			writeLock.lock();
			try {
				if(!checkNodes()){
					return false;
				}
				// Another thread switched between reading preNode and taking the lock, so that
				// switch counts and no second step is taken.
				if (preNode != currentNode.get()) {
					logger.info("Node has switched, so return... prevent node: {} current node: {}", preNode, currentNode.get());
					return true;
				}
				// The flag is raised only inside the lock and lowered in finally, so spinning
				// callers are released even if switchNext throws.
				if (!switching.compareAndSet(false, true)) {
					logger.error("lock switch error! please check lock logic!");
				}
				boolean switchSuccess;
				try {
					switchSuccess = switchNext(policy);
				} finally {
					if (!switching.compareAndSet(true, false)) {
						logger.error("lock switch error! please check lock logic!");
					}
				}
				if (logger.isDebugEnabled()) {
					logger.debug("Switch node success, prevent node is: {} and switch to node: {}", preNode, currentNode.get());
				}
				return switchSuccess;
			} finally {
				writeLock.unlock();
			}
		}
		return true;
	}

	/**
	 * Fails on an empty list, or on one node when a node is already current, since there is
	 * nothing to move to.
	 */
	private boolean checkNodes() {
		if (logger.isDebugEnabled()) {
			logger.debug("Nodes: {}", nodes);
		}
		if (nodes == null || nodes.isEmpty()) {
			logger.error("Switch node error because nodes is empty!");
			return false;
		} else {
			// a single node still has to be selected once
			if(nodes.size() <= 1 && currentNode.get() != null) {
				logger.warn("Node size is less than 2, so don't need to switch!");
				return false;
			}
			return true;
		}
	}

	/**
	 * switch next node by policy. <br/>
	 * default is switch next by priority
	 */
	private boolean switchNext(int policy) {
		// The first selection always takes nodes.get(0), the lowest priority value, whatever the
		// policy; an unknown policy falls back to priority.
		if (currentNode.get() == null) {
			currentNode.set(nodes.get(0));
		} else if (policy == POLICY_CIRCLE) {
			return switchNextNodeByCycle();
		} else if (policy == POLICY_PRIORITY) {
			return switchNextNodeByPriority();
		} else {
			return switchNextNodeByPriority();
		}
		return true;
	}

	/**
	 * From first to last
	 */
	private boolean switchNextNodeByPriority() {
		// Scans in priority order, so with [A, B, C] and B current it returns A if A is available;
		// false when every other node is unavailable.
		for (T node : nodes) {
			if(!node.equals(currentNode.get()) && node.available()) {
				currentNode.set(node);
				return true;
			}
		}
		return false;
	}

	/**
	 * From current to end, if current's available is not "true" or over last pointer, no switch. <br/>
	 * if current's available is "true", start from current to end 
	 */
	private boolean switchNextNodeByCycle() {
		// Moves to the successor of the current node, wrapping once: with [A, B, C] and C current,
		// C sets start and A becomes current if available. An unavailable successor gives false
		// without trying further, and a current node not in the list gives false after two passes.
		boolean start = false;
		boolean ended = false;
		for (Iterator<T> iter = nodes.iterator(); iter.hasNext(); ) {
			T node = iter.next();
			// At the last node the iterator is reset before that node is examined, so it is still
			// handled and the next step reads the first node; a second reset ends the scan.
			if (!iter.hasNext()) {
				//到底以后除了提供服务的节点，都不允许进行切换
				if (!ended) {
					iter = nodes.iterator();
					ended = true;
				} else {
					return false;
				}
			}
			if (node.equals(currentNode.get())) {
				if (start) {
					return false;
				} else {
					start = true;
				}
			} else {
				if (!start) {
					continue;
				} else if (!node.available()) {
					return false;
				} else {
					currentNode.set(node);
					return true;
				}
			}
		}
		return false;
	}
}
