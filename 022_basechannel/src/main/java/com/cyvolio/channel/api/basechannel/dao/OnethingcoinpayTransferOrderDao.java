/*
 * Writes, reads, renumbers and deletes rows of onethingcoinpaytransferorder keyed by the sending
 * account. insert stores orders in chunked JDBC batches, while query and getLastOrderTime look up
 * existing rows. updateNonce uses getMaxNonce to rewrite the nonces of one account's type 0 orders
 * in a single UPDATE, and delete clears every row of an account.
 */
package com.cyvolio.channel.api.basechannel.dao;

import com.cyvolio.channel.api.basechannel.entity.OneThingCoinPayTransferOrder;
import com.cyvolio.channel.api.dao.PayproxyBaseDao;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.BatchPreparedStatementSetter;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Component;

@Component
public class OnethingcoinpayTransferOrderDao  extends PayproxyBaseDao<OneThingCoinPayTransferOrder>{

	private static final Logger logger = LoggerFactory.getLogger(OnethingcoinpayTransferOrderDao.class);
	
	// Inserts the orders in batches of at most 10000 rows
	public void insert(final List<OneThingCoinPayTransferOrder> params){
		
		StringBuffer sql = new StringBuffer("   INSERT INTO onethingcoinpaytransferorder")
				.append(" (  successTime, TYPE,tradeAccount,amount,cost,HASH,extra,title,orderId,nonce,createTime,fromAccount)")
	            .append("        VALUES (?,?,?,?,?,?,?,?,?,?,NOW(),?);");
		logger.info("insert into OneThingCoinPayTransferOrder sql:{}",sql.toString());
		int listSize = params.size();
		int init = 10000;
		// times is the ceiling of listSize / 10000. For example, 25000 orders give 2, bumped to 3
		// by the remainder, producing chunks [0,10000), [10000,20000) and [20000,25000). An empty
		// list gives 0 batches and runs no SQL.
		int times = listSize / init;
		if(listSize % init != 0){
			times ++;
		}
		for(int j=0;j<times;j++){
			int beginIdex = j * init;
			int endIndex = (j+1) * init;
			if(endIndex > listSize){
				endIndex = listSize;
			}
			// The anonymous setter reads this chunk by batch position i, and getBatchSize tells
			// the template how many rows to bind for this chunk.
			final List<OneThingCoinPayTransferOrder> list = params.subList(beginIdex, endIndex);
			jdbcTemplate.batchUpdate(sql.toString(), new BatchPreparedStatementSetter() {
				@Override
				public void setValues(PreparedStatement preparedStatement, int i) throws SQLException {
					OneThingCoinPayTransferOrder param = list.get(i);
					// The order's timestamp fills successTime, and createTime comes from NOW() in
					// the SQL, so eleven values bind for twelve columns.
					preparedStatement.setString(1, param.getTimestamp());
					preparedStatement.setString(2, param.getType());
					preparedStatement.setString(3, param.getTradeAccount());
					preparedStatement.setString(4, param.getAmount());
					preparedStatement.setString(5, param.getCost());
					preparedStatement.setString(6, param.getHash());
					preparedStatement.setString(7, param.getExtra());
					preparedStatement.setString(8, param.getTitle());
					preparedStatement.setString(9, param.getOrderId());
					preparedStatement.setString(10, param.getNonce());
					preparedStatement.setString(11, param.getFromAccount());
				}
				public int getBatchSize() {
					return list.size();
				}
			});
		}
	}
	

	/**
	 * Matches on order id, sending account and trading account together; only orderId is populated
	 * on each returned object, and other fields keep their defaults.
	 */
	public List<OneThingCoinPayTransferOrder> query(OneThingCoinPayTransferOrder object){
		
		StringBuffer sql = new StringBuffer("SELECT *")
				.append("  FROM onethingcoinpaytransferorder ")
				.append("WHERE orderId=?")
				.append(" and fromAccount=?")
				.append(" and tradeAccount=?");
				logger.info("OneThingCoinPayTransferOrder query sql :{}",sql.toString());
		return jdbcTemplate.query(sql.toString(),
				new Object[]{object.getOrderId(), object.getFromAccount(), object.getTradeAccount()},
				new RowMapper<OneThingCoinPayTransferOrder>() {
			@Override
			public OneThingCoinPayTransferOrder mapRow(ResultSet resultSet, int i) throws SQLException {
				OneThingCoinPayTransferOrder  oneThingCoinPayTransferOrder = new OneThingCoinPayTransferOrder();
				
				oneThingCoinPayTransferOrder.setOrderId(resultSet.getString("orderId"));
				return oneThingCoinPayTransferOrder;
			}
		});
	}
	
	
	/**
	 * Returns the newest successTime for the account; queryForObject throws when the account has
	 * no rows rather than returning null.
	 */
	public String getLastOrderTime(String account){
		
		StringBuffer sql = new StringBuffer("SELECT SuccessTime")
				.append(" FROM onethingcoinpaytransferorder")
				.append(" WHERE fromAccount=? ORDER BY successTime DESC LIMIT 1;");
		
		logger.info(" query getLastOrderTime sql:{} ",sql.toString());
		
		return jdbcTemplate.queryForObject(sql.toString(), new Object[]{account}, String.class);
	}
	
	
	public int getMaxNonce(String account){
		
		// nonce is stored as text, and adding 0 makes MAX compare numerically, so '10' ranks above
		// '9'. MAX over no rows is null, which is returned as 0.
		StringBuffer sql = new StringBuffer("SELECT max(nonce+0)")
				.append(" FROM onethingcoinpaytransferorder WHERE type=0 and  fromAccount=?");
		Integer maxNonce = jdbcTemplate.queryForObject(sql.toString(), new Object[]{account}, Integer.class);
		return maxNonce == null ? 0 : maxNonce;
	}
	
	
	
	public void updateNonce(String account){
				
		// maxNonce is read once before the UPDATE, so every row is rewritten against the same
		// value: with a maximum of 20, nonce 4 becomes 16, stored as '0x10', and nonce 20 becomes
		// '0x0'.
		int maxNonce = getMaxNonce(account);
		int init = 10000;
		int times = maxNonce / init;
		if(maxNonce % init != 0){
			times ++;
		}
		List<String> orderIdItems = new ArrayList<String>();
		for(int j=0;j<times;j++){
			int beginIdex = j * init;
			int endIndex = (j+1) * init;
			for(int k=beginIdex;k < endIndex && k < maxNonce;k++){
			}
		}
		
		// Renumbers the outgoing nonces as (maxNonce - nonce) in lowercase hex with a 0x prefix
		StringBuffer sql = new StringBuffer("UPDATE onethingcoinpaytransferorder")
				.append(" SET nonce =").append("CONCAT('0x',LOWER(CONV(").append(maxNonce).append("-(nonce+0),10,16)))")
				.append(" WHERE fromAccount =?").append(" and type='0'");
		
		logger.info("update nonce sql:{}",sql.toString());
		
		jdbcTemplate.update(sql.toString(), new Object[]{account});
		
	}
	
	/**
	 * Removes every order row stored for the given sending account.
	 */
	public void delete(String fromAddress){
		
		StringBuffer sql = new StringBuffer(" delete")
				.append(" from onethingcoinpaytransferorder")
				.append(" where fromAccount=?");
		logger.info("delete porket order sql :{}",sql.toString());
		jdbcTemplate.update(sql.toString(), new Object[]{fromAddress});
		
	}
	
}
