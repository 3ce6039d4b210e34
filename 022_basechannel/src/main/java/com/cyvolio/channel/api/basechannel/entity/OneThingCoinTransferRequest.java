/*
 * Generic wrapper that holds one request-parameter object of type T; toString uses that object's
 * own toString and prints null when it is unset.
 */
package com.cyvolio.channel.api.basechannel.entity;

/**
 * 钱包服务请求
 */
public class OneThingCoinTransferRequest<T> {

	private T requestParams;

	public T getRequestParams() {
		return requestParams;
	}

	public void setRequestParams(T requestParams) {
		this.requestParams = requestParams;
	}

	@Override
	public String toString() {
		return "OneThingCoinTransferRequest{" + "requestParams=" + requestParams + "}";
	}
}
