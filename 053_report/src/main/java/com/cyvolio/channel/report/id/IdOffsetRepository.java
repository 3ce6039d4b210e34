/*
 * Contract for reading and storing a Long position under a string key.
 */
package com.cyvolio.channel.report.id;

public interface IdOffsetRepository {

    Long currentId(String currentKey);

    void setCurrentId(String key, Long currentId);

}
