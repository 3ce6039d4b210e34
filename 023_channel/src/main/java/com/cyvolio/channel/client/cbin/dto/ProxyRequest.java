/*
 * A serializable request that runs itself with request() and reports its service name.
 */
package com.cyvolio.channel.client.cbin.dto;

import java.io.Serializable;

public interface ProxyRequest extends Serializable {
    ProxyResponse request();

    String getServiceName();
}
