/*
 * Sends each record of a ReportDataSet to one Kafka topic as a String key and String value,
 * serialized by the JacksonSerializer that the parent constructor creates. The caller must call
 * setBrokers and setTopic and then initKafka before report can succeed. report first starts all
 * sends, then waits on each resulting future in turn. It collects the records that threw, timed
 * out or failed into the failed-record set that it stores back on the dataset.
 */
package com.cyvolio.channel.report.producer.impl;

import com.cyvolio.channel.report.pojo.ReportData;
import com.cyvolio.channel.report.pojo.ReportDataSet;
import com.cyvolio.channel.report.producer.AbstractDataReporter;
import com.cyvolio.channel.report.serialize.impl.JacksonSerializer;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.apache.kafka.clients.producer.Callback;
import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.clients.producer.RecordMetadata;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * 当前类作用: kafka数据上报具体实现类
 */
@Service
public class KafkaDataReporter extends AbstractDataReporter<JacksonSerializer> implements InitializingBean {
    private static final Logger logger = LoggerFactory.getLogger(KafkaDataReporter.class);


    /**
     * The limit applies to each future separately, so the waits add up. If three sends all hang,
     * report can block for about 15 seconds.
     */
    private static final Long TIME_OUT_SECONDS = 5L;

    /**
     * This is null until initKafka runs; afterPropertiesSet does not call it. Until then every
     * send throws, and each record is logged and returned as failed.
     */
    private KafkaProducer kafkaProducer;

    private String brokers;
    private String topic;


    /**
     * This always returns true; delivery failures are passed back through setFailedRecords.
     * Records whose serialize or send call throws are logged and added to that set as well.
     */
    @Override
    public boolean report(ReportDataSet reportDataSet) {

        Collection<ReportData> reportDataCollection = reportDataSet.dataSet();
        Set<ReportData> failedRecords = new HashSet<>();

        // Maps each pending send back to its record, so that a failed or timed-out wait can name
        // the record that did not arrive.
        ConcurrentHashMap<Future<RecordMetadata>, ReportData> futureReportDataMap = new ConcurrentHashMap<>();
        for (ReportData reportData : reportDataCollection) {
            try {
                String value = reportDataSerializer.serialize(reportData);
                String key = null;
                // The record id becomes the Kafka key. With a null key the producer's partitioner
                // chooses the partition.
                if(reportData.getId()!=null){
                    key = reportData.getId();
                }
                ProducerRecord<String, String> producerRecord = new ProducerRecord<>(topic, key, value);
                // The callback only logs. Failures are detected through the returned future in the
                // second loop.
                Future<RecordMetadata> future = kafkaProducer.send(producerRecord, new Callback() {
                    @Override
                    public void onCompletion(RecordMetadata metadata, Exception e) {

                        if (e != null) {
                            logger.error("A exception acquired, message: " + e.getMessage(), e);
                        }
                    }
                });
                futureReportDataMap.put(future, reportData);
            } catch (Exception e) {
                logger.error("Caught exception when sending data: " + reportData + " message: " + e.getMessage(), e);
                failedRecords.add(reportData);
            }
        }

        for (Map.Entry<Future<RecordMetadata>, ReportData> futureReportDataEntry : futureReportDataMap.entrySet()) {
            Future<RecordMetadata> key = futureReportDataEntry.getKey();
            try {
                // get throws ExecutionException when the send failed and TimeoutException after 5
                // seconds. Both are caught below and mark the record as failed.
                RecordMetadata recordMetadata = key.get(TIME_OUT_SECONDS, TimeUnit.SECONDS);
                if(recordMetadata == null){
                    failedRecords.add(futureReportDataEntry.getValue());
                }
            } catch (Exception e) {
                logger.error("", e);
                failedRecords.add(futureReportDataEntry.getValue());
            }
        }

        if(!CollectionUtils.isEmpty(failedRecords)){
            logger.warn("Returning failed records: {}", failedRecords);
        }
        // The set is stored even when it is empty, so after a fully successful call the caller
        // sees an empty failed set.
        reportDataSet.setFailedRecords(failedRecords);


        return true;
    }

    /**
     * Removes at most one record: the first one whose id has text and equals id. A null set does
     * nothing.
     */
    private void removeRecord(String id, Set<ReportData> failedRecords) {

        if(failedRecords == null){
            return ;
        }
        if(logger.isDebugEnabled()){
            logger.debug("Removing failed record: {} from records: {}", id, failedRecords);
        }
        Iterator<ReportData> iterator = failedRecords.iterator();
        while (iterator.hasNext()){
            ReportData next = iterator.next();
            String idExists = next.getId();
            if(StringUtils.hasText(idExists)){
                if(idExists.equals(id)){
                    iterator.remove();
                    if(logger.isDebugEnabled()){
                        logger.debug("Removing failed record: {}",idExists);
                    }
                    return ;
                }
            }
        }

    }

    @Override
    public void afterPropertiesSet() throws Exception {
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getBrokers() {
        return brokers;
    }

    public void setBrokers(String brokers) {
        this.brokers = brokers;
    }

    /**
     * Must run after setBrokers, because brokers is read here as the bootstrap.servers list of
     * host:port pairs. If construction fails, the error is logged and kafkaProducer keeps its
     * previous value.
     */
    public void  initKafka() {
        try{
            Map<String,Object> props = new HashMap<String,Object>();
            props.put("bootstrap.servers",brokers);
            // Both keys and values are plain Strings, which matches the ProducerRecord<String,
            // String> built in report.
            props.put("value.serializer","org.apache.kafka.common.serialization.StringSerializer");
            props.put("key.serializer","org.apache.kafka.common.serialization.StringSerializer");
            logger.info("Initializing kafka producer with properties: {}", props);
            this.kafkaProducer = new KafkaProducer(props);
        }catch (Exception e){
            logger.error("Initializing kafka error with message: " + e.getMessage(), e);
        }
    }

}
