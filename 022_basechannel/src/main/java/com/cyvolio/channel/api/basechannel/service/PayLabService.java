/*
 * Declares create, read, update and delete operations on pay labels, each taking a
 * PayLabQueryRequest as filter or data.
 */
package com.cyvolio.channel.api.basechannel.service;

import com.cyvolio.channel.api.basechannel.entity.PayLabQueryRequest;
import com.cyvolio.channel.api.basechannel.entity.PayLabel;

import java.util.List;

public interface PayLabService {
	
	List<PayLabel> query(PayLabQueryRequest object) ;
	int insert(PayLabQueryRequest object);
	int update(PayLabQueryRequest object);
	List<PayLabel> queryLabel(PayLabQueryRequest object);
	int delete(PayLabQueryRequest object);
}
