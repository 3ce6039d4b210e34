package com.cyvolio.channel.sms.sequence;

import com.cyvolio.channel.sms.node.NodeNotAvailableException;

/**
 * 消息ID生成接口：负责生成消息的全局ID
 *
 */
public interface SequenceIdGenerator {

	/**
	 * 非法ID. 
	 */
	public static final long INVALID_ID = -1;

	/**
	 * 控制消息ID原子增加:
	 * 	该方法就用于代表并更新下一个消息ID, 且该算法确保ID递增. 
	 * @return 原子ID
	 */
	long nextSequenceId() throws NodeNotAvailableException;
	
	/**
	 * 控制消息ID原子增加。用于全局确定唯一消息状态。
	 * 	该方法用于逐个pull状态消息
	 */
	long getAndIncrementPullId() throws NodeNotAvailableException;
}
