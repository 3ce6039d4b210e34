/*
 * Queue kept in process memory, built on a JDK LinkedBlockingQueue. It has no queue id and no
 * separate asynchronous path. A pull drains elements in batches and stops at the first one-second
 * gap in arrivals.
 */
package com.cyvolio.channel.sms.queue.jdk;

import com.cyvolio.channel.sms.queue.Queue;
import com.cyvolio.channel.sms.queue.QueueElement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;

public class BlockingQueue<T> implements Queue<T> {

    private static final Logger logger = LoggerFactory.getLogger(BlockingQueue.class);

    /**
     * Created without a capacity, so its bound is Integer.MAX_VALUE and put waits only once that
     * many elements are held.
     */
    private LinkedBlockingQueue<QueueElement<T>> linkedBlockingQueue = new LinkedBlockingQueue<QueueElement<T>>();

    public boolean push(QueueElement<T> t) {
        try {
            linkedBlockingQueue.put(t);
            return true;
        } catch (InterruptedException e) {
            // Interrupted while waiting, so the element was not added and false tells the caller.
            logger.error("Error when push to queue, message: " + e.getMessage(), e);
            return false;
        }
    }

    public boolean asynchronousPush(QueueElement<T> t) {
        return push(t);
    }

    /**
     * Queue ids are not kept here; getQueueId always returns null.
     */
    public void setQueueId(String queueId) {
        // do nothing
    }

    public String getQueueId() {
        return null;
    }

	public List<QueueElement<T>> pull() {
		List<QueueElement<T>> elements = new ArrayList<QueueElement<T>>();
		try {
			// Takes at most 4000 elements, each poll waiting up to one second, so an empty queue
			// returns an empty list after about one second. An interrupt returns what was gathered
			// so far and restores the flag.
			for(int i = 0; i < 4000; i++) {
				QueueElement<T> poll = linkedBlockingQueue.poll(1000, TimeUnit.MILLISECONDS);
				if (poll == null) {
					break;
				}
				elements.add(poll);
			}
		} catch (InterruptedException e) {
			logger.error("Error when push to queue, message: " + e.getMessage(), e);
			Thread.currentThread().interrupt();
		}
		return elements;
	}

	public List<QueueElement<T>> pull(boolean blocking) {
		List<QueueElement<T>> queueElements = pull();
		// When blocking, the one-second pulls repeat until something arrives or the thread is interrupted.
		while(blocking && CollectionUtils.isEmpty(queueElements) && !Thread.currentThread().isInterrupted()) {
			if(logger.isDebugEnabled()) {
				logger.debug("No record return, so retry to pull.");
			}
			queueElements = pull();
		}
		return queueElements;
	}
}
