package com.cyvolio.channel.api.basechannel.entity;

/**
 * ReconciliationDetailQueryRequest
 */
public class ReconciliationDetailQueryRequest {


	@Override
	public String toString() {
		return "ReconciliationDetailQueryRequest{" + "" + "}";
	}
}
