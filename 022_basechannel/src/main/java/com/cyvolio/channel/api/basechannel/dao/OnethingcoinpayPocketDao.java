/*
 * Builds paged, filtered listings of one account's transfer orders from
 * onethingcoinpaytransferorder, left-joined to successful 'OT' or 'OB' payments, and counts that
 * account's rows. queryOnethingcoinpayOrderPocket collects optional filter fragments and their
 * bind values side by side. It appends them after a fixed fromAccount clause and hands the SQL,
 * arguments and paging settings to Pagination with ExtOneThingCoinPayPocketMapper. getTotalRecords
 * runs a separate COUNT keyed by account.
 */
package com.cyvolio.channel.api.basechannel.dao;

import com.cyvolio.channel.api.basechannel.entity.OnethingcoinpayOrderPocketRequest;
import com.cyvolio.channel.api.basechannel.entity.OnethingcoinpayPocket;
import com.cyvolio.channel.api.basechannel.jdbc.PageParam;
import com.cyvolio.channel.api.basechannel.jdbc.Pagination;
import com.cyvolio.channel.api.basechannel.mapper.ExtOneThingCoinPayPocketMapper;
import com.cyvolio.channel.api.dao.PayproxyReadOnlyBaseDao;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Component
public class OnethingcoinpayPocketDao extends PayproxyReadOnlyBaseDao<OnethingcoinpayPocket> {
 
	private static final Logger logger = LoggerFactory.getLogger(OnethingcoinpayPocketDao.class);
	

	public Pagination queryOnethingcoinpayOrderPocket(OnethingcoinpayOrderPocketRequest onethingcoinpayOrderPocketRequest){
		
		StringBuffer sqlParam = new StringBuffer("");
		PageParam pageParam = new PageParam();
		pageParam.setDir(onethingcoinpayOrderPocketRequest.getDir());
		pageParam.setLimit(onethingcoinpayOrderPocketRequest.getLimit());
		pageParam.setOffset(onethingcoinpayOrderPocketRequest.getOffset());
		pageParam.setSort(onethingcoinpayOrderPocketRequest.getSort());
		
		List<Object> args = new ArrayList<Object>();
		// The account goes first because the fromAccount placeholder sits before every filter
		// placeholder in the final SQL, so fragments and values must be appended in the same order
		// to stay aligned.
		args.add(onethingcoinpayOrderPocketRequest.getAccount());
		
		// Date-only inputs are widened to whole days: a begin day D binds as 'D 00:00:00' and an
		// end day as 'D 23:59:59', so both bounds are inclusive.
		if(!StringUtils.isEmpty(onethingcoinpayOrderPocketRequest.getBeginTime())){
			sqlParam.append(" and a.successTime >=?");
			args.add(onethingcoinpayOrderPocketRequest.getBeginTime() + " 00:00:00");
		}
		if(!StringUtils.isEmpty(onethingcoinpayOrderPocketRequest.getEndTime())){
			sqlParam.append(" and a.successTime <=?");
			args.add(onethingcoinpayOrderPocketRequest.getEndTime() + " 23:59:59");
		}
		if(!StringUtils.isEmpty(onethingcoinpayOrderPocketRequest.getBizName())){
			sqlParam.append(" and bizNo =?");
			args.add(onethingcoinpayOrderPocketRequest.getBizName());
		}
		if(!StringUtils.isEmpty(onethingcoinpayOrderPocketRequest.getType())){
			
			// Only the exact value "O" selects stored type '0'; any other non-empty value selects
			// '1'. The select maps back the other way, where type 1 reads as 'I' and anything else
			// as 'O'.
			if(onethingcoinpayOrderPocketRequest.getType().equals("O")){
				
				sqlParam.append(" and  a.type ='0'");
			}else{
				sqlParam.append(" and  a.type ='1'");
			}
		}
			
		// STATUS is derived: a row with no hash reads 'F' and one with a hash reads 'S'. The left
		// join keeps orders with no matching payment, leaving b.successTime null.
		StringBuffer querySql = new StringBuffer("SELECT \n")
				.append("    addressTo,\n")
				.append("    addressFrom,tradeAccount,fromAccount,\n")
				.append("    IF(TYPE = 1, 'I', 'O') AS TYPE,\n")
				.append("    IF(ISNULL(HASH), 'F', 'S') AS STATUS,\n")
				.append("    amount,\n")
				.append("    cost,\n")
				.append("    HASH,\n")
				.append("    xunleipayid ,\n")
				.append("    a.successTime AS inputTime,\n")
				.append("    b.successTime,\n")
				.append("    bizNo,\n")
				.append("    payType \n")
				.append("  FROM\n")
				.append("     onethingcoinpaytransferorder a \n")
				.append("    LEFT JOIN \n")
				.append("        (SELECT * FROM extonethingcoinpayok WHERE payType='OT' OR payType='OB') as b\n")
				.append("      ON a.hash = b.channelorderid ");
		querySql.append(" where fromAccount =?");
		logger.info("query onethingcoinpayPocket sql {}",querySql.toString() + sqlParam.toString());
		return new Pagination(querySql.append(sqlParam).toString(), args.toArray(), pageParam, new ExtOneThingCoinPayPocketMapper() , jdbcTemplate);
	}
	
	/**
	 * Counts every row for the account with none of the listing filters applied.
	 */
	public int getTotalRecords(OnethingcoinpayOrderPocketRequest onethingcoinpayOrderPocketRequest){
		
		StringBuffer sql = new StringBuffer("SELECT COUNT(*) FROM onethingcoinpaytransferorder")
		.append("  WHERE fromAccount=?");
		return jdbcTemplate.queryForObject(sql.toString(), new Object[]{onethingcoinpayOrderPocketRequest.getAccount()}, Integer.class);
	}
	
}
