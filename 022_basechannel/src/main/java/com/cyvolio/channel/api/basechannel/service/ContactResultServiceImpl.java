/*
 * Runs paged contact-result and quit-contact-result queries through ContactResultDao. Each method
 * then copies the Pagination's rows, total pages and total rows into a new map under fixed keys.
 * The two methods differ only in which DAO query they call.
 */
package com.cyvolio.channel.api.basechannel.service;

import com.cyvolio.channel.api.basechannel.dao.ContactResultDao;
import com.cyvolio.channel.api.basechannel.entity.ContactResultQueryRequest;
import com.cyvolio.channel.api.basechannel.jdbc.PageParam;
import com.cyvolio.channel.api.basechannel.jdbc.Pagination;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ContactResultServiceImpl implements ContactResultService {
	
	@Autowired
	private ContactResultDao contractResultDao;
	
	@Override
	public Map<String, Object> query_contact_order_result(ContactResultQueryRequest contractResultQueryRequest,
			PageParam pageParam) {
		Pagination payOrderPage = contractResultDao.queryContactResult(contractResultQueryRequest,pageParam);
		// A fresh HashMap is built per call, so callers can change it without touching other
		// results.
		Map<String, Object> result = new HashMap<String, Object>();
		result.put("result", payOrderPage.getResult());
		result.put("totalPages", payOrderPage.getTotalPages());
		result.put("totalRows", payOrderPage.getTotalRows());
		return result;
	}

	@Override
	public Map<String, Object> query_quit_contact_order_result(ContactResultQueryRequest contractResultQueryRequest,
			PageParam pageParam) {
		// The quit query goes through queryQuitContactResult but fills the same three keys, so
		// callers can read both results the same way.
		Pagination payOrderPage = contractResultDao.queryQuitContactResult(contractResultQueryRequest,pageParam);
		Map<String, Object> result = new HashMap<String, Object>();
		result.put("result", payOrderPage.getResult());
		result.put("totalPages", payOrderPage.getTotalPages());
		result.put("totalRows", payOrderPage.getTotalRows());
		return result;
	}

}
