/*
 * Maps one row of the reconciliation summary into a Reconciliation, pairing system-side and
 * third-party counts and totals for a report_no. Counts, amounts and ids go through getInt and
 * rate through getFloat, so NULLs there become 0. Dates, flags and remarks are strings and keep
 * null.
 */
package com.cyvolio.channel.api.basechannel.mapper;

import com.cyvolio.channel.api.basechannel.entity.Reconciliation;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * 对账信息表Mapper<br>
 */
public class ReconciliationMapper implements RowMapper<Reconciliation>
{

    /**
     * JdbcTemplate calls this for each row; rowNum is not used.
     */
    @Override
    public Reconciliation mapRow(ResultSet resultSet, int rowNum) throws SQLException
    {
        Reconciliation reconciliation = new Reconciliation();
        // 主键-Id
        Integer id = resultSet.getInt("id");
        reconciliation.setId(id);

        // 单据编号
        String reportNo = resultSet.getString("report_no");
        reconciliation.setReportNo(reportNo);

        // 订单日期
        String orderDate = resultSet.getString("order_date");
        reconciliation.setOrderDate(orderDate);

        // 支付商户Id
        Integer providerId = resultSet.getInt("provider_id");
        // A NULL provider_id or account_id arrives as 0 rather than null.
        reconciliation.setProviderId(providerId);

        // 银行账号Id
        Integer accountId = resultSet.getInt("account_id");
        reconciliation.setAccountId(accountId);

        // 系统订单总数
        Integer systemOrderNum = resultSet.getInt("system_order_num");
        reconciliation.setSystemOrderNum(systemOrderNum);

        // 第三方订单总数
        Integer thirdPartyOrderNum = resultSet.getInt("thirdparty_order_num");
        reconciliation.setThirdpartyOrderNum(thirdPartyOrderNum);

        // 系统订单总金额
        Integer systemOrderAmt = resultSet.getInt("system_order_amt");
        reconciliation.setSystemOrderAmt(systemOrderAmt);

        // 第三方订单总金额
        Integer thirdPartyOrderAmt = resultSet.getInt("thirdparty_order_amt");
        reconciliation.setThirdpartyOrderAmt(thirdPartyOrderAmt);

        // 系统实收总额
        Integer systemRecAmt = resultSet.getInt("system_rec_amt");
        reconciliation.setSystemRecmt(systemRecAmt);

        // 第三方实收总额
        Integer thirdPartyRecAmt = resultSet.getInt("thirdparty_rec_amt");
        reconciliation.setThirdpartyRecAmt(thirdPartyRecAmt);

        // 挂单数量
        Integer pendingOrderNum = resultSet.getInt("pending_order_num");
        // pending_order_num is read from its own column and is not derived here from the system
        // and third-party counts.
        reconciliation.setPendingOrderNum(pendingOrderNum);

        // 结算时间
        String balanceTime = resultSet.getString("balance_time");
        reconciliation.setBalanceTime(balanceTime);

        // 是否已导出:0未导出，1已导出
        String isExport = resultSet.getString("is_export");
        // is_export is kept as the string flag, '0' or '1' per the column note, with no conversion
        // to a boolean.
        reconciliation.setIsExport(isExport);

        // 费率
        Float rate = resultSet.getFloat("rate");
        // rate is read with getFloat, so a NULL gives 0.0 and precision is limited to that of a
        // float.
        reconciliation.setRate(rate);

        // 备注
        String remark = resultSet.getString("remark");
        reconciliation.setRemark(remark);

        // 创建时间
        String createTime = resultSet.getString("create_time");
        reconciliation.setCreateTime(createTime);

        // 更新时间
        String updateTime = resultSet.getString("update_time");
        reconciliation.setUpdateTime(updateTime);

        // No totals are compared or checked here; each value is copied as read.
        return reconciliation;
    }

}
