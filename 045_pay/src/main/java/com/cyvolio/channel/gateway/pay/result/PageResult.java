/*
 * Payment result page: a JSP path plus its model attributes, which can be combined into a
 * DirectPayResult.
 */
package com.cyvolio.channel.gateway.pay.result;

import com.cyvolio.channel.gateway.common.result.DirectPayResult;

import java.util.Map;

public interface PageResult {
	
	public String getJspPath();
	
	public Map<String,?> getModelAttributeMap();
	
	public DirectPayResult generateDirectPayResult();

}
