/*
 * Decides whether a risk-control alarm notice is due by asking the DAO for up to 500 records with
 * the FAIL result value and ALARM_NOW level, then comparing this check with the previous one.
 * isAlarm loads the records and hands them to checkFailTimes. checkFailTimes treats an empty set
 * as healthy and updates the consecutive-failure counter and last-failed flag, which this instance
 * keeps between calls. It returns an AlarmStatusVo built from the chosen true/false flag, the
 * health flag, the counter, the record count and the per-description counts from processDetail.
 */
package com.cyvolio.channel.riskcontrol.alarm.processor;

import com.cyvolio.channel.db.dao.RiskControlResultDAO;
import com.cyvolio.channel.db.pojo.RiskControlResult;
import com.cyvolio.channel.riskcontrol.alarm.vo.AlarmStatusVo;
import com.cyvolio.channel.riskcontrol.constants.AlarmLevel;
import com.cyvolio.channel.riskcontrol.constants.Constants;
import com.cyvolio.channel.riskcontrol.constants.RiskResult;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 
 * 用于判定是否告警
 */
@Component
public class MessageProcessor {

	private static final Logger logger = LoggerFactory.getLogger(MessageProcessor.class);

	@Autowired
	private RiskControlResultDAO riskControlResultDAO;

	private int checkFailTimes;// 连续几次怀疑失败

	/**
	 * True when the previous checkFailTimes call saw failures, so each result depends on the
	 * history of earlier calls.
	 */
	private boolean lastCheckFailed;

	/**
	 * 进行判断，若满足条件，则返回告警通知状态
	 */
	public AlarmStatusVo isAlarm() {
		List<RiskControlResult> results = this.riskControlResultDAO.getRiskControlResultByValueAndAlarmLevel(RiskResult.FAIL.getCode(),
				new String[] { AlarmLevel.ALARM_NOW.getLevel() }, Constants.SOURCE_DATA_LIMIT_500);
		return checkFailTimes(results);
	}

	/**
	 * 风控是否处于正常状态
	 */
	public boolean isSuccess(Collection<RiskControlResult> results) {
		// An empty collection counts as healthy, and any record at all, whatever its content,
		// counts as failing.
		return results.isEmpty();
	}

	/**
	 * Counts records per resultDesc and skips null descriptions, e.g. descriptions a, a, null, b
	 * give {a=2, b=1}.
	 */
	protected Map<String, Integer> processDetail(Collection<RiskControlResult> results) {
		Map<String, Integer> map = new HashMap<String, Integer>();
		for (RiskControlResult result : results) {
			String resultDesc = result.getResultDesc();
			if (resultDesc == null) {
				continue;
			}
			Integer count = map.get(resultDesc);
			if (count == null || count == 0) {
				map.put(resultDesc, 1);
			} else {
				map.put(resultDesc, count + 1);
			}
		}
		if (logger.isInfoEnabled()) {
			logger.info("processDetail... all values: {}, result: {}", results, map);
		}
		return map;
	}

	/**
	 * 
	 * @return 告警状态，其中包含是否需要进行通知报警
	 */
	public AlarmStatusVo checkFailTimes(Collection<RiskControlResult> results) {
		boolean success = isSuccess(results);
		// After a failing check the first flag passed is true even when this check is healthy, so
		// recovery is reported too; e.g. fail, fail, healthy, healthy gives counters 1, 2, 0, 0
		// with flags true, true, true, false.
		if (lastCheckFailed) {
			if (success) {
				checkFailTimes = 0;
				lastCheckFailed = false;
			} else {
				checkFailTimes++;
				lastCheckFailed = true;
			}
			if (logger.isDebugEnabled()) {
				logger.debug("isNeedAlarm... checkFailTimes: {}, isSuccess: {}, return: true", checkFailTimes, isSuccess(results));
			}
			return new AlarmStatusVo(true, success, checkFailTimes, results.size(),processDetail(results));
		}
		// A healthy check after a healthy one leaves the counter at 0 and passes false.
		if (success) {
			checkFailTimes = 0;
			lastCheckFailed = false;
			if (logger.isDebugEnabled()) {
				logger.debug("isNeedAlarm... lastCheckFailed: {}, isSuccess: {}, return: false", lastCheckFailed, isSuccess(results));
			}
			return new AlarmStatusVo(false, success, checkFailTimes, results.size(),processDetail(results));
		}
		// A first failure after a healthy check; the counter is normally 0 here, so it becomes 1.
		checkFailTimes++;
		lastCheckFailed = true;
		logger.info("isNeedAlarm... lastCheckFailed: {}, isSuccess: {}, return: true", lastCheckFailed, isSuccess(results));
		return new AlarmStatusVo(true, success, checkFailTimes, results.size(),processDetail(results));
	}

	public int getCheckFailTimes() {
		return checkFailTimes;
	}

	/**
	 * Overwrites the counter without touching lastCheckFailed.
	 */
	public void setCheckFailTimes(int checkFailTimes) {
		this.checkFailTimes = checkFailTimes;
	}

}
