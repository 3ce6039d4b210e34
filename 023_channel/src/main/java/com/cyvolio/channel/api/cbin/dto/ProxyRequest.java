/*
 * Serializable proxy request that runs itself through request() and names its target service.
 */
package com.cyvolio.channel.api.cbin.dto;

import java.io.Serializable;

public interface ProxyRequest extends Serializable {
	
	/**
	 * 根据实现生成proxy请求，并输出结果
	 * @return 请求结果
	 */
	public ProxyResponse request();
	
	public String getServiceName();

}
