/*
 * Has no fields, so every instance carries no filter values.
 */
package com.cyvolio.channel.api.basechannel.entity;

/**
 * 对账明细查询请求
 */
public class ReconciliationDetailQueryRequest {


	@Override
	public String toString() {
		return "ReconciliationDetailQueryRequest{" + "" + "}";
	}
}
