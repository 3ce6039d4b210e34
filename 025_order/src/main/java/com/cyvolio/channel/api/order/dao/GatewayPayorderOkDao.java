/*
 * Lists successful payment orders from pay_order_ok. It builds the WHERE clause from whichever
 * filters are non-empty and maps each row into a PayOrderOK with its amount scaled to two
 * decimals. The pay type argument is never bound itself. It only decides which business number is
 * kept and whether OT and OB are excluded.
 */
package com.cyvolio.channel.api.order.dao;

import com.cyvolio.channel.api.dao.GatewayBaseDao;
import com.cyvolio.channel.api.order.entity.PayOrderOK;
import com.cyvolio.channel.common.utils.arith.Arith;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Repository
public class GatewayPayorderOkDao extends GatewayBaseDao<PayOrderOK> implements RowMapper<PayOrderOK>{
	private static final Logger logger = LoggerFactory.getLogger(GatewayPayorderOkDao.class);
	private static final String BUY_THUNDER_BIZNO="000001027";
	@SuppressWarnings("unchecked")
	public List<PayOrderOK> queryPayorderOkByPayTypeAndTime(String payType,String beginTime, String endTime,String xunleiId) {
		StringBuffer queryPayOkSql = new StringBuffer("SELECT update_time,biz_order_id,product_name,order_amt,xunlei_id,ItemName,pay_type " +
				" FROM gateway.pay_order_ok " +
				" LEFT JOIN xlpayproxy.libclassd c " +
				" ON pay_type=ItemNo ");
		List<Object> params = new ArrayList<Object>();
		// "1=1" lets each later condition start with "and".
		queryPayOkSql.append(" where 1=1 ");
		if (!StringUtils.isEmpty(payType)) {
			// "C2" keeps only BUY_THUNDER_BIZNO and excludes no pay type. Any other value, or an
			// empty one, excludes that business and the OT and OB pay types.
			if (payType.equals("C2")) {
				queryPayOkSql.append(" and biz_No ='").append(BUY_THUNDER_BIZNO).append("'");
			} else {
				queryPayOkSql.append(" and biz_No<>'").append(BUY_THUNDER_BIZNO).append("'").append(" and pay_type<>'OT' and pay_type<>'OB' ");
			}
		} else {
			queryPayOkSql.append(" and biz_No<>'").append(BUY_THUNDER_BIZNO).append("'").append(" and pay_type<>'OT' and pay_type<>'OB' ");
		}
		if (!StringUtils.isEmpty(xunleiId)) {
			queryPayOkSql.append(" and xunlei_id=?");
			params.add(xunleiId);
		}
		// This condition on the left-joined table drops rows without a PayTypeShow match.
		queryPayOkSql.append(" and ClassNo='PayTypeShow'");
		// Placeholders and params are appended in the same order (xunleiId, begin, end), which
		// keeps the bindings aligned.
		if (!StringUtils.isEmpty(beginTime)) {
			queryPayOkSql.append(" and update_time>=?");
			// Date-only bounds are widened to whole days, 00:00:00 for the start and 23:59:59 for
			// the end.
			params.add(beginTime + " 00:00:00");
		}
		if (!StringUtils.isEmpty(endTime)) {
			queryPayOkSql.append(" and update_time<=?");
			params.add(endTime + " 23:59:59");
		}
		queryPayOkSql.append(" order by update_time desc ");
		List<PayOrderOK> payOrders=this.jdbcTemplate.query(queryPayOkSql.toString(),this,params.toArray());
		logger.info("pay_order_ok query payorderok :"+queryPayOkSql.toString());
		// An empty result returns null, not an empty list.
		if(CollectionUtils.isEmpty(payOrders)){
			return null;
		}
		return payOrders;
	}

	@Override
	public PayOrderOK mapRow(ResultSet resultSet, int i) throws SQLException {
		PayOrderOK payOrderOK = new PayOrderOK();
		payOrderOK.setSuccesstime(resultSet.getString("update_time"));
		payOrderOK.setXunleipayid(resultSet.getString("biz_order_id"));
		payOrderOK.setProductName(resultSet.getString("product_name"));
		// The stored integer is in hundredths: 1999 becomes "19.99", while 1000 becomes "10.0"
		// because the double drops trailing zeros.
		double orderAmt = resultSet.getInt("order_amt");
		String orderAmtStr = String.valueOf(Arith.divide(new BigDecimal(orderAmt), new BigDecimal(100), 2).doubleValue());
		payOrderOK.setOrderAmt(orderAmtStr);
		payOrderOK.setXunleiId(resultSet.getString("xunlei_id"));
		payOrderOK.setPayType(resultSet.getString("pay_type"));
		payOrderOK.setPayTypeName(resultSet.getString("ItemName"));
		return payOrderOK;
	}
}
