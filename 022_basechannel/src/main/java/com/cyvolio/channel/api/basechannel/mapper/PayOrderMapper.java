/*
 * Copies one payment-order row into a PayOrder when JdbcTemplate maps a query result, with one
 * setter per column. Besides the shared order fields it reads status, channel_name, biz_name and
 * table_type, so the query must select or alias all of them. Any missing label makes mapRow throw
 * SQLException. Text columns pass through unchanged, so NULL stays null.
 */
package com.cyvolio.channel.api.basechannel.mapper;

import com.cyvolio.channel.api.basechannel.entity.PayOrder;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * Description:支付订单Mapper<br>
 */

public class PayOrderMapper implements RowMapper<PayOrder>
{

    /**
     * Columns are read by label, so their order in the SELECT does not matter, but every label
     * below must be present.
     */
    @Override
    public PayOrder mapRow(ResultSet rs, int rowNum) throws SQLException
    {
        PayOrder payOrder = new PayOrder();
        // id and order_amt are read with getInt, which returns 0 for SQL NULL; all other columns
        // keep null.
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

        // 真实系统ID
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
        // 备注 remark
        payOrder.setRemark(rs.getString("remark"));
        // 字典表存储的节点 extra_json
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

        // 表类型：1(历史表),0（当前表）
        payOrder.setTableType(rs.getString("table_type"));

        // 状态
        payOrder.setStatus(rs.getString("status"));
        // 支付通道名
        payOrder.setChannelName(rs.getString("channel_name"));
        // 业务名
        payOrder.setBizName(rs.getString("biz_name"));

        // Each call returns a new object, and JdbcTemplate collects these into its result list in
        // row order.
        return payOrder;
    }

}
