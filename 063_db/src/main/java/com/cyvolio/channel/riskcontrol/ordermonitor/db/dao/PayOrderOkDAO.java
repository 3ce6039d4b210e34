package com.cyvolio.channel.riskcontrol.ordermonitor.db.dao;

import com.cyvolio.channel.riskcontrol.ordermonitor.db.pojo.PayOrderOk;

import org.springframework.dao.DataAccessException;

/**
 * Reads a PayOrderOk by the same xunleiPayId key that PayOrderDAO uses.
 */
public interface PayOrderOkDAO {
	/**
	 * 
	 * <p>Class/Interface :PayOrderOkDAO</p>
	 * <p>Method          :getPayOrderOk</p>
	 * <p>Description     :根据序列号得到订单信息</p>
	 * @param xunleiPayId 序列号
	 * @return 订单信息
	 * @throws DataAccessException
	 */
	public PayOrderOk getPayOrderOk(String xunleiPayId) throws DataAccessException;
}
