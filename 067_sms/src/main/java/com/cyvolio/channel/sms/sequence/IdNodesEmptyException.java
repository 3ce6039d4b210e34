package com.cyvolio.channel.sms.sequence;

/**
 * 初始化ID生成时节点为空异常. 
 *
 */
public class IdNodesEmptyException extends Exception {

	/**
	 * Creates a new instance of <code>IdNodesEmptyException</code> without detail message.
	 */
	public IdNodesEmptyException() {
	}

	/**
	 * Constructs an instance of <code>IdNodesEmptyException</code> with the specified detail message.
	 * @param msg the detail message.
	 */
	public IdNodesEmptyException(String msg) {
		// DistributedSequenceIdGeneratorImpl throws this when the node list it is given is null or
		// empty.
		super(msg);
	}

	public IdNodesEmptyException(String message, Throwable cause) {
		super(message, cause);
	}

	public IdNodesEmptyException(Throwable cause) {
		super(cause);
	}

}
