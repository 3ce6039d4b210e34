/*
 * Empty marker interface that types the result returned by a proxy request.
 */
package com.cyvolio.channel.api.cbin.dto;

public interface ProxyResponse {

}
