/*
 * Validates an incoming alarm request and, when it passes, stores it as an AlarmData record
 * through the Spring-injected DAO. The request's fields are copied one to one, and an MD5
 * signature of the content is added. receiveAlarmRequest returns the validation error result
 * unchanged when checks fail. It returns a generic unknown-error result when storing throws, and a
 * success result with an empty message otherwise.
 */
package com.cyvolio.channel.alarmcenter.receive.service.impl;

import com.cyvolio.channel.alarmcenter.common.constants.AlarmReturnCodes;
import com.cyvolio.channel.alarmcenter.common.constants.AlarmReturnMsgs;
import com.cyvolio.channel.alarmcenter.dbservice.dao.AlarmDataDAO;
import com.cyvolio.channel.alarmcenter.dbservice.pojo.AlarmData;
import com.cyvolio.channel.alarmcenter.receive.pojo.AlarmReceiveResult;
import com.cyvolio.channel.alarmcenter.receive.pojo.AlarmRequest;
import com.cyvolio.channel.alarmcenter.receive.service.AlarmService;
import com.cyvolio.channel.alarmcenter.receive.util.AlarmReceiveResultBuilder;
import com.cyvolio.xlcommons.util.MD5.Md5Encrypt;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Service;

@Service
public class AlarmServiceImpl implements AlarmService {

	@Autowired
	AlarmDataDAO alarmDataDAO;

	private static final Logger logger = LoggerFactory.getLogger(AlarmServiceImpl.class);

	private static final String CHARSET = "UTF-8";

	@Override
	public AlarmReceiveResult receiveAlarmRequest(AlarmRequest request, HttpServletRequest httpServletRequest) {
		// A non-null result means validation failed and is passed straight back; null means the
		// request is valid.
		AlarmReceiveResult validateResult = AlarmReceiveResultBuilder.validateParams(request);
		if (validateResult != null) {
			return validateResult;
		}
		try {
			saveAlarmData(request, httpServletRequest);
		} catch (Exception e) {
			// Catching Exception covers failures from building the record or the signature, not
			// just the database; the cause is only logged.
			logger.error("", e);
			return new AlarmReceiveResult(AlarmReturnCodes.ERROR_UNKNOW, AlarmReturnMsgs.ERROR_UNKOWN);
		}
		return new AlarmReceiveResult(AlarmReturnCodes.SUCCESS, "");
	}

	private void saveAlarmData(AlarmRequest request, HttpServletRequest httpServletRequest) throws DataAccessException {
		AlarmData alarmData = new AlarmData();
		alarmData.setAlarmId(request.getAlarmId());
		alarmData.setContent(request.getContent());
		alarmData.setExtraJson(request.getExtraJson());
		alarmData.setGroupId(request.getGroupId());
		// Signature is computed by Md5Encrypt over the content using UTF-8, so equal content
		// yields equal signatures.
		alarmData.setSignature(Md5Encrypt.encode(request.getContent(), CHARSET));
		alarmDataDAO.saveAlarmData(alarmData);
	}

}
