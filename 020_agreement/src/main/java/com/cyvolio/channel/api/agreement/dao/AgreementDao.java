/*
 * Builds and runs MySQL count queries that report, per day, how many withholding payment requests,
 * successful payments, sign-ups and cancellations each pay type produced, returning them as
 * Agreement rows tagged with a pay type constant. Nearly every query method follows one pattern:
 * optional filters from AgreementQueryRequest are appended as "?" placeholders while their values
 * go into a list in the same order, the SQL text is logged, and jdbcTemplate runs it with an
 * anonymous mapper that copies one or two count columns plus balanceDate. queryAgreement instead
 * reads pre-summed figures from agreement_daily and folds them, through setAgreementObject, into
 * one AgreementResult per date. Calls share no state beyond the inherited jdbcTemplate and the
 * logger, so they need no particular order.
 */
package com.cyvolio.channel.api.agreement.dao;

import com.cyvolio.channel.api.agreement.constants.Constants;
import com.cyvolio.channel.api.agreement.entity.Agreement;
import com.cyvolio.channel.api.agreement.entity.AgreementQueryRequest;
import com.cyvolio.channel.api.agreement.entity.AgreementResult;
import com.cyvolio.channel.api.agreement.utils.CommonUtils;
import com.cyvolio.channel.api.dao.PayproxyBaseDao;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;
import org.springframework.util.StringUtils;

/**
 * Marked as a Spring repository; the jdbcTemplate that every method below uses is not declared
 * here and comes from PayproxyBaseDao.
 */
@Repository
public class AgreementDao extends PayproxyBaseDao<Agreement> implements RowMapper<Agreement> {
    private static final Logger logger = LoggerFactory.getLogger(AgreementDao.class);
    /**
     * Returns one AgreementResult per balanceDate built from agreement_daily, where the SQL groups
     * by date and pay type, so each date arrives as several rows, one per pay type. The mapper
     * fills resultMap as a side effect, and the list that jdbcTemplate.query returns is thrown
     * away. Because the mapper runs inside query before it returns, the map is complete at the
     * return statement. Dates come back in HashMap order, not sorted.
     */
    public Map<String,AgreementResult>  queryAgreement(AgreementQueryRequest query){
        StringBuffer sql = new StringBuffer("SELECT balanceDate,payType,SUM(payreq) as payReq,SUM(payok) as payOk,SUM(signnum) as signNum,SUM(unsignnum) as unSignNum FROM agreement_daily ");
        // "WHERE 1=1" lets each optional filter begin with " AND" whichever filters are present;
        // with none set, the sums cover every row of agreement_daily, for all bizNo values
        // together.
        StringBuffer sqlParams = new StringBuffer("WHERE 1=1 ");
        List<Object> sqlArgs = new ArrayList<Object>();
        // bizNo is matched exactly; StringUtils.isEmpty treats both null and "" as absent, so
        // either skips the filter.
        if (!StringUtils.isEmpty(query.getBizNo()) ) {
            sqlParams.append(" AND bizNo = ?");
            sqlArgs.add(query.getBizNo());
        }
        // beginDate and endDate are compared directly with balanceDate, so they must use the same
        // text form as that column; both bounds are inclusive.
        if (!StringUtils.isEmpty(query.getBeginDate())) {
            sqlParams.append(" AND balanceDate >= ?");
            sqlArgs.add(query.getBeginDate());
        }
        if (!StringUtils.isEmpty(query.getEndDate())) {
            sqlParams.append(" AND balanceDate <= ?");
            sqlArgs.add(query.getEndDate());
        }
        // Grouping on both date and pay type yields at most one row per pair; a date with AM and
        // W5 data gives two rows that end up in the same map entry.
        sqlParams.append(" group by balancedate,paytype");
        sql.append(sqlParams);
        // Only the SQL text is logged; the values bound from sqlArgs never appear in the log.
        logger.info("sql: {}",new Object[]{sql});
        Map<String,AgreementResult>  resultMap = new HashMap<String,AgreementResult>();
        jdbcTemplate.query(sql.toString(), new RowMapper(){
            @Override
            public Agreement mapRow(ResultSet rs, int rowNum) throws SQLException {
                Agreement agreement = new Agreement();
                agreement.setBalanceDate(rs.getString("balanceDate"));
                agreement.setPayType(rs.getString("payType"));
                // getInt returns 0 when a SUM comes back as SQL NULL, so the counts handed to
                // setAgreementObject are never null.
                agreement.setPayReqNum(rs.getInt("payReq"));
                agreement.setPayOkNum(rs.getInt("payOk"));
                agreement.setSignNum(rs.getInt("signNum"));
                agreement.setUnsignNum(rs.getInt("unSignNum"));
                // The first row for a date creates a fresh AgreementResult; later rows for that
                // date update the same object, so fields set by earlier pay types of that date are
                // kept.
                if(resultMap.containsKey(agreement.getBalanceDate())){
                    // rs.getString("balanceDate") reads the same column of the same row that was
                    // just stored in agreement, so it matches the key checked above.
                    AgreementResult agreementResult = resultMap.get(rs.getString("balanceDate"));
                    resultMap.put(agreement.getBalanceDate(),setAgreementObject(agreementResult,agreement));
                }else{
                    resultMap.put(agreement.getBalanceDate(),setAgreementObject(new AgreementResult(),agreement));
                }
                return agreement;
            }
        }, sqlArgs.toArray());
        return resultMap;
    }

    /**
     * Copies one pay type's four counts from agreement into the matching fields of result and
     * returns that same result object. AM, W5 and E3 each own a set of fields that is overwritten,
     * while AS, UP, TP, YM and F share the Phone fields and are added onto what result already
     * holds. A pay type equal to none of these constants only sets balanceDate. payType must be
     * non-null, because equals is called on it.
     */
    public AgreementResult setAgreementObject(AgreementResult result,Agreement agreement){
        // balanceDate is written on every call; within queryAgreement all rows folded into one
        // result carry the same date, so the value never changes after the first row.
        result.setBalanceDate(agreement.getBalanceDate());
        // Plain assignment is enough here because queryAgreement's grouping delivers at most one
        // AM row per date, so that row already holds the full count.
        if(agreement.getPayType().equals(Constants.PAYTYPE_AM)){
            result.setPayReqAM(agreement.getPayReqNum());
            result.setPayOkAM(agreement.getPayOkNum());
            result.setSignNumAM(agreement.getSignNum());
            result.setUnSignNumAM(agreement.getUnsignNum());
        }
        if(agreement.getPayType().equals(Constants.PAYTYPE_W5)){
            result.setPayReqW5(agreement.getPayReqNum());
            result.setPayOkW5(agreement.getPayOkNum());
            result.setSignNumW5(agreement.getSignNum());
            result.setUnSignNumW5(agreement.getUnsignNum());
        }
        if(agreement.getPayType().equals(Constants.PAYTYPE_E3)){
            result.setPayReqE3(agreement.getPayReqNum());
            result.setPayOkE3(agreement.getPayOkNum());
            result.setSignNumE3(agreement.getSignNum());
            result.setUnSignNumE3(agreement.getUnsignNum());
        }
        // The five phone pay types share one set of totals. Example: for one date, an AS row with
        // 3 requests followed by a UP row with 5 leaves payReqPhone 8 higher than the value a
        // fresh AgreementResult starts with.
        if(agreement.getPayType().equals(Constants.PAYTYPE_AS)||agreement.getPayType().equals(Constants.PAYTYPE_UP)||agreement.getPayType().equals(Constants.PAYTYPE_TP)||
                agreement.getPayType().equals(Constants.PAYTYPE_YM)||agreement.getPayType().equals(Constants.PAYTYPE_F)){
            // Each count is added to the current field, so the order in which the phone rows
            // arrive does not change the totals.
            result.setPayReqPhone(agreement.getPayReqNum()+result.getPayReqPhone());
            result.setPayOkPhone(agreement.getPayOkNum()+result.getPayOkPhone());
            result.setSignNumPhone(agreement.getSignNum()+result.getSignNumPhone());
            result.setUnSignNumPhone(agreement.getUnsignNum()+result.getUnSignNumPhone());
        }
        return result;
    }

    //支付宝代扣请求量
    public List<Agreement> queryExtAlipayMonthReqCount(final AgreementQueryRequest data){
        // Counts, per day, the rows left after uniting extalipaymonthreq and extalipaymonthok,
        // both limited to remark='auto', and tags them PAYTYPE_AM. A request row is dated by the
        // day part of orderTime and a success row by its stored balanceDate, and the united rows
        // are grouped on that day.
        StringBuffer sql = new StringBuffer("SELECT COUNT(1) as payReqNum,balanceDate FROM ");
        // Request-side filters: bizNo matches exactly, and the date range is widened to whole days
        // on orderTime, so a begin day D becomes "D 00:00:00" and an end day E becomes "E
        // 23:59:59", making both ends inclusive.
        StringBuffer sqlParamsReq = new StringBuffer("WHERE remark='auto' ");
        List<Object> sqlArgsReq = new ArrayList<Object>();
        if (!StringUtils.isEmpty(data.getBizNo()) ) {
            sqlParamsReq.append(" AND bizNo = ?");
            sqlArgsReq.add(data.getBizNo());
        }
        if (!StringUtils.isEmpty(data.getBeginDate())) {
            sqlParamsReq.append(" AND orderTime >= ?");
            sqlArgsReq.add(data.getBeginDate() + " 00:00:00");
        }
        if (!StringUtils.isEmpty(data.getEndDate())) {
            sqlParamsReq.append(" AND orderTime <= ?");
            sqlArgsReq.add(data.getEndDate() + " 23:59:59");
        }
        // Success-side filters are built in their own buffer because this table is filtered on
        // balanceDate rather than orderTime; its text and its value list must still line up
        // placeholder for placeholder.
        StringBuffer sqlParamsOk = new StringBuffer("WHERE remark='auto' ");
        List<Object> sqlArgsOk = new ArrayList<Object>();
        if (!StringUtils.isEmpty(data.getBizNo()) ) {
            sqlParamsOk.append(" AND bizNo = ?");
            sqlArgsOk.add(data.getBizNo());
        }
        if (!StringUtils.isEmpty(data.getBeginDate())) {
            sqlParamsOk.append(" AND balanceDate >= ?");
            sqlArgsOk.add(data.getBeginDate() + " ");
        }
        if (!StringUtils.isEmpty(data.getEndDate())) {
            sqlParamsOk.append(" AND balanceDate <= ?");
            sqlArgsOk.add(data.getEndDate());
        }
        // UNION, unlike UNION ALL, removes duplicate rows, so a seqid found in both tables under
        // the same day is counted once, while the same seqid under two different days counts once
        // for each day. MySQL requires the derived table to have an alias, hence "a".
        sql.append("(SELECT seqid,DATE_FORMAT(orderTime,\"%Y-%m-%d\") as balanceDate FROM extalipaymonthreq "+sqlParamsReq.toString()+
                " union SELECT seqid,balanceDate from extalipaymonthok "+sqlParamsOk.toString()+") a group by balanceDate");
        // Request values go first because the request subquery comes first in the text; changing
        // the order of either the text or this list would bind dates and bizNo to the wrong
        // placeholders.
        List<Object> sqlArgs = new ArrayList<Object>(sqlArgsReq);
        sqlArgs.addAll(sqlArgsOk);
        logger.info("sql: {}",new Object[]{sql});
        // The outer query has no ORDER BY, so days come back in whatever order MySQL produces.
        return jdbcTemplate.query(sql.toString(), new RowMapper(){
            @Override
            public Agreement mapRow(ResultSet rs, int rowNum) throws SQLException {
                Agreement agreement = new Agreement();
                agreement.setPayType(Constants.PAYTYPE_AM);
                // COUNT never yields NULL, so getInt reads the exact count for the day.
                agreement.setPayReqNum(rs.getInt("payReqNum"));
                agreement.setBalanceDate(rs.getString("balanceDate"));
                return agreement;
            }
        }, sqlArgs.toArray());
    }
    //支付宝代扣成功量
    public List<Agreement> queryExtAlipayMonthOkCount(final AgreementQueryRequest data){
        // Counts extalipaymonthok rows with remark='auto' per balanceDate, tagged PAYTYPE_AM. The
        // range is applied to successTime, widened to whole days, while grouping uses the stored
        // balanceDate, so a row lands under its balanceDate even when that differs from the day of
        // its successTime.
        StringBuffer sql = new StringBuffer("SELECT COUNT(1) as payOkNum,balanceDate FROM extalipaymonthok WHERE remark='auto'");
        List<Object> sqlArgs = new ArrayList<Object>();
        if (!StringUtils.isEmpty(data.getBizNo()) ) {
            sql.append(" AND bizNo = ?");
            sqlArgs.add(data.getBizNo());
        }
        if (!StringUtils.isEmpty(data.getBeginDate())) {
            sql.append(" AND successTime >= ?");
            sqlArgs.add(data.getBeginDate() + " 00:00:00");
        }
        if (!StringUtils.isEmpty(data.getEndDate())) {
            sql.append(" AND successTime <= ?");
            sqlArgs.add(data.getEndDate() + " 23:59:59");
        }
        // Days are sorted on balanceDate in descending order.
        sql.append(" group by balanceDate order by balanceDate desc");
        logger.info("sql: {}",new Object[]{sql});
        return jdbcTemplate.query(sql.toString(), new RowMapper(){
            @Override
            public Agreement mapRow(ResultSet rs, int rowNum) throws SQLException {
                Agreement agreement = new Agreement();
                agreement.setPayType(Constants.PAYTYPE_AM);
                agreement.setPayOkNum(rs.getInt("payOkNum"));
                agreement.setBalanceDate(rs.getString("balanceDate"));
                return agreement;
            }
        }, sqlArgs.toArray());
    }
    //新代扣签约量
    public List<Agreement> queryAutoPayNewCount(final AgreementQueryRequest data){
        // payType is copied into a final local so the anonymous mapper can read it; every returned
        // row is tagged with the requested payType, which is null or empty when none was given,
        // and then all pay types are counted together.
        final String payType = data.getPayType();
        // Counts sign-ups per day of autopayTime in autopay_new, limited to rows with ext2=1,
        // failTimes=0, flag=1 and extcardpayStatus='Y'.
        StringBuffer sql = new StringBuffer("SELECT COUNT(1) as signNum,DATE_FORMAT(autopayTime,\"%Y-%m-%d\") as balanceDate FROM autopay_new WHERE ext2=1 AND failTimes=0 AND flag=1 AND extcardpayStatus='Y' ");
        List<Object> sqlArgs = new ArrayList<Object>();
        if (!StringUtils.isEmpty(data.getPayType())) {
            sql.append(" AND payType = ?");
            sqlArgs.add(data.getPayType());
        }
        // productType narrows the count only here and in queryAutoPayCancelNewCount; every other
        // method in the class ignores it.
        if (!StringUtils.isEmpty(data.getProductType())) {
            sql.append(" AND productType = ?");
            sqlArgs.add(data.getProductType());
        }
        // autopayTime bounds are widened to whole days, so a range of a single day still covers
        // all of that day.
        if (!StringUtils.isEmpty(data.getBeginDate())) {
            sql.append(" AND autopayTime >= ?");
            sqlArgs.add(data.getBeginDate() + " 00:00:00");
        }
        if (!StringUtils.isEmpty(data.getEndDate())) {
            sql.append(" AND autopayTime <= ?");
            sqlArgs.add(data.getEndDate() + " 23:59:59");
        }
        sql.append(" group by balanceDate order by balanceDate desc");
        logger.info("sql: {}",new Object[]{sql});
        return jdbcTemplate.query(sql.toString(), new RowMapper(){
            @Override
            public Agreement mapRow(ResultSet rs, int rowNum) throws SQLException {
                Agreement agreement = new Agreement();
                agreement.setPayType(payType);
                agreement.setSignNum(rs.getInt("signNum"));
                agreement.setBalanceDate(rs.getString("balanceDate"));
                return agreement;
            }
        }, sqlArgs.toArray());
    }
    //新代扣解约量
    public List<Agreement> queryAutoPayCancelNewCount(final AgreementQueryRequest data){
        // Counts cancellations per day of cancelTime in autopaycancel_new, with the same payType
        // and productType filters and whole-day widening as queryAutoPayNewCount; each row again
        // carries the requested payType, not a value read from the table.
        final String payType = data.getPayType();
        StringBuffer sql = new StringBuffer("SELECT COUNT(1) as unsignNum,DATE_FORMAT(cancelTime,\"%Y-%m-%d\") as balanceDate FROM autopaycancel_new WHERE 1=1 ");
        List<Object> sqlArgs = new ArrayList<Object>();
        if (!StringUtils.isEmpty(data.getPayType())) {
            sql.append(" AND payType = ?");
            sqlArgs.add(data.getPayType());
        }
        if (!StringUtils.isEmpty(data.getProductType())) {
            sql.append(" AND productType = ?");
            sqlArgs.add(data.getProductType());
        }
        if (!StringUtils.isEmpty(data.getBeginDate())) {
            sql.append(" AND cancelTime >= ?");
            sqlArgs.add(data.getBeginDate() + " 00:00:00");
        }
        if (!StringUtils.isEmpty(data.getEndDate())) {
            sql.append(" AND cancelTime <= ?");
            sqlArgs.add(data.getEndDate() + " 23:59:59");
        }
        sql.append(" group by balanceDate order by balanceDate desc");
        logger.info("sql: {}",new Object[]{sql});
        return jdbcTemplate.query(sql.toString(), new RowMapper(){
            @Override
            public Agreement mapRow(ResultSet rs, int rowNum) throws SQLException {
                Agreement agreement = new Agreement();
                agreement.setPayType(payType);
                agreement.setUnsignNum(rs.getInt("unsignNum"));
                agreement.setBalanceDate(rs.getString("balanceDate"));
                return agreement;
            }
        }, sqlArgs.toArray());
    }
    //微信代扣请求量
    public List<Agreement> queryExtWechatMonthReqCount(final AgreementQueryRequest query){
        // Same shape as queryExtAlipayMonthReqCount over extwechatmonthpayreq and
        // extwechatmonthpayok, tagged PAYTYPE_W5: a request is dated by the day of orderTime, a
        // success by balanceDate, and UNION keeps one row per (seqid, day) before counting.
        StringBuffer sql = new StringBuffer("SELECT COUNT(1) as payReqNum,balanceDate FROM ");
        StringBuffer sqlParamsReq = new StringBuffer("WHERE remark='auto' ");
        List<Object> sqlArgsReq = new ArrayList<Object>();
        if (!StringUtils.isEmpty(query.getBizNo()) ) {
            sqlParamsReq.append(" AND bizNo = ?");
            sqlArgsReq.add(query.getBizNo());
        }
        if (!StringUtils.isEmpty(query.getBeginDate())) {
            sqlParamsReq.append(" AND orderTime >= ?");
            sqlArgsReq.add(query.getBeginDate() + " 00:00:00");
        }
        if (!StringUtils.isEmpty(query.getEndDate())) {
            sqlParamsReq.append(" AND orderTime <= ?");
            sqlArgsReq.add(query.getEndDate() + " 23:59:59");
        }
        StringBuffer sqlParamsOk = new StringBuffer("WHERE remark='auto' ");
        List<Object> sqlArgsOk = new ArrayList<Object>();
        if (!StringUtils.isEmpty(query.getBizNo()) ) {
            sqlParamsOk.append(" AND bizNo = ?");
            sqlArgsOk.add(query.getBizNo());
        }
        // The success-side bounds are bound in the caller's form as given, compared directly with
        // balanceDate.
        if (!StringUtils.isEmpty(query.getBeginDate())) {
            sqlParamsOk.append(" AND balanceDate >= ?");
            sqlArgsOk.add(query.getBeginDate());
        }
        if (!StringUtils.isEmpty(query.getEndDate())) {
            sqlParamsOk.append(" AND balanceDate <= ?");
            sqlArgsOk.add(query.getEndDate());
        }
        sql.append("(SELECT seqid,DATE_FORMAT(orderTime,\"%Y-%m-%d\") as balanceDate FROM extwechatmonthpayreq "+sqlParamsReq.toString()+
                " union SELECT seqid,balanceDate from extwechatmonthpayok "+sqlParamsOk.toString()+") a group by balanceDate");
        // Values join in text order, request placeholders first and success placeholders after
        // them.
        List<Object> sqlArgs = new ArrayList<Object>(sqlArgsReq);
        sqlArgs.addAll(sqlArgsOk);
        logger.info("sql: {}",new Object[]{sql});
        return jdbcTemplate.query(sql.toString(), new RowMapper(){
            @Override
            public Agreement mapRow(ResultSet rs, int rowNum) throws SQLException {
                Agreement agreement = new Agreement();
                agreement.setPayType(Constants.PAYTYPE_W5);
                agreement.setPayReqNum(rs.getInt("payReqNum"));
                agreement.setBalanceDate(rs.getString("balanceDate"));
                return agreement;
            }
        }, sqlArgs.toArray());
    }
    //微信代扣成功量
    public List<Agreement> queryExtWechatMonthOkCount(final AgreementQueryRequest query){
        // Counts extwechatmonthpayok rows with remark='auto' per balanceDate, tagged PAYTYPE_W5;
        // both the range filter and the grouping use balanceDate, so the bounds are plain days and
        // inclusive.
        StringBuffer sql = new StringBuffer("SELECT COUNT(1) as payOkNum,balanceDate FROM extwechatmonthpayok WHERE remark='auto' ");
        List<Object> sqlArgs = new ArrayList<Object>();
        if (!StringUtils.isEmpty(query.getBizNo()) ) {
            sql.append(" AND bizNo = ?");
            sqlArgs.add(query.getBizNo());
        }
        if (!StringUtils.isEmpty(query.getBeginDate())) {
            sql.append(" AND balanceDate >= ?");
            sqlArgs.add(query.getBeginDate());
        }
        if (!StringUtils.isEmpty(query.getEndDate())) {
            sql.append(" AND balanceDate <= ?");
            sqlArgs.add(query.getEndDate());
        }
        sql.append(" group by balanceDate order by balanceDate desc");
        logger.info("sql: {}",new Object[]{sql});
        return jdbcTemplate.query(sql.toString(), new RowMapper(){
            @Override
            public Agreement mapRow(ResultSet rs, int rowNum) throws SQLException {
                Agreement agreement = new Agreement();
                agreement.setPayType(Constants.PAYTYPE_W5);
                agreement.setPayOkNum(rs.getInt("payOkNum"));
                agreement.setBalanceDate(rs.getString("balanceDate"));
                return agreement;
            }
        }, sqlArgs.toArray());
    }
    //支付宝代扣(E3)请求量，按月分表查询
    public List<Agreement> queryExtAlipayDutReqCount(final AgreementQueryRequest query){
        // The E3 data is read from several tables, whose names for the range come from
        // CommonUtils, one list for request tables and one for success tables. A ParseException
        // from either call is logged and an empty list is returned, the same result as a range
        // with no rows.
        List<String> bizOrderList  = null;
        List<String> bizOrderOkList  = null;
        try {
            bizOrderList = CommonUtils.getTables4Bizorder(query.getBeginDate(), query.getEndDate());
            bizOrderOkList = CommonUtils.getTables4BizorderOk(query.getBeginDate(), query.getEndDate());
        } catch (ParseException e) {
            logger.error("error queryExtAlipayDutReqCount getMonthBetween:{}", e.toString());
            e.printStackTrace();
            return new ArrayList<Agreement>();
        }
        // Both sides are limited to other1='ifm' and payType='E3'; the request side is then
        // filtered on inputTime widened to whole days, the success side on balanceDate as given.
        StringBuffer sqlParamsReq = new StringBuffer(" WHERE other1='ifm' and payType='E3' ");
        List<Object> sqlArgsReq = new ArrayList<Object>();
        if (!StringUtils.isEmpty(query.getBizNo()) ) {
            sqlParamsReq.append(" AND bizNo = ?");
            sqlArgsReq.add(query.getBizNo());
        }
        if (!StringUtils.isEmpty(query.getBeginDate())) {
            sqlParamsReq.append(" AND inputTime >= ?");
            sqlArgsReq.add(query.getBeginDate() + " 00:00:00");
        }
        if (!StringUtils.isEmpty(query.getEndDate())) {
            sqlParamsReq.append(" AND inputTime <= ?");
            sqlArgsReq.add(query.getEndDate() + " 23:59:59");
        }
        StringBuffer sqlParamsOk = new StringBuffer(" WHERE other1='ifm' and payType='E3' ");
        List<Object> sqlArgsOk = new ArrayList<Object>();
        if (!StringUtils.isEmpty(query.getBizNo()) ) {
            sqlParamsOk.append(" AND bizNo = ?");
            sqlArgsOk.add(query.getBizNo());
        }
        if (!StringUtils.isEmpty(query.getBeginDate())) {
            sqlParamsOk.append(" AND balanceDate >= ?");
            sqlArgsOk.add(query.getBeginDate());
        }
        if (!StringUtils.isEmpty(query.getEndDate())) {
            sqlParamsOk.append(" AND balanceDate <= ?");
            sqlArgsOk.add(query.getEndDate());
        }

        // One SELECT per table is chained with UNION. Table names are written into the SQL text
        // while filter values stay placeholders, so the filter values are appended once per table
        // to keep sqlArgs aligned. Example: with two request tables, one success table, and bizNo
        // plus both dates set, sqlArgs holds 3 + 3 + 3 = 9 values in table order.
        StringBuffer strSQL = new StringBuffer();
        List<Object> sqlArgs = new ArrayList<Object>();
        for (int i = 0; i < bizOrderList.size(); i++) {
            // No "union" goes before the first request SELECT; the success SELECTs always begin
            // with "union", so the statement starts with SELECT only when the request list is
            // non-empty.
            if (i!=0)
                strSQL.append(" union ");
            // DATE_FORMAT reduces inputtime to a year-month-day string, so request rows group by
            // day just as the success rows do on balanceDate.
            strSQL.append(" SELECT seqid,DATE_FORMAT(inputtime,\"%Y-%m-%d\") as balanceDate from "+bizOrderList.get(i)+sqlParamsReq.toString());
            sqlArgs.addAll(sqlArgsReq);
        }
        for (int i = 0; i < bizOrderOkList.size(); i++) {
            strSQL.append("union SELECT seqid,balanceDate from "+bizOrderOkList.get(i)+sqlParamsOk.toString());
            sqlArgs.addAll(sqlArgsOk);
        }

        // The chained SELECTs become derived table "a"; counting its rows per balanceDate gives
        // requests per day, with a (seqid, day) pair found in several tables counted once.
        StringBuffer sql = new StringBuffer("SELECT COUNT(1) as payReqNum,balanceDate FROM ");
        sql.append(" ( ").append(strSQL.toString()).append(" ) a group by balanceDate");
        logger.info("sql: {}",new Object[]{sql.toString()});
        return jdbcTemplate.query(sql.toString(), new RowMapper(){
            @Override
            public Agreement mapRow(ResultSet rs, int rowNum) throws SQLException {
                Agreement agreement = new Agreement();
                agreement.setPayType(Constants.PAYTYPE_E3);
                agreement.setPayReqNum(rs.getInt("payReqNum"));
                agreement.setBalanceDate(rs.getString("balanceDate"));
                return agreement;
            }
        }, sqlArgs.toArray());
    }
    //支付宝代扣(E3)成功量，按月分表查询
    public List<Agreement> queryExtAlipayDutOkCount(final AgreementQueryRequest query){
        // Counts E3 successes per balanceDate across the success tables CommonUtils lists for the
        // range, limited to other1='ifm' and payType='E3'. A ParseException is logged and yields
        // an empty list.
        List<String> bizOrderOkList  = null;
        try {
            bizOrderOkList = CommonUtils.getTables4BizorderOk(query.getBeginDate(), query.getEndDate());
        } catch (ParseException e) {
            logger.error("error queryExtAlipayDutOkCount getMonthBetween:{}", e.toString());
            e.printStackTrace();
            return new ArrayList<Agreement>();
        }
        StringBuffer sqlParams = new StringBuffer(" WHERE other1='ifm' and payType='E3' ");
        List<Object> sqlParamsArgs = new ArrayList<Object>();
        if (!StringUtils.isEmpty(query.getBizNo()) ) {
            sqlParams.append(" AND bizNo = ?");
            sqlParamsArgs.add(query.getBizNo());
        }
        if (!StringUtils.isEmpty(query.getBeginDate())) {
            sqlParams.append(" AND balanceDate >= ?");
            sqlParamsArgs.add(query.getBeginDate());
        }
        if (!StringUtils.isEmpty(query.getEndDate())) {
            sqlParams.append(" AND balanceDate <= ?");
            sqlParamsArgs.add(query.getEndDate());
        }

        // Each table gets its own SELECT with the same WHERE text, so the filter values are added
        // once per table; because "union" separates the SELECTs, a (seqid, balanceDate) pair
        // present in two tables counts once.
        StringBuffer strSQL = new StringBuffer();
        List<Object> sqlArgs = new ArrayList<Object>();
        for (int i = 0; i < bizOrderOkList.size(); i++) {
            if (i!=0)
                strSQL.append(" union ");
            strSQL.append(" SELECT seqid,balanceDate from "+bizOrderOkList.get(i)+sqlParams.toString());
            sqlArgs.addAll(sqlParamsArgs);
        }

        StringBuffer sql = new StringBuffer("SELECT COUNT(1) as payOkNum,balanceDate FROM ");
        // This outer query, unlike the E3 request count, sorts days in descending order.
        sql.append(" (").append(strSQL.toString()).append(" ) a group by balanceDate order by balanceDate desc");
        logger.info("sql: {}",new Object[]{sql});
        return jdbcTemplate.query(sql.toString(), new RowMapper(){
            @Override
            public Agreement mapRow(ResultSet rs, int rowNum) throws SQLException {
                Agreement agreement = new Agreement();
                agreement.setPayType(Constants.PAYTYPE_E3);
                agreement.setPayOkNum(rs.getInt("payOkNum"));
                agreement.setBalanceDate(rs.getString("balanceDate"));
                return agreement;
            }
        }, sqlArgs.toArray());
    }
    //Arsoft代扣请求量
    public List<Agreement> queryExtArsoftPayCount(final AgreementQueryRequest query){
        // Counts Arsoft requests per day over extarsoftpay, dated by the day of inputTime, united
        // with extarsoftpayok, dated by balanceDate, and tags them PAYTYPE_AS. payType is an
        // optional extra filter applied to both tables; the rows are tagged AS whichever payType
        // was asked for.
        StringBuffer sql = new StringBuffer("SELECT COUNT(1) as payReqNum,balanceDate FROM ");
        StringBuffer sqlParamsReq = new StringBuffer("WHERE 1=1 ");
        List<Object> sqlArgsReq = new ArrayList<Object>();
        if (!StringUtils.isEmpty(query.getPayType()) ) {
            sqlParamsReq.append(" AND payType = ?");
            sqlArgsReq.add(query.getPayType());
        }
        if (!StringUtils.isEmpty(query.getBizNo()) ) {
            sqlParamsReq.append(" AND bizNo = ?");
            sqlArgsReq.add(query.getBizNo());
        }
        if (!StringUtils.isEmpty(query.getBeginDate())) {
            sqlParamsReq.append(" AND inputTime >= ?");
            sqlArgsReq.add(query.getBeginDate() + " 00:00:00");
        }
        if (!StringUtils.isEmpty(query.getEndDate())) {
            sqlParamsReq.append(" AND inputTime <= ?");
            sqlArgsReq.add(query.getEndDate() + " 23:59:59");
        }
        StringBuffer sqlParamsOk = new StringBuffer("WHERE 1=1 ");
        List<Object> sqlArgsOk = new ArrayList<Object>();
        if (!StringUtils.isEmpty(query.getPayType()) ) {
            sqlParamsOk.append(" AND payType = ?");
            sqlArgsOk.add(query.getPayType());
        }
        if (!StringUtils.isEmpty(query.getBizNo()) ) {
            sqlParamsOk.append(" AND bizNo = ?");
            sqlArgsOk.add(query.getBizNo());
        }
        if (!StringUtils.isEmpty(query.getBeginDate())) {
            sqlParamsOk.append(" AND balanceDate >= ?");
            sqlArgsOk.add(query.getBeginDate() + " ");
        }
        if (!StringUtils.isEmpty(query.getEndDate())) {
            sqlParamsOk.append(" AND balanceDate <= ?");
            sqlArgsOk.add(query.getEndDate());
        }
        sql.append("(SELECT seqid,DATE_FORMAT(inputTime,\"%Y-%m-%d\") as balanceDate FROM extarsoftpay "+sqlParamsReq.toString()+
                "union SELECT seqid,balanceDate from extarsoftpayok "+sqlParamsOk.toString()+") a group by balanceDate");
        // Request values first, then success values, matching the order of the two WHERE texts in
        // the statement.
        List<Object> sqlArgs = new ArrayList<Object>(sqlArgsReq);
        sqlArgs.addAll(sqlArgsOk);
        logger.info("sql: {}",new Object[]{sql});
        return jdbcTemplate.query(sql.toString(), new RowMapper(){
            @Override
            public Agreement mapRow(ResultSet rs, int rowNum) throws SQLException {
                Agreement agreement = new Agreement();
                agreement.setPayType(Constants.PAYTYPE_AS);
                agreement.setPayReqNum(rs.getInt("payReqNum"));
                agreement.setBalanceDate(rs.getString("balanceDate"));
                return agreement;
            }
        }, sqlArgs.toArray());
    }
    //Arsoft代扣成功量
    public List<Agreement> queryExtArsoftPayOkCount(final AgreementQueryRequest query){
        // Counts extarsoftpayok rows per balanceDate with optional payType, bizNo and inclusive
        // balanceDate bounds, tagged PAYTYPE_AS.
        StringBuffer sql = new StringBuffer("SELECT COUNT(1) as payOkNum,balanceDate FROM extarsoftpayok WHERE 1=1 ");
        List<Object> sqlArgs = new ArrayList<Object>();
        if (!StringUtils.isEmpty(query.getPayType()) ) {
            sql.append(" AND payType = ?");
            sqlArgs.add(query.getPayType());
        }
        if (!StringUtils.isEmpty(query.getBizNo()) ) {
            sql.append(" AND bizNo = ?");
            sqlArgs.add(query.getBizNo());
        }
        if (!StringUtils.isEmpty(query.getBeginDate())) {
            sql.append(" AND balanceDate >= ?");
            sqlArgs.add(query.getBeginDate());
        }
        if (!StringUtils.isEmpty(query.getEndDate())) {
            sql.append(" AND balanceDate <= ?");
            sqlArgs.add(query.getEndDate());
        }
        sql.append(" group by balanceDate order by balanceDate desc");
        logger.info("sql: {}",new Object[]{sql});
        return jdbcTemplate.query(sql.toString(), new RowMapper(){
            @Override
            public Agreement mapRow(ResultSet rs, int rowNum) throws SQLException {
                Agreement agreement = new Agreement();
                agreement.setPayType(Constants.PAYTYPE_AS);
                agreement.setPayOkNum(rs.getInt("payOkNum"));
                agreement.setBalanceDate(rs.getString("balanceDate"));
                return agreement;
            }
        }, sqlArgs.toArray());
    }
    //Arsoft代扣签约量
    public List<Agreement> queryExtArsoftContractOkCount(final AgreementQueryRequest query){
        // Counts signed contracts per contract balanceDate from extarsoftcontractok (a1),
        // left-joined to extarsoftpayok (a2) on a1.signno = a2.xunleipayid so that a bizNo filter
        // can be applied. COUNT(1) counts joined rows, so a contract with several matching payment
        // rows is counted once per match.
        StringBuffer sql = new StringBuffer("SELECT COUNT(1) as signNum,a1.balanceDate FROM extarsoftcontractok a1 left join extarsoftpayok a2 on a1.signno=a2.xunleipayid WHERE 1=1 ");
        List<Object> sqlArgs = new ArrayList<Object>();
        // Date and payType filters use a1's columns, so they act on the contract, not on the
        // joined payment row.
        if (!StringUtils.isEmpty(query.getPayType()) ) {
            sql.append(" AND a1.payType = ?");
            sqlArgs.add(query.getPayType());
        }
        if (!StringUtils.isEmpty(query.getBeginDate())) {
            sql.append(" AND a1.balanceDate >= ?");
            sqlArgs.add(query.getBeginDate());
        }
        if (!StringUtils.isEmpty(query.getEndDate())) {
            sql.append(" AND a1.balanceDate <= ?");
            sqlArgs.add(query.getEndDate());
        }
        // Filtering a2.bizNo in WHERE drops contracts with no matching payment row, since their a2
        // columns are NULL and never equal a value; without bizNo, unmatched contracts are still
        // counted through the left join.
        if (!StringUtils.isEmpty(query.getBizNo()) ) {
            sql.append(" AND a2.bizNo = ?");
            sqlArgs.add(query.getBizNo());
        }
        sql.append(" group by a1.balanceDate order by a1.balanceDate desc");
        logger.info("sql: {}",new Object[]{sql});
        return jdbcTemplate.query(sql.toString(), new RowMapper(){
            @Override
            public Agreement mapRow(ResultSet rs, int rowNum) throws SQLException {
                Agreement agreement = new Agreement();
                agreement.setPayType(Constants.PAYTYPE_AS);
                agreement.setSignNum(rs.getInt("signNum"));
                agreement.setBalanceDate(rs.getString("balanceDate"));
                return agreement;
            }
        }, sqlArgs.toArray());
    }
    //Arsoft代扣解约量
    public List<Agreement> queryExtArsoftContractQuitCount(final AgreementQueryRequest query){
        // Same join and filters as queryExtArsoftContractOkCount, read from the cancellation table
        // extarsoftcontractquit, giving unsignNum per a1.balanceDate.
        StringBuffer sql = new StringBuffer("SELECT COUNT(1) as unsignNum,a1.balanceDate FROM extarsoftcontractquit a1 left join extarsoftpayok a2 on a1.signno=a2.xunleipayid WHERE 1=1 ");
        List<Object> sqlArgs = new ArrayList<Object>();
        if (!StringUtils.isEmpty(query.getPayType()) ) {
            sql.append(" AND a1.payType = ?");
            sqlArgs.add(query.getPayType());
        }
        if (!StringUtils.isEmpty(query.getBeginDate())) {
            sql.append(" AND a1.balanceDate >= ?");
            sqlArgs.add(query.getBeginDate());
        }
        if (!StringUtils.isEmpty(query.getEndDate())) {
            sql.append(" AND a1.balanceDate <= ?");
            sqlArgs.add(query.getEndDate());
        }
        if (!StringUtils.isEmpty(query.getBizNo()) ) {
            sql.append(" AND a2.bizNo = ?");
            sqlArgs.add(query.getBizNo());
        }
        sql.append(" group by a1.balanceDate order by a1.balanceDate desc");
        logger.info("sql: {}",new Object[]{sql});
        return jdbcTemplate.query(sql.toString(), new RowMapper(){
            @Override
            public Agreement mapRow(ResultSet rs, int rowNum) throws SQLException {
                Agreement agreement = new Agreement();
                agreement.setPayType(Constants.PAYTYPE_AS);
                agreement.setUnsignNum(rs.getInt("unsignNum"));
                agreement.setBalanceDate(rs.getString("balanceDate"));
                return agreement;
            }
        }, sqlArgs.toArray());
    }
    //Tele代扣请求量
    public List<Agreement> queryExtTeleMonthlyPayCount(final AgreementQueryRequest query){
        // Counts Tele requests per day from exttelemonthlypay, dated by the day of inputTime,
        // united with exttelemonthlypayok, dated by balanceDate, and tags them PAYTYPE_TP; there
        // is no payType filter, and UNION keeps one row per (seqid, day).
        StringBuffer sql = new StringBuffer("SELECT COUNT(1) as payReqNum,balanceDate FROM ");
        StringBuffer sqlParamsReq = new StringBuffer("WHERE 1=1 ");
        List<Object> sqlArgsReq = new ArrayList<Object>();
        if (!StringUtils.isEmpty(query.getBizNo()) ) {
            sqlParamsReq.append(" AND bizNo = ?");
            sqlArgsReq.add(query.getBizNo());
        }
        if (!StringUtils.isEmpty(query.getBeginDate())) {
            sqlParamsReq.append(" AND inputTime >= ?");
            sqlArgsReq.add(query.getBeginDate() + " 00:00:00");
        }
        if (!StringUtils.isEmpty(query.getEndDate())) {
            sqlParamsReq.append(" AND inputTime <= ?");
            sqlArgsReq.add(query.getEndDate() + " 23:59:59");
        }
        StringBuffer sqlParamsOk = new StringBuffer("WHERE 1=1 ");
        List<Object> sqlArgsOk = new ArrayList<Object>();
        if (!StringUtils.isEmpty(query.getBizNo()) ) {
            sqlParamsOk.append(" AND bizNo = ?");
            sqlArgsOk.add(query.getBizNo());
        }
        if (!StringUtils.isEmpty(query.getBeginDate())) {
            sqlParamsOk.append(" AND balanceDate >= ?");
            sqlArgsOk.add(query.getBeginDate() + " ");
        }
        if (!StringUtils.isEmpty(query.getEndDate())) {
            sqlParamsOk.append(" AND balanceDate <= ?");
            sqlArgsOk.add(query.getEndDate());
        }
        sql.append("(SELECT seqid,DATE_FORMAT(inputTime,\"%Y-%m-%d\") as balanceDate FROM exttelemonthlypay "+sqlParamsReq.toString()+
                " union SELECT seqid,balanceDate from exttelemonthlypayok "+sqlParamsOk.toString()+") a group by balanceDate");
        // Values are combined in the order the two subqueries appear in the statement.
        List<Object> sqlArgs = new ArrayList<Object>(sqlArgsReq);
        sqlArgs.addAll(sqlArgsOk);
        logger.info("sql: {}",new Object[]{sql});
        return jdbcTemplate.query(sql.toString(), new RowMapper(){
            @Override
            public Agreement mapRow(ResultSet rs, int rowNum) throws SQLException {
                Agreement agreement = new Agreement();
                agreement.setPayType(Constants.PAYTYPE_TP);
                agreement.setPayReqNum(rs.getInt("payReqNum"));
                agreement.setBalanceDate(rs.getString("balanceDate"));
                return agreement;
            }
        }, sqlArgs.toArray());
    }
    //Tele代扣成功量
    public List<Agreement> queryExtTeleMonthlyPayOkCount(final AgreementQueryRequest query){
        // Counts exttelemonthlypayok rows per balanceDate for an optional bizNo and inclusive
        // balanceDate bounds, tagged PAYTYPE_TP.
        StringBuffer sql = new StringBuffer("SELECT COUNT(1) as payOkNum,balanceDate FROM exttelemonthlypayok WHERE 1=1 ");
        List<Object> sqlArgs = new ArrayList<Object>();
        if (!StringUtils.isEmpty(query.getBizNo()) ) {
            sql.append(" AND bizNo = ?");
            sqlArgs.add(query.getBizNo());
        }
        if (!StringUtils.isEmpty(query.getBeginDate())) {
            sql.append(" AND balanceDate >= ?");
            sqlArgs.add(query.getBeginDate());
        }
        if (!StringUtils.isEmpty(query.getEndDate())) {
            sql.append(" AND balanceDate <= ?");
            sqlArgs.add(query.getEndDate());
        }
        sql.append(" group by balanceDate order by balanceDate desc");
        logger.info("sql: {}",new Object[]{sql});
        return jdbcTemplate.query(sql.toString(), new RowMapper(){
            @Override
            public Agreement mapRow(ResultSet rs, int rowNum) throws SQLException {
                Agreement agreement = new Agreement();
                agreement.setPayType(Constants.PAYTYPE_TP);
                agreement.setPayOkNum(rs.getInt("payOkNum"));
                agreement.setBalanceDate(rs.getString("balanceDate"));
                return agreement;
            }
        }, sqlArgs.toArray());
    }
    //Tele代扣签约量
    public List<Agreement> queryExtTeleMonthlyBindCount(final AgreementQueryRequest query){
        // Counts bindings with status='Y' in exttelemonthlybind per day of ordertime; the bounds
        // apply to ordertime widened to whole days, so the begin and end days are both counted in
        // full.
        StringBuffer sql = new StringBuffer("SELECT COUNT(1) as signNum,DATE_FORMAT(ordertime,\"%Y-%m-%d\") as balanceDate FROM exttelemonthlybind WHERE status='Y' ");
        List<Object> sqlArgs = new ArrayList<Object>();
        if (!StringUtils.isEmpty(query.getBizNo()) ) {
            sql.append(" AND bizNo = ?");
            sqlArgs.add(query.getBizNo());
        }
        if (!StringUtils.isEmpty(query.getBeginDate())) {
            sql.append(" AND ordertime >= ?");
            sqlArgs.add(query.getBeginDate() + " 00:00:00");
        }
        if (!StringUtils.isEmpty(query.getEndDate())) {
            sql.append(" AND ordertime <= ?");
            sqlArgs.add(query.getEndDate() + " 23:59:59");
        }
        sql.append(" group by balanceDate order by balanceDate desc");
        logger.info("sql: {}",new Object[]{sql});
        return jdbcTemplate.query(sql.toString(), new RowMapper(){
            @Override
            public Agreement mapRow(ResultSet rs, int rowNum) throws SQLException {
                Agreement agreement = new Agreement();
                agreement.setPayType(Constants.PAYTYPE_TP);
                agreement.setSignNum(rs.getInt("signNum"));
                agreement.setBalanceDate(rs.getString("balanceDate"));
                return agreement;
            }
        }, sqlArgs.toArray());
    }
    //Tele代扣解约量
    public List<Agreement> queryExtTeleMonthlyQuitOkCount(final AgreementQueryRequest query){
        // Counts exttelemonthlyquitok rows per day of cancelTime, tagged PAYTYPE_TP, with
        // whole-day bounds on cancelTime.
        StringBuffer sql = new StringBuffer("SELECT COUNT(1) as unsignNum,DATE_FORMAT(cancelTime,\"%Y-%m-%d\") as balanceDate FROM exttelemonthlyquitok WHERE 1=1 ");
        List<Object> sqlArgs = new ArrayList<Object>();
        if (!StringUtils.isEmpty(query.getBizNo()) ) {
            sql.append(" AND bizNo = ?");
            sqlArgs.add(query.getBizNo());
        }
        if (!StringUtils.isEmpty(query.getBeginDate())) {
            sql.append(" AND cancelTime >= ?");
            sqlArgs.add(query.getBeginDate() + " 00:00:00");
        }
        if (!StringUtils.isEmpty(query.getEndDate())) {
            sql.append(" AND cancelTime <= ?");
            sqlArgs.add(query.getEndDate() + " 23:59:59");
        }
        sql.append(" group by balanceDate order by balanceDate desc");
        logger.info("sql: {}",new Object[]{sql});
        return jdbcTemplate.query(sql.toString(), new RowMapper(){
            @Override
            public Agreement mapRow(ResultSet rs, int rowNum) throws SQLException {
                Agreement agreement = new Agreement();
                agreement.setPayType(Constants.PAYTYPE_TP);
                agreement.setUnsignNum(rs.getInt("unsignNum"));
                agreement.setBalanceDate(rs.getString("balanceDate"));
                return agreement;
            }
        }, sqlArgs.toArray());
    }
    //Uni代扣请求量
    public List<Agreement> queryExtUniMonthPayCount(final AgreementQueryRequest query){
        // Counts Uni requests over extunimonthpay, dated by the day of inputTime, united with
        // extunimonthpayok, dated by balanceDate, counted per day after UNION removes repeated
        // (seqid, day) pairs; rows are tagged PAYTYPE_UP.
        StringBuffer sql = new StringBuffer("SELECT COUNT(1) as payReqNum,balanceDate FROM ");
        StringBuffer sqlParamsReq = new StringBuffer("WHERE 1=1 ");
        List<Object> sqlArgsReq = new ArrayList<Object>();
        if (!StringUtils.isEmpty(query.getBizNo()) ) {
            sqlParamsReq.append(" AND bizNo = ?");
            sqlArgsReq.add(query.getBizNo());
        }
        if (!StringUtils.isEmpty(query.getBeginDate())) {
            sqlParamsReq.append(" AND inputTime >= ?");
            sqlArgsReq.add(query.getBeginDate() + " 00:00:00");
        }
        if (!StringUtils.isEmpty(query.getEndDate())) {
            sqlParamsReq.append(" AND inputTime <= ?");
            sqlArgsReq.add(query.getEndDate() + " 23:59:59");
        }
        StringBuffer sqlParamsOk = new StringBuffer("WHERE 1=1 ");
        List<Object> sqlArgsOk = new ArrayList<Object>();
        if (!StringUtils.isEmpty(query.getBizNo()) ) {
            sqlParamsOk.append(" AND bizNo = ?");
            sqlArgsOk.add(query.getBizNo());
        }
        if (!StringUtils.isEmpty(query.getBeginDate())) {
            sqlParamsOk.append(" AND balanceDate >= ?");
            sqlArgsOk.add(query.getBeginDate() + " ");
        }
        if (!StringUtils.isEmpty(query.getEndDate())) {
            sqlParamsOk.append(" AND balanceDate <= ?");
            sqlArgsOk.add(query.getEndDate());
        }
        sql.append("(SELECT seqid,DATE_FORMAT(inputTime,\"%Y-%m-%d\") as balanceDate FROM extunimonthpay "+sqlParamsReq.toString()+
                " union SELECT seqid,balanceDate from extunimonthpayok "+sqlParamsOk.toString()+") a group by balanceDate");
        // Request values first, then success values, as the statement text orders them.
        List<Object> sqlArgs = new ArrayList<Object>(sqlArgsReq);
        sqlArgs.addAll(sqlArgsOk);
        logger.info("sql: {}",new Object[]{sql});
        return jdbcTemplate.query(sql.toString(), new RowMapper(){
            @Override
            public Agreement mapRow(ResultSet rs, int rowNum) throws SQLException {
                Agreement agreement = new Agreement();
                agreement.setPayType(Constants.PAYTYPE_UP);
                agreement.setPayReqNum(rs.getInt("payReqNum"));
                agreement.setBalanceDate(rs.getString("balanceDate"));
                return agreement;
            }
        }, sqlArgs.toArray());
    }
    //Uni代扣成功量
    public List<Agreement> queryExtUniMonthPayOkCount(final AgreementQueryRequest query){
        // Counts extunimonthpayok rows per balanceDate for an optional bizNo and inclusive bounds,
        // tagged PAYTYPE_UP.
        StringBuffer sql = new StringBuffer("SELECT COUNT(1) as payOkNum,balanceDate FROM extunimonthpayok WHERE 1=1 ");
        List<Object> sqlArgs = new ArrayList<Object>();
        if (!StringUtils.isEmpty(query.getBizNo()) ) {
            sql.append(" AND bizNo = ?");
            sqlArgs.add(query.getBizNo());
        }
        if (!StringUtils.isEmpty(query.getBeginDate())) {
            sql.append(" AND balanceDate >= ?");
            sqlArgs.add(query.getBeginDate());
        }
        if (!StringUtils.isEmpty(query.getEndDate())) {
            sql.append(" AND balanceDate <= ?");
            sqlArgs.add(query.getEndDate());
        }
        sql.append(" group by balanceDate order by balanceDate desc");
        logger.info("sql: {}",new Object[]{sql});
        return jdbcTemplate.query(sql.toString(), new RowMapper(){
            @Override
            public Agreement mapRow(ResultSet rs, int rowNum) throws SQLException {
                Agreement agreement = new Agreement();
                agreement.setPayType(Constants.PAYTYPE_UP);
                agreement.setPayOkNum(rs.getInt("payOkNum"));
                agreement.setBalanceDate(rs.getString("balanceDate"));
                return agreement;
            }
        }, sqlArgs.toArray());
    }
    //Uni代扣签约量
    public List<Agreement> queryExtUniMonthBindCount(final AgreementQueryRequest query){
        // Counts extunimonthbind rows with status='Y' per day of orderTime, tagged PAYTYPE_UP; the
        // bounds go on orderTime with the same whole-day widening as the other timestamp filters.
        StringBuffer sql = new StringBuffer("SELECT COUNT(1) as signNum,DATE_FORMAT(orderTime,\"%Y-%m-%d\") as balanceDate FROM extunimonthbind WHERE status='Y' ");
        List<Object> sqlArgs = new ArrayList<Object>();
        if (!StringUtils.isEmpty(query.getBizNo()) ) {
            sql.append(" AND bizNo = ?");
            sqlArgs.add(query.getBizNo());
        }
        if (!StringUtils.isEmpty(query.getBeginDate())) {
            sql.append(" AND orderTime >= ?");
            sqlArgs.add(query.getBeginDate() + " 00:00:00");
        }
        if (!StringUtils.isEmpty(query.getEndDate())) {
            sql.append(" AND orderTime <= ?");
            sqlArgs.add(query.getEndDate() + " 23:59:59");
        }
        sql.append(" group by balanceDate order by balanceDate desc");
        logger.info("sql: {}",new Object[]{sql});
        return jdbcTemplate.query(sql.toString(), new RowMapper(){
            @Override
            public Agreement mapRow(ResultSet rs, int rowNum) throws SQLException {
                Agreement agreement = new Agreement();
                agreement.setPayType(Constants.PAYTYPE_UP);
                agreement.setSignNum(rs.getInt("signNum"));
                agreement.setBalanceDate(rs.getString("balanceDate"));
                return agreement;
            }
        }, sqlArgs.toArray());
    }
    //Uni代扣解约量
    public List<Agreement> queryExtUniMonthQuitOkCount(final AgreementQueryRequest query){
        // Counts extunimonthquitok rows per day of cancelTime, tagged PAYTYPE_UP.
        StringBuffer sql = new StringBuffer("SELECT COUNT(1) as unsignNum,DATE_FORMAT(cancelTime,\"%Y-%m-%d\") as balanceDate FROM extunimonthquitok WHERE 1=1 ");
        List<Object> sqlArgs = new ArrayList<Object>();
        if (!StringUtils.isEmpty(query.getBizNo()) ) {
            sql.append(" AND bizNo = ?");
            sqlArgs.add(query.getBizNo());
        }
        if (!StringUtils.isEmpty(query.getBeginDate())) {
            sql.append(" AND cancelTime >= ?");
            sqlArgs.add(query.getBeginDate() + " 00:00:00");
        }
        if (!StringUtils.isEmpty(query.getEndDate())) {
            sql.append(" AND cancelTime <= ?");
            sqlArgs.add(query.getEndDate() + " 23:59:59");
        }
        sql.append(" group by balanceDate order by balanceDate desc");
        logger.info("sql: {}",new Object[]{sql});
        return jdbcTemplate.query(sql.toString(), new RowMapper(){
            @Override
            public Agreement mapRow(ResultSet rs, int rowNum) throws SQLException {
                Agreement agreement = new Agreement();
                agreement.setPayType(Constants.PAYTYPE_UP);
                agreement.setUnsignNum(rs.getInt("unsignNum"));
                agreement.setBalanceDate(rs.getString("balanceDate"));
                return agreement;
            }
        }, sqlArgs.toArray());
    }
    //BestPay代扣请求量
    public List<Agreement> queryExtBestPayPayReqCount(final AgreementQueryRequest query){
        // Counts BestPay requests over extbestpaypay, dated by the day of inputTime, united with
        // extbestpaypayok, dated by balanceDate, with optional payType and bizNo applied to both
        // sides; rows are tagged PAYTYPE_YM regardless of the payType filter.
        StringBuffer sql = new StringBuffer("SELECT COUNT(1) as payReqNum,balanceDate FROM ");
        StringBuffer sqlParamsReq = new StringBuffer("WHERE 1=1 ");
        List<Object> sqlArgsReq = new ArrayList<Object>();
        if (!StringUtils.isEmpty(query.getPayType()) ) {
            sqlParamsReq.append(" AND payType = ?");
            sqlArgsReq.add(query.getPayType());
        }
        if (!StringUtils.isEmpty(query.getBizNo()) ) {
            sqlParamsReq.append(" AND bizNo = ?");
            sqlArgsReq.add(query.getBizNo());
        }
        if (!StringUtils.isEmpty(query.getBeginDate())) {
            sqlParamsReq.append(" AND inputTime >= ?");
            sqlArgsReq.add(query.getBeginDate() + " 00:00:00");
        }
        if (!StringUtils.isEmpty(query.getEndDate())) {
            sqlParamsReq.append(" AND inputTime <= ?");
            sqlArgsReq.add(query.getEndDate() + " 23:59:59");
        }
        StringBuffer sqlParamsOk = new StringBuffer("WHERE 1=1 ");
        List<Object> sqlArgsOk = new ArrayList<Object>();
        if (!StringUtils.isEmpty(query.getPayType()) ) {
            sqlParamsOk.append(" AND payType = ?");
            sqlArgsOk.add(query.getPayType());
        }
        if (!StringUtils.isEmpty(query.getBizNo()) ) {
            sqlParamsOk.append(" AND bizNo = ?");
            sqlArgsOk.add(query.getBizNo());
        }
        if (!StringUtils.isEmpty(query.getBeginDate())) {
            sqlParamsOk.append(" AND balanceDate >= ?");
            sqlArgsOk.add(query.getBeginDate() + " ");
        }
        if (!StringUtils.isEmpty(query.getEndDate())) {
            sqlParamsOk.append(" AND balanceDate <= ?");
            sqlArgsOk.add(query.getEndDate());
        }
        sql.append("(SELECT seqid,DATE_FORMAT(inputTime,\"%Y-%m-%d\") as balanceDate FROM extbestpaypay "+sqlParamsReq.toString()+
                " union SELECT seqid,balanceDate from extbestpaypayok "+sqlParamsOk.toString()+") a group by balanceDate");
        // Request values first, then success values, to line up with the placeholders in text
        // order.
        List<Object> sqlArgs = new ArrayList<Object>(sqlArgsReq);
        sqlArgs.addAll(sqlArgsOk);
        logger.info("sql: {}",new Object[]{sql});
        return jdbcTemplate.query(sql.toString(), new RowMapper(){
            @Override
            public Agreement mapRow(ResultSet rs, int rowNum) throws SQLException {
                Agreement agreement = new Agreement();
                agreement.setPayType(Constants.PAYTYPE_YM);
                agreement.setPayReqNum(rs.getInt("payReqNum"));
                agreement.setBalanceDate(rs.getString("balanceDate"));
                return agreement;
            }
        }, sqlArgs.toArray());
    }
    //BestPay代扣成功量
    public List<Agreement> queryExtBestPayPayOkCount(final AgreementQueryRequest query){
        // Counts extbestpaypayok rows per balanceDate with optional payType, bizNo and inclusive
        // balanceDate bounds, tagged PAYTYPE_YM.
        StringBuffer sql = new StringBuffer("SELECT COUNT(1) as payOkNum,balanceDate FROM extbestpaypayok WHERE 1=1 ");
        List<Object> sqlArgs = new ArrayList<Object>();
        if (!StringUtils.isEmpty(query.getPayType()) ) {
            sql.append(" AND payType = ?");
            sqlArgs.add(query.getPayType());
        }
        if (!StringUtils.isEmpty(query.getBizNo()) ) {
            sql.append(" AND bizNo = ?");
            sqlArgs.add(query.getBizNo());
        }
        if (!StringUtils.isEmpty(query.getBeginDate())) {
            sql.append(" AND balanceDate >= ?");
            sqlArgs.add(query.getBeginDate());
        }
        if (!StringUtils.isEmpty(query.getEndDate())) {
            sql.append(" AND balanceDate <= ?");
            sqlArgs.add(query.getEndDate());
        }
        sql.append(" group by balanceDate order by balanceDate desc");
        logger.info("sql: {}",new Object[]{sql});
        return jdbcTemplate.query(sql.toString(), new RowMapper(){
            @Override
            public Agreement mapRow(ResultSet rs, int rowNum) throws SQLException {
                Agreement agreement = new Agreement();
                agreement.setPayType(Constants.PAYTYPE_YM);
                agreement.setPayOkNum(rs.getInt("payOkNum"));
                agreement.setBalanceDate(rs.getString("balanceDate"));
                return agreement;
            }
        }, sqlArgs.toArray());
    }
    //BestPay代扣签约量
    public List<Agreement> queryExtBestPayContractOkCount(final AgreementQueryRequest query){
        // Counts extbestpaycontractok rows per stored balanceDate, tagged PAYTYPE_YM, so sign-ups
        // are dated by that column and filtered on it with plain-day bounds.
        StringBuffer sql = new StringBuffer("SELECT COUNT(1) as signNum,balanceDate FROM extbestpaycontractok WHERE 1=1 ");
        List<Object> sqlArgs = new ArrayList<Object>();
        if (!StringUtils.isEmpty(query.getPayType()) ) {
            sql.append(" AND payType = ?");
            sqlArgs.add(query.getPayType());
        }
        if (!StringUtils.isEmpty(query.getBizNo()) ) {
            sql.append(" AND bizNo = ?");
            sqlArgs.add(query.getBizNo());
        }
        if (!StringUtils.isEmpty(query.getBeginDate())) {
            sql.append(" AND balanceDate >= ?");
            sqlArgs.add(query.getBeginDate());
        }
        if (!StringUtils.isEmpty(query.getEndDate())) {
            sql.append(" AND balanceDate <= ?");
            sqlArgs.add(query.getEndDate());
        }
        sql.append(" group by balanceDate order by balanceDate desc");
        logger.info("sql: {}",new Object[]{sql});
        return jdbcTemplate.query(sql.toString(), new RowMapper(){
            @Override
            public Agreement mapRow(ResultSet rs, int rowNum) throws SQLException {
                Agreement agreement = new Agreement();
                agreement.setPayType(Constants.PAYTYPE_YM);
                agreement.setSignNum(rs.getInt("signNum"));
                agreement.setBalanceDate(rs.getString("balanceDate"));
                return agreement;
            }
        }, sqlArgs.toArray());
    }
    //BestPay代扣解约量
    public List<Agreement> queryExtBestPayContractQuitCount(final AgreementQueryRequest query){
        // Counts extbestpaycontractquit rows per day of canceltime, tagged PAYTYPE_YM; MySQL
        // column names are not case-sensitive, so canceltime in the SELECT and cancelTime in the
        // filter name the same column.
        StringBuffer sql = new StringBuffer("SELECT COUNT(1) as unsignNum,DATE_FORMAT(canceltime,\"%Y-%m-%d\") as balanceDate FROM extbestpaycontractquit WHERE 1=1 ");
        List<Object> sqlArgs = new ArrayList<Object>();
        if (!StringUtils.isEmpty(query.getPayType()) ) {
            sql.append(" AND payType = ?");
            sqlArgs.add(query.getPayType());
        }
        if (!StringUtils.isEmpty(query.getBizNo()) ) {
            sql.append(" AND bizNo = ?");
            sqlArgs.add(query.getBizNo());
        }
        if (!StringUtils.isEmpty(query.getBeginDate())) {
            sql.append(" AND cancelTime >= ?");
            sqlArgs.add(query.getBeginDate() + " 00:00:00");
        }
        if (!StringUtils.isEmpty(query.getEndDate())) {
            sql.append(" AND cancelTime <= ?");
            sqlArgs.add(query.getEndDate() + " 23:59:59");
        }
        sql.append(" group by balanceDate order by balanceDate desc");
        logger.info("sql: {}",new Object[]{sql});
        return jdbcTemplate.query(sql.toString(), new RowMapper(){
            @Override
            public Agreement mapRow(ResultSet rs, int rowNum) throws SQLException {
                Agreement agreement = new Agreement();
                agreement.setPayType(Constants.PAYTYPE_YM);
                agreement.setUnsignNum(rs.getInt("unsignNum"));
                agreement.setBalanceDate(rs.getString("balanceDate"));
                return agreement;
            }
        }, sqlArgs.toArray());
    }
    //MobileVIP代扣请求量
    public List<Agreement> queryMobileVIPBillReqCount(final AgreementQueryRequest query) {
        // Sums, per day, three counts for the MobileVIP path with sp='K': rows in mobilevipreq by
        // ReqTime, rows in mobilevipok by GetTime, and charged bills in mobilevipbill by
        // chargetime. bizNo, payType and productType are not read here, so only the date range
        // narrows the result.
        StringBuffer sqlParamsMobileOk = new StringBuffer("");
        List<Object> sqlArgsMobileOk = new ArrayList<Object>();
        // These fragments begin with " AND" because they follow "WHERE sp='K' " in their
        // subqueries, and each ends with its own GROUP BY so every subquery yields one count per
        // day.
        if (!StringUtils.isEmpty(query.getBeginDate())) {
            sqlParamsMobileOk.append(" AND GetTime >= ?");
            sqlArgsMobileOk.add(query.getBeginDate() + " 00:00:00");
        }
        if (!StringUtils.isEmpty(query.getEndDate())) {
            sqlParamsMobileOk.append(" AND GetTime <= ?");
            sqlArgsMobileOk.add(query.getEndDate() + " 23:59:59");
        }
        sqlParamsMobileOk.append(" group by balanceDate ");
        StringBuffer sqlParamsRequest = new StringBuffer("");
        List<Object> sqlArgsRequest = new ArrayList<Object>();
        if (!StringUtils.isEmpty(query.getBeginDate())) {
            sqlParamsRequest.append(" AND ReqTime >= ?");
            sqlArgsRequest.add(query.getBeginDate() + " 00:00:00");
        }
        if (!StringUtils.isEmpty(query.getEndDate())) {
            sqlParamsRequest.append(" AND ReqTime <= ?");
            sqlArgsRequest.add(query.getEndDate() + " 23:59:59");
        }
        sqlParamsRequest.append(" group by balanceDate ");

        // The bill subquery's base text has no WHERE, so this fragment supplies it together with
        // the state filters chargestate='Y', Datastate='N', Dealtype='A' and Sp='K'.
        StringBuffer sqlParamsMobilevipBill = new StringBuffer(" WHERE chargestate='Y' AND Datastate='N' AND Dealtype='A' AND Sp='K' ");
        List<Object> sqlArgsMobilevipBill = new ArrayList<Object>();
        if (!StringUtils.isEmpty(query.getBeginDate())) {
            sqlParamsMobilevipBill.append(" AND chargetime >= ?");
            sqlArgsMobilevipBill.add(query.getBeginDate() + " 00:00:00");
        }
        if (!StringUtils.isEmpty(query.getEndDate())) {
            sqlParamsMobilevipBill.append(" AND chargetime <= ?");
            sqlArgsMobilevipBill.add(query.getEndDate() + " 23:59:59");
        }
        sqlParamsMobilevipBill.append(" group by balanceDate ");

        // UNION ALL keeps every (count, day) row. Example: for day D, 2 requests, 3 ok rows and 1
        // bill give three rows that SUM to payReqNum 6. If the ok count were also 2, plain UNION
        // would merge the two identical (2, D) rows and give 3 instead of 5.
        StringBuffer requestCountSql = new StringBuffer("SELECT  SUM(payReqNumS) as payReqNum, balanceDate FROM (")
                .append("SELECT COUNT(1) as payReqNumS,DATE_FORMAT(ReqTime,\"%Y-%m-%d\") as balanceDate FROM mobilevipreq WHERE sp='K' ")
                .append(sqlParamsRequest.toString())
                .append(" UNION ALL SELECT COUNT(1) AS payReqNumS,DATE_FORMAT(GetTime,\"%Y-%m-%d\") AS balanceDate FROM mobilevipok WHERE sp='K'")
                .append(sqlParamsMobileOk.toString())
                .append(" UNION ALL SELECT COUNT(1) AS payReqNumS,DATE_FORMAT(chargetime,\"%Y-%m-%d\") AS balanceDate FROM mobilevipbill ")
                .append(sqlParamsMobilevipBill.toString())
                .append(") as a group by balancedate order by balanceDate desc");
        // arguments in the order the sub-queries appear in the statement
        List<Object> sqlArgs = new ArrayList<Object>(sqlArgsRequest);
        sqlArgs.addAll(sqlArgsMobileOk);
        sqlArgs.addAll(sqlArgsMobilevipBill);
        logger.info("sql: {}", new Object[]{requestCountSql.toString()});
        return jdbcTemplate.query(requestCountSql.toString(), new RowMapper() {
            @Override
            public Agreement mapRow(ResultSet rs, int rowNum) throws SQLException {
                Agreement agreement = new Agreement();
                agreement.setPayType(Constants.PAYTYPE_F);
                agreement.setPayReqNum(rs.getInt("payReqNum"));
                agreement.setBalanceDate(rs.getString("balanceDate"));
                return agreement;
            }
        }, sqlArgs.toArray());
    }


    //MobileVIP代扣成功量
    public List<Agreement> queryMobileVIPBillPayokCount(final AgreementQueryRequest query){
        // Counts charged bills per day of chargetime in mobilevipbill with the same state filters
        // and bounds as the bill part of queryMobileVIPBillReqCount, so for one range its daily
        // values equal that part of the request total. The fragment begins with a space and holds
        // only AND clauses because it follows the fixed WHERE text.
        StringBuffer sqlParamsMobileOk = new StringBuffer(" ");
        List<Object> sqlArgs = new ArrayList<Object>();
        if (!StringUtils.isEmpty(query.getBeginDate())) {
            sqlParamsMobileOk.append(" AND chargetime >= ?");
            sqlArgs.add(query.getBeginDate() + " 00:00:00");
        }
        if (!StringUtils.isEmpty(query.getEndDate())) {
            sqlParamsMobileOk.append(" AND chargetime <= ?");
            sqlArgs.add(query.getEndDate() + " 23:59:59");
        }
        // GROUP BY and ORDER BY are stored in the fragment itself, so the date clauses have to be
        // appended before this line.
        sqlParamsMobileOk.append(" group by balanceDate order by balanceDate desc");
        StringBuffer payokCountSql = new StringBuffer("SELECT COUNT(1) AS payOkNum,DATE_FORMAT(chargetime,\"%Y-%m-%d\") AS balanceDate FROM mobilevipbill ")
                .append(" WHERE chargestate='Y' AND Datastate='N' AND Dealtype='A' AND Sp='K' ").append(sqlParamsMobileOk.toString());
        logger.info("sql: {}", new Object[]{payokCountSql.toString()});
        return jdbcTemplate.query(payokCountSql.toString(), new RowMapper(){
            @Override
            public Agreement mapRow(ResultSet rs, int rowNum) throws SQLException {
                Agreement agreement = new Agreement();
                agreement.setPayType(Constants.PAYTYPE_F);
                agreement.setPayOkNum(rs.getInt("payOkNum"));
                agreement.setBalanceDate(rs.getString("balanceDate"));
                return agreement;
            }
        }, sqlArgs.toArray());
    }
    //MobileVIP代扣签约量
    public List<Agreement> queryMobileVIPDayEndCount(final AgreementQueryRequest query) {
        // Reads pre-aggregated daily figures from mobilevipdayend with sp='K', summing
        // newsuccessnum as signNum and newquitnum as unsignNum for each balanceDate, so one row
        // carries both counts; getInt turns a NULL sum into 0.
        StringBuffer sql = new StringBuffer("SELECT sum(newsuccessnum) as signNum,sum(newquitnum) as unsignNum,balanceDate FROM mobilevipdayend WHERE sp='K' ");
        List<Object> sqlArgs = new ArrayList<Object>();
        if (!StringUtils.isEmpty(query.getBeginDate())) {
            sql.append(" AND balanceDate >= ?");
            sqlArgs.add(query.getBeginDate());
        }
        if (!StringUtils.isEmpty(query.getEndDate())) {
            sql.append(" AND balanceDate <= ?");
            sqlArgs.add(query.getEndDate());
        }
        sql.append(" group by balanceDate order by balanceDate desc");
        logger.info("sql: {}", new Object[]{sql});
        return jdbcTemplate.query(sql.toString(), new RowMapper() {
            @Override
            public Agreement mapRow(ResultSet rs, int rowNum) throws SQLException {
                Agreement agreement = new Agreement();
                agreement.setPayType(Constants.PAYTYPE_F);
                agreement.setSignNum(rs.getInt("signNum"));
                agreement.setUnsignNum(rs.getInt("unsignNum"));
                agreement.setBalanceDate(rs.getString("balanceDate"));
                return agreement;
            }
        }, sqlArgs.toArray());
    }
    //MobileVIP代扣解约量
    public List<Agreement> queryMobileVIPDayEndQuitCount(final AgreementQueryRequest query){
        // Returns only the newquitnum sum per balanceDate from the same table and filters, so its
        // unsignNum values match those of queryMobileVIPDayEndCount for the same range.
        StringBuffer sql = new StringBuffer("SELECT sum(newquitnum) as unsignNum,balanceDate FROM mobilevipdayend WHERE sp='K' ");
        List<Object> sqlArgs = new ArrayList<Object>();
        if (!StringUtils.isEmpty(query.getBeginDate())) {
            sql.append(" AND balanceDate >= ?");
            sqlArgs.add(query.getBeginDate());
        }
        if (!StringUtils.isEmpty(query.getEndDate())) {
            sql.append(" AND balanceDate <= ?");
            sqlArgs.add(query.getEndDate());
        }
        sql.append(" group by balanceDate order by balanceDate desc");
        logger.info("sql: {}",new Object[]{sql});
        return jdbcTemplate.query(sql.toString(), new RowMapper(){
            @Override
            public Agreement mapRow(ResultSet rs, int rowNum) throws SQLException {
                Agreement agreement = new Agreement();
                agreement.setPayType(Constants.PAYTYPE_F);
                agreement.setUnsignNum(rs.getInt("unsignNum"));
                agreement.setBalanceDate(rs.getString("balanceDate"));
                return agreement;
            }
        }, sqlArgs.toArray());
    }
    @Override
    public Agreement mapRow(ResultSet resultSet, int i) throws SQLException {
        return null;
    }

}
