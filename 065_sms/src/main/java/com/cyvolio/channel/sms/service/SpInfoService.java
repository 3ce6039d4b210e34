/*
 * Spring service that forwards SP records to SpInfoDao unchanged, with no checks of its own.
 * Single records are read and updated by SP id, groups are read as a collection and updated
 * together by spClass, and full listings page by limit and offset.
 */
package com.cyvolio.channel.sms.service;

import com.cyvolio.channel.sms.dao.SpInfoDao;
import com.cyvolio.channel.sms.entity.SpInfo;

import java.util.Collection;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SpInfoService {
	@Autowired
	private SpInfoDao spInfoDao;

	public SpInfo getSpInfoBySpId(String spId) {
		return spInfoDao.getSpInfoBySpId(spId);
	}

	public void updateSpInfoBySpId(SpInfo spInfo, String spId) {
		spInfoDao.updateSpInfoBySpId(spInfo, spId);
	}

	public void saveSpInfo(SpInfo spInfo) {
		spInfoDao.saveSpInfo(spInfo);
	}

	public Collection<SpInfo> getSpInfoCollectionBySpClass(String spClass) {
		return spInfoDao.getSpInfoCollectionBySpClass(spClass);
	}

	public List<SpInfo> getSpInfos(int limit, int offset) {
		return spInfoDao.getSpInfos(limit, offset);
	}

	public void updateSpInfoBySpClass(SpInfo spInfo, String spClass) {
		spInfoDao.updateSpInfoBySpClass(spInfo, spClass);
	}

}
