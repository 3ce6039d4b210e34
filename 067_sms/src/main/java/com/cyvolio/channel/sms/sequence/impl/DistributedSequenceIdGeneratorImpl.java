/*
 * Hands out sequence IDs and pull IDs by asking the node the switcher marks as main. If that node
 * throws NodeNotAvailableException, the switcher moves on once and the new node is asked; a failed
 * switch ends in NodeNotAvailableException for the caller. Each ID obtained is then pushed to
 * every node in the list. Both ID kinds share the same switcher and node list.
 */
package com.cyvolio.channel.sms.sequence.impl;

import com.cyvolio.channel.sms.node.NodeNotAvailableException;
import com.cyvolio.channel.sms.node.switcher.NodeSwitcher;
import com.cyvolio.channel.sms.sequence.IdNodesEmptyException;
import com.cyvolio.channel.sms.sequence.NodeSequenceIdGenerator;
import com.cyvolio.channel.sms.sequence.SequenceIdGenerator;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DistributedSequenceIdGeneratorImpl implements SequenceIdGenerator {

	private static final Logger logger = LoggerFactory.getLogger(DistributedSequenceIdGeneratorImpl.class);
	
	private List<NodeSequenceIdGenerator> nodes;
	
	private NodeSwitcher<NodeSequenceIdGenerator> nodeSwitcher;
	
	private int switchPolicy = 0;
	
	
	/**
	 * A null or empty list is rejected before the switcher sees it, so setNodes is only ever
	 * called with at least one node.
	 */
	public DistributedSequenceIdGeneratorImpl(NodeSwitcher<NodeSequenceIdGenerator> nodeSwitcher, List<NodeSequenceIdGenerator> nodes) throws IdNodesEmptyException {
		this.nodeSwitcher = nodeSwitcher;
		if(nodes == null || nodes.isEmpty()){
			throw new IdNodesEmptyException("Initializing SequenceIdGenerator error! Because nodes is empty!");
		}
		this.nodes = nodes;
		this.nodeSwitcher.setNodes(nodes);
	}

	@Override
	public long nextSequenceId() throws NodeNotAvailableException {
		long id = this.nextSequenceIdByMainNode();
		// INVALID_ID arrives only when the switch failed; it becomes an exception naming the
		// switcher's current node.
		if((id == INVALID_ID)){
			throw new NodeNotAvailableException(nodeSwitcher.getNode());
		}
		// Every node, including the one that issued the ID, receives it: if node B issues 42 after
		// A failed, both A and B get 42.
		for(NodeSequenceIdGenerator node : nodes){
			node.updateNodeSequenceId(id);
		}
		return id;
	}
	
	@Override
	public long getAndIncrementPullId() throws NodeNotAvailableException {
		long id = this.getAndIncrementPullIdByMainNode();
		if((id == INVALID_ID)){
			throw new NodeNotAvailableException(nodeSwitcher.getNode());
		}
		for(NodeSequenceIdGenerator node : nodes){
			node.updateNodePullId(id);
		}
		return id;
	}
	

	/**
	 * 通过主节点原子增加id
	 * @return
	 */
	private long nextSequenceIdByMainNode() throws NodeNotAvailableException{
		NodeSequenceIdGenerator nodeSequenceIdGenerator = nodeSwitcher.getNode();
		try{
			return nodeSequenceIdGenerator.nextSequenceId();
		}catch(NodeNotAvailableException e){
			// Only one switch is attempted; if the newly chosen node also throws, that exception
			// reaches the caller.
			return this.switchAndNexSequenceId();
		}
	}
	
	
	/**
	 * 切换到下一台节点进行设置
	 * @return 返回返回的下一个ID
	 * @throws NodeNotAvailableException
	 */
	private long switchAndNexSequenceId() throws NodeNotAvailableException {
		boolean success = nodeSwitcher.switchNextNode(switchPolicy);
		// 代表切换成功
		if(success){
			NodeSequenceIdGenerator nodeSequenceIdGenerator = nodeSwitcher.getNode();
			return nodeSequenceIdGenerator.nextSequenceId();
		}
		return SequenceIdGenerator.INVALID_ID;
	}

	/**
	 * 通过主节点获取自增pullId
	 * @return
	 * @throws NodeNotAvailableException
	 */
	private long getAndIncrementPullIdByMainNode() throws NodeNotAvailableException {
		// Unlike the sequence path, getNode is inside the try here, so a NodeNotAvailableException
		// raised by it also leads to a switch.
		try{
			NodeSequenceIdGenerator node = nodeSwitcher.getNode();
			return node.getAndIncrementPullId();
		}catch(NodeNotAvailableException e){
			return this.switchAndGetIncrementPullId();
		}
	}
	
	/**
	 * 切换到下一台节点进行设置
	 * @return 返回返回的下一个ID
	 * @throws NodeNotAvailableException
	 */
	private long switchAndGetIncrementPullId() throws NodeNotAvailableException {
		boolean success = nodeSwitcher.switchNextNode(switchPolicy);
		// 代表切换成功
		if(success){
			NodeSequenceIdGenerator nodeSequenceIdGenerator = nodeSwitcher.getNode();
			return nodeSequenceIdGenerator.getAndIncrementPullId();
		}
		return SequenceIdGenerator.INVALID_ID;
	}
}
