/*
 * Classifies users over a range from fromDate to balanceDate: users who ordered on fromDate and
 * had no successful order in the range, split by whether they ordered once or more, plus the users
 * with a successful order. Each method derives a season table suffix from balanceDate and builds
 * SQL over the current tables together with that season's tables. It hands the SQL and the DTO to
 * the inherited queryByParameterType. When the DTO's bizNoInSql text is empty the queries ignore
 * business numbers; otherwise that text is spliced after each IN.
 */
package com.cyvolio.channel.api.user.dao;

import com.cyvolio.channel.api.dao.PayproxyReadOnlyBaseDao;
import com.cyvolio.channel.api.user.entity.UserStatisticsDto;
import com.cyvolio.channel.api.user.entity.UserVo;
import com.cyvolio.channel.common.utils.payproxy.PayProxyUtils;
import com.cyvolio.channel.common.utils.string.StringUtils;

import java.text.ParseException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;

@Repository
public class PayProxyLossUserDao extends PayproxyReadOnlyBaseDao<UserVo>{

    private static final Logger logger = LoggerFactory.getLogger(PayProxyLossUserDao.class);

    /**
     * 直接流失用户：检索范围内只下单一次（起始日有订单），且检索范围内没有成功订单的用户
     * @param userStatisticsVo  查询参数，按结算日期取季度表（bizorder_季度 / bizorderok_季度）
     * @return 直接流失用户 数据
     */
    public List<UserVo> findDirectLossUser(UserStatisticsDto userStatisticsVo) throws ParseException {
        String balanceDate = userStatisticsVo.getBalanceDate();
        // Only one season table pair is read, chosen by balanceDate; the current bizorder and
        // bizorderok tables are always unioned with it.
        String payProxyYearSeason = PayProxyUtils.getPayProxyYearSeason(balanceDate);
        List<UserVo> userVos;
        
            //业务集合为空时不按业务号过滤。
            if (StringUtils.isEmpty(userStatisticsVo.getBizNoInSql())) {
                // Subquery o uses UNION ALL, so every order row counts toward userCount. Users
                // with any success in bizorderok or its season table within the balance-date range
                // are dropped before grouping. The join with days_ago keeps only users who ordered
                // on fromDate itself, comparing the first ten characters of InputTime as text.
                // Since days_ago deduplicates by (xunleiId, userShow), a user with two userShow
                // values that day yields two rows. Example: a single order on fromDate with no
                // success gives userCount 1 and a row here; one more order two days later makes
                // userCount 2 and moves the user to findTwiceLossUser.
                userVos = queryByParameterType(String.format(""
                + "select * FROM\n" +
                "  (SELECT xunleiId, userShow, count(xunleiId) as userCount FROM\n" +
                "    (SELECT xunleiId, userShow " +
                " FROM bizorder " +
                " WHERE left(InputTime, 10) between :fromDate and :balanceDate " +
                " UNION ALL SELECT xunleiId, userShow " +
                " FROM bizorder_%s " +
                " WHERE left(InputTime, 10) between :fromDate and :balanceDate ) as o\n" +
                "  WHERE XunleiId NOT IN (\n" +
                "    SELECT xunleiId FROM bizorderok WHERE BalanceDate BETWEEN :fromDate AND :balanceDate UNION SELECT xunleiId FROM bizorderok_%s WHERE BalanceDate BETWEEN :fromDate AND :balanceDate\n" +
                "  )\n" +
                "  group by xunleiId) as twice, (SELECT xunleiId, userShow\n" +
                                          "                            FROM bizorder\n" +
                                          "                              WHERE left(InputTime, 10) = :fromDate\n" +
                                          "                            UNION SELECT xunleiId,  userShow FROM bizorder_%s WHERE LEFT(InputTime, 10) = :fromDate) AS days_ago\n" +
                "where twice.XunleiId=days_ago.XunleiId AND userCount=1;",payProxyYearSeason, payProxyYearSeason,payProxyYearSeason),userStatisticsVo);
            } else {
                // Same query with the business-number IN text appended to all six order and
                // success subqueries, so both the counted orders and the excluding successes are
                // limited to those businesses. The three %s are all the season suffix.
                userVos = queryByParameterType(String.format(""
                + "select * FROM\n" +
                "  (SELECT xunleiId, userShow, count(xunleiId) as userCount FROM\n" +
                "    (SELECT xunleiId, userShow " +
                " FROM bizorder " +
                " WHERE bizNo IN " + userStatisticsVo.getBizNoInSql() + " AND left(InputTime, 10) between :fromDate and :balanceDate " +
                " UNION ALL SELECT xunleiId, userShow " +
                " FROM bizorder_%s " +
                " WHERE bizNo IN " + userStatisticsVo.getBizNoInSql() + " AND  left(InputTime, 10) between :fromDate and :balanceDate ) as o\n" +
                "  WHERE XunleiId NOT IN (\n" +
                "    SELECT xunleiId FROM bizorderok WHERE bizNo IN " + userStatisticsVo.getBizNoInSql() + " AND  BalanceDate BETWEEN :fromDate AND :balanceDate UNION SELECT xunleiId FROM bizorderok_%s WHERE bizNo IN " + userStatisticsVo.getBizNoInSql() + " AND  BalanceDate BETWEEN :fromDate AND :balanceDate\n" +
                "  )\n" +
                "  group by xunleiId) as twice, (SELECT xunleiId, userShow\n" +
                                          "                            FROM bizorder\n" +
                                          "                              WHERE bizNo IN " + userStatisticsVo.getBizNoInSql() + " AND  left(InputTime, 10) = :fromDate\n" +
                                          "                            UNION SELECT xunleiId,  userShow FROM bizorder_%s WHERE bizNo IN " + userStatisticsVo.getBizNoInSql() + " AND  LEFT(InputTime, 10) = :fromDate) AS days_ago\n" +
                "where twice.XunleiId=days_ago.XunleiId AND userCount=1;",payProxyYearSeason, payProxyYearSeason,payProxyYearSeason),userStatisticsVo);
                
            }
        // Logs the whole DTO and the full result list at info level.
        logger.info("Query direct: {} returns: {}", userStatisticsVo, userVos);
        return userVos;
    }

    /**
     * 二次流失用户：检索范围内下单多于一次（起始日有订单），且检索范围内没有成功订单的用户
     * @param userStatisticsVo   查询参数，按结算日期取季度表（bizorder_季度 / bizorderok_季度）
     * @return 二次流失用户 数据
     */
    public List<UserVo> findTwiceLossUser(UserStatisticsDto userStatisticsVo) throws ParseException {
        String balanceDate = userStatisticsVo.getBalanceDate();
        String payProxyYearSeason = PayProxyUtils.getPayProxyYearSeason(balanceDate);
        List<UserVo> userVos;

            //业务集合为空时不按业务号过滤。
            if (StringUtils.isEmpty(userStatisticsVo.getBizNoInSql())) {
                // Identical to the direct-loss query except for the final filter userCount>1. For
                // the same DTO the two methods therefore split the start-day, never-successful
                // users by order count: one order goes to findDirectLossUser, two or more come
                // here.
                userVos = queryByParameterType(String.format(""
                + "select * FROM\n" +
                "  (SELECT xunleiId, userShow, count(xunleiId) as userCount FROM\n" +
                "    (SELECT xunleiId, userShow " +
                " FROM bizorder " +
                " WHERE left(InputTime, 10) between :fromDate and :balanceDate " +
                " UNION ALL SELECT xunleiId, userShow " +
                " FROM bizorder_%s " +
                " WHERE left(InputTime, 10) between :fromDate and :balanceDate ) as o\n" +
                "  WHERE XunleiId NOT IN (\n" +
                "    SELECT xunleiId FROM bizorderok WHERE BalanceDate BETWEEN :fromDate AND :balanceDate UNION SELECT xunleiId FROM bizorderok_%s WHERE BalanceDate BETWEEN :fromDate AND :balanceDate\n" +
                "  )\n" +
                "  group by xunleiId) as twice, (SELECT xunleiId, userShow\n" +
                                          "                            FROM bizorder\n" +
                                          "                              WHERE left(InputTime, 10) = :fromDate\n" +
                                          "                            UNION SELECT xunleiId,  userShow FROM bizorder_%s WHERE LEFT(InputTime, 10) = :fromDate) AS days_ago\n" +
                "where twice.XunleiId=days_ago.XunleiId AND userCount>1;", payProxyYearSeason, payProxyYearSeason, payProxyYearSeason), userStatisticsVo);
            } else {
                // Business-filtered variant, matching the direct-loss one apart from userCount>1.
                userVos = queryByParameterType(String.format(""
                + "select * FROM\n" +
                "  (SELECT xunleiId, userShow, count(xunleiId) as userCount FROM\n" +
                "    (SELECT xunleiId, userShow " +
                " FROM bizorder " +
                " WHERE bizNo IN " + userStatisticsVo.getBizNoInSql() + " AND left(InputTime, 10) between :fromDate and :balanceDate " +
                " UNION ALL SELECT xunleiId, userShow " +
                " FROM bizorder_%s " +
                " WHERE bizNo IN " + userStatisticsVo.getBizNoInSql() + " AND  left(InputTime, 10) between :fromDate and :balanceDate ) as o\n" +
                "  WHERE XunleiId NOT IN (\n" +
                "    SELECT xunleiId FROM bizorderok WHERE bizNo IN " + userStatisticsVo.getBizNoInSql() + " AND  BalanceDate BETWEEN :fromDate AND :balanceDate UNION SELECT xunleiId FROM bizorderok_%s WHERE bizNo IN " + userStatisticsVo.getBizNoInSql() + " AND  BalanceDate BETWEEN :fromDate AND :balanceDate\n" +
                "  )\n" +
                "  group by xunleiId) as twice, (SELECT xunleiId, userShow\n" +
                                          "                            FROM bizorder\n" +
                                          "                              WHERE bizNo IN " + userStatisticsVo.getBizNoInSql() + " AND  left(InputTime, 10) = :fromDate\n" +
                                          "                            UNION SELECT xunleiId,  userShow FROM bizorder_%s WHERE bizNo IN " + userStatisticsVo.getBizNoInSql() + " AND  LEFT(InputTime, 10) = :fromDate) AS days_ago\n" +
                "where twice.XunleiId=days_ago.XunleiId AND userCount>1;", payProxyYearSeason, payProxyYearSeason, payProxyYearSeason), userStatisticsVo);
                
            }
        logger.info("Query twice: {} returns: {}", userStatisticsVo, userVos);
        return userVos;
    }

    /**
     * Returns the users with at least one successful order whose balanceDate falls in the range,
     * read from bizorderok and its season table; UNION removes duplicates, so each xunleiId
     * appears once. Only xunleiId is selected. Unlike the two loss queries it has no fromDate
     * start-day condition, and it does not log.
     */
    public List<UserVo> findSuccessUser(UserStatisticsDto userStatisticsVo) {
        String balanceDate = userStatisticsVo.getBalanceDate();
        String payProxyYearSeason = PayProxyUtils.getPayProxyYearSeason(balanceDate);
        List<UserVo> userVos;

            //业务集合为空时不按业务号过滤。
            if (StringUtils.isEmpty(userStatisticsVo.getBizNoInSql())) {
                // Without business numbers the result covers every business in the range.
                userVos = queryByParameterType(String.format("SELECT xunleiId FROM bizorderok " +
                        "WHERE balanceDate BETWEEN :fromDate AND :balanceDate " +
                        "UNION SELECT xunleiId FROM bizorderok_%s WHERE balanceDate BETWEEN :fromDate AND :balanceDate ", payProxyYearSeason), userStatisticsVo);
            } else {
                // Here the IN text goes through String.format, so the arguments follow placeholder
                // order: list, season suffix, list.
                userVos = queryByParameterType(String.format("SELECT xunleiId FROM bizorderok " +
                        "WHERE bizNo in %s AND balanceDate BETWEEN :fromDate AND :balanceDate " +
                        "UNION SELECT xunleiId FROM bizorderok_%s " +
                        "WHERE bizNo in %s AND balanceDate BETWEEN :fromDate AND :balanceDate ", userStatisticsVo.getBizNoInSql(), payProxyYearSeason, userStatisticsVo.getBizNoInSql()), userStatisticsVo);
            }
        return userVos;
    }
}
