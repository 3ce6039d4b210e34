/*
 * Flushes a Kafka producer when a send is reported after its time window has passed. Each producer
 * is first registered with watchProducer and a timeout. The static submitted call then finds that
 * registration and flushes the producer only when the deadline has passed, then starts a new
 * window.
 */
package com.cyvolio.channel.sms.queue.kafka;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.kafka.clients.producer.Producer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.Assert;

public class KafkaQueueSubmitter {

    private static final Logger logger = LoggerFactory.getLogger(KafkaQueueSubmitter.class);

    /**
     * Shared registry of producers, keyed by producer; registering the same producer again
     * replaces the earlier entry.
     */
    private static Map<Producer, KafkaQueueSubmitter> producerKafkaQueueSubmitterMap = new ConcurrentHashMap<Producer, KafkaQueueSubmitter>();

    private long timeoutMills = 1000L;
    private long deadlineTime;

    private Producer producer;

    public static void watchProducer(Producer producer, long timeoutMills) {
        // The constructor registers itself in the map, so the new instance needs no reference kept
        // here.
        new KafkaQueueSubmitter(producer, timeoutMills);
    }

    private KafkaQueueSubmitter(Producer producer, long timeoutMills) {
        // Spring's Assert throws IllegalArgumentException for a non-positive timeout or a null
        // producer, before anything is registered.
        Assert.isTrue(timeoutMills > 0, "timeoutMills must greater than zero!");
        Assert.notNull(producer, "Kafka producer could'nt be null!");
        this.producer = producer;
        this.timeoutMills = timeoutMills;
        deadlineTime = System.currentTimeMillis() + timeoutMills;
        producerKafkaQueueSubmitterMap.put(producer, this);
    }

    public static void submitted(Producer producer) {
        KafkaQueueSubmitter kafkaQueueSubmitter = producerKafkaQueueSubmitterMap.get(producer);
        if (kafkaQueueSubmitter == null) {
            logger.error("Error not found submitter, you must wathc producer first!");
            return;
        }
        kafkaQueueSubmitter.submitted();
    }

    public void submitted() {
        // With a timeout of 1000 registered at t=0, a call at t=999 does nothing, while a call at
        // t=1200 flushes and moves the deadline to 2200.
        if (System.currentTimeMillis() >= deadlineTime) {
            try {
                producer.flush();
            } catch (Exception e) {
                logger.error("Error when flush kafka producer! Message: " + e.getMessage(), e);
            }
            // The window restarts even when flush threw, so a failing producer is retried only
            // after the next deadline.
            deadlineTime = System.currentTimeMillis() + timeoutMills;
            logger.info("Flush producer and reset deadlineTime from: {} to: {}", deadlineTime - timeoutMills, deadlineTime);
        }
    }
}
