/*
 * Lists OT and OB transfer orders from two tables: rows in extonethingcoinpay are tagged 'W' with
 * their inputTime, and rows in extonethingcoinpayok are tagged 'S' with their successTime. A UNION
 * merges them into one derived table. Optional status, date and user filters apply to that table,
 * so both sources are filtered alike, and results come newest first. Each row gets a masked
 * address and a value scaled down by 10^18.
 */
package com.cyvolio.channel.api.order.dao;

import com.cyvolio.channel.api.dao.PayproxyReadOnlyBaseDao;
import com.cyvolio.channel.api.order.entity.OnethingcoinpayTransferOrderWebQueryRequest;
import com.cyvolio.channel.api.order.entity.OnethingcoinpayTransferWeb;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Component
public class OnethingcoinpayTransferWebDao extends PayproxyReadOnlyBaseDao
		implements RowMapper<OnethingcoinpayTransferWeb> {

	final static Logger logger = LoggerFactory.getLogger(OnethingcoinpayTransferWebDao.class);

	/**
	 * 三合一转账查询
	 */
	@SuppressWarnings("unchecked")
	public List<OnethingcoinpayTransferWeb> queryOnethingcoinpayTransferOrder(OnethingcoinpayTransferOrderWebQueryRequest onethingcoinpayOrderQueryRequest) {
		// Filters are collected first and appended after derived alias c. "1=1" lets each one
		// start with "and".
		StringBuffer sqlParam = new StringBuffer(" where 1=1");
		List<Object> params = new ArrayList<Object>();
		if (!StringUtils.isEmpty(onethingcoinpayOrderQueryRequest.getStatus())) {
			sqlParam.append(" and c.STATUS like ?");
			// Status is matched by LIKE with wildcards, so "W" or "S" selects one source.
			params.add("%" + onethingcoinpayOrderQueryRequest.getStatus() + "%");
		}
		if(!StringUtils.isEmpty(onethingcoinpayOrderQueryRequest.getBeginTime())){
			sqlParam.append(" and c.successTime >=?");
			// Date-only bounds are widened to the start and end of their days.
			params.add(onethingcoinpayOrderQueryRequest.getBeginTime() + " 00:00:00");
		}
		if(!StringUtils.isEmpty(onethingcoinpayOrderQueryRequest.getEndTime())){
			sqlParam.append(" and c.successTime <=?");
			params.add(onethingcoinpayOrderQueryRequest.getEndTime() + " 23:59:59");
		}
		if(!StringUtils.isEmpty(onethingcoinpayOrderQueryRequest.getXunleiId())) {
			sqlParam.append(" and c.xunleiid =?");
			params.add(onethingcoinpayOrderQueryRequest.getXunleiId());
		}
			// UNION drops rows identical in every column. addressTo keeps its first 4 and last 6
			// characters around "...".
			StringBuffer querySql = new StringBuffer("SELECT   *" + " FROM   (" + "SELECT    inputTime AS successTime,"+
					" BizOrderId," + " productName,"+" 'W' AS STATUS,"
					+ " xunleiid," + "  CONCAT(LEFT(addressTo,4),'...',RIGHT(addressTo,6)) AS addressTo," + " VALUE"
					+ "  FROM     extonethingcoinpay"+" WHERE payType = 'OT' or payType = 'OB' " + "  UNION " + "  SELECT     a.successTime,"
					+ " BizOrderId," + " productName," +" 'S' AS STATUS,"
					+ " xunleiid,"+" CONCAT(LEFT(addressTo,4),'...',RIGHT(addressTo,6)) AS addressTo,"
					+ " VALUE" + "   FROM     extonethingcoinpayok a   " + " WHERE payType = 'OT' or payType = 'OB'" + ") AS c  ");
			querySql.append(sqlParam).append(" order by successTime desc" );
			logger.info("query onethingcoinpayTransferweb(三合一) sql {}", querySql.toString());
			return this.jdbcTemplate.query(querySql.toString(), this, params.toArray());
	}

	@Override
	public OnethingcoinpayTransferWeb mapRow(ResultSet resultSet, int i) throws SQLException {
		OnethingcoinpayTransferWeb onethingcoinpayTransferWeb = new OnethingcoinpayTransferWeb();
		onethingcoinpayTransferWeb.setSuccessTime(resultSet.getString("successTime"));
		onethingcoinpayTransferWeb.setBizOrderId(resultSet.getString("BizOrderId"));
		onethingcoinpayTransferWeb.setProductName(resultSet.getString("productName"));
		onethingcoinpayTransferWeb.setStatus(resultSet.getString("STATUS"));
		onethingcoinpayTransferWeb.setXunleiId(resultSet.getString("xunleiid"));
		onethingcoinpayTransferWeb.setAddressTo(resultSet.getString("addressTo"));
		String orderAmt ="";
		String value = resultSet.getString("value");
		// A null or empty value leaves the amount as an empty string.
		if(!StringUtils.isEmpty(value)) {
			// The value must be a base-10 integer string, or BigInteger throws
			// NumberFormatException.
			BigDecimal bigDecimal = new BigDecimal(new BigInteger(value, 10).toString());
			// Dividing by a power of ten always terminates, so the division is exact. For example,
			// "1500000000000000000" gives "1.5" via toPlainString.
			BigDecimal divResult = bigDecimal.divide(new BigDecimal(10).pow(18));
			orderAmt = divResult.toPlainString();
		}
		onethingcoinpayTransferWeb.setOrderAmt(orderAmt);
		return onethingcoinpayTransferWeb;
	}

}
