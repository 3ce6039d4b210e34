/*
 * Declares listing, creation, deletion, update and status update of sign services, plus a
 * findSignService lookup.
 */
package com.cyvolio.channel.api.basechannel.service;

import com.cyvolio.channel.api.basechannel.entity.SignService;
import com.cyvolio.channel.api.basechannel.entity.SignServiceQueryRequest;

import java.util.List;

public interface SignServiceService {
	
	List<SignService> query(SignServiceQueryRequest object);
	int insert(SignServiceQueryRequest object);
	int delete(SignServiceQueryRequest object);
	int update(SignServiceQueryRequest object);
	int updateStatus(SignServiceQueryRequest object);
	List<SignService> findSignService(SignServiceQueryRequest object);
}
