package com.cyvolio.channel.riskcontrol.ordermonitor.db.dao;

import com.cyvolio.channel.riskcontrol.ordermonitor.db.pojo.OrderMonitorResult;

import java.util.List;

import org.springframework.dao.DataAccessException;

/**
 * Monitoring results are keyed by data id. Both list queries take the same retry threshold,
 * countLimit: one selects results still to be resent, the other selects results to alarm on.
 * DataAccessException is unchecked, so the throws clauses only document it.
 */
public interface OrderMonitorResultDAO {
	/**
	 * 
	 * <p>Class/Interface :OrderMonitorResultDAO</p>
	 * <p>Method          :addOrderMonitorResult</p>
	 * <p>Description     :添加一个监控结果对象</p>
	 * @param orderMonitorResult 监控结果对象
	 */
	public void addOrderMonitorResult(OrderMonitorResult orderMonitorResult);
	/**
	 * 
	 * <p>Class/Interface :OrderMonitorResultDAO</p>
	 * <p>Method          :getOrderMonitorResultByDataId</p>
	 * <p>Description     :根据数据ID得到数据监控结果</p>
	 * @param dataId 数据ID
	 * @return 监控结果对象
	 * @throws DataAccessException
	 */
	public OrderMonitorResult getOrderMonitorResultByDataId(String dataId) throws DataAccessException;
	/**
	 * 
	 * <p>Class/Interface :OrderMonitorResultDAO</p>
	 * <p>Method          :getReCheckOrderMonitorResult</p>
	 * <p>Description     :得到需要补发的监控结果</p>
	 * @param countLimit 补发数据重试阀值
	 * @return 需要补发的监控结果
	 * @throws DataAccessException
	 */
	public List<OrderMonitorResult> getReCheckOrderMonitorResult(int countLimit) throws DataAccessException;
	/**
	 * 
	 * <p>Class/Interface :OrderMonitorResultDAO</p>
	 * <p>Method          :getAlarmOrderMonitorResult</p>
	 * <p>Description     :获得需要报警的监控结果</p>
	 * @param countLimit 补发数据重试阀值
	 * @return 监控结果集合
	 * @throws DataAccessException
	 */
	public List<OrderMonitorResult> getAlarmOrderMonitorResult(int countLimit) throws DataAccessException;
}
