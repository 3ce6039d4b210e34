/*
 * Declares no fields; toString always returns the class name with empty braces.
 */
package com.cyvolio.channel.api.basechannel.entity;

/**
 * 对账查询请求
 */
public class ReconciliationQueryRequest {


	@Override
	public String toString() {
		return "ReconciliationQueryRequest{" + "" + "}";
	}
}
