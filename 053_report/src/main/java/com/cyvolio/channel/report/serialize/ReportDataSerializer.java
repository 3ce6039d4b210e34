/*
 * Contract for turning any object into a serializable value of type T; implementations may throw.
 */
package com.cyvolio.channel.report.serialize;

import java.io.Serializable;

public interface ReportDataSerializer<T extends Serializable> {
    public T serialize(Object object) throws Exception ; 
}
