/*
 * Spring service that hands MoMessage batches and queries to MoMessageDao unchanged. Queries go by
 * SP id, or by a MoMessage with limit and offset paging, and getSmsMoCount returns the total for a
 * MoMessage.
 */
package com.cyvolio.channel.sms.service;

import com.cyvolio.channel.sms.dao.MoMessageDao;
import com.cyvolio.channel.sms.vo.MoMessage;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MoMessageService {

	@Autowired
	private MoMessageDao moMessageDao;

	public void saveMoMessages(List<MoMessage> messages) {
		moMessageDao.saveMoMessages(messages);
	}

	public List<MoMessage> getMoMessagesBySpId(String spId) {
		return moMessageDao.getMoMessagesBySpId(spId);
	}

	public List<MoMessage> getMoMessages(MoMessage moMessage, int limit,
			int offset) {
		return moMessageDao.getMoMessages(moMessage, limit, offset);
	}

	public long getSmsMoCount(MoMessage moMessage) {
		return moMessageDao.getSmsMoCount(moMessage);
	}
}
