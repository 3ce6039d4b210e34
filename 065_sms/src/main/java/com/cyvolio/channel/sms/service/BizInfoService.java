/*
 * Spring service that passes business-info records to BizInfoDao, adding one rule of its own:
 * saves stamp the input time first. Lookup, update and delete go by business number, and listings
 * page by limit and offset.
 */
package com.cyvolio.channel.sms.service;

import com.cyvolio.channel.sms.dao.BizInfoDao;
import com.cyvolio.channel.sms.entity.BizInfo;
import com.cyvolio.channel.sms.util.DateUtils;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BizInfoService {
	@Autowired
	private BizInfoDao bizInfoDao;

	public void saveBizInfo(BizInfo bizInfo) {
		// Overwrites any input time the caller set, so stored rows carry the time of the save.
		bizInfo.setInputTime(DateUtils.getNowDateTime());
		bizInfoDao.saveBizInfo(bizInfo);
	}

	public void updateBizInfoByBizNo(BizInfo bizInfo, String bizNo) {
		bizInfoDao.updateBizInfoByBizNo(bizInfo, bizNo);
	}

	public BizInfo getBizInfoByBizNo(String bizNo) {
		return bizInfoDao.getBizInfoByBizNo(bizNo);
	}

	public List<BizInfo> getBizInfos(int limit, int offset) {
		return bizInfoDao.getBizInfos(limit, offset);
	}

	public void deleteBizInfoByBizNo(String bizNo) {
		bizInfoDao.deleteBizInfoByBizNo(bizNo);
	}
}
