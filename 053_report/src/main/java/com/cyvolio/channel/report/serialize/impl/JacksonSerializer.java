/*
 * Turns report data into JSON text, using one ObjectMapper for each serializer instance.
 */
package com.cyvolio.channel.report.serialize.impl;

import com.cyvolio.channel.report.serialize.ReportDataSerializer;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * 当前类作用: 使用Jackson把上报数据序列化为JSON字符串
 */
public class JacksonSerializer implements ReportDataSerializer<String> {

    /**
     * Built once per instance and reused by every call.
     */
    private final ObjectMapper mapper = new ObjectMapper();

    @Override
    public String serialize(Object object) throws Exception {
        // Any Jackson failure reaches the caller as a checked exception.
        return mapper.writeValueAsString(object);
    }
}
