package com.cyvolio.channel.sms.queue.node;

import com.cyvolio.channel.sms.node.Node;
import com.cyvolio.channel.sms.node.NodeNotAvailableException;
import com.cyvolio.channel.sms.queue.QueueElement;

import java.util.List;

/**
 * A queue replica that is also a switchable Node. DistributedQueue pushes each element to every
 * replica and pulls from one at a time.
 */
public interface NodeQueue<T> extends Node {

    void setQueueId(String queueId);

    String getQueueId();

    boolean push(QueueElement<T> t);

    boolean supportBlockingPull();

    /**
     * Called with a sequence id when a replica takes over after a switch, and periodically on
     * replicas that are not current.
     */
    boolean skipToId(long id);

    /**
     * Pull from node.
     *
     * @throws NodeNotAvailableException
     */
    List<QueueElement<T>> pull() throws NodeNotAvailableException;

    /**
     * Pull from node, if blocking is true, it will block while nothing return.
     * Note: if the queue's implements not support blocking, it will not block because of it's logic is not allowed!
     *
     * @param blocking whether need to block when data is pulling
     * @throws NodeNotAvailableException throw this exception if node's not available, or data has gone.
     */
    List<QueueElement<T>> pull(boolean blocking) throws NodeNotAvailableException;
}
