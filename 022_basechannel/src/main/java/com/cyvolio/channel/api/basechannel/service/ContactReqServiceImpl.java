package com.cyvolio.channel.api.basechannel.service;

import com.cyvolio.channel.api.basechannel.entity.ContactReqQueryRequest;
import com.cyvolio.channel.api.basechannel.jdbc.PageParam;

import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class ContactReqServiceImpl implements ContactReqService {

	@Override
	public Map<String, Object> query(ContactReqQueryRequest data, PageParam pageParam) {
		return null;
	}

}
