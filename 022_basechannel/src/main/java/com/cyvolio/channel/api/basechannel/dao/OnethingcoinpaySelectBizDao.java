/*
 * Lists the selectable business items from libclassd for the two OneThingCoin class numbers, with
 * the class acting as its own row mapper.
 */
package com.cyvolio.channel.api.basechannel.dao;

import com.cyvolio.channel.api.basechannel.entity.OnethingcoinpaySelectBizItem;
import com.cyvolio.channel.api.dao.PayproxyReadOnlyBaseDao;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Component;

@Component
public class OnethingcoinpaySelectBizDao  extends PayproxyReadOnlyBaseDao implements RowMapper<OnethingcoinpaySelectBizItem> {

	public List<OnethingcoinpaySelectBizItem> querySelectItem(){
		
		// GROUP BY ItemNo collapses an item listed under both classes into one row.
		StringBuffer sql = new StringBuffer(" SELECT ")
				.append(" ItemNo,ItemName")
				.append(" FROM libclassd ")
				.append(" WHERE ClassNo = 'OneThingCoinTransfer' OR ClassNO='OneThingCoinPay' GROUP BY  ItemNo");
		return jdbcTemplate.query(sql.toString(), this);
	}

	@Override
	public OnethingcoinpaySelectBizItem mapRow(ResultSet resultSet, int i) throws SQLException {
		
		OnethingcoinpaySelectBizItem onethingcoinpaySelectBizItem = new OnethingcoinpaySelectBizItem();
		// ItemNo becomes the biz number and ItemName the biz name of each item.
		onethingcoinpaySelectBizItem.setBizNO(resultSet.getString("ItemNo"));
		onethingcoinpaySelectBizItem.setBizName(resultSet.getString("ItemName"));
		return onethingcoinpaySelectBizItem;
	}
	
}
