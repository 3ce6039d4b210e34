/*
 * Declares two paged queries over contact order results, one for contacts and one for quit
 * contacts. Each returns its page and totals in a map.
 */
package com.cyvolio.channel.api.basechannel.service;

import com.cyvolio.channel.api.basechannel.entity.ContactResultQueryRequest;
import com.cyvolio.channel.api.basechannel.jdbc.PageParam;

import java.util.Map;

public interface ContactResultService {
	public Map<String, Object> query_contact_order_result(ContactResultQueryRequest contractResultQueryRequest,PageParam pageParam);
	public Map<String, Object> query_quit_contact_order_result(ContactResultQueryRequest contractResultQueryRequest,PageParam pageParam);
}
