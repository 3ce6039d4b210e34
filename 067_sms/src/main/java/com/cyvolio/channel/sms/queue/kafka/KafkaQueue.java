/*
 * Wraps a Kafka producer and consumer as a typed queue: each element's data is serialized to a
 * string value and sent to the topic held in queueId, and pull turns each polled record value back
 * into an element. The constructor subscribes the consumer and registers the producer with
 * KafkaQueueSubmitter, so the queue is usable as soon as it is built. push and asynchronousPush
 * differ only in whether they wait on the send's future, and both report failure as false instead
 * of throwing.
 */
package com.cyvolio.channel.sms.queue.kafka;

import com.cyvolio.channel.sms.queue.Queue;
import com.cyvolio.channel.sms.queue.QueueElement;
import com.cyvolio.channel.sms.serialize.QueueDataConverter;
import com.cyvolio.channel.sms.serialize.jackson.JacksonQueueDataConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.kafka.clients.consumer.Consumer;
import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.ConsumerRecords;
import org.apache.kafka.clients.producer.Producer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A queue on one Kafka topic. Elements go in as JSON (JacksonQueueDataConverter): push waits for
 * the broker's acknowledgement, asynchronousPush hands the record to the producer and lets
 * KafkaQueueSubmitter flush it. pull polls the topic's consumer group.
 */
public class KafkaQueue<T> implements Queue<T> {
    private static final Logger logger = LoggerFactory.getLogger(KafkaQueue.class);

    private final Producer<String, String> producer;
    private final Consumer<String, String> consumer;
    private final QueueDataConverter<T, String> converter;
    private String queueId;
    /**
     * Longest wait of each poll in milliseconds; one second unless setPollTimeoutMills changes it.
     */
    private long pollTimeoutMills = 1000L;

    public KafkaQueue(Producer<String, String> producer, Consumer<String, String> consumer, String topic,
                      Class<T> type, long submitTimeoutMills) {
        this.producer = producer;
        this.consumer = consumer;
        this.queueId = topic;
        this.converter = new JacksonQueueDataConverter<T>(type);
        // The consumer reads the topic given here, which is also the first value of queueId.
        consumer.subscribe(Collections.singletonList(topic));
        KafkaQueueSubmitter.watchProducer(producer, submitTimeoutMills);
    }

    @Override
    public boolean push(QueueElement<T> t) {
        try {
            // get() blocks until the broker answers; a failed send comes back from get() as an
            // exception and turns into false.
            producer.send(newRecord(t)).get();
            return true;
        } catch (Exception e) {
            logger.error("Error when push to kafka topic: " + queueId + ", message: " + e.getMessage(), e);
            return false;
        }
    }

    @Override
    public boolean asynchronousPush(QueueElement<T> t) {
        try {
            producer.send(newRecord(t));
            // Only errors raised by send itself are caught here, so true means the record was
            // handed to the producer, not that it was stored.
            KafkaQueueSubmitter.submitted(producer);
            return true;
        } catch (Exception e) {
            logger.error("Error when push to kafka topic: " + queueId + ", message: " + e.getMessage(), e);
            return false;
        }
    }

    private ProducerRecord<String, String> newRecord(QueueElement<T> t) throws Exception {
        // The record has a topic and a value but no key, and the element's sequence id is not
        // sent.
        return new ProducerRecord<String, String>(queueId, converter.serialize(t.getData()));
    }

    @Override
    public void setQueueId(String queueId) {
        this.queueId = queueId;
    }

    @Override
    public String getQueueId() {
        return queueId;
    }

    @Override
    public List<QueueElement<T>> pull() {
        List<QueueElement<T>> elements = new ArrayList<QueueElement<T>>();
        ConsumerRecords<String, String> records;
        // A Kafka consumer must not be used by several threads at once, so the poll is serialized
        // on it; decoding below runs outside the lock.
        synchronized (consumer) {
            records = consumer.poll(pollTimeoutMills);
        }
        for (ConsumerRecord<String, String> record : records) {
            try {
                // A record that fails to deserialize is logged and skipped, so the list can hold
                // fewer elements than the poll returned.
                elements.add(new KafkaQueueElement<T>(converter.deserialize(record.value())));
            } catch (Exception e) {
                logger.error("Error when read record: " + record + ", message: " + e.getMessage(), e);
            }
        }
        return elements;
    }

    @Override
    public List<QueueElement<T>> pull(boolean blocking) {
        List<QueueElement<T>> elements = pull();
        // With blocking true this keeps polling, each round waiting up to pollTimeoutMills, until
        // at least one element decodes; with false one poll's result is returned, possibly empty.
        while (blocking && elements.isEmpty()) {
            elements = pull();
        }
        return elements;
    }

    public void setPollTimeoutMills(long pollTimeoutMills) {
        this.pollTimeoutMills = pollTimeoutMills;
    }

    /**
     * Element built from a pulled record; it carries only the data, and its setSequenceId does
     * nothing.
     */
    private static class KafkaQueueElement<T> implements QueueElement<T> {
        private final T data;

        KafkaQueueElement(T data) {
            this.data = data;
        }

        @Override
        public void setSequenceId(Long sequenceId) {
        }

        @Override
        public T getData() {
            return data;
        }
    }

    @Override
    public String toString() {
        return "KafkaQueue{" + "queueId='" + queueId + '\'' + '}';
    }
}
