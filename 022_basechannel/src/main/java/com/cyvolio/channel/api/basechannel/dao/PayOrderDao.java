/*
 * Builds paged searches over payment orders and hands each to a Pagination along with the SQL
 * text, the bound arguments, a row mapper and the inherited jdbcTemplate. queryOrder merges two
 * sources into one list. Successful orders come from pay_order_ok, tagged SUCCESS. Requests from
 * pay_order that have no success row yet are tagged REQ. Each optional filter is written into both
 * branches in step, and the two argument lists are joined in the same order as their placeholders.
 * queryPayOrder and queryPayOrderOk are single-table searches, with a substring match on
 * xunlei_pay_id and an exact status match.
 */
package com.cyvolio.channel.api.basechannel.dao;

import com.cyvolio.channel.api.basechannel.entity.PayOrder;
import com.cyvolio.channel.api.basechannel.entity.PayOrderQueryRequest;
import com.cyvolio.channel.api.basechannel.jdbc.PageParam;
import com.cyvolio.channel.api.basechannel.jdbc.Pagination;
import com.cyvolio.channel.api.basechannel.mapper.PayOrderMapper;
import com.cyvolio.channel.api.basechannel.mapper.PayOrderOkMapper;
import com.cyvolio.channel.api.dao.GatewayBaseDao;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;
import org.springframework.util.StringUtils;

@Repository
public class PayOrderDao extends GatewayBaseDao<PayOrder> {

	private static final Logger logger = LoggerFactory.getLogger(PayOrderDao.class);

	public Pagination queryOrder(PayOrderQueryRequest object, PageParam pageParam) {

		// Arguments are kept in two lists because the success branch's placeholders come before
		// the request branch's in the final SQL; the lists are joined after all filters are read.
		List<Object> payOrderParams = new ArrayList<Object>();
		List<Object> payOrderParamsReq = new ArrayList<Object>();

		// The clause fragments use the aliases ok1 and req2, so each fragment fits only its own
		// subquery. Most filters add the same clause to both branches.
		StringBuffer paramStrOk = new StringBuffer();
		StringBuffer paramStrReq = new StringBuffer();

		// StringUtils.isEmpty treats both null and "" as absent, so a blank field adds no clause
		// and no argument.
		if (!StringUtils.isEmpty(object.getXunleiPayId())) {
			paramStrOk.append(" and ok1.xunlei_pay_id = ? ");
			paramStrReq.append(" and req2.xunlei_pay_id = ? ");
			payOrderParams.add(object.getXunleiPayId());
			payOrderParamsReq.add(object.getXunleiPayId());
		}
		if (!StringUtils.isEmpty(object.getBizOrderId())) {
			paramStrOk.append(" and ok1.biz_order_id = ? ");
			paramStrReq.append(" and req2.biz_order_id = ? ");
			payOrderParams.add(object.getBizOrderId());
			payOrderParamsReq.add(object.getBizOrderId());
		}
		if (!StringUtils.isEmpty(object.getBizNo())) {
			paramStrOk.append(" and ok1.biz_no = ? ");
			paramStrReq.append(" and req2.biz_no = ? ");
			payOrderParams.add(object.getBizNo());
			payOrderParamsReq.add(object.getBizNo());
		}
		if (!StringUtils.isEmpty(object.getPayType())) {
			paramStrOk.append(" and ok1.pay_type = ? ");
			paramStrReq.append(" and req2.pay_type = ? ");
			payOrderParams.add(object.getPayType());
			payOrderParamsReq.add(object.getPayType());
		}
		if (!StringUtils.isEmpty(object.getXunleiId())) {
			paramStrOk.append(" and ok1.xunlei_id = ? ");
			paramStrReq.append(" and req2.xunlei_id = ? ");
			payOrderParams.add(object.getXunleiId());
			payOrderParamsReq.add(object.getXunleiId());
		}
		if (!StringUtils.isEmpty(object.getUserShow())) {
			paramStrOk.append(" and ok1.user_show = ? ");
			paramStrReq.append(" and req2.user_show = ? ");
			payOrderParams.add(object.getUserShow());
			payOrderParamsReq.add(object.getUserShow());
		}
		if (!StringUtils.isEmpty(object.getChannelOrderId())) {
			paramStrOk.append(" and ok1.channel_order_id = ? ");
			paramStrReq.append(" and req2.channel_order_id = ? ");
			payOrderParams.add(object.getChannelOrderId());
			payOrderParamsReq.add(object.getChannelOrderId());
		}
		if (!StringUtils.isEmpty(object.getOrderType())) {
			paramStrOk.append(" and ok1.order_type = ? ");
			paramStrReq.append(" and req2.order_type = ? ");
			payOrderParams.add(object.getOrderType());
			payOrderParamsReq.add(object.getOrderType());
		}
		// The range is applied only when both ends are given, and one end alone is ignored. Begin
		// B becomes "B 00:00:00" and end E becomes "E 23:59:59", so the inclusive BETWEEN covers
		// both whole days. This expects date-only text.
		if (!StringUtils.isEmpty(object.getBeginTime()) && !StringUtils.isEmpty(object.getEndTime())) {
			paramStrOk.append(" and ok1.create_time between ? and ?");
			paramStrReq.append(" and req2.create_time between ? and ?");
			payOrderParams.add(object.getBeginTime() + " 00:00:00");
			payOrderParams.add(object.getEndTime() + " 23:59:59");
			payOrderParamsReq.add(object.getBeginTime() + " 00:00:00");
			payOrderParamsReq.add(object.getEndTime() + " 23:59:59");
		}
		// The filter goes only on the success branch. The request branch gets the always-false
		// 1=0, so setting this filter returns success rows only. That clause has no placeholder,
		// so nothing is added to the request list.
		if (!StringUtils.isEmpty(object.getSendNoticeStatus())) {
			paramStrOk.append(" and ok1.send_notice_status = ? ");
			paramStrReq.append(" and 1=0 ");
			payOrderParams.add(object.getSendNoticeStatus());
		}
		// Success rows carry a literal "S" status: they are kept only when the filter is "S".
		if (!StringUtils.isEmpty(object.getStatus())) {
			paramStrOk.append(" and 'S' = ? ");
			payOrderParams.add(object.getStatus());
			// Request rows are matched on their own status column, so a filter of "S" keeps all
			// success rows plus any request rows whose status is "S".
			paramStrReq.append(" and req2.status = ? ");
			payOrderParamsReq.add(object.getStatus());
		}
		// The success arguments go first to match the SQL order. For example, with only bizNo set,
		// the result is [bizNo, bizNo]: one for ok1.biz_no and one for req2.biz_no.
		payOrderParams.addAll(payOrderParamsReq);

		StringBuffer str = new StringBuffer(" select * from ( ");
		str.append(" select * from ( ");
		// Both branches list the same columns in the same order, because UNION pairs columns by
		// position. The success branch supplies status and table_type as constants.
		str.append(
				" select \"S\" as status,\"SUCCESS\" as table_type,ok1.id, ok1.version, ok1.xunlei_pay_id,ok1.page_charset, ok1.notify_url, "
						+ "ok1.page_url, ok1.biz_no,  ok1.biz_order_id, ok1.pay_type,   ok1.order_amt, ok1.order_group, ok1.channel_order_id, "
						+ "ok1.xunlei_id, ok1.user_show, ok1.product_id, ok1.product_name, ok1.product_desc, ok1.phone, ok1.biz_ext, "
						+ "ok1.order_ip, ok1.remark, ok1.extra_json, ok1.order_type, ok1.peer_id, ok1.create_time, ok1.update_time, ok1.rule_date ,");
		// The LEFT JOINs keep orders whose pay_type or biz_no has no match in channel or biz;
		// channel_name or biz_name is then null.
		str.append(" a.channel_name,  b.biz_name ");
		str.append(" from gateway.pay_order_ok ok1  LEFT JOIN channel a   ON ok1.pay_type = a.channel_no   "
				+ " LEFT JOIN biz b   ON ok1.biz_no = b.biz_no where 1=1 ").append(paramStrOk.toString());
		str.append(" order by ok1.create_time desc ) as order1 ");

		// union
		str.append(" union");

		// req
		str.append(" select * from (");

		str.append(" select status,\"REQ\" as table_type,req2.id, req2.version, req2.xunlei_pay_id, req2.page_charset, "
				+ "req2.notify_url, req2.page_url, req2.biz_no, req2.biz_order_id, req2.pay_type,  req2.order_amt, req2.order_group, "
				+ "req2.channel_order_id, req2.xunlei_id, req2.user_show, req2.product_id, req2.product_name, req2.product_desc, "
				+ "req2.phone, req2.biz_ext, req2.order_ip, req2.remark, req2.extra_json, req2.order_type, "
				+ "req2.peer_id, req2.create_time, req2.update_time, req2.rule_date , ");
		str.append(" a.channel_name,\n      b.biz_name ");
		// This is an anti-join. It keeps only requests with no pay_order_ok row for the same
		// xunlei_pay_id, so a paid order shows up once, as its SUCCESS row.
		str.append(
				" from gateway.pay_order req2 left join pay_order_ok ok2 on req2.xunlei_pay_id = ok2.xunlei_pay_id   LEFT JOIN channel a \n  ON req2.pay_type = a.channel_no   "
						+ " LEFT JOIN biz b   ON req2.biz_no = b.biz_no  where ok2.xunlei_pay_id is null ")
				.append(paramStrReq.toString());
		str.append(" order by req2.create_time desc) as order2 ");

		// Both branches are wrapped as one derived table and ordered newest first (unless the page
		// names a sort that Pagination appends), so the whole union is passed on as a single select.
		str.append(" ) as result_table  ");
		// The default order is used when no usable sort is given. "create_time" passes the
		// pattern, but "create_time desc" fails because of the space. xunlei_pay_id breaks ties
		// between rows with equal create_time.
		if (pageParam == null || pageParam.getSort() == null || !pageParam.getSort().matches("[\\w.]+")) {
			str.append(" order by create_time desc, xunlei_pay_id desc ");
		}

		logger.info(str.toString());
		logger.info(payOrderParams.toString());

		return new Pagination(str.toString(), payOrderParams.toArray(), pageParam, new PayOrderMapper(), jdbcTemplate);

	}

	/**
	 * With no filters this returns every pay_order row. A pay id of "123" is bound as "%123%", so
	 * it matches anywhere in xunlei_pay_id.
	 */
	public Pagination queryPayOrder(PayOrderQueryRequest object, PageParam pageParam) {
		StringBuffer payOrderSql = new StringBuffer("SELECT * FROM pay_order WHERE 1=1 ");
		List<Object> payOrderParams = new ArrayList<Object>();
		if (!StringUtils.isEmpty(object.getXunleiPayId())) {
			payOrderSql.append(" and xunlei_pay_id like  ? ");
			payOrderParams.add("%" + object.getXunleiPayId() + "%");
		}
		if (!StringUtils.isEmpty(object.getStatus())) {
			payOrderSql.append(" and status =  ? ");
			payOrderParams.add(object.getStatus());
		}

		logger.info(payOrderSql.toString());
		return new Pagination(payOrderSql.toString(), payOrderParams.toArray(), pageParam, new PayOrderMapper(),
				jdbcTemplate);
	}

	/**
	 * This works like queryPayOrder but reads pay_order_ok and maps rows with PayOrderOkMapper,
	 * unlike queryOrder, which uses PayOrderMapper for both branches.
	 */
	public Pagination queryPayOrderOk(PayOrderQueryRequest object, PageParam pageParam) {
		StringBuffer payOrderSql = new StringBuffer("SELECT * FROM pay_order_ok WHERE 1=1 ");
		List<Object> payOrderParams = new ArrayList<Object>();
		if (!StringUtils.isEmpty(object.getXunleiPayId())) {
			payOrderSql.append(" and xunlei_pay_id like  ? ");
			payOrderParams.add("%" + object.getXunleiPayId() + "%");
		}
		if (!StringUtils.isEmpty(object.getStatus())) {
			payOrderSql.append(" and status = ? ");
			payOrderParams.add(object.getStatus());
		}

		logger.info(payOrderSql.toString());
		return new Pagination(payOrderSql.toString(), payOrderParams.toArray(), pageParam, new PayOrderOkMapper(),
				jdbcTemplate);
	}
}
