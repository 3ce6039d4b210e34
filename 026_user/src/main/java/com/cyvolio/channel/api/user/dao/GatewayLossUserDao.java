/*
 * Runs the gateway-side SQL for the loss-user statistics over pay_order and pay_order_ok. The
 * window comes from the DTO's :fromDate and :balanceDate named parameters. Each method picks one
 * of two query texts depending on whether getBizNoInSql() yields an IN clause. When it does, that
 * clause is spliced into the SQL string to restrict rows by biz_no.
 */
package com.cyvolio.channel.api.user.dao;

import com.cyvolio.channel.api.dao.GatewayBaseDao;
import com.cyvolio.channel.api.user.entity.UserStatisticsDto;
import com.cyvolio.channel.api.user.entity.UserVo;
import com.cyvolio.channel.common.utils.string.StringUtils;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class GatewayLossUserDao extends GatewayBaseDao<UserVo> {

	/**
	 * pay_order status value treated as success; it is written into the SQL as a quoted literal.
	 */
	public static final String GATEWAY_ORDER_SUCCESS = "Y";

	/**
	 * Selects users whose non-successful pay_order rows in the window number exactly one, whose
	 * earliest such order falls on fromDate, and who have no pay_order_ok row in the window. For
	 * example, one failed order on fromDate and none later is counted; a second failure later
	 * makes count 2 and excludes the user.
	 */
	public List<UserVo> findDirectLossUser(UserStatisticsDto userStatisticsVo) {
		List<UserVo> userVos;
		if(StringUtils.isEmpty(userStatisticsVo.getBizNoInSql())){
			userVos = queryByParameterType("select xunlei_id,user_show from (SELECT xunlei_id,user_show,count(xunlei_id) count FROM pay_order " +
					"WHERE left(create_time, 10)  BETWEEN :fromDate AND :balanceDate AND status != '" + GATEWAY_ORDER_SUCCESS + "' " +
					"AND xunlei_id NOT IN (" +
					"                       SELECT xunlei_id FROM pay_order_ok WHERE balance_date BETWEEN :fromDate AND :balanceDate " +
					") " +
					"group by xunlei_id,user_show having min(left(create_time, 10)) = :fromDate) as o where o.count=1", userStatisticsVo);
		}else{
			// With business numbers, only pay_order is restricted by biz_no; the pay_order_ok
			// subquery still covers every business.
			userVos = queryByParameterType("select xunlei_id,user_show from (SELECT xunlei_id,user_show,count(xunlei_id) count FROM pay_order " +
					"WHERE biz_no IN " + userStatisticsVo.getBizNoInSql() + " AND left(create_time, 10)  BETWEEN :fromDate AND :balanceDate AND status != '" + GATEWAY_ORDER_SUCCESS + "' " +
					"AND xunlei_id NOT IN (" +
					"                       SELECT xunlei_id FROM pay_order_ok WHERE balance_date BETWEEN :fromDate AND :balanceDate " +
					") " +
					"group by xunlei_id,user_show having min(left(create_time, 10)) = :fromDate) as o where o.count=1", userStatisticsVo);
		}
		return userVos;
	}

	/**
	 * Groups users having more than one non-successful order in the window and no pay_order_ok
	 * row, then joins pay_order rows created on fromDate for the same user. Each matching fromDate
	 * order yields one result row, so the list can repeat a user; the controller's HashSet
	 * collapses repeats.
	 */
	public List<UserVo> findTwiceLossUser(UserStatisticsDto userStatisticsVo) {
		List<UserVo> userVos;
		if(StringUtils.isEmpty(userStatisticsVo.getBizNoInSql())){
			userVos = queryByParameterType("select o.xunlei_id,o.user_show from (SELECT xunlei_id,user_show,count(xunlei_id) count FROM pay_order " +
					"WHERE left(create_time, 10)  BETWEEN :fromDate AND :balanceDate AND status != '" + GATEWAY_ORDER_SUCCESS + "' " +
					"AND xunlei_id NOT IN (\n" +
					"SELECT xunlei_id FROM pay_order_ok WHERE balance_date BETWEEN :fromDate AND :balanceDate\n" +
					") " +
					"group by xunlei_id,user_show) as o, pay_order AS b " +
					// 关联查询出的用户在起始日的交易
					"where left(b.create_time, 10) = :fromDate " +
					"AND o.xunlei_id=b.xunlei_id " +
					"AND o.count>1",
						userStatisticsVo);
		}else{
			// In this branch, the aggregate, the pay_order_ok exclusion and the joined fromDate
			// orders are all limited to the same biz_no list.
			userVos = queryByParameterType("select o.xunlei_id,o.user_show from " +
							"(SELECT xunlei_id,user_show,count(xunlei_id) count FROM pay_order " +
							"WHERE biz_no IN " + userStatisticsVo.getBizNoInSql() + " AND  left(create_time, 10)  BETWEEN :fromDate AND :balanceDate " +
							"AND status != '" + GATEWAY_ORDER_SUCCESS + "' " +
							"AND xunlei_id NOT IN (\n" +
							"SELECT xunlei_id FROM pay_order_ok WHERE biz_no IN " + userStatisticsVo.getBizNoInSql() + " AND  balance_date BETWEEN :fromDate AND :balanceDate\n" +
							") " +
							"group by xunlei_id,user_show) as o, pay_order AS b " +
							// 关联查询出的用户在起始日的交易
							"where b.biz_no IN " + userStatisticsVo.getBizNoInSql() + " AND  left(b.create_time, 10) = :fromDate " +
							"AND o.xunlei_id=b.xunlei_id " +
							"AND o.count>1",
					userStatisticsVo);
		}
		return userVos;
	}

	/**
	 * Returns users with a pay_order_ok row whose balance_date lies in the window. Only the user
	 * id column is selected, so user_show is not filled in these results.
	 */
	public List<UserVo> findSuccessUser(UserStatisticsDto userStatisticsVo) {
		List<UserVo>  userVos;
		if(StringUtils.isEmpty(userStatisticsVo.getBizNoInSql())){
			userVos = queryByParameterType("SELECT xunlei_id FROM pay_order_ok WHERE balance_date BETWEEN :fromDate AND :balanceDate ", userStatisticsVo);
		}else{
			// String.format inserts the biz_no IN clause; the dates still travel as named
			// parameters.
			userVos = queryByParameterType(String.format("SELECT xunlei_id FROM pay_order_ok WHERE biz_no in %s AND balance_date BETWEEN :fromDate AND :balanceDate ", userStatisticsVo.getBizNoInSql()), userStatisticsVo);
		}
		return userVos;
	}

}
