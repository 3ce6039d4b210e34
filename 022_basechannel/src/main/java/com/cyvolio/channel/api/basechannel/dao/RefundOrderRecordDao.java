/*
 * Reads and writes refund_order_record, the log of refund handling kept per xunlei_pay_id.
 * queryOrder returns a Pagination that can be filtered by refund status. insert adds a row and
 * update rewrites the rows for one pay id. Both writes set their timestamps with the database's
 * NOW().
 */
package com.cyvolio.channel.api.basechannel.dao;

import com.cyvolio.channel.api.basechannel.entity.RefundOrderRecord;
import com.cyvolio.channel.api.basechannel.entity.RefundOrderRecordQueryRequest;
import com.cyvolio.channel.api.basechannel.jdbc.PageParam;
import com.cyvolio.channel.api.basechannel.jdbc.Pagination;
import com.cyvolio.channel.api.basechannel.mapper.RefundOrderRecordMapper;
import com.cyvolio.channel.api.dao.GatewayBaseDao;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;
import org.springframework.util.StringUtils;

@Repository
public class RefundOrderRecordDao extends GatewayBaseDao<RefundOrderRecord> {
    
	private static final Logger logger = LoggerFactory.getLogger(RefundOrderRecordDao.class);

	
	/**
	 * A blank refund status adds no clause, so every record is listed.
	 */
	public Pagination queryOrder(RefundOrderRecordQueryRequest object,PageParam pageParam){
		List<Object> payRefundOrderParams = new ArrayList<Object>();
		StringBuffer paramStr = new StringBuffer();
		if (!StringUtils.isEmpty(object.getRefundStatus())) {
			paramStr.append(" and refund_status = ? ");
			payRefundOrderParams.add(object.getRefundStatus());
		}
		
		StringBuffer sql = new StringBuffer("SELECT ")
								.append("  * ")
								.append("FROM ")
								.append(" refund_order_record ")
								.append("WHERE 1=1 ").append(paramStr);
		
		logger.info(sql.toString());
		logger.info(payRefundOrderParams.toString());

		return new Pagination(sql.toString(), payRefundOrderParams.toArray(), pageParam, new RefundOrderRecordMapper(), jdbcTemplate);
	}
	
	/**
	 * The four arguments follow the column order: pay id, status, person, remark. Both create_time
	 * and update_time come from NOW() at insert time. The return value is the update count from
	 * JdbcTemplate.update.
	 */
	public int insert(RefundOrderRecordQueryRequest object){
		StringBuffer sql = new StringBuffer(
			"INSERT INTO refund_order_record ( ")
			.append(" xunlei_pay_id, ")
			.append(" refund_status, ")
			.append(" person, ")
			.append(" record_remark, ")
			.append(" create_time, ")
			.append(" update_time) ")
			.append("VALUES ")
			.append(" (?, ?, ?, ?, NOW(), NOW()) ");
		logger.info("插入退款记录：" + sql.toString());
		return jdbcTemplate.update(sql.toString()
    			, new Object[]{object.getXunleiPayId(),object.getRefundStatus(),object.getPerson(),object.getRecordRemark()
    			});
	}
	
	/**
	 * Changes status, person and remark on every row with the given xunlei_pay_id and returns how
	 * many rows changed; that is 0 when the pay id has no record. The argument order puts the pay
	 * id last to match the WHERE placeholder.
	 */
	public int update(RefundOrderRecordQueryRequest object){
		StringBuffer sql = new StringBuffer(
			"UPDATE  ")
			.append(" refund_order_record SET ")
			.append(" refund_status = ?, ")
			.append(" person = ?, ")
			.append(" record_remark = ?, ")
			.append(" update_time = NOW()")
			.append("WHERE xunlei_pay_id = ?");
		logger.info("更新退款记录：" + sql.toString());
		return jdbcTemplate.update(sql.toString()
    			, new Object[]{object.getRefundStatus(),object.getPerson(),object.getRecordRemark(),object.getXunleiPayId()
    			});
	}
}
