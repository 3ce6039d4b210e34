package com.cyvolio.channel.db.dao;

import com.cyvolio.channel.db.pojo.CustomOrder;

import java.util.List;

/**
 * 定制业务订单管理接口
 */
public interface CustomOrderDAO {
	
	/**
	 * 查询定制业务订单
	 * 
	 * @param xunleiPayId
	 * @return
	 */
	CustomOrder getCustomOrder(String xunleiPayId);
	
	/**
	 * 保存定制业务订单信息
	 * 
	 * @param customOrder
	 */
	void saveCustomOrder(CustomOrder customOrder);
	
	/**
	 * 查询待处理定制业务订单
	 * 
	 * @return
	 */
	List<String> listWaitedXunleiPayId();
	
	/**
	 * 定制业务订单处理成功
	 * 
	 * @param xunleiPayId
	 */
	void customOrderSuccess(String xunleiPayId);
	
	/**
	 * 定制业务订单处理失败
	 * 
	 * @param xunleiPayId
	 * 
	 * @param failReason 失败原因
	 */
	void customOrderfailed(String xunleiPayId, String failReason);

}
