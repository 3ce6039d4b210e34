/*
 * Lists libclassd entries from two ClassNo groups as OnethingcoinpayBiz objects. The class serves
 * as its own RowMapper, so query passes this to jdbcTemplate. Each group's rows carry a fixed
 * serviceAuthority label added in the SQL, and the combined rows are ordered by ItemNo.
 */
package com.cyvolio.channel.api.basechannel.dao;

import com.cyvolio.channel.api.basechannel.entity.OnethingcoinpayBiz;
import com.cyvolio.channel.api.dao.PayproxyReadOnlyBaseDao;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Component;

@Component
public class OnethingcoinpayBizDao extends PayproxyReadOnlyBaseDao implements RowMapper<OnethingcoinpayBiz> {
    static final Logger logger = LoggerFactory.getLogger(OnethingcoinpayBizDao.class);

    public List<OnethingcoinpayBiz> query () {
        // UNION drops duplicate rows, but the two branches differ in the label column, so an item
        // present in both groups appears twice, once under each label.
        StringBuffer sql = new StringBuffer("SELECT " +
                "  ItemNo," +
                "  seqid," +
                "  ItemName," +
                "  ItemValue,  serviceAuthority " +
                "  FROM " +
                "  (SELECT " +
                " " +
                "    seqid," +
                "    ItemNo," +
                "    ItemName," +
                "    ItemValue," +
                "    \"转账\"   AS serviceAuthority " +
                "   FROM " +
                "     libclassd " +
                "   WHERE ClassNo = 'OneThingCoinTransfer' " +
                "    UNION " +
                "   SELECT " +
                " " +
                "    seqid," +
                "    ItemNo," +
                "    ItemName," +
                "    ItemValue," +
                "    \"支付\" AS serviceAuthority " +
                "   FROM " +
                "     libclassd " +
                "   WHERE ClassNo = 'OneThingCoinPay' " +
                "   ) AS c ORDER BY  ItemNo  ASC " +
                " ");
        // Every row goes through mapRow below; an empty result gives an empty list.
        return jdbcTemplate.query(sql.toString(), this);
    }

    @Override
    public OnethingcoinpayBiz mapRow(ResultSet resultSet, int i) throws SQLException {
        OnethingcoinpayBiz onethingcoinpayBiz = new OnethingcoinpayBiz();
        onethingcoinpayBiz.setSeqId(resultSet.getString("seqid"));
        onethingcoinpayBiz.setBizNO(resultSet.getString("ItemNo"));
        onethingcoinpayBiz.setBizName(resultSet.getString("ItemName"));
        onethingcoinpayBiz.setAccountAddress(resultSet.getString("ItemValue"));
        onethingcoinpayBiz.setServiceAuthority(resultSet.getString("serviceAuthority"));
        return onethingcoinpayBiz;
    }
}
