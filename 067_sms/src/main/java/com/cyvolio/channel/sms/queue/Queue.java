package com.cyvolio.channel.sms.queue;

import java.util.List;

/**
 * A queue of sequenced elements. Implementations may ignore the queue id: BlockingQueue keeps none
 * and returns null.
 */
public interface Queue<T> {

	/**
	 * Push data to queue
	 */
	boolean push(QueueElement<T> t);

	/**
	 * Pushing data without waiting for being received by server, this method can cause data unsafe!
	 */
	boolean asynchronousPush(QueueElement<T> t);

	void setQueueId(String queueId);

	String getQueueId();

	/**
	 * Pull data from queue.
	 */
	List<QueueElement<T>> pull();

	/**
	 * Pull from node, if blocking is true, it will block while nothing return.
	 *
	 * @param blocking
	 */
	List<QueueElement<T>> pull(boolean blocking);
}
