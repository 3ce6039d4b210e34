/*
 * Maps one merchant row, its number, name, in-use flag and remark, into a Merchants object; text
 * columns keep NULL as null and a NULL id is read as 0.
 */
package com.cyvolio.channel.api.basechannel.mapper;

import com.cyvolio.channel.api.basechannel.entity.Merchants;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * 商户
 * 
 */
public class MerchantsMapper implements RowMapper<Merchants> {

	@Override
	public Merchants mapRow(ResultSet resultSet, int i) throws SQLException {
		Merchants merchants = new Merchants();
		merchants.setId(resultSet.getInt("id"));
		// merchants_no is the same column AccountMapper reads into an account's sign-body field.
		merchants.setMerchantsNo(resultSet.getString("merchants_no"));
		merchants.setMerchantsName(resultSet.getString("merchants_name"));
		merchants.setIsUse(resultSet.getString("is_use"));
		merchants.setRemark(resultSet.getString("remark"));
		merchants.setCreateTime(resultSet.getString("create_time"));
		merchants.setUpdateTime(resultSet.getString("update_time"));
		return merchants;
	}

}
