/*
 * Spring service over BizIpInfoDao for IP entries tied to a business number; a save writes the
 * generated id back onto the caller's object.
 */
package com.cyvolio.channel.sms.service;

import com.cyvolio.channel.sms.dao.BizIpInfoDao;
import com.cyvolio.channel.sms.entity.BizIpInfo;

import java.util.Collection;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BizIpInfoService {
	@Autowired
	private BizIpInfoDao bizIpInfoDao;

	public void saveIpInfo(BizIpInfo bizIpInfo) {
		Number id = bizIpInfoDao.saveIpInfo(bizIpInfo);
		// The cast needs the DAO to return a Long; any other Number type throws
		// ClassCastException.
		bizIpInfo.setId((Long) id);
	}

	public Collection<BizIpInfo> findBizIpInfoCollection(String bizNo) {
		return bizIpInfoDao
				.findBizIpInfoCollection(bizNo);
	}

	public void updateIpInfoById(BizIpInfo bizIpInfo) {
		bizIpInfoDao.updateIpInfoById(bizIpInfo);
	}

	public int deleteIpInfoById(BizIpInfo bizIpInfo) {
		return bizIpInfoDao.deleteIpInfoById(bizIpInfo);
	}
}
