/*
 * MyBatis mapper for pay orders that lists pay ids filtered by hour, id and a row limit, and loads
 * one PayOrder by pay id.
 */
package com.cyvolio.channel.db.riskcontrol.mapper;

import com.cyvolio.channel.db.riskcontrol.pojo.PayOrder;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface PayOrderMapper {

	public List<String> getXunleiPayIdsByCondition(@Param(value = "hour") int hour, @Param(value = "id") long id, @Param("limit") int limit);

	public PayOrder getPayOrderByXunleiPayId(String id);

}
