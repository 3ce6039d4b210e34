package com.cyvolio.channel.sms.sequence;

import com.cyvolio.channel.sms.node.Node;
import com.cyvolio.channel.sms.node.NodeNotAvailableException;

/**
 * 节点消息ID生成接口。在Node上简单增加两个维护ID的方法. 
 *
 */
public interface NodeSequenceIdGenerator extends SequenceIdGenerator, Node {
	
	/**
	 * 控制消息ID原子增加:
	 * 	该方法就用于代表并更新下一个消息ID，并且假设所有的节点相等. 
	 * @return 消息ID
	 */
	long nextSequenceId() throws NodeNotAvailableException;
	
	/**
	 * 更新消息ID：
	 * 	更新消息ID防止小于当前节点ID
	 * @param sequenceId 需要更新的消息ID
	 */
	void updateNodeSequenceId(long sequenceId);
		
	/**
	 * 控制消息ID原子增加:
	 * 	该方法就用于代表并更新下一个消息ID，并且假设所有的节点相等. 
	 * @return 消息ID
	 */
	long getAndIncrementPullId() throws NodeNotAvailableException;
	
	/**
	 * 更新消息ID
	 * @param pullId 需要更新的消息ID
	 */
	void updateNodePullId(long pullId);
	
}
