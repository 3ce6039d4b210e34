package com.cyvolio.channel.riskcontrol.ordermonitor.db.dao;

import com.cyvolio.channel.riskcontrol.ordermonitor.db.pojo.PayOrder;

import java.util.List;

import org.springframework.dao.DataAccessException;

/**
 * Pay orders are read by xunleiPayId or by condition. In getXunleiPayByCondition, startId is a
 * long id, while dateLimit and countLimit are plain ints, not dates or objects.
 */
public interface PayOrderDAO {
	/**
	 * 
	 * <p>Class/Interface :PayOrderDAO</p>
	 * <p>Method          :getPayOrderByXunleiPayId</p>
	 * <p>Description     :根据序列号得到订单信息</p>
	 * @param xunleiPayId 序列号
	 * @return 订单信息
	 * @throws DataAccessException
	 */
	public PayOrder getPayOrderByXunleiPayId(String xunleiPayId) throws DataAccessException;
	/**
	 * 
	 * <p>Class/Interface :PayOrderDAO</p>
	 * <p>Method          :getXunleiPayByCondition</p>
	 * <p>Description     :根据限制做查询</p>
	 * @param dateLimit 时间限制
	 * @param startId 起始Id
	 * @param countLimit 条数限制
	 * @return 订单信息
	 * @throws DataAccessException
	 */
	public List<PayOrder> getXunleiPayByCondition(int dateLimit,long startId,int countLimit) throws DataAccessException;
}
