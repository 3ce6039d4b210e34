/*
 * A marker interface with no methods that types the results returned by ProxyRequest.request().
 */
package com.cyvolio.channel.client.cbin.dto;

public interface ProxyResponse {
}
