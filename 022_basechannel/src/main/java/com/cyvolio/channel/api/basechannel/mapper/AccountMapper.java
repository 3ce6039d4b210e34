/*
 * Turns one account row from a JDBC query into an Account object; Spring's JdbcTemplate calls
 * mapRow once per row, and the mapper keeps no state, so one instance can serve many queries.
 */
package com.cyvolio.channel.api.basechannel.mapper;

import com.cyvolio.channel.api.basechannel.entity.Account;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * 账号
 * 
 */
public class AccountMapper implements RowMapper<Account> {

	@Override
	public Account mapRow(ResultSet rs, int i) throws SQLException {
		Account object = new Account();
		// getInt yields 0 when id is SQL NULL; every other column is copied as a String, so NULL
		// stays null.
		object.setId(rs.getInt("id"));
		object.setAccountNo(rs.getString("account_no"));
		object.setAccountName(rs.getString("account_name"));
		object.setIsUse(rs.getString("is_use"));
		object.setCashAccount(rs.getString("cash_account"));
		object.setCreateTime(rs.getString("create_time"));
		object.setUpdateTime(rs.getString("update_time"));
		object.setDeleted(rs.getString("deleted"));
		object.setProviderNo(rs.getString("provider_no"));
		object.setSettlementCycle(rs.getString("settlement_cycle"));
		object.setRemark(rs.getString("remark"));
		object.setSignBodyNo(rs.getString("merchants_no"));//签主由商户取代
		return object;
	}

}
