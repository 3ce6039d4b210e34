/*
 * Looks up the signing key for a business number in the copbizinfo table through the inherited
 * jdbcTemplate; SignService uses it to verify requests.
 */
package com.cyvolio.channel.api.base.sign.dao;

import com.cyvolio.channel.api.dao.PayproxyBaseDao;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;
import org.springframework.util.CollectionUtils;

@Repository
public class BizInfoDao extends PayproxyBaseDao{

	
	/**
	 * 根据业务编号查询业务密钥
	 * @param bizNo
	 * @return
	 */
	public String findBizKey(String bizNo) {
		String sql = "select bizkey from xlpayproxy.copbizinfo where bizno=?";
		List<String> bizKeys = jdbcTemplate.query(sql, new RowMapper<String>() {
			@Override
			public String mapRow(ResultSet rs, int rowNum) throws SQLException {
				return rs.getString("bizkey");
			}
		}, bizNo);
		// No matching row yields null, which SignService treats as an unknown bizNo; when several
		// rows match, the first one returned is used.
		if(CollectionUtils.isEmpty(bizKeys)){
			return null;
		}
		
		return bizKeys.iterator().next();
	}
	
}
