/*
 * Maps one payment-request row into a PayOrder with the shared order fields plus status. It leaves
 * out the settlement fields that PayOrderOkMapper fills and the channel_name and biz_name that
 * PayOrderMapper adds. Columns are read by label, so the query must return each one named here or
 * SQLException is thrown.
 */
package com.cyvolio.channel.api.basechannel.mapper;

import com.cyvolio.channel.api.basechannel.entity.PayOrder;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * Description:支付请求Mapper<br>
 */
public class PayOrderReqMapper implements RowMapper<PayOrder>
{

    /**
     * rowNum is unused; the result depends only on the current row of rs, which JdbcTemplate has
     * already advanced.
     */
    @Override
    public PayOrder mapRow(ResultSet rs, int rowNum) throws SQLException
    {
        // 创建订单下单对象
        PayOrder ppPayOrder = new PayOrder();

        // Only id and order_amt go through getInt, so NULL there becomes 0. Every other value,
        // including status, is copied as a string and may be null.
        ppPayOrder.setId(rs.getInt("id"));
        // 迅雷支付订单号
        ppPayOrder.setXunleiPayId(rs.getString("xunlei_pay_id"));
        // 版本号
        ppPayOrder.setVersion(rs.getString("version"));
        // 页面字符集
        ppPayOrder.setPageCharset(rs.getString("page_charset"));
        // 通知Url
        ppPayOrder.setNotifyUrl(rs.getString("notify_url"));
        // 页面跳转Url
        ppPayOrder.setPageUrl(rs.getString("page_url"));

        // 真实系统id
        ppPayOrder.setBizNo(rs.getString("biz_no"));
        // 商户系统订单号
        ppPayOrder.setBizOrderId(rs.getString("biz_order_id"));
        // 支付方式:数值对应
        ppPayOrder.setPayType(rs.getString("pay_type"));
        // 订单金额
        ppPayOrder.setOrderAmt(rs.getInt("order_amt"));
        // 订单小组
        ppPayOrder.setOrderGroup(rs.getString("order_group"));
        // 通道订单号
        ppPayOrder.setChannelOrderId(rs.getString("channel_order_id"));
        // 用户Id
        ppPayOrder.setXunleiId(rs.getString("xunlei_id"));
        // 付款人昵称
        ppPayOrder.setUserShow(rs.getString("user_show"));
        // 商品id
        ppPayOrder.setProductId(rs.getString("product_id"));
        // 商品名
        ppPayOrder.setProductName(rs.getString("product_name"));
        // 商品描述
        ppPayOrder.setProductDesc(rs.getString("product_desc"));
        // 电话号码
        ppPayOrder.setPhone(rs.getString("phone"));
        // 业务拓展参数
        ppPayOrder.setBizExt(rs.getString("biz_ext"));
        // ip
        ppPayOrder.setOrderIp(rs.getString("order_ip"));
        // 备注
        ppPayOrder.setRemark(rs.getString("remark"));
        // 字典表存储的节点
        ppPayOrder.setExtraJson(rs.getString("extra_json"));
        // 订单类型
        ppPayOrder.setOrderType(rs.getString("order_type"));
        // 创建时间
        ppPayOrder.setCreateTime(rs.getString("create_time"));
        // 更新时间
        ppPayOrder.setUpdateTime(rs.getString("update_time"));
        // PeerId
        ppPayOrder.setPeerId(rs.getString("peer_id"));
        // 规则时间
        ppPayOrder.setRuleDate(rs.getString("rule_date"));
        // 状态
        ppPayOrder.setStatus(rs.getString("status"));

        // Returns the filled object; no string is checked or replaced.
        return ppPayOrder;
    }

}
