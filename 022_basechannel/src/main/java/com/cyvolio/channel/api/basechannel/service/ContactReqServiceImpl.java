/*
 * Runs a paged contact-request query through ContactReqDao. It then repacks the returned
 * Pagination into a map of the result rows, total pages and total rows.
 */
package com.cyvolio.channel.api.basechannel.service;

import com.cyvolio.channel.api.basechannel.dao.ContactReqDao;
import com.cyvolio.channel.api.basechannel.entity.ContactReqQueryRequest;
import com.cyvolio.channel.api.basechannel.jdbc.PageParam;
import com.cyvolio.channel.api.basechannel.jdbc.Pagination;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ContactReqServiceImpl implements ContactReqService {

	@Autowired
	private ContactReqDao contactReqDao;

	@Override
	public Map<String, Object> query(ContactReqQueryRequest data, PageParam pageParam) {
		Pagination contactReqPage = contactReqDao.query(data, pageParam);
		// The keys "result", "totalPages" and "totalRows" are what callers read.
		// ContactResultServiceImpl builds the same three keys.
		Map<String, Object> result = new HashMap<>();
		result.put("result", contactReqPage.getResult());
		result.put("totalPages", contactReqPage.getTotalPages());
		result.put("totalRows", contactReqPage.getTotalRows());
		return result;
	}

}
