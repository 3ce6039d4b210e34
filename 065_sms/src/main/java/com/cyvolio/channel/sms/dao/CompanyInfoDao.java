/*
 * Reads and writes company_info rows as CompanyInfo beans: insert by named parameters, lookup by
 * id, and paged listing.
 */
package com.cyvolio.channel.sms.dao;

import com.cyvolio.channel.sms.entity.CompanyInfo;

import java.util.List;

import org.springframework.stereotype.Repository;
import org.springframework.util.Assert;

/**
 * CompanyInfoDao
 * 
 *
 */
@Repository
public class CompanyInfoDao extends BaseDao<CompanyInfo> {
	
	public void saveCompanyInfo(CompanyInfo bizInfo) {
		String sql = "INSERT INTO company_info"
				+ "(id, department_name, company_name)  VALUES (:id, :departmentName, :companyName)";
		update(sql, bizInfo);
	}

	public CompanyInfo getCompanyInfoById(String id) {
		// Returns null when no row matches.
		return queryForObject("select * from company_info where id=?", id);
	}
	
	public List<CompanyInfo> getCompanyInfos(int limit, int offset){
		Assert.notNull(limit, "limit could'nt be null!");
		Assert.notNull(offset, "offset could'nt be null!");
		String sql = "select * from company_info  limit ? offset ?";
		 // limit binds to the first '?', offset to the second.
		 return query(sql, limit, offset);
	}
	
}
