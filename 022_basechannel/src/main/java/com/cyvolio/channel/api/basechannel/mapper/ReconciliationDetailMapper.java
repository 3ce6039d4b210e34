/*
 * Builds a ReconciliationDetail from one JDBC row. Identifiers, trade type, pay type and status
 * arrive as strings; the four amounts are ints and rate is a float. Text columns stay null when
 * NULL, while numeric ones fall back to 0 through getInt and getFloat.
 */
package com.cyvolio.channel.api.basechannel.mapper;

import com.cyvolio.channel.api.basechannel.entity.ReconciliationDetail;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * 对账单明细表Mapper<br>
 */
public class ReconciliationDetailMapper implements RowMapper<ReconciliationDetail>
{

    @Override
    public ReconciliationDetail mapRow(ResultSet resultSet, int rowNum) throws SQLException
    {
        ReconciliationDetail reconciliationDetail = new ReconciliationDetail();

        // 主键
        Integer id = resultSet.getInt("id");
        reconciliationDetail.setId(id);

        // 对账单编号
        String reportNo = resultSet.getString("report_no");
        reconciliationDetail.setReporto(reportNo);

        // 迅雷支付订单号
        String xunleiPayId = resultSet.getString("xunlei_pay_id");
        reconciliationDetail.setXunleiPayId(xunleiPayId);

        // 支付通道订单号
        String channelOrderId = resultSet.getString("channel_order_id");
        reconciliationDetail.setChannelOrderid(channelOrderId);

        // 真实业务系统ID
        String bizNo = resultSet.getString("biz_no");
        reconciliationDetail.setBizNo(bizNo);

        // 交易类型:10支付，20退款
        String tradeType = resultSet.getString("trade_type");
        reconciliationDetail.setTradeType(tradeType);

        // 支付方式,数值对应
        String payType = resultSet.getString("pay_type");
        reconciliationDetail.setPayType(payType);

        // 系统订单金额(成功的金额)
        Integer systemOrderAmt = resultSet.getInt("system_order_amt");
        // getInt reads a NULL amount as 0, so it cannot be told apart from a real zero.
        reconciliationDetail.setSystemOrderAmt(systemOrderAmt);
        // 第三方金额(成功的金额)
        Integer thirdPartyAmt = resultSet.getInt("thirdparty_order_amt");
        // The column label is thirdparty_order_amt, written as one word thirdparty, matching the
        // SELECT rather than the Java variable name.
        reconciliationDetail.setThirdpartyOrderAmt(thirdPartyAmt);

        // 系统实收
        Integer systemRecAmt = resultSet.getInt("system_rec_amt");
        reconciliationDetail.setSystemRecAmt(systemRecAmt);

        // 第三方实收
        Integer thirdPartyRecAmt = resultSet.getInt("thirdparty_rec_amt");
        reconciliationDetail.setThirdpartyRecAmt(thirdPartyRecAmt);

        // 对账状态,1:对账成功;0:未找到系统流水单;-1:未找到第三方流水单;-2:金额不一致
        String status = resultSet.getString("status");
        // status is kept as the raw string code and is not checked against the listed values, so
        // any other code passes through.
        reconciliationDetail.setStatus(status);

        // 费率
        Float rate = resultSet.getFloat("rate");
        // getFloat returns 0.0 for NULL and the value is then boxed, so rate is never null.
        reconciliationDetail.setRate(rate);

        // 创建时间
        String createTime = resultSet.getString("create_time");
        reconciliationDetail.setCreateTime(createTime);

        // 更新时间
        String updateTime = resultSet.getString("update_time");
        reconciliationDetail.setUpdateTime(updateTime);

        // 备注
        String remark = resultSet.getString("remark");
        reconciliationDetail.setRemark(remark);

        return reconciliationDetail;
    }

}
