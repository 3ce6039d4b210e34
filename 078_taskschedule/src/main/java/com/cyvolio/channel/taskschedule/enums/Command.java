/*
 * Commands a task can receive: start, stop or test run.
 */
package com.cyvolio.channel.taskschedule.enums;

public enum Command {
	
	START,
	
	STOP,
	
	TEST
}
