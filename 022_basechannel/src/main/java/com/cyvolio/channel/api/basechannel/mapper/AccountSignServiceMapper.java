/*
 * Maps one row linking an account to a service into an AccountSignService, copying each column
 * into the matching setter with no conversion beyond JDBC's own; the row index argument is
 * ignored.
 */
package com.cyvolio.channel.api.basechannel.mapper;

import com.cyvolio.channel.api.basechannel.entity.AccountSignService;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * 账号服务对照
 * 
 */
public class AccountSignServiceMapper implements RowMapper<AccountSignService> {

	@Override
	public AccountSignService mapRow(ResultSet resultSet, int i) throws SQLException {
		AccountSignService accountSignService = new AccountSignService();
        accountSignService.setId(resultSet.getInt("id"));
        accountSignService.setAccountNo(resultSet.getString("account_no"));
        accountSignService.setServiceNo(resultSet.getString("service_no"));
        accountSignService.setCreateTime(resultSet.getString("create_time"));
        accountSignService.setUpdateTime(resultSet.getString("update_time"));
        // getFloat returns 0 for a NULL rate, so a missing rate and a zero rate look alike; the
        // column's value is also narrowed to float precision.
        accountSignService.setRate(resultSet.getFloat("rate"));
        accountSignService.setSignTime(resultSet.getString("sign_time"));
        accountSignService.setExpireTime(resultSet.getString("expire_time"));
        accountSignService.setRemark(resultSet.getString("remark"));
		return accountSignService;
	}

}
