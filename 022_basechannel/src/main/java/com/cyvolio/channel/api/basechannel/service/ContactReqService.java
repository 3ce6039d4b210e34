/*
 * Declares a paged query of contact requests that returns the page and its totals in a map.
 */
package com.cyvolio.channel.api.basechannel.service;

import com.cyvolio.channel.api.basechannel.entity.ContactReqQueryRequest;
import com.cyvolio.channel.api.basechannel.jdbc.PageParam;

import java.util.Map;

public interface ContactReqService {
	public Map<String, Object> query(ContactReqQueryRequest data,PageParam pageParam);
}
