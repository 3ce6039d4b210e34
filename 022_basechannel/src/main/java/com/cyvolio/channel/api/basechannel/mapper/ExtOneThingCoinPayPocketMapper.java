/*
 * Maps one coin-wallet row into an OnethingcoinpayPocket, keeping all fields as text; the cost,
 * input time, success time and pay id columns default to an empty string when NULL, while type,
 * account, status and amount may stay null.
 */
package com.cyvolio.channel.api.basechannel.mapper;

import com.cyvolio.channel.api.basechannel.entity.OnethingcoinpayPocket;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class ExtOneThingCoinPayPocketMapper implements RowMapper<OnethingcoinpayPocket> {

	@Override
	public OnethingcoinpayPocket mapRow(ResultSet resultSet, int i) throws SQLException {
		OnethingcoinpayPocket onethingcoinpayPocket= new OnethingcoinpayPocket();
		
		onethingcoinpayPocket.setType(resultSet.getString("TYPE"));
		// tradeAccount fills account and, further down, xunleipayid fills channelOrderId, so the
		// query's labels differ from the entity's field names.
		onethingcoinpayPocket.setAccount(resultSet.getString("tradeAccount"));
		onethingcoinpayPocket.setFare(resultSet.getString("cost")==null?"":resultSet.getString("cost"));
		onethingcoinpayPocket.setInputTime(resultSet.getString("inputTime")==null?"":resultSet.getString("inputTime"));
		onethingcoinpayPocket.setSuccessTime(resultSet.getString("successTime")==null?"":resultSet.getString("successTime"));
		onethingcoinpayPocket.setStatus(resultSet.getString("STATUS"));
		onethingcoinpayPocket.setOrderAmt(resultSet.getString("amount"));
		onethingcoinpayPocket.setChannelOrderId(resultSet.getString("xunleipayid")==null?"":resultSet.getString("xunleipayid"));
		return onethingcoinpayPocket;
	}

}
