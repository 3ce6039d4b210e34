/*
 * Maps one completed-payment row into a PayOrder, the same entity the request mappers fill. Beyond
 * the shared order fields it fills the settlement data req_time, balance_date, fare_amt, fact_amt
 * and send_notice_status. It does not set status, channel_name or biz_name, so those stay at the
 * entity's defaults. The SELECT must supply every column read here, or mapRow throws SQLException.
 */
package com.cyvolio.channel.api.basechannel.mapper;

import com.cyvolio.channel.api.basechannel.entity.PayOrder;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * Description:支付完成订单Mapper<br>
 */

public class PayOrderOkMapper implements RowMapper<PayOrder>
{

    /**
     * JdbcTemplate calls this once per row; rowNum is ignored and columns are looked up by label.
     */
    @Override
    public PayOrder mapRow(ResultSet rs, int rowNum) throws SQLException
    {
        PayOrder payOrder = new PayOrder();
        // The four int columns id, order_amt, fare_amt and fact_amt use getInt, so a NULL in any
        // of them becomes 0 and cannot be told apart from a real zero. All other columns are
        // strings that keep null.
        payOrder.setId(rs.getInt("id"));
        // 迅雷支付订单号
        payOrder.setXunleiPayId(rs.getString("xunlei_pay_id"));
        // 版本号
        payOrder.setVersion(rs.getString("version"));
        // 页面字符集
        payOrder.setPageCharset(rs.getString("page_charset"));
        // 通知Url
        payOrder.setNotifyUrl(rs.getString("notify_url"));
        // 页面跳转Url
        payOrder.setPageUrl(rs.getString("page_url"));

        // 真实系统Id
        payOrder.setBizNo(rs.getString("biz_no"));
        // 商户系统订单号
        payOrder.setBizOrderId(rs.getString("biz_order_id"));
        // 支付方式:数值对应
        payOrder.setPayType(rs.getString("pay_type"));
        // 订单金额
        payOrder.setOrderAmt(rs.getInt("order_amt"));
        // 订单小组
        payOrder.setOrderGroup(rs.getString("order_group"));
        // 通道订单号
        payOrder.setChannelOrderId(rs.getString("channel_order_id"));
        // 用户Id
        payOrder.setXunleiId(rs.getString("xunlei_id"));
        // 付款人昵称
        payOrder.setUserShow(rs.getString("user_show"));
        // 商品id
        payOrder.setProductId(rs.getString("product_id"));
        // 商品名
        payOrder.setProductName(rs.getString("product_name"));
        // 商品描述
        payOrder.setProductDesc(rs.getString("product_desc"));
        // 电话号码
        payOrder.setPhone(rs.getString("phone"));
        // 业务拓展参数
        payOrder.setBizExt(rs.getString("biz_ext"));
        // ip
        payOrder.setOrderIp(rs.getString("order_ip"));
        // 备注
        payOrder.setRemark(rs.getString("remark"));
        // 字典表存储的节点
        payOrder.setExtraJson(rs.getString("extra_json"));
        // 订单类型
        payOrder.setOrderType(rs.getString("order_type"));
        // 创建时间
        payOrder.setCreateTime(rs.getString("create_time"));
        // 更新时间
        payOrder.setUpdateTime(rs.getString("update_time"));
        // PeerId
        payOrder.setPeerId(rs.getString("peer_id"));
        // 规则时间
        payOrder.setRuleDate(rs.getString("rule_date"));
        // 请求时间
        payOrder.setReqTime(rs.getString("req_time"));
        // 结算时间
        payOrder.setBalanceDate(rs.getString("balance_date"));
        // 手续费用
        payOrder.setFareAmt(rs.getInt("fare_amt"));
        // 实际支付金额
        payOrder.setFactAmt(rs.getInt("fact_amt"));
        // 是否发送通知状态
        payOrder.setSendNoticeStatus(rs.getString("send_notice_status"));

        // A fresh PayOrder is built for each row, so changing one result does not affect the
        // others.
        return payOrder;
    }

}
