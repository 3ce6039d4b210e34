/*
 * Base class for reporters that work out their serializer from the type argument the subclass
 * passes. For example, a class declared as extending AbstractDataReporter<JacksonSerializer> gets
 * JacksonSerializer.class. The constructor then instantiates that class through its no-argument
 * constructor. The lookup works only when the runtime class extends this class directly with a
 * concrete class argument. Otherwise the cast fails, the error is logged, and reportDataSerializer
 * stays null.
 */
package com.cyvolio.channel.report.producer;

import com.cyvolio.channel.report.serialize.ReportDataSerializer;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 当前类作用: 数据上报抽象类
 */
public abstract class AbstractDataReporter<T extends ReportDataSerializer> implements DataReporter {
    private static final Logger logger = LoggerFactory.getLogger(AbstractDataReporter.class);


    protected T reportDataSerializer;
    protected Class<T> reportDataSerializerType;


    public AbstractDataReporter() {
        Type type = this.getClass().getGenericSuperclass();
        try {
            // A subclass that extends this class without a type argument, or through an
            // intermediate class, gives a plain Class here, and this cast throws
            // ClassCastException.
            ParameterizedType genericSuperclass = (ParameterizedType) type;
            Type actualTypeArgument = genericSuperclass.getActualTypeArguments()[0];
            this.reportDataSerializerType = (Class<T>) actualTypeArgument;

            logger.info("constructor... genericSuperclass: {}, reportDataSerializerType: {}", type, this.reportDataSerializerType);
            //初始化序列化器
            this.initSerializer();
        } catch (ClassCastException e) {
            logger.error("subclass must preset a generic class!", e);
        }
    }

    private void initSerializer() {
        try {
            // Needs an accessible no-argument constructor. Any failure is logged and leaves the
            // serializer null.
            reportDataSerializer = reportDataSerializerType.newInstance();
        } catch (Exception e) {
            logger.error("", e);
        }
    }
}
