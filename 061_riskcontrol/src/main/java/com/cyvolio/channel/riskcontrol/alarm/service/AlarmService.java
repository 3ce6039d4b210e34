/*
 * Declares the single no-argument alarm operation of the risk-control system.
 */
package com.cyvolio.channel.riskcontrol.alarm.service;

/**
 * 风控系统报警服务
 * 
 */
public interface AlarmService {

	public void alarm();
}
