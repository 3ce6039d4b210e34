/*
 * Maps the message from ValidateUtils to a result: validateParams returns null when the message is
 * null or empty, otherwise logs it and returns an ERROR_PARAM result carrying that message;
 * success builds a SUCCESS result with an empty message.
 */
package com.cyvolio.channel.alarmcenter.receive.util;

import com.google.common.base.Strings;
import com.cyvolio.channel.alarmcenter.common.constants.AlarmReturnCodes;
import com.cyvolio.channel.alarmcenter.common.util.ValidateUtils;
import com.cyvolio.channel.alarmcenter.receive.pojo.AlarmReceiveResult;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AlarmReceiveResultBuilder {

	private static final Logger logger = LoggerFactory.getLogger(AlarmReceiveResultBuilder.class);

	public static AlarmReceiveResult validateParams(Object object) {
		String errorMsg = ValidateUtils.validateToString(object);
		if (Strings.isNullOrEmpty(errorMsg)) {
			return null;
		}
		logger.error("validateParams with error:{}", errorMsg);
		return new AlarmReceiveResult(AlarmReturnCodes.ERROR_PARAM, errorMsg);
	}

	public static AlarmReceiveResult success() {
		return new AlarmReceiveResult(AlarmReturnCodes.SUCCESS, "");
	}

}
