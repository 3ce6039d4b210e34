/*
 * Spring service that forwards company-info saves, lookups by id and paged listings to
 * CompanyInfoDao, with no checks or changes of its own.
 */
package com.cyvolio.channel.sms.service;

import com.cyvolio.channel.sms.dao.CompanyInfoDao;
import com.cyvolio.channel.sms.entity.CompanyInfo;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CompanyInfoService {
	@Autowired
	private CompanyInfoDao companyInfoDao;

	public void saveCompanyInfo(CompanyInfo companyInfo) {
		companyInfoDao.saveCompanyInfo(companyInfo);
	}

	public CompanyInfo getCompanyInfoById(String id) {
		return companyInfoDao.getCompanyInfoById(id);
	}

	/**
	 * Limit and offset pass through unchecked; their meaning is set by the DAO query.
	 */
	public List<CompanyInfo> getCompanyInfos(int limit, int offset) {
		return companyInfoDao.getCompanyInfos(limit, offset);
	}
}
