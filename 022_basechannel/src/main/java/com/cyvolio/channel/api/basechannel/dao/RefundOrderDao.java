/*
 * Builds a paged refund-order search. Optional filters become placeholder clauses over
 * refund_order, which is joined to channel and biz for display names. The resulting SQL and
 * argument list go to a Pagination together with RefundOrderMapper.
 */
package com.cyvolio.channel.api.basechannel.dao;

import com.cyvolio.channel.api.basechannel.entity.RefundOrder;
import com.cyvolio.channel.api.basechannel.entity.RefundOrderQueryRequest;
import com.cyvolio.channel.api.basechannel.jdbc.PageParam;
import com.cyvolio.channel.api.basechannel.jdbc.Pagination;
import com.cyvolio.channel.api.basechannel.mapper.RefundOrderMapper;
import com.cyvolio.channel.api.dao.GatewayBaseDao;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;
import org.springframework.util.StringUtils;

@Repository
public class RefundOrderDao extends GatewayBaseDao<RefundOrder> {
    
	private static final Logger logger = LoggerFactory.getLogger(RefundOrderDao.class);

	
	/**
	 * Each non-blank field adds one clause and one argument in the same order, so the placeholders
	 * and the arguments stay aligned. With no filters set, every refund order is returned.
	 */
	public Pagination query(RefundOrderQueryRequest object,PageParam pageParam){
		List<Object> payRefundOrderParams = new ArrayList<Object>();
		StringBuffer paramStr = new StringBuffer();
		if (!StringUtils.isEmpty(object.getXunleiPayid())) {
			paramStr.append(" and a.xunlei_pay_id = ? ");
			payRefundOrderParams.add(object.getXunleiPayid());
		}
		if (!StringUtils.isEmpty(object.getBizorderId())) {
			paramStr.append(" and a.biz_order_id = ? ");
			payRefundOrderParams.add(object.getBizorderId());
		}
		if (!StringUtils.isEmpty(object.getChannelOrderId())) {
			paramStr.append(" and a.channel_order_id = ? ");
			payRefundOrderParams.add(object.getChannelOrderId());
		}
		// This filter tests the joined biz table, so refunds whose biz_no has no biz row can never
		// match a biz name.
		if (!StringUtils.isEmpty(object.getBizName())) {
			paramStr.append(" and c.biz_name = ? ");
			payRefundOrderParams.add(object.getBizName());
		}
		if (!StringUtils.isEmpty(object.getRefundStatus())) {
			paramStr.append(" and a.refund_status = ? ");
			payRefundOrderParams.add(object.getRefundStatus());
		}
		// Both ends are needed. Begin B becomes "B 00:00:00" and end E becomes "E 23:59:59", so
		// the inclusive range covers whole days.
		if (!StringUtils.isEmpty(object.getBeginTime()) && !StringUtils.isEmpty(object.getEndTime())) {
			paramStr.append(" and a.create_time between ? and ?");
			payRefundOrderParams.add(object.getBeginTime() + " 00:00:00");
			payRefundOrderParams.add(object.getEndTime() + " 23:59:59");
		}
		
		// a.* is extended with channel_name and biz_name; the LEFT JOINs keep refunds that have no
		// matching channel or biz.
		StringBuffer sql = new StringBuffer("SELECT ")
								.append("  a.*, ")
								.append(" b.channel_name ,c.biz_name ")
								.append(" FROM ")
								.append("  refund_order a ")
								.append("  LEFT JOIN channel b     ON a.pay_type = b.channel_no   ")
								.append("  LEFT JOIN biz c ON a.biz_no = c.biz_no ")
								.append("where 1=1  ").append(paramStr);
		
		logger.info(sql.toString());
		logger.info(payRefundOrderParams.toString());

		return new Pagination(sql.toString(), payRefundOrderParams.toArray(), pageParam, new RefundOrderMapper(), jdbcTemplate);
	}

}
