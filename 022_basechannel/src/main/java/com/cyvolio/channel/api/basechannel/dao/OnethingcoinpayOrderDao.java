/*
 * Pages through rows of extonethingcoinpay and extonethingcoinpayok with payType 'O1', tagging
 * them 'W' and 'S' respectively in a STATUS column. The two tables are combined in an inner union.
 * Optional filters are applied to the outer alias c, so they act on both halves alike. Paging
 * settings are copied from the request into a new PageParam, and the SQL, parameters,
 * ExtOneThingCoinPayMapper and jdbcTemplate are handed to Pagination.
 */
package com.cyvolio.channel.api.basechannel.dao;

import com.cyvolio.channel.api.basechannel.entity.ExtOneThingCoinPay;
import com.cyvolio.channel.api.basechannel.entity.OnethingcoinpayOrderQueryRequest;
import com.cyvolio.channel.api.basechannel.jdbc.PageParam;
import com.cyvolio.channel.api.basechannel.jdbc.Pagination;
import com.cyvolio.channel.api.basechannel.mapper.ExtOneThingCoinPayMapper;
import com.cyvolio.channel.api.dao.PayproxyReadOnlyBaseDao;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * 一元币订单查询信息查询
 */
@Component
public class OnethingcoinpayOrderDao extends PayproxyReadOnlyBaseDao<ExtOneThingCoinPay> {

    private static final Logger logger = LoggerFactory.getLogger(OnethingcoinpayOrderDao.class);


    /**
     * 一元币订单查询信息
     */
    public Pagination queryOnethingcoinpayOrder(OnethingcoinpayOrderQueryRequest onethingcoinpayOrderQueryRequest) {
        StringBuffer sqlParam = new StringBuffer(" where 1=1");
        List<Object> params = new ArrayList<Object>();
        // Unlike the other DAOs, this one builds its own PageParam, copying dir, limit, offset and
        // sort unchanged from the request.
        PageParam pageParam = new PageParam();
        pageParam.setDir(onethingcoinpayOrderQueryRequest.getDir());
        pageParam.setLimit(onethingcoinpayOrderQueryRequest.getLimit());
        pageParam.setOffset(onethingcoinpayOrderQueryRequest.getOffset());
        pageParam.setSort(onethingcoinpayOrderQueryRequest.getSort());
        // STATUS and xunleiid match as substrings: a status of "S" binds "%S%" and keeps only the
        // 'S' half, while an empty status keeps both halves.
        if (!StringUtils.isEmpty(onethingcoinpayOrderQueryRequest.getStatus())) {
            sqlParam.append(" and c.STATUS like ?");
            params.add("%" + onethingcoinpayOrderQueryRequest.getStatus() + "%");
        }
        if (!StringUtils.isEmpty(onethingcoinpayOrderQueryRequest.getXunleiId())) {
            sqlParam.append(" and c.xunleiid like ?");
            params.add("%" + onethingcoinpayOrderQueryRequest.getXunleiId() + "%");
        }
        // Unlike a between, each end of the time window applies on its own; a lone begin day D
        // keeps rows from D 00:00:00 onward.
        if (!StringUtils.isEmpty(onethingcoinpayOrderQueryRequest.getBeginTime())) {
            sqlParam.append(" and c.inputTime >= ?");
            params.add(onethingcoinpayOrderQueryRequest.getBeginTime() + " 00:00:00");
        }
        if (!StringUtils.isEmpty(onethingcoinpayOrderQueryRequest.getEndTime())) {
            sqlParam.append(" and c.inputTime <= ?");
            params.add(onethingcoinpayOrderQueryRequest.getEndTime() + " 23:59:59");
        }
        // Order ids are matched exactly, not by pattern.
        if (!StringUtils.isEmpty(onethingcoinpayOrderQueryRequest.getBizOrderId())) {
            sqlParam.append(" and c.bizOrderId = ?");
            params.add(onethingcoinpayOrderQueryRequest.getBizOrderId());
        }
        if (!StringUtils.isEmpty(onethingcoinpayOrderQueryRequest.getChannelOrderId())) {
            sqlParam.append(" and c.channelOrderId = ?");
            params.add(onethingcoinpayOrderQueryRequest.getChannelOrderId());
        }
        // Filtering outside the derived table lets the STATUS alias be tested and applies every
        // condition to both halves. Rows from extonethingcoinpay get an empty string for
        // successTime. UNION removes identical rows, but the differing STATUS literal keeps a row
        // from one table from merging with a row from the other.
        StringBuffer querySql = new StringBuffer(" select * from (SELECT " +
                "  a.inputTime," +
                "  '' AS successTime," +
                "  XunleiPayId," +
                "  BizOrderId," +
                "  a.bizNo," +
                "  productName," +
                "  orderAmt," +
                "  xunleiid," +
                "  payType," +
                "  a.remark," +
                "  'W' AS STATUS," +
                "bizName,channelOrderId, addressFrom, " +
                "   addressTo ,value " +
                "FROM " +
                "  extonethingcoinpay a " +
                "  LEFT JOIN copbizinfo b " +
                "    ON a.bizNo = b.bizNo " +
                " WHERE payType = 'O1' " +
                " UNION " +
                " SELECT " +
                "  a.inputTime," +
                "  a.successTime," +
                "  XunleiPayId," +
                "  BizOrderId," +
                "  a.bizNo," +
                "  productName," +
                "  orderAmt," +
                "  xunleiid," +
                "  payType," +
                "  a.remark," +
                "   'S' AS STATUS," +
                "bizName,channelOrderId, addressFrom, " +
                "   addressTo,value " +
                "  FROM " +
                "  extonethingcoinpayok a " +
                "  LEFT JOIN copbizinfo b " +
                "    ON a.bizNo = b.bizNo WHERE payType = 'O1' ) as c ");
        // sqlParam starts with " where 1=1", so it attaches directly after the alias c and every
        // filter can start with "and".
        querySql.append(sqlParam);
        logger.info("query onethingcoinpay sql {}", querySql.toString());
        return new Pagination(querySql.toString(), params.toArray(), pageParam, new ExtOneThingCoinPayMapper(), jdbcTemplate);
    }


}
