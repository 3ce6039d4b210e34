/*
 * Declares only a /page/channel/${payType} request mapping prefix, with no endpoint methods.
 */
package com.cyvolio.channel.gateway.pay.channel.api;

import org.springframework.web.bind.annotation.RequestMapping;

@RequestMapping(PageHandler.URL_PREFIX + "/${payType}")
public interface PageHandler {

	String URL_PREFIX = "/page/channel";
}
