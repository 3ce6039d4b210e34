/*
 * Reads a business's bizkey from copbizinfo by bizno, using the jdbcTemplate inherited from
 * PayproxyBaseDao. The controller uses this value as the key for checking request signatures.
 */
package com.cyvolio.channel.api.agreement.dao;

import com.cyvolio.channel.api.agreement.entity.Agreement;
import com.cyvolio.channel.api.dao.PayproxyBaseDao;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;
import org.springframework.util.CollectionUtils;

@Repository
public  class BizInfoQueryDao extends PayproxyBaseDao<Agreement> {
	
	public String findBizKey(String bizNo) {
		List<String> bizKeys = jdbcTemplate
				.query("select bizkey from xlpayproxy.copbizinfo where bizno=?", new RowMapper<String>() {
					@Override
					public String mapRow(ResultSet rs, int rowNum) throws SQLException {
						return rs.getString("bizkey");
					}
				}, bizNo);

		// No matching row gives null, which the caller treats as a failed check. If several rows
		// match, the first one returned is used.
		if (CollectionUtils.isEmpty(bizKeys)) {
			return null;
		}
		return bizKeys.iterator().next();

	}
}
