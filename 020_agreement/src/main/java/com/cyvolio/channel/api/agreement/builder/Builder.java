package com.cyvolio.channel.api.agreement.builder;

import com.cyvolio.channel.api.agreement.entity.Agreement;
import com.cyvolio.channel.api.agreement.entity.AgreementQueryRequest;

import java.util.List;

/**
 * 定义 接口, 各种代扣都实现这个接口即可.   注意:各种代扣里面还是各自调各自的数据库某一张表,这里没有统一  
 *
 */
public interface Builder {

	/**
	 * 获取代扣的对帐单请求数
	 */
	public List<Agreement> getPayReqNum (AgreementQueryRequest query);
	
	/**
	 * 获取代扣的对帐单支付成功数
	 */
	public List<Agreement> getPayOkNum (AgreementQueryRequest query);
	
	/**
	 * 获取代扣的对帐单签约数
	 */
	public List<Agreement> getSignNum (AgreementQueryRequest query);
	
	/**
	 * 获取代扣的对帐单解约数
	 */
	public List<Agreement> getUnSignNum (AgreementQueryRequest query);
	
}
