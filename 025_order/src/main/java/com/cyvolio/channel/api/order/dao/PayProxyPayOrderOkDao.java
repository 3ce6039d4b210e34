/*
 * Lists successful orders for the admin back end over a date range, splitting the card orders of
 * one fixed business number from all other orders. One WHERE clause is built from the optional
 * xunleiId and time bounds. CommonUtils supplies the success-table names for the range, and the
 * same SELECT is repeated for each table and combined with UNION, each copy binding its own set of
 * parameters. The class is its own RowMapper. The result is null when the table lookup throws
 * ParseException or when no rows come back.
 */
package com.cyvolio.channel.api.order.dao;

import com.cyvolio.channel.api.agreement.utils.CommonUtils;
import com.cyvolio.channel.api.dao.PayproxyReadOnlyBaseDao;
import com.cyvolio.channel.api.order.entity.PayOrderOK;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Repository
public class PayProxyPayOrderOkDao extends PayproxyReadOnlyBaseDao implements RowMapper<PayOrderOK> {
    private static final Logger logger = LoggerFactory.getLogger(PayProxyPayOrderOkDao.class);
    /**
     * The business number whose rows count as card orders in the "C2" branch below.
     */
    private final static String BUY_THUNDER_BIZNO="000001027";

    /*
    总后台查询订单表，C2点卡订单与其他支付方式
     */
    public List<PayOrderOK> queryPayorderOkByPayTypeAndTime(String payType, String beginTime, String endTime, String xunleiId){
        // Starting with "where 1=1" lets every later condition begin with " and", whatever was
        // appended before it.
        StringBuffer sqlParam = new StringBuffer(" where 1=1");
        List<Object> params = new ArrayList<Object>();
        //payType 按照页面传过来的传来过滤
        if(!StringUtils.isEmpty(payType)){
            //点卡
            if (payType.equals("C2")){
                sqlParam.append(" and bizNo ='").append(BUY_THUNDER_BIZNO).append("'");
            }else{
                // Any non-empty payType other than "C2" gets the same filter as an empty one. The
                // value itself is never bound, so "AL" and "" return the same rows.
                sqlParam.append(" and bizNo<>'").append(BUY_THUNDER_BIZNO).append("'" ).append(" and payType<>'OT' and payType<>'OB' " );
            }
        }else{
            //不为点卡  不为财行点卡  不为缺省点卡
            sqlParam.append(" and bizNo<>'").append(BUY_THUNDER_BIZNO).append("'" ).append(" and payType<>'OT' and payType<>'OB' " );
        }

        // xunleiId is bound as a parameter, and the list of parameters grows in the same order as
        // the placeholders.
        if(!StringUtils.isEmpty(xunleiId)){
            sqlParam.append(" and xunleiid = ?");
            params.add(xunleiId);
        }

        //支付方式通过上一个sql的结构筛选
        sqlParam.append(" AND ClassNo='PayTypeShow'");

        // Both bounds are widened to whole days and are inclusive: a day string D becomes D plus "
        // 00:00:00" and D plus " 23:59:59".
        if(!StringUtils.isEmpty(beginTime)){
            sqlParam.append(" and successTime >= ?");
            params.add(beginTime + " 00:00:00");
        }
        if(!StringUtils.isEmpty(endTime)){
            sqlParam.append(" and successTime <= ?");
            params.add(endTime + " 23:59:59");
        }

        // 按照新表规则查询
        List<String> bizOrderOkList = null;
        try {
            // Which success tables are queried depends on the begin and end strings. A
            // ParseException is logged and the method returns null instead of throwing.
            bizOrderOkList = CommonUtils.getTables4BizorderOk(beginTime,endTime);
        } catch (ParseException e) {
            logger.error("error queryExtAlipayDutOkCount getMonthBetween:{}",e.toString());
            e.printStackTrace();
            return null;
        }
        StringBuffer queryBizorderOkSql = new StringBuffer();
        List<Object> queryArgs = new ArrayList<Object>();
        // Only the first table gets no " union " prefix, so N tables give N SELECTs joined by N-1
        // unions.
        for (int i = 0; i < bizOrderOkList.size() ;i++){
            if(0 != i){
                queryBizorderOkSql.append(" union ");
            }
            // The join is a LEFT JOIN, but the ClassNo='PayTypeShow' condition in the shared WHERE
            // still drops rows that have no matching libclassd entry.
            queryBizorderOkSql.append(" select  successtime,  bizOrderId ,  productName,orderAmt,xunleiId ,ItemName,payType from ").append(bizOrderOkList.get(i))
                    .append(" LEFT JOIN libclassd  ON payType=ItemNo ").append(sqlParam);
            // 每张分表各自绑定一组条件参数
            queryArgs.addAll(params);
        }

        // The ORDER BY sorts the whole union result, newest success time first.
        queryBizorderOkSql.append(" order by successTime desc ");

        // For two tables with a xunleiId and both time bounds, params holds 3 values and queryArgs
        // holds 6.
        List<PayOrderOK> payOrders = this.jdbcTemplate.query(
                queryBizorderOkSql.toString(), this, queryArgs.toArray());
        logger.info("QUERY_SQL_BY_PAY_TYPE_AND_TIME sql  :" + queryBizorderOkSql.toString());
        // An empty result returns null rather than an empty list, so callers must check for null.
        if (CollectionUtils.isEmpty(payOrders)) {
            return null;
        }
        return payOrders;
    }



    @Override
    public PayOrderOK mapRow(ResultSet resultSet, int i) throws SQLException {
        PayOrderOK payOrderOK = new PayOrderOK();
        payOrderOK.setSuccesstime(resultSet.getString("successtime"));
        payOrderOK.setXunleipayid(resultSet.getString("bizOrderId"));
        payOrderOK.setProductName(resultSet.getString("productName"));
        payOrderOK.setOrderAmt(resultSet.getString("orderAmt"));
        payOrderOK.setXunleiId(resultSet.getString("xunleiId"));
        payOrderOK.setPayTypeName(resultSet.getString("ItemName"));
        payOrderOK.setPayType(resultSet.getString("payType"));

        return payOrderOK;
    }
}
