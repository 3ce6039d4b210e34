package com.cyvolio.channel.riskcontrol.ordermonitor.db.mapper;

import com.cyvolio.channel.riskcontrol.ordermonitor.db.pojo.PayOrder;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 订单信息
 */
public interface PayOrderMapper {
	/**
	 * 按小时、起始 id 和条数分批获取订单数据
	 */
	List<PayOrder> getXunleiPayByCondition(@Param("hour") int hour, @Param("id") long id, @Param("limit") int batchSize );
	
	/**
	 * 根据 payId 获取订单信息
	 */
	PayOrder getPayOrderByXunleiPayId(String payId);
}
