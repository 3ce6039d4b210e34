package com.cyvolio.channel.api.basechannel.entity;

/**
 * ReconciliationQueryRequest
 */
public class ReconciliationQueryRequest {


	@Override
	public String toString() {
		return "ReconciliationQueryRequest{" + "" + "}";
	}
}
