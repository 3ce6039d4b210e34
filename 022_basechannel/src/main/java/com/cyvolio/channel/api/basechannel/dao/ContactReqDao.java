/*
 * Builds a paged search over contact_req, joined to pay results, channels and businesses to add
 * order amount, channel name and business name. Optional filters are collected into a condition
 * string and a parameter list in step. They are then appended to the fixed select and handed to
 * Pagination with the caller's PageParam, the jdbcTemplate and a ContactReqMapper for the rows.
 */
package com.cyvolio.channel.api.basechannel.dao;

import com.cyvolio.channel.api.basechannel.entity.ContactReq;
import com.cyvolio.channel.api.basechannel.entity.ContactReqQueryRequest;
import com.cyvolio.channel.api.basechannel.jdbc.PageParam;
import com.cyvolio.channel.api.basechannel.jdbc.Pagination;
import com.cyvolio.channel.api.basechannel.mapper.ContactReqMapper;
import com.cyvolio.channel.api.dao.GatewayBaseDao;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;
import org.springframework.util.StringUtils;

/**
 * 签约连接信息查询
 */
@Repository
public class ContactReqDao extends GatewayBaseDao<ContactReq> {

    private static final Logger logger = LoggerFactory.getLogger(ContactReqDao.class);

    /**
     * 查询签约请求列表
     */
    public Pagination query(ContactReqQueryRequest object, PageParam pageParam) {
        List<Object> contactReqParams = new ArrayList<Object>();
        StringBuffer paramStr = new StringBuffer();
        // A filter is added only when its field is non-null and non-empty; the placeholder text
        // and its value are appended together so their positions stay aligned.
        if (!StringUtils.isEmpty(object.getSignNo())) {
            paramStr.append(" and a.sign_no = ? ");
            contactReqParams.add(object.getSignNo());
        }
        if (!StringUtils.isEmpty(object.getPayType())) {
            paramStr.append(" and a.pay_type = ? ");
            contactReqParams.add(object.getPayType());
        }
        // The time range applies only when both ends are given; a day value D becomes D 00:00:00
        // to D 23:59:59, so whole days are covered inclusively.
        if (!StringUtils.isEmpty(object.getBeginTime()) && !StringUtils.isEmpty(object.getEndTime())) {
            paramStr.append(" and a.create_time between ? and ?");
            contactReqParams.add(object.getBeginTime() + " 00:00:00");
            contactReqParams.add(object.getEndTime() + " 23:59:59");
        }
        // LEFT JOINs keep requests that have no matching result, channel or business row, and
        // those joined columns then come back null; biz is reached through b.biz_no, so a missing
        // b row also empties biz_name.
        StringBuffer sql = new StringBuffer("SELECT " +
                "  a.*," +
                "  b.order_amt," +
                "  b.biz_no," +
                "  c.channel_name," +
                "  d.biz_name " +
                " FROM " +
                "  contact_req a " +
                "  LEFT JOIN channel_auto_pay_result b " +
                "    ON a.sign_no = b.xunlei_pay_id " +
                "    LEFT JOIN channel c " +
                "    ON a.pay_type = c.channel_no " +
                "  LEFT JOIN biz d " +
                "    ON b.biz_no = d.biz_no where 1=1 " +
                " ");
        sql.append(paramStr);

        logger.info(sql.toString());
        logger.info(contactReqParams.toString());
        return new Pagination(sql.toString(),
                contactReqParams.toArray(),
                pageParam,
                new ContactReqMapper(),
                jdbcTemplate);
    }
}
