/*
 * Provides two paged searches over contact_result: one for rows whose the_type is 'QY', joined to
 * channel_auto_pay_result, and one for rows whose the_type is 'JY', joined to
 * channel_auto_pay_quit. Both share the same optional filters, built as a condition string with a
 * parallel parameter list. The filters are appended to the fixed select and passed to Pagination
 * with the caller's PageParam, the jdbcTemplate and a ContactResultMapper. The methods differ only
 * in the joined table and the the_type value, so any change to the filters has to be made in both.
 */
package com.cyvolio.channel.api.basechannel.dao;

import com.cyvolio.channel.api.basechannel.entity.ContactResultQueryRequest;
import com.cyvolio.channel.api.basechannel.jdbc.PageParam;
import com.cyvolio.channel.api.basechannel.jdbc.Pagination;
import com.cyvolio.channel.api.basechannel.mapper.ContactResultMapper;
import com.cyvolio.channel.api.dao.GatewayBaseDao;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;
import org.springframework.util.StringUtils;

/**
 * Description: contact_result <br>
 */
@Repository
public class ContactResultDao extends GatewayBaseDao<ContactResultDao> {

    private static final Logger logger = LoggerFactory.getLogger(ContactResultDao.class);
    /*
    查询 签约、签约结果
    */
    public Pagination queryContactResult(ContactResultQueryRequest object, PageParam pageParam) {
        List<Object> contractResultParams = new ArrayList<Object>();
        StringBuffer paramStr = new StringBuffer();
        // Filters are appended only for non-null, non-empty fields, each placeholder together with
        // its value, so the parameter array lines up with the "?" marks.
        if (!StringUtils.isEmpty(object.getBizOrderId())) {
            paramStr.append(" and a.biz_order_id = ? ");
            contractResultParams.add(object.getBizOrderId());
        }
        if (!StringUtils.isEmpty(object.getBizNo())) {
            paramStr.append(" and a.biz_no = ? ");
            contractResultParams.add(object.getBizNo());
        }
        // Business name is matched on the joined biz table d, not on contact_result, so it only
        // hits rows whose joined result carries a biz_no that is present in biz.
        if (!StringUtils.isEmpty(object.getBizName())) {
            paramStr.append(" and d.biz_name = ? ");
            contractResultParams.add(object.getBizName());
        }
        if (!StringUtils.isEmpty(object.getUseShow())) {
            paramStr.append(" and a.use_show = ? ");
            contractResultParams.add(object.getUseShow());
        }   if (!StringUtils.isEmpty(object.getXunleiId())) {
            paramStr.append(" and a.xunlei_id = ? ");
            contractResultParams.add(object.getXunleiId());
        }
        if (!StringUtils.isEmpty(object.getThirdpartyAccount())) {
            paramStr.append(" and a.thirdparty_account = ? ");
            contractResultParams.add(object.getThirdpartyAccount());
        }
        // Both time ends are needed for the range; when only one is given, no time filter is
        // applied. Day D spans D 00:00:00 through D 23:59:59.
        if (!StringUtils.isEmpty(object.getBeginTime()) && !StringUtils.isEmpty(object.getEndTime())) {
            paramStr.append(" and a.create_time between ? and ?");
            contractResultParams.add(object.getBeginTime() + " 00:00:00");
            contractResultParams.add(object.getEndTime() + " 23:59:59");
        }
        // biz is reached through b.biz_no, so when no matching row exists in
        // channel_auto_pay_result, both order_amt and biz_name are null.
        StringBuffer sql = new StringBuffer("SELECT " +
                "  a.*," +
                "  b.order_amt," +
                "  c.channel_name," +
                "  d.biz_name " +
                " FROM " +
                "  contact_result a " +
                "  LEFT JOIN channel_auto_pay_result b " +
                "   ON a.sign_no = b.sign_no " +
                "  LEFT JOIN channel c " +
                "   ON a.pay_type = c.channel_no " +
                "  LEFT JOIN biz d " +
                "    ON b.biz_no = d.biz_no " +
                "    WHERE a.the_type='QY' and 1=1 " +
                " ");
        sql.append(paramStr);

        logger.info(sql.toString());
        logger.info(contractResultParams.toString());
        return new Pagination(sql.toString(),
                contractResultParams.toArray(),
                pageParam,
                new ContactResultMapper(),
                jdbcTemplate);
    }
    /*
    查询 解约、解约结果
   */
    public Pagination queryQuitContactResult(ContactResultQueryRequest object, PageParam pageParam) {
        List<Object> contractResultParams = new ArrayList<Object>();
        StringBuffer paramStr = new StringBuffer();
        if (!StringUtils.isEmpty(object.getBizOrderId())) {
            paramStr.append(" and a.biz_order_id = ? ");
            contractResultParams.add(object.getBizOrderId());
        }
        if (!StringUtils.isEmpty(object.getBizNo())) {
            paramStr.append(" and a.biz_no = ? ");
            contractResultParams.add(object.getBizNo());
        }
        // Here d joins through channel_auto_pay_quit's biz_no, so a business-name filter only
        // matches rows that have a linked quit record.
        if (!StringUtils.isEmpty(object.getBizName())) {
            paramStr.append(" and d.biz_name = ? ");
            contractResultParams.add(object.getBizName());
        }
        if (!StringUtils.isEmpty(object.getUseShow())) {
            paramStr.append(" and a.use_show = ? ");
            contractResultParams.add(object.getUseShow());
        }   if (!StringUtils.isEmpty(object.getXunleiId())) {
            paramStr.append(" and a.xunlei_id = ? ");
            contractResultParams.add(object.getXunleiId());
        }
        if (!StringUtils.isEmpty(object.getThirdpartyAccount())) {
            paramStr.append(" and a.thirdparty_account = ? ");
            contractResultParams.add(object.getThirdpartyAccount());
        }
        // The same range rule applies: it is ignored unless both ends are present.
        if (!StringUtils.isEmpty(object.getBeginTime()) && !StringUtils.isEmpty(object.getEndTime())) {
            paramStr.append(" and a.create_time between ? and ?");
            contractResultParams.add(object.getBeginTime() + " 00:00:00");
            contractResultParams.add(object.getEndTime() + " 23:59:59");
        }
        // Both methods select the same columns and pass the same ContactResultMapper; only the
        // joined b table and the the_type literal differ.
        StringBuffer sql = new StringBuffer("SELECT " +
                "  a.*," +
                "  b.order_amt," +
                "  c.channel_name," +
                "  d.biz_name " +
                " FROM " +
                "  contact_result a " +
                "  LEFT JOIN channel_auto_pay_quit b " +
                "   ON a.sign_no = b.sign_no " +
                "  LEFT JOIN channel c " +
                "   ON a.pay_type = c.channel_no " +
                "  LEFT JOIN biz d " +
                "    ON b.biz_no = d.biz_no " +
                "    WHERE a.the_type='JY' and 1=1 " +
                " ");
        sql.append(paramStr);

        logger.info(sql.toString());
        logger.info(contractResultParams.toString());
        return new Pagination(sql.toString(),
                contractResultParams.toArray(),
                pageParam,
                new ContactResultMapper(),
                jdbcTemplate);
    }
}
