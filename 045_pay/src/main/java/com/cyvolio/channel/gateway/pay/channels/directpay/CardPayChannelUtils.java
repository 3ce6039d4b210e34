/*
 * Static helpers for the card-pay channel: matching an agent id against a comma-separated list,
 * testing for empty strings, and converting timestamps from "yyyy-MM-dd HH:mm:ss" to
 * "yyyyMMddHHmmss".
 */
package com.cyvolio.channel.gateway.pay.channels.directpay;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class CardPayChannelUtils {
	private static final Logger logger = LoggerFactory
			.getLogger(CardPayChannelUtils.class);
	@Autowired
	private CardPayChannelInfo cardPayChannelInfo;
	/**
	 * These patterns are public and not final, so reassigning them changes every later conversion.
	 */
	public static String format1 = "yyyyMMddHHmmss";
	public static String format2 = "yyyy-MM-dd HH:mm:ss";

	/**
	 * Returns true only for an exact, case-sensitive match with one entry. For example, agents
	 * "a1,,b2" with agentId "b2" returns true; the empty middle entry is skipped. A null agentId
	 * returns false, but agents must not be null, because split is called on it.
	 */
	public static boolean checkAgentId(String agentId, String agents) {
		logger.info("get agentId is {} , get agents is {}", agentId, agents);
		if (null == agentId) {
			return false;
		}
		String[] agentIds = agents.split(",");
		for (String agent : agentIds) {
			if (!isEmpty(agent) && agent.equals(agentId)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isEmpty(String str) {
		if (str == null || str.length() == 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Parses with format2 and prints with format1. New formatters are built on each call because
	 * SimpleDateFormat is not thread-safe. Text that does not parse is logged and yields null.
	 */
	public static String getFormatTimeNew(String oldTime) {
		try {
			SimpleDateFormat sdf1 = new SimpleDateFormat(format1);
			SimpleDateFormat sdf2 = new SimpleDateFormat(format2);
			Date date = sdf2.parse(oldTime);
			return sdf1.format(date);
		} catch (ParseException e) {
			logger.error("parse with exception,message:" + e.getMessage());
			return null;
		}
	}

	/**
	 * Gives the current time in the default time zone, using the same pattern as format2.
	 */
	public static String timeofnow() {
		SimpleDateFormat sdf = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		return sdf.format(new Date());
	}

}
