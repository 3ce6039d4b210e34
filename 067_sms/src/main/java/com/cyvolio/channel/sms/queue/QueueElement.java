/*
 * Wrapper for one queued item that can be stamped with a sequence id.
 */
package com.cyvolio.channel.sms.queue;

public interface QueueElement<T> {

	void setSequenceId(Long sequenceId);

	T getData();

}
