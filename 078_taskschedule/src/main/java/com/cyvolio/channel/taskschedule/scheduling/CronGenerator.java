package com.cyvolio.channel.taskschedule.scheduling;

import org.springframework.scheduling.support.CronSequenceGenerator;

/**
 * Cron表达式解析器(秒 分 时 日 月 周)，由Spring的CronSequenceGenerator完成解析和计算；
 * 表达式有误时构造即抛出IllegalArgumentException
 */
public class CronGenerator extends CronSequenceGenerator {

	public CronGenerator(String expression) {
		super(expression);
	}
}
