package com.cyvolio.channel.common.http.core;

/**
 * @description Need to process data before handle the method call
 */
public interface RequestDataProcessor {
    /**
     * The returned metadata is what the caller goes on with; it may be the same object or a new
     * one.
     */
    RequestMetaData process(RequestMetaData metaData);
}
